/*
 * Shows the user's phone number and plan name, writes an operating-log row to the local database,
 * and wires three rows that open the plan-upgrade, data-upgrade and refuel screens. init() starts
 * a loading animation and sends a monthUsage request for the current billing month through a
 * BossThread. returnMessage handles the reply: on error it writes a network-error text, and for a
 * monthUsage reply it builds one row per record with the item name, a progress bar of remaining
 * allowance and a "remaining/total" label, replacing the loading views with these rows.
 */
package com.zennorel.travel.Other.SpecialMeal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.MarqueeTextView;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.data.OperatingLog;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.BossHandler;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.BossUtils.Message;
import com.zennorel.utils.BossUtils.Record;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 业务资源查询
 */

public class SpecialMealActivity extends TravelBaseActivity implements View.OnClickListener,InfoSource.ItemInfoReceiver,BossHandler.BossReturnMessage{

	/**
	 * Obtained in onCreate and used only to insert the opening log entry.
	 */
	private DataBaseManager dmb;
	private LinearLayout loadingLayout;
	private LayoutInflater inflater;
	private TextView phone;
	private TextView specialName;
	private ImageView loadingImage;
	private TextView loadingTextView;
	private RelativeLayout upSpecialMeal;
	private RelativeLayout upFlow;
	private RelativeLayout refuel;
	private BossThread bossThread;
	/**
	 * Rebuilt on each monthUsage reply and holds the rows then added to loadingLayout.
	 */
	private ArrayList<View> messgerView=new ArrayList<View>();
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_meal_layout);
		TextView title=(TextView)findViewById(R.id.nav_title);
		title.setText(getIntent().getStringExtra("title"));
		// When Config.myInfo is null these views keep the layout's own text.
		if(Config.myInfo!=null){
			phone=(TextView)findViewById(R.id.phone);
			phone.setText(Config.myInfo.phoneNum);
			specialName=(TextView)findViewById(R.id.specialName);
			specialName.setText(Config.myInfo.prodPrcName);
		}
		// A failure while writing the log is printed and does not stop the rest of onCreate.
		try {
			dmb=DataBaseManager.getDbManager(SpecialMealActivity.this);
			OperatingLog log=new OperatingLog();
			// Timestamp of 14 digits, year down to seconds.
			SimpleDateFormat logTime = new SimpleDateFormat("yyyyMMddHHmmss");
			log.setLogType(2);
			log.setColumnId("-53");
			log.setLogTime(logTime.format(new Date()));
			log.setNearby(Config.getPhoneNum());
			dmb.insertLogSeverlet(log);
		} catch (Exception e) {
			e.printStackTrace();
		}
		upSpecialMeal=(RelativeLayout)findViewById(R.id.upSpecialMeal);
		upFlow=(RelativeLayout)findViewById(R.id.upFlow);
		refuel=(RelativeLayout)findViewById(R.id.refuel);
		loadingLayout=(LinearLayout)findViewById(R.id.loadingLayout);
		loadingTextView=(TextView)findViewById(R.id.loadingTextView);
		loadingImage=(ImageView)findViewById(R.id.loadingImageView);
		// Must be created before init(), which sends its request through this thread.
		bossThread=new BossThread("Boss", this);
		inflater=getLayoutInflater();
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});
		// Runs last because it uses the views and the thread assigned above.
		init();
	}
    private void init(){
    	upSpecialMeal.setOnClickListener(this);
    	upFlow.setOnClickListener(this);
    	refuel.setOnClickListener(this);
    	// The spinner keeps turning until a monthUsage reply replaces loadingLayout's children.
    	Animation animation = AnimationUtils.loadAnimation(this, R.anim.progress_round);  
    	loadingImage.startAnimation(animation);//开始动画
    	try {
    	   Message msg=new Message();
    	   msg.set("serviceCode", BossThread.monthUsage + "");
    	   // If Config.myInfo is null this throws NullPointerException, which the catch below
    	   // turns into the network-error text.
    	   msg.set("phoneNum", Config.myInfo.phoneNum);
    	   // billingCycle is the current month as six digits, year then month.
    	   SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMM");
    	   msg.set("billingCycle", dateFormat.format(new Date()));
    	   if(bossThread!=null){
    		   // monthUsage is the type returnMessage checks to recognise this reply.
    		   bossThread.setMessage(BossThread.monthUsage, msg);
    	   }
		} catch (Exception e) {
			e.printStackTrace();
			loadingTextView.setText("网络异常，请检查网络链接");
		}
    }
    @Override
	public void onClick(View v) {
		// Each row opens its screen with a "title" extra, which the target reads for its
		// navigation bar, as RefuelAcitvity.onCreate does.
		switch(v.getId()){
		case R.id.upSpecialMeal://套餐升级
			Intent upSpecialMealIntent=new Intent(this, UpSpecialMealActivity1.class);
			upSpecialMealIntent.putExtra("title", "套餐升级");
			startActivity(upSpecialMealIntent);
			break;
		case R.id.upFlow://流量升级
			Intent upFlowIntent=new Intent(this, UpFlowAcitvity.class);
			upFlowIntent.putExtra("title", "流量升级");
			startActivity(upFlowIntent);
			break;
		case R.id.refuel://流量加油包
			Intent refuelIntent=new Intent(this, RefuelAcitvity.class);
			refuelIntent.putExtra("title", "流量加油");
			startActivity(refuelIntent);
			break;
		}
	}
	@Override
	protected void onDestroy() {
		bossThread.closs();
		bossThread=null;
	    super.onDestroy();
	}
	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items,
			int flag) {
		
	}
	@Override
	public void onNotifyText(String notify) {
		
	}
	@Override
	public void returnMessage(HashMap<String, Object> content) {
		Log.d("shuzhi", "content = " + content);
		// On every error path the loading views stay in place with the error text, and a toast
		// repeats it.
		if(content==null){
			loadingTextView.setText("网络异常，请检查网络链接");
			Toast.makeText(SpecialMealActivity.this, "网络异常，请检查网络链接",
					Toast.LENGTH_SHORT).show();
		}else{
			if(content.get("type")==null){
				loadingTextView.setText("网络异常，请检查网络链接");
				Toast.makeText(SpecialMealActivity.this, "网络异常，请检查网络链接",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if(content.get("messages")==null){
				loadingTextView.setText("网络异常，请检查网络链接");
				Toast.makeText(SpecialMealActivity.this, "网络异常，请检查网络链接",
						Toast.LENGTH_SHORT).show();
				return;
				
			}
		// A non-numeric "type" value throws NumberFormatException here.
		int type = Integer.parseInt(content.get("type").toString());
		
		List<Message> all = (List<Message>) content.get("messages");
		if (type == BossThread.monthUsage) {
			// A fresh list per reply keeps rows from an earlier reply from being added a second
			// time.
			messgerView=new ArrayList<View>();
			for (Message m : all) {
				m.getHeader();
				List<Record> records = m.getRecords();
				for (Record r : records) {
					Set<String> keys = r.keySet();
					for (String key : keys) {
						Log.d("shuzhi test", key + "=" + r.get(key));
					}
				LinearLayout ll=(LinearLayout)inflater.inflate(R.layout.special_meal_loag_item, null);
				MarqueeTextView name=(MarqueeTextView)ll.findViewById(R.id.name);
				TextView howLong=(TextView)ll.findViewById(R.id.howLong);
				ProgressBar howLongBar=(ProgressBar)ll.findViewById(R.id.howLongBar);
				name.setText(r.get("itemName"));
				name.requestFocus();
				name.setSelected(true);
				// Only the leading digits are kept: splitting on any non-digit and taking the
				// first piece turns "500M" into 500, so the value must start with a digit or
				// parseInt fails.
				int freeRes=Integer.parseInt(r.get("freeRes").split("[^\\d]")[0]);
				int freeResUsed=Integer.parseInt(r.get("freeResUsed").split("[^\\d]")[0]);
				// The bar's maximum is the total and its progress is what remains; for example
				// freeRes "500M" with freeResUsed "120M" gives progress 380 and the label
				// "380/500M", which keeps the raw total with its unit.
				howLongBar.setMax(freeRes);
				howLongBar.setProgress(freeRes-freeResUsed);
				howLong.setText((freeRes-freeResUsed)+"/"+r.get("freeRes"));
				messgerView.add(ll);
				}
				}
				// Removes the spinner and loading text before adding the rows; a reply with no
				// records leaves the layout empty.
				loadingLayout.removeAllViews();
				for(int i=0;i<messgerView.size();i++){
					loadingLayout.addView(messgerView.get(i));
				}
			}
		}
	}
}
