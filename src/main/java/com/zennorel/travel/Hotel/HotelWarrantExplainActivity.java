/*
 * Shows the credit-card guarantee note from warrantexplain_layout under a fixed title. It appends
 * the "price" extra and a currency suffix to the layout's text, and the back button finishes the
 * activity.
 */
package com.zennorel.travel.Hotel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennorel.travel.R;

public class HotelWarrantExplainActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warrantexplain_layout);
		TextView textView = (TextView) findViewById(R.id.nav_title);
		TextView textinfo = (TextView) findViewById(R.id.textinfo);
		textView.setText("信用卡担保说明");
		// Needs an extras bundle; if "price" is absent, Bundle.getString returns null and the text
		// "null" is appended.
		textinfo.setText(textinfo.getText()+" "+this.getIntent().getExtras().getString("price")+"元。");
		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						HotelWarrantExplainActivity.this.finish();
					}
				});
	}

}
