/*
 * Shows the details of one flight order handed over through the static order field, which must be
 * set before the activity starts. onCreate checks that the order exists and that its description
 * map has startCity, and otherwise shows an error toast and finishes. It then looks up every view
 * and calls init, which fills them from the map. Passenger rows are built from the '%'-separated
 * contacts string through getPssenger. showConfirmDialog is a separate helper that runs an Execute
 * callback once the user confirms.
 */
package com.zennorel.travel.Other;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.data.Order;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public class MyOrderActivity extends TravelBaseActivity implements View.OnClickListener {

	/**
	 * Static hand-off from the caller; when it is null, onCreate shows a toast and finishes
	 * without binding any view.
	 */
	public static Order order;

	private TextView orderID;
	private TextView orderTime;
	private TextView type;
	private TextView privType;
	private TextView flightNumber;
	private TextView airline;
	private TextView dayTime;
	private TextView weekTime;
	private TextView startTime;
	private TextView startAirprot;
	private TextView endTime;
	private TextView endAirprot;
	private TextView price;
	private TextView fee;
	private TextView linkman;
	private TextView phone;
	private LinearLayout passengers;
	private Button navRight;

	/**
	 * Set in onCreate from order.getDescription(); init reads every displayed value from it.
	 */
	private HashMap<String, String> orderMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_ariplane_layout);
		if (order == null) {
			Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
			finish();
		} else {
			orderMap = order.getDescription();
			// startCity is the only key checked up front, and a missing value is treated the same
			// as a missing order.
			if (orderMap.get("startCity") == null) {
				Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
				finish();
			} else {
				((TextView) findViewById(R.id.nav_title)).setText("机票详情");
				findViewById(R.id.nav_home_view).setVisibility(View.GONE);
				navRight = (Button) findViewById(R.id.nav_right_btn);
				navRight.setText("取消");
				navRight.setVisibility(View.VISIBLE);
				navRight.setOnClickListener(this);

				orderID = (TextView) findViewById(R.id.orderID);
				orderTime = (TextView) findViewById(R.id.orderTime);
				type = (TextView) findViewById(R.id.type);
				privType = (TextView) findViewById(R.id.privType);
				flightNumber = (TextView) findViewById(R.id.flightNumber);
				airline = (TextView) findViewById(R.id.airline);

				dayTime = (TextView) findViewById(R.id.dayTime);
				weekTime = (TextView) findViewById(R.id.weekTime);

				startTime = (TextView) findViewById(R.id.startTime);
				startAirprot = (TextView) findViewById(R.id.startAirprot);

				endTime = (TextView) findViewById(R.id.endTime);
				endAirprot = (TextView) findViewById(R.id.endAirprot);

				price = (TextView) findViewById(R.id.price);
				fee = (TextView) findViewById(R.id.fee);

				linkman = (TextView) findViewById(R.id.linkman);
				phone = (TextView) findViewById(R.id.phone);

				passengers = (LinearLayout) findViewById(R.id.passengers);

				// Must run after all the lookups above, because init writes into every one of
				// these fields.
				init();
			}
		}
	}

	private void init() {
		try {
            String id = orderMap.get("orderId");
			// For a paid order only the first six characters of the id are shown, e.g.
			// "AB12345678" becomes "AB1234", and the right button is relabelled.
			if(order.pay) {
                id = id.substring(0,6);
				navRight.setText("支付");
			}
                orderID.setText(id);
			String orderTimeString = orderMap.get("orderTime");
			// Keeps only the text before the first space.
			orderTime.setText(orderTimeString.split(" ")[0]);
			type.setText(order.pay ? "已支付" : "未支付");
			privType.setText(order.pay ?"信用卡":"未支付");
			flightNumber.setText(orderMap.get("flight"));
			airline.setText(orderMap.get("airlineDibitCode"));

			// departTime is split at 'T' into date and time; the date half is parsed with
			// yyyy-MM-dd and re-formatted with pattern E to give the weekday name in the default
			// locale, and text that does not fit the pattern raises the ParseException caught
			// below.
			String depTimeString = orderMap.get("departTime");
			Log.d("shuzhi", depTimeString);
			dayTime.setText(depTimeString.split("T")[0]);
			SimpleDateFormat date = new SimpleDateFormat(
					"yyyy-MM-dd");
			SimpleDateFormat date1 = new SimpleDateFormat("E");
			weekTime
					.setText(date1.format(date.parse(depTimeString
							.split("T")[0])));


			// Index 1 is the text after the first 'T', so the value must contain a 'T'.
			startTime.setText(orderMap.get("departTime").split("T")[1]);
			startAirprot.setText(orderMap.get("startAirprot"));

			endTime.setText(orderMap.get("arriveTime").split("T")[1]);
			endAirprot.setText(orderMap.get("endAirprot"));

			price.setText("¥ " + orderMap.get("price"));
			fee.setText("¥ " + orderMap.get("fee"));

			// linkman is stored as name-phone, e.g. "A-123" shows name "A" and phone "123".
			String[] linkmanString = orderMap.get("linkman").split("-");
			linkman.setText(linkmanString[0]);
			phone.setText(linkmanString[1]);

			// Passengers are separated by '%', each as name-id; views are cleared first so a
			// repeated init does not duplicate rows, and empty pieces such as those from "%%" are
			// skipped, so "A-1%%B-2" yields two rows.
			String[] contacts = orderMap.get("contacts").split("%");
			passengers.removeAllViews();
			for (int i = 0; i < contacts.length; i++) {
				if (!"".equals(contacts[i])) {
					passengers.addView(getPssenger(contacts[i]));
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflates one flight_passenger row, putting the text before the first hyphen in nameText and
	 * the next piece in cardID; the entry must contain a hyphen.
	 */
	public View getPssenger(String contactsEntity) {
		String[] detail = contactsEntity.split("-");
		LinearLayout result = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.flight_passenger, null);
		TextView nameText = ((TextView) result.findViewById(R.id.nameText));
		TextView cardID = ((TextView) result.findViewById(R.id.cardID));
		nameText.setText(detail[0]);
		cardID.setText(detail[1]);
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_right_btn:
			break;
		}
	}

	/**
	 * Callback that showConfirmDialog runs after its OK button dismisses the dialog.
	 */
	private interface Execute {
		void carry_out();

	}

	/**
	 * Builds a dialog whose content is hotel_success_layout showing msg; Cancel only dismisses it,
	 * while OK dismisses it and then calls execute.
	 */
	public void showConfirmDialog(String msg, String buttonName,
			final Execute execute) {
		AlertDialog.Builder hintBuilde = new AlertDialog.Builder(this);
		View delView = getLayoutInflater().inflate(
				R.layout.hotel_success_layout, null);
		TextView textView = (TextView) delView.findViewById(R.id.text);
		textView.setText(msg);
		final AlertDialog hintMsg = hintBuilde.create();
		// The back key cannot close it, so only the two buttons dismiss it.
		hintMsg.setCancelable(false);
		hintMsg.show();
		Button cancel_Btn = (Button) delView.findViewById(R.id.cancel_btn);
		cancel_Btn.setText("取消");
		cancel_Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}
			}
		});
		Button ok_btn = (Button) delView.findViewById(R.id.ok_btn);
		ok_btn.setText(buttonName);
		ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}
				execute.carry_out();
			}
		});
		// The custom view is installed after show(), replacing the dialog's default content.
		hintMsg.setContentView(delView);

	}
}
