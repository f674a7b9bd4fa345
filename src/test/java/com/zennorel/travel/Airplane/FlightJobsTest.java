/*
 * Robolectric tests that drive the flight booking screens end to end against the stub server that
 * StubSupport.useStubServer installs before each test. The helpers chain into one path. bookingTab
 * builds the booking tab, pickCity and pickDay fill the search form, and search builds the flight
 * list from the intent the app starts. orderForm goes on through the fare pager to the payment
 * form, and choosePassengers feeds chosen contacts back through a parceled result. next() is the
 * hand-off between screens: each step clicks, then takes the application's next started activity.
 * Expected flight numbers come from FlightService.Schedule and are compared as sets with the rows
 * each list shows.
 */
package com.zennorel.travel.Airplane;

import static com.zennorel.travel.StubSupport.idle;
import static com.zennorel.travel.StubSupport.text;
import static com.zennorel.travel.StubSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorel.android.view.CalendarView;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.data.Day;
import com.zennorel.data.OperatingLog;
import com.zennorel.data.Order;
import com.zennorel.data.ctrip.PaymentParams;
import com.zennorel.data.ctrip.flight.FlightSearchRS.DomesticFlightRoute.DomesticFlightData;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.stub.FlightService;
import com.zennorel.travel.AirPlaneOrderListActivity;
import com.zennorel.travel.Hotel.HotelIncreaseContacts;
import com.zennorel.travel.PayActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.StubSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Flights, part 1: search, fares, passengers, order and payment page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FlightJobsTest {

	/** Records what a WebView is asked to post (the platform's WebView does not load pages here). */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		/**
		 * Static, so a test can read what was posted without reaching the shadow instance; the
		 * values outlive each screen and each test until they are overwritten.
		 */
		static String url;
		static byte[] data;

		/**
		 * Replaces postUrl so nothing is loaded: only the address and the raw body are kept for
		 * the payment test to read.
		 */
		@Implementation
		protected void postUrl(String u, byte[] d) {
			url = u;
			data = d;
		}
	}

	/**
	 * Runs before every test, so each screen built afterwards talks to the stub server.
	 */
	@Before
	public void setUp() throws Exception {
		StubSupport.useStubServer();
	}

	/** The next screen the app starts, waiting for background replies. */
	static Intent next() throws Exception {
		// A one-element array lets the anonymous Callable pass the intent out, since a captured
		// local must stay final.
		final Intent[] got = new Intent[1];
		// waitFor polls until the callable returns true. getNextStartedActivity removes the intent
		// it returns, so each call to next() takes exactly one started screen; a screen left
		// untaken would be returned by a later call.
		waitFor("the next screen", new Callable<Boolean>() {
			public Boolean call() {
				got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return got[0] != null;
			}
		});
		return got[0];
	}

	/**
	 * The picker screen is never built: after checking that the field asked for
	 * SelectCityAcitvity, the city is handed straight to the static listener with the intent's
	 * "select" extra, or 0 if it is absent.
	 */
	static void pickCity(Activity screen, int field, String city) throws Exception {
		screen.findViewById(field).performClick();
		Intent picker = next();
		assertEquals(SelectCityAcitvity.class.getName(), picker.getComponent().getClassName());
		SelectCityAcitvity.getCityListener().theCity(city, picker.getIntExtra("select", 0));
	}

	/** The booking tab of the flight tile, as home opens it. */
	static FlightSelectActivity bookingTab() {
		// The title extra is the one home puts on the intent.
		TabActivity tab = Robolectric.buildActivity(TabActivity4Airplane.class,
				new Intent().putExtra("title", "飞机票预订")).setup().get();
		// The tab host's shadow finds the spec by tag and the spec's shadow gives its content
		// intent. The booking activity is then built by hand from that intent.
		Intent content = shadowOf(shadowOf(tab.getTabHost()).getSpecByTag("selectingFlight")).getContentAsIntent();
		return Robolectric.buildActivity(FlightSelectActivity.class, content).setup().get();
	}

	/** Picks a day in the DateDialog the screen just opened. */
	static void pickDay(Calendar c) {
		// Takes whichever dialog was shown last, so this must follow the click that opened the
		// date dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		CalendarView grid = (CalendarView) dialog.findViewById(R.id.CalendarView);
		// button2 is pressed at most once when the shown month differs from the target's. The
		// offsets used here, 0 to 2 days, ask for no more than one such press.
		if (grid.getCalendar().get(Calendar.MONTH) != c.get(Calendar.MONTH)) {
			dialog.findViewById(R.id.button2).performClick();
		}
		// Null items are skipped. The first cell whose day of month matches is clicked; if none
		// matches, nothing is picked and no error is raised.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Day d = (Day) grid.getAdapter().getItem(i);
			if (d != null && d.dayOfMonth == c.get(Calendar.DAY_OF_MONTH)) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
	}

	/**
	 * Starts each search from a fresh booking tab. The departure date is left as the form sets it,
	 * which the tests expect to be today.
	 */
	static FlightListActivity search(String from, String to, boolean roundTrip) throws Exception {
		FlightSelectActivity select = bookingTab();
		pickCity(select, R.id.startCity, from);
		pickCity(select, R.id.endCity, to);
		// Round trip: comeAndGo switches the form, then the return date is picked two days ahead,
		// so the list's back leg uses day(2).
		if (roundTrip) {
			select.findViewById(R.id.comeAndGo).performClick();
			select.findViewById(R.id.endDate).performClick();
			pickDay(day(2));
		}
		select.findViewById(R.id.select_button).performClick();
		// The search is answered in the background, so next() waits for the list intent; a null
		// intent means no list was opened.
		Intent list = next();
		assertNotNull("no flight list for " + from + "-" + to, list);
		return Robolectric.buildActivity(FlightListActivity.class, list).setup().get();
	}

	/**
	 * Calendar.add rolls over months and years, so for example 31 January plus 1 gives 1 February.
	 */
	static Calendar day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, fromToday);
		return c;
	}

	/** The flight numbers the stand-in's schedule flies between two cities on a day. */
	static Set<String> scheduled(String from, String to, Calendar day) throws Exception {
		Set<String> numbers = new HashSet<String>();
		// f[1] of each schedule row is the flight number; cities here are codes such as BJS, not
		// the names typed into the form.
		for (String[] f : new FlightService.Schedule().between(from, to, day)) {
			numbers.add(f[1]);
		}
		return numbers;
	}

	/**
	 * The cast of each adapter item is unchecked.
	 */
	@SuppressWarnings("unchecked")
	static List<DomesticFlightData> rows(FlightListActivity list) {
		ListView view = (ListView) list.findViewById(R.id.flightListView);
		List<DomesticFlightData> rows = new ArrayList<DomesticFlightData>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// Each adapter item is an ArrayList of DomesticFlightData, and only its element 0 is
			// taken, so each row yields one entry.
			rows.add(((ArrayList<DomesticFlightData>) view.getAdapter().getItem(i)).get(0));
		}
		return rows;
	}

	/**
	 * A set, so row order and repeated flight numbers play no part in the comparisons.
	 */
	static Set<String> numbers(List<DomesticFlightData> rows) {
		Set<String> numbers = new HashSet<String>();
		for (DomesticFlightData d : rows) {
			numbers.add(d.Flight);
		}
		return numbers;
	}

	@Test
	public void oneWayAndRoundTripSearchesListTheStandInsFlightsForThoseDates() throws Exception {
		// The pattern the list uses in its dayTime field.
		SimpleDateFormat shown = new SimpleDateFormat("MM月dd日");
		final FlightListActivity oneWay = search("北京", "上海", false);
		assertEquals("北京-上海", text(oneWay, R.id.cityToCity));
		assertEquals(shown.format(day(0).getTime()), text(oneWay, R.id.dayTime));
		// Set equality: the list shows every scheduled flight for today and no other.
		assertEquals(scheduled("BJS", "SHA", day(0)), numbers(rows(oneWay)));
		// The search must also have written an operating log with the two city names; one matching
		// entry among those getLogSeverlet(2) returns is enough.
		boolean logged = false;
		for (OperatingLog log : DataBaseManager.getDbManager(oneWay).getLogSeverlet(2)) {
			logged |= "北京".equals(log.getBeginPoint()) && "上海".equals(log.getEndPoint());
		}
		assertTrue(logged);

		// the day after (37302 again)
		oneWay.findViewById(R.id.down).performClick();
		// The next day's flights are fetched in the background, so the test polls the date field
		// before reading the rows.
		waitFor("the day after", new Callable<Boolean>() {
			public Boolean call() {
				return text(oneWay, R.id.dayTime).equals(new SimpleDateFormat("MM月dd日").format(day(1).getTime()));
			}
		});
		assertEquals(shown.format(day(1).getTime()), text(oneWay, R.id.dayTime));
		assertEquals(scheduled("BJS", "SHA", day(1)), numbers(rows(oneWay)));
		// DepartTime begins with yyyy-MM-dd, so a prefix check ties the first row to tomorrow.
		assertTrue(rows(oneWay).get(0).DepartTime.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(day(1).getTime())));

		// round trip, leaving today and coming back the day after tomorrow
		FlightListActivity roundTrip = search("郑州", "成都", true);
		// goButton is visible only in the round-trip list.
		assertEquals(View.VISIBLE, roundTrip.findViewById(R.id.goButton).getVisibility());
		assertEquals(scheduled("CGO", "CTU", day(0)), numbers(rows(roundTrip)));
		// Switches to the return leg: the date shows day(2) and the rows start from CTU.
		roundTrip.findViewById(R.id.back).performClick();
		assertEquals(shown.format(day(2).getTime()), text(roundTrip, R.id.dayTime));
		List<DomesticFlightData> back = rows(roundTrip);
		assertEquals(scheduled("CTU", "CGO", day(2)), numbers(back));
		assertEquals("CTU", back.get(0).DepartCityCode);
	}

	@Test
	public void listSortsByTimeClassAndPrice() throws Exception {
		FlightListActivity list = search("北京", "深圳", false);
		// first press of a header sorts ascending, the second descending
		list.findViewById(R.id.flightTime).performClick();
		List<DomesticFlightData> rows = rows(list);
		for (int i = 1; i < rows.size(); i++) {
			assertTrue(rows.get(i - 1).ArriveTime.compareTo(rows.get(i).ArriveTime) <= 0);
		}
		// Two presses on the price header give descending Price.
		list.findViewById(R.id.flightPrice).performClick();
		list.findViewById(R.id.flightPrice).performClick();
		rows = rows(list);
		for (int i = 1; i < rows.size(); i++) {
			assertTrue(rows.get(i - 1).Price >= rows.get(i).Price);
		}
		// One press on flightState gives ascending FlightClass.
		list.findViewById(R.id.flightState).performClick();
		rows = rows(list);
		for (int i = 1; i < rows.size(); i++) {
			assertTrue(rows.get(i - 1).FlightClass.compareTo(rows.get(i).FlightClass) <= 0);
		}
	}

	/** From the list (today or the day after) to the order form: a flight's fares, the first fare booked. */
	static FlightPaymentActivity orderForm(String from, String to, boolean tomorrow) throws Exception {
		final FlightListActivity list = search(from, to, false);
		// The day change is fetched in the background, so the helper waits until the date field
		// shows tomorrow before choosing a flight.
		if (tomorrow) {
			list.findViewById(R.id.down).performClick();
			waitFor("the day after", new Callable<Boolean>() {
				public Boolean call() {
					return text(list, R.id.dayTime).equals(new SimpleDateFormat("MM月dd日").format(day(1).getTime()));
				}
			});
		}
		ListView view = (ListView) list.findViewById(R.id.flightListView);
		// The first row is booked.
		view.performItemClick(view, 0, 0);
		FlightBookingActivity fares = Robolectric.buildActivity(FlightBookingActivity.class, next()).setup().get();
		ViewPager pager = (ViewPager) fares.findViewById(R.id.viewpager);
		// One pager page per fare held in the static FlightBookingActivity.flightDatas.
		assertEquals(FlightBookingActivity.flightDatas.size(), pager.getAdapter().getCount());
		// instantiateItem builds page 0 directly, so its button can be clicked without laying out
		// the pager.
		View page = (View) pager.getAdapter().instantiateItem(pager, 0);
		page.findViewById(R.id.onlineBooking).performClick();
		final FlightPaymentActivity form = Robolectric.buildActivity(FlightPaymentActivity.class, next()).setup().get();
		// the user id (37101) arrives before pay can send anything
		waitFor("the user id", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The stub server's request log is searched for the request name.
				return StubSupport.server().log.toString().contains("OTA_UserUniqueID");
			}
		});
		// A short sleep and idle() give the work following that reply time to finish and run its
		// main-thread tasks before the form is returned.
		Thread.sleep(300);
		idle();
		return form;
	}

	/** Picks the named frequent contacts as passengers, as HotelIncreaseContacts hands them back. */
	static void choosePassengers(FlightPaymentActivity form, String... cardIds) throws Exception {
		// Empties the contacts table, then stores one contact per card id. names has three
		// entries, so at most three card ids can be passed, and the i-th id gets the i-th name.
		DBSelectControl contacts = DBSelectControl.getDBSelectControl(form);
		contacts.resetContacts();
		String[] names = { "张伟", "李娜", "王芳" };
		for (int i = 0; i < cardIds.length; i++) {
			ContentValues v = new ContentValues();
			v.put("cardid", cardIds[i]);
			v.put("name", names[i]);
			v.put("checkbox", "1");
			v.put("papers", "身份证");
			contacts.addContacts(v);
		}
		// The passengers field opens the contact picker, which is built from the intent next()
		// returns.
		form.findViewById(R.id.passengers).performClick();
		final Intent pick = next();
		final HotelIncreaseContacts picker = Robolectric.buildActivity(HotelIncreaseContacts.class, pick).setup().get();
		final ListView view = (ListView) picker.findViewById(R.id.hotel_add_contacts_listview);
		// The picker fills its list in the background, so the loop below waits for at least one
		// row.
		waitFor("contacts", new Callable<Boolean>() {
			public Boolean call() {
				return view.getAdapter() != null && view.getAdapter().getCount() > 0;
			}
		});
		// getView builds each row fresh; the checkbox is clicked on every row whose shown card id
		// is one of those asked for.
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			View row = view.getAdapter().getView(i, null, view);
			String cardId = ((TextView) row.findViewById(R.id.travel_add_contacts_number)).getText().toString();
			for (String wanted : cardIds) {
				if (wanted.equals(cardId)) {
					row.findViewById(R.id.travel_add_contacts_checkbox).performClick();
				}
			}
		}
		// The complete button sets the picker's result.
		picker.findViewById(R.id.hotel_contacts_complete).performClick();
		// the result crosses to the form as Android hands it over, through a parcel
		Parcel p = Parcel.obtain();
		shadowOf(picker).getResultIntent().writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent result = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		// The form gets the parcelled copy together with the original request intent, as its own
		// onActivityResult would receive them.
		shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), result);
	}

	static void contact(FlightPaymentActivity form, String name, String phone) {
		((EditText) form.findViewById(R.id.linkman)).setText(name);
		((EditText) form.findViewById(R.id.phone)).setText(phone);
	}

	@Test
	@Config(shadows = PostingWebView.class)
	public void orderForTwoPassengersIsStoredWithTheServersIdAndPosted() throws Exception {
		// Today's first Shanghai–Shenzhen flight and its first fare.
		FlightPaymentActivity form = orderForm("上海", "深圳", false);
		choosePassengers(form, "410105199001011233", "510107198512124565");
		// One child view per chosen passenger.
		assertEquals(2, ((android.widget.LinearLayout) form.findViewById(R.id.passengers)).getChildCount());
		contact(form, "张伟", "13912345678");
		DomesticFlightData fare = FlightPaymentActivity.flightData;
		// Per-head cost is fare plus tax plus oil fee; for example 1000 + 50 + 20 = 1070, so two
		// passengers show "¥ 2140".
		int perHead = fare.Price + fare.AdultTax + fare.AdultOilFee;
		assertEquals("¥ " + 2 * perHead, text(form, R.id.total));
		// insurance (20 a passenger) switched on
		form.findViewById(R.id.insure).performClick();
		// With insurance the total is shown as a float, so 2140 + 40 is expected as "¥ 2180.0",
		// the form Float.toString gives.
		assertEquals("¥ " + (float) (2 * perHead + 40), text(form, R.id.total));
		form.findViewById(R.id.pay).performClick();
		Intent pay = next();
		assertNotNull("no payment screen: " + ShadowToast.getTextOfLatestToast(), pay);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		PaymentParams params = (PaymentParams) pay.getSerializableExtra("params");
		// The order id comes from the server's reply: ten digits.
		assertTrue(params.orderID.matches("[0-9]{10}"));
		assertTrue(pay.getStringExtra("url").contains("/Flight/mobilepayentry.aspx"));

		Order stored = null;
		// Searches the orders getOrder(1) returns for the paid order's id; stored stays null if it
		// is absent.
		for (Order o : DataBaseManager.getDbManager(form).getOrder(1)) {
			if (o.orderId.equals(params.orderID)) {
				stored = o;
			}
		}
		assertNotNull(stored);
		assertEquals(2, stored.count);
		// The stored price keeps a leading space and the float form, for example " 2180.0".
		assertEquals(" " + (float) (2 * perHead + 40), stored.price);
		// Each passenger is written into the description as name-cardid followed by %.
		assertTrue(stored.description.contains("张伟-410105199001011233%"));
		assertTrue(stored.description.contains("李娜-510107198512124565%"));
		assertEquals("张伟-13912345678", stored.getDescription().get("linkman"));

		// Cleared so the checks below see what this PayActivity posted, not a value left from
		// earlier.
		PostingWebView.url = null;
		Robolectric.buildActivity(PayActivity.class, pay).setup();
		// The posted body is decoded as GB2312 and must begin with the order id and order type 1.
		assertTrue(new String(PostingWebView.data, "GB2312").startsWith("OrderID=" + params.orderID + "&OrderType=1&"));
		// the page comes from the stand-in (the server setting) and shows the order
		assertTrue(PostingWebView.url, PostingWebView.url.startsWith(StubSupport.server().url() + "/Flight/mobilepayentry.aspx?"));
		// Posts the recorded body to the recorded address over HTTP and reads the page as UTF-8,
		// so the check covers what the server builds from that body.
		java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(PostingWebView.url).openConnection();
		page.setDoOutput(true);
		page.getOutputStream().write(PostingWebView.data);
		String shown = new String(page.getInputStream().readAllBytes(), "UTF-8");
		assertTrue(shown, shown.contains("订单号：" + params.orderID) && shown.contains("乘机人数：2"));
	}

	@Test
	public void aRouteWithNoFlightsOpensNoList() throws Exception {
		// A route with no flights gets a toast, which is waited for since the search runs in the
		// background, and no next screen.
		FlightSelectActivity select = bookingTab();
		pickCity(select, R.id.startCity, "深圳");
		pickCity(select, R.id.endCity, "广州");
		select.findViewById(R.id.select_button).performClick();
		StubSupport.waitForToast("没有查询到相关票务信息，请重新设置");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void sameCityTwiceAndABadIdNumberAreRefused() throws Exception {
		FlightSelectActivity select = bookingTab();
		pickCity(select, R.id.startCity, "广州");
		pickCity(select, R.id.endCity, "广州");
		select.findViewById(R.id.select_button).performClick();
		// The same-city check answers at once, with no wait.
		assertEquals("出发城市与到达城市不能相同", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		FlightPaymentActivity form = orderForm("广州", "成都", false);
		// This card id is refused; the toast names 张伟 because choosePassengers gives the first id
		// the first name.
		choosePassengers(form, "991234199001011234");
		contact(form, "王芳", "13800000000");
		// The length of the order list's string form before paying; an equal length afterwards
		// shows that no order was added.
		int orders = String.valueOf(DataBaseManager.getDbManager(form).getOrder(1)).length();
		form.findViewById(R.id.pay).performClick();
		waitFor("the id number refused", new Callable<Boolean>() {
			public Boolean call() {
				return String.valueOf(ShadowToast.getTextOfLatestToast()).contains("证件号码有误");
			}
		});
		assertEquals("张伟证件号码有误", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, String.valueOf(DataBaseManager.getDbManager(form).getOrder(1)).length());
		// The form stays open after the refusal.
		assertFalse(form.isFinishing());
	}

	@Test
	public void screensNothingOpensWork() throws Exception {
		// The web booking screen: the start city is preset, only the destination is picked, and
		// the destination's pinyin is shown.
		BookingAirPlane web = Robolectric.buildActivity(BookingAirPlane.class).setup().get();
		pickCity(web, R.id.set_monitor_endcity, "深圳");
		assertEquals("郑州", text(web, R.id.startStationTextView));
		assertEquals("深圳", text(web, R.id.endStationTextView));
		assertEquals("shenzhen", text(web, R.id.pinyin2));
		web.findViewById(R.id.commit).performClick();
		// The search page is the first child of showFunction; its last loaded URL carries both
		// cities.
		WebView page = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.showFunction)).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.contains("queryFlight.do?cfromCity=郑州&ctoCity=深圳&"));

		// With nothing stored, the notification and order lists show their tellNull view.
		Activity notes = Robolectric.buildActivity(AirplaneNotificationActivity.class).setup().get();
		assertEquals(View.VISIBLE, notes.findViewById(R.id.tellNull).getVisibility());
		Activity orders = Robolectric.buildActivity(AirPlaneOrderListActivity.class).setup().get();
		assertEquals(View.VISIBLE, orders.findViewById(R.id.tellNull).getVisibility());
		// These two screens only have to open without finishing.
		assertFalse(Robolectric.buildActivity(BillActivity.class).setup().get().isFinishing());
		assertFalse(Robolectric.buildActivity(IdentityMessageActivity.class).setup().get().isFinishing());
	}
}
