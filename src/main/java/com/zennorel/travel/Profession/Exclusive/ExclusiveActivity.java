/*
 * Builds the exclusive-services menu. On creation it first writes a visit entry to the operation
 * log through DataBaseManager. It then wires four buttons to start CreditProgressActivity,
 * ApplyCreditActivity, VipProgressActivity and ApplyVipActivity, plus a home button that calls
 * backToHome.
 */
package com.zennorel.travel.Profession.Exclusive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennorel.comment.Config;
import com.zennorel.data.OperatingLog;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExclusiveActivity extends TravelBaseActivity
{
	private DataBaseManager dmb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exclusive_layout);
		TextView navTitle = (TextView) this.findViewById(R.id.nav_title);
		navTitle.setText("\u4e13\u4eab\u670d\u52a1");
		
		// Logging is best effort: any exception from getting the manager or from the insert is
		// printed, and the screen still wires all its buttons.
		try{
			dmb = DataBaseManager.getDbManager(this);
			OperatingLog log = new OperatingLog();
			// Formats the current time as 14 digits: four for the year, then two each for month,
			// day, 24-hour hour, minute and second.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			log.setLogType(2);
			log.setColumnId("-51");
			log.setLogTime(df.format(new Date()));
			log.setNearby(Config.getPhoneNum());
			dmb.insertLogSeverlet(log);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});
		findViewById(R.id.level).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ExclusiveActivity.this,CreditProgressActivity.class));
			}
		});
		findViewById(R.id.transact).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ExclusiveActivity.this,ApplyCreditActivity.class));
			}
		});
		findViewById(R.id.vipLevel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ExclusiveActivity.this,VipProgressActivity.class));
			}
		});
		
		findViewById(R.id.VIPServiceTransact).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ExclusiveActivity.this,ApplyVipActivity.class));
			}
		});
	}

}
