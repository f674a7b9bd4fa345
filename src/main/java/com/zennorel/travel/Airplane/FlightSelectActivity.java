/*
 * Collects a flight search's departure and arrival cities, a departure date and, for round trips,
 * a return date, then sends the search and opens the results list. onCreate builds the animations,
 * wires the views, picks default cities from the GPS city and calls setDate to show today and
 * tomorrow. Clicks go through onClick: city taps open the city picker, which replies through
 * cityListener, and date taps open DateDialog, whose dayListener reads the type field. A search
 * resolves city codes, queues the request with this activity as receiver, logs it and shows a
 * progress dialog. onItemInfoReceived hands the response and dates to FlightListActivity and
 * dismisses the dialog.
 */
package com.zennorel.travel.Airplane;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.DateDialog;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.comment.Config;
import com.zennorel.data.Day;
import com.zennorel.data.InfoSource;
import com.zennorel.data.OperatingLog;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctrip.CtripXmlUtils;
import com.zennorel.data.ctrip.flight.FlightSearchRQ;
import com.zennorel.data.ctrip.flight.FlightSearchRS;
import com.zennorel.data.ctriphotelentity.FlightQuantity;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/*
 * 机票搜索的条件选择页
 */
public class FlightSelectActivity extends TravelBaseActivity implements View.OnClickListener,
		InfoSource.ItemInfoReceiver {
	private LinearLayout startCity;// 出发城市
	private LinearLayout endCity;// 到达城市
	private LinearLayout startDate;// 出发时间
	private LinearLayout backDate;// 返回时间
	private Button selectButton;// 搜索按钮
	private Button oneWay;// 单程
	private Button comeAndGo;// 往返

	/**
	 * True means one-way; it starts true to match backDate being hidden in onCreate, and onClick
	 * uses it to animate only on a real mode change.
	 */
	private boolean isoneWay = true;// 单程/往返的标识
	private ImageView arrow;// 单程/往返后面的箭头

	private CustomProgressDialog mProgressDlg;

	private Animation reght;// 从右侧移入的动画效果
	private Animation left;// 从左侧移入的动画效果
	private Animation reghtIn;// 切换到往返时出发时间的动画效果
	private Animation reghtOut;// 切换到单程时出发时间的动画效果
	private Animation leftIn;// 切换到往返时返回时间的动画效果
	private Animation leftOut;// 切换到单程时返回时间的动画效果
	private Animation alpha;// 透明度渐变的动画效果

	private TextView startWeek;// 出发时间的星期
	private TextView startMonth;// 出发时间的月份
	private TextView startDay;// 出发时间的日期
	private TextView endWeek;// 返回时间的星期
	private TextView endMonth;// 返回时间的月份
	private TextView endDay;// 返回时间的日期

	private TextView startCityName;// 出发城市的name
	private TextView endCityName;// 到达城市的name

	/**
	 * Shared by setDate and dayListener, so after either runs it holds the last date they wrote,
	 * including its time of day from creation.
	 */
	private Calendar cal = Calendar.getInstance();
	/**
	 * Set by setDate at startup and replaced by dayListener; used for the route dates, the log and
	 * FlightListActivity.
	 */
	private Date startTime;// 出发时间
	private Date endTime;// 返回时间
	/**
	 * City names, not codes; the codes are looked up only when the search button is pressed.
	 */
	private String startStation;// 出发城市
	private String endStation;// 到达城市
	private DateDialog dateDialog;// 日期选择dialog
	private DataBaseManager dmb;

	/**
	 * The two city values travel to the picker as the "select" extra and come back as selectEdit
	 * in cityListener; the two day values are stored in type.
	 */
	final static int START_STATION_CITY = 4;// 标识选择的出发地
	final static int END_STATION_CITY = 5;// 标识选择的到达地
	final static int START_DAY = 6;// 标识选择的出发时间
	final static int END_DAY = 7;// 标识选择的返回时间
	/**
	 * Tells dayListener which date the next pick fills; onClick sets it right after showing the
	 * dialog, before any pick can arrive.
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_select_layout);
		dmb = DataBaseManager.getDbManager(this);
		// Slides in from one full own width to the right over 600 ms; played on the oneWay1
		// indicator when switching to one-way.
		reght = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF,
				0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		reght.setDuration(600);
		reghtIn = AnimationUtils.loadAnimation(this, R.anim.push_right_in1);
		reghtOut = AnimationUtils.loadAnimation(this, R.anim.push_right_out1);

		// Mirror of reght, sliding in from one width to the left, played on comeAndGo1 when
		// switching to round trip.
		left = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF,
				0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		left.setDuration(600);
		leftOut = AnimationUtils.loadAnimation(this, R.anim.push_left_out1);
		leftIn = AnimationUtils.loadAnimation(this, R.anim.push_left_in1);

		// Fades the arrow in from 30% to full opacity whenever the mode changes.
		alpha = new AlphaAnimation(0.3f, 1.0f);
		alpha.setDuration(600);

		Button home = (Button) this.findViewById(R.id.nav_home_view);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				backToHome();
			}
		});
		View toBack = this.findViewById(R.id.nav_back_view);
		toBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		TextView title = (TextView) this.findViewById(R.id.nav_title);
		// The title text comes from the launching intent's "title" extra.
		title.setText(this.getIntent().getStringExtra("title"));

		startCity = (LinearLayout) findViewById(R.id.startCity);
		startCity.setOnClickListener(this);

		endCity = (LinearLayout) findViewById(R.id.endCity);
		endCity.setOnClickListener(this);

		startDate = (LinearLayout) findViewById(R.id.startDate);
		startDate.setOnClickListener(this);
		// Centers the departure date because one-way mode shows only that date.
		RelativeLayout.LayoutParams reghtParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		reghtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		startDate.setLayoutParams(reghtParams);

		backDate = (LinearLayout) findViewById(R.id.endDate);
		backDate.setOnClickListener(this);
		backDate.setVisibility(View.GONE);

		selectButton = (Button) findViewById(R.id.select_button);
		selectButton.setOnClickListener(this);

		oneWay = (Button) findViewById(R.id.oneWay);
		oneWay.setOnClickListener(this);

		comeAndGo = (Button) findViewById(R.id.comeAndGo);
		comeAndGo.setOnClickListener(this);

		startWeek = (TextView) findViewById(R.id.startWeek);
		startMonth = (TextView) findViewById(R.id.startMonth);
		startDay = (TextView) findViewById(R.id.startDay);

		// Default route: GPS city 郑州 gives 郑州→北京, another GPS city gives that city→郑州, no GPS city
		// gives 郑州→北京, so the defaults never match each other.
		if (Config.theGPScity != null && !"".equals(Config.theGPScity)) {
			if ("郑州".equals(Config.theGPScity)) {
				startStation = "郑州";
				endStation = "北京";
			} else {
				startStation = Config.theGPScity;
				endStation = "郑州";
			}
		} else {
			startStation = "郑州";
			endStation = "北京";
		}
		startCityName = (TextView) findViewById(R.id.startCityName);
		startCityName.setText(startStation);
		endCityName = (TextView) findViewById(R.id.endCityName);
		endCityName.setText(endStation);

		endWeek = (TextView) findViewById(R.id.endWeek);
		endMonth = (TextView) findViewById(R.id.endMonth);
		endDay = (TextView) findViewById(R.id.endDay);

		arrow = (ImageView) findViewById(R.id.arrow);

		// Must run after the date TextViews are found, since setDate writes into them.
		setDate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.oneWay:// 点击单程
			findViewById(R.id.oneWay1).setVisibility(View.VISIBLE);
			findViewById(R.id.comeAndGo1).setVisibility(View.INVISIBLE);
			// One-way: center the departure date and hide the return date.
			RelativeLayout.LayoutParams reghtParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			reghtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			startDate.setLayoutParams(reghtParams);

			backDate.setVisibility(View.GONE);

			// Animations run only when leaving round-trip mode, so repeated taps on the same
			// button don't replay them.
			if (!isoneWay) {
				startDate.startAnimation(reghtOut);
				backDate.startAnimation(leftOut);
				arrow.startAnimation(alpha);
				findViewById(R.id.oneWay1).startAnimation(reght);
			}
			isoneWay = true;
			arrow.setImageResource(R.drawable.arrow1);
			break;
		case R.id.comeAndGo:// 点击往返
			findViewById(R.id.comeAndGo1).setVisibility(View.VISIBLE);
			findViewById(R.id.oneWay1).setVisibility(View.INVISIBLE);
			// Round trip: align the departure date left so the return date fits beside it.
			RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			startDate.setLayoutParams(leftParams);

			backDate.setVisibility(View.VISIBLE);

			if (isoneWay) {
				startDate.startAnimation(reghtIn);
				backDate.startAnimation(leftIn);
				arrow.startAnimation(alpha);
				findViewById(R.id.comeAndGo1).startAnimation(left);
			}
			isoneWay = false;
			arrow.setImageResource(R.drawable.arrows);
			break;
		case R.id.startCity:// 点击出发地
			// Sends the current city, the opposite city under "compare", and START_STATION_CITY so
			// cityListener knows which end to update.
			Intent intent = new Intent(FlightSelectActivity.this, SelectCityAcitvity.class);
			intent.putExtra("city", startCityName.getText().toString());
			intent.putExtra("compare", endCityName.getText().toString());
			intent.putExtra("select", START_STATION_CITY);
			// The listener is registered statically on SelectCityAcitvity before it starts, since
			// the result comes back through it rather than an activity result.
			SelectCityAcitvity.setCityListener(cityListener);
			startActivity(intent);
			break;
		case R.id.endCity:// 点击到达地
			Intent intent2 = new Intent(FlightSelectActivity.this, SelectCityAcitvity.class);
			intent2.putExtra("compare", startCityName.getText().toString());
			intent2.putExtra("city", endCityName.getText().toString());
			intent2.putExtra("select", END_STATION_CITY);
			SelectCityAcitvity.setCityListener(cityListener);
			startActivity(intent2);
			break;
		case R.id.startDate:// 点击出发时间段
			openDatePicker();
			type = START_DAY;
			break;
		case R.id.endDate:// 点击返回时间段
			openDatePicker();
			type = END_DAY;
			break;
		case R.id.select_button:// 点击搜索
			// Each name is looked up in the local database; a null or empty CityCode means that
			// city isn't recorded.
			DBSelectControl dbc = DBSelectControl.getDBSelectControl(this);
			String beginCode = dbc.localtionCity(startStation).get("CityCode");
			String endCode = dbc.localtionCity(endStation).get("CityCode");
			// The end city is checked first, so when both are missing only the end city is
			// reported.
			if (endCode == null || "".equals(endCode)) {
				Toast.makeText(this, "我们暂未收录" + endStation, Toast.LENGTH_SHORT).show();
				break;
			}
			if (beginCode == null || "".equals(beginCode)) {
				Toast.makeText(this, "我们暂未收录" + startStation, Toast.LENGTH_SHORT).show();
			} else {
				// Different names can still resolve to the same code; such a search is refused.
				if (beginCode.equals(endCode)) {
					Toast.makeText(this, "出发城市与到达城市不能相同", Toast.LENGTH_SHORT).show();
					break;
				}
				// nowDay is today as yyyy-MM-dd and goes into the request itself, separate from
				// the route dates.
				Date nowDate = Calendar.getInstance().getTime();
				DateFormat formatter_now_day = new SimpleDateFormat("yyyy-MM-dd");
				String nowDay = formatter_now_day.format(nowDate);
				ArrayList<FlightSearchRQ.FlightRoute> routes = new ArrayList<FlightSearchRQ.FlightRoute>();
				// Outbound leg from the start code to the end code on startTime's date.
				FlightSearchRQ.FlightRoute route = new FlightSearchRQ.FlightRoute(beginCode, endCode,
						formatter_now_day.format(startTime), "");
				routes.add(route);
				String query;
				if (isoneWay) {
					// One-way sends "S" with one route; round trip sends "D" with a second,
					// reversed route on endTime's date.
					FlightSearchRQ rq = new FlightSearchRQ("S", "", nowDay, "DepartTime", "ASC", routes);
					query = CtripXmlUtils.getFlightSearch(Utils.GetTimeStamp(), "OTA_FlightSearch", rq);
					CtripUtilities.addFlightDataTask(37302, this, query);
				} else {
					FlightSearchRQ.FlightRoute route1 = new FlightSearchRQ.FlightRoute(endCode, beginCode,
							formatter_now_day.format(endTime), "");
					routes.add(route1);
					FlightSearchRQ rq = new FlightSearchRQ("D", "", nowDay, "DepartTime", "ASC", routes);
					query = CtripXmlUtils.getFlightSearch(Utils.GetTimeStamp(), "OTA_FlightSearch", rq);
					CtripUtilities.addFlightDataTask(37302, this, query);
				}
				// Logging failures are caught so they can't stop the progress dialog after the
				// request is already queued.
				try {
					OperatingLog log = new OperatingLog();
					SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");
					log.setLogType(2);
					log.setColumnId("-3");
					log.setBeginPoint(startStation);
					log.setEndPoint(endStation);
					log.setBeginTime(formatter_now_day.format(startTime));
					// The return date is logged only for round trips.
					if (!isoneWay) {
						log.setEndTime(formatter_now_day.format(endTime));
					}
					log.setLogTime(simpleDateFormat1.format(new Date()));
					dmb.insertLogSeverlet(log);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Shown after the request is queued; onItemInfoReceived dismisses it.
				showProgressDialog();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 弹窗日期选择器
	 */
	public void openDatePicker() {
		// A new dialog is built on each call and kept in dateDialog so dayListener can dismiss the
		// accepted one.
		dateDialog = new DateDialog(this, dayListener);
		dateDialog.show();
	}

	/**
	 * 日期选择的监听
	 */
	DateDialog.SelectDayListener dayListener = new DateDialog.SelectDayListener() {
		public void theDay(Day day) {
			// E gives the weekday name, "MM月" the two-digit month with its suffix, dd the
			// two-digit day.
			DateFormat formatter_week = new SimpleDateFormat("E");
			DateFormat formatter_month = new SimpleDateFormat("MM月");
			DateFormat formatter_day = new SimpleDateFormat("dd");
			cal.set(Calendar.YEAR, day.year);
			// day.month goes straight into Calendar.MONTH, which counts January as 0.
			cal.set(Calendar.MONTH, day.month);
			cal.set(Calendar.DAY_OF_MONTH, day.dayOfMonth);
			String dateString_week = formatter_week.format(cal.getTime());
			String dateString_month = formatter_month.format(cal.getTime());
			String dateString_day = formatter_day.format(cal.getTime());
			// A return date before the departure date is rejected with a toast and the dialog
			// stays open.
			if (type == END_DAY && cal.getTime().before(startTime)) {
				Toast.makeText(FlightSelectActivity.this, "返回时间不能早于出发时间", Toast.LENGTH_SHORT).show();
			} else {
				if (type == START_DAY) {
					startWeek.setText(dateString_week);
					startMonth.setText(dateString_month);
					startDay.setText(dateString_day);
					startTime = cal.getTime();
					// If the new departure is after the return date, the return moves to the next
					// day: departing the 10th with return on the 8th gives a return on the 11th;
					// the lenient Calendar rolls day 32 into the next month.
					if (startTime.after(endTime)) {
						cal.set(Calendar.DAY_OF_MONTH, day.dayOfMonth + 1);
						dateString_week = formatter_week.format(cal.getTime());
						dateString_month = formatter_month.format(cal.getTime());
						dateString_day = formatter_day.format(cal.getTime());
						endWeek.setText(dateString_week);
						endMonth.setText(dateString_month);
						endDay.setText(dateString_day);
						endTime = cal.getTime();
					}
				} else if (type == END_DAY) {
					endWeek.setText(dateString_week);
					endMonth.setText(dateString_month);
					endDay.setText(dateString_day);
					endTime = cal.getTime();
				}
				// Only accepted picks close the dialog.
				dateDialog.dismiss();
			}
		}
	};

	/**
	 * Fills the departure with cal's current date and the return with the following day, leaving
	 * cal on the return date.
	 */
	public void setDate() {
		DateFormat formatter_week = new SimpleDateFormat("E");
		DateFormat formatter_month = new SimpleDateFormat("MM月");
		DateFormat formatter_day = new SimpleDateFormat("dd");
		String dateString_week = formatter_week.format(cal.getTime());
		String dateString_month = formatter_month.format(cal.getTime());
		String dateString_day = formatter_day.format(cal.getTime());
		startWeek.setText(dateString_week);
		startMonth.setText(dateString_month);
		startDay.setText(dateString_day);
		startTime = cal.getTime();

		// Adding one to the day relies on Calendar's lenient rollover: 31 January becomes 1
		// February.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
		dateString_week = formatter_week.format(cal.getTime());
		dateString_month = formatter_month.format(cal.getTime());
		dateString_day = formatter_day.format(cal.getTime());
		endWeek.setText(dateString_week);
		endMonth.setText(dateString_month);
		endDay.setText(dateString_day);
		endTime = cal.getTime();
	}

	/**
	 * 选择地点的监听
	 */
	SelectCityAcitvity.SelectCityListener cityListener = new SelectCityAcitvity.SelectCityListener() {
		@Override
		public void theCity(String city, int selectEdit) {
			// selectEdit echoes the "select" extra; both the field used by the search and the
			// label are updated.
			switch (selectEdit) {
			case START_STATION_CITY:
				startStation = city;
				startCityName.setText(city);
				break;
			case END_STATION_CITY:
				endStation = city;
				endCityName.setText(city);
				break;
			default:
				break;
			}

		}
	};

	public void showProgressDialog() {
		try {
			// A dialog is created only when none is held, so repeated searches don't stack
			// dialogs; it is cancelable by the user.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotifyText(String info) {

	}

	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items, int flag) {
		Log.d("shuzhi", "items = " + items);
		FlightSearchRS rs = null;
		// The response is read under the FlightSearchRS key; a missing value or one of another
		// type is treated as no result.
		if (items.get(FlightQuantity.FlightSearchRS) instanceof FlightSearchRS) {
			rs = (FlightSearchRS) items.get(FlightQuantity.FlightSearchRS);
		}
		if (rs != null) {
			Intent intent = new Intent(this, FlightListActivity.class);
			intent.putExtra("title", "航班列表");
			intent.putExtra("startCityName", startStation);
			intent.putExtra("endCityName", endStation);
			Log.d("shuzhi", "startCity = " + startCity + "&startCity =" + startCity);
			// The response and both dates go to FlightListActivity through its static fields
			// instead of intent extras.
			FlightListActivity.flightSearchRS = rs;
			FlightListActivity.startTime = startTime;
			FlightListActivity.endTime = endTime;
			startActivity(intent);
		} else {
			Toast.makeText(this, "没有查询到相关票务信息，请重新设置", Toast.LENGTH_SHORT).show();
		}
		// Cleared in both branches so the next search can create a fresh dialog.
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}
}
