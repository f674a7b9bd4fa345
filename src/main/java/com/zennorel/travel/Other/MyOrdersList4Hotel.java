/*
 * Lists the stored orders of kind 2 from the local SQLite database in pages. Pages are appended to
 * hofs, the one list shared by the adapter, the click handlers and the status updates. loadData
 * adds the next page and advances limitFrom. The footer button either loads another page after a
 * 500 ms delay or, when the table is empty, opens hotel search. A long press deletes a row from
 * both the database and the list. Returning from the detail screen re-reads every row paged in so
 * far, and onItemInfoReceived copies received statuses into the rows and writes them back to the
 * database.
 */
package com.zennorel.travel.Other;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorel.android.net.HintToast;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.data.InfoSource;
import com.zennorel.data.Order;
import com.zennorel.data.ctrip.hotel.OTA_HotelResNotifRS;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.Hotel.HotelOrderFormInfo;
import com.zennorel.travel.Hotel.HotelQueryActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/***
 * 我的酒店订单列表
 * 
 */
public class MyOrdersList4Hotel extends TravelBaseActivity implements AdapterView.OnItemClickListener ,InfoSource.ItemInfoReceiver{

	
	/**
	 * SQLite reads "limit a,b" as offset a and row count b. The first load is offset 0 with 15
	 * rows; each load asks for count rows, so the next load is offset 15 with 15 rows.
	 */
	private int limitFrom = 0;
	private int limitTo = 15;
	/**
	 * Page size, used both as the row count in the limit clause and as the step added to
	 * limitFrom; it is also passed into each Order rebuilt in onItemInfoReceived.
	 */
	private int count = 15;
	private ListView orderfromListView;
	private LayoutInflater orderFormInflater;
	private List<HashMap<String, String>> hofs = 
			new ArrayList<HashMap<String, String>>();
	private OrderFromAdapter adapter;
	private View loadFootLayout;
	private Button loadMoreButton;
	/**
	 * Created during construction on the UI thread, so the delayed load-more runnable runs there
	 * and may touch views.
	 */
	private Handler handler = new Handler();
	private TextView tellNull;//当没有订单时产生提示
	private DataBaseManager dBM;
	/**
	 * Only read in this class: both receiver callbacks dismiss it when it is non-null and showing.
	 */
	private CustomProgressDialog dialogHint;
	/**
	 * Holds the last order-by and limit clause passed to getOrderList; it is rebuilt before each
	 * query.
	 */
	private String limitValues;
	private AlertDialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorders4hotel_layout);
		activityList.add(this);
		orderFormInflater = getLayoutInflater();
		dBM=DataBaseManager.getDbManager(this);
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
		// initView must run before loadData, which sets visibility on the footer, list and
		// empty-hint views that initView looks up.
		initView();
		// The adapter wraps hofs even for an empty table, so the footer (booking a hotel) shows.
		loadData();
		adapter = new OrderFromAdapter(hofs);
		orderfromListView.setAdapter(adapter);
	}
    
	/***
	 * 初始化界面
	 */
	private void initView() {
		orderfromListView = (ListView) findViewById(R.id.listViewOfOrders4Hotel);
		tellNull = (TextView)findViewById(R.id.textempty);
		orderfromListView.setDivider(getResources().getDrawable(R.drawable.cross_line));
		loadFootLayout = getLayoutInflater().inflate(R.layout.loadmore_btn, null);
		loadMoreButton = (Button) loadFootLayout.findViewById(R.id.loadMoreButton);
		// The footer is added before setAdapter, which older Android releases require for footers.
		orderfromListView.addFooterView(loadFootLayout);
		OnClickBtn onClickBtn = new OnClickBtn();
		loadMoreButton.setOnClickListener(onClickBtn);
		orderfromListView.setOnItemClickListener(this);
		orderfromListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				AlertDialog.Builder hintBuilde = new AlertDialog.Builder(MyOrdersList4Hotel.this);
				LayoutInflater factory = getLayoutInflater();
				View delView = factory.inflate(R.layout.hotel_success_layout, null);
				TextView textView = (TextView)delView.findViewById(R.id.text);
				textView.setText("您确定要删除"+hofs.get(position).get("OrderId")+"?");
		        // The builder is left empty; setContentView after show() replaces the dialog's
		        // content with delView, which holds the message and both buttons.
		        final AlertDialog hintMsg = hintBuilde.create();
		        hintMsg.setCancelable(false);
				hintMsg.show();
		        Button cancel_Btn = (Button) delView.findViewById(R.id.cancel_btn);
		        cancel_Btn.setText("取消");
		        cancel_Btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (hintMsg!=null && hintMsg.isShowing()) {
								hintMsg.dismiss();
					    	}
						}
					});
		        Button ok_Btn = (Button) delView.findViewById(R.id.ok_btn);
		        ok_Btn.setText("确定");
		        delView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (hintMsg != null && hintMsg.isShowing()) {
								hintMsg.dismiss();
							}
							// Deletes by the order id of the pressed row. Only on success is the
							// row dropped and limitFrom moved back one, so the next page starts at
							// the right offset. Example: after one page limitFrom is 15; one
							// delete makes it 14, and the next page reads from offset 14 of the
							// shorter table.
							boolean dOf = dBM.deleteOrder(hofs.get(position).get("OrderId"));
							if(dOf){
								hofs.remove(position);
								limitFrom--;
								adapter.notifyDataSetChanged();
								Log.i("Tang", "成功删除已取消酒店订单");
							}else {
								Log.i("Tang", "已取消酒店订单删除失败");
							}
						}
					});
		        hintMsg.setContentView(delView);
				// Returning true consumes the long press, so onItemClick does not also fire for
				// it.
				return true;
			}
		});
	}
	
	/***
	 * 加载数据
	 */
	private void loadData() {
		 // Example: on the second load limitFrom is 15, giving limit 15,15, the 16th to 30th
		 // orders in descending orderId.
		 limitValues = "order by orderId desc limit "+limitFrom+","+count;
		Vector<Order> orders=dBM.getOrderList(2, limitValues);
		// The footer loads more only when more than 10 rows came back; an invisible view takes no
		// clicks.
		if (orders!=null&&orders.size()>10) {
			loadFootLayout.setVisibility(View.VISIBLE);
		}else {
			loadFootLayout.setVisibility(View.INVISIBLE);
		}
		// Only a non-empty page advances the offset, so load-more on an exhausted table repeats
		// the same offset and shows the no-more toast each time.
		if (orders != null && orders.size()>=1) {
			orderfromListView.setVisibility(View.VISIBLE);
			for (Order or : orders) {
				HashMap<String, String> o = or.getDescription();
				hofs.add(o);
			}
			limitFrom+=count;
			limitTo+=count;
		}else if (limitFrom==0) {
			//整个表为空: the footer offers to book a hotel
			tellNull.setVisibility(View.VISIBLE);
			loadMoreButton.setText("点击此处去预定酒店");
			loadFootLayout.setVisibility(View.VISIBLE);
		}else {
			HintToast.hintInfoToast(this,"没有更多订单数据");
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>)this.hofs.get(position);
		Intent intent = new Intent();
		intent.setClass(this, HotelOrderFormInfo.class);
		intent.putExtra("position", position);
		intent.putExtra("orderId", item.get("OrderId"));
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that carries no Intent skips the reload.
		if (requestCode == 1 && data != null) {
			//重新请求,不影响数据库的情况下刷新
			//加载数据库
			limitValues = "order by orderId desc limit 0,"+limitFrom;
			Vector<Order> orders=dBM.getOrderList(2, limitValues);
			if (orders != null && orders.size()>=1) {
				// The list is cleared only when rows came back, so an empty result leaves the
				// shown rows as they were.
				hofs.clear();
				for (Order or : orders) {
					HashMap<String, String> o = or.getDescription();
					hofs.add(o);
				}
				if(adapter != null)adapter.notifyDataSetChanged();
			}else if (limitFrom==0) {
				HintToast.hintInfoToast(this,"没有订单数据");
			}else {
				HintToast.hintInfoToast(this,"没有更多订单数据");
			}
		}
	}
	
	/**
	 * Dispatches on the footer button's current text: the load-more or loading label schedules a
	 * page load, and the booking label opens hotel search.
	 */
	final private class OnClickBtn implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			String text = loadMoreButton.getText().toString();
			if ("查看更多".equals(text)
					|| "加载中...".equals(text)) {
					loadMoreButton
							.setText("加载中...");
					// After 500 ms the runnable appends a page, refreshes the adapter and restores
					// the load-more label.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							loadData();
							adapter.notifyDataSetChanged();
							loadMoreButton
									.setText("查看更多");
						}
					}, 500);
			}else if ("点击此处去预定酒店".equals(text)) {
				Intent intent = new Intent();
				intent.setClass(MyOrdersList4Hotel.this, 
						HotelQueryActivity.class);
				intent.putExtra("title", "酒店预定");
				startActivity(intent);
				// Finishing removes this screen from the back stack, so going back from search
				// does not return here.
				finish();
			}
		}
	}
	
	/**
	 * Reads straight from the list passed in, which is hofs; getItemId simply returns the
	 * position.
	 */
	private class OrderFromAdapter extends BaseAdapter{
		
		private List<HashMap<String, String>> hofsBA;

		public OrderFromAdapter(List<HashMap<String, String>> hofs) {
			hofsBA = hofs;
		}

		@Override
		public int getCount() {
			return hofsBA.size();
		}

		@Override
		public Object getItem(int position) {
			return hofsBA.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			OrderFrom oFrom;
			// On first use the five TextViews are looked up once and cached in an OrderFrom tag;
			// recycled views reuse that tag.
			if (null == convertView) {
				oFrom = new OrderFrom();
				convertView = orderFormInflater.inflate(R.layout.myorders_hotel_item, null);
				oFrom.hotel_of_item_number = (TextView) convertView.findViewById(R.id.orderId);
				oFrom.hotel_of_item_sumprice = (TextView) convertView.findViewById(R.id.price);
				oFrom.hotel_of_item_name_or_item = (TextView) convertView.findViewById(R.id.nameOfHotel);
				oFrom.hotel_of_item_gain_date = (TextView) convertView.findViewById(R.id.timeOfOrder);
				//设置获得焦点，文字会上下滚动
				convertView.findViewById(R.id.timeOfOrder).setSelected(true);
				oFrom.hotel_of_item_dispose_type = (TextView) convertView.findViewById(R.id.status);
				convertView.setTag(oFrom);
			} else {
				oFrom = (OrderFrom) convertView.getTag();
			}
			//设置条目普通背景（即非选中时的状态）
			if (position % 2 == 0) {
				convertView
						.setBackgroundResource(R.drawable.orderitem_bg_b);
			} else {
				convertView.setBackgroundResource(R.drawable.orderitem_bg);
			}
			//设置底部空白条目的背景
			if (convertView == loadFootLayout
					|| convertView.equals(loadFootLayout)) {
				convertView.setBackgroundResource(R.color.grey);
			}
			//为条目动态添加数据
			HashMap<String, Object> item = (HashMap<String, Object>)this.getItem(position);
			if (item != null && item.size()>0) {
				// Every key read here must be present in the map, since toString() on a missing
				// value throws.
				oFrom.hotel_of_item_number.setText(item.get("OrderId").toString());
				oFrom.hotel_of_item_sumprice.setText(item.get("Price").toString());
				oFrom.hotel_of_item_name_or_item.setText(item.get("TitileName").toString()+
						"\n(入住时间："+item.get("OrderTime").toString()+")");
				oFrom.hotel_of_item_gain_date.setText(item.get("IntoDate").toString());
				oFrom.hotel_of_item_dispose_type.setText(statusType(item.get("ResStatus").toString()));
			}
			
			return convertView;
		}

		/**
		 * View holder stored as each row view's tag.
		 */
		private final class OrderFrom {
			private TextView hotel_of_item_number;//订单号
			private TextView hotel_of_item_sumprice;//价格
			private TextView hotel_of_item_name_or_item;//酒店名称
			private TextView hotel_of_item_gain_date;//入住日期
			private TextView hotel_of_item_dispose_type;//订单状态
		}
	}
	
	/**
	 * Indexed to match the switch in statusType, so this array and that switch must change in
	 * step.
	 */
	private final String[] STATUS_VALUES = new String[]{
			"成交","确认供应商","确认客户","取消","确认货位","处理中"
		};
	private final String[] STATUS_KEY = new String[]{
			"S","P","G","C","I","W"
		};
	/***
	 * Map结构
	 * <br><code> S-"成交"</code>
	 * <br><code> P-"确认供应商"</code>
	 * <br><code> G-"确认客户"</code>
	 * <br><code> C-"取消"</code>
	 * <br><code> I-"确认货位"</code>
	 * <br><code> W-"处理中"</code>
	 * @param key 键
	 * @return
	 */
	public String statusType(String key) {
		int index = -1;
		// Only the first character is checked, so an empty key throws from charAt; example: "C"
		// gives index 3, the fourth label, while an unlisted letter leaves index -1 and the key
		// itself is returned.
		switch (key.charAt(0)) {
		case 'S':
			index = 0;
			break;
		case 'P':
			index = 1;
			break;
		case 'G':
			index = 2;
			break;
		case 'C':
			index = 3;
			break;
		case 'I':
			index = 4;
			break;
		case 'W':
			index = 5;
			break;

		default:
			break;
		}
		return index==-1?key:STATUS_VALUES[index];
	}
	
	
	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items,
			int flag) {
		if (errcode == 0 
				&& items !=null
				&& !items.isEmpty()) {
			// Result i is matched against row i of hofs, and its status is copied only when the
			// reservation id equals that row's order id.
			@SuppressWarnings("unchecked")
			ArrayList<OTA_HotelResNotifRS> list = (ArrayList<OTA_HotelResNotifRS>)
				items.get("OTA_HotelResNotifRS");
			if (list !=null && !list.isEmpty()) {
				for (int i = 0; i < list.size(); i++) {
					OTA_HotelResNotifRS hrn = list.get(i);
					if (hrn != null) {
						OTA_HotelResNotifRS.HotelReservationID hrId = hrn.getHotelReservationID();
						if (hrId != null) {
							String resId = hofs.get(i).get("OrderId").toString();
							if (resId.equals(hrId.getResID_Value())) {
								hofs.get(i).put("ResStatus", ""+hrn.getResStatus());
							}
						}
					}
				}
				adapter.notifyDataSetChanged();
				// Every loaded row, changed or not, is rebuilt into a comma-joined description in
				// a fixed field order and passed to insertOrder.
				String description = "";
				Iterator<HashMap<String, String>> iterator = hofs.iterator();
				while (iterator.hasNext()) {
					HashMap<String, String> map = iterator.next();
					description = map.get("ResStatus")+","+map.get("BillingCode")
							+","+map.get("TitileName")+","+map.get("RoomType")
					+","+map.get("IntoDate")+","+map.get("LeaveDate")+","+map.get("Night")
					+","+map.get("PersonName")+","+map.get("ArriveDate")+","+map.get("Phone")
					+","+map.get("OrderId")+","+map.get("OrderTime")+","+map.get("Count")
					+","+map.get("Price");
					// Built from phone, order id, the kind "2", check-in date, count and price,
					// along with the description.
					Order orderHotel = new Order(map.get("Phone").toString(), map.get("OrderId").toString(),
							"2", map.get("IntoDate").toString(), count, map.get("Price").toString(),
							description);
					boolean insertOrder = dBM.insertOrder(orderHotel);
					if (insertOrder) {
						Log.i("Tang", "成功修改酒店订单信息...");
					} else {
						Log.i("Tang", "酒店订单信息修改失败...");
					}
				}
			}
		}
		// Runs whatever the error code, so a failed or empty result still closes the progress
		// dialog.
		if (dialogHint!=null&&dialogHint.isShowing()){
			dialogHint.dismiss();
		}
	}

	@Override
	public void onNotifyText(String notify) {
		// A text notice only closes the progress dialog; the text itself is not shown.
		if (dialogHint!=null&&dialogHint.isShowing()){
			dialogHint.dismiss();
		}
	}
}
