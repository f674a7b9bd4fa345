/*
 * A menu screen with two entries that both open Onekey2BookActivity and differ only in the title
 * extra: the more_cleardata view starts a flight booking and the more_changecity view a train
 * booking. The home button is hidden here.
 */
package com.zennorel.travel.Other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennorel.travel.R;
import com.zennorel.travel.TrainTicket.Onekey2BookActivity;
import com.zennorel.travel.TravelBaseActivity;

public class JustClickActivity extends TravelBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.just_click_layout);
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText("一键订票");
		
		findViewById(R.id.nav_home_view).setVisibility(View.GONE);
		
		findViewById(R.id.more_cleardata).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//机票 
				Intent intent = new Intent(JustClickActivity.this,Onekey2BookActivity.class);
				// This is the only extra set, so the title alone tells the two launches apart.
				intent.putExtra("title", "一键订机票");
				
				
				startActivity(intent);
			}
		});
		
		findViewById(R.id.more_changecity).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(JustClickActivity.this,Onekey2BookActivity.class);
				intent.putExtra("title", "一键订火车票");
				startActivity(intent);
			}
		});
		
		
	
	}
}
