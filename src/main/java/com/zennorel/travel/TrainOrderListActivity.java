/*
 * Lists train orders in a ListView. onCreate fills orders with ten new Order objects, and
 * addListViewItems adds one row map per order to mListItems. setListViewAdapter binds those maps
 * through BitmapAdapter to the order_item views under the keys tid, journey, price, order_time and
 * seat. Tapping any row opens OrderDetailActivity. The tellNull view shows only when there are no
 * rows.
 */
package com.zennorel.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.ScrollLayout;
import com.zennorel.data.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class TrainOrderListActivity extends TravelBaseActivity {

	ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>();
	BitmapAdapter mListItemAdapter;
	ScrollLayout mBillsLayout;
	Vector<String> mBillsTitle = new Vector<String>();
	int mCurIndex = 0;
	private CustomProgressDialog mProgressDlg = null;
	int mCurBillIndex = 0;
	boolean getLocalData = true;
	int mFlag;
	String title = null;
	// 订单列表
	Vector<Order> orders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orderlist_layout);

		orders = new Vector<Order>();
		for (int i = 0; i < 10; i++) {
			orders.add(new Order());

		}

		addListViewItems(orders);
		setListViewAdapter();
		// tellNull is shown only when the list is empty and getLocalData is true; with the ten
		// orders above it stays hidden.
		if (mListItems.size() <= 0 && getLocalData) {
			findViewById(R.id.tellNull).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.tellNull).setVisibility(View.INVISIBLE);
		}
	}

	public void setListViewAdapter() {
		// When there are no orders, no adapter is set, so the ListView keeps any adapter it
		// already has.
		if (orders == null || orders.size() == 0) {
			return;
		}
		mListItemAdapter = new BitmapAdapter(null, this, mListItems,
				R.layout.order_item, new String[] { "tid", "journey", "price",
						"order_time", "seat" }, new int[] { R.id.tid,
						R.id.journey, R.id.price, R.id.order_time, R.id.seat });

		ListView listView = (ListView) findViewById(R.id.orderListview);
		mListItemAdapter.isBambooPlumbetween = true;
		listView.setAdapter(mListItemAdapter);
		listView.setOnItemClickListener(listViewlistener);
	}

	private AdapterView.OnItemClickListener listViewlistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Every row opens the same OrderDetailActivity with no extras, whatever position was
			// tapped.
			Intent intent = new Intent(TrainOrderListActivity.this,
					OrderDetailActivity.class);
			TrainOrderListActivity.this.startActivity(intent);
		}
	};

	public void addListViewItems(Vector<Order> orders) {
		// The method does nothing when either list is null; otherwise it appends to mListItems, so
		// calling it twice gives two rows per order.
		if (orders == null || mListItems == null) {
			return;
		}
		HashMap<String, Object> map;
		Order order;
		for (int i = 0; i < orders.size(); i++) {
			map = new HashMap<String, Object>();
			order = orders.get(i);
			mListItems.add(map);
		}
	}

	public void showProgressDialog() {
		try {
			// The nodata view is hidden while loading, so it does not show behind the dialog.
			findViewById(R.id.nodata).setVisibility(View.INVISIBLE);
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog
						.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
				mProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the dialog sets mFlag to -1.
						mFlag = -1;
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
