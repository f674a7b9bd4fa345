/*
 * Displays a page whose title comes from the optional "title" extra and whose body is the "url"
 * extra rendered as HTML; the home view returns to the home screen.
 */
package com.zennorel.travel.Profession.Exclusive;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

public class DealWithVIPService extends TravelBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.displayraider_layout);
		
		Intent intent=getIntent();
		TextView title=(TextView) findViewById(R.id.nav_title);
		if(intent.getExtras()!=null&&intent.getExtras().getString("title")!=null)
			title.setText(intent.getExtras().getString("title"));
		TextView textView=(TextView) findViewById(R.id.content);
		// The "url" extra is passed to Html.fromHtml as markup text, not loaded as an address.
		String temp=intent.getStringExtra("url");
		textView.setText(Html.fromHtml(temp));
		
		findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});
	}

}
