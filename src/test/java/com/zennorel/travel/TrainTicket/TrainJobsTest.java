package com.zennorel.travel.TrainTicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.zennorel.android.view.CalendarView;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.comment.Config;
import com.zennorel.data.Day;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;

import java.lang.reflect.Field;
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
		Field f = DataBaseManager.class.getDeclaredField("dataBaseManager");
		f.setAccessible(true);
		f.set(null, null);
		// The host (Robolectric) cannot answer the SDK-sandbox check that ActivityThread makes for
		// the screens LocalActivityManager embeds (BookingTrain's tabs): that check is switched off.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(
				(FeatureFlags) ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	@Test
	public void bookingPageCarriesChosenStationsAndDate() throws Exception {
		TicketBookingActivity booking = (TicketBookingActivity) tab(openTrain(), R.id.train_booking,
				"TicketBookingActivity");
		pickStation(booking, R.id.set_monitor_startcity, "s", "sh", "上海");
		pickStation(booking, R.id.set_monitor_endcity, "z", "zz", "郑州东");
		assertEquals("shanghai", text(booking, R.id.pinyin1));
		Day day = pickDayNextMonth(booking, R.id.dateTextView, 15);
		click(booking, R.id.button4);

		Intent list = next(TrainListActivity.class);
		TrainListActivity page = Robolectric.buildActivity(TrainListActivity.class, list).setup().get();
		String date = String.format("%04d-%02d-15", day.year, day.month + 1);
		assertEquals("http://m.tieyou.com/daigou?utm_source=henanmobile&from=上海&to=郑州东&date=" + date,
				shadowOf(page.mWeb).getLastLoadedUrl());
		assertEquals("上海", DataBaseManager.getDbManager(booking).getLogSeverlet(2).lastElement().getBeginPoint());
	}

	@Test
	public void sameStationIsRefused() throws Exception {
		TicketBookingActivity booking = (TicketBookingActivity) tab(openTrain(), R.id.train_booking,
				"TicketBookingActivity");
		assertEquals("郑州", text(booking, R.id.startStationTextView));
		click(booking, R.id.set_monitor_endcity);
		SelectCityAcitvity picker = Robolectric.buildActivity(SelectCityAcitvity.class,
				next(SelectCityAcitvity.class)).setup().get();
		((EditText) picker.findViewById(R.id.fromText1)).setText("郑州");
		click(picker, R.id.city_search_btn);
		assertEquals("郑州", text(booking, R.id.endStationTextView));
		click(booking, R.id.button4);
		assertEquals("出发城市与到达城市不能相同", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void guideShowsTheChosenAnswer() throws Exception {
		Activity raiders = tab(openTrain(), R.id.train_strategy, "TicketBookingActivity");
		AdapterView<?> list = (AdapterView<?>) raiders.findViewById(R.id.raidersListview);
		assertEquals(8, list.getAdapter().getCount());
		list.performItemClick(null, 3, 3);
		DisplayRaider raider = Robolectric.buildActivity(DisplayRaider.class, next(DisplayRaider.class))
				.setup().get();
		assertEquals("有效证件遗失怎么办？", text(raider, R.id.nav_title));
		assertEquals(raider.getResources().getStringArray(R.array.raider_list)[3], text(raider, R.id.content));
		assertTrue(text(raider, R.id.content).contains("临时乘车身份证明"));
	}

	// ------------------------------------------------------------------ helpers

	private BookingTrain openTrain() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingTrain.class);
		intent.putExtra("title", "火车票预订");
		BookingTrain train = Robolectric.buildActivity(BookingTrain.class, intent).setup().get();
		assertEquals("火车票预订", text(train, R.id.nav_title));
		return train;
	}

	/** Taps a tab of BookingTrain and returns the screen it embeds. */
	private Activity tab(BookingTrain train, int button, String id) {
		click(train, button);
		Activity a = train.mLocalActivityManager.getActivity(id);
		assertEquals(1, ((LinearLayout) train.findViewById(R.id.layout)).getChildCount());
		return a;
	}

	/** Opens the station picker from a field, types the letters one by one and taps the station. */
	private void pickStation(Activity from, int field, String... typedThenStation) {
		click(from, field);
		SelectCityAcitvity picker = Robolectric.buildActivity(SelectCityAcitvity.class,
				next(SelectCityAcitvity.class)).setup().get();
		EditText edit = (EditText) picker.findViewById(R.id.fromText1);
		for (int i = 0; i < typedThenStation.length - 1; i++) {
			edit.setText(typedThenStation[i]);
		}
		String station = typedThenStation[typedThenStation.length - 1];
		AdapterView<?> list = (AdapterView<?>) picker.findViewById(R.id.cityListView);
		int at = indexOf(list.getAdapter(), station);
		list.performItemClick(null, at, at);
		assertTrue(picker.isFinishing());
	}

	/** Opens the calendar from a field, moves to next month and taps the given day. */
	private Day pickDayNextMonth(Activity from, int field, int dayOfMonth) {
		click(from, field);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.button2).performClick();
		CalendarView calendar = (CalendarView) dialog.findViewById(R.id.CalendarView);
		for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
			Day day = (Day) calendar.getAdapter().getItem(i);
			if (day != null && day.dayOfMonth == dayOfMonth) {
				calendar.performItemClick(null, i, i);
				assertTrue(!dialog.isShowing());
				return day;
			}
		}
		throw new AssertionError("no day " + dayOfMonth);
	}

	static int indexOf(Adapter adapter, String item) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (item.equals(adapter.getItem(i))) {
				return i;
			}
		}
		throw new AssertionError(item + " not listed");
	}

	static Intent next(Class<?> screen) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
