/*
 * Shows a flight list between two places. onCreate builds a query string from the intent's start,
 * end and optional date, queues a flight search through CtripUtilities with this activity as the
 * receiver, and opens a progress dialog. The result comes back through onItemInfoReceived, which
 * dismisses the dialog, checks the result code and passes the flights to settingTheListView. That
 * method builds the rows, binds the adapter and makes a tap open DisplayAFlightActivity with the
 * Flight at that position. mProgressDlg is shared by showProgressDialog, onItemInfoReceived and
 * onRestart, and is set to null after each dismissal so a later call can create a new one.
 */
package com.zennorel.travel.Airplane;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.MichaelAdapter;
import com.zennorel.data.Flight;
import com.zennorel.data.InfoSource;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctriphotelentity.FlightQuantity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AirplaneListActivity extends TravelBaseActivity implements InfoSource.ItemInfoReceiver {
	/**
	 * Holds one map per flight, keyed by the names given to the adapter. Rows are only appended
	 * here and never cleared.
	 */
	ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>();
	List<Flight> flights = null;
	private CustomProgressDialog mProgressDlg = null;
	TextView textViewOfTellNull = null;
	MichaelAdapter michaelAdapter = null;

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen, for example from the detail page, redraws the rows and
		// closes any dialog that is still open.
		if (michaelAdapter != null) {
			michaelAdapter.notifyDataSetChanged();
		}
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airplanelist_layout);
		TextView title = (TextView) findViewById(R.id.nav_title);

		textViewOfTellNull = (TextView) findViewById(R.id.tellNull);
		// 获取intent相关的数据
		Intent intent = getIntent();
		String start = intent.getStringExtra("start");
		String end = intent.getStringExtra("end");
		String date = intent.getStringExtra("date");
		String content;
		// With a date, the date is added to the query and the title shows the date without its
		// first five characters.
		if (date != null && !"".equals(date)) {
			content = "start=" + start + "&end=" + end + "&date=" + date;
			title.setText(date.subSequence(5, date.length()) + "  航班列表");
		} else {
			// Without a date, the query leaves out the date parameter and the title shows today's
			// list.
			content = "start=" + start + "&end=" + end ;
			title.setText("今天的   航班列表");
		}

		// Passing this as the receiver is why the result arrives in onItemInfoReceived.
		CtripUtilities.add_ZH_FlightTask(FlightQuantity.ZH_AirplaneSearch, this, content);
		showProgressDialog();

		findViewById(R.id.nav_back_view).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});
	}

	@Override
	public void onNotifyText(String notify) {

	}

	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items, int flag) {

		// 去掉dialog
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}

		// A result code of "202" means no data. Any other value that is not "200", including a
		// missing one, gets the failure message. In both cases the empty-state text is shown.
		String resultcode = (String) items.get("resultcode");
		if ("202".equals(resultcode)) {
			textViewOfTellNull.setVisibility(View.VISIBLE);
			Toast.makeText(this, "无数据，请检查你输入的航班或日期是否有误", Toast.LENGTH_SHORT).show();
		} else if (!"200".equals(resultcode)) {
			textViewOfTellNull.setVisibility(View.VISIBLE);
			Toast.makeText(this, "获取数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
		} else {
			flights = (List<Flight>) items.get("flights");
			settingTheListView(flights);
		}

	}

	private boolean settingTheListView(List<Flight> flightses) {
		// If the list is null or empty, nothing is added and the method returns false. The caller
		// does not use the return value.
		if (flights != null && flights.size() > 0) {
			for (Flight fz : flightses) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("name", fz.getName());
				map.put("start", fz.getStart());
				String end = fz.getEnd();
				// Only the first two characters of the destination are kept for display.
				if (end.length() > 2) {
					end = end.substring(0, 2);
				}
				map.put("end", end);

				// Keeps the last five characters of each time string, so a value ending in "08:30"
				// shows "08:30". Each string must have at least five characters.
				String timeOfDepTime = fz.getDepTime().substring(fz.getDepTime().length() - 5, fz.getDepTime().length());
				String timeOfArrTime = fz.getArrTime().substring(fz.getArrTime().length() - 5, fz.getArrTime().length());
				map.put("status", fz.getStatus());
				map.put("timeOfDepTime", timeOfDepTime);
				map.put("timeOfArrTime", timeOfArrTime);
				map.put("depTime", fz.getDepTime());
				mListItems.add(map);
			}
			
			ListView listView = (ListView) findViewById(R.id.listViewOfairplane);
			// Keys and view ids are paired by position, so both arrays must stay in the same
			// order.
			michaelAdapter = new MichaelAdapter(null,this, mListItems, R.layout.airplan_item, new String[] { "name", "start", "end", "status",
					"timeOfDepTime", "timeOfArrTime", "depTime" }, new int[] { R.id.nameOfAirplane, R.id.start, R.id.end, R.id.statusOfAirplaneItem,
					R.id.timeOfDepTime, R.id.timeOfArrTime, R.id.depTime });
			michaelAdapter.isBambooPlumbetween = true;
			listView.setAdapter(michaelAdapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (flights != null && flights.size() >= 1) {
						// The row position is used directly as an index into flights. This works
						// because rows were added in the same order as the flights.
						Flight flight = flights.get(position);
						Intent intent = new Intent(AirplaneListActivity.this, DisplayAFlightActivity.class);
						intent.putExtra("flight", flight);
						startActivity(intent);
					}

				}
			});

			return true;
		}
		return false;
	}

	public void showProgressDialog() {

		try {
			// A new dialog is made only when none is open, so repeated calls don't stack dialogs.
			// Any exception is printed and then swallowed.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
				mProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {

					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
