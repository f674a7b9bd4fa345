/*
 * Tests the nearby-places list, the service centre's nearby entry and the agency map. Each screen
 * is built from the intent its caller started, then a GPS fix is simulated through Robolectric's
 * LocationManager shadow, and the test waits for the list or map to fill. WeatherJobsTest.reset
 * runs around every test, and home screens come from WeatherJobsTest.home. Results are read
 * straight from adapters, from map overlays and, by reflection, from the map controller's stored
 * centre, so the assertions depend on those private fields keeping their names.
 */
package com.zennorel.travel;

import static com.zennorel.travel.StubSupport.text;
import static com.zennorel.travel.StubSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.PoiOverlay;
import com.amap.mapapi.map.RouteOverlay;
import com.zennorel.travel.Main.MainActivity;
import com.zennorel.travel.Other.SurroundingAcitvity;
import com.zennorel.travel.Other.SurroundingMeishiAcitvity;
import com.zennorel.travel.Other.TrainAgency4MapAcitvity;
import com.zennorel.travel.Other.VIPServiceActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Nearby places and the agency map, from the screens the app opens them from, over the map stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NearbyJobsTest {

	/**
	 * Latitude and longitude pairs in degrees, passed to locate as device fixes.
	 */
	static final double[] ERQI_SQUARE = { 34.7536, 113.6656 }, WANGFUJING = { 39.9087, 116.3975 },
			PEOPLES_SQUARE = { 31.2304, 121.4737 };

	@Before
	@After
	public void setUp() throws Exception {
		WeatherJobsTest.reset();
	}

	@Test
	public void keywordAndCategoryFindThePlacesWithin2kmOfTwoLocationsPaged() throws Exception {
		SurroundingAcitvity nearby = nearby();
		// Keyword results come ten rows to a page. The nearest place, 22 metres away, comes first.
		SurroundingMeishiAcitvity erqi = search(nearby, ERQI_SQUARE, "二七", 0);
		assertEquals("当前位置：郑州市二七区二七纪念塔附近", text(erqi, R.id.tv_location));
		assertEquals(10, rows(erqi).size());
		assertEquals("二七纪念塔", rows(erqi).get(0).get("name"));
		assertEquals("22米", rows(erqi).get(0).get("distance"));
		((ListView) erqi.findViewById(R.id.columnListview)).setSelection(9);
		// Selecting row 9, the last of the first page, loads the second page and brings the count
		// to twenty.
		waitFor("second page", () -> rows(erqi).size() == 20);
		assertEquals("中国移动营业厅(解放路店)", rows(erqi).get(15).get("name"));

		// Each search builds a new list screen. 王府井 gives seven rows, fewer than a full page.
		SurroundingMeishiAcitvity list = search(nearby, WANGFUJING, "王府井", 0);
		assertEquals("王府井小吃街", rows(list).get(0).get("name"));
		assertEquals(7, rows(list).size());

		// With a null keyword, search taps the button whose id is passed as category, and the
		// screen title names the category.
		list = search(nearby, ERQI_SQUARE, null, R.id.sur_search_bank);
		assertEquals("银行", text(list, R.id.nav_title));
		assertEquals(names("中国工商银行(二七支行)", "中国建设银行(德化街支行)", "中国农业银行(解放路支行)"), names(list));

		list = search(nearby, PEOPLES_SQUARE, null, R.id.sur_search_food);
		assertEquals(names("人民广场本帮菜馆", "豫园小笼包馆"), names(list));
		// Distances are the strings the list shows, in metres.
		assertEquals("1503米", rows(list).get(1).get("distance"));

		// A keyword with no match shows the nodata view and leaves the adapter empty; located()
		// stops waiting as soon as nodata is visible.
		list = search(nearby, PEOPLES_SQUARE, "烩面", 0);
		assertEquals(View.VISIBLE, list.findViewById(R.id.nodata).getVisibility());
		assertEquals(0, rows(list).size());
	}

	@Test
	public void aPlacesCallButtonDialsItsNumberAndItsMapButtonCentresTheMapOnIt() throws Exception {
		SurroundingAcitvity nearby = nearby();
		SurroundingMeishiAcitvity list = search(nearby, ERQI_SQUARE, null, R.id.sur_search_food);
		ListView lv = (ListView) list.findViewById(R.id.columnListview);
		// row() binds a fresh view for position 1, so the clicks below go to that view's own
		// buttons.
		View row = row(lv, 1);
		assertEquals("德化街小吃城", text(row, R.id.item_name));
		row.findViewById(R.id.sur_listview_tocall).performClick();
		Intent dial = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0371-66962210", dial.getDataString());
		// tapping the row offers to call the place
		lv.performItemClick(row, 1, 1);
		assertEquals("是否拨打0371-66962210", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		row.findViewById(R.id.sur_listview_showasmap).performClick();
		MapView map = (MapView) list.findViewById(R.id.geo_mapview);
		assertEquals(View.VISIBLE, map.getVisibility());
		assertEquals(View.INVISIBLE, lv.getVisibility());
		// GeoPoint takes microdegrees, so 34756900,113666100 is 34.7569,113.6661. The points are
		// compared by their toString forms.
		assertEquals(new GeoPoint(34756900, 113666100).toString(), center(map).toString());
		// Exactly one PoiOverlay marks the place, and nav_back_view then returns from the map to
		// the list.
		assertEquals(1, count(map, PoiOverlay.class));
		list.findViewById(R.id.nav_back_view).performClick();
		assertEquals(View.VISIBLE, lv.getVisibility());

		list = search(nearby, ERQI_SQUARE, null, R.id.sur_search_entertaiment);
		row = row(((ListView) list.findViewById(R.id.columnListview)), 1);
		assertEquals("动感电玩城", text(row, R.id.item_name));
		// A place with no phone shows 商家暂未提供联系方式, hides the call button and answers a row tap with
		// a toast instead of a dialog.
		assertEquals("商家暂未提供联系方式", text(row, R.id.sur_listview_phonenumnber));
		assertEquals(View.GONE, row.findViewById(R.id.sur_listview_tocall).getVisibility());
		((ListView) list.findViewById(R.id.columnListview)).performItemClick(row, 1, 1);
		assertEquals("商家暂未提供联系方式", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theServiceCentresBusinessHallsAreFoundNearby() throws Exception {
		MainActivity home = WeatherJobsTest.home(0, 0, null);
		home.findViewById(R.id.homepage_usercenter).performClick();
		VIPServiceActivity centre = Robolectric.buildActivity(VIPServiceActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		// The service centre's surroundings entry starts the nearby list, which located builds at
		// 王府井 and waits on.
		centre.findViewById(R.id.surroud_layout).performClick();
		SurroundingMeishiAcitvity list = located(shadowOf(centre).getNextStartedActivity(), WANGFUJING);
		assertEquals(names("中国移动营业厅(王府井店)"), names(list));
		// On this list nav_home_view switches to the map, centred at 39.9125,116.408.
		list.findViewById(R.id.nav_home_view).performClick();
		MapView map = (MapView) list.findViewById(R.id.geo_mapview);
		assertEquals(View.VISIBLE, map.getVisibility());
		assertEquals(new GeoPoint(39912500, 116408000).toString(), center(map).toString());
	}

	@Test
	public void theAgencyMapShowsTheNamedAgencyAndTheRouteToIt() throws Exception {
		// Each case holds an agency name, then the expected centre's latitude and longitude in
		// microdegrees.
		String[][] cases = { { "南京东路火车票代售点", "31236500", "121479000" }, { "北京路火车票代售点", "23126800", "113269000" } };
		for (String[] c : cases) {
			Intent intent = new Intent().putExtra("title", "代售点地图").putExtra("name", c[0]);
			TrainAgency4MapAcitvity agency = Robolectric.buildActivity(TrainAgency4MapAcitvity.class, intent).setup().get();
			MapView map = (MapView) agency.findViewById(R.id.geo_mapview);
			// The agency is looked up once the screen is built; a single PoiOverlay shows it was
			// found.
			waitFor("agency", () -> count(map, PoiOverlay.class) == 1);
			assertEquals(new GeoPoint(Integer.parseInt(c[1]), Integer.parseInt(c[2])).toString(), center(map).toString());
			// The device fix comes after the agency is shown. The route overlay appears once it
			// arrives, and the location label is the same for both cases because the fix is the
			// same.
			locate(agency, PEOPLES_SQUARE);
			waitFor("route", () -> count(map, RouteOverlay.class) == 1);
			assertEquals("当前位置：上海市黄浦区人民广场地下停车场附近", text(agency, R.id.tv_location));
		}
		// An unknown name ends in a toast that names it, polled for with waitFor.
		TrainAgency4MapAcitvity agency = Robolectric.buildActivity(TrainAgency4MapAcitvity.class,
				new Intent().putExtra("name", "不存在的代售点")).setup().get();
		waitFor("not found", () -> "地图上未找到不存在的代售点".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---------------------------------------------------------------- helpers

	/** The nearby screen from home's information tile. */
	static SurroundingAcitvity nearby() throws Exception {
		// The intent started by the information tile is replayed into a built SurroundingAcitvity.
		MainActivity home = WeatherJobsTest.home(0, 0, null);
		home.findViewById(R.id.homepage_infomation).performClick();
		return Robolectric.buildActivity(SurroundingAcitvity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** A typed keyword or a category button on the nearby screen, then the device located. */
	static SurroundingMeishiAcitvity search(SurroundingAcitvity sur, double[] where, String keyword, int category)
			throws Exception {
		// A non-null keyword is typed and searched. Otherwise category must be the id of a button
		// on the nearby screen.
		if (keyword != null) {
			((EditText) sur.findViewById(R.id.sur_search_edit)).setText(keyword);
			sur.findViewById(R.id.sur_search_btn).performClick();
		} else {
			sur.findViewById(category).performClick();
		}
		return located(shadowOf(sur).getNextStartedActivity(), where);
	}

	static SurroundingMeishiAcitvity located(Intent intent, double[] where) throws Exception {
		SurroundingMeishiAcitvity list = Robolectric.buildActivity(SurroundingMeishiAcitvity.class, intent).setup().get();
		locate(list, where);
		// isloading is private, so it is read by reflection. Since && binds tighter than ||, the
		// wait ends when nodata is visible, or when rows exist and loading has stopped.
		java.lang.reflect.Field loading = SurroundingMeishiAcitvity.class.getDeclaredField("isloading");
		loading.setAccessible(true);
		// the page is added from a background thread; it is whole once the screen stops loading
		waitFor("search", () -> list.findViewById(R.id.nodata).getVisibility() == View.VISIBLE
				|| rows(list).size() > 0 && !loading.getBoolean(list));
		return list;
	}

	public static void locate(Activity a, double[] where) {
		// Each fix is stamped with the current time and reaches the listeners the activity
		// registered with the shadowed LocationManager.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(where[0]);
		here.setLongitude(where[1]);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> rows(SurroundingMeishiAcitvity list) throws Exception {
		// Every adapter item is cast to Map, so a non-map item would throw ClassCastException
		// here, unlike the hotel helpers, which skip such items.
		ListView lv = (ListView) list.findViewById(R.id.columnListview);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			rows.add((Map<String, Object>) lv.getAdapter().getItem(i));
		}
		return rows;
	}

	static List<String> names(SurroundingMeishiAcitvity list) throws Exception {
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> row : rows(list)) {
			names.add((String) row.get("name"));
		}
		return names;
	}

	/**
	 * A varargs overload giving a fixed-size list to compare against names(list).
	 */
	static List<String> names(String... names) {
		return java.util.Arrays.asList(names);
	}

	/** A row as the list binds it. */
	static View row(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	public static int count(MapView map, Class<?> type) {
		int n = 0;
		// Iterates over a copy of the overlay list, so a change to the list during counting does
		// not disturb the loop.
		for (Object o : new ArrayList<Object>(map.getOverlays())) {
			n += type.isInstance(o) ? 1 : 0;
		}
		return n;
	}

	/** The centre the map was moved to (the stand-in's controller keeps it). */
	static GeoPoint center(MapView map) throws Exception {
		// Reads the private field center from the controller's runtime class. assertNotNull fails
		// when the map was never moved.
		Field f = map.getController().getClass().getDeclaredField("center");
		f.setAccessible(true);
		GeoPoint p = (GeoPoint) f.get(map.getController());
		assertNotNull(p);
		return p;
	}
}
