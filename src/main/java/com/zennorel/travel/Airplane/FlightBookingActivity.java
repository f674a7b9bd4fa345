/*
 * Shows booking choices for one flight in a swipeable pager, reading the static flightDatas list
 * that the caller must fill before starting the activity. onCreate fills the header from the first
 * entry: date, weekday, departure and arrival times, airport names looked up by code, aircraft
 * type and fees. MyPagerAdapter turns each entry into one page with price, cabin, discount and
 * ticket count. changeListener keeps the dot indicator on the selected page. A page's booking
 * button hands its entry to FlightPaymentActivity through that class's static flightData field and
 * passes the title and city names as extras.
 */
package com.zennorel.travel.Airplane;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.PageControlView;
import com.zennorel.data.ctrip.flight.FlightSearchRS;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 机票预订
 */
public class FlightBookingActivity extends TravelBaseActivity implements
		View.OnClickListener {

	/**
	 * 对应航班数据
	 */
	public static ArrayList<FlightSearchRS.DomesticFlightRoute.DomesticFlightData> flightDatas;

	/**
	 * 日期
	 */
	private TextView dayTime;

	/**
	 * 星期
	 */
	private TextView weekTime;

	/**
	 * 起飞时间
	 */
	private TextView startTime;
	/**
	 * 起飞机场
	 */
	private TextView startFlight;
	/**
	 * 降落时间
	 */
	private TextView endTime;
	/**
	 * 降落机场
	 */
	private TextView endFlight;
	/**
	 * 机型
	 */
	private TextView flightType;

	/**
	 * 起飞城市
	 */
	private String startCity;

	/**
	 * 降落城市
	 */
	private String endCity;

	/**
	 * Shows the first entry's adult tax plus oil fee, not the ticket price.
	 */
	private TextView fee;

	/**
	 * 轮播控件
	 */
	private ViewPager pagerView;

	/**
	 * 月历对象
	 */
	private Calendar cal = Calendar.getInstance();

	/**
	 * 页数可视化控件
	 */
	private PageControlView pageControlView;

	/**
	 * 舱位映射Map
	 */
	private HashMap<String, String> cabinMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.flight_booking_layout);

		// Dereferences the static list, so flightDatas must already be set.
		Log.d("shuzhi", "flightDatas =" + flightDatas.size());

		cabinMap.put("Y", "经济舱");
		cabinMap.put("S", "超经舱");
		cabinMap.put("F", "头等舱");
		cabinMap.put("C", "公务舱");

		startCity = this.getIntent().getStringExtra("startCityName");
		endCity = this.getIntent().getStringExtra("endCityName");
		Log.d("shuzhi", "startCity = " + startCity + "&endCity =" + endCity);

		// The header uses the first entry, so the list must not be empty.
		FlightSearchRS.DomesticFlightRoute.DomesticFlightData flightData = flightDatas.get(0);

		TextView title = (TextView) this.findViewById(R.id.nav_title);
		title.setText(this.getIntent().getStringExtra("title"));

		pagerView = (ViewPager) this.findViewById(R.id.viewpager);
		pageControlView = (PageControlView) this
				.findViewById(R.id.pageControlView1);

		try {
			DBSelectControl selectControl = DBSelectControl
					.getDBSelectControl(this);

			dayTime = (TextView) this.findViewById(R.id.dayTime);
			// DepartTime holds date and time joined by "T"; the date part is then parsed as
			// yyyy-MM-dd to derive the weekday.
			String[] strings = flightData.DepartTime.split("T");
			dayTime.setText(strings[0]);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Pattern "E" gives the short weekday name in the default locale.
			SimpleDateFormat sdf1 = new SimpleDateFormat("E");
			cal.setTime(sdf.parse(strings[0]));
			weekTime = (TextView) this.findViewById(R.id.weekTime);
			weekTime.setText(sdf1.format(cal.getTime()));

			startTime = (TextView) this.findViewById(R.id.startTime);
			// Splitting the time part on ":" keeps only hours and minutes, so "08:30:00" shows as
			// "08:30".
			strings = strings[1].split(":");
			startTime.setText(strings[0] + ":" + strings[1]);

			startFlight = (TextView) this.findViewById(R.id.startFlight);
			// The airport code is turned into a display name through the database lookup.
			startFlight.setText(selectControl
					.getAirport(flightData.DepartAirportCode));

			endTime = (TextView) this.findViewById(R.id.endTime);
			strings = flightData.ArriveTime.split("T")[1].split(":");
			endTime.setText(strings[0] + ":" + strings[1]);

			endFlight = (TextView) this.findViewById(R.id.endFlight);
			endFlight.setText(selectControl
					.getAirport(flightData.ArriveAirportCode));

			flightType = (TextView) this.findViewById(R.id.flightType);
			flightType.setText("机型：  " + flightData.CraftType);

			fee = (TextView) this.findViewById(R.id.fee);
			fee.setText("¥ "
					+ (flightData.AdultTax + flightData.AdultOilFee));

			// The adapter reads the same static list, so there is one page per entry.
			pagerView.setAdapter(new MyPagerAdapter());

			pageControlView.setOffset(10);
			pageControlView.setPointWidth(17);
			pageControlView.setPointHeight(17);
			// The dot count equals the adapter's page count.
			pageControlView.setPageNumber(flightDatas.size());
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.dot_a);
			pageControlView.setFocusImage(bitmap);
			bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.dot_b);
			pageControlView.setNomarlImage(bitmap);

			pagerView.setOnPageChangeListener(changeListener);

			this.findViewById(R.id.nav_back_view).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					FlightBookingActivity.this.finish();
				}
			});

			this.findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					FlightBookingActivity.this.backToHome();
				}
			});
		} catch (ParseException e) {
			// A date that will not parse stops onCreate here: views filled earlier keep their
			// text, and the pager and navigation listeners set after this point are not attached.
			e.printStackTrace();
			Toast.makeText(this, "出错了，稍候请重试", Toast.LENGTH_LONG).show();
		}
	}

	private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			pageControlView.setFocusPage(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	@Override
	public void onClick(View v) {
		v.getId();
	}

	class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return flightDatas.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key object is its own inflated layout, as returned by instantiateItem.
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {

			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			LinearLayout ll = (LinearLayout) LayoutInflater.from(
					FlightBookingActivity.this).inflate(R.layout.flight_pager,
					null);

			TextView flightPrice = (TextView) ll.findViewById(R.id.flightFee);
			TextView onlineBooking = (TextView) ll
					.findViewById(R.id.onlineBooking);

			TextView cabinType = (TextView) ll.findViewById(R.id.cabinType);
			TextView cabin = (TextView) ll.findViewById(R.id.cabin);
			TextView ticket = (TextView) ll.findViewById(R.id.ticket);

			// 数据处理
			try {
				// Declared final so the booking click listener can capture this entry.
				final FlightSearchRS.DomesticFlightRoute.DomesticFlightData flightData = flightDatas.get(position);
				if (flightData != null) {
					flightPrice.setText("¥ " + flightData.Price);
					// The cabin code is mapped through cabinMap, then the subclass is appended.
					cabinType.setText(cabinMap.get(flightData.FlightClass)
							+ flightData.DisplaySubclass);

					// discount rate shown with one decimal, e.g. 0.75 -> 7.5
					double cabin1 = Math.round(flightData.Rate * 100) / 10.0;

					String cabinstr = cabin1 + " 折";
					// A rate of 1.0 rounds to 10.0 and shows as full fare; 0.755 gives round(75.5)
					// = 76, so 7.6.
					if (cabin1 >= 10) {

						cabinstr = "全票";
					}
					cabin.setText(cabinstr);

					onlineBooking.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									FlightBookingActivity.this,
									FlightPaymentActivity.class);
							intent.putExtra("title", "航班预定");
							intent.putExtra("startCityName", startCity);
							intent.putExtra("endCityName", endCity);
							// The entry goes through a static field, not the intent, and is set
							// before the activity starts.
							FlightPaymentActivity.flightData = flightData;
							startActivity(intent);
						}
					});
					ticket.setText("票数 " + flightData.Quantity + "张");
				}
			} catch (Exception e) {
				// On any error while filling, the booking, cabin type and discount views are
				// hidden, but the page is still added.
				e.printStackTrace();
				onlineBooking.setVisibility(View.GONE);
				cabinType.setVisibility(View.GONE);
				cabin.setVisibility(View.GONE);
			}
			
			// The page must be attached to the container before it is returned as the page's key.
			container.addView(ll);
			return ll;
		}

	}
}
