/*
 * Exercises the train-ticket screens under Robolectric, mostly from BookingTrain, whose tabs embed
 * screens through a LocalActivityManager. The tests check pages, URLs, database rows and map
 * state. setUp points Config at this test's folders, clears the GPS city and the cached database
 * manager, and installs feature flags that let the embedded tab screens start. A started screen is
 * caught from the application's shadow with next(Class), which asserts its class and returns the
 * intent; the test then builds that screen itself, because Robolectric records starts without
 * launching them. Helpers pick stations, pick a day of next month in the calendar and find adapter
 * items by value.
 */
package com.zennorel.travel.TrainTicket;

import static com.zennorel.travel.StubSupport.click;
import static com.zennorel.travel.StubSupport.idle;
import static com.zennorel.travel.StubSupport.setStatic;
import static com.zennorel.travel.StubSupport.text;
import static com.zennorel.travel.StubSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.RouteOverlay;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.zennorel.android.view.CalendarView;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.comment.Config;
import com.zennorel.data.Day;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.BrowserAcitvity;
import com.zennorel.travel.NearbyJobsTest;
import com.zennorel.travel.OneKeyOrderActivity;
import com.zennorel.travel.OrderDetailActivity;
import com.zennorel.travel.Other.JustClickActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TrainOrderListActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Train tickets, each job from the screen the app opens it from (home's train tile: BookingTrain). */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest {

	@Before
	public void setUp() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// a later test: this test's own folders, and a fresh app database
		Config.setCachePath(app.getCacheDir().getPath());
		Config.setFileDir(app.getFilesDir().getPath());
		Config.theGPScity = ""; // not located: the booking screen starts at 郑州 -> 北京
		// The static manager would otherwise survive from an earlier test and keep using that
		// test's database.
		setStatic(DataBaseManager.class, "dataBaseManager", null);
		// The host (Robolectric) cannot answer the SDK-sandbox check that ActivityThread makes for
		// the screens LocalActivityManager embeds (BookingTrain's tabs): that check is switched off.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(
				(FeatureFlags) ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
		// The fake copies the current flags and overrides only this one.
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		// The flags live in a static field, so every later read in this process sees the override.
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	@Test
	public void bookingPageCarriesChosenStationsAndDate() throws Exception {
		TicketBookingActivity booking = (TicketBookingActivity) tab(openTrain(), R.id.train_booking,
				"TicketBookingActivity");
		// Typing "s" and then "sh" narrows the picker before the station is tapped; the start
		// city's pinyin field is then filled.
		pickStation(booking, R.id.set_monitor_startcity, "s", "sh", "上海");
		pickStation(booking, R.id.set_monitor_endcity, "z", "zz", "郑州东");
		assertEquals("shanghai", text(booking, R.id.pinyin1));
		// The returned Day supplies the year and the zero-based month for the expected URL.
		Day day = pickDayNextMonth(booking, R.id.dateTextView, 15);
		click(booking, R.id.button4);

		Intent list = next(TrainListActivity.class);
		TrainListActivity page = Robolectric.buildActivity(TrainListActivity.class, list).setup().get();
		// Day.month is zero-based, hence the +1; month 0 formats as "-01-".
		String date = String.format("%04d-%02d-15", day.year, day.month + 1);
		assertEquals("http://m.tieyou.com/daigou?utm_source=henanmobile&from=上海&to=郑州东&date=" + date,
				shadowOf(page.mWeb).getLastLoadedUrl());
		// The search is also recorded in the app database, and the last entry returned by
		// getLogSeverlet(2) must begin at the chosen start city.
		assertEquals("上海", DataBaseManager.getDbManager(booking).getLogSeverlet(2).lastElement().getBeginPoint());
	}

	@Test
	public void sameStationIsRefused() throws Exception {
		TicketBookingActivity booking = (TicketBookingActivity) tab(openTrain(), R.id.train_booking,
				"TicketBookingActivity");
		// With no GPS city, booking opens on its default start station, as setUp arranged.
		assertEquals("郑州", text(booking, R.id.startStationTextView));
		click(booking, R.id.set_monitor_endcity);
		SelectCityAcitvity picker = Robolectric.buildActivity(SelectCityAcitvity.class,
				next(SelectCityAcitvity.class)).setup().get();
		((EditText) picker.findViewById(R.id.fromText1)).setText("郑州");
		// Searching a typed name sets the field directly, without tapping a list row.
		click(picker, R.id.city_search_btn);
		assertEquals("郑州", text(booking, R.id.endStationTextView));
		click(booking, R.id.button4);
		assertEquals("出发城市与到达城市不能相同", ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity removes each intent it returns, so null here means nothing
		// started after the picker's intent was taken.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void guideShowsTheChosenAnswer() throws Exception {
		Activity raiders = tab(openTrain(), R.id.train_strategy, "TicketBookingActivity");
		AdapterView<?> list = (AdapterView<?>) raiders.findViewById(R.id.raidersListview);
		// There are 8 guide entries. The title and body of entry 3 come from index 3 of the
		// raider_list array.
		assertEquals(8, list.getAdapter().getCount());
		list.performItemClick(null, 3, 3);
		DisplayRaider raider = Robolectric.buildActivity(DisplayRaider.class, next(DisplayRaider.class))
				.setup().get();
		assertEquals("有效证件遗失怎么办？", text(raider, R.id.nav_title));
		assertEquals(raider.getResources().getStringArray(R.array.raider_list)[3], text(raider, R.id.content));
		assertTrue(text(raider, R.id.content).contains("临时乘车身份证明"));
	}

	@Test
	public void agenciesOfAChosenCityAreListedAndOneOpensOnTheMap() throws Exception {
		Activity search = tab(openTrain(), R.id.train_agency, "TrainTicketAgencyActivity");
		Spinner province = (Spinner) search.findViewById(R.id.provinces);
		assertEquals("河南", province.getSelectedItem());
		// Choosing a province refills the city spinner once the looper is drained; this province
		// lists 2 cities.
		province.setSelection(indexOf(province.getAdapter(), "广东"));
		idle();
		Spinner city = (Spinner) search.findViewById(R.id.city);
		assertEquals(2, city.getAdapter().getCount());
		city.setSelection(indexOf(city.getAdapter(), "深圳"));
		idle();
		click(search, R.id.commit);

		// Only the province extra is checked; the list screen is built from the same intent.
		Intent intent = next(TrainAgency4ListAcitvity.class);
		assertEquals("广东", intent.getStringExtra("proname"));
		TrainAgency4ListAcitvity agencies = Robolectric.buildActivity(TrainAgency4ListAcitvity.class, intent)
				.setup().get();
		final ListView rows = (ListView) agencies.findViewById(R.id.columnListview);
		// The list fills from a background reply, and mItemList keeps the rows in list order.
		waitFor("2 agencies", () -> rows.getAdapter().getCount() == 2);
		assertEquals("深圳站售票厅", agencies.mItemList.get(0).getTitle());
		assertEquals("华强北火车票代售点", agencies.mItemList.get(1).getTitle());
		rows.performItemClick(null, 1, 1);

		final TrainAgency4MapAcitvity map = Robolectric.buildActivity(TrainAgency4MapAcitvity.class,
				next(TrainAgency4MapAcitvity.class)).setup().get();
		// endPoint is set asynchronously and must equal row 1's coordinates in micro-degrees.
		waitFor("the agency on the map", () -> map.endPoint != null);
		GeoPoint agency = agencies.mItemList.get(1).getPoint();
		assertEquals(agency.getLatitudeE6(), map.endPoint.getLatitudeE6());
		assertEquals(agency.getLongitudeE6(), map.endPoint.getLongitudeE6());
		MapView view = (MapView) map.findViewById(R.id.geo_mapview);
		// The map controller's private center field shows that the map was centred on the agency.
		assertEquals(map.endPoint, ReflectionHelpers.getField(view.getController(), "center"));
		// once the device is located, the route to the agency is drawn
		NearbyJobsTest.locate(map, new double[] { 22.5330, 114.1100 });
		// Exactly one RouteOverlay must appear once the position is delivered.
		waitFor("the route", () -> NearbyJobsTest.count(view, RouteOverlay.class) == 1);
	}

	@Test
	public void agencyListLoadsTheNextPageAtItsEnd() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainAgency4ListAcitvity.class);
		intent.putExtra("proname", "河南");
		intent.putExtra("cityname", "郑州");
		// visible() attaches the window so the ListView lays out and can be scrolled to its end.
		TrainAgency4ListAcitvity agencies = Robolectric.buildActivity(TrainAgency4ListAcitvity.class, intent)
				.setup().visible().get();
		final ListView rows = (ListView) agencies.findViewById(R.id.columnListview);
		// The first page holds 10 rows. Selecting the last one, index 9, loads the next page,
		// which adds 2 for 12 in all.
		waitFor("10 agencies", () -> rows.getAdapter().getCount() == 10);
		rows.setSelection(9);
		waitFor("12 agencies", () -> rows.getAdapter().getCount() == 12);
	}

	@Test
	public void reminderIsSavedAndListed() throws Exception {
		TicketNotificationActivity reminders = Robolectric.buildActivity(TicketNotificationActivity.class)
				.setup().get();
		// With no reminders saved, a cover view is shown.
		assertEquals(View.VISIBLE, reminders.findViewById(R.id.no_monitored_cover).getVisibility());
		click(reminders, R.id.monitored_train_add_btn);
		AddTrainMonitorActivity add = Robolectric.buildActivity(AddTrainMonitorActivity.class,
				next(AddTrainMonitorActivity.class)).setup().get();
		// Typing the full name once and then tapping it.
		pickStation(add, R.id.set_monitor_startcity, "北京", "北京");
		Day day = pickDayNextMonth(add, R.id.dateTextView, 20);
		click(add, R.id.monitor_train_btn);
		// Saving closes the add screen. The reminder list is still alive and already shows the
		// count and the new row.
		assertTrue(add.isFinishing());

		assertEquals("已设置 1 个余票提醒（最多5个）", text(reminders, R.id.remain_ticket_txv));
		ListView list = (ListView) reminders.findViewById(R.id.monitored_train_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("北京", ((TextView) row.findViewById(R.id.tv_monitor_start_station)).getText().toString());
		assertEquals("郑州", ((TextView) row.findViewById(R.id.tv_monitor_end_station)).getText().toString());
		// The row's date is built from the year, the zero-based month + 1 and the picked day 20.
		assertEquals(String.format("%04d年%02d月20日", day.year, day.month + 1),
				((TextView) row.findViewById(R.id.tv_monitor_start_day)).getText().toString());
	}

	@Test
	public void oneKeyBookingOpensTheBookingPageOfTheRouteAndDate() throws Exception {
		JustClickActivity entry = Robolectric.buildActivity(JustClickActivity.class).setup().get();
		click(entry, R.id.more_changecity);
		Onekey2BookActivity onekey = Robolectric.buildActivity(Onekey2BookActivity.class,
				next(Onekey2BookActivity.class)).setup().get();
		assertEquals("一键订火车票", text(onekey, R.id.nav_title));
		ListView routes = (ListView) onekey.findViewById(R.id.columnListview);
		// There are 12 preset routes, and tapping row 9 opens a date picker.
		assertEquals(12, routes.getAdapter().getCount());
		routes.performItemClick(null, 9, 9);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// A date in next year is always in the future; month 0 and day 5 format as "-01-05".
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		dialog.updateDate(year, 0, 5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The positive button starts the browser screen with a URL built from the route and the
		// date.
		Intent browser = next(BrowserAcitvity.class);
		assertEquals("http://m.tieyou.com/daigou?utm_source=henanmobile&from=北京&to=上海&date=" + year
				+ "-01-05", browser.getStringExtra("url"));
	}

	@Test
	public void screensNothingOpensWorkWhenOpened() throws Exception {
		TicketQueryActivity query = Robolectric.buildActivity(TicketQueryActivity.class).setup().get();
		click(query, R.id.button4);
		// The query button loads the results page into mWeb, which must be the first child of
		// showFunction.
		assertTrue(shadowOf(query.mWeb).getLastLoadedUrl().contains("&from=郑州&to=广州&date="));
		assertEquals(query.mWeb, ((LinearLayout) query.findViewById(R.id.showFunction)).getChildAt(0));

		TrainOrderListActivity orders = Robolectric.buildActivity(TrainOrderListActivity.class).setup().get();
		ListView list = (ListView) orders.findViewById(R.id.orderListview);
		// Tapping row 0 opens the order detail screen.
		list.performItemClick(null, 0, 0);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
				next(OrderDetailActivity.class)).setup().get();
		assertEquals("订单", text(detail, R.id.nav_title));

		Intent strategy = new Intent(RuntimeEnvironment.getApplication(), TicketStrategyActivity.class);
		strategy.putExtra("title", "购票攻略");
		assertEquals("购票攻略", text(Robolectric.buildActivity(TicketStrategyActivity.class, strategy)
				.setup().get(), R.id.nav_title));
		// Only the creation of the message screen is checked.
		Robolectric.buildActivity(TrainMessageActivity.class).setup();
		// Tapping setPasseword on the one-key order screen must start Onekey2BookActivity, which
		// next(Class) asserts.
		Robolectric.buildActivity(OneKeyOrderActivity.class).setup().get().findViewById(R.id.setPasseword)
				.performClick();
		next(Onekey2BookActivity.class);
	}

	// ------------------------------------------------------------------ helpers

	private BookingTrain openTrain() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingTrain.class);
		intent.putExtra("title", "火车票预订");
		BookingTrain train = Robolectric.buildActivity(BookingTrain.class, intent).setup().get();
		// The title extra becomes the navigation title.
		assertEquals("火车票预订", text(train, R.id.nav_title));
		return train;
	}

	/** Taps a tab of BookingTrain and returns the screen it embeds. */
	private Activity tab(BookingTrain train, int button, String id) {
		// A tap swaps the content, so the layout must then hold exactly one embedded view. The
		// embedded screen, found by its LocalActivityManager id, must also be resumed.
		click(train, button);
		Activity a = train.mLocalActivityManager.getActivity(id);
		// mResumed is read by reflection because it is not public.
		assertTrue("the tab's screen is resumed with its host", (Boolean) ReflectionHelpers.getField(a, "mResumed"));
		assertEquals(1, ((LinearLayout) train.findViewById(R.id.layout)).getChildCount());
		return a;
	}

	/** Opens the station picker from a field, types the letters one by one and taps the station. */
	private void pickStation(Activity from, int field, String... typedThenStation) {
		click(from, field);
		SelectCityAcitvity picker = Robolectric.buildActivity(SelectCityAcitvity.class,
				next(SelectCityAcitvity.class)).setup().get();
		EditText edit = (EditText) picker.findViewById(R.id.fromText1);
		// Every argument but the last is typed in order, each replacing the text before it; the
		// last argument is the station to tap.
		for (int i = 0; i < typedThenStation.length - 1; i++) {
			edit.setText(typedThenStation[i]);
		}
		String station = typedThenStation[typedThenStation.length - 1];
		AdapterView<?> list = (AdapterView<?>) picker.findViewById(R.id.cityListView);
		int at = indexOf(list.getAdapter(), station);
		// The row's index serves as both position and id, and the picker must finish after the
		// choice.
		list.performItemClick(null, at, at);
		assertTrue(picker.isFinishing());
	}

	/** Opens the calendar from a field, moves to next month and taps the given day. */
	private Day pickDayNextMonth(Activity from, int field, int dayOfMonth) {
		click(from, field);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// button2 moves the calendar to next month before its days are read.
		dialog.findViewById(R.id.button2).performClick();
		CalendarView calendar = (CalendarView) dialog.findViewById(R.id.CalendarView);
		for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
			Day day = (Day) calendar.getAdapter().getItem(i);
			// Null items are skipped. The first day whose dayOfMonth matches is tapped, and the
			// tap must close the dialog.
			if (day != null && day.dayOfMonth == dayOfMonth) {
				calendar.performItemClick(null, i, i);
				assertTrue(!dialog.isShowing());
				return day;
			}
		}
		// Reached when no listed day matches, for example day 31 in a 30-day month.
		throw new AssertionError("no day " + dayOfMonth);
	}

	static int indexOf(Adapter adapter, String item) {
		for (int i = 0; i < adapter.getCount(); i++) {
			// Compares by equals against each item, so it suits adapters of strings. It fails the
			// test naming the value instead of returning -1.
			if (item.equals(adapter.getItem(i))) {
				return i;
			}
		}
		throw new AssertionError(item + " not listed");
	}

	static Intent next(Class<?> screen) {
		// Reads without waiting, so it suits screens started within the click itself.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
