/*
 * Robolectric tests for flight status lookups, followed flights, the user's flight orders and the
 * travel reminder service, all run against the stub server. Helpers from FlightJobsTest carry the
 * screen hand-offs: next, pickCity, pickDay, day, orderForm, choosePassengers and search.
 * statusTab builds the status tab the same way the booking tab is built. Expected values come from
 * FlightService.Schedule rows, where index 1 is compared with the flight number, 5 with the
 * departure time, and 7 marks the days flown. Followed flights and orders are stored in the app
 * database through DataBaseManager and read back by later screens in the same test.
 */
package com.zennorel.travel.Airplane;

import static com.zennorel.travel.Airplane.FlightJobsTest.day;
import static com.zennorel.travel.Airplane.FlightJobsTest.next;
import static com.zennorel.travel.Airplane.FlightJobsTest.pickCity;
import static com.zennorel.travel.Airplane.FlightJobsTest.pickDay;
import static com.zennorel.travel.StubSupport.idle;
import static com.zennorel.travel.StubSupport.text;
import static com.zennorel.travel.StubSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorel.data.Flight;
import com.zennorel.data.Order;
import com.zennorel.data.ctrip.PaymentParams;
import com.zennorel.data.ctrip.flight.FlightSearchRS.DomesticFlightRoute.DomesticFlightData;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.stub.FlightService;
import com.zennorel.travel.Other.MyOrderActivity;
import com.zennorel.travel.Other.MyOrdersList4Airplane;
import com.zennorel.travel.Other.SettingsActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.StubSupport;
import com.zennorel.travel.TravelRemindService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Flights, part 2: flight status, followed flights, my flight orders, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusJobsTest {

	/**
	 * Every test starts against the stub server.
	 */
	@Before
	public void setUp() throws Exception {
		StubSupport.useStubServer();
	}

	/** The status tab of the flight tile, as home opens it. */
	static MyFlightListActivity statusTab() {
		TabActivity tab = Robolectric.buildActivity(TabActivity4Airplane.class,
				new Intent().putExtra("title", "飞机票预订")).setup().get();
		// The same tab host as the booking tab, taken by the "myFlightList" tag.
		Intent content = shadowOf(shadowOf(tab.getTabHost()).getSpecByTag("myFlightList")).getContentAsIntent();
		return Robolectric.buildActivity(MyFlightListActivity.class, content).setup().get();
	}

	/** The first flight of the stand-in's schedule between two cities that flies every day. */
	static String[] daily(String from, String to) throws Exception {
		// Reads today's schedule and returns the first row whose f[7] is "1234567". If there is
		// none, an AssertionError naming the route fails the test.
		for (String[] f : new FlightService.Schedule().between(from, to, day(0))) {
			if ("1234567".equals(f[7])) {
				return f;
			}
		}
		throw new AssertionError("no daily flight " + from + "-" + to);
	}

	/** The details screen follows the flight it shows. */
	static void follow(final DisplayAFlightActivity details, String number) throws Exception {
		// A non-empty status field means the status reply has arrived; only then are the name
		// checked and the follow button pressed, whose text must switch to 取消关注.
		waitFor("the flight's status", new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) details.findViewById(R.id.status)).getText().length() > 0;
			}
		});
		assertEquals(number, text(details, R.id.name));
		details.findViewById(R.id.concernedButton).performClick();
		assertEquals("取消关注", text(details, R.id.concernedButton));
	}

	@Test
	public void flightsFoundByNumberAndByRouteOnTwoDatesAreFollowedAndListed() throws Exception {
		SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
		String[] byNumber = daily("SHA", "CAN");
		String[] byRoute = daily("CGO", "BJS");

		// by number, tomorrow (37555)
		MyFlightListActivity status = statusTab();
		// addFlight opens the lookup form used by both searches below.
		status.findViewById(R.id.addFlight).performClick();
		((EditText) status.findViewById(R.id.edit_name)).setText(byNumber[1]);
		status.findViewById(R.id.edit_date).performClick();
		pickDay(day(1));
		// SimpleDateFormat.parse reads from the start of the text and ignores what follows, so
		// only the date part of the field is compared.
		assertEquals(ymd.format(day(1).getTime()), ymd.format(ymd.parse(text(status, R.id.edit_date))));
		status.findViewById(R.id.buttonOfCommit).performClick();
		DisplayAFlightActivity details = Robolectric.buildActivity(DisplayAFlightActivity.class, next()).setup().get();
		follow(details, byNumber[1]);
		// f[5] is the scheduled departure time the details screen must show.
		assertEquals(byNumber[5], text(details, R.id.timeOfDepTime));

		// by route, the day after (37556)
		status.findViewById(R.id.buttonOfselectAirplane).performClick();
		// Advances the main looper 500 ms so tasks the switch to route search posts with a delay
		// have run before visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, status.findViewById(R.id.selectAirplane).getVisibility());
		pickCity(status, R.id.editOfStart, "郑州");
		pickCity(status, R.id.editOfEnd, "北京");
		status.findViewById(R.id.edit_date).performClick();
		pickDay(day(2));
		status.findViewById(R.id.buttonOfCommit).performClick();
		Intent routeIntent = next();
		// The route intent carries the start city by name, not by code.
		assertEquals("郑州", routeIntent.getStringExtra("start"));
		final AirplaneListActivity routes = Robolectric.buildActivity(AirplaneListActivity.class, routeIntent).setup().get();
		final ListView list = (ListView) routes.findViewById(R.id.listViewOfairplane);
		// The route list is filled in the background; a non-null adapter means it has arrived.
		waitFor("flights of the route", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// The list holds exactly as many rows as the schedule has for that day.
		List<String[]> scheduled = new FlightService.Schedule().between("CGO", "BJS", day(2));
		assertEquals(scheduled.size(), list.getAdapter().getCount());
		int row = 0;
		// Finds the chosen flight's position in schedule order, which the list is expected to
		// share; the last match wins, and row stays 0 if none matches.
		for (int i = 0; i < scheduled.size(); i++) {
			if (scheduled.get(i)[1].equals(byRoute[1])) {
				row = i;
			}
		}
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) list.getAdapter().getItem(row);
		assertEquals(byRoute[1], item.get("name"));
		// depTime joins the date and the schedule time with one space, for example day(2)'s date
		// followed by " " and f[5].
		assertEquals(ymd.format(day(2).getTime()) + " " + byRoute[5], item.get("depTime"));
		list.performItemClick(list, row, row);
		details = Robolectric.buildActivity(DisplayAFlightActivity.class, next()).setup().get();
		follow(details, byRoute[1]);

		// the followed list, with each flight's times
		MyFlightListActivity followed = statusTab();
		ListView rows = (ListView) followed.findViewById(R.id.listViewOfairplane);
		boolean seenNumber = false, seenRoute = false;
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> r = (HashMap<String, Object>) rows.getAdapter().getItem(i);
			if (byNumber[1].equals(r.get("name"))) {
				seenNumber = true;
				assertEquals(byNumber[5], r.get("timeOfDepTime"));
				assertEquals("上海", r.get("start"));
			}
			if (byRoute[1].equals(r.get("name"))) {
				seenRoute = true;
				assertEquals(byRoute[5], r.get("timeOfDepTime"));
				// Arrival times are shown as HH:mm.
				assertTrue(((String) r.get("timeOfArrTime")).matches("[0-9]{2}:[0-9]{2}"));
			}
		}
		assertTrue(seenNumber && seenRoute);
		// A followed flight is found by its number together with its full departure text, date
		// then time, and must be marked for reminding.
		Flight stored = DataBaseManager.getDbManager(followed).getFlight(byNumber[1], ymd.format(day(1).getTime()) + " " + byNumber[5]);
		assertNotNull(stored);
		assertTrue(stored.isRemind());
	}

	@Test
	public void myFlightOrderIsListedAndCancelledOnTheStandIn() throws Exception {
		// an order for tomorrow, placed through the order form
		FlightPaymentActivity form = FlightJobsTest.orderForm("深圳", "郑州", true);
		final String flight = FlightPaymentActivity.flightData.Flight;
		// Seats left before ordering, compared with the count after the cancellation.
		final int seats = FlightPaymentActivity.flightData.Quantity;
		FlightJobsTest.choosePassengers(form, "110101197803057895");
		FlightJobsTest.contact(form, "李娜", "13700000000");
		form.findViewById(R.id.pay).performClick();
		// The intent taken here is the payment screen's; its params give the order id.
		String orderId = ((PaymentParams) next().getSerializableExtra("params")).orderID;

		// Settings -> MyOrdersList4Airplane: the stored orders, then the user id and the server's list
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.ordersOfAirplane).performClick();
		final MyOrdersList4Airplane orders = Robolectric.buildActivity(MyOrdersList4Airplane.class, next()).setup().get();
		// The list is final only after the server's order list request, so the test waits for it
		// in the request log.
		waitFor("the order list", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return StubSupport.server().log.toString().contains("OTA_FltOrderList");
			}
		});
		ListView list = (ListView) orders.findViewById(R.id.listViewOfOrders4Airplane);
		// Stays -1 if the new order is missing, which the next assertion catches.
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((Order) list.getAdapter().getItem(i)).orderId.equals(orderId)) {
				row = i;
			}
		}
		assertTrue(row >= 0);
		View item = list.getAdapter().getView(row, null, list);
		assertEquals(orderId, ((TextView) item.findViewById(R.id.orderId)).getText().toString());
		// A new order shows as unpaid.
		assertEquals("未支付", ((TextView) item.findViewById(R.id.status)).getText().toString());
		list.performItemClick(item, row, row);
		MyOrderActivity details = Robolectric.buildActivity(MyOrderActivity.class, next()).setup().get();
		assertEquals(orderId, text(details, R.id.orderID));
		assertEquals(flight, text(details, R.id.flightNumber));
		assertEquals("13700000000", text(details, R.id.phone));
		assertEquals(1, ((android.widget.LinearLayout) details.findViewById(R.id.passengers)).getChildCount());

		// a long press on a future order cancels it on the stand-in (37304), then deletes it
		final int count = list.getAdapter().getCount();
		// The long-click listener is called directly; ok_btn in the dialog it opens confirms the
		// cancellation.
		list.getOnItemLongClickListener().onItemLongClick(list, item, row, row);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		waitFor("删除成功！", new Callable<Boolean>() {
			public Boolean call() {
				return "删除成功！".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(count - 1, list.getAdapter().getCount());
		assertTrue(StubSupport.server().log.toString().contains("OTA_FltCancelOrder"));
		// the stand-in gave the seats back
		final FlightListActivity again = FlightJobsTest.search("深圳", "郑州", false);
		again.findViewById(R.id.down).performClick();
		waitFor("the day after", new Callable<Boolean>() {
			public Boolean call() {
				return FlightJobsTest.rows(again).get(0).DepartTime.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(day(1).getTime()));
			}
		});
		// The cancelled flight's seat count is back to what it was before ordering.
		for (DomesticFlightData d : FlightJobsTest.rows(again)) {
			if (d.Flight.equals(flight)) {
				assertEquals(seats, d.Quantity);
			}
		}
	}

	@Test
	@Config(instrumentedPackages = "com.zennorel.travel.TravelRemindService")
	public void reminderIsPostedTwelveHoursBeforeDeparture() throws Exception {
		// a followed flight leaving tomorrow
		String[] f = daily("BJS", "CTU");
		// Departure is tomorrow at the flight's scheduled time; arrival is given the same text.
		String depTime = new SimpleDateFormat("yyyy-MM-dd").format(day(1).getTime()) + " " + f[5];
		Flight followed = new Flight();
		followed.setName(f[1]);
		followed.setDepTime(depTime);
		followed.setArrTime(depTime);
		followed.setStart("北京");
		followed.setEnd("成都");
		followed.setStatus("计划");
		Context app = RuntimeEnvironment.getApplication();
		DataBaseManager.getDbManager(app).insertFlight(followed);
		// and a second one at the same time, with a reminder of its own
		followed.setName("XX0001");
		DataBaseManager.getDbManager(app).insertFlight(followed);

		// the service's clock: 14.5 hours before departure, then hour by hour
		long departure = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(depTime).getTime();
		// The clock starts 14 h 30 min before departure. Each one-hour idle below moves it on, so
		// no reminder appears at 13.5 h, and both appear at 12.5 h, one per followed flight.
		SystemClock.setCurrentTimeMillis(departure - 14 * 3600000L - 1800000L);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The service is only created, not started; the notifications it posts are then read from
		// the NotificationManager shadow.
		Robolectric.buildService(TravelRemindService.class).create();
		idle();
		assertEquals(0, shadowOf(manager).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		assertEquals(0, shadowOf(manager).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		assertEquals(2, shadowOf(manager).size());
		// Which notification comes first is not fixed, so the one whose title carries the flight
		// number is chosen.
		Notification note = shadowOf(manager).getAllNotifications().get(0);
		if (!String.valueOf(note.extras.get(Notification.EXTRA_TITLE)).contains(f[1])) {
			note = shadowOf(manager).getAllNotifications().get(1);
		}
		assertTrue(String.valueOf(note.extras.get(Notification.EXTRA_TITLE)).contains(f[1]));
		// After cancelling, an hour passes with no reminder posted again.
		manager.cancelAll();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		assertEquals(0, shadowOf(manager).size());

		// the notification opens the flight's details
		Intent open = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(DisplayAFlightActivity.class.getName(), open.getComponent().getClassName());
		DisplayAFlightActivity details = Robolectric.buildActivity(DisplayAFlightActivity.class, open).setup().get();
		assertEquals(f[1], text(details, R.id.name));
		assertEquals("取消关注", text(details, R.id.concernedButton));
	}
}
