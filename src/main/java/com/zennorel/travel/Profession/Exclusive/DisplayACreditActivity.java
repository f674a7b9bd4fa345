/*
 * Shows one credit-level screen whose layout and navigation title are picked from the intent's
 * "type" extra, then makes the layout's section headers work as an accordion. onCreate attaches
 * click listeners only to the headers the chosen layout contains and caches the matching message
 * views. onClick toggles the tapped section's message and hides the others. The four open flags
 * carry state between clicks and are always read together with the message's current visibility.
 */
package com.zennorel.travel.Profession.Exclusive;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

public class DisplayACreditActivity extends TravelBaseActivity implements View.OnClickListener
{	
	/**
	 * Each flag records whether its message was left visible by its own header's last tap; hiding
	 * that message from another header's tap does not clear the flag.
	 */
	boolean creditIsOpen = false;
	boolean depositsIsOpen = false;
	boolean holidayIsOpen = false;
	boolean credit1IsOpen = false;
	
	/**
	 * Looked up after setContentView, so any of these is null when the chosen layout lacks that
	 * view; this is why onClick null-checks the sections it hides.
	 */
	TextView creditMessage;
	TextView credit1Message;
	TextView depositsMessage;
	TextView holidayMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Each of "0" to "6" selects its own layout; "6" uses the same title as the default.
		String levelStr = getIntent().getStringExtra("type");
		String title = "\u672a\u8bc4\u7ea7";
		if(levelStr.equals("0")) {
			title = "0\u661f\u7ea7";
			setContentView(R.layout.display_a_credit_0_layout);
		}else if(levelStr.equals("1")) {
			title = "1\u661f\u7ea7";
			setContentView(R.layout.display_a_credit_1_layout);
		}else  if(levelStr.equals("2")) {
			title = "2\u661f\u7ea7";
			setContentView(R.layout.display_a_credit_2_layout);
		}else if(levelStr.equals("3")) {
			title = "3\u661f\u7ea7";
			setContentView(R.layout.display_a_credit_3_layout);
		}else if(levelStr.equals("4")) {
			title = "4\u661f\u7ea7";
			setContentView(R.layout.display_a_credit_4_layout);
		}else if(levelStr.equals("5")) {
			title = "5\u661f\u7ea7";
			setContentView(R.layout.display_a_credit_5_layout);
		}else if(levelStr.equals("6")) {
			title = "\u672a\u8bc4\u7ea7";
			setContentView(R.layout.display_a_credit_6_layout);
		}
		
		TextView credit = (TextView) findViewById(R.id.credit);
		TextView credit1 = (TextView) findViewById(R.id.credit1);
		
		TextView deposits = (TextView) findViewById(R.id.deposits);
		TextView holiday = (TextView) findViewById(R.id.holiday);
		// Not every layout has all four headers, so listeners go only to the headers that were
		// found.
		if(credit != null) {
			credit.setOnClickListener(this);
		}
		if(credit1 != null) {
			credit1.setOnClickListener(this);
		}
		
		if(deposits != null) {
			deposits.setOnClickListener(this);
		}
		if(holiday != null) {			
			holiday.setOnClickListener(this);
		}
		
		creditMessage = (TextView) findViewById(R.id.creditMessage);
		credit1Message = (TextView) findViewById(R.id.creditMessage1);
		depositsMessage = (TextView) findViewById(R.id.depositsMessage);
		holidayMessage = (TextView) findViewById(R.id.holidayMessage);
		
		TextView navTitle = (TextView) findViewById(R.id.nav_title);
		navTitle.setText(title);
		
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.credit:
			// The flag alone is not enough because it can go stale. Tap credit: the flag is false,
			// so the message is shown and the flag becomes true. Tap deposits: credit is hidden,
			// but its flag stays true. Tap credit again: the flag is true but the view is GONE, so
			// the else branch shows it instead of leaving it hidden.
			if(creditIsOpen && creditMessage.getVisibility() == View.VISIBLE) {
				creditMessage.setVisibility(View.GONE);
			} else {
				creditMessage.setVisibility(View.VISIBLE);
			}
			
			// Set after the visibility change, so the flag records the state just applied.
			creditIsOpen = creditMessage.getVisibility() == View.VISIBLE;
			// Every header click hides the other three messages, so afterwards only the tapped
			// section's message can be visible.
			if(depositsMessage != null) {
				depositsMessage.setVisibility(View.GONE);
			}
			if(holidayMessage != null) {
				holidayMessage.setVisibility(View.GONE);
			}
			if(credit1Message != null) {
				credit1Message.setVisibility(View.GONE);
			}
			
			break;
		case R.id.credit1:
			if(credit1IsOpen && credit1Message.getVisibility() == View.VISIBLE) {
				credit1Message.setVisibility(View.GONE);
			} else {
				credit1Message.setVisibility(View.VISIBLE);
				
			}
			
			// Same toggle and stale-flag handling as the credit case, applied to the second credit
			// section.
			credit1IsOpen = credit1Message.getVisibility() == View.VISIBLE;
			if(depositsMessage != null) {
				depositsMessage.setVisibility(View.GONE);
			}
			if(holidayMessage != null) {
				holidayMessage.setVisibility(View.GONE);
			}
			if(creditMessage != null) {
				creditMessage.setVisibility(View.GONE);
			}
			
			break;
		case R.id.deposits:
			if(depositsIsOpen && depositsMessage.getVisibility() == View.VISIBLE) {
				depositsMessage.setVisibility(View.GONE);
			} else {
				depositsMessage.setVisibility(View.VISIBLE);
			}
			
			depositsIsOpen = depositsMessage.getVisibility() == View.VISIBLE;
			if(creditMessage != null) {
				creditMessage.setVisibility(View.GONE);
			}
			if(holidayMessage != null) {
				holidayMessage.setVisibility(View.GONE);
			}
			if(credit1Message != null) {
				credit1Message.setVisibility(View.GONE);
			}
			
			break;
		case R.id.holiday:
			if(holidayIsOpen && holidayMessage.getVisibility() == View.VISIBLE) {
				holidayMessage.setVisibility(View.GONE);
			} else {
				holidayMessage.setVisibility(View.VISIBLE);
			}
			
			holidayIsOpen = holidayMessage.getVisibility() == View.VISIBLE;
			if(creditMessage != null) {
				creditMessage.setVisibility(View.GONE);
			}
			if(depositsMessage != null) {
				depositsMessage.setVisibility(View.GONE);
			}
			if(credit1Message != null) {
				credit1Message.setVisibility(View.GONE);
			}
			
			break;

		default:
			break;
		}
	}

}
