/*
 * Lets the user pick a start station, an end station and a travel date, then shows the matching
 * results page in an embedded web view. Each station name has a toneless pinyin line beneath it,
 * and setPinYin refreshes it whenever a name changes. Cities come from SelectCityAcitvity through
 * the statically registered cityListener, and the date comes from a DateDialog and is kept in cal.
 * The search button builds the request from the displayed names and cal, loads it in mWeb and
 * swaps mWeb into showFunction; the query tab swaps the form back.
 */
package com.zennorel.travel.TrainTicket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorel.android.view.DateDialog;
import com.zennorel.android.view.MyWebView;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.data.Day;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class TicketQueryActivity extends TravelBaseActivity implements
		View.OnClickListener {
	// 订票
	// 声明
	LinearLayout tabView;
	LayoutInflater inflater;
	TextView particular, queryTal;
	LinearLayout showFunction;
	TextView dateTextView, startStationTextView, endStationTextView;
	int[] height;
	LinearLayout queryView;
	EditText checiEditText;
	DisplayMetrics dm;
	
	

	/**
	 * Chooses which date text dayListener updates; it starts as station-to-station and nothing
	 * shown here changes it.
	 */
	int type = STATION_TO_STATION_TYPE;
	final static int STATION_TO_STATION_TYPE = 1;// 城际
	final static int CHE_CI_TYPE = 2;// 车次
	final static int STATION_TYPE = 3;
	/**
	 * Sent as the select extra and handed back as selectEdit, so cityListener knows whether the
	 * start or the end station was being chosen.
	 */
	final static int START_STATION_CITY = 4;
	final static int END_STATION_CITY = 5;
	MyWebView mWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ticket_booking_layout);
		
		startStationTextView = (TextView) findViewById(R.id.startStationTextView);
		startStationTextView.setText("郑州");
		endStationTextView = (TextView) findViewById(R.id.endStationTextView);
		endStationTextView.setText("广州");
		setPinYin("郑州","广州");
		

		queryTal = (TextView) findViewById(R.id.queryTal);

		particular = (TextView) findViewById(R.id.particular);

		dm = new DisplayMetrics();
		// Kept for its density, which converts the web view's top margin from dp to pixels.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		showFunction = (LinearLayout) findViewById(R.id.showFunction);

		tabView = (LinearLayout) findViewById(R.id.tabView);

		queryView = (LinearLayout) findViewById(R.id.query);

		inflater = LayoutInflater.from(this);
		mWeb = new MyWebView(this); // 新webKit浏览框
		mWeb.requestFocus(View.FOCUS_DOWN);
		// 设置web相关参数
		mWeb.getSettings().setBuiltInZoomControls(false);

		init();

	}

	// 设置点击监听和默认日期
	public void init() {

		// Also called when the query tab is tapped. It re-registers the listeners and resets the
		// date text from cal, so a date already picked is kept.
		queryTal.setOnClickListener(this);
		Button button4 = (Button) findViewById(R.id.button4);
		button4.setOnClickListener(this);
		
		findViewById(R.id.set_monitor_startcity).setOnClickListener(this);
		findViewById(R.id.set_monitor_endcity).setOnClickListener(this);

		TextView dateTextView = (TextView) findViewById(R.id.dateTextView);
		dateTextView.setText(getDay());
		dateTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDatePicker();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryTal:
			// 更换footer
			showFunction.removeAllViews();
			showFunction.addView(queryView);

			particular.setBackgroundResource(R.drawable.next3);
			particular.setTextColor(Color.BLACK);

			queryTal.setBackgroundResource(R.drawable.next2_b);
			queryTal.setTextColor(Color.WHITE);
			init();
			break;
		case R.id.set_monitor_startcity:
			Intent toSearchCity3 = new Intent(this, SelectCityAcitvity.class);
			toSearchCity3.putExtra("city", startStationTextView
					.getText().toString());
			toSearchCity3.putExtra("compare",endStationTextView.getText().toString());
			toSearchCity3.putExtra("select", START_STATION_CITY);
			// The static listener must be registered before the picker starts, because the picked
			// city comes back through it rather than through an activity result.
			SelectCityAcitvity.setCityListener(cityListener);
			startActivity(toSearchCity3);
			break;
		case R.id.set_monitor_endcity:

			Intent toSearchCity4 = new Intent(this, SelectCityAcitvity.class);
			toSearchCity4.putExtra("compare", startStationTextView
					.getText().toString());
			toSearchCity4.putExtra("city", endStationTextView
					.getText().toString());
			toSearchCity4.putExtra("select", END_STATION_CITY);
			SelectCityAcitvity.setCityListener(cityListener);
			startActivity(toSearchCity4);
			break;
		case R.id.button4:
			
			String startStationCode = startStationTextView.getText().toString();
			startStationCode.trim();
			String endStationCode = endStationTextView.getText().toString();
			endStationCode.trim();
			
			TextView dateTextView = (TextView) findViewById(R.id.dateTextView);
			// The date comes from cal in yyyy-MM-dd form, not from the displayed text. It is the
			// last date picked in the dialog, or the current date if none was picked.
			String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
			
			// The station names go into the query string exactly as displayed, the date as
			// yyyy-MM-dd.
			String url = "http://m.tieyou.com/daigou?utm_source=YOUR_UTM_SOURCE&from="+startStationCode+"&to="+endStationCode+"&date="+date;
			
			if (url != null) {
				WebView.enablePlatformNotifications();
				mWeb.requestFocus();
				
				mWeb.loadUrl(url);
			}
			
			LinearLayout.LayoutParams queryParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Negative 100 dp in pixels: a density of 2.0 gives -200, which pulls the web view up
			// over the space above it.
			queryParams.topMargin = -(int) (100 * dm.density);
			mWeb.setLayoutParams(queryParams);
			
			// 换控件
			showFunction.removeAllViews();
			showFunction.addView(mWeb);
			
			particular.setBackgroundResource(R.drawable.next3_b);
			particular.setTextColor(Color.WHITE);

			queryTal.setBackgroundResource(R.drawable.next2_b);
			queryTal.setTextColor(Color.BLACK);
			break;
		default:
			break;
		}
	}

	// 获取日历中所选的日期
	public String getDay() {
		DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		return formatter.format(cal.getTime());
	}

	/**
	 * Starts at the current date and time. dayListener overwrites the year, month and day, and
	 * both getDay and the search read it.
	 */
	private Calendar cal = Calendar.getInstance();

	DateDialog.SelectDayListener dayListener = new DateDialog.SelectDayListener() {

		@Override
		public void theDay(Day chooseDay) {
			DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
			cal.set(Calendar.YEAR, chooseDay.year); // 年设为用户点击的年
			// Calendar.MONTH counts from 0, so chooseDay.month must already count from 0 to land
			// on the intended month.
			cal.set(Calendar.MONTH, chooseDay.month); // 月设日期为用户点击的月
			cal.set(Calendar.DAY_OF_MONTH, chooseDay.dayOfMonth); // 日期设为用户点击的日
			String dateString = formatter.format(cal.getTime());
			if (type == STATION_TO_STATION_TYPE) {
				TextView dateTextView = (TextView) findViewById(R.id.dateTextView);
				dateTextView.setText(dateString);
			} else if (type == CHE_CI_TYPE) {
				dateTextView.setText(dateString);
			}

			
			
			dateDialog.dismiss();
		}
	};

	DateDialog dateDialog;

	public void openDatePicker() { // 打开日期选择框
		// Creates a new dialog each time and replaces the reference that dayListener later
		// dismisses.
		dateDialog = new DateDialog(this, dayListener);
		dateDialog.show();
	}
	
	SelectCityAcitvity.SelectCityListener cityListener = new SelectCityAcitvity.SelectCityListener() {
		
		@Override
		public void theCity(String city, int selectEdit) {
			
			switch (selectEdit) {
			case START_STATION_CITY:
				startStationTextView.setText(city);
				setPinYin(city,endStationTextView.getText().toString());
				
				break;
			case END_STATION_CITY:
				endStationTextView.setText(city);
				setPinYin(startStationTextView.getText().toString(),city);
				break;
			}
		}
	};
	
	/**
	 * Builds a lowercase, toneless pinyin string. Each character from U+4E00 to U+9FA5 becomes the
	 * first reading pinyin4j returns, with ü written as v, and any other character is copied as
	 * is; the default start name becomes zhengzhou. If the format is rejected, the pinyin built so
	 * far is returned.
	 */
	public static  String getPinYin(String src) {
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
					readings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);// 将汉字的几种全拼都存到readings数组中
					pinyin += readings[0];// 取出该汉字全拼的第一种读音并连接到字符串pinyin后
				} else {
					// 如果不是汉字字符，间接取出字符并连接到字符串pinyin后
					pinyin += java.lang.Character.toString(chars[i]);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e1) {
			e1.printStackTrace();
		}
		return pinyin;
	}
	
	public void setPinYin(String start,String end){
		TextView st_txv = (TextView) findViewById(R.id.pinyin1);
		st_txv.setText(getPinYin(start));
		
		TextView et_txv = (TextView) findViewById(R.id.pinyin2);
		et_txv.setText(getPinYin(end));
	}

}
