/*
 * Shows a screen built from the dont_stop layout, sets its navigation title from the launching
 * intent's "title" string extra, then calls init(), while also implementing the click and
 * item-info receiver interfaces.
 */
package com.zennorel.travel.Other.SpecialMeal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennorel.data.InfoSource;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.HashMap;

public class NotoutofserviceActivity extends TravelBaseActivity implements View.OnClickListener,InfoSource.ItemInfoReceiver{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dont_stop);
		TextView title=(TextView)findViewById(R.id.nav_title);
		// A missing "title" extra yields null, which TextView shows as empty text.
		title.setText(getIntent().getStringExtra("title"));
		init();
	}
	
	private void init(){
		
	}

	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void onNotifyText(String notify) {
		
	}

	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items,
			int flag) {
		
	}
	
}
