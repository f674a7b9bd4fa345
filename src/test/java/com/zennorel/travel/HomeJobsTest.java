/*
 * Robolectric tests that start the app from the package manager's launcher intent and follow
 * StartActivity to the guide or straight home. They cover the home tiles, the back-key exit
 * dialog, location-based weather, the version check and upgrade download, auto-login, and the
 * startup log and order upload. setUp calls resetApp to clear the static config, login state and
 * database singletons; the weather test calls it again for each city. Each test then starts the
 * stub with the settings it needs. launch and start build whichever activity an intent names,
 * logged searches the server log from a given index, and settings reads the saved sales.cfg text.
 */
package com.zennorel.travel;

import static com.zennorel.travel.StubSupport.idle;
import static com.zennorel.travel.StubSupport.next;
import static com.zennorel.travel.StubSupport.setStatic;
import static com.zennorel.travel.StubSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennorel.comment.Config;
import com.zennorel.data.UserInfo;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.stub.LogService;
import com.zennorel.stub.OrderService;
import com.zennorel.stub.StubServer;
import com.zennorel.travel.Main.MainActivity;
import com.zennorel.travel.Main.StartActivity;
import com.zennorel.travel.Other.HelpNewActivity;

import java.io.File;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Start and home, each job from the launcher as Android starts the app, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Before
	public void setUp() throws Exception {
		resetApp();
	}

	@Test
	public void firstRunGoesThroughTheGuideToHome() throws Exception {
		// No settings are passed, so this counts as a first run and the guide follows the splash.
		StubSupport.useStubServer();
		StartActivity splash = launch();
		assertNotNull(splash.findViewById(R.id.loadprogressbar));
		HelpNewActivity guide = next(splash, HelpNewActivity.class);
		ProgressBar bar = (ProgressBar) splash.findViewById(R.id.loadprogressbar);
		// The splash's progress bar must read 100 once the guide has started.
		assertEquals(100, bar.getProgress());
		assertTrue(ImageLoader.getInstance().isInited());
		ViewPager pager = guide.mViewPager;
		View start = guide.findViewById(R.id.start_btn);
		assertEquals(4, pager.getAdapter().getCount());
		// The start button stays hidden on pages 0 to 2 and shows only on the last page, index 3.
		// idle lets each page change be handled before the next check.
		for (int page = 1; page < 4; page++) {
			assertEquals(View.GONE, start.getVisibility());
			pager.setCurrentItem(page);
			idle();
		}
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertTrue(guide.isFinishing());
		next(guide, MainActivity.class);
		// After the guide, the settings file records isfirstlogin=false.
		assertTrue(settings().contains("isfirstlogin=false"));
	}

	@Test
	public void laterRunGoesStraightHomeWhoseTilesAndBackKeyWork() throws Exception {
		StubSupport.useStubServer("isfirstlogin", "false");
		MainActivity home = next(launch(), MainActivity.class);
		// The array holds pairs: a view id name, then the class the tile opens, relative to
		// com.zennorel.travel.
		String[] tiles = { "homepage_trainticket", "TrainTicket.BookingTrain", "homepage_hotel",
				"Hotel.HotelQueryActivity", "homepage_planeticket", "Airplane.TabActivity4Airplane",
				"homepage_infomation", "Other.SurroundingAcitvity", "homepage_usercenter",
				"Other.VIPServiceActivity", "homepage_apps", "Other.AppRecommendActivity", "homepage_news",
				"BrowserAcitvity", "homepage_settings", "Other.SettingsActivity", "weather",
				"Other.WeatherAcitvity" };
		for (int i = 0; i < tiles.length; i += 2) {
			// Ids are looked up by name so that the pairs can stay plain strings.
			int id = home.getResources().getIdentifier(tiles[i], "id", home.getPackageName());
			home.findViewById(id).performClick();
			Intent opened = shadowOf(home).getNextStartedActivity();
			assertEquals("com.zennorel.travel." + tiles[i + 1], opened.getComponent().getClassName());
		}
		// A real key press sends a down and then an up event. Between them they open the exit
		// dialog.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		// Cancel closes the dialog and leaves home running.
		exit.getWindow().findViewById(R.id.btn_cancel).performClick();
		assertFalse(exit.isShowing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void weatherStripShowsTheWeatherOfTheLocatedCity() throws Exception {
		String[][] cities = { { "北京", "39.9087", "116.3975", "-6℃~4℃" }, { "上海", "31.2304", "121.4737", "5℃~11℃" } };
		for (String[] city : cities) {
			// Each city starts from a fresh app, so it gets its own location fix and weather
			// fetch.
			resetApp();
			StubSupport.useStubServer("isfirstlogin", "false");
			MainActivity home = next(launch(), MainActivity.class);
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(Double.parseDouble(city[1]));
			here.setLongitude(Double.parseDouble(city[2]));
			here.setTime(System.currentTimeMillis());
			// The simulated fix is handed to the location listeners home registered.
			shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
			final TextView cityView = (TextView) home.findViewById(R.id.weather_city);
			// The test waits until the city label shows this city, so the temperature read next
			// belongs to it.
			waitFor("weather of " + city[0], () -> city[0].equals(cityView.getText().toString()));
			String shown = ((TextView) home.findViewById(R.id.weather_temperature)).getText().toString();
			assertEquals(expectedToday(city[0]), shown);
			assertEquals(city[0], Config.theGPScity);
		}
	}

	/** The first day's range the stand-in gives the city, as the strip shows it ("low~high"). */
	private static String expectedToday(String city) throws Exception {
		for (String line : StubServer.data("weather.txt")) {
			String[] f = line.split("\\|");
			if (f[0].equals(city)) {
				// Field 0 of weather.txt is the city and field 12 its list of days separated by
				// ';'. Each day is "x,low,high".
				String[] days = f[12].split(";");
				java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
				// n is the day number since the epoch in Shanghai local time: the zone and DST
				// offsets are added before dividing by 86400000 ms.
				long n = (c.getTimeInMillis() + c.get(java.util.Calendar.ZONE_OFFSET) + c.get(java.util.Calendar.DST_OFFSET)) / 86400000L;
				// The days are used in rotation. With three days and n = 19800, the index is 19800
				// % 3 = 0.
				String[] d = days[(int) (n % days.length)].split(",");
				// A day of "x,-6,4" gives "-6℃~4℃".
				return d[1] + "℃~" + d[2] + "℃";
			}
		}
		// A city missing from weather.txt fails the test.
		throw new AssertionError(city);
	}

	@Test
	public void newerVersionOpensTheUpgradeDialogAndItsFileIsDownloaded() throws Exception {
		StubSupport.useStubServer("isfirstlogin", "false");
		MainActivity home = next(launch(), MainActivity.class);
		// The version check answers asynchronously, so the test waits for a dialog to exist.
		waitFor("upgrade dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("升级提示", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("发现新版本：1.2.0"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A connected Wi-Fi network is made the active one before the download runs. Its type name
		// is set by reflection because newInstance has no parameter for it.
		ConnectivityManager net = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(net).setActiveNetworkInfo(wifi);
		// Accepting the dialog opens UpdateDownloadActivity.
		UpdateDownloadActivity download = next(home, UpdateDownloadActivity.class);
		final TextView msg = (TextView) download.findViewById(R.id.download_msg);
		waitFor("download", () -> "下载完成".equals(msg.getText().toString()));
		File apk = new File(download.downloadPath + "travel.apk");
		assertTrue(apk.exists());
		// The saved apk must be exactly the fileSize the activity recorded.
		assertEquals((long) download.fileSize, apk.length());
		ZipFile zip = new ZipFile(apk);
		// The apk is a zip whose version.txt begins with the advertised version.
		assertTrue(new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), "UTF-8")
				.startsWith("version=1.2.0\n"));
		zip.close();
		assertTrue(download.findViewById(R.id.ud_install).isClickable());
	}

	@Test
	public void sameVersionAsTheServersOpensNoDialog() throws Exception {
		StubSupport.useStubServer("isfirstlogin", "false");
		// The installed versionName is set to the version the server reports, so no upgrade should
		// be offered.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.2.0";
		StubServer server = StubSupport.server();
		// The log size is taken before launch so that logged only looks at requests from this run.
		int before = server.log.size();
		next(launch(), MainActivity.class);
		waitFor("version check", () -> logged(server, before, "GetVersionSeverlet"));
		// After the check is seen, a short sleep and idle give any dialog time to appear, so the
		// null check means none was made.
		SystemClock.sleep(300);
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void autoLoginFillsTheUsersDetails() throws Exception {
		// Settings are given as key and value pairs: auto-login is on, with a saved phone number
		// and password.
		StubSupport.useStubServer("isfirstlogin", "false", "autologin", "true", "isSavePsw", "true",
				"phonenum", "13912345678", "password", "abc888");
		next(launch(), MainActivity.class);
		// The account manager's details and the user's details arrive separately, so the test
		// waits for each.
		waitFor("account manager", () -> "赵强".equals(Config.myInfo.enStaffName));
		waitFor("user details", () -> "李娜".equals(Config.myInfo.userName));
		assertTrue(Config.isLogined);
		assertEquals("动感地带音乐套餐38元", Config.myInfo.prodPrcName);
		assertEquals("每月国内通话100分钟，数据流量500MB", Config.myInfo.offreDesc);
		assertEquals("13903790002", Config.myInfo.enStaffBill);
		assertEquals("13912345678", Config.myInfo.phoneNum);
	}

	@Test
	public void failedAutoLoginOpensTheLoginScreen() throws Exception {
		// The same settings with a wrong password make auto-login fail.
		StubSupport.useStubServer("isfirstlogin", "false", "autologin", "true", "isSavePsw", "true",
				"phonenum", "13912345678", "password", "wrong1");
		MainActivity home = next(launch(), MainActivity.class);
		// Home opens the login screen itself, with a "title" extra, and shows the failure reason
		// in a toast.
		LoginActivity login = next(home, LoginActivity.class);
		assertEquals("登录", login.getIntent().getStringExtra("title"));
		assertEquals("自动登录失败：服务密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(Config.isLogined);
		assertNull(Config.myInfo.userName);
	}

	@Test
	public void startUpLogAndPaidOrdersReachTheServer() throws Exception {
		StubSupport.useStubServer();
		Application app = RuntimeEnvironment.getApplication();
		// The phone number set here is the key the logs and uploaded orders are stored under.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000001");
		DataBaseManager db = DataBaseManager.getDbManager(app);
		// A paid order is stored with isUploading false, so the startup upload has something to
		// send.
		db.db.execSQL("insert into orderList(orderId,userId,orderType,orderTime,count,price,description,isUploading,pay)"
				+ " values (?,?,?,?,?,?,?,?,?)", new Object[] { "H1001", "u1", "2", "20240101120000", "1", "388",
				"预订成功", "false", "true" });
		assertTrue(db.getOrder(-2).get(0).pay);
		assertFalse(db.getOrder(-2).get(0).isUploading);
		// Earlier entries for this number are removed, so the wait sees only this launch's log.
		LogService.logs.remove("13800000001");
		launch();
		waitFor("install log", () -> LogService.logs.containsKey("13800000001"));
		Map<String, String> log = LogService.logs.get("13800000001").get(0);
		assertEquals("1", log.get("logType"));
		assertEquals("1.0", log.get("version"));
		assertEquals("13800000001", Config.getPhoneNum());
		assertTrue(settings().contains("phonenum=13800000001"));
		waitFor("paid order", () -> OrderService.orders.containsKey("13800000001"));
		assertEquals("388", OrderService.orders.get("13800000001").get("H1001").get("price"));
		// Startup copies both city databases into the cache directory.
		assertTrue(new File(app.getCacheDir(), "db_citys.db").length() > 0);
		assertTrue(new File(app.getCacheDir(), "xiecheng.db").length() > 0);
		assertNotNull(shadowOf(app).getNextStartedService());

		// Changing the installed version and launching again must add a second log entry that
		// carries the new version.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
		launch();
		waitFor("upgrade log", () -> LogService.logs.get("13800000001").size() == 2);
		assertEquals("1.1", LogService.logs.get("13800000001").get(1).get("version"));
	}

	// ---------------------------------------------------------------- the host's part

	/** Settings and singletons of an earlier test point at its folders: start afresh, storage mounted. */
	static void resetApp() throws Exception {
		// Login state and user details are reset too, so the auto-login tests start logged out
		// with an empty UserInfo.
		Config.hasloadConfig = false;
		Config.isLogined = false;
		Config.myInfo = new UserInfo();
		Config.server = "";
		setStatic(DataBaseManager.class, "dataBaseManager", null);
		setStatic(DBSelectControl.class, "db", null);
		DBSelectControl.dbSelectControl = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Starts the app as the launcher does. */
	static StartActivity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The package manager resolves the launcher activity, which here must be StartActivity for
		// the cast to hold.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return (StartActivity) start(launcher);
	}

	static Activity start(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static boolean logged(StubServer server, int from, String path) {
		// The whole scan runs under the log's lock, from index from to the current end.
		synchronized (server.log) {
			for (String line : server.log.subList(from, server.log.size())) {
				if (line.contains(path)) {
					return true;
				}
			}
		}
		return false;
	}

	static String settings() throws Exception {
		File cfg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sales.cfg");
		// ISO-8859-1 maps every byte to one character, so any file decodes and plain key=value
		// text can be searched.
		return new String(java.nio.file.Files.readAllBytes(cfg.toPath()), "ISO-8859-1");
	}
}
