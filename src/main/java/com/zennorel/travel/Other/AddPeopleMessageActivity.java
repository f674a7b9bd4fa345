/*
 * Shows a passenger list built in memory rather than loaded from anywhere. onCreate fills
 * mItemList from addPeople and hands that same Vector to AddPeopleAdapter. The adapter then gives
 * one row per entry, filling in only the name. The right nav button is relabelled for adding, and
 * the home button gets the top_btn background.
 */
package com.zennorel.travel.Other;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorel.data.ColumnItem;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.Vector;

/*
 * 添加乘客
 */
public class AddPeopleMessageActivity extends TravelBaseActivity {
	ListView listView;
	Vector<ColumnItem> mItemList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addpeople_layout);
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText(getIntent().getStringExtra("title"));
		findViewById(R.id.nav_home_view).setBackgroundResource(R.drawable.top_btn);
		// showRightButton comes from the base activity; only the TextView it returns is relabelled
		// here.
		TextView tv1 = showRightButton();
		tv1.setText("新增");
		mItemList = addPeople();
		listView = (ListView) findViewById(R.id.listView1);
		// The adapter keeps a reference to this Vector, not a copy, so the activity and the
		// adapter share one list.
		listView.setAdapter(new AddPeopleAdapter(mItemList, AddPeopleMessageActivity.this));
		listView.setDivider(null);
		
	}

	// 适配器
	class AddPeopleAdapter extends BaseAdapter {
		Vector<ColumnItem> mItemList;
		Context context;

		public AddPeopleAdapter(Vector<ColumnItem> mItemList, Context context) {
			this.mItemList = mItemList;
			this.context = context;
		}

		public int getCount() {

			return mItemList.size();
		}

		public Object getItem(int arg0) {

			return mItemList.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * A recycled convertView is refilled and a missing one is inflated first. Any exception is
		 * printed and whatever view exists is returned.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			try {
				if (mItemList.get(position) != null) {
					if (null == convertView) {
						convertView = inflater.inflate(R.layout.tools_people_message, null);
						showMessage(position, convertView);
					} else {
						showMessage(position, convertView);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		/**
		 * The name is written only when nodeName is non-null; otherwise the row is left as it was.
		 */
		public void showMessage(int position, View itemView) {

			if (mItemList.get(position).nodeName != null) {
				TextView textView1 = (TextView) itemView.findViewById(R.id.name);
				textView1.setText(mItemList.get(position).nodeName);
			}
		}
	}
	//假装添加乘客
	public Vector<ColumnItem> addPeople() {
		// Builds four entries. The loop runs to the length of the Identification array and reads
		// nodeName at the same index, so both arrays must stay the same length. Only the name is
		// stored in each ColumnItem.
		Vector<ColumnItem> items = new Vector<ColumnItem>();
		ColumnItem listitemdata;
		
		String[] Identification = {"43012345621346578","43012345664641321","43012345621532123X","4301234562134657X"};
		String[] nodeName = {"李龙","孙子斌","吴三桂","李飞刀"};
		for(int j = 0;j<Identification.length;j++){
			listitemdata = new ColumnItem();
			listitemdata.nodeName = nodeName[j];
			items.add(listitemdata);	
		}
		return items;
	}
	//点击事件
	private AdapterView.OnItemClickListener listViewlistener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		}
	};
	
	
	
}
