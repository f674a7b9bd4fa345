/*
 * Drives the service-centre screens end to end under Robolectric, checking texts, dialogs, toasts
 * and started intents against replies from the stub server that StubSupport starts. Each test
 * begins at the screen that opens its job and logs in through LoginActivity where the job needs
 * it. setUp writes the server address into the settings file, reloads the static config for this
 * test's folders and clears the login held in Config's static fields, so every test starts logged
 * out. The helpers at the end wrap repeated steps: loggedIn chains openLogin, logIn and next;
 * confirm taps OK on the latest alert and drains the looper; rows and lines flatten view rows into
 * one string for a single assertion.
 */
package com.zennorel.travel;

import static com.zennorel.travel.StubSupport.click;
import static com.zennorel.travel.StubSupport.idle;
import static com.zennorel.travel.StubSupport.logIn;
import static com.zennorel.travel.StubSupport.next;
import static com.zennorel.travel.StubSupport.reopenApp;
import static com.zennorel.travel.StubSupport.openLogin;
import static com.zennorel.travel.StubSupport.setStatic;
import static com.zennorel.travel.StubSupport.text;
import static com.zennorel.travel.StubSupport.waitFor;
import static com.zennorel.travel.StubSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorel.comment.Config;
import com.zennorel.data.UserInfo;
import com.zennorel.travel.Other.BuyPhoneCallActivity;
import com.zennorel.travel.Other.CreditOpenAcitvity;
import com.zennorel.travel.Other.InternationalAcitvity;
import com.zennorel.travel.Other.VIPServiceActivity;
import com.zennorel.travel.Other.SpecialMeal.NotoutofserviceActivity;
import com.zennorel.travel.Other.SpecialMeal.SpecialMealActivity;
import com.zennorel.travel.Other.SpecialMeal.UpFlowAcitvity;
import com.zennorel.travel.Other.SpecialMeal.UpSpecialMealAcitvity;
import com.zennorel.travel.Other.SpecialMeal.UpSpecialMealActivity1;
import com.zennorel.travel.Profession.Exclusive.ApplyCreditActivity;
import com.zennorel.travel.Profession.Exclusive.ApplyVipActivity;
import com.zennorel.travel.Profession.Exclusive.CreditProgressActivity;
import com.zennorel.travel.Profession.Exclusive.DealWithVIPService;
import com.zennorel.travel.Profession.Exclusive.DisplayACreditActivity;
import com.zennorel.travel.Profession.Exclusive.DisplayVIPService;
import com.zennorel.travel.Profession.Exclusive.ExclusiveActivity;
import com.zennorel.travel.Profession.Exclusive.VipProgressActivity;
import com.zennorel.travel.Profession.Other.ImmortalServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The service centre (home's tile opens VIPServiceActivity), each job from the screen the app opens it
 * from, logged in through LoginActivity, against the stand-in BOSS service (stubs/data/boss_*.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCentreJobsTest {

	/**
	 * The order matters: useStubServer writes sales.cfg before reopenApp reloads it. reopenApp
	 * does nothing until some config has been loaded, so the first test of a run reads the file
	 * fresh.
	 */
	@Before
	public void setUp() throws Exception {
		StubSupport.useStubServer();
		reopenApp();
		// Login state lives in static fields that outlive a single test, so it is reset here.
		Config.isLogined = false;
		Config.myInfo = new UserInfo();
	}

	@Test
	public void hubShowsTheNumberAndManagerOfWhoLoggedInAndLogsOut() throws Exception {
		// Each row holds a phone, a password, the manager name the hub should show and the number
		// it should dial. Two accounts show that the hub follows whoever logged in last.
		String[][] users = { { "13800000001", "123456", "王敏", "13803710001" }, { "13912345678", "abc888", "赵强", "13903790002" } };
		for (String[] u : users) {
			ActivityController<VIPServiceActivity> c = Robolectric.buildActivity(VIPServiceActivity.class,
					new Intent().putExtra("title", "服务中心")).setup();
			VIPServiceActivity hub = c.get();
			// Logged out, the title row is hidden; the same check after logout shows that the hub
			// returns to this state.
			assertEquals(View.GONE, hub.findViewById(R.id.title).getVisibility());
			click(hub, R.id.zxservice_layout);
			// the entry behind login opens LoginActivity with the screen to open afterwards
			LoginActivity login = logIn(next(hub, LoginActivity.class), u[0], u[1]);
			// After a successful login, LoginActivity starts the screen named in its type extra,
			// so its next started intent must name ExclusiveActivity.
			assertEquals(ExclusiveActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
			// The hub stays alive under the login screen. Cycling it through pause, stop, restart
			// and resume runs its return path, after which the number and manager must show.
			c.pause().stop().restart().resume();
			assertEquals(u[0], text(hub, R.id.userTextView));
			assertEquals("您的客户经理是：" + u[2], text(hub, R.id.mymanager));
			click(hub, R.id.call_account_manager);
			// Both call buttons start a dial intent whose data is a tel: URI of the number.
			assertEquals("tel:" + u[3], shadowOf(hub).getNextStartedActivity().getDataString());
			click(hub, R.id.call_10086);
			assertEquals("tel:10086", shadowOf(hub).getNextStartedActivity().getDataString());
			click(hub, R.id.loginout);
			// Logout asks first. The dialog's btn_ok confirms it, and Config.isLogined must then
			// be false.
			ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
			assertFalse(Config.isLogined);
			assertEquals(View.GONE, hub.findViewById(R.id.title).getVisibility());
		}
	}

	@Test
	public void openingCreditShowsTheLevelAndCancellingEndsIt() throws Exception {
		// The first account starts with credit not opened and a limit of 300. Confirming the
		// opening moves it to 4 stars with a limit of 500, all read back from the server's
		// replies.
		ExclusiveActivity menu = loggedIn("13800000001", "123456", "ExclusiveActivity", ExclusiveActivity.class);
		click(menu, R.id.level);
		final CreditProgressActivity progress = next(menu, CreditProgressActivity.class);
		waitFor("credit state", () -> "未开通".equals(text(progress, R.id.state)));
		assertEquals("300", text(progress, R.id.credit_limit));
		assertEquals(View.GONE, progress.findViewById(R.id.credit_msg).getVisibility());
		// The tap raises a confirmation dialog; confirm() presses its ok_btn and lets the reply
		// come back.
		click(progress, R.id.credit_no);
		confirm();
		waitFor("opened", () -> "4星级".equals(text(progress, R.id.level)));
		assertEquals("已开通", text(progress, R.id.state));
		assertEquals("500", text(progress, R.id.credit_limit));

		// ApplyCreditActivity reads the state again, so after the opening above its button offers
		// cancellation. Cancelling flips the label back to the opening one.
		click(menu, R.id.transact);
		final ApplyCreditActivity apply = next(menu, ApplyCreditActivity.class);
		waitFor("opened", () -> "取消信用服务".equals(((TextView) apply.findViewById(R.id.applyButton)).getText().toString()));
		assertEquals("4级信用特权", text(apply, R.id.wCreditLimit));
		click(apply, R.id.applyButton);
		confirm();
		waitFor("cancelled", () -> "已取消".equals(text(apply, R.id.state)));
		assertEquals("开通信用服务", ((TextView) apply.findViewById(R.id.applyButton)).getText().toString());

		// The progress screen is still alive, so its star rows still open the level page. start4
		// shows the 4-star page, and tapping credit there reveals creditMessage.
		click(progress, R.id.start4);
		DisplayACreditActivity level = next(progress, DisplayACreditActivity.class);
		assertEquals("4星级", text(level, R.id.nav_title));
		click(level, R.id.credit);
		assertEquals(View.VISIBLE, level.findViewById(R.id.creditMessage).getVisibility());
	}

	@Test
	public void vipCardAndManagerOfAMemberAndTheIntroForOthers() throws Exception {
		ExclusiveActivity menu = loggedIn("13800000001", "123456", "ExclusiveActivity", ExclusiveActivity.class);
		click(menu, R.id.vipLevel);
		final VipProgressActivity progress = next(menu, VipProgressActivity.class);
		// The fields fill from one reply, so the test waits on the manager name before reading the
		// card number, level and phone.
		waitFor("manager", () -> "王敏".equals(text(progress, R.id.vip_name)));
		assertEquals("在用", text(progress, R.id.state));
		assertEquals("VIP0371000123", text(progress, R.id.vip_num));
		assertEquals("金卡", text(progress, R.id.vip_level));
		assertEquals("王敏", text(progress, R.id.vip_name));
		assertEquals("13803710001", text(progress, R.id.vip_telephone));
		// gold opens the gold card's list of services; s1 opens the detail text of the first
		// service.
		click(progress, R.id.gold);
		DisplayVIPService services = next(progress, DisplayVIPService.class);
		assertEquals("金卡可享服务", text(services, R.id.nav_title));
		click(services, R.id.s1);
		DealWithVIPService lounge = next(services, DealWithVIPService.class);
		assertTrue(text(lounge, R.id.content).contains("每年可以享受免费服务6次"));

		// The second account is not a member. ApplyVipActivity shows the introduction heading
		// instead of a level and hides both the message and the apply button.
		menu = loggedIn("13912345678", "abc888", "ExclusiveActivity", ExclusiveActivity.class);
		click(menu, R.id.VIPServiceTransact);
		final ApplyVipActivity apply = next(menu, ApplyVipActivity.class);
		waitFor("not a member", () -> "全球通VIP简介".equals(text(apply, R.id.wVipLevel)));
		assertEquals(View.GONE, apply.findViewById(R.id.vip_msg).getVisibility());
		assertEquals(View.INVISIBLE, apply.findViewById(R.id.applyButton).getVisibility());
	}

	@Test
	public void usageOfTwoNumbersAPlanChangeAndADataPack() throws Exception {
		final SpecialMealActivity other = loggedIn("13800000001", "123456", "SpecialMealActivity", SpecialMealActivity.class);
		// Rows appear only after the reply, so the test waits for any row text before comparing
		// the whole string.
		waitFor("usage", () -> rows(other).length() > 0);
		assertEquals("国内主叫 172/300分钟;国内数据流量 668/1024MB;", rows(other));

		final SpecialMealActivity meal = loggedIn("13912345678", "abc888", "SpecialMealActivity", SpecialMealActivity.class);
		assertEquals("套餐体检", text(meal, R.id.nav_title));
		assertEquals("动感地带音乐套餐38元", text(meal, R.id.specialName));
		waitFor("usage", () -> rows(meal).length() > 0);
		assertEquals("国内主叫 33/100分钟;国内数据流量 88/500MB;", rows(meal));

		click(meal, R.id.upSpecialMeal);
		final UpSpecialMealActivity1 plans = next(meal, UpSpecialMealActivity1.class);
		// tabcontent holds one page per brand, and each page has its own listView1, read through
		// list(pages, i).
		final ViewGroup pages = (ViewGroup) plans.findViewById(R.id.tabcontent);
		// Only the third page is waited on; the first page's count of 3 is read straight after.
		waitFor("plans of three brands", () -> list(pages, 2).getAdapter().getCount() == 2);
		assertEquals(3, list(pages, 0).getAdapter().getCount());
		ListView dgdd = list(pages, 2);
		// getView with a null convertView builds a fresh row for plan index 1. Clicking that row's
		// name asks to change to the plan and raises the confirmation.
		View row = dgdd.getAdapter().getView(1, null, dgdd);
		assertEquals("动感地带上网套餐2012版48元", text(row, R.id.specialName));
		row.findViewById(R.id.specialName).performClick();
		confirm();
		waitForToast("变更成功，套餐即日起生效");
		// each page's refresh fills its own list and closes the loading dialog
		final int second = list(pages, 1).getAdapter().getCount();
		pages.getChildAt(2).findViewById(R.id.re).performClick();
		// A refresh appends, so the third page goes from 2 plans to 4. The second page must keep
		// its count, which shows that a refresh touches only its own page.
		waitFor("third page again", () -> list(pages, 2).getAdapter().getCount() == 4);
		assertEquals(second, list(pages, 1).getAdapter().getCount());
		pages.getChildAt(1).findViewById(R.id.re).performClick();
		// The second page's own refresh then doubles its count, for example from 3 to 6.
		waitFor("second page again", () -> list(pages, 1).getAdapter().getCount() == 2 * second);
		// No loading dialog may still be showing after both refreshes.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		click(meal, R.id.upFlow);
		// UpFlowAcitvity is built from the exact intent the package screen started, so it receives
		// the extras the app passes.
		ActivityController<UpFlowAcitvity> flowScreen = Robolectric.buildActivity(UpFlowAcitvity.class,
				shadowOf(meal).getNextStartedActivity()).setup();
		UpFlowAcitvity flow = flowScreen.get();
		ListView packs = (ListView) flow.findViewById(R.id.listView1);
		// The first order of pack 0 succeeds. Ordering the same pack again is refused with the
		// monthly message, so the server keeps the order between requests.
		packs.performItemClick(null, 0, 0);
		confirm();
		waitForToast("变更成功");
		packs.performItemClick(null, 0, 0);
		confirm();
		waitForToast("您本月已订购手机上网10元套餐");
		// The request thread is read by reflection before the screen is destroyed. After destroy
		// it must end, so a closed screen leaves no request thread running.
		Thread boss = ReflectionHelpers.getField(flow, "bossThread");
		flowScreen.pause().stop().destroy();
		waitFor("request thread ends with the screen", () -> !boss.isAlive());

		// A fresh package screen built from the same intent shows the usage after the plan change
		// and the data pack, with the larger traffic total and two new rows.
		final SpecialMealActivity again = Robolectric.buildActivity(SpecialMealActivity.class, meal.getIntent()).setup().get();
		waitFor("usage", () -> rows(again).length() > 0);
		assertEquals("国内主叫 33/100分钟;国内数据流量 612/1024MB;点对点短信 300/300条;手机上网10元套餐 70/70MB;", rows(again));
	}

	@Test
	public void worryFreeTravelBillChargesBalanceAndItsServices() throws Exception {
		final ImmortalServiceActivity travel = loggedIn("13800000001", "123456", "ImmortalServiceActivity", ImmortalServiceActivity.class);
		assertEquals("张伟", text(travel, R.id.userName));
		assertEquals("郑州", text(travel, R.id.redionID));
		final ViewGroup balance = (ViewGroup) travel.findViewById(R.id.balanceLayout);
		// The balance section is complete once it holds 4 rows; the bill and special-service
		// sections are read only after that.
		waitFor("balance", () -> balance.getChildCount() == 4);
		// Header rows have no amount, so they add only their name. The amounts add up: 88.00 +
		// 12.50 + 6.30 + 8.00 = 114.80, which is the total line.
		assertEquals("套餐及固定费:;全球通商旅套餐88元:88.00 元;通信费:;国内长途通话费:12.50 元;国内漫游通话费:6.30 元;代收费:;代收业务费:8.00 元;本月费用合计:114.80 元;",
				lines((ViewGroup) travel.findViewById(R.id.billLayout)));
		ViewGroup sp = (ViewGroup) travel.findViewById(R.id.daishoubillLayout);
		// The special-service section has 3 rows: row 0 names the service, and row 2 gives a total
		// equal to the 8.00 collection fee in the bill.
		assertEquals(3, sp.getChildCount());
		assertEquals("手机报", text(sp.getChildAt(0), R.id.itemBusiName));
		assertEquals("费用总计:8.00 元", text(sp.getChildAt(2), R.id.itemName) + text(sp.getChildAt(2), R.id.itemAmount));
		String shown = lines(balance);
		// contains leaves the order of the balance rows unpinned. The runs of spaces inside the
		// label are part of the shown text.
		assertTrue(shown, shown.contains("余        额:56.80 元;") && shown.contains("可用信用:356.8 元;"));

		// Payment opens the app's browser screen with a title extra; only the intent is checked,
		// and the page itself is not built.
		click(travel, R.id.payment);
		Intent pay = shadowOf(travel).getNextStartedActivity();
		assertEquals(BrowserAcitvity.class.getName(), pay.getComponent().getClassName());
		assertEquals("线上缴费", pay.getStringExtra("title"));

		click(travel, R.id.international);
		InternationalAcitvity intl = next(travel, InternationalAcitvity.class);
		// each service's fare, and a picker of its offers
		waitFor("fares", () -> text(intl, R.id.spinner1).length() > 0 && text(intl, R.id.spinner2).length() > 0);
		assertEquals("国际长途功能费 0元/月 免费", text(intl, R.id.spinner1) + " " + text(intl, R.id.price1) + " " + text(intl, R.id.free1));
		assertEquals("国际漫游功能费 0元/月 免费", text(intl, R.id.spinner2) + " " + text(intl, R.id.price2) + " " + text(intl, R.id.free2));
		// One more drain lets the fare replies close the loading dialog before it is checked.
		idle();
		assertFalse("a loading dialog over the fares", ShadowDialog.getLatestDialog().isShowing());
		click(intl, R.id.spinner2);
		// The offer picker is an alert dialog with a list of 3 offers. Choosing index 2 rewrites
		// the name, price and fee fields of the roaming row.
		ListView offers = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listviewitem);
		assertEquals(3, offers.getAdapter().getCount());
		offers.performItemClick(null, 2, 2);
		assertEquals("国际漫游流量包 68元/月 收费", text(intl, R.id.spinner2) + " " + text(intl, R.id.price2) + " " + text(intl, R.id.free2));
		click(intl, R.id.roam);
		// Roaming needs long distance first. The first roaming tap is refused, button2 opens long
		// distance, and the same roaming tap then succeeds.
		waitForToast("您还未开通国际长途业务，请开通国际长途业务");
		click(intl, R.id.button2);
		waitForToast("成功开通长途业务，即日起一个月内有效");
		click(intl, R.id.roam);
		waitForToast("成功开通漫游业务，即日起一个月内有效");
	}

	@Test
	public void creditReopeningForAFamilyNumberAndTheChecksOnIt() throws Exception {
		ImmortalServiceActivity travel = loggedIn("13912345678", "abc888", "ImmortalServiceActivity", ImmortalServiceActivity.class);
		final ViewGroup balance = (ViewGroup) travel.findViewById(R.id.balanceLayout);
		waitFor("balance", () -> balance.getChildCount() == 4);
		click(travel, R.id.credit);
		CreditOpenAcitvity open = next(travel, CreditOpenAcitvity.class);
		click(open, R.id.openFamily);
		// Empty fields are refused on the screen itself without a request, so no loading dialog
		// may be showing.
		assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
		assertFalse("a loading dialog with no request", ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing());
		((EditText) open.findViewById(R.id.phoneNum)).setText("15800001111");
		((EditText) open.findViewById(R.id.limit)).setText("300");
		click(open, R.id.openFamily);
		// 300 exceeds this account's credit limit of 200, so the transfer is refused. 20 lies
		// within 0 < amount ≤ 200 and goes through.
		waitForToast("转给家人的额度须大于0且不超过您的信用额度200元");
		((EditText) open.findViewById(R.id.limit)).setText("20");
		click(open, R.id.openFamily);
		waitForToast("家人开机成功");
		click(open, R.id.openMy);
		// openMy tries to reopen the user's own number and is refused because the number is not
		// suspended.
		waitForToast("您的号码未欠费停机，无需开机");

		// the roaming screen refuses a number below 4 stars
		click(travel, R.id.international);
		InternationalAcitvity intl = next(travel, InternationalAcitvity.class);
		click(intl, R.id.roam);
		// This refusal comes straight from the tap, so the toast is read without waiting.
		assertEquals("对不起，您的信用等级低于4星级，暂时无法办理该业务", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void discountPhonesHaveTwoTabs() throws Exception {
		// The discount-phone tile needs no login and opens its screen directly.
		VIPServiceActivity hub = Robolectric.buildActivity(VIPServiceActivity.class, new Intent().putExtra("title", "服务中心")).setup().get();
		click(hub, R.id.yhbuy_layout);
		BuyPhoneCallActivity buy = next(hub, BuyPhoneCallActivity.class);
		ViewGroup tabs = (ViewGroup) buy.findViewById(R.id.tabs);
		assertEquals(2, tabs.getChildCount());
		assertEquals("HTC ONE移动定制", text(tabs.getChildAt(1), R.id.tab_text));
		tabs.getChildAt(1).performClick();
		// 0xFFFFFFFF is opaque white, the label colour expected on the selected tab.
		assertEquals(0xFFFFFFFF, ((TextView) tabs.getChildAt(1).findViewById(R.id.tab_text)).getCurrentTextColor());
		// tabcontent holds one page per tab, 2 in all.
		assertEquals(2, ((ViewGroup) buy.findViewById(R.id.tabcontent)).getChildCount());
	}

	@Test
	public void screensNothingOpens() throws Exception {
		// Logs in without a type extra, so no screen follows the login. The screens below are
		// built straight from intents instead of being reached by a tap.
		logIn(openLogin(null), "13800000001", "123456");
		NotoutofserviceActivity dontStop = Robolectric.buildActivity(NotoutofserviceActivity.class,
				new Intent().putExtra("title", "出行无忧")).setup().get();
		assertEquals("出行无忧", text(dontStop, R.id.nav_title));

		final UpSpecialMealAcitvity up = Robolectric.buildActivity(UpSpecialMealAcitvity.class,
				new Intent().putExtra("title", "套餐升级")).setup().get();
		final ListView list = (ListView) up.findViewById(R.id.listView1);
		// The plan list fills from the server with 4 plans. Index 0 is this account's current
		// plan, so choosing it is refused, while index 1 changes the plan.
		waitFor("plans", () -> list.getAdapter().getCount() == 4);
		assertEquals("全球通商旅套餐88元", text(list.getAdapter().getView(0, null, list), R.id.specialName));
		list.performItemClick(null, 0, 0);
		waitForToast("您当前已是全球通商旅套餐88元用户");
		list.performItemClick(null, 1, 1);
		waitForToast("变更成功");
	}

	// --- helpers

	/** Logs in from the service centre's entry (extra "type") and opens the screen it asked for. */
	static <T extends Activity> T loggedIn(String phone, String password, String type, Class<T> screen) throws Exception {
		// openLogin puts the type extra that names the screen to start after login; next waits for
		// that start and builds the screen from its intent.
		return next(logIn(openLogin(type), phone, password), screen);
	}

	/**
	 * Presses ok_btn on the latest alert dialog, then drains the main looper so the click's work
	 * has run before the caller checks anything.
	 */
	static void confirm() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.findViewById(R.id.ok_btn).performClick();
		idle();
	}

	/**
	 * Page i of a tab host's content, counted from 0; every page is expected to hold a listView1.
	 */
	static ListView list(ViewGroup pages, int i) {
		return (ListView) pages.getChildAt(i).findViewById(R.id.listView1);
	}

	/** The usage rows of the package screen, as "name left/total;". */
	static String rows(SpecialMealActivity meal) {
		ViewGroup rows = (ViewGroup) meal.findViewById(R.id.loadingLayout);
		StringBuilder sb = new StringBuilder();
		// Stops at the first child without a howLong view, so only the leading usage rows count.
		// Each row adds "name howLong;".
		for (int i = 0; i < rows.getChildCount() && rows.getChildAt(i).findViewById(R.id.howLong) != null; i++) {
			sb.append(text(rows.getChildAt(i), R.id.name)).append(' ').append(text(rows.getChildAt(i), R.id.howLong)).append(';');
		}
		return sb.toString();
	}

	/** The rows of a bill list, as "name amount;". */
	static String lines(ViewGroup rows) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++) {
			// A row without itemAmount adds only "name;", as the section headers of the bill do.
			View amount = rows.getChildAt(i).findViewById(R.id.itemAmount);
			sb.append(text(rows.getChildAt(i), R.id.itemName)).append(amount == null ? "" : text(rows.getChildAt(i), R.id.itemAmount)).append(';');
		}
		return sb.toString();
	}
}
