/*
 * Carries a hotel booking past the room screen: guest picking, contact details, plain and
 * guaranteed submission, status refresh, cancellation and the order list screens. HotelJobsTest's
 * helpers are reused to reach a room. setUp runs HotelJobsTest's setup, builds the query screen
 * and seeds two frequent contacts through DBSelectControl, so the guest picker has two entries.
 * The local helpers chain: room opens a hotel and books a row, guests and contact fill in the
 * reservation screen, and reserve submits it and reads the order number from the success dialog.
 * Tests then look the order up by that number in DataBaseManager.
 */
package com.zennorel.travel.Hotel;

import static com.zennorel.travel.Hotel.HotelJobsTest.MONDAY;
import static com.zennorel.travel.Hotel.HotelJobsTest.book;
import static com.zennorel.travel.Hotel.HotelJobsTest.hint;
import static com.zennorel.travel.Hotel.HotelJobsTest.openHotel;
import static com.zennorel.travel.StubSupport.click;
import static com.zennorel.travel.StubSupport.next;
import static com.zennorel.travel.StubSupport.text;
import static com.zennorel.travel.StubSupport.type;
import static com.zennorel.travel.StubSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import com.zennorel.data.Order;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.HotelOrderListActivity;
import com.zennorel.travel.OrderDetailActivity;
import com.zennorel.travel.Other.MyOrdersList4Hotel;
import com.zennorel.travel.R;
import com.zennorel.travel.StubSupport;

import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Hotels, part 2: reserve, guarantee, order details, my hotel orders, each from its screen. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderJobsTest {

	@Before
	public void setUp() throws Exception {
		new HotelJobsTest().setUp();
		HotelJobsTest.openQuery();
		DBSelectControl contacts = DBSelectControl.getDBSelectControl(RuntimeEnvironment.getApplication());
		// Seeds two contacts, each with a name, an ID-card number, checkbox "1" and the ID-card
		// paper type; guests() waits for exactly these two rows.
		for (String[] c : new String[][] { { "张三", "110101199001011234" }, { "李四", "410102198805054321" } }) {
			ContentValues values = new ContentValues();
			values.put("cardid", c[1]);
			values.put("name", c[0]);
			values.put("checkbox", "1");
			values.put("papers", "身份证");
			contacts.addContacts(values);
		}
	}

	@Test
	public void aReservationForTwoGuestsStoresTheOrderWithTheServersNumberAndTotal() throws Exception {
		// Two guests in the 936 room give the stored price 1872. The order's userId equals the
		// phone number that contact() types, and ResStatus is P right after reserving.
		String id = reserve(room("55901", 0, MONDAY), 2);
		Order order = DataBaseManager.getDbManager(RuntimeEnvironment.getApplication()).getOrderSingle(id);
		assertEquals("1872", order.price);
		assertEquals(2, order.count);
		assertEquals("13800138000", order.userId);
		assertEquals("P", order.getDescription().get("ResStatus"));
		assertEquals("郑州中原大酒店", order.getDescription().get("TitileName"));
		assertTrue(order.getDescription().get("PersonName").contains("李四"));
	}

	@Test
	public void aMissingContactNameIsRefused() throws Exception {
		HotelResActivity res = room("55901", 0, MONDAY);
		// Guests are picked but contact() is not called, and the name field is cleared as well, so
		// the missing contact name is what refuses the order.
		guests(res, 1);
		((EditText) res.findViewById(R.id.hotel_payment_contacts)).setText("");
		click(res, R.id.hotel_payment_commit);
		assertEquals("请填写联系人姓名", hint());
	}

	@Test
	public void aSameDayBookingAt2340OffersTheLastSlot() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// the clock's zone moved so that it is now 23:40 there
		long minutes = Math.floorMod(23 * 60 + 40 - System.currentTimeMillis() / 60000 % 1440, 1440);
		minutes = minutes > 720 ? minutes - 1440 : minutes;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
				Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
		try {
			HotelResActivity res = room("55901", 0, LocalDate.now());
			assertEquals("23:00~次日00:00", text(res, R.id.hotel_payment_reach));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void aGuaranteedReservation() throws Exception {
		// Row 2 is the room whose commit button reads 担保, which sends submission to the guarantee
		// screen instead of reserving directly.
		HotelResActivity res = room("55901", 2, MONDAY);
		assertEquals("担保", text(res, R.id.hotel_payment_commit));
		guests(res, 1);
		contact(res);
		click(res, R.id.hotel_payment_commit);
		HotelWarrantWriteActivity warrant = next(res, HotelWarrantWriteActivity.class);
		// The guarantee amount 988 later shows up as the stored order price and at the end of the
		// explanation text.
		assertEquals("988", text(warrant, R.id.hotel_warrant_warprice));
		click(warrant, R.id.hotel_warrant_bank);
		((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listviewitem)).performItemClick(null, 1, 1);
		waitFor("the bank", () -> "中国建设银行".equals(text(warrant, R.id.hotel_warrant_bank)));
		type(warrant, R.id.hotel_warrant_banknumber, "4111111111111111");
		type(warrant, R.id.hotel_warrant_digit, "123");
		type(warrant, R.id.hotel_warrant_name, "张三");
		type(warrant, R.id.hotel_warrant_paper_number, "110101199001011234");
		click(warrant, R.id.hotel_payment_commit);
		// Submitting the guarantee ends on the same success dialog as a plain reservation, so
		// orderNumber reads the number here too.
		String id = orderNumber();
		assertEquals("988", DataBaseManager.getDbManager(warrant).getOrderSingle(id).price);

		click(warrant, R.id.warrant2);
		HotelWarrantExplainActivity explain = next(warrant, HotelWarrantExplainActivity.class);
		assertTrue(text(explain, R.id.textinfo).endsWith(" 988元。"));
	}

	@Test
	public void anOrdersStatusIsRefreshedAndTheOrderCancelled() throws Exception {
		HotelResActivity res = room("55901", 0, MONDAY);
		String id = reserve(res, 1);
		// ok_btn on the success dialog opens the order's details screen.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_btn).performClick();
		HotelOrderFormInfo info = next(res, HotelOrderFormInfo.class);
		// The details screen fetches the status, shows 成交 and stores S as ResStatus for the same
		// order.
		waitFor("status", () -> "成交".equals(text(info, R.id.hotel_orderform_state)));
		assertEquals(id, text(info, R.id.hotel_orderform_number));
		DataBaseManager db = DataBaseManager.getDbManager(info);
		assertEquals("S", db.getOrderSingle(id).getDescription().get("ResStatus"));

		click(info, R.id.hotel_contacts_cancel);
		// Cancelling needs a second confirmation. Afterwards the state reads 取消, ResStatus is C
		// and the cancel button is hidden.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_btn).performClick();
		waitFor("cancelled", () -> "取消".equals(text(info, R.id.hotel_orderform_state)));
		assertEquals("C", db.getOrderSingle(id).getDescription().get("ResStatus"));
		assertEquals(View.INVISIBLE, info.findViewById(R.id.hotel_contacts_cancel).getVisibility());
	}

	@Test
	public void myHotelOrdersAfterTwoBookings() throws Exception {
		MyOrdersList4Hotel empty = openOrders();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.textempty).getVisibility());
		ListView none = (ListView) empty.findViewById(R.id.listViewOfOrders4Hotel);
		// Even with no orders the list holds one item, the load-more row, and its button leads to
		// the hotel query screen.
		assertEquals(1, none.getAdapter().getCount());
		none.getAdapter().getView(0, null, none).findViewById(R.id.loadMoreButton).performClick();
		Intent book = shadowOf(empty).getNextStartedActivity();
		assertEquals(HotelQueryActivity.class.getName(), book.getComponent().getClassName());

		String first = reserve(room("55901", 0, MONDAY), 1);
		String second = reserve(room("55902", 0, MONDAY.plusDays(7)), 1);
		MyOrdersList4Hotel orders = openOrders();
		ListView list = (ListView) orders.findViewById(R.id.listViewOfOrders4Hotel);
		// One item is the load-more row, so the count minus one gives the two orders. Row 0 is the
		// second booking, so the newest order comes first.
		assertEquals(2, list.getAdapter().getCount() - 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(second, text(row, R.id.orderId));
		assertEquals("确认供应商", text(row, R.id.status));

		// Position 1 is the first booking, passed to the details screen as orderId.
		list.performItemClick(null, 1, 1);
		Intent details = shadowOf(orders).getNextStartedActivity();
		assertEquals(first, details.getStringExtra("orderId"));

		// A long press on row 0, confirmed with ok_btn, deletes the newest order. One order
		// remains, and that order's description reads null from the database.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_btn).performClick();
		assertEquals(1, list.getAdapter().getCount() - 1);
		assertNull(DataBaseManager.getDbManager(orders).getOrderSingle(second).description);
	}

	@Test
	public void theScreensNothingOpens() throws Exception {
		// The commit button loads a page into the WebView that is the first child of showFunction.
		// Its URL carries the city name 郑州 and a check-in date.
		HotelBookingActivity web = Robolectric.buildActivity(HotelBookingActivity.class).setup().get();
		click(web, R.id.commit);
		WebView page = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.showFunction)).getChildAt(0);
		assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl()
				.contains("selectMobileHotelBaseList.do?cityname=郑州&checkindate="));

		String id = reserve(room("55901", 0, MONDAY), 1);
		// The order just reserved is also the first row of HotelOrderListActivity, with its number
		// in tid.
		HotelOrderListActivity list = Robolectric.buildActivity(HotelOrderListActivity.class).setup().get();
		ListView orders = (ListView) list.findViewById(R.id.orderListview);
		assertEquals(id, text(orders.getAdapter().getView(0, null, orders), R.id.tid));
		orders.performItemClick(null, 0, 0);
		next(list, OrderDetailActivity.class);
	}

	// --- the way through the screens ---

	/** HotelResActivity for a room of a hotel, as the hotel screen opens it for a stay of 2 nights. */
	static HotelResActivity room(String hotel, int row, LocalDate in) throws Exception {
		// The city id is the first three characters of the hotel id, so 55901 gives 559. The stay
		// is always two nights from in.
		HotelMessageActivity screen = openHotel(hotel.substring(0, 3), hotel, in, in.plusDays(2));
		book(screen, row);
		return next(screen, HotelResActivity.class);
	}

	/** Picks the first count frequent contacts in HotelIncreaseContacts as guests. */
	static void guests(HotelResActivity res, int count) throws Exception {
		// The room layout starts HotelIncreaseContacts for a result. Robolectric does not pass
		// results between screens, so the test builds that screen from the same intent and hands
		// its result back with receiveResult.
		click(res, R.id.hotel_payment_roomlayout);
		Intent asked = shadowOf(res).getNextStartedActivity();
		HotelIncreaseContacts contacts = Robolectric.buildActivity(HotelIncreaseContacts.class, asked).setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.hotel_add_contacts_listview);
		waitFor("contacts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		for (int i = 0; i < count; i++) {
			// A box that is already ticked is left alone, since clicking it would untick it.
			CheckBox guest = (CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.travel_add_contacts_checkbox);
			if (!guest.isChecked()) {
				guest.performClick();
			}
		}
		click(contacts, R.id.hotel_contacts_complete);
		// The result goes back with HotelIncreaseContacts.REQUEST_CODE and the intent the contacts
		// screen set when done was tapped.
		shadowOf(res).receiveResult(asked, HotelIncreaseContacts.REQUEST_CODE, shadowOf(contacts).getResultIntent());
	}

	static void contact(HotelResActivity res) {
		type(res, R.id.hotel_payment_contacts, "王五");
		type(res, R.id.hotel_payment_phone, "13800138000");
	}

	/** Reserves the room for count guests ("提交") and returns the order number shown. */
	static String reserve(HotelResActivity res, int count) throws Exception {
		guests(res, count);
		contact(res);
		click(res, R.id.hotel_payment_commit);
		return orderNumber();
	}

	/** The order number the success dialog shows ("预订成功，订单号:<number>"). */
	static String orderNumber() throws Exception {
		waitFor("the order number", () -> {
			Dialog d = ShadowAlertDialog.getLatestAlertDialog();
			// The success dialog is recognised by having a cancel_btn and text starting with 预订成功.
			// Other alert dialogs, such as hints, keep the wait going.
			return d != null && d.findViewById(R.id.cancel_btn) != null && shown(d.findViewById(R.id.text)).startsWith("预订成功");
		});
		String shown = shown(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text));
		// The number must be exactly eight digits; the substring after the first ':' is returned.
		assertTrue(shown, shown.matches("预订成功，订单号:\\d{8}"));
		return shown.substring(shown.indexOf(':') + 1);
	}

	/** MyOrdersList4Hotel as Settings opens it. */
	static MyOrdersList4Hotel openOrders() {
		// Built from a plain intent with no extras.
		return Robolectric.buildActivity(MyOrdersList4Hotel.class,
				new Intent(RuntimeEnvironment.getApplication(), MyOrdersList4Hotel.class)).setup().get();
	}

	static String shown(View v) {
		// A view that is not a TextView throws ClassCastException, and a missing one throws
		// NullPointerException.
		return ((android.widget.TextView) v).getText().toString();
	}
}
