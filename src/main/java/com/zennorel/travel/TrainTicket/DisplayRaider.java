/*
 * Shows a detail screen whose title and body text arrive as intent extras, with a home button that
 * returns to the main screen.
 */
package com.zennorel.travel.TrainTicket;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

public class DisplayRaider extends TravelBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.displayraider_layout);
		Intent intent = getIntent();
		TextView title = (TextView) findViewById(R.id.nav_title);
		
		// The title is replaced only when extras exist and include "title"; otherwise the layout's
		// default text stays.
		if (intent.getExtras() != null && intent.getExtras().getString("title") != null) {
			title.setText(intent.getExtras().getString("title"));
		}
		
		TextView textView = (TextView)findViewById(R.id.content);
		// The "url" extra is shown as plain text in the content view; if it is absent the view
		// shows empty text.
		String temp = intent.getStringExtra("url");
		textView.setText(temp);

		findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				backToHome();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.displayraider_layout, menu);
		return true;
	}

}
