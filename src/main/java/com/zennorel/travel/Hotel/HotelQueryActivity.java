/*
 * A hotel search form that shows a city, check-in and check-out dates and a keyword field, then
 * opens HotelListActivity with cityID, both dates and the keyword as extras. The dates live as
 * "yyyy-MM-dd" strings in dateString_Into and dateString_Leave. initView sets them to today and
 * tomorrow, and afterwards only dayListener changes them, after a DateDialog pick whose target is
 * chosen by `type`. `type` is set by the date click listener just before the dialog opens.
 * Searches start from the keyboard editor action or the commit button. Both set
 * HotelMethod.pageNumber to 1, check the dates against limits measured with Utils.compareDate, and
 * resolve cityID by looking up the displayed city name through DBSelectControl; only the button
 * path also writes an OperatingLog.
 */
package com.zennorel.travel.Hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.net.HintToast;
import com.zennorel.android.view.DateDialog;
import com.zennorel.android.view.ETTextWatcher;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.comment.Config;
import com.zennorel.data.Day;
import com.zennorel.data.HotelMethod;
import com.zennorel.data.OperatingLog;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class HotelQueryActivity extends TravelBaseActivity {

	/**
	 * Holds the city shown to the user; its text is what both search paths look up to get cityID
	 * and what the search log records.
	 */
	private TextView hotel_City_Name;
	private TextView hotel_Into_Date_Week;
	private TextView hotel_Into_Date_Month;
	private TextView hotel_Into_Date_Day;
	private TextView hotel_Leave_Date_Week;
	private TextView hotel_Leave_Date_Month;
	private TextView hotel_Leave_Date_Day;
	/**
	 * Tapping this opens the date dialog for the check-in date.
	 */
	private LinearLayout into_LinearLayout;
	private LinearLayout leave_LinearLayout;
	/**
	 * Keyword field; the editor-action search needs it non-empty, but the commit button searches
	 * even when it is empty.
	 */
	private EditText hotel_KeyWord;
	private RelativeLayout into_City_relativeLayout;
	private Button clear_text;
	//入店日期
	public final int INTO_DATE = 256;
	//离店日期
	public final int LEAVE_DATE = 512;
	//日历设置
	public int type = 0;

	/**
	 * Filled from the lookup map's "City" entry at search time; if the lookup returns null or an
	 * empty map, it keeps its previous value, which may still be null.
	 */
	public String cityID;
	public HashMap<String, String> cityMap = null;
	DataBaseManager dmb;
	/**
	 * Format used for the two date strings, for parsing them back and for the extras passed to
	 * HotelListActivity.
	 */
	public DateFormat formatter_Date = new SimpleDateFormat("yyyy-MM-dd");
	public DateFormat formatter_month = new SimpleDateFormat("MM月");
	/**
	 * Gives the day-of-week text in the default locale; getWeekDay turns English abbreviations
	 * into Chinese.
	 */
	public DateFormat formatter_week = new SimpleDateFormat("E");
	public DateFormat formatter_day = new SimpleDateFormat("dd");
	/**
	 * Shared by every date pick. Year, month and day are set on it later; the time of day stays as
	 * it was when the activity was created.
	 */
	private Calendar cal = Calendar.getInstance();

	/**
	 * Check-in date as "yyyy-MM-dd"; it starts as today and must stay before dateString_Leave for
	 * a search to go ahead.
	 */
	public String dateString_Into;
	public String dateString_Leave;

	/**
	 * The dialog opened most recently; dayListener dismisses it once a pick is accepted.
	 */
	private DateDialog dateDialog;

	private DBSelectControl control;

	private String city = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed on entry, so the keyword field doesn't open it right
		// away.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.hotel_reserve_layout);
		activityList.add(this);
		TextView title = (TextView) findViewById(R.id.nav_title);
		// The launching intent must carry an extras bundle, because getExtras() is dereferenced
		// with no null check.
		title.setText(this.getIntent().getExtras().getString("title"));
		dmb = DataBaseManager.getDbManager(HotelQueryActivity.this);
		initView();
		// Obtained after initView, but the search listeners only read it at click time and check
		// it for null there.
		control = DBSelectControl.getDBSelectControl(this);

		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						HotelQueryActivity.this.finish();
					}
				});

		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						backToHome();
					}
				});
	}

	public void initView() {

		hotel_City_Name = (TextView) findViewById(R.id.hotel_city_name);
		// Uses the GPS-located city when one is known and not empty, otherwise the fixed default
		// city.
		if (Config.theGPScity != null && !"".equals(Config.theGPScity)) {
			hotel_City_Name.setText(Config.theGPScity);
		} else {
			hotel_City_Name.setText("郑州");
		}
		into_LinearLayout = (LinearLayout) findViewById(R.id.into_layout);
		leave_LinearLayout = (LinearLayout) findViewById(R.id.leave_layout);
		into_City_relativeLayout = (RelativeLayout) findViewById(R.id.into_city_layout);
		hotel_KeyWord = (EditText) findViewById(R.id.edit_keyword);
		clear_text = (Button) findViewById(R.id.clear_text);
		hotel_Into_Date_Week = (TextView) findViewById(R.id.hotel_into_date_week);
		hotel_Into_Date_Month = (TextView) findViewById(R.id.hotel_into_date_month);
		hotel_Into_Date_Day = (TextView) findViewById(R.id.hotel_into_date_day);

		hotel_Leave_Date_Week = (TextView) findViewById(R.id.hotel_leave_date_week);
		hotel_Leave_Date_Month = (TextView) findViewById(R.id.hotel_leave_date_month);
		hotel_Leave_Date_Day = (TextView) findViewById(R.id.hotel_leave_date_day);

		Date setDate = new Date(System.currentTimeMillis());
		dateString_Into = formatter_Date.format(setDate);
		Calendar cd = Calendar.getInstance();

		try {
			// Formatting and then parsing drops the time of day, so cd is midnight today and the
			// added day gives tomorrow's date for check-out.
			cd.setTime(formatter_Date.parse(dateString_Into));
			cd.add(Calendar.DAY_OF_MONTH, 1);
			dateString_Leave = formatter_Date.format(cd.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// millisecondInto keeps the current time of day while millisecondLeave is tomorrow at
		// midnight; dayListener later compares these two values.
		millisecondInto = System.currentTimeMillis();
		millisecondLeave = cd.getTimeInMillis();
		hotel_Into_Date_Month.setText(formatter_month.format(setDate));
		hotel_Into_Date_Week.setText(getWeekDay(formatter_week.format(setDate)));
		hotel_Into_Date_Day.setText(formatter_day.format(setDate));

		hotel_Leave_Date_Month.setText(formatter_month.format(cd.getTime()));
		hotel_Leave_Date_Week.setText(getWeekDay(formatter_week.format(cd
				.getTime())));
		hotel_Leave_Date_Day.setText(formatter_day.format(cd.getTime()));

		into_City_relativeLayout
				.setOnClickListener(new OnClickListenerCity());
		OnClickListenerDate date = new OnClickListenerDate();
		into_LinearLayout.setOnClickListener(date);
		leave_LinearLayout.setOnClickListener(date);

		getSystemService(Context.INPUT_METHOD_SERVICE);
		findViewById(R.id.commitbutton).setOnClickListener(
				new OnClickListenerQueryOrBack());
		hotel_KeyWord.addTextChangedListener(new ETTextWatcher(clear_text));
		// Returning true consumes the keyboard action; false is returned only after the date-order
		// rejection or a parse failure.
		hotel_KeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (hotel_KeyWord.getText() == null
						|| "".equals(hotel_KeyWord.getText().toString())) {
					HintToast.hintInfoToast(HotelQueryActivity.this, "请输入查询关键字");
					return true;
				}
				try {
					// Each new search starts the hotel list from the first page.
					HotelMethod.pageNumber = 1;
					Calendar ca = new GregorianCalendar();
					Calendar cb = new GregorianCalendar();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					ca.setTime(df.parse(dateString_Into));
					cb.setTime(df.parse(dateString_Leave));
					// Both calendars are parsed at midnight, so equal dates compare as 0 and are
					// rejected as well as reversed ones.
					int result = ca.compareTo(cb);
					if (result < 0) {
						long fatalismDay = Utils.compareDate(dateString_Into,
								dateString_Leave);
						long lastDay = Utils.compareDate(
								formatter_Date.format(new Date()),
								dateString_Into);
						// Stays longer than 28 days, or a check-in more than 90 days after today,
						// are refused with a hint and no navigation.
						if (fatalismDay > 28) {
							HintToast.hintInfoToast(HotelQueryActivity.this,
									"Sorry!  最多能够预定28天内的酒店");
							return true;
						} else if (lastDay > 90) {
							HintToast.hintInfoToast(HotelQueryActivity.this,
									"Sorry!  最多提前预定90天内的酒店");
							return true;
						} else {
							Intent intent = new Intent(HotelQueryActivity.this,
									HotelListActivity.class);
							if (control != null && hotel_City_Name != null) {
								cityMap = control.localtionCity(hotel_City_Name
										.getText().toString());
								if (cityMap != null && !cityMap.isEmpty()) {
									cityID = cityMap.get("City");
									// The map is emptied after its "City" value is read; the next
									// search fetches a new one.
									cityMap.clear();
								}
							}

							intent.putExtra("title", "酒店列表");
							intent.putExtra("cityID", cityID);
							intent.putExtra("dateString_Into", dateString_Into);
							intent.putExtra("dateString_Leave", dateString_Leave);
							intent.putExtra("keyWord", hotel_KeyWord.getText()
									.toString());
							HotelQueryActivity.this.startActivity(intent);
							return true;
						}
					} else {
						HintToast.hintInfoToast(HotelQueryActivity.this,
								"Sorry!  离店日期早于入店日期");
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				return false;
			}

		});

	}

	// 弹出时间对话框
	public void openDatePicker() {
		// Creates a new dialog on each open; the picked day goes to dayListener, which reads the
		// `type` set just before this call.
		dateDialog = new DateDialog(HotelQueryActivity.this, dayListener);
		dateDialog.show();
	}

	// 清除按钮
	public void onCleanEdit(View v) {

		if (hotel_KeyWord != null && hotel_KeyWord instanceof EditText) {
			hotel_KeyWord.setText("");
		}

	}

	/**
	 * Registered statically with the city picker before it starts; the chosen name replaces the
	 * displayed city, which the next search looks up.
	 */
	SelectCityAcitvity.SelectCityListener cityListener = new SelectCityAcitvity.SelectCityListener() {

		@Override
		public void theCity(String c, int selectEdit) {
			city = c;
			hotel_City_Name.setText(city);
		}
	};

	private class OnClickListenerCity implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Intent intent1 = new Intent(HotelQueryActivity.this,
					SelectCityAcitvity.class);
			// Passes the current city to the picker.
			intent1.putExtra("city", hotel_City_Name.getText().toString());
			SelectCityAcitvity.setCityListener(cityListener);
			startActivity(intent1);

		}
	}

	private class OnClickListenerDate implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Dispatches by view id; `type` keeps this value until the next date tap.
			if (v.getId() == R.id.into_layout) {
				type = INTO_DATE;
				openDatePicker();
			} else if (v.getId() == R.id.leave_layout) {
				type = LEAVE_DATE;
				openDatePicker();
			}
		}
	}

	/**
	 * Set true when a pick is accepted and reset right after the dialog is dismissed; the
	 * check-out branch sets it back to false when the picked date is too early.
	 */
	boolean closeDateDialog = false;

	/**
	 * These stay -1 only until initView sets them.
	 */
	long millisecondInto = -1;
	long millisecondLeave = -1;
	DateDialog.SelectDayListener dayListener = new DateDialog.SelectDayListener() {

		@Override
		public void theDay(Day day) {

			// Calendar resolves the date from the most recently set fields, so DAY_OF_MONTH, set
			// last, decides the date rather than WEEK_OF_MONTH.
			cal.set(Calendar.YEAR, day.year);
			cal.set(Calendar.MONTH, day.month);
			cal.set(Calendar.WEEK_OF_MONTH, day.dayOfweek);
			cal.set(Calendar.DAY_OF_MONTH, day.dayOfMonth);

			String dateString_month = formatter_month.format(cal.getTime());
			String dateString_week = getWeekDay(formatter_week.format(cal.getTime()));
			String dateString_day = formatter_day.format(cal.getTime());

			// For check-in, a date on or after the current check-out pushes check-out to the
			// following day. For example, with check-out on the 10th, picking the 12th moves
			// check-out to the 13th.
			if (type == INTO_DATE) {
				try {
					closeDateDialog = true;
					hotel_Into_Date_Month.setText(dateString_month);
					hotel_Into_Date_Week.setText(dateString_week);
					hotel_Into_Date_Day.setText(dateString_day);

					dateString_Into = formatter_Date.format(cal.getTime());
					Date into;
					into = formatter_Date.parse(dateString_Into);
					Date leave = formatter_Date.parse(dateString_Leave);

					if (into.getTime() >= leave.getTime()) {
						Calendar cd = Calendar.getInstance();
						cd.setTime(formatter_Date.parse(dateString_Into));
						cd.add(Calendar.DAY_OF_MONTH, 1);
						dateString_Leave = formatter_Date.format(cd.getTime());
						hotel_Leave_Date_Month.setText(formatter_month
								.format(cd.getTime()));
						hotel_Leave_Date_Week.setText(getWeekDay(formatter_week
								.format(cd.getTime())));
						hotel_Leave_Date_Day.setText(formatter_day.format(cd
								.getTime()));
					} else {
						hotel_Into_Date_Month.setText(dateString_month);
						hotel_Into_Date_Week.setText(dateString_week);
						hotel_Into_Date_Day.setText(dateString_day);
						dateString_Into = formatter_Date.format(cal.getTime());
					}
					// Taken from the shared calendar, so it carries the time of day the activity
					// was created with.
					millisecondInto = cal.getTimeInMillis();
				} catch (ParseException e) {
					e.printStackTrace();
				}

			} else if (type == LEAVE_DATE) {
				try {
					closeDateDialog = true;
					hotel_Leave_Date_Month.setText(dateString_month);
					hotel_Leave_Date_Week.setText(dateString_week);
					hotel_Leave_Date_Day.setText(dateString_day);
					dateString_Leave = formatter_Date.format(cal.getTime());
					Date into = formatter_Date.parse(dateString_Into);
					Date leave = formatter_Date.parse(dateString_Leave);

					if (into.getTime() >= leave.getTime()) {
						Calendar cd = Calendar.getInstance();
						cd.setTime(formatter_Date.parse(dateString_Into));
						cd.add(Calendar.DAY_OF_MONTH, 1);
						dateString_Leave = formatter_Date.format(cd.getTime());
						hotel_Leave_Date_Month.setText(formatter_month
								.format(cd.getTime()));
						hotel_Leave_Date_Week.setText(getWeekDay(formatter_week
								.format(cd.getTime())));
						hotel_Leave_Date_Day.setText(formatter_day.format(cd
								.getTime()));
					}

					// Compares the date actually picked, not the corrected one. When it is not
					// later than check-in, the dialog stays open and a toast is shown, although
					// the corrected dates are already displayed.
					millisecondLeave = cal.getTimeInMillis();
					if(millisecondLeave <= millisecondInto){
						closeDateDialog = false;
						Toast.makeText(HotelQueryActivity.this, "抱歉  离店日期不能比入店日期早", Toast.LENGTH_SHORT).show();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			if (closeDateDialog) {
				dateDialog.dismiss();
				closeDateDialog = false;
			}

		}
	};

	/**
	 * Runs the same date checks as the keyboard search but does not require a keyword, and logs
	 * the search before navigating.
	 */
	private class OnClickListenerQueryOrBack implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.commitbutton) {
				try {
					HotelMethod.pageNumber = 1;
					Calendar ca = new GregorianCalendar();
					Calendar cb = new GregorianCalendar();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					ca.setTime(df.parse(dateString_Into));
					cb.setTime(df.parse(dateString_Leave));
					int result = ca.compareTo(cb);
					if (result < 0) {
						long fatalismDay = Utils.compareDate(dateString_Into,
								dateString_Leave);
						long lastDay = Utils.compareDate(
								formatter_Date.format(new Date()),
								dateString_Into);
						if (fatalismDay > 28) {
							HintToast.hintInfoToast(HotelQueryActivity.this,
									"Sorry!  最多能够预定28天内的酒店");
						} else if (lastDay > 90) {
							HintToast.hintInfoToast(HotelQueryActivity.this,
									"Sorry!  最多提前预定90天内的酒店");
						} else {
							Intent intent = new Intent(HotelQueryActivity.this,
									HotelListActivity.class);
							if (control != null && hotel_City_Name != null) {
								cityMap = control.localtionCity(hotel_City_Name
										.getText().toString());
								if (cityMap != null && !cityMap.isEmpty()) {
									cityID = cityMap.get("City");
									cityMap.clear();
								}
							}

							try {
								// Any failure while building or storing the log is caught and
								// printed, so logging never stops the search from opening the
								// list.
								OperatingLog log = new OperatingLog();
								SimpleDateFormat logTime = new SimpleDateFormat(
										"yyyyMMddHHmmss");
								log.setLogType(2);
								log.setColumnId("-4");
								// the city searched: picked, located or the default one
								log.setBeginPoint(hotel_City_Name.getText().toString());
								log.setBeginTime(dateString_Into);
								log.setEndTime(dateString_Leave);

								String keyword = "";
								if (hotel_KeyWord != null
										&& hotel_KeyWord.getText() != null) {
									keyword = hotel_KeyWord.getText()
											.toString();
								}
								// String concatenation records a null cityID as the text "null".
								log.setNearby("keyword:" + keyword + "  cityID:"
										+ cityID);
								log.setLogTime(logTime.format(new Date()));
								dmb.insertLogSeverlet(log);
							} catch (Exception e) {
								e.printStackTrace();
							}

							intent.putExtra("title", "酒店列表");
							intent.putExtra("cityID", cityID);
							intent.putExtra("dateString_Into", dateString_Into);
							intent.putExtra("dateString_Leave", dateString_Leave);
							intent.putExtra("keyWord", hotel_KeyWord.getText()
									.toString());
							HotelQueryActivity.this.startActivity(intent);
						}
					} else {
						HintToast.hintInfoToast(HotelQueryActivity.this,
								"Sorry!  离店日期早于入店日期");
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Maps an English day abbreviation, ignoring case, to its Chinese form, so "Mon" becomes "周一";
	 * any other string comes back unchanged.
	 */
	public String getWeekDay(String DateStr) {
		String[] weekDaysEng = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri",
				"Sat" };
		String[] weekDayChi = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		for (int i = 0; i < weekDaysEng.length; i++) {
			if (weekDaysEng[i].equalsIgnoreCase(DateStr)) {
				DateStr = weekDayChi[i];
				break;
			}
		}
		return DateStr;
	}
}
