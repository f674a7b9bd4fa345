/*
 * Shows the about screen. It sets the nav title from the launching intent's "title" extra and
 * shows this package's version name. The back button closes the screen and the home button calls
 * backToHome.
 */
package com.zennorel.travel.Other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends TravelBaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		TextView title = (TextView) findViewById(R.id.nav_title);
	    title.setText(getIntent().getStringExtra("title"));
		try {
			// A failed package lookup is caught below, so the screen still opens with the version
			// text left as laid out.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			TextView verionText = (TextView) findViewById(R.id.version);
			
			// Example: version name 1.2 is shown as v1.2(Android).
			verionText.setText("v"+version+"(Android)");
		} catch (Exception e) {
			e.printStackTrace();
		}
		//返回按键事件
		findViewById(R.id.nav_back_view).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		//首页按键事件
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				backToHome();
			}
		});
	}
}
