/*
 * Shows a weather screen for the current city: the forecast comes from one asynchronous request
 * (type 9) and air-quality values from another (type 13). Both replies arrive through
 * onItemInfoReceived, which fills the views. onCreate reuses the forecast cached in Config when it
 * is under 15 minutes old and for the same city; otherwise it requests a new one. A single-page
 * ViewPager inflates the forecast layout through weatherShow and weatherFuture, and the judge*
 * helpers map condition text to drawables. Picking a city in SelectCityAcitvity calls back into
 * cityListener, which looks up the city id and repeats both requests.
 */
package com.zennorel.travel.Other;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.PageControlView;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.data.LogWeather;
import com.zennorel.data.ParamsData;
import com.zennorel.data.Weather;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DatabaseHelper;
import com.zennorel.travel.Main.MainActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 
 * Description:天气预报
 */
public class WeatherAcitvity extends TravelBaseActivity implements InfoSource.ItemInfoReceiver {
	/** 天气预报 */
	private TextView nowTemperature, temperature, wind, nowDay, current_date_time, dressing_index,
			dressing_advice, uv_index, comfort_index, wash_index, travel_index, exercise_index, drying_index, air, weatherDay;
	/**
	 * Advice texts for the six AQI bands; onItemInfoReceived picks one by band and appends the
	 * update date.
	 */
	private String[] activeStrings = new String[] {
			"空气质量令人满意，基本无空气污染。各类人群可正常活动。",
			"空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响。极少数异常敏感人群应减少户外活动。",
			"易感人群症状有轻度加剧，健康人群出现刺激症状。儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。",
			"进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响。儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动。",
			"心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状\t儿童、老年人及心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动。",
			"健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病。儿童、老年人和病人应停留在室内，避免体力消耗，一般人群避免户外活动。" };

	/**
	 * Day icon of the inflated page and the air-quality band image in the index panel.
	 */
	private ImageView weatherImageViewDay, air_image;
	MyPagerAdapter mPageAdapter;
	/**
	 * Background resource id per forecast entry, from judgeBk on each entry's index-1 condition;
	 * -1 means no keyword matched.
	 */
	ArrayList<Integer> bkReceived;
	/**
	 * Page position to the forecast bitmaps decoded for that page, so destroyItem and onDestroy
	 * can recycle them.
	 */
	private HashMap<Integer, HashSet<Bitmap>> bitMaps = new HashMap<Integer, HashSet<Bitmap>>();
	HashMap<String, Object> hashMap = new HashMap<String, Object>();
	/**
	 * city is the forecast entry whose background onCreate applies (always 0 here); instantiate
	 * records the last position the adapter built.
	 */
	int city = 0, instantiate = 0;
	LinearLayout weatherLayout = null;
	private String url;
	String cityName, cityId;

	/** 进度条 */
	CustomProgressDialog mProgressDlg = null;
	/** View切换 */
	private ViewPager mViewPager;
	/**
	 * Per-page "seen" flags; page 0 is marked in onCreate and others in onPageSelected.
	 */
	private boolean[] isLoaded = new boolean[11];
	private PageControlView mPageControlView;
	private ArrayList<ArrayList<Weather>> list = null;
	/**
	 * Set to 1 by judge when the main icon is for the fourth or sixth keyword; weatherShow then
	 * uses the taller target height once and resets it to 0.
	 */
	private int big = 0;
	/** 天气中间背景图片 */
	private Bitmap mshbitmp = null;
	// 屏幕的宽高
	private int width = 0, height = 0;

	/** 天气指数 */
	private TextView aqi_index, pm25_index, aqi_quality, pm10_index, active_advice;
	TextView textView;

	/**
	 * Recycles the bitmaps stored under keys 0 to size-1 of bitMaps, then drops the map; failures
	 * are only logged so super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {
		try {
			if (bitMaps != null && bitMaps.size() > 0) {
				for (int i = 0; i < bitMaps.size(); i++) {

					if (bitMaps.get(i) != null) {
						for (Bitmap bm : bitMaps.get(i)) {
							if (!bm.isRecycled()) {
								bm.recycle();
							}
						}
					}
				}
				bitMaps.clear();
				bitMaps = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			setContentView(R.layout.weather_page_new);

			// Raw display size in pixels, used to scale the main icon and to pick text sizes on
			// wide screens.
			height = this.getWindowManager().getDefaultDisplay().getHeight();// 手机高度
			width = this.getWindowManager().getDefaultDisplay().getWidth();// 手机宽度

			url = "http://v.juhe.cn/weather/index?cityname=" + Config.curCityName;
			cityId = Config.curCityId;
			cityName = Config.curCityName;
			textView = (TextView) findViewById(R.id.nav_title);
			textView.setText(cityName);
			// Press feedback on the title area: a grey title and a different arrow while held; on
			// release the colours return and the city picker opens. Returning true consumes every
			// event, so no click listener on this view would fire.
			findViewById(R.id.change_weather_city).setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						textView.setTextColor(0xffbfbfbf);
						findViewById(R.id.weather_down).setBackgroundResource(R.drawable.open_b);
						break;
					case MotionEvent.ACTION_UP:
						textView.setTextColor(Color.WHITE);
						findViewById(R.id.weather_down).setBackgroundResource(R.drawable.open_a);
						Intent intent = new Intent(WeatherAcitvity.this, SelectCityAcitvity.class);
						intent.putExtra("city", textView.getText().toString());
						// The listener is registered statically before the picker starts so its
						// selection can reach this activity.
						SelectCityAcitvity.setCityListener(cityListener);
						startActivity(intent);
						break;
					default:
						break;
					}
					return true;
				}
			});
			// The slide-down index panel; the air and life-index fields are looked up inside it,
			// so it must be found before getAirData or weatherShow run.
			insertView = findViewById(R.id.insertView);
			if (insertView != null) {
				aqi_index = (TextView) insertView.findViewById(R.id.aqi_index);
				pm25_index = (TextView) insertView.findViewById(R.id.pm25_index);
				aqi_quality = (TextView) insertView.findViewById(R.id.aqi_quality);
				pm10_index = (TextView) insertView.findViewById(R.id.pm10_index);
				active_advice = (TextView) insertView.findViewById(R.id.active_advice);
				air_image = (ImageView) insertView.findViewById(R.id.air_image);
			}
			weatherLayout = (LinearLayout) findViewById(R.id.bgView);
			bkReceived = new ArrayList<Integer>();

			mViewPager = (ViewPager) findViewById(R.id.viewpager);

			// Shown before any request; showProgressDialog only creates a dialog when none exists.
			showProgressDialog();

			mPageControlView = (PageControlView) findViewById(R.id.pageControlView);
			mPageControlView.setOffset(10);
			mPageControlView.setPointWidth(13);
			mPageControlView.setPointHeight(13);
			mPageControlView.setPageNumber(1);
			mPageControlView.setVisibility(View.INVISIBLE);
			Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.ad_point_focus2);
			mPageControlView.setFocusImage(bit);
			bit = BitmapFactory.decodeResource(getResources(), R.drawable.ad_point_normal2);
			mPageControlView.setNomarlImage(bit);
			// Page 0 is visible from the start, so it counts as loaded.
			isLoaded[0] = true;

			// 加载数据
			if (Config.weatherall != null && System.currentTimeMillis() - Config.weatherTime <= 1000 * 60 * 15
					&& Config.weatherCityId.equals(Config.curCityId)) {
				list = Config.weatherall;

				// In each forecast entry, index 1 holds today's condition, low, high, week and
				// wind.
				String condition = list.get(0).get(1).getCondition();
				if (condition != null) {
					bkReceived.add(judgeBk(list.get(0).get(1).getCondition()));
				}

				// Only applied when a background was found and it is not the -1 "no match" value.
				if (bkReceived.size() > city && bkReceived.get(city) != -1) {
					weatherLayout.setBackgroundResource(bkReceived.get(city));
				}
				try {
					// The cached path needs no forecast reply, so the dialog is closed here;
					// getAirData below opens a new one that the air reply closes.
					if (mProgressDlg != null) {
						mProgressDlg.dismiss();
						mProgressDlg = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The cache is cleared and the city id stamped now, and the time is taken when the
				// request is sent, not when the reply arrives.
				Config.weatherall = null;
				Config.weatherCityId = Config.curCityId;
				ParamsData params = new ParamsData();
				url = "http://v.juhe.cn/weather/index?cityname=" + Config.curCityName;
				InfoSource.postInfo(9, "", url, params, this);
				list = new ArrayList<ArrayList<Weather>>();
				Config.weatherTime = System.currentTimeMillis();
				Log.d("shuzhi", "" + Config.weatherTime);
			}
			// Air data is requested on both paths, because it is never cached.
			getAirData();
			mPageAdapter = new MyPagerAdapter();
			mViewPager.setAdapter(mPageAdapter);
			// On each page change the title is reset and the page dots and background follow the
			// selected position.
			mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageSelected(int arg0) {
					textView.setText(cityName);
					try {
						mPageControlView.setFocusPage(arg0);
						if (!isLoaded[arg0]) {
							isLoaded[arg0] = true;
						}
						Log.d("shuzhi", bkReceived + "");
						if (bkReceived.size() != 0) {
							weatherLayout.setBackgroundResource(bkReceived.get(arg0));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
			mViewPager.setCurrentItem(0, true);

			// Touching the pager slides the index panel back up if it is open; returning false
			// lets the pager still handle the swipe.
			mViewPager.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (isShowIndexView) {
						isShowIndexView = false;
						findViewById(R.id.nav_index_view).setBackgroundResource(R.drawable.w_index_btn_a);
						// Moves the panel from its place to one full own height upwards; it is
						// hidden only when the animation ends.
						TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
						animation.setAnimationListener(new AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								insertView.setVisibility(View.INVISIBLE);
							}
						});
						animation.setDuration(900);
						animation.setInterpolator(new OvershootInterpolator(2));
						insertView.startAnimation(animation);
					}
					return false;
				}
			});

			findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					backToHome();
				}
			});

			// Toggles the index panel: hiding slides it up over 900 ms and then hides it, showing
			// makes it visible first and slides it down from one height above over 600 ms.
			findViewById(R.id.nav_index_view).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isShowIndexView) {

						v.setBackgroundResource(R.drawable.w_index_btn_a);
						isShowIndexView = false;
						TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
								Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
						animation.setAnimationListener(new AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								insertView.setVisibility(View.INVISIBLE);
							}
						});
						animation.setDuration(900);
						animation.setInterpolator(new OvershootInterpolator(2));
						insertView.startAnimation(animation);
					} else {
						v.setBackgroundResource(R.drawable.w_index_btn_b);

						isShowIndexView = true;
						TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
								Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
						animation.setAnimationListener(new AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								insertView.setVisibility(View.VISIBLE);
							}

						});
						animation.setDuration(600);
						animation.setInterpolator(new OvershootInterpolator(2));
						// Made visible before starting so the slide-in can be seen; the end
						// callback only confirms it.
						insertView.setVisibility(View.VISIBLE);
						insertView.startAnimation(animation);

					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles both request types; whichever reply comes first closes the progress dialog.
	 */
	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items, int flag) {

		try {
			if (mProgressDlg != null) {
				mProgressDlg.dismiss();
				mProgressDlg = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A reply without a "type" entry is ignored after the dialog is closed.
		if (items == null || items.get("type") == null) {
			return;
		}
		int reqType = Integer.parseInt(items.get("type").toString());
		if (reqType == 9) {
			try {

				// The forecast entries are copied into a new list, which then becomes the cache
				// used by onCreate on later visits.
				list = new ArrayList<ArrayList<Weather>>();
				ArrayList<ArrayList<Weather>> temp = (ArrayList<ArrayList<Weather>>) items.get("weather");
				for (int j = 0; j < temp.size(); j++) {
					list.add(temp.get(j));
				}

				// Only a successful forecast reply makes the chosen city the app-wide current
				// city.
				Config.curCityName = cityName;
				Config.curCityId = cityId;

				Config.weatherall = list;

				Config.weatherCityId = cityId;

				// Backgrounds are rebuilt for every entry; the first one is applied only when it
				// is not -1.
				bkReceived.clear();
				for (int i = 0; i < list.size(); i++) {

					bkReceived.add(judgeBk(list.get(i).get(1).getCondition()));
				}
				if (bkReceived.get(0) != -1) {
					weatherLayout.setBackgroundResource(bkReceived.get(0));
				}
				try {
					// A new adapter forces the single page to be inflated again from the new list.
					mPageAdapter = new MyPagerAdapter();
					mViewPager.setAdapter(mPageAdapter);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Builds per-entry low, high and icon summaries (icon from judgeMain) and
				// publishes them in Config.weathers.
				ArrayList<LogWeather> weathers = new ArrayList<LogWeather>();
				for (int i = 0; i < list.size(); i++) {
					LogWeather logWeather = new LogWeather();
					if (list.get(i).get(1).getLow() != null) {
						logWeather.weatherlow = list.get(i).get(1).getLow();
					}
					if (list.get(i).get(1).getHight() != null) {
						logWeather.weatherhig = list.get(i).get(1).getHight();
					}
					if (list.get(i).get(1).getCondition() != null) {
						logWeather.weatherlog = judgeMain(list.get(i).get(1).getCondition());
					}
					weathers.add(logWeather);
					if (weathers != null) {
						Config.weathers = weathers;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (reqType == 13) {
			if (items.get("aqi") != null) {
				int aqi = -1;
				try {
					// A non-numeric "aqi" value leaves aqi at -1, which falls into the final
					// "暂无数据" branch below.
					aqi = Integer.parseInt(items.get("aqi").toString());
				} catch (Exception e) {
				}
				String date = "-";
				if (items.get("date") != null) {
					date = items.get("date").toString();
				}
				aqi_index.setText("AQI：" + items.get("aqi").toString());
				// Summary for the "air" view: PM2.5 if present, else the parsed AQI (which may
				// show -1), followed by the quality text if there is one.
				String pmString = "";
				if (items.get("pm25") != null) {
					pm25_index.setText("PM2.5：" + items.get("pm25").toString());
					pmString = "PM2.5：" + items.get("pm25").toString();
				} else {
					pm25_index.setText("PM2.5：-");
					pmString = "AQI：" + aqi;
				}
				if (items.get("quality") != null) {
					aqi_quality.setText(items.get("quality").toString());
					pmString += "   " + items.get("quality").toString();
				} else {
					aqi_quality.setText("-");
				}
				if (items.get("pm10") != null) {
					pm10_index.setText("PM10：" + items.get("pm10").toString());
				} else {
					pm10_index.setText("PM10：-");
				}


				// Bands 0-50, 51-100, 101-150, 151-200, 201-300 and above 300 select activeStrings
				// 0 to 5. A value of -1 shows "暂无数据".
				if (aqi >= 0 && aqi <= 50) {
					active_advice.setText(activeStrings[0] + "(更新时间:" + date + ")");
					air_image.setBackgroundResource(R.drawable.biz_plugin_weather_0_50);
				} else if (aqi > 50 && aqi <= 100) {
					active_advice.setText(activeStrings[1] + "(更新时间:" + date + ")");
					air_image.setBackgroundResource(R.drawable.biz_plugin_weather_51_100);
				} else if (aqi > 100 && aqi <= 150) {
					active_advice.setText(activeStrings[2] + "(更新时间:" + date + ")");
					air_image.setBackgroundResource(R.drawable.biz_plugin_weather_101_150);
				} else if (aqi > 150 && aqi <= 200) {
					active_advice.setText(activeStrings[3] + "(更新时间:" + date + ")");
					air_image.setBackgroundResource(R.drawable.biz_plugin_weather_151_200);
				} else if (aqi > 200 && aqi <= 300) {
					active_advice.setText(activeStrings[4] + "(更新时间:" + date + ")");
					air_image.setBackgroundResource(R.drawable.biz_plugin_weather_201_300);
				} else if (aqi > 300) {
					active_advice.setText(activeStrings[5] + "(更新时间:" + date + ")");
					air_image.setBackgroundResource(R.drawable.biz_plugin_weather_201_300);
				} else {
					active_advice.setText("暂无数据");
					air_image.setBackgroundResource(R.drawable.biz_plugin_weather_0_50);
				}
				air = (TextView) findViewById(R.id.air);
				if (air != null) {
					if (!"".equals(pmString)) {
						air.setText(pmString);
					} else {
						air.setText("暂无数据");
					}
				}

			} else {
				// Without an "aqi" value, the panel shows the same placeholders that getAirData
				// sets before each request.
				try {
					aqi_index.setText("AQI：-");
					pm25_index.setText("PM2.5：-");
					pm10_index.setText("PM10：-");
					aqi_quality.setText("-");
					active_advice.setText("暂无数据");
					air_image.setBackgroundResource(R.drawable.biz_plugin_weather_0_50);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onNotifyText(String notify) {
	}

	// 显示天气信息
	public LinearLayout weatherShow(LinearLayout view, ArrayList<Weather> list, int arg) {

		weatherImageViewDay = (ImageView) view.findViewById(R.id.weatherImageViewDay);
		weatherDay = (TextView) view.findViewById(R.id.weatherDay);
		nowTemperature = (TextView) view.findViewById(R.id.NowTemperature);
		temperature = (TextView) view.findViewById(R.id.Temperature);
		wind = (TextView) view.findViewById(R.id.wind);
		nowDay = (TextView) view.findViewById(R.id.nowDay);
		current_date_time = (TextView) view.findViewById(R.id.current_date_time);

		if (insertView != null) {
			dressing_index = (TextView) insertView.findViewById(R.id.dressing_index);
			dressing_advice = (TextView) insertView.findViewById(R.id.dressing_advice);
			uv_index = (TextView) insertView.findViewById(R.id.uv_index);
			comfort_index = (TextView) insertView.findViewById(R.id.comfort_index);
			wash_index = (TextView) insertView.findViewById(R.id.wash_index);
			travel_index = (TextView) insertView.findViewById(R.id.travel_index);
			exercise_index = (TextView) insertView.findViewById(R.id.exercise_index);
			drying_index = (TextView) insertView.findViewById(R.id.drying_index);
			// Life indexes come only from index 0, and null fields keep the layout's text.
			if (list.get(0).getDressing_index() != null) {
				dressing_index.setText(list.get(0).getDressing_index());
			}
			if (list.get(0).getDressing_advice() != null) {
				dressing_advice.setText(list.get(0).getDressing_advice());
			}
			if (list.get(0).getUv_index() != null) {
				uv_index.setText(list.get(0).getUv_index());
			}
			if (list.get(0).getComfort_index() != null) {
				comfort_index.setText(list.get(0).getComfort_index());
			}
			if (list.get(0).getWash_index() != null) {
				wash_index.setText(list.get(0).getWash_index());
			}
			if (list.get(0).getTravel_index() != null) {
				travel_index.setText(list.get(0).getTravel_index());
			}
			if (list.get(0).getExercise_index() != null) {
				exercise_index.setText(list.get(0).getExercise_index());
			}
			if (list.get(0).getDrying_index() != null) {
				drying_index.setText(list.get(0).getDrying_index());
			}
		}

		if (list.get(1).getCondition() != null) {
			// Called for its side effect: it decodes the main icon into mshbitmp and may set big;
			// its return value is null in this mode.
			judge(list.get(1).getCondition(), true);
			// Text after the first full-width colon; with no colon, indexOf gives -1 and the whole
			// condition is shown.
			weatherDay.setText(list.get(1).getCondition().substring(list.get(1).getCondition().indexOf("：") + 1));
		}

		if (mshbitmp != null) {
			int w = mshbitmp.getWidth();
			int h = mshbitmp.getHeight();
			float neww, newh;
			if (big == 0) {
				// The width keeps the bitmap's aspect ratio, so a 200x150 bitmap gives a width of
				// height/3 times 4/3.
				neww = ((float) height / 3) * ((float) w / h);
				// For a 1920-pixel-high display the default target height is 1920/3.5 = 548.6 px;
				// when big is 1 it is 640 px instead.
				newh = (float) height / 3.5f;

			} else if (big == 1) {
				big = 0;
				neww = ((float) height / 3) * ((float) w / h);
				newh = (float) height / 3;
			} else {

				neww = ((float) height / 3) * ((float) w / h);
				newh = (float) height / 3.5f;
			}

			// 计算缩放率，新尺寸除原始尺寸
			float scalew = neww / w;
			float scaleh = newh / h;
			// 创建操作图片用的matrix对象
			Matrix matrix = new Matrix();
			// 缩放图片动作
			matrix.postScale(scalew, scaleh);

			// 创建新的图片，w原始宽度,h原始高度
			Bitmap bitmap = Bitmap.createBitmap(mshbitmp, 0, 0, w, h, matrix, true);
			weatherImageViewDay.setImageBitmap(bitmap);
		}
		if (list.get(0).getTemp_cdata() != null) {

			// Clamps the current temperature to today's range. With low "10℃" and high "18℃": 15
			// shows "15℃", 20 shows "16℃" (high minus 2), and 5 shows the low text "10℃".
			if (Integer.parseInt(list.get(0).getTemp_cdata()) >= Integer.parseInt(list.get(1).getLow().split("℃")[0])
					&& Integer.parseInt(list.get(0).getTemp_cdata()) <= Integer.parseInt(list.get(1).getHight().split("℃")[0])) {
				nowTemperature.setText(list.get(0).getTemp_cdata() + "℃");
			} else if (Integer.parseInt(list.get(0).getTemp_cdata()) >= Integer.parseInt(list.get(1).getHight().split("℃")[0])) {
				nowTemperature.setText((Integer.parseInt(list.get(1).getHight().split("℃")[0]) - 2) + "℃");
			} else {
				nowTemperature.setText(list.get(1).getLow());
			}
		}
		if (list.get(1).getWeek() != null && list.get(0).getCurrent_date_time() != null) {
			nowDay.setText(list.get(1).getWeek());
		}
		if (list.get(1).getHight() != null && list.get(1).getLow() != null) {
			String temp = list.get(1).getLow() + "~" + list.get(1).getHight();
			temperature.setText(temp);
			if (MainActivity.context != null) {
				// Also pushes today's range to the main screen when that activity has set its
				// static context.
				MainActivity.context.setWeather(temp);
			}
		}
		if (list.get(1) != null) {
			wind.setText(list.get(1).getWind_condition());
		}
		if (list.get(0).getCurrent_date_time() != null) {
			current_date_time.setText("发布时间:" + list.get(0).getCurrent_date_time());
		}

		// One set collects the three future-row bitmaps of this page and is stored in bitMaps
		// under the page position.
		HashSet<Bitmap> bit = new HashSet<Bitmap>();
		if (list.get(2) != null) {
			weatherFuture((LinearLayout) view.findViewById(R.id.tomorrow), list.get(2), arg, bit);
		}
		if (list.get(3) != null) {
			weatherFuture((LinearLayout) view.findViewById(R.id.aftomorrow), list.get(3), arg, bit);
		}
		if (list.get(4) != null) {
			weatherFuture((LinearLayout) view.findViewById(R.id.aftomorrow2), list.get(4), arg, bit);
		}

		return view;

	}

	// 显示未来天气
	public void weatherFuture(LinearLayout view, Weather t, int arg, HashSet<Bitmap> bit) {
		ImageView weatherImage = (ImageView) view.findViewById(R.id.weatherImageView);
		TextView weather1 = (TextView) view.findViewById(R.id.weather1);
		TextView temperature1 = (TextView) view.findViewById(R.id.temperature1);
		TextView day1 = (TextView) view.findViewById(R.id.day1);

		// On screens with a height/width ratio below 1.6 the text size scales with width, e.g.
		// 1080/60 = 18.
		if ((float) height / width < 1.6f) {
			weather1.setTextSize(width / 60);
			temperature1.setTextSize(width / 60);
			day1.setTextSize(width / 60);
		}

		String str1 = t.getWeek();
		String str2 = t.getCondition();
		String str3 = t.getLow() + "~" + t.getHight();

		// str3 is built by concatenation, so it is never null; only a missing week or condition
		// skips the row.
		if (str1 != null && str2 != null && str3 != null) {
			Bitmap bitmap = judge(t.getCondition(), false);
			if (bitmap != null) {

				weatherImage.setImageBitmap(bitmap);
				bit.add(bitmap);
				bitMaps.put(arg, bit);
			}
			day1.setText(t.getWeek());

			if (str2.length() > 5) {
				str2 = str2.substring(0, 5) + "..";
			}
			weather1.setText(str2);
			temperature1.setText(str3);

		}

	}

	/**
	 * Returns column 2 of the first row whose keyword occurs in the text, checked in array order,
	 * so a condition containing the first and second keywords maps to row 0. With no match it
	 * returns the same drawable as the last row's column 2.
	 */
	public int judgeMain(String weather) {
		String str[] = { "雪", "雨", "阴", "云", "雾", "晴" };
		int[][] ss = { { R.drawable.e6, R.drawable.n9, R.drawable.d17 }, { R.drawable.e6, R.drawable.n9, R.drawable.d09 },
				{ R.drawable.e2, R.drawable.n8, R.drawable.d10 }, { R.drawable.e2, R.drawable.n2, R.drawable.d10 },
				{ R.drawable.e2, R.drawable.n3, R.drawable.d14 }, { R.drawable.e4, R.drawable.n1, R.drawable.d01 } };

		for (int i = 0; i < str.length; i++) {
			if (weather.indexOf(str[i]) >= 0) {
				return ss[i][2];
			}
		}
		return R.drawable.d01;
	}

	// 天气图片
	public Bitmap judge(String weather, boolean hsbitmap) {
		String str[] = { "雪", "雨", "阴", "云", "雾", "晴" };
		int[][] ss = { { R.drawable.e6, R.drawable.n10, R.drawable.d17 }, { R.drawable.e6, R.drawable.n9, R.drawable.d09 },
				{ R.drawable.e2, R.drawable.n8, R.drawable.d10 }, { R.drawable.e2, R.drawable.n2, R.drawable.d10 },
				{ R.drawable.e2, R.drawable.n3, R.drawable.d14 }, { R.drawable.e4, R.drawable.d01, R.drawable.d01 } };
		Bitmap bitmap = null;
		for (int i = 0; i < str.length; i++) {

			if (weather.indexOf(str[i]) >= 0) {

				if (hsbitmap) {

					mshbitmp = BitmapFactory.decodeResource(getResources(), ss[i][1]);

					if (i == 3 || i == 5) {
						big = 1;

					}
				} else {
					bitmap = BitmapFactory.decodeResource(getResources(), ss[i][2]);
				}
				break;
			}
		}
		return bitmap;
	}

	// 天气背景图片
	public int judgeBk(String weather) {
		String strr[] = { "雪", "雨", "阴", "云", "雾", "晴" };
		int[][] ss = { { R.drawable.e3, R.drawable.n9, R.drawable.d17 }, { R.drawable.e6, R.drawable.n9, R.drawable.d09 },
				{ R.drawable.e2, R.drawable.n8, R.drawable.d10 }, { R.drawable.e2, R.drawable.n2, R.drawable.d10 },
				{ R.drawable.e7, R.drawable.n3, R.drawable.d14 }, { R.drawable.e4, R.drawable.n1, R.drawable.d01 } };
		if (weather != null) {
			for (int i = 0; i < strr.length; i++) {
				if (weather.indexOf(strr[i]) >= 0) {
					return ss[i][0];
				}
			}
		}

		return -1;
	}

	/**
	 * Always reports a single page, so only position 0 is built; when the forecast is still empty,
	 * that page is added without data.
	 */
	class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(WeatherAcitvity.this).inflate(R.layout.show_weather, null);
			instantiate = arg1;
			try {
				if (list.size() > arg1 && list.get(arg1) != null)
					weatherShow(layout, list.get(arg1), arg1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			((ViewPager) arg0).addView(layout);
			return layout;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Recycles the bitmaps recorded for the removed position, since a rebuilt page decodes its
		 * own.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
			if (bitMaps.get(arg1) != null) {
				for (Bitmap bm : bitMaps.get(arg1)) {
					if (!bm.isRecycled()) {
						bm.recycle();
					}
				}
			}
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	/**
	 * Opens the city database in the cache directory, copying it from assets on first use. If
	 * copying or opening throws, it falls back to a DatabaseHelper database of the same name.
	 */
	private SQLiteDatabase getCityDatabase() {
		StringBuffer filePath = new StringBuffer();
		filePath.append(Config.getCachePath()).append("/db_citys.db");
		SQLiteDatabase database = null;
		try {
			File file = new File(filePath.toString());
			if (!file.exists()) {
				Utils.copyFileFromAssets("db_citys.db", filePath.toString(), WeatherAcitvity.this);
			}
			database = SQLiteDatabase.openOrCreateDatabase(file, null);
		} catch (Exception e) {
			DatabaseHelper dbhelp = new DatabaseHelper(WeatherAcitvity.this, "db_citys.db");
			database = dbhelp.getWritableDatabase();
		}

		return database;
	}

	private void showProgressDialog() {
		try {
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(WeatherAcitvity.this, "加载中...", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Resolves the selected city's id from the bundled database. An empty id means the city is
	 * unknown and only a toast is shown; otherwise it repeats the forecast and air requests and
	 * resets the list so the page shows no data until the reply.
	 */
	private void getWeatherData() {

		cityId = getCityId(getCityDatabase(), cityName);
		if (("").equals(cityId))
			Toast.makeText(this, "抱歉，暂无法提供" + cityName + "的天气信息查询", Toast.LENGTH_SHORT).show();
		else {
			String url = "http://v.juhe.cn/weather/index?cityname=" + cityName;

			ParamsData params = new ParamsData();
			InfoSource.postInfo(9, "", url, params, WeatherAcitvity.this);
			list = new ArrayList<ArrayList<Weather>>();
			Config.weatherTime = System.currentTimeMillis();

			getAirData();
			showProgressDialog();
		}
	}

	/**
	 * Resets the air panel to placeholders, then requests air data using the city's romanized name
	 * from the location table, falling back to SelectCityAcitvity.getPinYin when that name is
	 * missing or empty.
	 */
	private void getAirData() {
		try {
			aqi_index.setText("AQI：-");
			pm25_index.setText("PM2.5：-");
			pm10_index.setText("PM10：-");
			aqi_quality.setText("-");
			active_advice.setText("暂无数据");
			air_image.setBackgroundResource(R.drawable.biz_plugin_weather_0_50);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DBSelectControl control = DBSelectControl.getDBSelectControl(this);

		String pinyinCity = control.localtionCity(cityName).get("CityEName");
		if (pinyinCity == null || "".equals(pinyinCity)) {
			pinyinCity = SelectCityAcitvity.getPinYin(cityName);
		}

		String url1 = "http://web.juhe.cn:8080/environment/air/cityair?city=" + pinyinCity;
		ParamsData params = new ParamsData();
		InfoSource.postInfo(13, "", url1, params, this);
		showProgressDialog();
	}

	// 获取城市代码
	private String getCityId(SQLiteDatabase database, String cityname) {
		String cityid = "";
		try {
			String sqlString = "select city_num from citys where name=?";
			Cursor cursor = database.rawQuery(sqlString, new String[] { cityname });
			if (cursor.moveToNext()) {
				cityid = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			database.close();
		}

		return cityid;
	}

	/**
	 * Called by the city picker: it updates the title at once, but Config's current city changes
	 * only when the forecast reply arrives.
	 */
	SelectCityAcitvity.SelectCityListener cityListener = new SelectCityAcitvity.SelectCityListener() {

		@Override
		public void theCity(String city, int selectEdit) {

			cityName = city;
			textView.setText(city);
			getWeatherData();

		}
	};
	/**
	 * Whether the index panel is currently slid down; both touch handlers read and flip it.
	 */
	boolean isShowIndexView = false;
	View insertView;
}
