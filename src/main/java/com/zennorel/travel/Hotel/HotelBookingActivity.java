/*
 * Collects hotel search inputs (city, check-in and check-out dates, price band, star filter and a
 * nearby-area text), builds a query URL from them, logs the search to the local database and shows
 * the result page in a web view that replaces the query form. The date dialog listener updates two
 * Calendars and derives the night count, and the city picker callback updates the city and its
 * pinyin label. The flags isStart and isBooking track which of three stages is showing: form,
 * result list or booking page. The back key and the back button both step back through these
 * stages via webBack, while nextWeb watches page loads and switches to the booking stage when an
 * order page appears.
 */
package com.zennorel.travel.Hotel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class HotelBookingActivity extends TravelBaseActivity implements OnClickListener{
	
	/**
	 * Display labels for the price spinner; price holds the query value at the same index, so both
	 * arrays must keep the same length and order. A value of "-1" means no limit.
	 */
	String[ ] prices = { "不限","600以上","300--600元","300以下"};
	String[ ] price = { "-1","600-50000","300-600","0-300"};
	private String cur_price = "-1";
	
	/**
	 * Parallel to starvalue by index; entry 0 joins every other star code with commas, and
	 * cur_value starts equal to that entry.
	 */
	String[ ] values = { "不限","两星","三星","四星","五星"};
	String[] starvalue={"132000,133000,134000,135000,136000","133000","134000","135000","136000"};
	private String cur_value = "132000,133000,134000,135000,136000";
	MyWebView mWeb;
	int[] buttonBackground;

	LinearLayout tabView;
	ImageView[] tabArray;
	/**
	 * isStart turns true once a search is committed and isBooking once the order page loads;
	 * webBack picks its branch from the pair.
	 */
	boolean isStart = false;
	boolean isBooking = false;
	LayoutInflater inflater;
	LinearLayout showFunction;
	
	TextView queryTal,particular,booking;
	int[] height;
	
	LinearLayout queryView;
	EditText checiEditText;
	private EditText nearEdit;
	String city;
	DataBaseManager dmb;
	DisplayMetrics dm;
	private Spinner priceSpinner;
	private Spinner valueSpinner;
	
	/**
	 * Of these constants only AIR_STATION and AIR_STATION_2_STATION are compared in this class;
	 * they tell dayListener whether the picked day is the check-in or the check-out date.
	 */
	static final int STATION_TO_STATION_TYPE = 1;
	static final int CHE_CI_TYPE = 2;
	static final int STATION_TYPE = 3;
	static final int START_STATION_CITY = 4;
	static final int END_STATION_CITY = 5;
	static final int AIR_STATION_2_STATION = 6;
	static final int AIR_STATION = 7;

	int type = STATION_TO_STATION_TYPE;
	TextView selectTextView;
	TextView dateTextView;
	
	/**
	 * cal holds the check-in date and cal_checkout the check-out date; both start at the current
	 * moment.
	 */
	private Calendar cal = Calendar.getInstance();
	private Calendar cal_checkout = Calendar.getInstance();
	DateDialog dateDialog ;
	/**
	 * The Day last picked for check-in, handed to the check-out dialog as its earliest allowed
	 * day; null until a check-in day has been picked.
	 */
	Day leastDate;
	/**
	 * The check-in date as yyyyMMdd, sent as the checkindate parameter.
	 */
	String nowdata_String = "";
	String checkInDate = "";
	String checkOutDate = "";
	DateFormat now_date = new SimpleDateFormat("yyyyMMdd");
	DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
	DateFormat formatter_year = new SimpleDateFormat("yyyy年");
	DateFormat formatter_day = new SimpleDateFormat("MM月dd日");
	/**
	 * Number of nights between check-in and check-out; startBooking raises anything below 1 to 1.
	 */
	int countDay = 1;
	
	WebViewClientImpl.NextWeb nextWeb = new WebViewClientImpl.NextWeb() {
		
		@Override
		public void nextWebUrl(String webUrl) {
			// Only URLs of the order page switch the tabs to the booking stage and reload; other
			// page loads are ignored here.
			if(webUrl.contains("selectMobileHotelOrder.do")){
				isBooking = true;
				particular.setBackgroundResource(R.drawable.next2_b);
				particular.setTextColor(Color.BLACK);
				queryTal.setBackgroundResource(R.drawable.next2_b);
				queryTal.setTextColor(Color.BLACK);
				booking.setBackgroundResource(R.drawable.next3_b);
				booking.setTextColor(Color.WHITE);
				try{
					String s = "http://203.0.113.10:9000";
					// Keeps the text after "&formUrl" and its following character, e.g.
					// "...&formUrl=/p?a=1$b=2" leaves "/p?a=1$b=2", which is then prefixed with
					// the host and has every '$' turned into '&', giving "/p?a=1&b=2".
					webUrl = webUrl.substring(webUrl.indexOf("&formUrl") + 9 );
					 webUrl = s + webUrl;
					 webUrl  = webUrl.replace('$', '&');
					 mWeb.loadUrl(webUrl);
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_booking_layout);
        dmb =  DataBaseManager.getDbManager(this);
        
        ((TextView)findViewById(R.id.nav_title)).setText("订酒店");
        
        // Check-in and check-out both start as today, so countDay stays 1 until a date is picked.
        nowdata_String = now_date.format(new Date(System.currentTimeMillis()));
        checkInDate = checkOutDate = nowdata_String;
        city = "郑州";
        
        // Screen density from these metrics scales the negative top margin in openWeb.
        dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        // Both the check-in and the check-out labels start out showing today's date.
        String dateString_year = formatter_year.format(new Date(System.currentTimeMillis()));
		String dateString_day = formatter_day.format(new Date(System.currentTimeMillis()));
		TextView dateTextView = null;
		dateTextView = (TextView) findViewById(R.id.dateTextView_year2);
		dateTextView.setText(dateString_year);
		dateTextView = (TextView) findViewById(R.id.dateTextView_date2);
		dateTextView.setText(dateString_day);
		
		dateTextView = (TextView) findViewById(R.id.dateTextView_year);
		dateTextView.setText(dateString_year);
		dateTextView = (TextView) findViewById(R.id.dateTextView_date);
		dateTextView.setText(dateString_day);
        
        buttonBackground = new int[] { R.drawable.point_a, R.drawable.point_b };
 		tabView = (LinearLayout) findViewById(R.id.tabView);
 		inflater = LayoutInflater.from(this);
 		showFunction = (LinearLayout) findViewById(R.id.showFunction);
 		
 		queryTal = (TextView) findViewById(R.id.queryTal);
 		particular = (TextView) findViewById(R.id.particular);
 		booking = (TextView) findViewById(R.id.booking);
 		
 		nearEdit = (EditText) findViewById(R.id.btn_choose_train2);
 		
 		queryView = (LinearLayout) findViewById(R.id.query);
 		
 		priceSpinner = (Spinner) findViewById(R.id.btn_choose_train);
 	        	
 	    // Spinner positions map straight onto indices of price, so the adapter must list prices in
 	    // the same order.
 	    ArrayAdapter<String> pro_adapter = new ArrayAdapter<String>(this,
 	            R.drawable.drop_list_hover, prices);

 	    priceSpinner.setAdapter(pro_adapter);
 	    pro_adapter.setDropDownViewResource(R.drawable.drop_list_ys);
        
        priceSpinner.setOnItemSelectedListener(
 	    new Spinner.OnItemSelectedListener(){
 		public void onItemSelected(AdapterView<?> arg0, View arg1,
 					int id, long arg3) {
 			try{
 				// The position indexes price; an out-of-range position falls back to no price
 				// limit.
 				cur_price = price[id];
 			} catch (Exception e){
 				cur_price = "-1";
 			}
 		}
 			 
 		public void onNothingSelected(AdapterView<?> arg0) {			
 			cur_price = "-1";
 			}
 		}); 
 	    
        valueSpinner = (Spinner) findViewById(R.id.btn_choose_train1);
	    ArrayAdapter<String> pro_adapter1 = new ArrayAdapter<String>(this,  //下拉显示
	            R.drawable.drop_list_hover, values);
	    pro_adapter1.setDropDownViewResource(R.drawable.drop_list_ys);
	    
	    valueSpinner.setAdapter(pro_adapter1);   

	    valueSpinner.setOnItemSelectedListener(
	 	    new Spinner.OnItemSelectedListener(){
	 		public void onItemSelected(AdapterView<?> arg0, View arg1,
	 					int id, long arg3) {
	 			try{
	 				// Same position mapping onto starvalue, falling back to all star codes.
	 				cur_value = starvalue[id];
	 			} catch (Exception e){
	 				cur_value = "132000,133000,134000,135000,136000";
	 			}

 		}
 			 
	 		public void onNothingSelected(AdapterView<?> arg0) {
	 			cur_value = "132000,133000,134000,135000,136000";
	 			}
	 		}); 
 		
 		buttonBackground = new int[] { R.drawable.point_a, R.drawable.point_b };
        tabView = (LinearLayout) findViewById(R.id.tabView);
        // This instance is not added to the layout; openWeb creates and attaches a fresh web view
        // for each search.
        mWeb = new MyWebView(this);
        mWeb.requestFocus(View.FOCUS_DOWN);
   		mWeb.getSettings().setBuiltInZoomControls(false);
   		mWeb.setNextWeb(nextWeb);
        // init must run after the views above are looked up, since it uses queryTal, particular
        // and the city label.
        init();
        
        queryTal.setOnClickListener(this);
        particular.setOnClickListener(this);
        
        findViewById(R.id.nav_back_view).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				HotelBookingActivity.this.finish();
			}
		});
 		
        findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				backToHome();
			}
		});
        
        findViewById(R.id.commit).setOnClickListener(this);
		
        findViewById(R.id.air_date1).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 // The argument is ignored. type is set after show, which works because
				 // dayListener reads type only when a day is actually picked.
				 openDatePicker("");
				 type = AIR_STATION;
			}
		});
		
		findViewById(R.id.air_date2).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openDatePicker();
				// Limits check-out to days from the chosen check-in onward.
				dateDialog.setLeastDate(leastDate);
				type = AIR_STATION_2_STATION;
			}
		});
 		
		
    }

    /**
     * Resets both flags to the form stage, shows the current city with its pinyin and wires the
     * city picker; any exception is printed and swallowed.
     */
    public void init() {
    	try{
    		isStart = false;
    		isBooking = false;
    		queryTal.setOnClickListener(this);
    		particular.setOnClickListener(this);
    		
	        selectTextView = (TextView) findViewById(R.id.endStationTextView);
	        selectTextView.setText(city);
	        setPinYin(city);
	        findViewById(R.id.set_monitor_startcity).setOnClickListener(this);
	        
    	} catch (Exception e){
    		e.printStackTrace();
    	}
    
    }
    
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean value;
		Log.d("shuzhi", "ticket");
		// The back key is consumed when webBack stepped back a stage; otherwise the activity
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			value = webBack();
			
			if (!value) {
					finish();
			}
			
			return value;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
    public boolean webBack(){
    	// In the booking stage the back step moves through web history; once that history is used
    	// up the tabs return to the list-stage look and isBooking is cleared.
    	if(isStart && isBooking){
    		mWeb.goBack();
    		if(!mWeb.canGoBack()){
    			isBooking = false;
    			particular.setBackgroundResource(R.drawable.next2_b);
    			particular.setTextColor(Color.WHITE);
    			queryTal.setBackgroundResource(R.drawable.next2_b);
    			queryTal.setTextColor(Color.BLACK);
    			booking.setBackgroundResource(R.drawable.next3);
    			booking.setTextColor(Color.BLACK);
    		}
    		return true;
    		
    	} else if(isStart && !isBooking){
    		// From the result list, back restores the query form, and init clears isStart so a
    		// later back finishes the activity.
    		showFunction.removeAllViews();
			showFunction.addView(queryView);
			particular.setBackgroundResource(R.drawable.next2);
			particular.setTextColor(Color.BLACK);
			queryTal.setBackgroundResource(R.drawable.next2_b);
			queryTal.setTextColor(Color.WHITE);
			booking.setBackgroundResource(R.drawable.next3);
			booking.setTextColor(Color.BLACK);
			init();
	        return true;
	    } else {
	       return false;
	    }		
	    	
    }

    
	public void openWeb(String url) {
		// A new web view per search discards the history of the previous one, so canGoBack in
		// webBack only covers pages of the current search.
		mWeb = new MyWebView(this);
		mWeb.setNextWeb(nextWeb);
		mWeb.requestFocus(View.FOCUS_DOWN);
		mWeb.getSettings().setBuiltInZoomControls(false);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Negative margin pulls the page up by 41 dp, e.g. density 2.0 gives -82 px.
		layoutParams.topMargin = (int) (-41 * dm.density);
		if (url != null) {
			WebView.enablePlatformNotifications();
			mWeb.requestFocus();
			mWeb.loadUrl(url);
		}
		mWeb.setLayoutParams(layoutParams);

		showFunction.removeAllViews();
		showFunction.addView(mWeb);
	}

	public void openDatePicker() {
		dateDialog = new DateDialog(this, dayListener);
		dateDialog.show();
	}

	/**
	 * Always builds a fresh dialog; the old reference is simply dropped.
	 */
	public void openDatePicker(String checkout) {
		if ( dateDialog != null) {

			dateDialog = null;

		}
		dateDialog = new DateDialog(this, dayListener);
		dateDialog.show();

	}
	
	DateDialog.SelectDayListener dayListener = new DateDialog.SelectDayListener() {

		@Override
		public void theDay(Day day) {
			// Picking check-out moves only cal_checkout; picking check-in resets check-out to the
			// same day.
			if(type == AIR_STATION_2_STATION){
				cal_checkout.set(Calendar.YEAR, day.year);
				cal_checkout.set(Calendar.MONTH, day.month);
				cal_checkout.set(Calendar.DAY_OF_MONTH,
						day.dayOfMonth);
				checkOutDate = now_date.format(cal_checkout.getTimeInMillis());
			} else {
				cal.set(Calendar.YEAR, day.year);
				cal.set(Calendar.MONTH, day.month);
				cal.set(Calendar.DAY_OF_MONTH,
				day.dayOfMonth);
				checkInDate = now_date.format(cal.getTimeInMillis());
				cal_checkout.setTimeInMillis(cal.getTimeInMillis());
				checkOutDate = checkInDate;
			}
			long coutDayInSecond = cal_checkout.getTimeInMillis() - cal.getTimeInMillis();
			// Milliseconds are truncated to whole days, e.g. check-in on the 1st and check-out on
			// the 4th give 259200000 ms, or 3 nights; a check-in pick yields 0 and an earlier
			// check-out a negative count, both later raised to 1.
			countDay = (int) (coutDayInSecond / 1000 / 3600 / 24);
			
			String dateString_year = formatter_year.format(cal.getTime());
			String dateString_day = formatter_day.format(cal.getTime());
			String dateString_year2 = formatter_year.format(cal_checkout.getTime());
			String dateString_day2 = formatter_day.format(cal_checkout.getTime());
			
			// Always follows the check-in calendar, whichever date was picked.
			nowdata_String = now_date.format(cal.getTime());
			
			if(type == AIR_STATION_2_STATION){
				TextView dateTextView = (TextView) findViewById(R.id.dateTextView_year2);
				dateTextView.setText(dateString_year2);
				dateTextView = (TextView) findViewById(R.id.dateTextView_date2);
				dateTextView.setText(dateString_day2);
				
			} else if(type == AIR_STATION){
				// A check-in pick also rewrites the check-out labels, because cal_checkout was
				// just reset to the same day.
				TextView dateTextView = (TextView) findViewById(R.id.dateTextView_year);
				dateTextView.setText(dateString_year);
				dateTextView = (TextView) findViewById(R.id.dateTextView_date);
				dateTextView.setText(dateString_day);
				
				leastDate = day;

				dateTextView = (TextView) findViewById(R.id.dateTextView_year2);
				dateTextView.setText(dateString_year);
				dateTextView = (TextView) findViewById(R.id.dateTextView_date2);
				dateTextView.setText(dateString_day);
			}
			
			dateDialog.dismiss();
		}
	};
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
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
			// The details tab only reruns the search after one has been committed with the commit
			// button.
			if(isStart){
				startBooking();
			}
			break;
			
		case R.id.commit:
			isStart = true;
			startBooking();
			break;
			
			
		case R.id.set_monitor_startcity:
		{
			
			// The picked city comes back through the static cityListener rather than an activity
			// result, so the listener is registered before launching.
			Intent intent = new Intent(this, SelectCityAcitvity.class);
			intent.putExtra("city", selectTextView.getText().toString());
			SelectCityAcitvity.setCityListener(cityListener);	
			startActivity(intent);
			break;
		}
			

		default:
			break;
		}

	}

	SelectCityAcitvity.SelectCityListener cityListener = new SelectCityAcitvity.SelectCityListener(){

		@Override
		public void theCity(String cityName, int selectEdit) {
			// Updates both the value used in the query and the label, then refreshes the pinyin
			// label.
			city = cityName;
			selectTextView.setText(cityName);
			setPinYin(selectTextView.getText().toString());
		}


	};
	/**
	 * Builds the list URL from the current field values, records the search, then shows the page
	 * and sets the list-stage tab look.
	 */
	private void startBooking() {
		String near ;
		try{
			near = nearEdit.getText().toString();
		} catch (Exception e){
			near = "";
			e.printStackTrace();
		}
		
		String url = "http://203.0.113.10:9000/touch/newhotel/selectMobileHotelBaseList.do?cityname=" + city;
		url = url + "&checkindate=" + nowdata_String;
		url = url + "&price=" + cur_price;
		url = url + "&star=" + cur_value;
		// Only the free-text area is URL-encoded before being appended.
		url = url + "&area=" + encodeParam(near);
		if(countDay <= 0){
			countDay = 1;
		}
		url = url + "&days=" + countDay; 
		
		//记录LOG
		OperatingLog log = new OperatingLog();
		// The log holds the search fields plus a yyyyMMddHHmmss timestamp and is written before
		// the page opens.
		SimpleDateFormat logTime = new SimpleDateFormat("yyyyMMddHHmmss");
		log.setLogType(2);
		log.setColumnId("-4");
		log.setBeginPoint(city);
		log.setBeginTime(checkInDate);
		log.setEndTime(checkOutDate);
		log.setPrice(cur_price);
		log.setStar(cur_value);
		log.setNearby(near);
		log.setLogTime(logTime.format(new Date()));
		dmb.insertLogSeverlet(log);
		
		//进入网页
		openWeb(url);
		
		particular.setBackgroundResource(R.drawable.next2_b);
		particular.setTextColor(Color.WHITE);
		queryTal.setBackgroundResource(R.drawable.next2_b);
		queryTal.setTextColor(Color.BLACK);
		booking.setBackgroundResource(R.drawable.next3);
		booking.setTextColor(Color.BLACK); 

		// Leaves isBooking false, so the first back from this page returns to the form.
		isBooking = false;
		}
	
	/**
	 * Form-encodes with UTF-8, e.g. a space becomes "+"; if the charset is rejected, the raw text
	 * is returned.
	 */
	private static String encodeParam(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/**
	 * Formats the check-in calendar with the full year-month-day pattern.
	 */
	public String getDay() {
		DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		return formatter.format(cal.getTime());
	}

	/**
	 * Builds lowercase, toneless pinyin with 'ü' written as 'v'. Each character in the basic CJK
	 * range is replaced by its first reading and all other characters are copied unchanged.
	 */
	public static String getPinYin( String src ) {

		char[] chars = null;
		chars = src.toCharArray();

		String[] readings = new String[chars.length];

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		String pinyin = "";
		int length = chars.length ;
		try {
			for ( int i = 0 ; i < length ; i++ )
			{

				if( java.lang.Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+"))
				{
					// For characters with several readings, only the first is kept.
					readings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
					pinyin += readings[0];
				}
				else pinyin += java.lang.Character.toString(chars[i]);
			}
			return pinyin;
		}
		catch ( BadHanyuPinyinOutputFormatCombination e)
		{
			e.printStackTrace();
		}
		return pinyin;
	}
	
	/**
	 * Writes the pinyin of the given text into the pinyin label beside the city.
	 */
	public void setPinYin(String text){
		
		TextView textView = (TextView) findViewById(R.id.pinyin2);
		textView.setText(getPinYin(text));
	
	}

	@Override
	public void backButton() {
		// The on-screen back button follows the same stage-stepping as the hardware back key,
		// finishing only when webBack has nothing to undo.
		findViewById(R.id.nav_back_view).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				boolean value = webBack();
				if (!value) {
					HotelBookingActivity.this .finish();
				}
			}
		});

	}

}
