/*
 * Shows four order-reminder switches, each a button whose background flips between the switch_on
 * and switch_off images. backgroundIsOpen holds one flag per switch, and onClick flips the
 * matching flag and image. The flags exist only in this activity instance; nothing here saves or
 * restores them.
 */
package com.zennorel.travel.Other;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

/** 订单提醒
 * 
 */
public class OrderRemindActivity extends TravelBaseActivity implements View.OnClickListener {
    Button trainButton,airplaneButton,trainButton2,airplaneButton2;
	/**
	 * Index 0 to 3 matches set_autologin1 to set_autologin4; all start false, so each switch
	 * counts as off before its first tap, whatever image the layout shows.
	 */
	boolean [] backgroundIsOpen = new boolean[4];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_remind_page);
        TextView title = (TextView) findViewById(R.id.nav_title);
        title.setText(getIntent().getStringExtra("title"));
        // Hides the right-hand view returned by the base class.
        showRightButton().setVisibility(View.GONE);
        trainButton = (Button) findViewById(R.id.set_autologin1);
        airplaneButton = (Button) findViewById(R.id.set_autologin2);
        trainButton2=(Button)  findViewById(R.id.set_autologin3);
        airplaneButton2= (Button)  findViewById(R.id.set_autologin4);
        init();
    }
    public void init(){
    	trainButton.setOnClickListener(this);
    	trainButton2.setOnClickListener(this);
    	airplaneButton.setOnClickListener(this);
    	airplaneButton2.setOnClickListener(this);
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Example: the first tap on set_autologin2 sets flag 1 and shows switch_on; a second tap
		// clears it and shows switch_off.
		case R.id.set_autologin2:
			
			if(backgroundIsOpen[1]){
				airplaneButton.setBackgroundResource(R.drawable.switch_off); 
				backgroundIsOpen[1]=false;
			}else{
				airplaneButton.setBackgroundResource(R.drawable.switch_on);
				backgroundIsOpen[1]=true;
			}
			break;
		case R.id.set_autologin1:
           
			if(backgroundIsOpen[0]){
				trainButton.setBackgroundResource(R.drawable.switch_off); 
				backgroundIsOpen[0]=false;
			}else{
				trainButton.setBackgroundResource(R.drawable.switch_on);
				backgroundIsOpen[0]=true;
			}
			break;
		case R.id.set_autologin3:
           
			if(backgroundIsOpen[2]){
				trainButton2.setBackgroundResource(R.drawable.switch_off); 
				backgroundIsOpen[2]=false;
			}else{
				trainButton2.setBackgroundResource(R.drawable.switch_on);
				backgroundIsOpen[2]=true;
			}
			break;
		case R.id.set_autologin4:
           
			if(backgroundIsOpen[3]){
				airplaneButton2.setBackgroundResource(R.drawable.switch_off); 
				backgroundIsOpen[3]=false;
			}else{
				airplaneButton2.setBackgroundResource(R.drawable.switch_on);
				backgroundIsOpen[3]=true;
			}
			break;

		}
	
	}
}
