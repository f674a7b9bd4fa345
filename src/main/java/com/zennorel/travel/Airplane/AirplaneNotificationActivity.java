/*
 * Shows an empty-state screen. It reuses the one-key-order layout, shows the "tellNull" view,
 * hides the order list, wires back to finish and home to backToHome, and inflates the
 * ticket-notification menu.
 */
package com.zennorel.travel.Airplane;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

public class AirplaneNotificationActivity extends TravelBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onekeyorder_layout);
		findViewById(R.id.tellNull).setVisibility(View.VISIBLE);
		findViewById(R.id.orderListview).setVisibility(View.INVISIBLE);

		findViewById(R.id.nav_back_view).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_ticket_notification, menu);
		return true;
	}

}
