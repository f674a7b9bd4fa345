package com.zennorel.travel.Airplane;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.zennorel.travel.R;

/**
 * Hosts two tabs: ticket booking (FlightSelectActivity) and flight status (MyFlightListActivity).
 */
public class TabActivity4Airplane extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabactivity4airplane_layout);
		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		Intent intent; // Reusable Intent for each tab

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent().setClass(this, FlightSelectActivity.class);
		// Only the booking tab receives the caller's title.
		intent.putExtra("title", getIntent().getStringExtra("title"));

		// Initialize a TabSpec for each tab and add it to the TabHost
		TabHost.TabSpec spec = tabHost
				.newTabSpec("selectingFlight")
				.setIndicator("预订机票",
						res.getDrawable(R.drawable.ticket))
				.setContent(intent);
		tabHost.addTab(spec);
		// A fresh Intent is built instead of editing the first one, which the first tab's spec
		// still holds.
		intent = new Intent().setClass(this, MyFlightListActivity.class);
		spec = tabHost
				.newTabSpec("myFlightList")
				.setIndicator("航班动态",
						res.getDrawable(R.drawable.flight_trend_a))
				.setContent(intent);
		tabHost.addTab(spec);
		tabHost.setPadding(0, 0, 0, 0);
		// The booking tab opens first.
		tabHost.setCurrentTab(0);
	}

}
