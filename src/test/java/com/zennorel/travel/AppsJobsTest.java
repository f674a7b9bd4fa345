/*
 * Robolectric tests that drive the app-recommendation, amusement, browser, content, personal-info
 * and download-client screens against a StubServer. Each test checks what the screens show against
 * the stub's data files, against the requests in the server's log, or against the intents the
 * screens start. setUp clears the static config, the database singletons and the contact control,
 * so every test builds them again for its own application. It then marks external storage as
 * mounted and starts the stub with isfirstlogin=false. The columns, tabTexts and background
 * helpers turn the stub's column file, a tab strip and a view's background into values that
 * assertEquals can compare. Loading runs in the background, so tests wait on StubSupport's waitFor
 * and idle before they assert.
 */
package com.zennorel.travel;

import static com.zennorel.travel.StubSupport.click;
import static com.zennorel.travel.StubSupport.idle;
import static com.zennorel.travel.StubSupport.next;
import static com.zennorel.travel.StubSupport.requests;
import static com.zennorel.travel.StubSupport.setStatic;
import static com.zennorel.travel.StubSupport.text;
import static com.zennorel.travel.StubSupport.type;
import static com.zennorel.travel.StubSupport.waitFor;
import static com.zennorel.travel.StubSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.log.DownLoadClient;
import com.zennorel.android.view.MyWebView;
import com.zennorel.comment.Config;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.stub.StubServer;
import com.zennorel.travel.Hotel.HotelIncreaseContacts;
import com.zennorel.travel.Main.MainActivity;
import com.zennorel.travel.Main.StartActivity;
import com.zennorel.travel.Other.AddPeopleMessageActivity;
import com.zennorel.travel.Other.AmusementActivity;
import com.zennorel.travel.Other.AppRecommendActivity;
import com.zennorel.travel.Other.EditMyInfotActivity;
import com.zennorel.travel.Other.LocalNewsActivity;
import com.zennorel.travel.Other.MyMessageActivity;
import com.zennorel.travel.Other.OrderRemindActivity;
import com.zennorel.travel.Profession.Other.SecuritySoftListActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Apps, amusement, the browser and the content screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppsJobsTest {

	/**
	 * The stub started in setUp. Tests read its request log and its url.
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		// Clearing the cached config flag, server and database singletons makes this test build
		// them anew instead of reusing those of a previous test.
		Config.hasloadConfig = false;
		Config.server = "";
		setStatic(DataBaseManager.class, "dataBaseManager", null);
		setStatic(DBSelectControl.class, "db", null);
		DBSelectControl.dbSelectControl = null;
		HotelIncreaseContacts.control = null;
		// The download test saves its file under the external storage directory, so storage has to
		// be reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// isfirstlogin=false is the same setting HomeJobsTest uses for runs that go straight home
		// without the guide.
		server = StubSupport.useStubServer("isfirstlogin", "false");
	}

	@Test
	public void appsTabsAndItemsComeFromTheServerAndOpenTheirPage() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(home, R.id.homepage_apps);
		AppRecommendActivity apps = next(home, AppRecommendActivity.class);
		final ViewGroup tabs = (ViewGroup) apps.findViewById(R.id.tabs);
		// Tabs are added once the columns arrive, so the test polls until at least one exists.
		waitFor("tabs", () -> tabs.getChildCount() > 0);
		// The tabs must be exactly the names under parent "1" in columns.txt, in file order.
		assertEquals(columns("1"), tabTexts(tabs));
		ViewGroup pages = (ViewGroup) apps.findViewById(R.id.tabcontent);
		// Each tab owns one page in tabcontent.
		assertEquals(tabs.getChildCount(), pages.getChildCount());

		// news page: five rows of six, with their dates, the sixth after "more"; logos fetched
		AdapterView<?> news = (AdapterView<?>) pages.getChildAt(0).findViewById(R.id.listview);
		ListAdapter rows = (ListAdapter) news.getAdapter();
		// Five news rows plus one trailing row, which is the "more" row clicked at index 5.
		assertEquals(5 + 1, rows.getCount());
		View first = rows.getView(0, null, news);
		assertEquals("高铁新线今日开通", text(first, R.id.item_name));
		assertEquals("2024-05-20 07:30", text(first, R.id.item_date));
		rows.getView(5, null, news).performClick();
		// The click on "more" appends one item, so the count goes from 5 + 1 to 6 + 1.
		assertEquals(6 + 1, rows.getCount());
		// Logos are fetched through the server's image endpoint, and the request log shows the
		// fetch.
		waitFor("logo", () -> server.log.contains("GET /train/image?imgName=news_111.png"));
		// Clicking a news row opens BrowserAcitvity with the article address in the "url" extra.
		first.performClick();
		Intent page = shadowOf(apps).getNextStartedActivity();
		assertEquals(BrowserAcitvity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://203.0.113.10/news/111.html", page.getStringExtra("url"));

		// app page with a banner: an installed app is started, a missing one offered for download
		tabs.getChildAt(1).performClick();
		AdapterView<?> appList = (AdapterView<?>) pages.getChildAt(1).findViewById(R.id.listview);
		rows = (ListAdapter) appList.getAdapter();
		// Row 0 of the app list is the banner. Its first child's background must be app_banner2.
		ViewGroup banner = (ViewGroup) rows.getView(0, null, appList).findViewById(R.id.bills_layout);
		assertEquals(R.drawable.app_banner2, shadowOf(banner.getChildAt(0).getBackground()).getCreatedFromResId());
		// Row 3 is an app that can be started, so its click starts StartActivity directly.
		rows.getView(3, null, appList).performClick();
		Intent started = shadowOf(apps).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
		// Row 1 is an app that is not there, so a confirm dialog appears. Its positive button
		// leads to a started intent whose data is the apk address.
		rows.getView(1, null, appList).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle runs the posted work so that the started intent is recorded before it is read.
		idle();
		assertEquals("http://203.0.113.10/apps/61.apk", shadowOf(apps).getNextStartedActivity().getDataString());

		// the columns are kept: the screen opened again asks the server nothing
		final int asked = requests("getColumnsSeverlet");
		click(home, R.id.homepage_apps);
		AppRecommendActivity again = next(home, AppRecommendActivity.class);
		assertEquals(columns("1"), tabTexts((ViewGroup) again.findViewById(R.id.tabs)));
		assertEquals(asked, requests("getColumnsSeverlet"));
		// after three hours they are fetched again
		DataBaseManager.getDbManager(home).db.execSQL("update columnTable set getDataTime=getDataTime-10800001");
		click(home, R.id.homepage_apps);
		final ViewGroup renewed = (ViewGroup) next(home, AppRecommendActivity.class).findViewById(R.id.tabs);
		// Both conditions are needed: one more request, and tabs present on the new screen rather
		// than left over from the old one.
		waitFor("fetched again", () -> requests("getColumnsSeverlet") == asked + 1 && renewed.getChildCount() > 0);
		assertEquals(columns("1"), tabTexts(renewed));
	}

	@Test
	public void amusementShowsParentFourAndOffersItsEbooks() throws Exception {
		AmusementActivity fun = Robolectric.buildActivity(AmusementActivity.class).setup().get();
		final ViewGroup tabs = (ViewGroup) fun.findViewById(R.id.tabs);
		// Amusement lists the columns under parent "4".
		waitFor("tabs", () -> tabs.getChildCount() > 0);
		assertEquals(columns("4"), tabTexts(tabs));
		tabs.getChildAt(1).performClick();
		ViewGroup pages = (ViewGroup) fun.findViewById(R.id.tabcontent);
		AdapterView<?> books = (AdapterView<?>) pages.getChildAt(1).findViewById(R.id.listview);
		// Row 1 of the second tab's list is a book row with a bookname field.
		View book = ((ListAdapter) books.getAdapter()).getView(1, null, books);
		assertEquals("山海行记", text(book, R.id.bookname));
		book.performClick();
		// Confirming the book's dialog ends in an ACTION_VIEW intent whose data is the ebook
		// file's address.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent view = shadowOf(fun).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://203.0.113.10/ebooks/422.txt", view.getDataString());
	}

	@Test
	public void unreachableServerLeavesTheRetryViewWhichFetchesAgain() throws Exception {
		// The server setting is pointed at an address the test expects to refuse connections, so
		// the first load fails.
		StubSupport.useStubServer("server", "http://127.0.0.1:1");
		AmusementActivity fun = Robolectric.buildActivity(AmusementActivity.class).setup().get();
		View retry = fun.findViewById(R.id.nodata);
		// The progress dialog is cleared once the failed load ends, and only then is the retry
		// view checked.
		waitFor("no connection", () -> fun.mProgressDlg == null);
		assertEquals(View.VISIBLE, retry.getVisibility());
		// Config.server is pointed back at the running stub, so the retry click can succeed and
		// hide the retry view.
		Config.server = server.url();
		retry.performClick();
		final ViewGroup tabs = (ViewGroup) fun.findViewById(R.id.tabs);
		waitFor("tabs", () -> tabs.getChildCount() > 0);
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(columns("4"), tabTexts(tabs));
	}

	@Test
	public void browserGoesBackAndForwardWithItsLoadingState() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(home, R.id.homepage_news);
		Intent news = shadowOf(home).getNextStartedActivity();
		// The browser is built from the exact intent the news tile started.
		BrowserAcitvity browser = Robolectric.buildActivity(BrowserAcitvity.class, news).setup().get();
		MyWebView web = browser.mWeb;
		ShadowWebView shadow = shadowOf(web);
		String first = news.getStringExtra("url");
		String second = "http://203.0.113.10/news/112.html";
		assertTrue(first.startsWith("http://"));
		assertEquals("新闻", text(browser, R.id.nav_title));
		assertEquals(server.url() + first.substring(first.indexOf('/', 7)), shadow.getLastLoadedUrl());
		// With nothing to go back to, pre_button shows left_c. It turns to pre_button_real once
		// history allows going back.
		assertEquals(R.drawable.left_c, background(browser, R.id.pre_button));
		// History entries are pushed by hand so that the back and forward buttons have entries to
		// move between.
		shadow.pushEntryToHistory(first);

		// a link: the bars swap while it loads and swap back when it is done
		assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, second));
		assertEquals(View.VISIBLE, browser.findViewById(R.id.secondBar).getVisibility());
		shadow.pushEntryToHistory(second);
		// onPageFinished swaps the bars back and enables the back button's image.
		shadow.getWebViewClient().onPageFinished(web, second);
		assertEquals(View.VISIBLE, browser.findViewById(R.id.firstBar).getVisibility());
		assertEquals(View.INVISIBLE, browser.findViewById(R.id.secondBar).getVisibility());
		assertEquals(R.drawable.pre_button_real, background(browser, R.id.pre_button));

		// Going back lands on the first page, leaves nothing behind it (left_c) and enables
		// forward (next_button_real).
		click(browser, R.id.pre_button);
		assertEquals(first, web.getUrl());
		assertEquals(R.drawable.left_c, background(browser, R.id.pre_button));
		assertEquals(R.drawable.next_button_real, background(browser, R.id.next_button));
		click(browser, R.id.next_button);
		assertEquals(second, web.getUrl());
		// At the newest entry, forward shows right_c again.
		assertEquals(R.drawable.right_c, background(browser, R.id.next_button));
		// refresh reloads the page on screen, after going back too
		click(browser, R.id.pre_button);
		// Refresh, pressed after going back, must reload the first page in its server-mapped form
		// from Config.serverUrl.
		click(browser, R.id.refresh_button);
		assertEquals(Config.serverUrl(first), shadow.getLastLoadedUrl());
	}

	@Test
	public void screensNothingOpensShowTheirContent() throws Exception {
		// One titled intent is reused for every screen that reads a "title" extra.
		Intent titled = new Intent().putExtra("title", "本地资讯");
		LocalNewsActivity local = Robolectric.buildActivity(LocalNewsActivity.class, titled).setup().get();
		assertEquals("本地资讯", text(local, R.id.nav_title));
		assertEquals("我的消息", text(Robolectric.buildActivity(MyMessageActivity.class).setup().get(), R.id.nav_title));
		assertEquals("提醒", text(Robolectric.buildActivity(ToNotificationActivity.class).setup().get(), R.id.nav_title));
		// For this screen the only check is that it stays open after setup.
		assertFalse(Robolectric.buildActivity(SecuritySoftListActivity.class).setup().get().isFinishing());

		AddPeopleMessageActivity people = Robolectric.buildActivity(AddPeopleMessageActivity.class, titled).setup().get();
		AdapterView<?> list = (AdapterView<?>) people.findViewById(R.id.listView1);
		// The contact list holds four rows, and row 1's name field is checked.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("孙子斌", text(list.getAdapter().getView(1, null, list), R.id.name));
		assertEquals("新增", text(people, R.id.nav_home_view));

		OrderRemindActivity remind = Robolectric.buildActivity(OrderRemindActivity.class, titled).setup().get();
		// Each click on the switch toggles its background between switch_on and switch_off.
		click(remind, R.id.set_autologin2);
		assertEquals(R.drawable.switch_on, background(remind, R.id.set_autologin2));
		click(remind, R.id.set_autologin2);
		assertEquals(R.drawable.switch_off, background(remind, R.id.set_autologin2));
	}

	@Test
	public void myInfoIsSavedAsAContactAndABadIdRefused() throws Exception {
		// Empty name and cardid extras open the editor for a new entry.
		Intent intent = new Intent().putExtra("name", "").putExtra("cardid", "");
		EditMyInfotActivity info = Robolectric.buildActivity(EditMyInfotActivity.class, intent).setup().get();
		type(info, R.id.hotel_contacts_name, "王小明");
		// This number differs from the accepted one only in its first two digits, and it must be
		// refused with a toast.
		type(info, R.id.hotel_contacts_number, "99010519491231002X");
		click(info, R.id.hotel_contacts_complete);
		waitForToast("身份证号不正确");
		type(info, R.id.hotel_contacts_number, "11010519491231002X");
		click(info, R.id.hotel_contacts_complete);
		// A valid number saves the entry and closes the screen.
		assertTrue(info.isFinishing());
		// The entry is stored in contactsinfo under its card id, with the typed name.
		Cursor c = DBSelectControl.getSQLiteDataEntity().rawQuery("select name from contactsinfo where cardid=?",
				new String[] { "11010519491231002X" });
		assertTrue(c.moveToFirst());
		assertEquals("王小明", c.getString(0));
		c.close();
	}

	@Test
	public void downloadClientFetchesTheNamedFileFromTheTypedServer() throws Exception {
		DownLoadClient client = Robolectric.buildActivity(DownLoadClient.class).setup().get();
		type(client, R.id.et_serverip, "127.0.0.1");
		type(client, R.id.et_filename, "travel_tips.txt");
		click(client, R.id.download);
		// The file is saved under the external storage directory with the same name that was
		// typed.
		final File got = new File(Environment.getExternalStorageDirectory(), "travel_tips.txt");
		byte[] want = Files.readAllBytes(new File("stubs/data/download/travel_tips.txt").toPath());
		// The wait ends once the saved file's length matches the source file in
		// stubs/data/download.
		waitFor("file", () -> got.length() == want.length);
		assertEquals(new String(want, "UTF-8"), new String(Files.readAllBytes(got.toPath()), "UTF-8"));
		// a server that can't be reached is shown, not left to the last click's socket
		type(client, R.id.et_serverip, "127.0.0.2");
		click(client, R.id.download);
		waitForToast("无法连接服务器");
	}

	/** The names of the columns under parent in the stand-in's column file. */
	static List<String> columns(String parent) throws Exception {
		// Each line of columns.txt is split on '|'. Field 1 is the parent and field 3 the name, so
		// "a|1|b|News" adds "News" for parent "1".
		List<String> names = new ArrayList<String>();
		for (String line : StubServer.data("columns.txt")) {
			String[] f = line.split("\\|");
			if (f[1].equals(parent)) {
				names.add(f[3]);
			}
		}
		return names;
	}

	/**
	 * Reads the tab_text of each tab in child order, matching the file order that columns returns.
	 */
	static List<String> tabTexts(ViewGroup tabs) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			names.add(text(tabs.getChildAt(i), R.id.tab_text));
		}
		return names;
	}

	/**
	 * Gives the drawable resource id a view's background was created from, which Robolectric's
	 * shadow records.
	 */
	static int background(Activity a, int id) {
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
