/*
 * Robolectric tests that build the app's list adapters, CalendarView, XListViewMore and
 * CustomProgressDialog on one plain Activity, call them the way the screens call them, and check
 * the rendered views, tags and callbacks. Each test stands alone, because JUnit makes a new
 * instance for each test and so the activity field is fresh every time.
 */
package com.zennorel.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zennorel.data.Day;
import com.zennorel.travel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The views the screens rest on: list binding, the date grid, the load-more footer, the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	/**
	 * setup() takes the Activity through create, start and resume, so it can serve as the Context
	 * and inflation parent of every view built below.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Turns alternating key, value arguments into one row: row("name", x, "show_call", false)
	 * gives {name=x, show_call=false}. An odd count throws ArrayIndexOutOfBoundsException, and a
	 * key that is not a String throws ClassCastException.
	 */
	private static HashMap<String, Object> row(Object... kv) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void adapterBindsTextFlagsAndTagsAsTheScreensReadThem() {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		rows.add(row("name", "全聚德", "show_call", false));
		rows.add(row("name", "东来顺", "show_call", true));
		// from and to pair by index, so name binds to text1 and show_call to text2. For the
		// Boolean column the asserts expect text2's visibility, not its text, to follow the value.
		BitmapAdapter adapter = new BitmapAdapter(null, activity, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "show_call" }, new int[] { android.R.id.text1, android.R.id.text2 });
		// With isBambooPlumbetween set, the two rows are expected to get ColorDrawable backgrounds
		// of different colours.
		adapter.isBambooPlumbetween = true;
		final ArrayList<Integer> called = new ArrayList<Integer>();
		// Records each position getView is asked for, so the assert can check one callback per
		// call, in call order.
		adapter.viewListener = new BitmapAdapter.ViewListener() {
			public void getViewCallBack(int position, View convertView, ViewGroup parent) {
				called.add(position);
			}
		};
		FrameLayout parent = new FrameLayout(activity);
		View first = adapter.getView(0, null, parent);
		View second = adapter.getView(1, null, parent);
		assertEquals("全聚德", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
		assertEquals(View.GONE, first.findViewById(android.R.id.text2).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(android.R.id.text2).getVisibility());
		// the call and map buttons read the row back from their tag
		assertEquals(1, Integer.parseInt(second.findViewById(android.R.id.text2).getTag().toString()));
		// Both casts require the backgrounds to be ColorDrawables; any other drawable fails the
		// test with ClassCastException.
		assertNotEquals(((ColorDrawable) first.getBackground()).getColor(), ((ColorDrawable) second.getBackground()).getColor());
		assertEquals(Arrays.asList(0, 1), called);

		// an image URL goes to the image manager; the book shelf reads its answer from the tag
		rows.clear();
		// Row 0 holds a String URL and row 1 an Integer drawable id, the two kinds of icon value
		// the adapter is expected to tell apart.
		rows.add(row("icon", "http://127.0.0.1/a.png", "name", "书"));
		rows.add(row("icon", R.drawable.load, "name", "书"));
		final ArrayList<String> asked = new ArrayList<String>();
		// Only the four-argument ImageShow records its URL and returns 1. The asserts expect it to
		// be asked once, for the URL row, and expect its return value to land in the icon's tag,
		// while the drawable-id row leaves the tag null.
		BitmapAdapter images = new MichaelAdapter(new ImageProvider() {
			public int ImageShow(String imageUrl, View imageView, int type) {
				return 0;
			}

			public int ImageShow(String imageUrl, View imageView, BaseAdapter adapter, int type) {
				asked.add(imageUrl);
				return 1;
			}
		}, activity, rows, android.R.layout.activity_list_item, new String[] { "icon", "name" },
				new int[] { android.R.id.icon, android.R.id.text1 });
		// This resolves to assertEquals(Object, Object), so the tag must be an Integer equal to 1,
		// not a String.
		assertEquals(1, images.getView(0, null, parent).findViewById(android.R.id.icon).getTag());
		assertNull(images.getView(1, null, parent).findViewById(android.R.id.icon).getTag());
		assertEquals(Arrays.asList("http://127.0.0.1/a.png"), asked);
	}

	@Test
	public void calendarShowsAMonthAndOnlyDaysFromTodayAreSelectable() {
		CalendarView view = new CalendarView(activity);
		Calendar now = Calendar.getInstance();
		// A new CalendarView is expected to hold today's month with its calendar at day 1.
		Calendar shown = view.getCalendar();
		assertEquals(now.get(Calendar.MONTH), shown.get(Calendar.MONTH));
		assertEquals(1, shown.get(Calendar.DAY_OF_MONTH));

		// next month: every day selectable; DateDialog moves the calendar itself afterwards
		view.setAdapter(shown.get(Calendar.MONTH) + 1);
		// setAdapter(month) only rebuilds the grid; getCalendar still reports the current month.
		assertEquals(now.get(Calendar.MONTH), view.getCalendar().get(Calendar.MONTH));
		Calendar next = (Calendar) shown.clone();
		next.add(Calendar.MONTH, 1);
		// The leading blank cells count the weekday of the 1st from Sunday. For example, a month
		// starting on a Wednesday (4) gets 4 - 1 = 3 blanks, so a 30-day month gives 33 cells.
		int blanks = next.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = next.getActualMaximum(Calendar.DAY_OF_MONTH);
		assertEquals(blanks + days, view.getAdapter().getCount());
		for (int i = 0; i < blanks; i++) {
			assertNull(view.getAdapter().getItem(i));
		}
		Day firstDay = (Day) view.getAdapter().getItem(blanks);
		assertEquals(1, firstDay.dayOfMonth);
		assertEquals(next.get(Calendar.MONTH), firstDay.month);
		assertEquals(next.get(Calendar.YEAR), firstDay.year);
		// isBlack is read as selectable, and in next month even the last day is.
		assertTrue(((Day) view.getAdapter().getItem(blanks + days - 1)).isBlack);

		// this month: today can be picked, yesterday cannot
		view.setAdapter();
		int today = now.get(Calendar.DAY_OF_MONTH);
		// Works out the weekday column of the 1st from today's by stepping back (today - 1) % 7
		// columns and wrapping. For example, if today is the 10th and a Sunday, 0 - 9 % 7 = -2,
		// and adding 7 gives 5, so the 1st fell on a Friday.
		int offset = now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY - (today - 1) % 7;
		if (offset < 0) {
			offset += 7;
		}
		Day todayCell = (Day) view.getAdapter().getItem(offset + today - 1);
		assertEquals(today, todayCell.dayOfMonth);
		assertTrue(todayCell.isBlack);
		// The 1st has no earlier day in its month, so the check of yesterday is skipped then; its
		// index would fall on a blank or before the grid.
		if (today > 1) {
			assertFalse(((Day) view.getAdapter().getItem(offset + today - 2)).isBlack);
		}
	}

	@Test
	public void loadMoreFooterCallsItsListenerOncePerLoad() {
		XListViewMore list = new XListViewMore(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("如家", "汉庭")));
		// A one-element array serves as a counter the anonymous listener can change, since
		// captured locals must be effectively final.
		final int[] loads = { 0 };
		list.setPullLoadEnable(true);
		// Refresh is switched off so that only the footer's load-more path can call the listener.
		list.setPullRefreshEnable(false);
		list.setXListViewListener(new XListView.IXListViewListener() {
			public void onLoadMore() {
				loads[0]++;
			}
		});
		// the hotel list maps list position p to row p - 1
		assertEquals("如家", list.getItemAtPosition(1));
		list.mFooterView.performClick();
		// The second click comes while the first load is still open and must not load again.
		list.mFooterView.performClick();
		assertEquals(1, loads[0]);
		// setState(0) puts the footer back into a state where a click loads again; the test
		// expects a second load only after it.
		list.mFooterView.setState(0);
		list.mFooterView.performClick();
		assertEquals(2, loads[0]);
		list.mFooterView.setState(0);
		// With load-more disabled, a click on the footer is expected to do nothing.
		list.setPullLoadEnable(false);
		list.mFooterView.performClick();
		assertEquals(2, loads[0]);
	}

	@Test
	public void loadingDialogShowsItsMessage() {
		CustomProgressDialog dialog = CustomProgressDialog.createDialog(activity);
		dialog.setMessage("即将跳转到第三方的支付平台");
		// The message is set before show() and is expected in the id_tv_loadingmsg text view;
		// dismiss() closes the window before the test ends.
		dialog.show();
		assertTrue(dialog.isShowing());
		assertEquals("即将跳转到第三方的支付平台", ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
		dialog.dismiss();
	}
}
