/*
 * Shows a fixed order screen whose back view finishes the activity and whose home view calls
 * backToHome; it reads no order data from the intent.
 */
package com.zennorel.travel;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

public class OrderDetailActivity extends TravelBaseActivity {

	

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetail_layout);

        TextView title = (TextView) findViewById(R.id.nav_title);
        title.setText("订单");
        
    	findViewById(R.id.nav_back_view).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				finish();
			}});
		
		findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				backToHome();
			}});
    }
	
	
}
