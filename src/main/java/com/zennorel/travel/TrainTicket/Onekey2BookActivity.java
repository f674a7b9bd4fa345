/*
 * Shows a fixed list of start-to-stop station pairs. When a row is tapped, it asks for a travel
 * date and opens a booking web page for that pair and date in BrowserAcitvity. onCreate builds two
 * parallel vectors of StationInfo, turns each index into one list row, and wires the row listener.
 * The listener stores the chosen pair in mStartStation and mEndStation, then openDatePicker shows
 * the dialog. The dialog's date callback reads those two fields and the shared Calendar to build
 * the URL, so it relies on a row having been picked first.
 */
package com.zennorel.travel.TrainTicket;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorel.android.threadpool.ImageWorkerGroup;
import com.zennorel.android.threadpool.WorkerManager;
import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.comment.Config;
import com.zennorel.data.StationInfo;
import com.zennorel.travel.BrowserAcitvity;
import com.zennorel.travel.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

//一键订票
public class Onekey2BookActivity extends Activity {

	/**
	 * Row data for the adapter; each map holds the start and stop station names under the keys
	 * start and stop.
	 */
	ArrayList<HashMap<String, Object>> mListItems=new ArrayList<HashMap<String,Object>>();
	/**
	 * Parallel to mStopStationList: entry k of each forms one route, so both must always be added
	 * to in step.
	 */
	Vector<StationInfo> mStartStationList;
	Vector<StationInfo> mStopStationList;
	BitmapAdapter mListItemAdapter;
	
	String mStartStation;
	String mEndStation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onekey2book_page);
		
		// Global setup runs only while Config.hasloadConfig is false: cache and files paths are
		// set before loadConfig, then both worker pools are opened with 2.
		if (false == Config.hasloadConfig) {
			File cache = getCacheDir();
			Config.setCachePath(cache.getPath());
			Config.setFileDir(this.getFilesDir().getPath());
			Config.loadConfig();
			WorkerManager.OpenWorkerManager(2);
			ImageWorkerGroup.OpenImageWorkerGroup(2);
		}
		
		Intent i = getIntent();
		TextView text=(TextView)findViewById(R.id.nav_title);
		// Both the extras bundle and the title string are checked, so a launch without a title
		// keeps the layout's own text.
		if (null!=i.getExtras() && null!=i.getExtras().getString("title")) {
			text.setText(i.getExtras().getString("title"));
		}
		
		mStartStationList=new Vector<StationInfo>();
		mStopStationList=new Vector<StationInfo>();
		
		StationInfo gz=new StationInfo();
		gz.stationName="广州";
		StationInfo zz=new StationInfo();
		zz.stationName="郑州";
		StationInfo cs=new StationInfo();
		cs.stationName="长沙";
		StationInfo sz=new StationInfo();
		sz.stationName="深圳";
		StationInfo ty=new StationInfo();
		ty.stationName="太原";
		StationInfo bj=new StationInfo();
		bj.stationName="北京";
		StationInfo sh=new StationInfo();
		sh.stationName="上海";
		
		// Each start add is followed by its stop add; the three groups give 12 routes, four from
		// each of three start cities.
		mStartStationList.add(gz);
		mStopStationList.add(zz);
		mStartStationList.add(gz);
		mStopStationList.add(sh);
		mStartStationList.add(gz);
		mStopStationList.add(sz);
		mStartStationList.add(gz);
		mStopStationList.add(bj);
		
		mStartStationList.add(zz);
		mStopStationList.add(gz);
		mStartStationList.add(zz);
		mStopStationList.add(sh);
		mStartStationList.add(zz);
		mStopStationList.add(sz);
		mStartStationList.add(zz);
		mStopStationList.add(cs);
		
		mStartStationList.add(bj);
		mStopStationList.add(gz);
		mStartStationList.add(bj);
		mStopStationList.add(sh);
		mStartStationList.add(bj);
		mStopStationList.add(sz);
		mStartStationList.add(bj);
		mStopStationList.add(cs);
		
		
		// Rows are limited to the shorter vector so get(k) never runs past either; with 12 entries
		// in each, i_max is 12 and row k shows start k beside stop k.
		if (mStartStationList.size()>0 && mStopStationList.size()>0) {
			int i_max=0;
			if (mStartStationList.size()>=mStopStationList.size()) {
				i_max=mStopStationList.size();
			} else {
				i_max=mStartStationList.size();
			}
			for (int k=0; k<i_max; ++k) {
				HashMap<String, Object> item=new HashMap<String, Object>();
				item.put("start", mStartStationList.get(k).stationName);
				item.put("stop", mStopStationList.get(k).stationName);
				mListItems.add(item);
			}
		}
		
		mListItemAdapter=new BitmapAdapter(null, this, mListItems, 
				R.layout.list_item_station2station, 
				new String[]{"start", "stop"},
				new int[]{R.id.station2station_start, R.id.station2station_stop});
		
		ListView lv=(ListView)findViewById(R.id.columnListview);
		lv.setAdapter(mListItemAdapter);
		lv.setOnItemClickListener(listViewlistener);
		
		findViewById(R.id.nav_back_view).setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				finish();
			}
		});
		findViewById(R.id.nav_home_view).setVisibility(View.INVISIBLE);
		Button rightbutton = (Button)findViewById(R.id.nav_right_btn);
		rightbutton.setVisibility(View.INVISIBLE);
		rightbutton.setText("新增");
		rightbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
			}});
	}

	
	private AdapterView.OnItemClickListener listViewlistener = new AdapterView.OnItemClickListener()  //列表选择监听器
	{
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) 
		{		
			// The row id indexes both vectors, so ids must follow the order in which the rows were
			// built.
			mStartStation=mStartStationList.get((int)id).stationName;
			mEndStation=mStopStationList.get((int)id).stationName;
			openDatePicker();
		}
	};
	
	/**
	 * Shared by the picker and the date callback, so the dialog opens on the last chosen date, or
	 * today on first use.
	 */
	private Calendar cal = Calendar.getInstance();
	public void openDatePicker()
	{				
		DatePickerDialog datePickerDialog = new MyDatePickerDialog(Onekey2BookActivity.this,onDateSetListener,
				cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.setTitle("请选择订票时间");
        datePickerDialog.show();					
	}

	DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener()
	{
		public void onDateSet(DatePicker view, int year, int month, int day)
		{  
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			// DatePicker months are zero-based like Calendar.MONTH, so month passes straight
			// through; the formatter then prints month 0 as 01.
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month);
			cal.set(Calendar.DAY_OF_MONTH, day);
			// Four-digit year, then two-digit month and day, separated by hyphens.
			String date=formatter.format(cal.getTime());
			
			
			// The link joins both stored station names and the formatted date as the from, to and
			// date query parameters.
			String url="http://m.tieyou.com/daigou?utm_source=henanmobile&from="+mStartStation+"&to="+mEndStation+"&date="+date;

			Intent intent= new Intent(Onekey2BookActivity.this, BrowserAcitvity.class);
			intent.putExtra("title", "查询结果");
			intent.putExtra("url", url);
    		startActivity(intent);
		}
	};
	
	
	
	
	public class MyDatePickerDialog extends DatePickerDialog
	{
	    public MyDatePickerDialog(Context context, int theme,
	            OnDateSetListener callBack,  int year,  int monthOfYear,  int dayOfMonth)
	    {
	        super(context, theme, callBack, year, monthOfYear, dayOfMonth);
	    }
	    public MyDatePickerDialog(Context context,
	            OnDateSetListener callBack,  int year, int monthOfYear,  int dayOfMonth)
	    {
	        super(context, callBack, year, monthOfYear, dayOfMonth);
	        
	        // Relabels the positive button; passing the dialog itself as listener keeps
	        // DatePickerDialog's own click handling, which hands the picked date to the callback.
	        this.setButton("确定", this);
	    }

	}

}
