/*
 * Lets the user set up a remaining-ticket reminder for a station-to-station trip and stores it as
 * a TrainInfo row. The user picks start and end stations through SelectCityAcitvity, which reports
 * back via cityListener, and a date through DateDialog, which reports back via dayListener. Both
 * listeners write into the on-screen text views, and the confirm handler later reads those views
 * back. Confirm builds a record with a random train number, times and ticket count, inserts it
 * unless five already exist, and refreshes TicketNotificationActivity. Pinyin labels under each
 * station name are recomputed whenever a station changes.
 */
package com.zennorel.travel.TrainTicket;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.DateDialog;
import com.zennorel.android.view.SelectCityAcitvity;
import com.zennorel.comment.Config;
import com.zennorel.data.Day;
import com.zennorel.data.TrainInfo;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class AddTrainMonitorActivity extends TravelBaseActivity{

	/**
	 * Shared database manager, used by the confirm handler (count and insert) and the cancel
	 * handler (delete).
	 */
	private DataBaseManager dmb;
	/**
	 * Comes from the "trainNumber" intent extra and is used only by the cancel handler to delete
	 * matching records.
	 */
	String trainNumber;
	static final int STATION_TO_STATION_TYPE = 1;
	static final int CHE_CI_TYPE = 2;
	
	static final int STATION_TYPE = 3;
	static final int START_STATION_CITY = 4;
	static final int END_STATION_CITY = 5;
	
	/**
	 * Chooses the branch in dayListener; nothing in this class reassigns it, so it stays
	 * STATION_TO_STATION_TYPE.
	 */
	int type =STATION_TO_STATION_TYPE;
	
	private TextView startStationTextView;
	private TextView endStationTextView;
	private TextView dateTextView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_train_monitor_layout);
		dmb = DataBaseManager.getDbManager(this);
		trainNumber = getIntent().getStringExtra("trainNumber");
		// The toasts and DateDialog in the click handlers use this field, so it must be set before
		// any handler can fire.
		context = this;
		((TextView)findViewById(R.id.nav_title)).setText("余票提醒");
		
		startStationTextView = (TextView)findViewById(R.id.startStationTextView);
		endStationTextView = (TextView)findViewById(R.id.endStationTextView);
		dateTextView = (TextView)findViewById(R.id.dateTextView);
		startStationTextView.setText("广州");
		endStationTextView.setText("郑州");
		
		
		// Keeps the pinyin labels in step with the default station names set just above.
		setPinYin("广州","郑州");
		findViewById(R.id.btn_choose_train).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Toast.makeText(context, "暂不支持选择车次",
						Toast.LENGTH_SHORT).show();
			}
		});
		findViewById(R.id.btn_choose_seat).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Toast.makeText(context, "暂不支持选择座位",
						Toast.LENGTH_SHORT).show();
			}
		});
		findViewById(R.id.set_monitor_startcity).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(AddTrainMonitorActivity.this,SelectCityAcitvity.class);
				// The current start goes as "city" and the other end as "compare"; the "select"
				// code comes back as selectEdit in cityListener.
				intent.putExtra("city", startStationTextView.getText().toString());
				intent.putExtra("compare", endStationTextView.getText().toString());
				intent.putExtra("select", START_STATION_CITY);
				// The listener is set statically on the picker before it starts, since the result
				// returns through this callback rather than an activity result.
				SelectCityAcitvity.setCityListener(cityListener);
				startActivity(intent);
			}
		});
		
		findViewById(R.id.set_monitor_endcity).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent intent1 = new Intent(AddTrainMonitorActivity.this,
						SelectCityAcitvity.class);
				intent1.putExtra("compare", startStationTextView.getText().toString());
				intent1.putExtra("city", endStationTextView.getText().toString());
				intent1.putExtra("select", END_STATION_CITY);
				SelectCityAcitvity.setCityListener(cityListener);
				startActivity(intent1);
			}
		});
		
		dateTextView.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				 // A new dialog is made on each tap and kept in the field so dayListener can
				 // dismiss it.
				 dateDialog = new DateDialog(context,dayListener);
				 dateDialog.show();
			}
		});
		
		findViewById(R.id.monitor_train_btn).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Caps stored reminders: with five or more rows it only shows a toast and leaves
				// the screen open.
				if (dmb.getAllTrainInfos().size() >= 5) {
					Toast.makeText(AddTrainMonitorActivity.this, "最多设置5个站站提醒",
							Toast.LENGTH_LONG).show();
				} else {
					try {
						Random r = new Random();
						TrainInfo train1 = new TrainInfo();
						// Four random digits make a number from 0 to 9999; digits 3,0,7,1 give
						// "3071", while 0,0,4,2 give "42" because leading zeros vanish in the
						// integer.
						train1.trainNumber = new Integer(
								r.nextInt(10)*1000 + r.nextInt(10)*100 +  r.nextInt(10)*10 + r.nextInt(10)*1)
								.toString();
						train1.startDay = dateTextView.getText().toString();
						train1.startStationName = startStationTextView.getText().toString();
						int start = new Integer(r.nextInt(12));
						// start is 0 to 11 and end is start plus 0 to 23-start, so end stays in
						// start..23; e.g. start 9 and nextInt(15)=6 give "9:00", "15:00" and
						// runTime "6".
						int end = start + r.nextInt(24 - start);
						train1.startTime = start + ":00";
						train1.endStationName = endStationTextView.getText().toString();
						train1.endTime =  end + ":00";
						train1.trainTypeName = "高铁";
						train1.seat = "二等座";
						train1.runTime = end - start +"";
						// Remaining tickets are a random value from 0 to 29.
						train1.remainTickes = new Integer(r.nextInt(30)).toString();
						dmb.insertTrainInfo(train1);
						// Relies on the static context of TicketNotificationActivity; any failure
						// in insert or refresh is only logged, and finish() still runs.
						TicketNotificationActivity.context.refreshData();
					} catch (Exception e) {
						Log.e("Jordan", e.toString());
					}
					finish();
				}
			}
		});
		
		findViewById(R.id.monitor_train_cancel_btn).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Config.select is global state; records are deleted only when it is not -1, and
				// it is reset to -1 either way.
				if (Config.select != -1) {
					try {
						dmb.deleteTrainInfos(trainNumber);
						TicketNotificationActivity.context.refreshData();
					} catch (Exception e) {
						
					}
				}
				Config.select = -1;
				finish();
			}
		});
		
		findViewById(R.id.nav_back_view).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();	
				
			}
		});
		
		findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				backToHome();
				
			}
		});
	}

	private AddTrainMonitorActivity context;
	DateDialog  dateDialog;
	/**
	 * One Calendar reused by every date pick; only year, month and day are set, so its time of day
	 * stays at the moment the activity was created.
	 */
	private Calendar cal = Calendar.getInstance();
	SelectCityAcitvity.SelectCityListener cityListener = new SelectCityAcitvity.SelectCityListener() {

		// selectEdit is the "select" code sent with the picker intent; values other than the two
		// station codes are ignored.
		public void theCity(String city, int selectEdit) {
			switch (selectEdit) {
			case START_STATION_CITY:
				startStationTextView.setText(city);
				setPinYin(city, endStationTextView.getText().toString());
				break;
			case END_STATION_CITY:
				endStationTextView.setText(city);
				setPinYin(startStationTextView.getText().toString(), city);
				break;
			default:
				break;
			}

		}
	};
	
	
		DateDialog.SelectDayListener dayListener = new DateDialog.SelectDayListener() {

			public void theDay(Day day) {

				DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
				cal.set(Calendar.YEAR, day.year);
				// Calendar.MONTH counts from 0, so day.month is used as a zero-based month.
				cal.set(Calendar.MONTH, day.month);
				cal.set(Calendar.DATE, day.dayOfMonth);
				
				String dateString = formatter.format(cal.getTime());
				if (type == STATION_TO_STATION_TYPE) {
					// This local lookup finds the same view as the dateTextView field, so both
					// branches update the same text.
					TextView dateTextView = (TextView)findViewById(R.id.dateTextView);
					dateTextView.setText(dateString);
				} else if (type == CHE_CI_TYPE){
					dateTextView.setText(dateString);
				}
				dateDialog.dismiss();
			}
		};

	/**
	 * Each character in the range U+4E00 to U+9FA5 is replaced by its first pinyin reading in
	 * lower case, without tone and with ü written as v; other characters are copied; e.g. "A1"
	 * stays "A1". On a format error it returns what was built so far.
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
					// For characters with several readings only the first is used.
					readings = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
					pinyin += readings[0];
				} else
					pinyin += java.lang.Character.toString(chars[i]);
			}
			return pinyin.toString();
		} catch (BadHanyuPinyinOutputFormatCombination e1) {
			e1.printStackTrace();
		}
		return pinyin.toString();
	}
	
	/**
	 * Writes the pinyin of the start station to pinyin1 and of the end station to pinyin2.
	 */
	public void setPinYin(String from,String to) {
		TextView textView = (TextView) findViewById(R.id.pinyin1);
		textView.setText(getPinYin(from));
		TextView textView1 = (TextView) findViewById(R.id.pinyin2);
		textView1.setText(getPinYin(to));
	}
}
