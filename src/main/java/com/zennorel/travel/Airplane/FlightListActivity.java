/*
 * Shows the outbound and, for round trips, return flight results of a domestic flight search as a
 * sortable list, and lets the user step the travel day back or forward. The launching screen must
 * fill the static flightSearchRS, startTime and endTime before the activity starts. Each route's
 * fares are grouped per flight number by getFlightMap, ordered by getSort into a key array, and
 * shown through FlightListAdapter. Day changes call getNewContent, which queues a new search with
 * this activity as receiver; onItemInfoReceived then rebuilds both lists, updates the dates and
 * dismisses the progress dialog that onClick opened.
 */
package com.zennorel.travel.Airplane;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.data.InfoSource;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctrip.CtripXmlUtils;
import com.zennorel.data.ctrip.flight.FlightSearchRQ;
import com.zennorel.data.ctrip.flight.FlightSearchRQ.FlightRoute;
import com.zennorel.data.ctrip.flight.FlightSearchRS;
import com.zennorel.data.ctrip.flight.FlightSearchRS.DomesticFlightRoute.DomesticFlightData;
import com.zennorel.data.ctriphotelentity.FlightQuantity;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FlightListActivity extends TravelBaseActivity implements
		OnClickListener, InfoSource.ItemInfoReceiver {

	private ListView flightListView;
	/**
	 * Search result read once by onCreate and never reassigned here; its route count (1 or 2)
	 * tells onClick whether a reload must also ask for the return leg.
	 */
	public static FlightSearchRS flightSearchRS = null;
	/**
	 * Turns a fare's FlightClass code into the cabin label shown in each row; filled in onCreate.
	 */
	private HashMap<String, String> cabinMap = new HashMap<String, String>();

	private FlightListAdapter adapterGo;
	private FlightListAdapter adapterBack;
	/**
	 * Flight number to all fares of that flight for route 0 (outbound); flightBack holds the same
	 * for route 1 and stays empty on a one-way search.
	 */
	private HashMap<String, ArrayList<DomesticFlightData>> flightGo = new HashMap<String, ArrayList<DomesticFlightData>>();
	private HashMap<String, ArrayList<DomesticFlightData>> flightBack = new HashMap<String, ArrayList<DomesticFlightData>>();
	private CustomProgressDialog mProgressDlg;
	/**
	 * Selects which leg the shared sort header, day buttons and dayTime label act on; true means
	 * the outbound list is shown.
	 */
	private boolean isGoList = true;
	private boolean isUP = true;
	/**
	 * Each header column flips its own flag on every tap, and the flags are shared by both legs,
	 * so switching legs keeps the toggle state of the other list.
	 */
	private boolean isFlightTimeUp = true;
	private boolean isFlightStateUp = true;
	private boolean isFlightPriceUp = true;
	/**
	 * Flight-number keys of flightGo in display order; the adapter indexes the map through this
	 * array, so it must always be rebuilt from the same map it is paired with.
	 */
	private String[] goArray;
	private String[] backArray;
	/**
	 * Outbound and return days, shared statically with the launching screen; onItemInfoReceived
	 * overwrites them with the date parsed from the cheapest result, which has no time of day.
	 */
	public static Date startTime;
	public static Date endTime;
	private String startCity;
	private String endCity;
	private ImageView up, down;
	/**
	 * Scratch calendar reused by every day-step in onClick; each branch resets it with setTime
	 * before adjusting it.
	 */
	private Calendar cal = Calendar.getInstance();
	private LinearLayout screen, flightState, flightPrice;
	private LinearLayout flightTime, goButton;
	private Button go, back;
	private ImageView flightTime_Image, flightState_Image, flightPrice_Image;
	private TextView flightTime_Text, flightState_Text, flightPrice_Text;
	/**
	 * The _a icons mark the active sort column and the _b icons the inactive ones; decoded once so
	 * the click handler only swaps bitmaps.
	 */
	private Bitmap time_a, time_b, price_a, price_b, star_a, star_b;
	private TextView dayTime, cityToCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_list_layout);
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
		cabinMap.put("Y", "经济舱");
		cabinMap.put("S", "超经舱");
		cabinMap.put("F", "头等舱");
		cabinMap.put("C", "公务舱");
		time_a = BitmapFactory.decodeResource(getResources(),
				R.drawable.time_a);
		time_b = BitmapFactory.decodeResource(getResources(),
				R.drawable.time_b);
		price_a = BitmapFactory.decodeResource(getResources(),
				R.drawable.price_a);
		price_b = BitmapFactory.decodeResource(getResources(),
				R.drawable.price_b);
		star_a = BitmapFactory.decodeResource(getResources(),
				R.drawable.star_a);
		star_b = BitmapFactory.decodeResource(getResources(),
				R.drawable.star_b);

		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText(getIntent().getStringExtra("title"));
		startCity = getIntent().getStringExtra("startCityName");
		endCity = getIntent().getStringExtra("endCityName");
		Log.d("flightlist", "startCity = " + startCity + "&endCity =" + endCity);

		screen = (LinearLayout) findViewById(R.id.screen);
		goButton = (LinearLayout) findViewById(R.id.goButton);
		go = (Button) findViewById(R.id.go);
		go.setOnClickListener(this);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		flightTime = (LinearLayout) findViewById(R.id.flightTime);
		flightTime.setOnClickListener(this);
		flightState = (LinearLayout) findViewById(R.id.flightState);
		flightState.setOnClickListener(this);
		flightPrice = (LinearLayout) findViewById(R.id.flightPrice);
		flightPrice.setOnClickListener(this);
		flightTime_Image = (ImageView) findViewById(R.id.flightTime_Image);
		flightState_Image = (ImageView) findViewById(R.id.flightState_Image);
		flightPrice_Image = (ImageView) findViewById(R.id.flightPrice_Image);
		flightTime_Text = (TextView) findViewById(R.id.flightTime_Text);
		flightState_Text = (TextView) findViewById(R.id.flightState_Text);
		flightPrice_Text = (TextView) findViewById(R.id.flightPrice_Text);
		dayTime = (TextView) findViewById(R.id.dayTime);
		// Formats the static startTime directly, so it must already be non-null when the activity
		// starts.
		dayTime.setText(formatter.format(startTime));
		cityToCity = (TextView) findViewById(R.id.cityToCity);
		cityToCity.setText(startCity + "-" + endCity);
		up = (ImageView) findViewById(R.id.up);
		up.setOnClickListener(this);
		down = (ImageView) findViewById(R.id.down);
		down.setOnClickListener(this);
		flightListView = (ListView) findViewById(R.id.flightListView);
		// Route 0 fills the outbound list and route 1 the return list; any further route is
		// ignored. Both start sorted by ascending price (type 3).
		for (int i = 0; i < flightSearchRS.domesticFlightRountes.size(); i++) {
			if (i == 0) {
				flightGo = getFlightMap(flightSearchRS.domesticFlightRountes
						.get(i).FlightsList);
				goArray = getSort(flightGo, 3);
				adapterGo = new FlightListAdapter(flightGo, goArray,
						FlightListActivity.this);
				// Only the outbound adapter is attached at first; the return adapter waits until
				// the user taps the back button.
				flightListView.setAdapter(adapterGo);
			} else if (i == 1) {
				flightBack = getFlightMap(flightSearchRS.domesticFlightRountes
						.get(i).FlightsList);
				backArray = getSort(flightBack, 3);
				adapterBack = new FlightListAdapter(flightBack, backArray,
						FlightListActivity.this);
				// A second route means a round trip, so the go/back toggle replaces the title.
				goButton.setVisibility(View.VISIBLE);
				title.setVisibility(View.GONE);
			}
		}

		flightListView.setOnItemClickListener(listener);
		// Slides the screen panel out of view while the list scrolls toward its end and back in
		// when it scrolls toward the top, using the anonymous class's own fields to track the last
		// first-visible index and whether an animation is running.
		flightListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// When scrolling stops with the first row flush at the top and the panel hidden,
				// the panel is slid back in even if onScroll did not fire that case.
				View v = view.getChildAt(0);
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& v.getTop() == 0 && oldFirst == 0
						&& screen.getVisibility() == View.GONE) {
					isUp = false;
					animation = new TranslateAnimation(
							Animation.RELATIVE_TO_PARENT, 0.0f,
							Animation.RELATIVE_TO_PARENT, 0.0f,
							Animation.RELATIVE_TO_SELF, 1.0f,
							Animation.RELATIVE_TO_SELF, 0.0f);
					animation.setAnimationListener(listener);
					animation.setDuration(600);
					screen.startAnimation(animation);
				}
			}

			// oldFirst is the first-visible index at the last panel change, begin is true while an
			// animation runs, and isUp records whether the running animation hides (true) or shows
			// (false) the panel.
			public Animation animation;
			public int oldFirst = 0;
			public int firstTop = 0;
			public boolean begin = false;
			public boolean isUp = false;
			public Animation.AnimationListener listener = new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					Log.d("flightlist", "start isUp" + isUp);
					begin = true;
					if (!isUp)
						screen.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// A hide animation leaves the panel visible while it slides down and only sets
					// it GONE at the end.
					begin = false;
					Log.d("flightlist", "end isUp" + isUp);
					if (isUp)
						screen.setVisibility(View.GONE);
				}
			};

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				View v = view.getChildAt(0);
				if (v != null) {
					// A lower first-visible index than recorded, or a first row pushed below the
					// top, means the user scrolled back up, so the hidden panel is shown.
					if ((oldFirst - firstVisibleItem > 0 || v.getTop() > 0)
							&& screen.getVisibility() == View.GONE) {
						oldFirst = firstVisibleItem;
						// Skipped while another panel animation runs, so a fast scroll does not
						// restart the slide; oldFirst is still updated.
						if (!begin) {
							isUp = false;
							animation = new TranslateAnimation(
									Animation.RELATIVE_TO_PARENT, 0.0f,
									Animation.RELATIVE_TO_PARENT, 0.0f,
									Animation.RELATIVE_TO_SELF, 1.0f,
									Animation.RELATIVE_TO_SELF, 0.0f);
							animation.setAnimationListener(listener);
							animation.setDuration(600);
							screen.startAnimation(animation);
						}
					} else if ((oldFirst - firstVisibleItem < 0
							|| v.getTop() < 0)
							&& screen.getVisibility() == View.VISIBLE) {
						oldFirst = firstVisibleItem;
						if (!begin) {
							isUp = true;
							animation = new TranslateAnimation(
									Animation.RELATIVE_TO_PARENT, 0.0f,
									Animation.RELATIVE_TO_PARENT, 0.0f,
									Animation.RELATIVE_TO_SELF, 0f,
									Animation.RELATIVE_TO_SELF, 1.0f);
							animation.setAnimationListener(listener);
							animation.setDuration(600);
							screen.startAnimation(animation);
						}
					} else if (v.getTop() == 0 && firstVisibleItem == 0
							&& screen.getVisibility() == View.GONE) {
						oldFirst = firstVisibleItem;
						isUp = false;
						animation = new TranslateAnimation(
								Animation.RELATIVE_TO_PARENT, 0.0f,
								Animation.RELATIVE_TO_PARENT, 0.0f,
								Animation.RELATIVE_TO_SELF, 1.0f,
								Animation.RELATIVE_TO_SELF, 0.0f);
						animation.setAnimationListener(listener);
						animation.setDuration(600);
						screen.startAnimation(animation);
					}
				}
			}
		});

		Button button = (Button) findViewById(R.id.nav_home_view);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});
		View view = findViewById(R.id.nav_back_view);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		try {
			// Builds the month-and-day label written to dayTime when the shown leg changes.
			SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
			switch (v.getId()) {
			case R.id.up:
				// The dialog opens before the date checks; each rejected branch dismisses it here,
				// while accepted branches leave it for onItemInfoReceived to close.
				showProgressDialog();
				isUP = true;
				if (isGoList) {
					Log.d("flightlist", "startTime = " + startTime);
					Log.d("flightlist",
							"getInstance = " + Calendar.getInstance().getTime());
					// Setting DAY_OF_MONTH to one less relies on the lenient Calendar: day 1 minus
					// one gives day 0, which normalizes to the last day of the previous month.
					cal.setTime(startTime);
					cal.set(Calendar.DAY_OF_MONTH,
							cal.get(Calendar.DAY_OF_MONTH) - 1);
					Calendar nowDay = Calendar.getInstance();
					// The new day must lie after the current instant or match today's month and
					// day; with startTime at midnight, the day before is always earlier than now,
					// so the second test is what lets today through.
					if (cal.getTime().after(nowDay.getTime())
							|| (nowDay.get(Calendar.MONTH) == cal
									.get(Calendar.MONTH) && nowDay
									.get(Calendar.DAY_OF_MONTH) == cal
									.get(Calendar.DAY_OF_MONTH))) {
						// With one route the reload asks for a one-way search; otherwise the
						// return day is sent unchanged so both lists come back.
						if (flightSearchRS.domesticFlightRountes.size() == 1) {
							getNewContent(cal.getTime(), null);
						} else {
							getNewContent(cal.getTime(), endTime);
						}
					} else {
						Toast.makeText(this, "不能早于当前时间", Toast.LENGTH_LONG).show();
						if (mProgressDlg != null) {
							mProgressDlg.dismiss();
							mProgressDlg = null;
						}
					}
				} else {
					// Moving the return day back is refused when it would fall before the outbound
					// day; the outbound day is resent unchanged.
					cal.setTime(endTime);
					cal.set(Calendar.DAY_OF_MONTH,
							cal.get(Calendar.DAY_OF_MONTH) - 1);
					if (startTime.after(cal.getTime())) {
						Toast.makeText(this, "返程日期不能早于去程日期",
								Toast.LENGTH_LONG).show();
						if (mProgressDlg != null) {
							mProgressDlg.dismiss();
							mProgressDlg = null;
						}
					} else {
						getNewContent(startTime, cal.getTime());
					}
				}
				break;
			case R.id.down:
				showProgressDialog();
				isUP = false;
				if (isGoList) {
					// An empty return map means a one-way search, so the only limit is 90 days
					// from now; for example, a step that would land 91 days ahead is refused.
					if (flightBack.size() == 0) {
						Calendar endcal = Calendar.getInstance();
						endcal.set(Calendar.DAY_OF_MONTH,
								endcal.get(Calendar.DAY_OF_MONTH) + 90);
						cal.setTime(startTime);
						cal.set(Calendar.DAY_OF_MONTH,
								cal.get(Calendar.DAY_OF_MONTH) + 1);
						if (cal.getTime().after(endcal.getTime())) {
							Toast.makeText(this, "无法往后翻阅", Toast.LENGTH_LONG)
									.show();
							if (mProgressDlg != null) {
								mProgressDlg.dismiss();
								mProgressDlg = null;
							}
						} else {
							getNewContent(cal.getTime(), null);
						}
					} else {
						// On a round trip the outbound day may move forward only up to the return
						// day itself (equal days are allowed).
						cal.setTime(startTime);
						cal.set(Calendar.DAY_OF_MONTH,
								cal.get(Calendar.DAY_OF_MONTH) + 1);
						if (endTime.after(cal.getTime())
								|| endTime.equals(cal.getTime())) {
							if (flightSearchRS.domesticFlightRountes.size() == 1) {
								getNewContent(cal.getTime(), null);
							} else {
								getNewContent(cal.getTime(), endTime);
							}
						} else {
							Toast.makeText(this, "出发时间不能晚于返程时间",
									Toast.LENGTH_LONG).show();
							if (mProgressDlg != null) {
								mProgressDlg.dismiss();
								mProgressDlg = null;
							}
						}
					}

				} else {
					// The return day may move forward up to the same 90-day limit from now.
					cal.setTime(endTime);
					cal.set(Calendar.DAY_OF_MONTH,
							cal.get(Calendar.DAY_OF_MONTH) + 1);
					Calendar endcal = Calendar.getInstance();
					endcal.set(Calendar.DAY_OF_MONTH,
							endcal.get(Calendar.DAY_OF_MONTH) + 90);
					if (cal.getTime().after(endcal.getTime())) {
						Toast.makeText(this, "无法往后翻阅", Toast.LENGTH_LONG).show();
						if (mProgressDlg != null) {
							mProgressDlg.dismiss();
							mProgressDlg = null;
						}
					} else {
						getNewContent(startTime, cal.getTime());
					}
				}
				break;
			case R.id.flightTime:
				// First tap sorts by ascending arrival time (type 1) and highlights the column;
				// the next tap sorts descending (type 4) and greys all columns. A new adapter is
				// built because FlightListAdapter keeps its key array.
				if (isGoList) {
					if (isFlightTimeUp) {
						flightTime_Image.setImageBitmap(time_a);
						flightPrice_Image.setImageBitmap(price_b);
						flightState_Image.setImageBitmap(star_b);
						flightTime_Text.setTextColor(Color.parseColor("#FD5C37"));
						flightPrice_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightState_Text.setTextColor(Color.parseColor("#D4D4D4"));
						goArray = getSort(flightGo, 1);
					} else {
						flightTime_Image.setImageBitmap(time_b);
						flightPrice_Image.setImageBitmap(price_b);
						flightState_Image.setImageBitmap(star_b);
						flightTime_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightPrice_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightState_Text.setTextColor(Color.parseColor("#D4D4D4"));
						goArray = getSort(flightGo, 4);
					}
					// Flips the flag, equivalent to isFlightTimeUp = !isFlightTimeUp.
					isFlightTimeUp = !isFlightTimeUp ? true : false;
					adapterGo = new FlightListAdapter(flightGo, goArray,
							FlightListActivity.this);
					flightListView.setAdapter(adapterGo);
				} else {
					if (isFlightTimeUp) {
						flightTime_Image.setImageBitmap(time_a);
						flightPrice_Image.setImageBitmap(price_b);
						flightState_Image.setImageBitmap(star_b);
						flightTime_Text.setTextColor(Color.parseColor("#FD5C37"));
						flightPrice_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightState_Text.setTextColor(Color.parseColor("#D4D4D4"));
						backArray = getSort(flightBack, 1);
					} else {
						flightTime_Image.setImageBitmap(time_b);
						flightPrice_Image.setImageBitmap(price_b);
						flightState_Image.setImageBitmap(star_b);
						flightTime_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightPrice_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightState_Text.setTextColor(Color.parseColor("#D4D4D4"));
						backArray = getSort(flightBack, 4);
					}
					isFlightTimeUp = !isFlightTimeUp ? true : false;
					adapterBack = new FlightListAdapter(flightBack, backArray,
							FlightListActivity.this);

					flightListView.setAdapter(adapterBack);
				}
				break;
			case R.id.flightState:
				if (isGoList) {
					// Sorts by FlightClass code as plain string order, ascending (type 2) then
					// descending (type 5) on alternate taps.
					if (isFlightStateUp) {
						flightTime_Image.setImageBitmap(time_b);
						flightPrice_Image.setImageBitmap(price_b);
						flightState_Image.setImageBitmap(star_a);
						flightTime_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightPrice_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightState_Text.setTextColor(Color.parseColor("#FD5C37"));
						goArray = getSort(flightGo, 2);
					} else {
						flightTime_Image.setImageBitmap(time_b);
						flightPrice_Image.setImageBitmap(price_b);
						flightState_Image.setImageBitmap(star_b);
						flightTime_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightPrice_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightState_Text.setTextColor(Color.parseColor("#D4D4D4"));
						goArray = getSort(flightGo, 5);
					}
					isFlightStateUp = !isFlightStateUp ? true : false;
					adapterGo = new FlightListAdapter(flightGo, goArray,
							FlightListActivity.this);
					flightListView.setAdapter(adapterGo);
				} else {
					if (isFlightStateUp) {
						flightTime_Image.setImageBitmap(time_b);
						flightPrice_Image.setImageBitmap(price_b);
						flightState_Image.setImageBitmap(star_a);
						flightTime_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightPrice_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightState_Text.setTextColor(Color.parseColor("#FD5C37"));
						backArray = getSort(flightBack, 2);
					} else {
						flightTime_Image.setImageBitmap(time_b);
						flightPrice_Image.setImageBitmap(price_b);
						flightState_Image.setImageBitmap(star_b);
						flightTime_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightPrice_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightState_Text.setTextColor(Color.parseColor("#D4D4D4"));
						backArray = getSort(flightBack, 5);
					}

					isFlightStateUp = !isFlightStateUp ? true : false;
					adapterBack = new FlightListAdapter(flightBack, backArray,
							FlightListActivity.this);

					flightListView.setAdapter(adapterBack);
				}
				break;
			case R.id.flightPrice:
				if (isGoList) {
					// Ascending price (type 3) then descending price (type 6) on alternate taps;
					// type 3 is also the default order used on load.
					if (isFlightPriceUp) {
						flightTime_Image.setImageBitmap(time_b);
						flightPrice_Image.setImageBitmap(price_a);
						flightState_Image.setImageBitmap(star_b);
						flightTime_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightPrice_Text.setTextColor(Color.parseColor("#FD5C37"));
						flightState_Text.setTextColor(Color.parseColor("#D4D4D4"));
						goArray = getSort(flightGo, 3);
					} else {
						flightTime_Image.setImageBitmap(time_b);
						flightPrice_Image.setImageBitmap(price_b);
						flightState_Image.setImageBitmap(star_b);
						flightTime_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightPrice_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightState_Text.setTextColor(Color.parseColor("#D4D4D4"));
						goArray = getSort(flightGo, 6);
					}
					isFlightPriceUp = !isFlightPriceUp ? true : false;
					adapterGo = new FlightListAdapter(flightGo, goArray,
							FlightListActivity.this);
					flightListView.setAdapter(adapterGo);
				} else {
					if (isFlightPriceUp) {
						flightTime_Image.setImageBitmap(time_b);
						flightPrice_Image.setImageBitmap(price_a);
						flightState_Image.setImageBitmap(star_b);
						flightTime_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightPrice_Text.setTextColor(Color.parseColor("#FD5C37"));
						flightState_Text.setTextColor(Color.parseColor("#D4D4D4"));
						backArray = getSort(flightBack, 3);
					} else {
						flightTime_Image.setImageBitmap(time_b);
						flightPrice_Image.setImageBitmap(price_b);
						flightState_Image.setImageBitmap(star_b);
						flightTime_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightPrice_Text.setTextColor(Color.parseColor("#D4D4D4"));
						flightState_Text.setTextColor(Color.parseColor("#D4D4D4"));
						backArray = getSort(flightBack, 6);
					}
					isFlightPriceUp = !isFlightPriceUp ? true : false;
					adapterBack = new FlightListAdapter(flightBack, backArray,
							FlightListActivity.this);
					flightListView.setAdapter(adapterBack);
				}
				break;
			case R.id.go:
				go.setBackgroundResource(R.drawable.marquee3);
				back.setBackgroundColor(Color.parseColor("#00000000"));
				// Coming back from the return list reloads the outbound day; meanwhile the current
				// outbound data is shown until the reply replaces it.
				if (!isGoList) {
					if (flightSearchRS.domesticFlightRountes.size() == 1) {
						getNewContent(startTime, null);
					} else {
						getNewContent(startTime, endTime);
					}
					showProgressDialog();
				}
				isGoList = true;
				dayTime.setText(formatter.format(startTime));
				adapterGo = new FlightListAdapter(flightGo, goArray,
						FlightListActivity.this);
				flightListView.setAdapter(adapterGo);
				break;
			case R.id.back:
				back.setBackgroundResource(R.drawable.marquee3);
				go.setBackgroundColor(Color.parseColor("#00000000"));
				// Shows the return list as last loaded or sorted, with the return day in dayTime.
				isGoList = false;
				if (flightBack != null) {
					dayTime.setText(formatter.format(endTime));
					adapterBack = new FlightListAdapter(flightBack, backArray,
							FlightListActivity.this);
					flightListView.setAdapter(adapterBack);
				} else {

					go.setBackgroundResource(R.drawable.marquee3);
					back.setBackgroundColor(Color.parseColor("#00000000"));
					Toast.makeText(this, "出错了，稍候请重试", Toast.LENGTH_LONG).show();
				}
				break;
			}
		} catch (Exception e) {
			// Any exception in a click, such as a missing date or route, ends in the generic error
			// toast.
			e.printStackTrace();
			Toast.makeText(this, "出错了，稍候请重试", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shows one row per flight number; the row order comes from the key array and each row's
	 * content from the first fare stored for that flight.
	 */
	class FlightListAdapter extends BaseAdapter {
		HashMap<String, ArrayList<DomesticFlightData>> flightsList;
		LayoutInflater inflater;
		Context context;
		String[] key;

		public FlightListAdapter(
				HashMap<String, ArrayList<DomesticFlightData>> flightsList,
				String[] key, Context context) {
			this.flightsList = flightsList;
			this.context = context;
			this.key = key;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Counts the map, which has the same size as key when key came from getSort on that
			// map.
			return flightsList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the whole fare list for the row's flight; the item click listener depends on
			// this being an ArrayList of DomesticFlightData.
			return flightsList.get(key[position]);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when the ListView supplies one and inflates only
			// otherwise.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.flight_list_item, null);
			}
			setContent(position, convertView);

			return convertView;
		}

		public void setContent(int position, View view) {
			// Only the first fare of the flight's list is displayed; getFlightMap never stores an
			// empty list, so get(0) has an entry.
			DomesticFlightData data = flightsList.get(key[position]).get(0);

			LinearLayout listItem = (LinearLayout) view
					.findViewById(R.id.listItem);
			TextView airline = (TextView) view.findViewById(R.id.airline);
			TextView flightNumber = (TextView) view
					.findViewById(R.id.flightNumber);
			TextView flightType = (TextView) view.findViewById(R.id.flightType);
			TextView startTime = (TextView) view.findViewById(R.id.startTime);
			TextView endTime = (TextView) view.findViewById(R.id.endTime);
			TextView price = (TextView) view.findViewById(R.id.price);
			TextView cabinType = (TextView) view.findViewById(R.id.cabinType);
			TextView ticket = (TextView) view.findViewById(R.id.ticket);

			// Odd and even positions get different backgrounds to stripe the list.
			if (position % 2 != 0) {
				listItem.setBackgroundResource(R.drawable.orderitem_bg_b);
			} else {
				listItem.setBackgroundResource(R.drawable.orderitem_bg);
			}
			// Setting a background resource can replace the view's padding with the drawable's, so
			// the padding is set again after every background change.
			listItem.setPadding(20, 15, 20, 15);

			if (data != null) {
				DBSelectControl control = DBSelectControl
						.getDBSelectControl(context);
				if (data.AirlineDibitCode != null) {
					String airlineName = control
							.getAirline(data.AirlineDibitCode);
					airline.setText(airlineName);
				}
				flightNumber.setText(data.Flight);
				flightType.setText(data.CraftType);
				// Takes hours and minutes from the text after "T"; for example, a time part of
				// 08:05:00 shows as 08:05.
				String[] timeParts = data.DepartTime.split("T")[1].split(":");
				startTime.setText(timeParts[0] + ":" + timeParts[1]);
				timeParts = data.ArriveTime.split("T")[1].split(":");
				endTime.setText(timeParts[0] + ":" + timeParts[1]);
				// Math.round returns an integer type, so dividing by 100 is integer division and
				// the price shows in whole units: 1234.56 becomes 123456, then 1234.
				price.setText("¥ " + (Math.round(data.Price * 100) / 100));

				// Rate is turned into a one-decimal discount figure: 0.756 gives round(75.6) = 76,
				// then 7.6; a rate of 1.0 or more gives at least 10 and shows as full fare
				// instead.
				double cabin = Math.round(data.Rate * 100.0) / 10.0;
				String cabinstr = cabin + "折";
				if (cabin >= 10) {
					cabinstr = "全票";
				}
				// A FlightClass code outside the four cabinMap keys makes get return null, which
				// string concatenation prints as "null".
				cabinType.setText(cabinMap.get(data.FlightClass)
						+ data.DisplaySubclass + " " + cabinstr);
				ticket.setText("票数 " + data.Quantity + "张");
			}
		}
	}

	/**
	 * Groups a route's fares by flight number so each flight appears once in the list, with its
	 * fares kept in input order when they arrive next to each other.
	 */
	public HashMap<String, ArrayList<DomesticFlightData>> getFlightMap(
			List<DomesticFlightData> flightsList) {
		HashMap<String, ArrayList<DomesticFlightData>> flight = new HashMap<String, ArrayList<DomesticFlightData>>();
		ArrayList<DomesticFlightData> dataArray = null;
		for (DomesticFlightData element : flightsList) {
			// Fares without a flight number are dropped.
			if (element.Flight != null) {
				if (flight.containsKey(element.Flight)) {
					if (dataArray != null) {
						dataArray.add(element);
						flight.put(element.Flight, dataArray);
					} else {
						dataArray = new ArrayList<DomesticFlightData>();
						dataArray.add(element);
						flight.put(element.Flight, dataArray);
					}
				} else {
					dataArray = new ArrayList<DomesticFlightData>();
					dataArray.add(element);
					flight.put(element.Flight, dataArray);
				}
			}
		}
		return flight;
	}

	public String[] getSort(
			HashMap<String, ArrayList<DomesticFlightData>> flight, int type) {
		// HashMap key order is unspecified, so the returned array is the only source of display
		// order.
		String[] keys = flight.keySet().toArray(new String[flight.size()]);
		int i;
		// Shell sort of the flight keys by the first entry of each flight
		for (int increment = flight.size() / 2; increment > 0; increment /= 2) {
			// Halves the gap each pass, down to 1; for 5 flights the gaps are 2 then 1. An empty
			// map skips the loop and returns an empty array.
			for (i = increment; i < flight.size(); i++) {
				// Gapped insertion: temp is held while earlier keys that should follow it shift up
				// by one gap, then temp drops into the freed slot at keys[k].
				String temp = keys[i];
				int k = 0;
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss");
				// Types 1 to 6 compare the first fare of each flight: 1 and 4 arrival time
				// ascending and descending, 2 and 5 FlightClass, 3 and 6 price. Equal values stop
				// the shift, so ties are not reordered within one gap.
				switch (type) {
				case 1:
					for (k = i; k >= increment; k -= increment) {
						try {
							Date date1 = dateFormat.parse(flight.get(temp).get(0).ArriveTime);
							Date date2 = dateFormat.parse(flight.get(keys[k - increment]).get(0).ArriveTime);
							if (date1.before(date2)) {
								keys[k] = keys[k - increment];
							} else {
								break;
							}
						} catch (ParseException e) {
							// A time that does not parse is logged, and the loop goes on to the
							// next lower gap position.
							e.printStackTrace();
						}
					}
					break;
				case 2:
					for (k = i; k >= increment; k -= increment) {
						if (flight.get(temp).get(0).FlightClass
								.compareTo(flight.get(keys[k - increment]).get(0).FlightClass) < 0) {
							keys[k] = keys[k - increment];
						} else {
							break;
						}
					}
					break;
				case 3:
					for (k = i; k >= increment; k -= increment) {
						if (flight.get(temp).get(0).Price < flight
								.get(keys[k - increment]).get(0).Price) {
							keys[k] = keys[k - increment];
						} else {
							break;
						}
					}
					break;
				case 4:
					for (k = i; k >= increment; k -= increment) {
						try {
							Date date1 = dateFormat.parse(flight.get(temp).get(0).ArriveTime);
							Date date2 = dateFormat.parse(flight.get(keys[k - increment]).get(0).ArriveTime);
							if (date1.after(date2)) {
								keys[k] = keys[k - increment];
							} else {
								break;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					break;
				case 5:
					for (k = i; k >= increment; k -= increment) {
						if (flight.get(temp).get(0).FlightClass
								.compareTo(flight.get(keys[k - increment]).get(0).FlightClass) > 0) {
							keys[k] = keys[k - increment];
						} else {
							break;
						}
					}
					break;
				case 6:
					for (k = i; k >= increment; k -= increment) {
						if (flight.get(temp).get(0).Price > flight
								.get(keys[k - increment]).get(0).Price) {
							keys[k] = keys[k - increment];
						} else {
							break;
						}
					}
					break;
				}
				// Places the held key where the shifting stopped, or at i when nothing moved.
				keys[k] = temp;
			}
		}
		return keys;
	}

	/**
	 * Builds and queues a flight search for the given days; a null endTime requests one-way,
	 * anything else a round trip. The parameters hide the static fields of the same names.
	 */
	public void getNewContent(Date startTime, Date endTime) {
		DBSelectControl control = DBSelectControl.getDBSelectControl(this);
		// City names from the intent are resolved to codes through the local database lookup.
		String startCityCode = control.localtionCity(startCity).get("CityCode");
		String endCityCode = control.localtionCity(endCity).get("CityCode");
		Date nowDate = Calendar.getInstance().getTime();
		DateFormat formatter_now_day = new SimpleDateFormat("yyyy-MM-dd");
		String nowDay = formatter_now_day.format(nowDate);
		ArrayList<FlightRoute> routes = new ArrayList<FlightRoute>();
		// The outbound route uses the day only (yyyy-MM-dd), so the time of startTime does not
		// affect the request.
		FlightRoute flightRoute = new FlightRoute(startCityCode, endCityCode,
				formatter_now_day.format(startTime), "");
		routes.add(flightRoute);
		String xml;
		Log.d("flightlist", "endTime = " + endTime);
		// Type "S" carries just the outbound route; both request types ask for results ordered by
		// departure time ascending, and today's date is sent alongside.
		if (endTime == null) {
			FlightSearchRQ flightSearchRQ = new FlightSearchRQ("S", "", nowDay,
					"DepartTime", "ASC", routes);
			xml = CtripXmlUtils.getFlightSearch(Utils.GetTimeStamp(),
					"OTA_FlightSearch", flightSearchRQ);
			// Queues the XML request with this activity as the receiver, so results come back
			// through onItemInfoReceived.
			CtripUtilities.addFlightDataTask(37302, this, xml);
		} else {
			// The return route swaps the two city codes and uses the return day; type "D" carries
			// both routes.
			FlightRoute flightRoute1 = new FlightRoute(endCityCode,
					startCityCode, formatter_now_day.format(endTime), "");
			routes.add(flightRoute1);
			FlightSearchRQ flightSearchRQ = new FlightSearchRQ("D", "", nowDay,
					"DepartTime", "ASC", routes);
			xml = CtripXmlUtils.getFlightSearch(Utils.GetTimeStamp(),
					"OTA_FlightSearch", flightSearchRQ);
			CtripUtilities.addFlightDataTask(37302, this, xml);
		}

	}

	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items,
			int flag) {
		Log.d("flightlist", "items = " + items);
		// This local hides the static field, so the result handled here never replaces the one
		// onClick checks for the route count.
		FlightSearchRS flightSearchRS = null;
		// A missing or differently typed entry leaves the local null and shows the no-results
		// toast.
		if (items.get(FlightQuantity.FlightSearchRS) instanceof FlightSearchRS) {
			flightSearchRS = (FlightSearchRS) items
					.get(FlightQuantity.FlightSearchRS);
		}
		if (flightSearchRS != null) {
			for (int i = 0; i < flightSearchRS.domesticFlightRountes.size(); i++) {
				if (i == 0) {
					flightGo = getFlightMap(flightSearchRS.domesticFlightRountes
							.get(i).FlightsList);
					// Every reply resets the list to ascending price (type 3), whatever the header
					// icons currently show.
					goArray = getSort(flightGo, 3);
					// After the price sort, the first key is the cheapest flight, and its
					// departure date part becomes the new outbound day; an empty list yields null.
					String departDay = goArray.length == 0 ? null : flightGo.get(goArray[0]).get(0).DepartTime
							.split("T")[0];

					DateFormat formatter_day = new SimpleDateFormat(
							"yyyy-MM-dd");
					Date date = null;
					try {
						date = departDay == null ? null : formatter_day.parse(departDay);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Log.d("flightlist", "date = " + date);

					// The day is only changed when a date was parsed, so an empty or unparsable
					// reply keeps the previous startTime.
					if (date != null) {
						startTime = date;
					}
					adapterGo = new FlightListAdapter(flightGo, goArray,
							FlightListActivity.this);
				} else if (i == 1) {
					flightBack = getFlightMap(flightSearchRS.domesticFlightRountes
							.get(i).FlightsList);
					// The return route is handled the same way and updates endTime; when a reply
					// has only one route, flightBack and endTime keep their earlier values.
					backArray = getSort(flightBack, 3);
					String departDay = backArray.length == 0 ? null : flightBack.get(backArray[0]).get(0).DepartTime
							.split("T")[0];

					DateFormat formatter_day = new SimpleDateFormat(
							"yyyy-MM-dd");
					Date date = null;
					try {
						date = departDay == null ? null : formatter_day.parse(departDay);
					} catch (ParseException e) {
						e.printStackTrace();
					}

					if (date != null) {
						endTime = date;
					}
					adapterBack = new FlightListAdapter(flightBack, backArray,
							FlightListActivity.this);
				}
			}
			// Only the adapter of the leg currently selected is attached; the other is kept for
			// the go or back button.
			SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
			if (isGoList) {
				flightListView.setAdapter(adapterGo);
				dayTime.setText(formatter.format(startTime));
			} else {
				flightListView.setAdapter(adapterBack);
				dayTime.setText(formatter.format(endTime));
			}
		} else {
			Toast.makeText(this, "没有查到相关票务信息，请重新设置", Toast.LENGTH_LONG).show();
		}
		// Closes the dialog opened in onClick for both found and empty replies, and clears the
		// reference so showProgressDialog can create a new one.
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}

	/**
	 * Opens the booking screen for the tapped flight, passing the city names in the intent.
	 */
	private OnItemClickListener listener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(FlightListActivity.this,
					FlightBookingActivity.class);
			intent.putExtra("title", "预定航班");
			intent.putExtra("startCityName", startCity);
			intent.putExtra("endCityName", endCity);
			// The fare list for the flight is handed over through a static field of the booking
			// activity, set before startActivity.
			FlightBookingActivity.flightDatas = (ArrayList<DomesticFlightData>) parent
					.getAdapter().getItem(position);
			FlightListActivity.this.startActivity(intent);
		}

	};

	/**
	 * Text notifications from the info source are ignored here.
	 */
	@Override
	public void onNotifyText(String notify) {
	}

	/**
	 * Creates and shows at most one dialog at a time; a call while mProgressDlg is set does
	 * nothing, so the paired dismiss in onClick or onItemInfoReceived must reset it to null.
	 */
	public void showProgressDialog() {
		try {
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				// Cancelable means the user can close the dialog with the back key before the
				// search reply arrives.
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
