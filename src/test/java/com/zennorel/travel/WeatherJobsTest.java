/*
 * Drives the app under Robolectric from the launcher through the splash screen to home and into
 * the weather screen, checking what it shows against the responses of the StubServer that
 * StubSupport sets up. reset runs around every test, setting the static Config fields back and
 * dropping the database singletons, so no test sees another's city, cached forecast or database.
 * The home helper feeds a GPS fix through the shadow LocationManager and waits until home's strip
 * names the city. weather and pickCity then follow the intent each screen starts and build the
 * next activity from it, so activities are only ever opened in that order.
 */
package com.zennorel.travel;

import static com.zennorel.travel.StubSupport.requests;
import static com.zennorel.travel.StubSupport.setStatic;
import static com.zennorel.travel.StubSupport.text;
import static com.zennorel.travel.StubSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.comment.Config;
import com.zennorel.data.Weather;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.stub.StubServer;
import com.zennorel.travel.Main.MainActivity;
import com.zennorel.travel.Main.StartActivity;
import com.zennorel.travel.Other.WeatherAcitvity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The weather screen from home's weather strip, against the stand-in weather and air-quality APIs. */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {

	@Before
	@After
	public void setUp() throws Exception {
		reset();
	}

	/** Settings and singletons of an earlier test point at its folders: start afresh, on the stand-in. */
	static void reset() throws Exception {
		// Config keeps these as statics that outlive any activity, so each one is set back by hand
		// to a known city with no cached forecast and no GPS city.
		Config.hasloadConfig = false;
		Config.curCityName = "郑州";
		Config.curCityId = "101180101";
		Config.weatherall = null;
		Config.weatherTime = 0;
		Config.theGPScity = "";
		// Both database singletons are nulled, the private one through setStatic, so the next
		// lookup opens a fresh one.
		setStatic(DataBaseManager.class, "dataBaseManager", null);
		setStatic(DBSelectControl.class, "db", null);
		DBSelectControl.dbSelectControl = null;
		StubSupport.useStubServer("isfirstlogin", "false");
	}

	@Test
	public void theLocatedCitysWeatherThenAnotherCityPicked() throws Exception {
		MainActivity home = home(39.9087, 116.3975, "北京");
		WeatherAcitvity weather = weather(home);
		// The forecast arrives asynchronously, so the test waits on the dressing index before
		// reading the other fields at once.
		waitFor("北京", () -> "冷".equals(text(weather, R.id.dressing_index)));
		assertEquals("北京", text(weather, R.id.nav_title));
		assertEquals("AQI：130", text(weather, R.id.aqi_index));
		assertEquals("轻度污染", text(weather, R.id.aqi_quality));
		assertEquals("PM2.5：98", text(weather, R.id.pm25_index));
		assertEquals("弱", text(weather, R.id.uv_index));
		// Each day view's id is looked up by name, and its day1 must show the Chinese weekday of
		// today plus one, two and three days in Shanghai time; if today there is a Monday, the
		// expected names are 星期二, 星期三 and 星期四.
		String[] days = { "tomorrow", "aftomorrow", "aftomorrow2" };
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat week = new SimpleDateFormat("EEEE", Locale.CHINA);
		// Gives the formatter the calendar's zone, so a JVM in another zone near midnight doesn't
		// shift the expected weekday.
		week.setTimeZone(day.getTimeZone());
		for (String d : days) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			View v = weather.findViewById(weather.getResources().getIdentifier(d, "id", weather.getPackageName()));
			assertEquals(week.format(day.getTime()), text(v, R.id.day1));
		}
		View panel = weather.findViewById(R.id.insertView);
		weather.findViewById(R.id.nav_index_view).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());

		pickCity(weather, "广州");
		// Weather and air quality come from separate requests, so each is awaited on its own
		// before the rest is read.
		waitFor("广州", () -> "舒适".equals(text(weather, R.id.dressing_index)));
		waitFor("广州 air", () -> "AQI：43".equals(text(weather, R.id.aqi_index)));
		assertEquals("优", text(weather, R.id.aqi_quality));
		assertEquals("广州", text(weather, R.id.nav_title));
		assertEquals("广州", Config.curCityName);
		assertEquals("101280101", Config.curCityId);

		// Hangzhou has no weather service: only a toast is expected, and the 200 ms sleep gives
		// any stray request time to reach the server log before the counts are compared.
		int asked = StubSupport.server().log.size();
		pickCity(weather, "杭州");
		assertEquals("抱歉，暂无法提供杭州的天气信息查询", ShadowToast.getTextOfLatestToast());
		Thread.sleep(200);
		assertEquals(asked, StubSupport.server().log.size());
	}

	@Test
	public void aFreshResultIsReusedForFifteenMinutes() throws Exception {
		MainActivity home = home(31.2304, 121.4737, "上海");
		StubServer server = StubSupport.server();
		WeatherAcitvity first = weather(home);
		waitFor("上海", () -> "较冷".equals(text(first, R.id.dressing_index)));
		// Requests to /weather/index after the first load; a second open within fifteen minutes
		// must not add to it.
		int asked = requests("/weather/index");
		WeatherAcitvity again = weather(home);
		// Waits for the AQI so the screen has finished filling before the forecast and the request
		// count are checked.
		waitFor("air", () -> "AQI：64".equals(text(again, R.id.aqi_index)));
		assertEquals("较冷", text(again, R.id.dressing_index));
		assertEquals(text(first, R.id.Temperature), text(again, R.id.Temperature));
		assertEquals(asked, requests("/weather/index"));
		// Ages the stored result by 15 × 60 × 1000 + 1 = 900001 ms, one millisecond past the
		// window, so the next open must fetch again.
		Config.weatherTime -= 15 * 60 * 1000 + 1;
		weather(home);
		waitFor("fetched again", () -> requests("/weather/index") == asked + 1);

		// a condition that has no background of its own (haze) is shown all the same
		ArrayList<ArrayList<Weather>> haze = new ArrayList<ArrayList<Weather>>(Config.weatherall);
		haze.get(0).get(1).setCondition("霾");
		HashMap<String, Object> items = new HashMap<String, Object>();
		items.put("type", "9");
		items.put("weather", haze);
		// Calls the callback directly with a hand-built result instead of going through the
		// server.
		first.onItemInfoReceived(0, items, 0);
		waitFor("haze", () -> "霾".equals(text(first, R.id.weatherDay)));
	}

	// ---------------------------------------------------------------- helpers

	/** Home from the launcher, located at the given point (none for latitude 0), its strip showing the city. */
	static MainActivity home(double lat, double lon, String city) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		StartActivity splash = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
		// A one-element array, because the lambda cannot assign a local; the splash screen starts
		// home asynchronously, so its intent is polled for.
		Intent[] opened = new Intent[1];
		waitFor("home", () -> (opened[0] = shadowOf(splash).getNextStartedActivity()) != null);
		MainActivity home = Robolectric.buildActivity(MainActivity.class, opened[0]).setup().get();
		// With latitude 0 no fix is simulated and no city on the strip is awaited.
		if (lat != 0) {
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(lat);
			here.setLongitude(lon);
			here.setTime(System.currentTimeMillis());
			shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
			waitFor("located", () -> city.equals(text(home, R.id.weather_city)));
		}
		return home;
	}

	@Test
	public void lettersTypedInThePickerListEachCityOnce() throws Exception {
		SelectCityAcitvity select = Robolectric.buildActivity(SelectCityAcitvity.class,
				new Intent(RuntimeEnvironment.getApplication(), SelectCityAcitvity.class)).setup().get();
		EditText edit = (EditText) select.findViewById(R.id.fromText1);
		// Typing twice makes the list rebuild for a second prefix; the pairwise loop then checks
		// that no item appears twice.
		edit.setText("a");
		edit.setText("al");
		Adapter cities = ((AdapterView<?>) select.findViewById(R.id.cityListView)).getAdapter();
		assertTrue(cities.getCount() > 1);
		for (int i = 0; i < cities.getCount(); i++) {
			for (int j = 0; j < i; j++) {
				assertNotEquals(cities.getItem(j), cities.getItem(i));
			}
		}
	}

	/**
	 * getNextStartedActivity takes the intent the strip's click started and builds the weather
	 * screen from it, as the app would.
	 */
	static WeatherAcitvity weather(MainActivity home) throws Exception {
		home.findViewById(R.id.weather).performClick();
		return Robolectric.buildActivity(WeatherAcitvity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** Taps the title, which opens the city picker, and picks the city there. */
	static void pickCity(WeatherAcitvity weather, String city) throws Exception {
		View title = weather.findViewById(R.id.change_weather_city);
		// Dispatched as raw down and up touches, since performClick would reach only an
		// OnClickListener and not an OnTouchListener.
		title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		Intent picker = shadowOf(weather).getNextStartedActivity();
		SelectCityAcitvity select = Robolectric.buildActivity(SelectCityAcitvity.class, picker).setup().get();
		((EditText) select.findViewById(R.id.fromText1)).setText(city);
		select.findViewById(R.id.city_search_btn).performClick();
		// The picker must close itself once a city is searched.
		assertTrue(select.isFinishing());
	}
}
