/*
 * Shows the trains stored in the local database as a list of monitored trains, with a count line
 * above it, or a cover with an add button when there are none. onCreate runs the shared Config and
 * worker setup while Config.hasloadConfig is false, reads every TrainInfo, turns each one into a
 * map row keyed by view names, and binds the rows through a BitmapAdapter. refreshData re-reads
 * the database and rebuilds the rows through setListItems. Tapping a row or the add button opens
 * AddTrainMonitorActivity.
 */
package com.zennorel.travel.TrainTicket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.threadpool.ImageWorkerGroup;
import com.zennorel.android.threadpool.WorkerManager;
import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.comment.Config;
import com.zennorel.data.TrainInfo;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Screen listing the monitored trains. The static context points at the most recently created
 * instance until it is destroyed, and the click listeners start activities through it.
 */
public class TicketNotificationActivity extends Activity {

	/**
	 * Row data for the adapter, one map per train in mItemList order; each key names a view in
	 * list_item_monitor_train.
	 */
	ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>();
	BitmapAdapter mListItemAdapter;
	
	/**
	 * Trains read from DataBaseManager; row position i in the list is element i here, which the
	 * item click listener relies on.
	 */
	public Vector<TrainInfo> mItemList = null;
	

	private ListView listView;
	
	
	/**
	 * Holds the most recently created instance; onDestroy clears it only if it still points at the
	 * activity being destroyed, so a newer instance keeps its reference.
	 */
	public static TicketNotificationActivity context;
	
	private TextView remain_ticket_txv;
	
	
	/**
	 * Opens AddTrainMonitorActivity for the tapped train with its trainNumber as an extra, and
	 * also records the position in the shared Config.select.
	 */
	private AdapterView.OnItemClickListener listViewlistener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

			Config.select = position;
			Intent i = new Intent(TicketNotificationActivity.this,AddTrainMonitorActivity.class);
			// Position indexes mItemList directly, so mItemList must hold at least as many entries
			// as the rows shown, or get throws IndexOutOfBoundsException.
			String trainNumber = mItemList.get(position).trainNumber;
			i.putExtra("trainNumber", trainNumber);
			TicketNotificationActivity.context.startActivity(i);
				
		}
	};
	
	private DataBaseManager dmb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticket_notification_layout);
		
		// The cache and files directory paths are handed to Config before loadConfig runs, then
		// both worker pools are opened with the argument 2.
		if (!Config.hasloadConfig) {
			File cacheDir = getCacheDir();
			Config.setCachePath(cacheDir.getPath());

			Config.setFileDir(getFilesDir().getPath());
			Config.loadConfig();
			// 开启worker
			WorkerManager.OpenWorkerManager(2);
			ImageWorkerGroup.OpenImageWorkerGroup(2);

		}
		
		context=this;
		
		dmb = DataBaseManager.getDbManager(this);
		
		//查询车次
		mItemList = dmb.getAllTrainInfos();
		
		listView = (ListView) findViewById(R.id.monitored_train_list);
		remain_ticket_txv = (TextView) findViewById(R.id.remain_ticket_txv);
		
		//余票提醒数目
		String yupiaoxinxi = getResources().getString(R.string.yupiao_tixing);
		// Fills the resource's placeholder with the train count, so three stored trains put 3 into
		// the text.
		yupiaoxinxi = String.format(yupiaoxinxi, mItemList.size());
		remain_ticket_txv.setText(yupiaoxinxi);
		
		
		// Non-empty: hide the cover and build one row per train. Empty: show the cover and wire
		// its add button, leaving the adapter null until refreshData creates it.
		if(mItemList.size() >= 1){
			findViewById(R.id.no_monitored_cover).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		for(int i = 0;i < mItemList.size();i++)
		{
			HashMap<String,Object> tmpHash = new HashMap<String,Object>();
			
			TrainInfo itemInfo = mItemList.get(i);
			tmpHash.put("tv_monitor_start_station", itemInfo.startStationName);  //起点站
			tmpHash.put("tv_monitor_end_station", itemInfo.endStationName);  //终点站
			tmpHash.put("tv_monitor_start_day", itemInfo.startDay);  //时间
			tmpHash.put("tv_monitor_train_type", itemInfo.trainTypeName);  //车型类别
			
			//余票
			String yupiao = getResources().getString(R.string.monitor_seat_remain);
			// The seat type and its remaining-ticket count fill the two placeholders of
			// monitor_seat_remain, in that order.
			yupiao = String.format(yupiao, itemInfo.seat,itemInfo.remainTickes);
			tmpHash.put("tv_monitor_seat_remain", yupiao);
			
			//开车时间
			tmpHash.put("tv_monitor_start_time", itemInfo.startTime);
			//到达时间
			tmpHash.put("tv_monitor_end_time", itemInfo.endTime);
			
			tmpHash.put("tv_monitor_runtime", "历时 "+itemInfo.runTime+" 小时");
			
			
			
			mListItems.add(tmpHash);
		}
		
		// The key array and the id array pair up by index, so a new row field needs its key and
		// its view id added at the same position in both.
		mListItemAdapter = new BitmapAdapter(null,this, mListItems,
				R.layout.list_item_monitor_train,
				new String[] { "tv_monitor_start_station","tv_monitor_end_station","tv_monitor_start_day","tv_monitor_train_type","tv_monitor_seat_remain","tv_monitor_start_time","tv_monitor_end_time","tv_monitor_runtime" }, 
				new int[] {R.id.tv_monitor_start_station,R.id.tv_monitor_end_station,R.id.tv_monitor_start_day,R.id.tv_monitor_train_type,R.id.tv_monitor_seat_remain,R.id.tv_monitor_start_time,R.id.tv_monitor_end_time,R.id.tv_monitor_runtime });
		
		listView.setAdapter(mListItemAdapter);
		
		listView.setOnItemClickListener(listViewlistener);
		
		
		}else{
			listView.setVisibility(View.GONE);
			findViewById(R.id.no_monitored_cover).setVisibility(View.VISIBLE);
			findViewById(R.id.monitored_train_add_btn).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads mItemList at click time, so after refreshData swaps in a new list the
					// limit of 5 is checked against the current count; at 5 or more a toast is
					// shown instead.
					if(mItemList.size() < 5){
					Intent intent = new Intent(
							TicketNotificationActivity.this, AddTrainMonitorActivity.class);
					TicketNotificationActivity.context.startActivity(intent);
					}else{
						Toast.makeText(TicketNotificationActivity.context, "最多设置5个站站提醒",Toast.LENGTH_LONG).show();
					}
					
				}
			});
		}
	}
	
	/**
	 * Updates the count line and the empty or list view from mItemList. For a non-empty list it
	 * clears mListItems and rebuilds it, so the result holds exactly one row per train. It does
	 * not touch the adapter; the caller notifies it.
	 */
	private void setListItems(){
		String yupiaoxinxi = getResources().getString(R.string.yupiao_tixing);
		yupiaoxinxi = String.format(yupiaoxinxi, mItemList.size());
		remain_ticket_txv.setText(yupiaoxinxi);
		if(mItemList.size() < 1){
			listView.setVisibility(View.GONE);
			findViewById(R.id.no_monitored_cover).setVisibility(View.VISIBLE);
			findViewById(R.id.monitored_train_add_btn).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mItemList.size() < 5){
					Intent intent = new Intent(
							TicketNotificationActivity.this, AddTrainMonitorActivity.class);
					TicketNotificationActivity.context.startActivity(intent);
					}else{
						Toast.makeText(TicketNotificationActivity.context, "最多设置5个站站提醒",Toast.LENGTH_LONG).show();
					}
				}
			});
		}else{
			findViewById(R.id.no_monitored_cover).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			mListItems.clear();
			for(int i = 0;i < mItemList.size();i++)
			{
				HashMap<String,Object> tmpHash = new HashMap<String,Object>();
				
				TrainInfo itemInfo = mItemList.get(i);
				tmpHash.put("tv_monitor_start_station", itemInfo.startStationName);  //起点站
				tmpHash.put("tv_monitor_end_station", itemInfo.endStationName);  //终点站
				tmpHash.put("tv_monitor_start_day", itemInfo.startDay);  //时间
				tmpHash.put("tv_monitor_train_type", itemInfo.trainTypeName);  //车型类别
				
				//余票
				String yupiao = getResources().getString(R.string.monitor_seat_remain);
				yupiao = String.format(yupiao, itemInfo.seat,itemInfo.remainTickes);
				tmpHash.put("tv_monitor_seat_remain", yupiao);
				
				//开车时间
				tmpHash.put("tv_monitor_start_time", itemInfo.startTime);
				//到达时间
				tmpHash.put("tv_monitor_end_time", itemInfo.endTime);
				
				tmpHash.put("tv_monitor_runtime", "历时 "+itemInfo.runTime+" 小时");
				mListItems.add(tmpHash);
			}
		}
	}
	
	/**
	 * Re-reads the trains and rebuilds the rows, then notifies the existing adapter or creates and
	 * attaches one. dmb is set only in onCreate, so this works only after onCreate has run.
	 */
	public void refreshData(){
		//查询车次
		mItemList = dmb.getAllTrainInfos();
		
		// For a non-empty list, rows appended here are replaced when setListItems clears and
		// rebuilds mListItems.
		for(int i = 0;i < mItemList.size();i++)
		{
			HashMap<String,Object> tmpHash = new HashMap<String,Object>();
			
			TrainInfo itemInfo = mItemList.get(i);
			tmpHash.put("tv_monitor_start_station", itemInfo.startStationName);  //起点站
			tmpHash.put("tv_monitor_end_station", itemInfo.endStationName);  //终点站
			tmpHash.put("tv_monitor_start_day", itemInfo.startDay);  //时间
			tmpHash.put("tv_monitor_train_type", itemInfo.trainTypeName);  //车型类别
			
			//余票
			String yupiao = getResources().getString(R.string.monitor_seat_remain);
			yupiao = String.format(yupiao, itemInfo.seat,itemInfo.remainTickes);
			tmpHash.put("tv_monitor_seat_remain", yupiao);
			
			//开车时间
			tmpHash.put("tv_monitor_start_time", itemInfo.startTime);
			//到达时间
			tmpHash.put("tv_monitor_end_time", itemInfo.endTime);
			
			tmpHash.put("tv_monitor_runtime", "历时 "+itemInfo.runTime+" 小时");
			mListItems.add(tmpHash);
		}
		
		setListItems();
		
		// Null until rows are first bound, because onCreate creates the adapter only in its
		// non-empty branch.
		if(mListItemAdapter != null){
			mListItemAdapter.notifyDataSetChanged();
		}else{
			mListItemAdapter = new BitmapAdapter(null,this, mListItems,
					R.layout.list_item_monitor_train,
					new String[] { "tv_monitor_start_station","tv_monitor_end_station","tv_monitor_start_day","tv_monitor_train_type","tv_monitor_seat_remain","tv_monitor_start_time","tv_monitor_end_time","tv_monitor_runtime" }, 
					new int[] {R.id.tv_monitor_start_station,R.id.tv_monitor_end_station,R.id.tv_monitor_start_day,R.id.tv_monitor_train_type,R.id.tv_monitor_seat_remain,R.id.tv_monitor_start_time,R.id.tv_monitor_end_time,R.id.tv_monitor_runtime });
			
			listView.setAdapter(mListItemAdapter);
			
			listView.setOnItemClickListener(listViewlistener);
		}
	}


	@Override
	protected void onDestroy() {
		if (context == this) {
			context = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_ticket_notification, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
