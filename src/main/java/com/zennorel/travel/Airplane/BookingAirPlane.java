/*
 * Drives a flight search screen. The user picks departure and arrival cities, travel dates and a
 * cabin class, then a query is logged and its search URL is loaded in an embedded web view.
 * Clicks, the date dialog callback, the city picker callback and the web redirect callback all
 * update shared fields: stations, yyyyMMdd dates, cabin code, and the isStart/isBooking flags.
 * Those flags decide how Back moves between the query form, the results page and the booking page.
 * Three tab labels (queryTal, particular, booking) are recoloured at each step to mark the current
 * stage.
 */
package com.zennorel.travel.Airplane;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zennorel.android.view.DateDialog;
import com.zennorel.android.view.MyWebView;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.android.view.WebViewClientImpl;
import com.zennorel.data.Day;
import com.zennorel.data.OperatingLog;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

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

public class BookingAirPlane extends TravelBaseActivity implements View.OnClickListener {

	private DataBaseManager dmb;
	/**
	 * Parallel to cabinUse by index, so the spinner position picks the cabin code; index 0 ("不限")
	 * maps to the same code, Y, as economy.
	 */
	String[] airtypes = { "不限", "经济舱", "公务/头等舱" };
	String[] cabinUse = { "Y", "Y", "F" };
	private String cur_air_type = "不限";

	private Spinner air_type;

	LayoutInflater inflater;

	MyWebView mWeb;

	DisplayMetrics dm;

	TextView queryTal, particular, booking, dateTextView, startStationTextView,
			endStationTextView;

	EditText checiEditText;

	/**
	 * Set to true only by the commit button; init() clears it, so returning to the query form
	 * disables the particular tab until the next commit.
	 */
	boolean isStart = false;

	/**
	 * True while the web view shows the booking page reached through nextWeb; webBack uses it to
	 * choose between web history and returning to the form.
	 */
	boolean isBooking = false;
	boolean isStartDay = false;
	LinearLayout queryView, showFunction, tabView;

	int[] buttonBackground, height;
	ImageView[] tabArray;

	// 出发和到达的站点
	String startStation;
	String endStation;

	// 出发和返回时间
	String startTime;
	String backTime;

	// 返回日期可选的最早日期
	Day leastDate;

	/**
	 * Shared by theDay, which overwrites its fields, and getDay, which reads them, so getDay
	 * reports the last picked day, or the creation-time date before any pick.
	 */
	private Calendar cal = Calendar.getInstance();
	// 用来接收时间
	DateFormat formatter_year;
	DateFormat formatter_day;

	static final int STATION_TO_STATION_TYPE = 1;
	static final int CHE_CI_TYPE = 2;
	static final int STATION_TYPE = 3;
	static final int START_STATION_CITY = 4; // 选择出发城市
	static final int END_STATION_CITY = 5; // 选择目标城市
	/**
	 * Values of type record which date label the picker is open for; theDay reads type to decide
	 * which labels and fields to update.
	 */
	static final int AIR_STATION_2_STATION = 6; // 选择返回时间
	static final int AIR_STATION = 7; // 选择出发时间

	int type = STATION_TO_STATION_TYPE;

	// 日期选择框
	DateDialog dateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air_booking_layout);
		// Both date label pairs start at today, and startTime/backTime stay null; startBooking
		// then falls back to today, so the query matches what is shown.
		dmb = DataBaseManager.getDbManager(this);
		((TextView)findViewById(R.id.nav_title)).setText("订飞机票");
		startStation = "郑州";
		endStation = "北京";

		formatter_year = new SimpleDateFormat("yyyy年");
		formatter_day = new SimpleDateFormat("MM月dd日");

		String dateString_year = formatter_year.format(new Date(System
				.currentTimeMillis()));

		String dateString_day = formatter_day.format(new Date(System
				.currentTimeMillis()));
		TextView year = (TextView) findViewById(R.id.dateTextView_year2);
		year.setText(dateString_year);
		TextView day = (TextView) findViewById(R.id.dateTextView_date2);
		day.setText(dateString_day);
		
		TextView year1 = (TextView) findViewById(R.id.dateTextView_year);
		year1.setText(dateString_year);
		TextView day1 = (TextView) findViewById(R.id.dateTextView_date);
		day1.setText(dateString_day);

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		inflater = LayoutInflater.from(this);

		showFunction = (LinearLayout) findViewById(R.id.showFunction);

		queryTal = (TextView) findViewById(R.id.queryTal);
		particular = (TextView) findViewById(R.id.particular);
		booking = (TextView) findViewById(R.id.booking);

		air_type = (Spinner) findViewById(R.id.btn_choose_train);
		ArrayAdapter<String> pro_adapter = new ArrayAdapter<String>(this,
				R.drawable.drop_list_hover, airtypes);
		pro_adapter.setDropDownViewResource(R.drawable.drop_list_ys);
		air_type.setAdapter(pro_adapter);
		air_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				try {
					cur_air_type = cabinUse[arg2];
				} catch (Exception e) {
					cur_air_type = "Y";
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				cur_air_type = "Y";
			}
		});

		queryView = (LinearLayout) findViewById(R.id.query);

		buttonBackground = new int[] { R.drawable.point_a, R.drawable.point_b };
		tabView = (LinearLayout) findViewById(R.id.tabView);

		// Created once and reused; openWeb swaps it into showFunction in place of the query form
		// each time a search runs.
		mWeb = new MyWebView(this);
		mWeb.requestFocus(View.FOCUS_DOWN);
		mWeb.getSettings().setBuiltInZoomControls(false);

		init();
		queryTal.setOnClickListener(this);
		particular.setOnClickListener(this);

		findViewById(R.id.commit).setOnClickListener(this);

		// 选择出发时间
		findViewById(R.id.air_date1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						openDatePicker();
						// type is set after the dialog is shown but before the user can pick, so
						// the callback always sees the matching value.
						type = AIR_STATION;
					}
				});

		// 选择返回时间
		findViewById(R.id.air_date2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						openDatePicker();
						// Limits the return date to no earlier than the chosen departure;
						// setLeastDate runs on the dialog just created by openDatePicker.
						dateDialog.setLeastDate(leastDate);
						type = AIR_STATION_2_STATION;
					}
				});

		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		
		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						backToHome();
					}
				});
	}

	// 打开网页
	public void openWeb(String address) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Pulls the web view up by 41 density-independent pixels; for example, at density 2.0 the
		// margin is -82 px.
		params.topMargin = (int) (-41 * dm.density);
		mWeb.setLayoutParams(params);
		showFunction.removeAllViews();
		showFunction.addView(mWeb);
		if (address != null) {
			WebView.enablePlatformNotifications();
			mWeb.requestFocus();
			mWeb.loadUrl(address);
		}
	}

	/**
	 * Called from onCreate, from the queryTal tab and from webBack when returning to the form. It
	 * re-arms listeners, re-links the redirect callback and redraws stations and their pinyin. Any
	 * exception is only printed, so a failure here leaves the screen partly set up.
	 */
	public void init() {
		try {
			isStart = false;
			isBooking = false;
			queryTal.setOnClickListener(this);
			particular.setOnClickListener(this);

			mWeb.setNextWeb(nextWeb);

			startStationTextView = (TextView) findViewById(R.id.startStationTextView);
			startStationTextView.setText(startStation);

			endStationTextView = (TextView) findViewById(R.id.endStationTextView);
			endStationTextView.setText(endStation);
			
			
			//设置拼音
			setPinYin(startStation, endStation);

			findViewById(R.id.set_monitor_startcity).setOnClickListener(this);
			findViewById(R.id.set_monitor_endcity).setOnClickListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 打开日期选择器
	public void openDatePicker() {
		dateDialog = new DateDialog(this, dayListener);
		dateDialog.show();
	}

	// 日期选择回调
	DateDialog.SelectDayListener dayListener = new DateDialog.SelectDayListener() {

		@Override
		public void theDay(Day day) {
			// yyyyMMdd is the form the query URL expects; the other two formats feed the split
			// year and month-day labels.
			DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			DateFormat formatter_year = new SimpleDateFormat("yyyy年");
			DateFormat formatter_day = new SimpleDateFormat("MM月dd日");

			cal.set(Calendar.YEAR, day.year);
			cal.set(Calendar.MONTH, day.month);
			cal.set(Calendar.DAY_OF_MONTH, day.dayOfMonth);

			String dateString = formatter_year.format(cal.getTime());

			String dateString_year = formatter_year.format(cal.getTime());

			String dateString_day = formatter_day.format(cal.getTime());

			if (type == STATION_TO_STATION_TYPE) {
				TextView word = (TextView) findViewById(R.id.dateTextView);
				word.setText(dateString);
			}
			else if (type == CHE_CI_TYPE) {
				dateTextView.setText(dateString);
			}

			else if (type == AIR_STATION_2_STATION) {
				TextView year = (TextView) findViewById(R.id.dateTextView_year2);
				year.setText(dateString_year);

				TextView date = (TextView) findViewById(R.id.dateTextView_date2);
				date.setText(dateString_day);
				
				backTime = formatter.format(cal.getTime());
			}

			else if (type == AIR_STATION) {
				TextView year = (TextView) findViewById(R.id.dateTextView_year);
				year.setText(dateString_year);

				TextView date = (TextView) findViewById(R.id.dateTextView_date);
				date.setText(dateString_day);
				
				startTime = formatter.format(cal.getTime());
				
				// Choosing a departure also resets the return date and labels to that same day, so
				// the return never starts before the departure until changed.
				leastDate = day;
				
				TextView year2 = (TextView) findViewById(R.id.dateTextView_year2);
				year2.setText(dateString_year);
				
				TextView day2 = (TextView) findViewById(R.id.dateTextView_date2);
				day2.setText(dateString_day);
				
				backTime = formatter.format(cal.getTime());
			}

			// The dialog is dismissed on every pick, including when type matches none of the
			// branches.
			dateDialog.dismiss();
		}

	};
	
	// 城市选择回调
	SelectCityAcitvity.SelectCityListener cityListener = new SelectCityAcitvity.SelectCityListener() {
		@Override
		public void theCity(String city, int select) {
			switch (select) {
			case START_STATION_CITY:
				startStation = city;
				startStationTextView.setText(city);
				setPinYin(city, endStationTextView.getText().toString());
				break;
			case END_STATION_CITY:
				endStation = city;
				endStationTextView.setText(city);
				setPinYin(startStationTextView.getText().toString(), city);
				break;

			}
		}

	};

	// 网页跳转回调
	WebViewClientImpl.NextWeb nextWeb = new WebViewClientImpl.NextWeb() {

		@Override
		public void nextWebUrl(String url) {
			// Fires on page navigation inside the web view; only the search URL carrying
			// gobackFlag=back triggers the jump to the booking page and highlights the booking
			// tab.
			if (url.contains("flight/searchWF.do")) {
				if (url.contains("gobackFlag=back")) {
					particular.setBackgroundResource(R.drawable.next2_b);
					particular.setTextColor(Color.BLACK);
					queryTal.setBackgroundResource(R.drawable.next2_b);
					queryTal.setTextColor(Color.BLACK);
					booking.setBackgroundResource(R.drawable.next3_b);
					booking.setTextColor(Color.WHITE);
					mWeb.loadUrl("http://203.0.113.10:9000/touch/flight/bookingTicket4Mobile_view.do");
					isBooking = true;
				}
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("shuzhi", "ticket");
		boolean haveAction = false;

		// Back is consumed whenever webBack handled it; otherwise the activity finishes and false
		// is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			haveAction = webBack();
			if (!haveAction) {
				finish();
			}
		} else
			haveAction = super.onKeyDown(keyCode, event);
		return haveAction;
	}

	/**
	 * Has three outcomes. On the booking page it steps back in web history, restoring
	 * results-stage tab colours once no history remains. On the results page it returns to the
	 * query form. Before any search it returns false so the caller finishes the activity.
	 */
	public boolean webBack() {
		boolean result = false;
		if (isStart && isBooking) {
			mWeb.goBack();
			if (!mWeb.canGoBack()) {
				isBooking = false;
				particular.setBackgroundResource(R.drawable.next2_b);
				particular.setTextColor(Color.WHITE);

				queryTal.setBackgroundResource(R.drawable.next2_b);
				queryTal.setTextColor(Color.BLACK);
				booking.setBackgroundResource(R.drawable.next3);
				booking.setTextColor(Color.BLACK);
			}
			result = true;
		} else if (isStart && !isBooking) {
			showFunction.removeAllViews();
			showFunction.addView(queryView);
			particular.setBackgroundResource(R.drawable.next2);
			particular.setTextColor(Color.BLACK);

			queryTal.setBackgroundResource(R.drawable.next2_b);
			queryTal.setTextColor(Color.WHITE);
			booking.setBackgroundResource(R.drawable.next3);
			booking.setTextColor(Color.BLACK);
			init();
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.set_monitor_endcity:
			// The current other city travels as "compare" so the picker can weigh the choice
			// against it; the listener is registered statically before launch because results come
			// back through cityListener, not an activity result.
			Intent cityIntent = new Intent(this, SelectCityAcitvity.class);
			cityIntent.putExtra("compare", startStationTextView.getText().toString());
			cityIntent.putExtra("city", endStationTextView.getText().toString());
			cityIntent.putExtra("select", END_STATION_CITY);
			SelectCityAcitvity.setCityListener(cityListener);
			startActivity(cityIntent);			
			break;
		case R.id.set_monitor_startcity:
			Intent intent = new Intent(this, SelectCityAcitvity.class);
			intent.putExtra("city", startStationTextView.getText().toString());
			intent.putExtra("compare", endStationTextView.getText()
					.toString());
			intent.putExtra("select", START_STATION_CITY);
			SelectCityAcitvity.setCityListener(cityListener);
			startActivity(intent);
			break;
		case R.id.queryTal:
			showFunction.removeAllViews();
			showFunction.addView(queryView);
			particular.setBackgroundResource(R.drawable.next2);
			particular.setTextColor(Color.BLACK);

			queryTal.setBackgroundResource(R.drawable.next2_b);
			queryTal.setTextColor(Color.WHITE);
			booking.setBackgroundResource(R.drawable.next3);
			booking.setTextColor(Color.BLACK);
			init();
			break;

		case R.id.particular:
			if (isStart) {
				startBooking();
			}
			break;
		// The only place isStart becomes true, so web-based back navigation and the particular tab
		// work only after a first search.
		case R.id.commit:
			isStart = true;
			startBooking();
			break;
		}
	}

	// 查询航班并记录日志
	private void startBooking() {

		// Empty or null stations fall back to the same defaults set in onCreate.
		if ("".equals(startStation) || startStation == null) {
			startStation = "郑州";
		}

		if ("".equals(endStation) || endStation == null) {
			endStation = "北京";
		}

		// Unpicked dates default to today in yyyyMMdd, matching the labels set in onCreate.
		if ("".equals(startTime) || startTime == null) {
			try {
				DateFormat formatter = new SimpleDateFormat("yyyyMMdd");

				startTime = formatter.format(new Date());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if ("".equals(backTime) || backTime == null) {
			try {
				DateFormat formatter = new SimpleDateFormat("yyyyMMdd");

				backTime = formatter.format(new Date());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//记录日志
		OperatingLog log = new OperatingLog();
		// Log time is taken at query time with seconds; the logged begin and end times are the
		// yyyyMMdd travel dates.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		log.setLogType(2);
		log.setColumnId("-3");
		log.setBeginPoint(startStation);
		log.setEndPoint(endStation);
		log.setBeginTime(startTime);
		log.setEndTime(backTime);
		log.setLogTime(formatter.format(new Date()));
		dmb.insertLogSeverlet(log);
		
		// City names are placed into the query as-is. cabinUse carries the spinner's code, and
		// voyageType is fixed at 2.
		String address = "http://203.0.113.10:9000/touch/flight/queryFlight.do?cfromCity=" + startStation
				+ "&ctoCity=" + endStation + "&fromdate=" + startTime
				+ "&todate=" + backTime + "&cabinUse=" + cur_air_type
				+ "&voyageType=2";

		openWeb(address);

		particular.setBackgroundResource(R.drawable.next2_b);
		particular.setTextColor(Color.WHITE);

		queryTal.setBackgroundResource(R.drawable.next2_b);
		queryTal.setTextColor(Color.BLACK);
		booking.setBackgroundResource(R.drawable.next3);
		booking.setTextColor(Color.BLACK);
		
		// A fresh search always lands on the results page, so Back from here returns to the query
		// form rather than web history.
		isBooking = false;
	}

	public String getDay() {
		DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		return formatter.format(cal.getTime());
	}

	/**
	 * Converts each character in the range U+4E00 to U+9FA5 to its first listed reading in
	 * lowercase without tone marks, with ü written as v, and copies every other character
	 * unchanged. For example, "郑州" gives "zhengzhou", and "A北" gives "Abei". An empty string gives
	 * "", and a null src throws NullPointerException at toCharArray.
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

				if (java.lang.Character.toString(chars[i]).matches(
						"[\\u4E00-\\u9FA5]+")) {
					readings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
					// Only the first reading is kept, so a character with several pronunciations
					// always yields its first one.
					pinyin += readings[0];
				} else {
					pinyin += java.lang.Character.toString(chars[i]);
				}
			}

		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return pinyin;
	}
	
	/**
	 * str1 fills the label under the departure city and str2 the label under the arrival city.
	 */
	public void setPinYin(String str1,String str2) {
		TextView pinyin1 = (TextView) findViewById(R.id.pinyin1);
		pinyin1.setText(getPinYin(str1));
		TextView pinyin2 = (TextView) findViewById(R.id.pinyin2);		
		pinyin2.setText(getPinYin(str2));
	}

	@Override
	public void backButton() {
		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						boolean result = webBack();
						if (!result) {
							finish();
						}
					}
				});
	}
}
