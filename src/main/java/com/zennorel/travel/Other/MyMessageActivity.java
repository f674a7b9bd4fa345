/*
 * Shows a static messages page with a fixed title, and its title-bar home view returns to the home
 * screen through the base activity's backToHome.
 */
package com.zennorel.travel.Other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

public class MyMessageActivity extends TravelBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message_page);
		((TextView)findViewById(R.id.nav_title)).setText("我的消息");
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});
	}

}
