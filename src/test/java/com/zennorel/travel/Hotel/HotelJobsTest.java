/*
 * Drives the hotel search, list, detail and photo screens under Robolectric. Each activity is
 * built with the extras its caller would pass, and the tests assert on adapter items, started
 * intents, hint dialogs and the operating log. setUp points requests at the stub server, installs
 * a connected Wi-Fi network and clears the located city before each test. The static open, book
 * and read helpers are also imported by HotelOrderJobsTest. Several of them wait with waitFor
 * because list, room and photo data arrive after the screen is built. MONDAY is computed from the
 * current date, so every date here is relative to the day the tests run.
 */
package com.zennorel.travel.Hotel;

import static com.zennorel.travel.StubSupport.click;
import static com.zennorel.travel.StubSupport.idle;
import static com.zennorel.travel.StubSupport.next;
import static com.zennorel.travel.StubSupport.reopenApp;
import static com.zennorel.travel.StubSupport.setStatic;
import static com.zennorel.travel.StubSupport.text;
import static com.zennorel.travel.StubSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorel.android.view.CalendarView;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.comment.Config;
import com.zennorel.data.Day;
import com.zennorel.data.OperatingLog;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.StubSupport;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Hotels, part 1: search, list, hotel, rooms and photos, each from its screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HotelJobsTest {

	/** a Monday at least three days ahead: the rooms are free on weekdays */
	static final LocalDate MONDAY = ahead(DayOfWeek.MONDAY);

	/**
	 * HotelOrderJobsTest.setUp also calls this method directly, so a change here affects both
	 * classes.
	 */
	@Before
	public void setUp() throws Exception {
		StubSupport.useStubServer();
		Context app = RuntimeEnvironment.getApplication();
		// a Wi-Fi connection, named as a device names it (the screens check it before each request)
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// NetworkInfo has no public setter for its type name, so the private mTypeName field is
		// written by reflection and getTypeName() then returns "WIFI".
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		reopenApp();
		Config.theGPScity = null; // no city located: the search starts at the default city
	}

	@Test
	public void searchInTwoCitiesListsDifferentHotels() throws Exception {
		HotelQueryActivity query = openQuery();
		assertEquals("郑州", text(query, R.id.hotel_city_name));
		stay(query, MONDAY, MONDAY.plusDays(2));
		click(query, R.id.commitbutton);
		HotelListActivity zhengzhou = next(query, HotelListActivity.class);
		// The list screen receives the city as an id string: 559 for the default city here, and 1
		// for 北京 further down.
		assertEquals("559", zhengzhou.getIntent().getStringExtra("cityID"));
		assertEquals(MONDAY.toString(), zhengzhou.getIntent().getStringExtra("dateString_Into"));
		List<String> first = hotelNames(zhengzhou, 4);
		assertTrue(first.toString(), first.contains("郑州中原大酒店"));
		// lastElement of getLogSeverlet(2) is the record written by this search; its nearby field
		// holds an empty keyword followed by the city id.
		OperatingLog log = DataBaseManager.getDbManager(query).getLogSeverlet(2).lastElement();
		assertEquals("郑州", log.getBeginPoint());
		// Check-in and check-out are joined with "/" so that a mismatch shows both dates in one
		// failure message.
		assertEquals(MONDAY + "/" + MONDAY.plusDays(2), log.getBeginTime() + "/" + log.getEndTime());
		assertEquals("keyword:  cityID:559", log.getNearby());

		// Tapping the city row only starts SelectCityAcitvity. The test does not build that
		// screen; it feeds the pick straight to the query screen through the static city listener.
		click(query, R.id.into_city_layout);
		assertEquals(SelectCityAcitvity.class.getName(), shadowOf(query).getNextStartedActivity().getComponent().getClassName());
		SelectCityAcitvity.getCityListener().theCity("北京", 0);
		click(query, R.id.commitbutton);
		HotelListActivity beijing = next(query, HotelListActivity.class);
		assertEquals("1", beijing.getIntent().getStringExtra("cityID"));
		// The first page for 北京 holds 10 hotels, and none of them may be the 郑州 hotel from the
		// earlier search.
		List<String> second = hotelNames(beijing, 10);
		assertTrue(second.toString(), second.contains("北京王府井大饭店"));
		assertFalse(second.contains("郑州中原大酒店"));
	}

	@Test
	public void aStayOfMoreThan28NightsIsRefused() throws Exception {
		HotelQueryActivity query = openQuery();
		// MONDAY to MONDAY+30 is 30 nights, over the 28-night limit, so commit shows a hint dialog
		// and starts no activity.
		stay(query, MONDAY, MONDAY.plusDays(30));
		click(query, R.id.commitbutton);
		assertEquals("Sorry!  最多能够预定28天内的酒店", hint());
		assertNull(shadowOf(query).getNextStartedActivity());
	}

	@Test
	public void theListSearchesSortsLoadsMoreAndOpensAHotel() throws Exception {
		HotelListActivity list = openList("1", MONDAY, MONDAY.plusDays(1));
		// Waits for the first page of 10 hotels before sorting; a sort on an empty or partial list
		// would prove nothing.
		hotelNames(list, 10);
		// After rl1 the list must be ordered by MinPrice ascending, which the loop checks by
		// comparing the prices with a sorted copy.
		click(list, R.id.rl1);
		List<Long> prices = new ArrayList<Long>();
		for (HashMap<String, Object> h : hotels(list)) {
			prices.add((Long) h.get(HotelQuantity.MinPrice));
		}
		List<Long> sorted = new ArrayList<Long>(prices);
		java.util.Collections.sort(sorted);
		assertEquals(sorted, prices);
		// Star values are boxed Doubles, so the expected values are written as 3.0 and 5.0;
		// assertEquals on objects would fail against an Integer 3.
		click(list, R.id.rl3);
		List<HashMap<String, Object>> byStar = hotels(list);
		assertEquals(3.0, byStar.get(0).get(HotelQuantity.Star));
		assertEquals(5.0, byStar.get(byStar.size() - 1).get(HotelQuantity.Star));

		((com.zennorel.android.view.XListView) list.findViewById(R.id.hotel_listview)).mFooterView.performClick();
		// Clicking the XListView footer loads the next page, taking the count from 10 to 12.
		hotelNames(list, 12);

		((EditText) list.findViewById(R.id.query_hotel_edit)).setText("王府井");
		click(list, R.id.query_hotel_btn);
		// The keyword search replaces the list with one hotel, so the wait is on a size of 1
		// rather than on a fixed delay.
		waitFor("keyword search", () -> hotels(list).size() == 1);
		assertEquals("101", hotels(list).get(0).get(HotelQuantity.HotelID));

		ListView view = (ListView) list.findViewById(R.id.hotel_listview);
		// Position 1 reaches the single hotel, so position 0 is an item that is not a hotel;
		// hotels() skips such non-map items.
		view.performItemClick(null, 1, 1);
		Intent hotel = shadowOf(list).getNextStartedActivity();
		assertEquals(HotelMessageActivity.class.getName(), hotel.getComponent().getClassName());
		assertEquals("101", hotel.getStringExtra("hotelID"));
		assertEquals("北京王府井大饭店", hotel.getStringExtra("hotelName"));
	}

	@Test
	public void aHotelShowsItsRoomsDescriptionAndPhotos() throws Exception {
		HotelMessageActivity hotel = openHotel("559", "55901", MONDAY, MONDAY.plusDays(2));
		assertEquals("郑州中原大酒店", text(hotel, R.id.text_hotel_detailed_title));
		assertTrue(text(hotel, R.id.text_hotel_detailed).contains("室内泳池"));
		// Rooms are read in adapter order. TotlePrice values are strings, which is why the
		// expected prices are quoted.
		assertEquals(Arrays.asList("高级大床房", "豪华双床房", "行政套房"), rooms(hotel, HotelQuantity.RoomName));
		assertEquals(Arrays.asList("936", "1056", "1976"), rooms(hotel, HotelQuantity.TotlePrice));
		// Photos arrive separately from the rooms that openHotel waited for, so the count label is
		// polled until it reads 3张.
		waitFor("photos", () -> "3张".equals(text(hotel, R.id.images_size)));

		click(hotel, R.id.item01_imageview);
		ImageGridActivity grid = next(hotel, ImageGridActivity.class);
		AdapterView<?> photos = (AdapterView<?>) grid.findViewById(R.id.gridview);
		assertEquals(3, photos.getAdapter().getCount());
		// Tapping position 1 opens the pager on the second of three photos, hence "2/3".
		photos.performItemClick(null, 1, 1);
		ImagePagerActivity pager = next(grid, ImagePagerActivity.class);
		assertEquals("2/3", text(pager, R.id.count));
		assertEquals("大堂", text(pager, R.id.text_name));
	}

	@Test
	public void aFreeRoomLeadsToTheBookingScreenAndAFullOneSaysSo() throws Exception {
		// MONDAY+4 is a Friday, and the two-night stay runs to Sunday. Per the note on MONDAY,
		// rooms are free only on weekdays, and row 1 comes back full for this stay.
		LocalDate friday = MONDAY.plusDays(4);
		HotelMessageActivity hotel = openHotel("559", "55901", friday, friday.plusDays(2));
		// Row 1 gets the full-room hint and no new screen, while row 0 of the same hotel still
		// leads to HotelResActivity.
		book(hotel, 1);
		assertEquals("抱歉  该房型已满房 暂时无法预定", hint());
		assertNull(shadowOf(hotel).getNextStartedActivity());

		book(hotel, 0);
		Intent res = shadowOf(hotel).getNextStartedActivity();
		assertEquals(HotelResActivity.class.getName(), res.getComponent().getClassName());
		assertEquals("5590101", res.getStringExtra(HotelQuantity.RatePlanCode));
		assertEquals("高级大床房", res.getStringExtra(HotelQuantity.RoomType));
		// AmountBeforeTax is passed as a double's string form, hence 936.0 rather than 936.
		assertEquals("936.0", res.getStringExtra(HotelQuantity.AmountBeforeTax));
		assertEquals("CNY", res.getStringExtra(HotelQuantity.CurrencyCode));
		// IsGuarantee carries the commit button's label: 提交 for this plain reservation, while
		// aGuaranteedReservation expects 担保 for row 2.
		assertEquals("提交", res.getStringExtra(HotelQuantity.IsGuarantee));
	}

	// --- the screens as the app opens them ---

	/** HotelQueryActivity as home's hotel tile starts it. */
	static HotelQueryActivity openQuery() {
		// setup() takes the activity through create, start and resume, so the screen's views are
		// ready on return.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelQueryActivity.class);
		intent.putExtra("title", "酒店预订");
		intent.putExtra("url", "http://203.0.113.10:9000/touch/");
		return Robolectric.buildActivity(HotelQueryActivity.class, intent).setup().get();
	}

	/** HotelListActivity as HotelQueryActivity starts it. */
	static HotelListActivity openList(String cityID, LocalDate in, LocalDate out) {
		// Dates travel as yyyy-MM-dd strings from LocalDate.toString(), the same form that
		// searchInTwoCitiesListsDifferentHotels compares against.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelListActivity.class);
		intent.putExtra("title", "酒店列表");
		intent.putExtra("cityID", cityID);
		intent.putExtra("dateString_Into", in.toString());
		intent.putExtra("dateString_Leave", out.toString());
		intent.putExtra("keyWord", "");
		return Robolectric.buildActivity(HotelListActivity.class, intent).setup().get();
	}

	/** HotelMessageActivity as a row of HotelListActivity starts it, once its rooms have come. */
	static HotelMessageActivity openHotel(String cityID, String hotelID, LocalDate in, LocalDate out) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelMessageActivity.class);
		intent.putExtra("title", "酒店详情");
		intent.putExtra("cityID", cityID);
		intent.putExtra("hotelID", hotelID);
		intent.putExtra("dateString_Into", in.toString());
		intent.putExtra("dateString_Leave", out.toString());
		final HotelMessageActivity hotel = Robolectric.buildActivity(HotelMessageActivity.class, intent).setup().get();
		// Waits for both the room list and the description text, so callers never read one before
		// the other has arrived.
		waitFor("rooms of " + hotelID, () -> !rooms(hotel, HotelQuantity.RoomName).isEmpty()
				&& text(hotel, R.id.text_hotel_detailed).length() > 0);
		return hotel;
	}

	/** Taps the book button of the room in the given row and waits for the availability reply. */
	static void book(HotelMessageActivity hotel, int row) throws Exception {
		ListView list = (ListView) hotel.findViewById(R.id.xListView);
		// row + 2 turns a room index into its adapter position, because two items come before the
		// first room; row 0 is the first room.
		View item = list.getAdapter().getView(row + 2, null, list);
		// Clearing the latest dialog first means a dialog left over from an earlier book call
		// cannot end the wait below.
		ShadowAlertDialog.reset();
		item.findViewById(R.id.hotel_detailed_btn).performClick();
		// The wait ends on whichever comes first: a hint dialog, such as a full room, or a started
		// activity. peek leaves the intent in place for the caller's getNextStartedActivity.
		waitFor("availability", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				|| shadowOf(hotel).peekNextStartedActivity() != null);
	}

	/** Picks check-in and check-out in the screen's DateDialog. */
	static void stay(HotelQueryActivity query, LocalDate in, LocalDate out) {
		// Check-in is picked before check-out. Each tap opens a DateDialog, which pickDate takes
		// as the latest dialog.
		click(query, R.id.into_layout);
		pickDate(in);
		click(query, R.id.leave_layout);
		pickDate(out);
	}

	/** Taps the date in the DateDialog that is showing, paging forward to its month. */
	static void pickDate(LocalDate date) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		CalendarView calendar = (CalendarView) dialog.findViewById(R.id.CalendarView);
		// Months are compared as year*12+month, with Calendar.MONTH 0-based, hence the -1 on
		// LocalDate's 1-based month. For example, a calendar on May (year*12+4) and a date in July
		// (year*12+6) page forward twice with button2.
		while (calendar.getCalendar().get(Calendar.YEAR) * 12 + calendar.getCalendar().get(Calendar.MONTH)
				< date.getYear() * 12 + date.getMonthValue() - 1) {
			dialog.findViewById(R.id.button2).performClick();
		}
		Adapter days = calendar.getAdapter();
		// Days are matched by day of month only, null items are skipped, and the first match is
		// clicked.
		for (int i = 0; i < days.getCount(); i++) {
			Day day = (Day) days.getItem(i);
			if (day != null && day.dayOfMonth == date.getDayOfMonth()) {
				calendar.performItemClick(null, i, i);
				// idle() lets the click's handling finish before the caller goes on, for example
				// before stay opens the next dialog.
				idle();
				return;
			}
		}
		throw new AssertionError("no " + date + " in the calendar");
	}

	@SuppressWarnings("unchecked")
	static List<HashMap<String, Object>> hotels(HotelListActivity list) {
		// Only HashMap items count as hotels. A missing adapter gives an empty list instead of an
		// exception, which lets waitFor poll before the list exists.
		Adapter adapter = ((ListView) list.findViewById(R.id.hotel_listview)).getAdapter();
		List<HashMap<String, Object>> hotels = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof HashMap) {
				hotels.add((HashMap<String, Object>) adapter.getItem(i));
			}
		}
		return hotels;
	}

	static List<String> hotelNames(final HotelListActivity list, final int count) throws Exception {
		// Polls until exactly count hotels are listed; a page of any other size keeps the wait
		// going until waitFor gives up.
		waitFor(count + " hotels", () -> hotels(list).size() == count);
		List<String> names = new ArrayList<String>();
		for (HashMap<String, Object> h : hotels(list)) {
			names.add((String) h.get(HotelQuantity.HotelName));
		}
		return names;
	}

	@SuppressWarnings("unchecked")
	static List<String> rooms(HotelMessageActivity hotel, String key) {
		// Same filtering as hotels(). Each value is read under the given key, so a room without
		// that key adds null.
		Adapter adapter = ((ListView) hotel.findViewById(R.id.xListView)).getAdapter();
		List<String> values = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof HashMap) {
				values.add(((HashMap<String, String>) adapter.getItem(i)).get(key));
			}
		}
		return values;
	}

	/** The text of the HintToast dialog showing last. */
	static String hint() {
		// Fails with "a hint" when no alert dialog has been shown; otherwise it reads the dialog's
		// R.id.text view.
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("a hint", dialog);
		return ((TextView) dialog.findViewById(R.id.text)).getText().toString();
	}

	static LocalDate ahead(DayOfWeek day) {
		// Starting three days out and stepping to the next matching weekday gives a date 3 to 9
		// days ahead. For example, run on a Saturday: +3 is Tuesday, and the loop steps on to the
		// Monday 9 days ahead.
		LocalDate d = LocalDate.now().plusDays(3);
		while (d.getDayOfWeek() != day) {
			d = d.plusDays(1);
		}
		return d;
	}
}
