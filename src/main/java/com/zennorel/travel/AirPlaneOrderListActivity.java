/*
 * Shows orders as rows in a ListView and opens OrderDetailActivity when a row is tapped.
 * addListViewItems turns each order into a key/value row in mListItems. setListViewAdapter binds
 * that same list to the order_item layout through a BitmapAdapter. onCreate binds the adapter
 * while the list is still empty. showProgressDialog shows a cancelable loading dialog.
 */
package com.zennorel.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.ScrollLayout;
import com.zennorel.data.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class AirPlaneOrderListActivity extends TravelBaseActivity {
	
	ScrollLayout mBillsLayout;
	
	ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>();
	Vector<String> mBillsTitle = new Vector<String>();
	int mCurIndex = 0;
	BitmapAdapter mListItemAdapter;
	private CustomProgressDialog mProgressDlg = null;
	int mFlag;
	int mCurBillIndex = 0;
	boolean getLocalData = true;
	Vector<Order> orders;
	String title = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.orderlist_layout);
		
		setListViewAdapter();
		// tellNull is hidden when rows exist or getLocalData is false, so with its initial true
		// value and an empty list it stays visible.
		if(mListItems.size()>0||!getLocalData){
			findViewById(R.id.tellNull).setVisibility(View.INVISIBLE);
		}else{
			findViewById(R.id.tellNull).setVisibility(View.VISIBLE);
		}
	}

	public void setListViewAdapter() {
		// Without a row list, the ListView gets neither an adapter nor a click listener.
		if(mListItems == null)
			return;
		// Each key in the string array fills the view whose id sits at the same index, so these
		// keys must match the ones addListViewItems puts into every row map.
		mListItemAdapter = new BitmapAdapter(null, this, mListItems, // 数据源
				R.layout.order_item, // ListItem的XML实现
				// 动态数组与ImageItem对应的子项
				new String[] { "tid", "journey",
						"price", "order_time" },
				// 子项对应的控件ID
				new int[] { R.id.tid, R.id.journey,
						R.id.price, R.id.order_time });

		ListView listView = (ListView) findViewById(R.id.orderListview);
		// 添加并且显示
		listView.setAdapter(mListItemAdapter);
		// 添加消息处理
		listView.setOnItemClickListener(listViewlistener);
	}
	
	public void addListViewItems(Vector<Order> orders){
		// Rows are appended after any existing ones, and a null vector adds nothing.
		if (orders != null && mListItems != null) {
			for (int i = 0; i < orders.size(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				Order order = orders.get(i);
				map.put("tid", order.orderId);
				// Joins the description's startCity and endCity with a dash, so "A" and "B" give
				// "A-B"; a missing key becomes the text null through string concatenation.
				map.put("journey", order.getDescription().get("startCity") + "-" + order.getDescription().get("endCity"));
				map.put("price", order.price);
				map.put("order_time", order.orderTime);
				mListItems.add(map);
			}
		}
	}

	private android.widget.AdapterView.OnItemClickListener listViewlistener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The intent carries no extras, so the tapped position and id are not passed on.
			Intent intent = new Intent();
			intent.setClass(AirPlaneOrderListActivity.this, OrderDetailActivity.class);
			startActivity(intent);
		}
	};
	
	public void showProgressDialog() {
		try {
			findViewById(R.id.nodata).setVisibility(View.INVISIBLE);
			// A new dialog is built only when none exists or the old one is no longer showing, so
			// repeated calls during one load do not stack dialogs.
			if (mProgressDlg == null || !mProgressDlg.isShowing()) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
				mProgressDlg
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								mFlag = -1;
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
