package com.zennorel.travel;

import static com.zennorel.travel.StubSupport.idle;
import static com.zennorel.travel.StubSupport.next;
import static com.zennorel.travel.StubSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.zennorel.stub.StubServer;
import com.zennorel.travel.Main.MainActivity;
import com.zennorel.travel.Main.StartActivity;
import com.zennorel.travel.Other.HelpNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): starts the stand-in server, points the app's server setting at it
 * and starts the app from its launcher under Robolectric, as a first run on a device at the given
 * place (-Dlat, -Dlon; default Beijing), printing the screens it passes and what home shows.
 * Run with: mvn -o -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		HomeJobsTest.resetApp();
		StubServer server = StubSupport.useStubServer();
		System.out.println("stand-in server: " + server.url());
		StartActivity splash = HomeJobsTest.launch();
		System.out.println("screen: " + splash.getClass().getSimpleName());
		Activity screen = next(splash, HelpNewActivity.class);
		System.out.println("screen: " + screen.getClass().getSimpleName());
		ViewPager pages = ((HelpNewActivity) screen).mViewPager;
		for (int i = 1; i < pages.getAdapter().getCount(); i++) {
			pages.setCurrentItem(i);
		}
		idle();
		screen.findViewById(R.id.start_btn).performClick();
		MainActivity home = next(screen, MainActivity.class);
		System.out.println("screen: " + home.getClass().getSimpleName());

		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(Double.parseDouble(System.getProperty("lat", "39.9087")));
		here.setLongitude(Double.parseDouble(System.getProperty("lon", "116.3975")));
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		final TextView city = (TextView) home.findViewById(R.id.weather_city);
		final String before = city.getText().toString();
		ShadowToast.reset();
		// a place the map stand-in does not know gets home's toast instead of weather
		waitFor("weather", () -> !before.equals(city.getText().toString()) || ShadowToast.getTextOfLatestToast() != null);
		System.out.println("home weather strip: " + city.getText() + " "
				+ ((TextView) home.findViewById(R.id.weather_temperature)).getText());
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("home toast: " + ShadowToast.getTextOfLatestToast());
		}
		StringBuilder tiles = new StringBuilder("home tiles:");
		for (int id : new int[] { R.id.homepage_trainticket, R.id.homepage_hotel, R.id.homepage_planeticket,
				R.id.homepage_infomation, R.id.homepage_usercenter, R.id.homepage_apps, R.id.homepage_news,
				R.id.homepage_settings }) {
			tiles.append(' ').append(((Button) home.findViewById(id)).getText());
		}
		System.out.println(tiles);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) {
			System.out.println("home dialog: " + shadowOf(dialog).getTitle() + " - "
					+ shadowOf(dialog).getMessage().toString().replace('\n', ' '));
		}
		System.out.println("requests: " + server.log);
	}
}
