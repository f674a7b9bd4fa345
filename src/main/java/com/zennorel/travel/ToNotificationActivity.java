/*
 * Shows a fixed page titled "提醒". The back view closes only this page, and the home view calls
 * backToHome, which finishes every tracked activity.
 */
package com.zennorel.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ToNotificationActivity extends TravelBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.showmessaget_layout);
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText("提醒");
		// 返回
		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToNotificationActivity.this.finish();
					}
				});
		// 返回首页
		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						backToHome();
					}
				});
	}
}
