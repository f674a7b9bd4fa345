/*
 * Shows a static credit-card security note from trustworthiness_layout under a fixed Chinese
 * title. The back button only finishes the activity, and no intent data is read.
 */
package com.zennorel.travel.Hotel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennorel.travel.R;

public class HotelTExplainActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.trustworthiness_layout);
		TextView textView = (TextView) findViewById(R.id.nav_title);
		textView.setText("信用卡安全说明");
		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						HotelTExplainActivity.this.finish();
					}
				});
	}
}
