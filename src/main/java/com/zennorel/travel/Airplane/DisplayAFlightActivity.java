/*
 * Shows one flight's status and lets the user follow or unfollow it in the local database. The
 * flight comes from a serialized intent extra, from a database lookup by name and departure time,
 * or, when the "isReq" extra is "req", from an asynchronous search whose result arrives in
 * onItemInfoReceived. Every path that has data goes through settingData, which stores the flight,
 * checks the database to set isConcerned and the button text, and fills the views. The concern
 * button inserts or deletes the flight and flips isConcerned only when the database call succeeds.
 */
package com.zennorel.travel.Airplane;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.data.Flight;
import com.zennorel.data.InfoSource;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctriphotelentity.FlightQuantity;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.HashMap;

/**
 * Passed as the receiver to CtripUtilities.add_ZH_FlightTask, so the search result comes back
 * through onItemInfoReceived.
 */
public class DisplayAFlightActivity extends TravelBaseActivity implements
		InfoSource.ItemInfoReceiver {
	Button concernButton = null;
	DataBaseManager dbm= null;
	Flight flight = null;
	/**
	 * Mirrors whether the shown flight is stored in the database; settingData sets it and the
	 * click handler flips it after a successful write.
	 */
	boolean isConcerned = false;
	/**
	 * Non-null only while the loading dialog is shown; every place that dismisses it also clears
	 * it, so showProgressDialog can create a new one later.
	 */
	private CustomProgressDialog mProgressDlg = null;
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mProgressDlg != null){
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// A dialog left over from a pending request is dismissed when the activity returns, so the
		// screen stays usable even if no result arrives.
		if(mProgressDlg != null){
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_layout);
		

		concernButton = (Button) this.findViewById(R.id.concernedButton);
		this.findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backToHome();
				
			}
		});
		((TextView) findViewById(R.id.nav_title)).setText("航班动态");
		// get info from intent
		Intent intent = this.getIntent();
		flight = (Flight) intent
				.getSerializableExtra("flight");
		String isReq = intent.getStringExtra("isReq");

		dbm= DataBaseManager.getDbManager(this);

		// Without a serialized Flight, the "name" and "depTime" extras serve as the key for the
		// stored flight.
		if (flight == null) {
			String depTime = intent.getStringExtra("depTime");
			String name = intent.getStringExtra("name");
			flight =dbm.getFlight(name, depTime);
		}

		if ("req".equals(isReq)) {
			// strip the time part from a full date-time before requesting
			int offset = flight.getDepTime().length()>10?6:0;
			String content = "name="+flight.getName()+"&date="+flight.getDepTime().trim().substring(0, flight.getDepTime().length()-offset);
			
			// The view is not filled here; it is filled when onItemInfoReceived gets result code
			// "200".
			CtripUtilities.add_ZH_FlightTask(FlightQuantity.ZH_FlightSearch, this,
					content);
			this.showProgressDialog();
		} else {
			this.settingData(flight);			
		}

		concernButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blocking clicks during the database write keeps a quick second tap from toggling
				// twice.
				concernButton.setClickable(false);
				if (isConcerned) {
					// When the database reports failure, the button is enabled again and nothing
					// else changes.
					if (!dbm.deleteFlight(flight.getName(), flight.getDepTime())) {					
						concernButton.setClickable(true);
						return;
					}
					concernButton.setText("关注此航班");
				} else {
					if (!dbm.insertFlight(flight)) {			
						concernButton.setClickable(true);
						return;
					}
					concernButton.setText("取消关注");
				}

				// Flipped only after the write succeeded, so the flag keeps matching the database.
				isConcerned = isConcerned ? false : true;
				concernButton.setClickable(true);
			}
		});

	}

	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items,
			int flag) {

		// The dialog is closed first, whatever the result code.
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
		String resultcode = (String) items.get("resultcode");
		
		// "202" means no matching flight: the content and button are hidden and the empty view is
		// shown.
		if ("202".equals(resultcode)) {
			Toast.makeText(this, "无数据，请检查你输入的航班或日期是否有误", Toast.LENGTH_SHORT).show();
			concernButton.setVisibility(View.GONE);		
			findViewById(R.id.contentLayout).setVisibility(View.GONE);
			findViewById(R.id.tellNull).setVisibility(View.VISIBLE);
		}
		else if (!"200".equals(resultcode)) {
			Toast.makeText(this, "获取数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
			if (mProgressDlg != null) {
				mProgressDlg.dismiss();
				mProgressDlg = null;
			}
			concernButton.setVisibility(View.GONE);		
			findViewById(R.id.contentLayout).setVisibility(View.GONE);
			findViewById(R.id.tellNull).setVisibility(View.VISIBLE);
		} else {
			// This local shadows the field; settingData copies it into this.flight.
			Flight flight = (Flight) items.get("flight");
			if (flight != null) {
				this.settingData(flight);
			}
		}
	}

	@Override
	public void onNotifyText(String notify) {

	}

	public void showProgressDialog() {
		try {
			// Only one dialog exists at a time; a call while one is shown does nothing.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				// Back may close the dialog; the cancel listener does nothing more.
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();

				mProgressDlg
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {

							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void settingData(Flight flight) {

		if (flight != null) {
			this.flight = flight;
			// The database lookup decides whether the flight is already followed.
			Flight flight_temp = dbm.getFlight(
					flight.getName(), flight.getDepTime());

			// setting button status
			if (flight_temp != null) {
				concernButton.setText("取消关注");
				isConcerned = true;
			} else {
				// Only the flag is cleared here; the button text is left as it is.
				isConcerned = false;
			}

			TextView title = (TextView) findViewById(R.id.name);
			title.setText(flight.getName());

			title = (TextView) findViewById(R.id.dayOfDepTime);
			// Dropping the last 5 characters (the "HH:mm" part) keeps the date; for "yyyy-MM-dd
			// HH:mm" that is the first 11 characters, including the space.
			if (flight.getDepTime().length() >= 5) {
				title.setText(flight.getDepTime().substring(0,
						flight.getDepTime().length() - 5));
			}

			title = (TextView) findViewById(R.id.complany);
			title.setText(flight.getComplany());

			title = (TextView) findViewById(R.id.start);
			title.setText(flight.getStart());

			title = (TextView) findViewById(R.id.end);
			title.setText(flight.getEnd());

			title = (TextView) findViewById(R.id.status);

			String status = flight.getStatus().trim();
			
			ImageView imageView = (ImageView) findViewById(R.id.process);
			
			// A flight that has arrived or been cancelled and is not followed cannot be followed,
			// so the button is hidden.
			if(!isConcerned && (status.equals("到达")||status.equals("取消"))){
				concernButton.setVisibility(View.GONE);
			}
			
			if(status.equals("到达")){
				title.setBackgroundResource(R.drawable.status_d_bule);
				imageView.setImageResource(R.drawable.flight_arrival);
			}else if(status.equals("延误")||status.equals("取消")){
				title.setBackgroundResource(R.drawable.status_d_red);
				imageView.setImageResource(R.drawable.flight_plan);
			}else if(status.equals("起飞")||status.equals("即将到达")){
				imageView.setImageResource(R.drawable.flight_flying);
			}

			// Statuses over 3 characters, such as "即将到达", get a narrower width and smaller text to
			// fit the badge.
			if (status.length() > 3) {			
				title.setWidth(40);
				title.setTextSize(10);
			}
			title.setText(status);

			title = (TextView) findViewById(R.id.spend);
			if (flight.getFlyTime() != null && !"".equals(flight.getFlyTime())) {

				// The flight time is in minutes: 135 gives 2 hours and 15 minutes.
				int spend = Integer.parseInt(flight.getFlyTime());
				int hour = spend / 60;
				int minues = spend % 60;
				title.setText(hour + "小时" + minues + "分钟");
			} else {
				title.setText("未知时长");
			}

			// The last 5 characters are the "HH:mm" time; shorter values leave the view's layout
			// text in place.
			if (flight.getDepTime().length() > 5) {
				title = (TextView) findViewById(R.id.timeOfDepTime);
				title.setText(flight.getDepTime().substring(
						flight.getDepTime().length() - 5,
						flight.getDepTime().length()));
			}

			if (flight.getArrTime().length() > 5) {
				title = (TextView) findViewById(R.id.timeOfArrTime);
				title.setText(flight.getArrTime().substring(
						flight.getArrTime().length() - 5,
						flight.getArrTime().length()));
			}
			if (flight.getAactual().length() > 5) {
				title = (TextView) findViewById(R.id.timeOfAactual);
				title.setText(flight.getAactual().substring(
						flight.getAactual().length() - 5,
						flight.getAactual().length()));
			}

			if (flight.getDactual().length() > 5) {
				title = (TextView) findViewById(R.id.timeOfDactual);
				title.setText(flight.getDactual().substring(
						flight.getDactual().length() - 5,
						flight.getDactual().length()));
			}
		}
	}
}
