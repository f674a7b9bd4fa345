/*
 * Shows the flights saved in the local database as a list, and lets the user open a search panel
 * that either looks up one flight by its number and date or searches flights between two cities on
 * a date. onCreate finds the views, builds the list through settingListView and wires every
 * button. settingListViewItemData fills mListItems from DataBaseManager in the same order as the
 * flights vector, so a list position doubles as an index into flights. The commit button starts
 * another activity and then shows a progress dialog. onRestart reloads the rows and dismisses that
 * dialog when the user comes back.
 */
package com.zennorel.travel.Airplane;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.DateDialog;
import com.zennorel.android.view.MichaelAdapter;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.comment.Config;
import com.zennorel.data.Day;
import com.zennorel.data.Flight;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class MyFlightListActivity extends TravelBaseActivity {

	private CustomProgressDialog mProgressDlg = null;

	ListView listview = null;

	/**
	 * One map per stored flight, in the order of flights; its keys must match the from-array given
	 * to the adapter in settingListView.
	 */
	ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>();
	/**
	 * Replaced on every reload; the item click listener reads it by list position.
	 */
	Vector<Flight> flights = null;

	LinearLayout selectFlight = null;
	LinearLayout selectAirplane = null;
	Button buttonOfselectAirplane = null;
	Button buttonOfselectFlight = null;
	TextView editTextOfDate = null;
	TextView editOfStart = null;
	TextView editOfEnd = null;
	EditText edit_name = null;
	MichaelAdapter apater = null;
	/**
	 * Chooses the commit path: true searches by cities, false looks up by flight number from
	 * edit_name. Only notifyTheInsertStatus flips it.
	 */
	boolean isSelectAieplane = false;
	View addFlight;
	/**
	 * The search panel: slid down by addFlight, slid up by closeInsert or takeTheCovertAway.
	 */
	View insertView;
	Animation animation;
	/**
	 * Overlay made visible only once the panel has finished opening; tapping it closes the panel.
	 */
	View takeTheCovertAway;
	/**
	 * Empty-list message, toggled in onResume.
	 */
	TextView textViewOfTellNull = null;

	/**
	 * On return from a started activity, this rebuilds mListItems from the database, tells the
	 * adapter to redraw, and dismisses the progress dialog that the commit button showed.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		settingListViewItemData();
		apater.notifyDataSetChanged();
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}

	/**
	 * Dismisses any dialog still showing so that it does not outlive the activity's window.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onRestart, so this check sees the freshly reloaded rows.
		if (mListItems.size() < 1) {
			textViewOfTellNull.setVisibility(View.VISIBLE);
		} else {
			textViewOfTellNull.setVisibility(View.GONE);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myairplane_layout);
		selectFlight = (LinearLayout) findViewById(R.id.selectFlight);
		selectAirplane = (LinearLayout) findViewById(R.id.selectAirplane);
		TextView title = (TextView) findViewById(R.id.nav_title);
		this.insertView = findViewById(R.id.insertView);
		listview = (ListView) findViewById(R.id.listViewOfairplane);

		title.setText("我的航班");
		textViewOfTellNull = (TextView) findViewById(R.id.tellNull);
		// Must run after listview is looked up above, because settingListView sets its adapter and
		// click listener.
		settingListView();
		editTextOfDate = (TextView) findViewById(R.id.edit_date);
		Date currentTime = new Date();
		// Today's date in yyyy-MM-dd, which is also the format that getWeekDay parses.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = formatter.format(currentTime);
		editTextOfDate.setText(currentDate);
		editTextOfDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Assigned to the field before show, because dayListener dismisses the dialog
				// through dateDialog.
				dateDialog = new DateDialog(MyFlightListActivity.this,
						dayListener);
				dateDialog.show();

			}
		});
		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						backToHome();
					}
				});
		editOfStart = (TextView) findViewById(R.id.editOfStart);
		editOfStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The other field's current city goes in as the "city" extra. The result comes
				// back through a static listener that is registered before the activity starts,
				// not through an activity result; here it writes into the start field. selectEdit
				// is ignored.
				Intent intent = new Intent(MyFlightListActivity.this,
						SelectCityAcitvity.class);
				intent.putExtra("city", editOfEnd.getText());
				SelectCityAcitvity
						.setCityListener(new SelectCityAcitvity.SelectCityListener() {

							@Override
							public void theCity(String city, int selectEdit) {
								editOfStart.setText(city);

							}
						});
				startActivity(intent);
			}
		});
		editOfEnd = (TextView) findViewById(R.id.editOfEnd);
		editOfEnd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirror of the start-field handler: passes the start city and writes the chosen
				// city into the end field.
				Intent intent = new Intent(MyFlightListActivity.this,
						SelectCityAcitvity.class);
				intent.putExtra("city", editOfStart.getText());
				SelectCityAcitvity
						.setCityListener(new SelectCityAcitvity.SelectCityListener() {

							@Override
							public void theCity(String city, int selectEdit) {
								editOfEnd.setText(city);
							}
						});
				startActivity(intent);
			}
		});

		// Default route. A known GPS city that matches the hard-coded home city gets a fixed
		// partner city. Any other GPS city becomes the start, with the home city as the end. With
		// no GPS city, the fixed pair is used.
		if (Config.theGPScity != null && !"".equals(Config.theGPScity)) {
			if ("郑州".equals(Config.theGPScity)) {
				editOfStart.setText("郑州");
				editOfEnd.setText("北京");
			} else {
				editOfStart.setText(Config.theGPScity);
				editOfEnd.setText("郑州");
			}

		} else {

			editOfStart.setText("郑州");
			editOfEnd.setText("北京");
		}
		edit_name = (EditText) findViewById(R.id.edit_name);
		buttonOfselectAirplane = (Button) findViewById(R.id.buttonOfselectAirplane);
		buttonOfselectAirplane.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slides buttonOfselectFlight right by its own width over 100 ms. The mode switch
				// happens only when the animation ends, inside notifyTheInsertStatus.
				Animation animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0.0f);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						notifyTheInsertStatus();						
					}
				});
				animation.setDuration(100);
				animation.setInterpolator(new DecelerateInterpolator(2F));
				buttonOfselectFlight.startAnimation(animation);

			}
		});
		this.buttonOfselectFlight = (Button) findViewById(R.id.buttonOfselectFlight);
		buttonOfselectFlight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirror of the other tab: slides buttonOfselectAirplane left by its own width,
				// then switches mode.
				Animation animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, -1.0f,
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0.0f);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						notifyTheInsertStatus();						
					}
				});
				animation.setDuration(100);
				animation.setInterpolator(new DecelerateInterpolator(2F));
				buttonOfselectAirplane.startAnimation(animation);
			}
		});

		this.findViewById(R.id.buttonOfCommit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// City mode. An empty start or end falls back to the same fixed cities as
						// the defaults in onCreate.
						if (isSelectAieplane) {
							String start = editOfStart.getText().toString();
							if(start ==null || "".equals(start))start = "郑州";
							String end = editOfEnd.getText().toString();
							if(end ==null || "".equals(end))end = "北京";
							String date = (String) editTextOfDate.getText();
							Intent intent = new Intent(
									MyFlightListActivity.this,
									AirplaneListActivity.class);
							intent.putExtra("start", start);
							intent.putExtra("end", end);
							intent.putExtra("date", date);
							startActivity(intent);
						} else {
							// Flight-number mode. An empty number shows a hint and returns before
							// the progress dialog is shown.
							String name = edit_name.getText().toString();
							if (name == null || "".equals(name)) {
								Toast.makeText(MyFlightListActivity.this,
										"请输入航班号，如：MU5312", Toast.LENGTH_SHORT)
										.show();
								return;
							}
							String date = editTextOfDate.getText().toString();
							if(date != null & !"".equals(date)){
								
							}else{
								date = "";
							}
							 
								 
							// Only the name and the departure date are set; DisplayAFlightActivity
							// receives this partial Flight together with the "req" marker, just as
							// a list click sends it.
							Flight flight = new Flight();
							flight.setName(name);
							flight.setDepTime(date);
							if (flight != null) {
								Intent intent = new Intent(
										MyFlightListActivity.this,
										DisplayAFlightActivity.class);
								intent.putExtra("flight", flight);
								intent.putExtra("isReq", "req");
								startActivity(intent);
							}
						}
						// Reached on both paths after startActivity; onRestart or onDestroy
						// dismisses the dialog.
						showProgressDialog();
					}
				});

		takeTheCovertAway = findViewById(R.id.takeTheCovertAway);
		takeTheCovertAway.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slides the panel up by its own height over 900 ms. The overlay is hidden at the
				// start of the slide, and the panel ends INVISIBLE rather than GONE, so it keeps
				// its layout space.
				if (MyFlightListActivity.this.insertView.getVisibility() != View.GONE) {
					Animation animation1 = new TranslateAnimation(
							TranslateAnimation.RELATIVE_TO_PARENT, 0,
							TranslateAnimation.RELATIVE_TO_PARENT, 0,
							TranslateAnimation.RELATIVE_TO_SELF, 0,
							TranslateAnimation.RELATIVE_TO_SELF, -1f);

					animation1.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							takeTheCovertAway.setVisibility(View.GONE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							MyFlightListActivity.this.insertView
									.setVisibility(View.INVISIBLE);
						}
					});
					animation1.setDuration(900);
					animation1.setInterpolator(new OvershootInterpolator(2F));
					MyFlightListActivity.this.insertView
							.startAnimation(animation1);
				}
			}
		});
		addFlight = this.findViewById(R.id.addFlight);
		addFlight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slides in from one panel height above its final place. The panel is set VISIBLE
				// first so the animation is drawn, and the overlay appears only after the 600 ms
				// slide ends.
				animation = new TranslateAnimation(
						Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_PARENT, 0,
						Animation.RELATIVE_TO_SELF, -1,
						Animation.RELATIVE_TO_SELF, 0);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						MyFlightListActivity.this.insertView
								.setVisibility(View.VISIBLE);
						takeTheCovertAway.setVisibility(View.VISIBLE);
					}
				});
				animation.setDuration(600);
				animation.setInterpolator(new OvershootInterpolator(2F));
				MyFlightListActivity.this.insertView
						.setVisibility(View.VISIBLE);
				MyFlightListActivity.this.insertView
						.startAnimation(animation);
			}
		});
		// Same close animation as the overlay tap, triggered by the panel's own close button.
		this.findViewById(R.id.closeInsert).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (MyFlightListActivity.this.insertView
								.getVisibility() != View.GONE) {
							Animation animation1 = new TranslateAnimation(
									TranslateAnimation.RELATIVE_TO_PARENT, 0,
									TranslateAnimation.RELATIVE_TO_PARENT, 0,
									TranslateAnimation.RELATIVE_TO_SELF, 0,
									TranslateAnimation.RELATIVE_TO_SELF, -1f);

							animation1.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(
										Animation animation) {
									takeTheCovertAway.setVisibility(View.GONE);
								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									MyFlightListActivity.this.insertView
											.setVisibility(View.INVISIBLE);
								}
							});
							animation1.setDuration(900);
							animation1.setInterpolator(new OvershootInterpolator(2F));
							MyFlightListActivity.this.insertView
									.startAnimation(animation1);
						}
					}
				});
	}

	/**
	 * Loads the rows, then builds the adapter, binding each map key to the view id at the same
	 * array position; for example, "complany" feeds R.id.complany.
	 */
	private void settingListView() {
		settingListViewItemData();
		apater = new MichaelAdapter(null, this, mListItems,
				R.layout.myairplane_item_layout, new String[] { "start", "end",
						"complany", "name", "timeOfDepTime", "timeOfArrTime",
						"dayOfweek", "dayOfDepTime" }, new int[] {
						R.id.start, R.id.end, R.id.complany, R.id.name,
						R.id.timeOfDepTime, R.id.timeOfArrTime, R.id.dayOfweek,
						R.id.dayOfDepTime });
		apater.isBambooPlumbetween = true;
		listview.setAdapter(apater);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards against clicks while the database returned no flights.
				if (flights == null || flights.size() < 1) {
					return;
				}

				// 事件处理

				Flight flight = flights.get(position);
				Intent intent = new Intent(MyFlightListActivity.this,
						DisplayAFlightActivity.class);
				intent.putExtra("flight", flight);
				intent.putExtra("isReq", "req");
				startActivity(intent);
			}

		});

		// Replaces the home listener set in onCreate with one that does the same thing.
		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						backToHome();
					}
				});
	}

	/**
	 * 
	 * 设置ListView的数据
	 * 
	 */
	private void settingListViewItemData() {

		// Called from onCreate and again from onRestart; each call replaces flights and rebuilds
		// mListItems in place.
		DataBaseManager dbm = DataBaseManager.getDbManager(this);
		// 获取航班信息
		flights = dbm.getAllFlights();

		// 重置list map
		mListItems.clear();
		for (Flight flight : flights) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", flight.getName()); // 航班名称

			String start = flight.getStart();
			// City names longer than two characters are cut to their first two; a five-character
			// name shows only its first two characters.
			if (start.length() > 2)
				start = start.substring(0, 2);
			map.put("start", start);

			String end = flight.getEnd();
			if (end.length() > 2)
				end = end.substring(0, 2);
			map.put("end", end);
			map.put("complany", flight.getComplany()); // 航空公司
			// 出发时间
			String timeOfDepTime = flight.getDepTime().substring(
					flight.getDepTime().length() - 5,
					flight.getDepTime().length());
			// 到达时间
			String timeOfArrTime = flight.getArrTime().substring(
					flight.getArrTime().length() - 5,
					flight.getArrTime().length());
			// Departure and arrival strings are assumed to end in a five-character HH:mm time; the
			// slices above take those last five characters. The departure text before the time,
			// trimmed, is the day. A string shorter than five characters makes substring throw.
			String dayOfDepTime = flight.getDepTime().substring(0,
					flight.getDepTime().length() - 5).trim();
			map.put("timeOfDepTime", timeOfDepTime);
			map.put("timeOfArrTime", timeOfArrTime);
			// The day text must be yyyy-MM-dd for the weekday to resolve; otherwise getWeekDay
			// returns an empty string.
			map.put("dayOfweek", getWeekDay(dayOfDepTime));
			map.put("dayOfDepTime", dayOfDepTime);
			mListItems.add(map);
		}

	}

	/**
	 * Reads the flag before flipping it. When it is true (city mode), this shows selectFlight,
	 * marks the flight button selected, and leaves the flag false. The selected button is made
	 * unclickable so that a repeat tap cannot toggle twice.
	 */
	private void notifyTheInsertStatus() {
		if (isSelectAieplane) {
			selectFlight.setVisibility(View.VISIBLE);
			selectAirplane.setVisibility(View.INVISIBLE);
			buttonOfselectFlight.setBackgroundResource(R.drawable.menu_select);
			buttonOfselectFlight.setTextColor(getResources().getColor(
					R.color.buttonOfselected));
			buttonOfselectFlight.setClickable(false);
			buttonOfselectAirplane.setBackgroundDrawable(null);
			buttonOfselectAirplane.setClickable(true);
			buttonOfselectAirplane
					.setTextColor(getResources().getColor(
							R.color.buttonOfNotselected));

		} else {
			selectFlight.setVisibility(View.INVISIBLE);
			selectAirplane.setVisibility(View.VISIBLE);
			buttonOfselectAirplane.setBackgroundResource(R.drawable.menu_select);
			buttonOfselectAirplane.setTextColor(getResources().getColor(
					R.color.buttonOfselected));
			buttonOfselectAirplane.setClickable(false);
			buttonOfselectFlight.setBackgroundDrawable(null);
			buttonOfselectFlight.setClickable(true);
			buttonOfselectFlight
					.setTextColor(getResources().getColor(
							R.color.buttonOfNotselected));
		}
		// Flip happens last, after the panels and buttons are set from the old value.
		isSelectAieplane = isSelectAieplane ? false : true;
	}

	public void showProgressDialog() {
		try {
			// At most one dialog exists at a time; a second call while one is showing does
			// nothing.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();

				mProgressDlg
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {

							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private DateDialog dateDialog;
	DateDialog.SelectDayListener dayListener = new DateDialog.SelectDayListener() {

		@Override
		public void theDay(Day day) {
			// The month is written as day.month + 1, with no zero padding: year, month 3 and day 7
			// give year-3-7 rather than the padded form set in onCreate.
			String datestring = day.year + "-" + (day.month + 1) + "-"
					+ day.dayOfMonth;
			editTextOfDate.setText(datestring);
			dateDialog.dismiss();
		}
	};

	/**
	 * 根据日期求出星期
	 * 
	 * @param DateStr 日期，格式 yyyy-MM-dd
	 * @return 星期几
	 */
	public String getWeekDay(String DateStr) {
		String[] weekDaysEng = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri",
				"Sat" };
		String[] weekDayChi = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		String[] weekDayChinese = { "星期日", "星期一", "星期二", "星期三", "星期四",
				"星期五", "星期六" };
		SimpleDateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd");
		// "E" yields the short weekday name in the default locale, which the loop below matches
		// against English or Chinese short names.
		SimpleDateFormat formatD = new SimpleDateFormat("E");
		String weekDay = "";
		try {
			Date d = formatYMD.parse(DateStr);
			weekDay = formatD.format(d);

			// A match on index i returns the full Chinese name at the same index. In any other
			// locale, the raw short name is returned unchanged.
			for (int i = 0; i < weekDaysEng.length; i++) {
				if (weekDaysEng[i].equals(weekDay)
						|| weekDayChi[i].equals(weekDay)) {
					return weekDay = weekDayChinese[i];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty string when parsing fails, or the unmapped short name.
		return weekDay;
	}

}
