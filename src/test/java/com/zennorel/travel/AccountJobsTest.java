/*
 * Drives the account and settings screens through StubSupport's helpers. openLogin and
 * openSettings open a screen, type and click act on views, next takes the activity a click
 * started, and waitFor and waitForToast poll until a server reply has been handled. AppService's
 * static maps and lists hold what the server side recorded, such as the captcha sent to a phone,
 * the token issued, feedback and shares, and the tests read them to type codes or check results.
 * Config holds the login state statically, so setUp resets it and each test starts logged out.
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
import static com.zennorel.travel.StubSupport.type;
import static com.zennorel.travel.StubSupport.waitFor;
import static com.zennorel.travel.StubSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.zennorel.comment.Config;
import com.zennorel.stub.AppService;
import com.zennorel.travel.Hotel.HotelContactsInfoWrite;
import com.zennorel.travel.Hotel.HotelIncreaseContacts;
import com.zennorel.travel.Other.AboutActivity;
import com.zennorel.travel.Other.EditCreditCardActivity;
import com.zennorel.travel.Other.EditPersonalActivity;
import com.zennorel.travel.Other.FeedBackActivity;
import com.zennorel.travel.Other.HelpNewActivity;
import com.zennorel.travel.Other.PersonalActivity;
import com.zennorel.travel.Other.PersonalManagerActivity;
import com.zennorel.travel.Other.SettingsActivity;
import com.zennorel.travel.Other.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Account and settings, each job from the screen the app opens it from, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Before
	public void setUp() throws Exception {
		// The server is set up before reopenApp, and the static login fields are reset afterwards,
		// so no test inherits another's session.
		StubSupport.useStubServer();
		reopenApp();
		Config.isLogined = false;
		Config.token = "";
	}

	@Test
	public void registerThenLogInWithThatPassword() throws Exception {
		String phone = "17700000123";
		LoginActivity login = openLogin(null);
		// The login screen's navigation button opens registration.
		click(login, R.id.nav_custom_btn);
		RegisterActivity register = next(login, RegisterActivity.class);
		type(register, R.id.editText_tel, phone);
		click(register, R.id.getdynamicpw);
		// Waiting for the toast means the code request has been answered before its code is read
		// back from AppService.captchas.
		waitForToast("验证码已通过短信发送至您的手机，\n请注意查收");
		type(register, R.id.editText_dynamicpw, AppService.captchas.get(phone));
		click(register, R.id.commitButton);
		ConfirmfRegisterActivity confirm = next(register, ConfirmfRegisterActivity.class);
		type(confirm, R.id.editText_pw, "pass2024");
		type(confirm, R.id.editText_pw_re, "pass2024");
		click(confirm, R.id.registerConfirmBtn);
		waitFor("注册成功", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Confirming the success dialog is expected to log in with the new password, finish both
		// the registration and login screens, and store the token the server issued for that
		// phone.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("login after register", confirm::isFinishing);
		assertTrue(login.isFinishing());
		assertTrue(Config.isLogined);
		assertEquals(AppService.tokens.get(phone), Config.token);

		// Only the flag is cleared, so the second login must succeed with the typed password
		// alone.
		Config.isLogined = false;
		LoginActivity again = logIn(openLogin(null), phone, "pass2024");
		assertTrue(again.isFinishing());
		assertTrue(Config.isLogined);
	}

	@Test
	public void wrongPasswordIsRefusedAndTheRightOneOpensTheAskedScreen() throws Exception {
		// The argument names the screen to open after login; the asserts expect ShareActivity to
		// be started with its title.
		LoginActivity login = openLogin("ShareActivity");
		type(login, R.id.phoneNumber, "13912345678");
		type(login, R.id.editText_passWord, "abc000");
		click(login, R.id.login);
		waitForToast("密码错误，请重新输入");
		// A refused password leaves the screen open and the user logged out.
		assertFalse(login.isFinishing());
		assertFalse(Config.isLogined);

		type(login, R.id.editText_passWord, "abc888");
		((CheckBox) login.findViewById(R.id.markPassword)).setChecked(true);
		((CheckBox) login.findViewById(R.id.autoLogin)).setChecked(true);
		// With both boxes checked, a successful login is expected to keep the password and the
		// auto-login setting in Config.
		click(login, R.id.login);
		waitFor("login", login::isFinishing);
		assertTrue(Config.isLogined);
		assertEquals(AppService.tokens.get("13912345678"), Config.token);
		assertTrue(Config.isAutoLogin());
		assertEquals("abc888", Config.getPassword());
		// getNextStartedActivity returns the oldest intent not yet taken, here the one started
		// after login.
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("推荐给好友", next.getStringExtra("title"));
	}

	@Test
	public void resetPasswordFromThePersonalCentre() throws Exception {
		String phone = "15800001111";
		logIn(openLogin(null), phone, "654321");
		// Once logged in, the personal screen's login button leads to the personal centre rather
		// than to the login screen.
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		click(personal, R.id.login);
		PersonalManagerActivity centre = next(personal, PersonalManagerActivity.class);
		click(centre, R.id.setPasseword);
		ResetPasswordActivity reset = next(centre, ResetPasswordActivity.class);
		assertEquals("修改密码", text(reset, R.id.nav_title));
		type(reset, R.id.editText_tel, phone);
		click(reset, R.id.getdynamicpw);
		waitForToast("验证码已通过短信发送至您的手机，\n请注意查收");
		type(reset, R.id.editText_dynamicpw, AppService.captchas.get(phone));
		click(reset, R.id.commitButton);
		ConfirmSetPswActivity confirm = next(reset, ConfirmSetPswActivity.class);
		type(confirm, R.id.editText_pw, "777888");
		type(confirm, R.id.editText_pw_re, "777888");
		// The flag is cleared before confirming, so the later assert shows that confirming logs in
		// again with the new password.
		Config.isLogined = false;
		click(confirm, R.id.registerConfirmBtn);
		waitFor("成功重置密码", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("login with the new password", confirm::isFinishing);
		assertTrue(Config.isLogined);

		// The old password must now be refused.
		LoginActivity old = openLogin(null);
		type(old, R.id.phoneNumber, phone);
		type(old, R.id.editText_passWord, "654321");
		click(old, R.id.login);
		waitForToast("密码错误，请重新输入");
	}

	@Test
	public void forgottenServicePasswordBySmsOrCall() throws Exception {
		LoginActivity login = openLogin(null);
		click(login, R.id.forgetButton);
		ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
		type(forget, R.id.info_keyword, "1101051949");
		click(forget, R.id.smsButton);
		// The short ID number is refused at once, so the toast is read without waiting for any
		// request.
		assertEquals("您输入的身份证格式不对", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.info_keyword, "11010519491231002X");
		type(forget, R.id.psw_keyword, "135790");
		click(forget, R.id.smsButton);
		// A valid ID and password open the SMS screen with both in the message body after a fixed
		// command word; the phone button then dials the same number.
		Intent sms = shadowOf(forget).getNextStartedActivity();
		assertEquals("smsto:10086", sms.getDataString());
		assertEquals("HFMM 11010519491231002X 135790", sms.getStringExtra("sms_body"));
		click(forget, R.id.phoneButton);
		assertEquals("tel:10086", shadowOf(forget).getNextStartedActivity().getDataString());
	}

	@Test
	public void feedbackAndShareReachTheServer() throws Exception {
		SettingsActivity settings = openSettings();
		click(settings, R.id.feedback_layout);
		FeedBackActivity feedback = next(settings, FeedBackActivity.class);
		type(feedback, R.id.feedEditText, "酒店列表希望能按距离排序");
		type(feedback, R.id.contact, "13800000001");
		click(feedback, R.id.sendFeed);
		waitFor("feedback sent", feedback::isFinishing);
		// The server records feedback as contact|text.
		assertTrue(AppService.feedback.contains("13800000001|酒店列表希望能按距离排序"));

		// While logged out, the share entry opens the login screen instead; after logging in, the
		// same entry opens ShareActivity.
		click(settings, R.id.share_layout);
		next(settings, LoginActivity.class);
		logIn(openLogin(null), "13800000001", "123456");
		click(settings, R.id.share_layout);
		ShareActivity share = next(settings, ShareActivity.class);
		type(share, R.id.shareContact, "13912345678");
		type(share, R.id.shareEditText, "出差订票很方便");
		click(share, R.id.sendShareBtn);
		waitForToast("已将推荐短信发送至13912345678");
		// Shares are recorded as sender|recipient|text.
		assertTrue(AppService.shares.contains("13800000001|13912345678|出差订票很方便"));
	}

	@Test
	public void settingsEntriesUpdateAboutAndLogout() throws Exception {
		SettingsActivity settings = openSettings();
		// entries and screens pair by index: each click must start the class named at the same
		// index under com.zennorel.travel.
		int[] entries = { R.id.personalinfo, R.id.myContacts, R.id.ordersOfHotel, R.id.ordersOfAirplane, R.id.new_layout,
				R.id.login_btn_new, R.id.about_layout };
		String[] screens = { "Other.PersonalActivity", "Hotel.HotelIncreaseContacts", "Other.MyOrdersList4Hotel",
				"Other.MyOrdersList4Airplane", "Other.HelpNewActivity", "LoginActivity", "Other.AboutActivity" };
		Intent about = null;
		for (int i = 0; i < entries.length; i++) {
			click(settings, entries[i]);
			// The loop keeps the last intent, the about screen's, which is used to build
			// AboutActivity below.
			about = shadowOf(settings).getNextStartedActivity();
			assertEquals("com.zennorel.travel." + screens[i], about.getComponent().getClassName());
		}
		// After the loop isShowHelp is expected to be true; since it is static, it is cleared so
		// it does not carry into other tests.
		assertTrue(HelpNewActivity.isShowHelp);
		HelpNewActivity.isShowHelp = false;
		AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals("v1.0(Android)", text(aboutScreen, R.id.version));

		click(settings, R.id.update_layout);
		waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// The update check is expected to name the server's newer version; the negative button
		// declines it.
		assertTrue(shadowOf(update).getMessage().toString().contains("发现新版本：1.2.0"));
		update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		logIn(openLogin(null), "13912345678", "abc888");
		// Auto-login is switched on first so that the logout can be seen turning it off.
		Config.setAutoLogin(true);
		click(settings, R.id.loginout);
		// idle() runs the pending main-thread work so the confirm dialog exists before its btn_ok
		// is clicked.
		idle();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
		assertFalse(Config.isLogined);
		assertFalse(Config.isAutoLogin());
	}

	@Test
	public void personalRecordAndBankCardSavedAndShownAgain() throws Exception {
		// The controller is kept so the screen can be stopped and restarted, which is how the test
		// gets it to show the saved records.
		ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class).setup();
		PersonalActivity personal = controller.get();
		ListView list = (ListView) personal.findViewById(R.id.listViewOfPersonal);
		list.getAdapter().getView(0, null, list).findViewById(R.id.goEditButton).performClick();
		EditPersonalActivity edit = next(personal, EditPersonalActivity.class);
		type(edit, R.id.editText4name, "张三");
		type(edit, R.id.editText4gender, "男");
		type(edit, R.id.editText4birthday, "1949-12-31");
		// A 16-digit ID is refused with a toast and the edit screen stays open; the 18-digit one
		// ending in X is accepted.
		type(edit, R.id.editText4idcardID, "1101051949123100");
		type(edit, R.id.editText4phoneNo, "13800000001");
		click(edit, R.id.completeButton);
		assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		type(edit, R.id.editText4idcardID, "11010519491231002X");
		click(edit, R.id.completeButton);
		assertTrue(edit.isFinishing());

		// Cycling the screen makes it list the saved record; the same ListView object is read
		// again.
		controller.pause().stop().restart().start().resume();
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("张三", text(row, R.id.tv4Name));
		assertEquals("11010519491231002X", text(row, R.id.tv4idcardID));
		row.findViewById(R.id.addCreditCardButton).performClick();
		EditCreditCardActivity card = next(personal, EditCreditCardActivity.class);
		type(card, R.id.editText4name_, "张三");
		click(card, R.id.editText4nameOfBank_);
		ListView banks = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listviewitem);
		// Picks the bank at position 5 in the dialog's list; the card row is expected to show that
		// bank's name.
		banks.performItemClick(null, 5, 5);
		// This number differs from the accepted one only in its last digit, and it is refused.
		type(card, R.id.editText4ID_, "6225880137706869");
		click(card, R.id.completeButton);
		assertEquals("请输入正确的银行卡号码", ShadowToast.getTextOfLatestToast());
		type(card, R.id.editText4ID_, "6225880137706868");
		click(card, R.id.completeButton);
		assertTrue(card.isFinishing());

		controller.pause().stop().restart().start().resume();
		// Two rows are expected: the personal record and the bank card.
		assertEquals(2, list.getAdapter().getCount());
		row = list.getAdapter().getView(1, null, list);
		assertEquals("6225880137706868", text(row, R.id.tv4ID));
		assertEquals("招商银行", text(row, R.id.tv4NameOfBank));
	}

	@Test
	public void contactAddedAndListed() throws Exception {
		SettingsActivity settings = openSettings();
		click(settings, R.id.myContacts);
		Intent intent = shadowOf(settings).getNextStartedActivity();
		// Built from the intent that Settings started, with the controller kept for the later
		// restart.
		ActivityController<HotelIncreaseContacts> controller = Robolectric.buildActivity(HotelIncreaseContacts.class, intent).setup();
		HotelIncreaseContacts contacts = controller.get();
		final ListView list = (ListView) contacts.findViewById(R.id.hotel_add_contacts_listview);
		// The contacts list gets its adapter only after a wait, so the test waits for it before
		// clicking add.
		waitFor("contacts listed", () -> list.getAdapter() != null);
		click(contacts, R.id.hotel_contacts_add_btn);
		HotelContactsInfoWrite write = next(contacts, HotelContactsInfoWrite.class);
		type(write, R.id.hotel_contacts_name, "李四");
		// A 16-digit ID is refused with a toast; the 18-digit one is accepted.
		type(write, R.id.hotel_contacts_number, "4403041990010100");
		click(write, R.id.hotel_contacts_complete);
		assertEquals("身份证号不正确", ShadowToast.getTextOfLatestToast());
		type(write, R.id.hotel_contacts_number, "440304199001010011");
		click(write, R.id.hotel_contacts_complete);
		assertTrue(write.isFinishing());

		controller.pause().stop().restart().start().resume();
		// Polls until some row shows both the name and the ID number; the loop also copes with a
		// null adapter while the list reloads.
		waitFor("李四 listed", () -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if ("李四".equals(text(row, R.id.travel_add_contacts_name))
						&& "440304199001010011".equals(text(row, R.id.travel_add_contacts_number))) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void aMalformedPhoneNumberIsRefusedBeforeAnyRequest() throws Exception {
		LoginActivity login = openLogin(null);
		click(login, R.id.login);
		// An empty phone field is refused with a toast before anything is sent.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		click(login, R.id.nav_custom_btn);
		RegisterActivity register = next(login, RegisterActivity.class);
		// Takes the server's request count before the checks; it must be unchanged at the end.
		int requests = StubSupport.server().log.size();
		type(register, R.id.editText_tel, "1380000");
		click(register, R.id.getdynamicpw);
		assertEquals("您输入的手机号码格式不对", ShadowToast.getTextOfLatestToast());
		type(register, R.id.editText_tel, "");
		click(register, R.id.commitButton);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		assertEquals(requests, StubSupport.server().log.size());
		// No captcha was issued for the malformed number.
		assertNull(AppService.captchas.get("1380000"));
	}

	// --- the app's own ways in ---

	/** SettingsActivity as home's settings tile starts it. */
	static SettingsActivity openSettings() {
		// setup() runs create, start and resume with this intent, so the title extra is present
		// from onCreate on.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
		intent.putExtra("title", "更多");
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}
}
