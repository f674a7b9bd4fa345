/*
 * Runs the train ticket query screen: the user picks start and end stations through
 * SelectCityAcitvity and a date through DateDialog. The search button then logs the query to the
 * database and opens TrainListActivity with a booking URL. The type field chooses the path,
 * station to station (1) or train number (2), and startStation, endStation, checi and date carry
 * the query. date is kept as yyyy-MM-dd for the URL, apart from the text shown on screen, which is
 * built from cal. Station changes come back through cityListener, which also refreshes the pinyin
 * labels.
 */
package com.zennorel.travel.TrainTicket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.threadpool.ImageWorkerGroup;
import com.zennorel.android.threadpool.WorkerManager;
import com.zennorel.android.view.DateDialog;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.comment.Config;
import com.zennorel.data.Day;
import com.zennorel.data.OperatingLog;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class TicketBookingActivity extends TravelBaseActivity implements View.OnClickListener{
	
	/**
	 * Query modes held in type; the code also compares type with the literals 1 and 2, so these
	 * values must stay as they are.
	 */
	static final int STATION_TO_STATION_TYPE=1;
	static final int CHE_CI_TYPE=2;
	static final int STATION_TYPE=3;
	private DataBaseManager dmb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketquery_layout);
        
		if(Config.hasloadConfig==false)
		{
			File cache=this.getCacheDir();		
			Config.setCachePath(cache.getPath());
			Config.setFileDir(this.getFilesDir().getPath());
			Config.loadConfig();
			WorkerManager.OpenWorkerManager(2);
			ImageWorkerGroup.OpenImageWorkerGroup(2);
		}
		// Database helper used by the search button to store each query log.
		dmb=DataBaseManager.getDbManager(this);
		
		// Default stations: no GPS city gives 郑州 to 北京, a GPS city of 郑州 gives the same pair, and
		// any other GPS city goes to 郑州, so the defaults are never equal.
		if(Config.theGPScity==null||"".equals(Config.theGPScity))
		{
			startStation="郑州";
			endStation="北京";	
		}
		else
		{
			if("郑州".equals(Config.theGPScity))
			{
				startStation="郑州";
				endStation="北京";
			}
			else
			{
				startStation=Config.theGPScity;
				endStation="郑州";
			}
		}		
		
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");		
		// Starts as today, matching cal, so a search works without opening the date picker.
		date=formatter.format(new Date());
		
		
		showFunction=(LinearLayout)findViewById(R.id.showFunction);
		
		tabView = (LinearLayout)findViewById(R.id.tabView);
	
		queryView = (LinearLayout)findViewById(R.id.query);
		inflater = LayoutInflater.from(this);
		
		startStationTextView=(TextView)findViewById(R.id.startStationTextView);
		startStationTextView.setText(startStation);
		
		endStationTextView=(TextView)findViewById(R.id.endStationTextView);
		endStationTextView.setText(endStation);
		findViewById(R.id.button4).setOnClickListener(this);	
	
		findViewById(R.id.set_monitor_startcity).setOnClickListener(this);
		findViewById(R.id.set_monitor_endcity).setOnClickListener(this);
		TextView dateTextView = (TextView)findViewById(R.id.dateTextView);
		// getDay reads cal, which still holds today at this point.
		dateTextView.setText(getDay());
		dateTextView.setOnClickListener(this);
	}

	private Calendar cal = Calendar.getInstance();//the selected travel date
	LayoutInflater inflater;
	int[] buttonBackground;
	int[] height;//the button's height of calendar'
	TextView startStationTextView;//shows the start station
	TextView endStationTextView;//shows the end station
	EditText checiEditText;//the edittext for input checi information 
	String startStation;//the start station
	String endStation;//the end station
	String checi;//the checi
	String date;//the date
	LinearLayout tabView;//the ticket tab's view
	LinearLayout queryView;//the ticket's query view
	LinearLayout showFunction;
	ImageView[] tabArray;//the ticket's tab(menu)
	int type=STATION_TO_STATION_TYPE;
	DateDialog dateDialog;
	
	
   //using for accessing to the select city page
	SelectCityAcitvity.SelectCityListener cityListener=new SelectCityAcitvity.SelectCityListener()
    {
		// name is the city's chinese name and selectEdit is the 
		//button's identify of select station page
        public void theCity(String name,int selectEdit)			
		{
        	// selectEdit is the value sent as the select extra; values other than the two
        	// constants are ignored. The other station is read from its TextView so both pinyin
        	// labels stay current.
        	switch(selectEdit)				
			{
			case START_STATION_CITY:	
				startStation=name;
				startStationTextView.setText(name);
				setPinYin(name,endStationTextView.getText().toString());
				break;
			case END_STATION_CITY:
				endStation=name;
				endStationTextView.setText(name);
				setPinYin(startStationTextView.getText().toString(),name);
				break;				  
			}
		}
	};
	
	/**
	 * Passed to SelectCityAcitvity as the select extra and handed back to theCity to tell which
	 * station was chosen.
	 */
	static final int START_STATION_CITY=4;
	static final int END_STATION_CITY=5;
	
	
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.set_monitor_startcity:
			// The flag and listener are static on SelectCityAcitvity and are set before launch;
			// city carries the current choice and compare the other station.
			SelectCityAcitvity.isTrain=true;
			Intent intentStart= new Intent(this,SelectCityAcitvity.class);
			intentStart.putExtra("city", startStationTextView.getText().toString());
			intentStart.putExtra("compare", endStationTextView.getText().toString());
			intentStart.putExtra("select",START_STATION_CITY);
			SelectCityAcitvity.setCityListener(cityListener);
			this.startActivity(intentStart);
			break;				
		case R.id.set_monitor_endcity:	
			SelectCityAcitvity.isTrain=true;
			Intent intentEnd= new Intent(this,SelectCityAcitvity.class);
			intentEnd.putExtra("compare", startStationTextView.getText().toString());
			intentEnd.putExtra("city", endStationTextView.getText().toString());
			intentEnd.putExtra("select",END_STATION_CITY);			
			SelectCityAcitvity.setCityListener(cityListener);
			this.startActivity(intentEnd);			
			break;
		case R.id.button4:
			OperatingLog logPage = new OperatingLog();
			// This pattern gives a 14-digit stamp running from year down to second.
			SimpleDateFormat sDateFormat = new SimpleDateFormat    ("yyyyMMddHHmmss");
			// Each search is logged with log type 2 and column -2 before the page opens.
			logPage.setLogType(2);
			logPage.setColumnId("-2");
			if(type==1)
			{
				startStation=startStationTextView.getText().toString();
				endStation=endStationTextView.getText().toString();
				// Equal stations show a toast and break out before anything is logged or searched.
				if(startStation==null||startStation.equals(endStation))
				{
					Toast.makeText(this,"出发城市与到达城市不能相同",Toast.LENGTH_SHORT).show();
					break;
				}
				logPage.setBeginPoint(startStation);
				logPage.setEndPoint(endStation);
			}
			else
			{
				
				checi=checiEditText.getText().toString();
				logPage.setNearby(checi);
			}
			logPage.setLogTime(sDateFormat.format(new  java.util.Date()));
			dmb.insertLogSeverlet(logPage);

			startBooking();
			break;
		case R.id.dateTextView:
			openDatePicker();
			break;
		}

	}


	public void openDatePicker()
	{				
		dateDialog = new DateDialog(this,dayListener);
		dateDialog.show();
	}
	
	DateDialog.SelectDayListener dayListener=new DateDialog.SelectDayListener()
	{

		@Override
		public void theDay(Day day) 
		{
			// Same display form as getDay: month and day, five spaces, then the weekday.
			DateFormat formatter = new SimpleDateFormat("MM月dd日     E");
			// Day.month goes straight into Calendar.MONTH, so it must be zero-based.
			cal.set(Calendar.YEAR, day.year);
			cal.set(Calendar.MONTH, day.month);
			cal.set(Calendar.DAY_OF_MONTH, day.dayOfMonth);
			String strDate=formatter.format(cal.getTime());
			if(type==1)			
			{
				TextView dateTextView = (TextView)findViewById(R.id.dateTextView);
				dateTextView.setText(strDate);
			}
			else if(type==2)
			{
				dateTextView.setText(strDate);
			}
	        // The URL date is refreshed separately, in yyyy-MM-dd form.
	        DateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
	        date=formatter2.format(cal.getTime());
	        
			dateDialog.dismiss();
		}		
	};
	TextView dateTextView;

	
	public String getDay()
	{
        DateFormat formatter = new SimpleDateFormat("MM月dd日");
		DateFormat formatter_week = new SimpleDateFormat("E");
		
		
		return formatter.format(cal.getTime())+"     "+formatter_week.format(cal.getTime());
	}

	
	/**
	 * Builds the pinyin of src one char at a time. Chars in U+4E00 to U+9FA5 use their first
	 * reading, lowercase, without tone and with v for ü, and every other char is copied as is, so
	 * 北京 gives beijing and a digit stays a digit. A null src throws at toCharArray, and if the
	 * format is rejected the pinyin built so far is returned.
	 */
	public static String getPinYin(String src) {
		char[] chars = null;

		chars = src.toCharArray();
		String[] readings = new String[chars.length];

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		String pinyin = "";
		int length = chars.length;
		try {
			for (int i = 0; i < length; i++) {
				// 判断是否为汉字字符

				if (java.lang.Character.toString(chars[i]).matches(
						"[\\u4E00-\\u9FA5]+")) {
					readings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);

					pinyin += readings[0];
				} else {

					pinyin += java.lang.Character.toString(chars[i]);
				}
			}

			return pinyin;

		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return pinyin;
	}
	
	public void setPinYin(String start,String end)
	{
		TextView pinyin1 = (TextView)findViewById(R.id.pinyin1);
		pinyin1.setText(getPinYin(start));
		
		TextView pinyin2 = (TextView)findViewById(R.id.pinyin2);
		pinyin2.setText(getPinYin(end));

	}
	
	public void openWeb(String url)	
	{
		// A null url opens nothing.
		if(url!=null)
		{
		Intent intent1= new Intent(this,TrainListActivity.class);
		intent1.putExtra("url",url);		
		intent1.putExtra("title","订火车票");
		startActivity(intent1);
		}
	}
	private void startBooking()
	{
		// Mode 1 sends the stored stations and the yyyy-MM-dd date as query parameters;
		// train-number mode needs a non-empty checi, otherwise it shows a toast and opens no page.
		if(type==1)
		{
			startStation.trim();
			endStation.trim();
			String url="http://m.tieyou.com/daigou?utm_source=henanmobile&from="+startStation+"&to="+endStation+"&date="+date;
			url.trim();

			openWeb(url);
		}
		else if(type==this.CHE_CI_TYPE)
		{
			if(checi==null||"".equals(checi))						
			{
				Toast.makeText(this,"请输入车次号",Toast.LENGTH_SHORT).show();
				return;
			}
			String url="http://checi.m.tieyou.com/info.html?utm_source=henanmobile&checi="+checi;
			openWeb(url);
		}
	}
}
