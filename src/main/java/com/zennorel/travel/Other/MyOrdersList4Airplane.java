/*
 * Shows the user's locally stored flight orders in a list and lets them open or delete each one.
 * onCreate loads the orders from DataBaseManager, queues a user lookup (type 37101) and shows a
 * progress dialog. onItemInfoReceived handles that reply: it keeps the returned user id and queues
 * an order-list request (type 34305) starting one month back. Tapping a row opens MyOrderActivity
 * through a static field. Long-pressing asks for confirmation, then either deletes the local
 * record or first sends a cancel request (type 37304), which needs userID. The progress dialog
 * field is shared between the initial load and the cancel flow.
 */
package com.zennorel.travel.Other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.data.InfoSource;
import com.zennorel.data.Order;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctrip.CtripXmlUtils;
import com.zennorel.data.ctrip.User4XieCheng;
import com.zennorel.data.ctrip.flight.FltOrderListRS;
import com.zennorel.data.ctriphotelentity.FlightQuantity;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Acts as the receiver for the 37101 and 34305 requests, so both replies arrive in its own
 * onItemInfoReceived.
 */
public class MyOrdersList4Airplane extends TravelBaseActivity implements InfoSource.ItemInfoReceiver
{

	private ListView listView = null;

	private DataBaseManager dmb;
	
	ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>(); // 这里对应键值对

	/**
	 * Backs the adapter directly, so a list position is also an index here; every removal must be
	 * followed by notifyDataSetChanged to keep rows in step.
	 */
	Vector<Order> orders = new Vector<Order>();

	private FlightOrdersListAdapter adapter;
	
	private CustomProgressDialog mProgressDlg;
	
	/**
	 * Stays null until the 37101 reply arrives, and the cancel request is built from it.
	 */
	private String userID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorders4airplane_layout);

		dmb = DataBaseManager.getDbManager(this);
		orders = dmb.getOrder(1);
		
		// Its reply comes back to onItemInfoReceived with type 37101.
		String uniqueId=CtripXmlUtils.getOTA_UserUniqueID(Utils.GetTimeStamp(), "OTA_Read", "13000000000");
		CtripUtilities.addHotelDataTask(37101, this,
										uniqueId );

		findViewById(R.id.nav_back_view).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
			
		});
		
		findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				backToHome();
			}

		});
		
		((TextView)this.findViewById(R.id.nav_title)).setText("机票订单");
		
		listView = (ListView) findViewById(R.id.listViewOfOrders4Airplane);

		// Only a null result counts as empty; an empty vector still shows the list, just with no
		// rows.
		if (orders != null) {
			adapter = new FlightOrdersListAdapter(this);
			listView.setVisibility(View.VISIBLE);
			findViewById(R.id.tellNull).setVisibility(View.GONE);
			listView.setAdapter(adapter);
			
		} else {
			listView.setVisibility(View.GONE);
			findViewById(R.id.tellNull).setVisibility(View.VISIBLE);			
		}
		
		listView.setOnLongClickListener(new OnLongClickListener()
		{
			
			@Override
			public boolean onLongClick(View v)
			{
				return false;
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// The index into orders is the row position, matching the adapter's getItemId.
					Order order = orders.get(position);
					HashMap<String, String> orderMap = order.getDescription();
					String depTimeString = orderMap.get("departTime");
					// A departTime that doesn't match this pattern throws ParseException, which is
					// only printed, so the tap then does nothing.
					SimpleDateFormat date = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss");
					Date orderdate = date.parse(depTimeString);
					Date thisDate = new Date();
					// An order that hasn't departed always opens. A departed one opens only if its
					// id is all digits, e.g. "12345"; an id with letters gets the "expired, cannot
					// pay" toast.
					if (thisDate.before(orderdate)) {
						Intent intent = new Intent(
								MyOrdersList4Airplane.this,
								MyOrderActivity.class);
						// MyOrderActivity reads the order from this static field, so it is set
						// before startActivity.
						MyOrderActivity.order = order;
						startActivity(intent);
					} else {
						if(orderMap.get("orderId").matches("[0-9]+"))
						{
							Intent intent = new Intent(
									MyOrdersList4Airplane.this,
									MyOrderActivity.class);
							MyOrderActivity.order = order;
							startActivity(intent);
						}else{
							Toast.makeText(MyOrdersList4Airplane.this, "该订单已过期无法支付.",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

		});

		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				try {
					final Order order = orders.get(position);
					final HashMap<String, String> orderMap = order
							.getDescription();
					final int positionFinal = position;
					String depTimeString = orderMap.get("departTime");
					SimpleDateFormat date = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss");
					Date orderdate = date.parse(depTimeString);
					Date thisDate = new Date();
					if (thisDate.before(orderdate)) {
						// An upcoming order with an all-digit id must be cancelled remotely before
						// its local record goes; other upcoming orders are only removed locally.
						if(orderMap.get("orderId").matches("[0-9]+"))
						{
							showConfirmDialog("删除该订单将取消该订单，可能造成您的行程不便。是否取消并删除该订单？", "确    定",
								new Execute() {
									@Override
									public void carry_out() {
										// The receiver captures the order id and row index,
										// because the reply arrives after this callback has
										// returned.
										InfoSource.ItemInfoReceiver infoReceiver = new InfoSource.ItemInfoReceiver() 
										{
											String orderID=null;
											int position=0;
											public InfoSource.ItemInfoReceiver init(String orderId,int position)
											{
												this.orderID=orderId;
												this.position=positionFinal;
												return this;
											}

											@Override
											public void onNotifyText(String notify) 
											{
											}

											@Override
											public void onItemInfoReceived(int errcode,
																			HashMap<String, Object> items,
																			int flag) 
											{
												// Both the load and the cancel flows use the shared
												// dialog field; clearing it lets showProgressDialog
												// create a new one later.
												if (mProgressDlg != null) 
												{
													mProgressDlg.dismiss();
													mProgressDlg = null;
												}
												// Null items, a nonzero errcode, or a missing or -1
												// type all count as failure; the local record and
												// the row are kept.
												if(items==null)
												{
													Toast.makeText(MyOrdersList4Airplane.this,"链接失败，删除失败！", Toast.LENGTH_LONG).show();
													return;
												}
												if(errcode!=0)
												{
													Toast.makeText(MyOrdersList4Airplane.this,"链接失败，删除失败！", Toast.LENGTH_LONG).show();
													return;
												}
												if(items.get("type")==null||items.get("type").equals(-1))
												{
													Toast.makeText(MyOrdersList4Airplane.this,"链接失败，删除失败！", Toast.LENGTH_LONG).show();
													return;
												}
												
												// The local delete and row removal happen only after
												// the remote cancel succeeds.
												dmb.deleteOrder(orderID);
												Toast.makeText(MyOrdersList4Airplane.this,"删除成功！", Toast.LENGTH_LONG).show();
												orders.remove(position);
												adapter.notifyDataSetChanged();
												return;
											}
										}.init(orderMap.get("orderId"), 
														positionFinal);
										String requestXml = CtripXmlUtils.getFltCancelOrder(Utils.GetTimeStamp(), "OTA_FltCancelOrder", userID, orderMap.get("orderId"));
										
										// The progress dialog is shown right after queueing and is
										// dismissed by the receiver above.
										CtripUtilities.addFlightDataTask(37304, infoReceiver, requestXml);
										showProgressDialog();
									}
								});
							}
						else{
							showConfirmDialog("是否要删除该订单信息？删除将无法恢复。", "确    定",
									new Execute() {
										@Override
										public void carry_out() {
											// The row is removed only when the database reports a
											// successful delete, so a failed delete leaves list
											// and storage in step.
											if (dmb.deleteOrder(orderMap
													.get("orderId"))) {
												Toast.makeText(
														MyOrdersList4Airplane.this,
														"删除成功！",Toast.LENGTH_LONG).show();
												orders.remove(positionFinal);
												adapter.notifyDataSetChanged();
											}
										}
									});
						}
					} else {
						// A departed order is only deleted locally, whatever form its id has.
						showConfirmDialog("是否要删除该订单信息？删除将无法恢复。", "确    定",
								new Execute() {
									@Override
									public void carry_out() {
										if (dmb.deleteOrder(orderMap
												.get("orderId"))) {
											Toast.makeText(
													MyOrdersList4Airplane.this,
													"删除成功！",Toast.LENGTH_LONG).show();
											orders.remove(positionFinal);
											adapter.notifyDataSetChanged();
										}
									}
								});

					}

				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Returning true consumes the long press, so the ordinary item click doesn't also
				// fire.
				return true;
			}
		});

		// back 按钮
		findViewById(R.id.nav_back_view).setOnClickListener( new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		// home 按钮
		findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener()
		{
            @Override
            public void onClick(View v)
            {
               backToHome();
			}
		});
		
		// The dialog stays up until the first reply reaches onItemInfoReceived.
		showProgressDialog();
	}

	/**
	 * A dialog is created only when the field is null, so repeated calls don't stack dialogs. The
	 * user can cancel it with the back key.
	 */
	public void showProgressDialog() {
		try {
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);

				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the activity's orders vector on every call rather than keeping a copy, so removals
	 * show after notifyDataSetChanged.
	 */
	class FlightOrdersListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		Context context;

		public FlightOrdersListAdapter(Context context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views are reused as they are; setContent overwrites every text field and
			// the background is reset below.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.myorders_airplane_item, null);
			}
			setContent(position, convertView);
			// Rows alternate backgrounds: odd positions get orderitem_bg_b, even ones
			// orderitem_bg.
			if (position % 2 != 0) {
				convertView.setBackgroundResource(R.drawable.orderitem_bg_b);
			} else {
				convertView.setBackgroundResource(R.drawable.orderitem_bg);
			}
			return convertView;
		}
		String []key;
		public void setContent(int position, View view) {
            Order order = orders.get(position);
            
            HashMap<String,String> orderMap = order.getDescription();
            
			TextView orderId = (TextView)view.findViewById(R.id.orderId);
			TextView price = (TextView)view.findViewById(R.id.price);
			TextView start = (TextView)view.findViewById(R.id.start);
			TextView end = (TextView)view.findViewById(R.id.end);
			TextView depTime = (TextView)view.findViewById(R.id.depTime);
			TextView orderTime = (TextView)view.findViewById(R.id.orderTime);
			TextView status = (TextView)view.findViewById(R.id.status);
			
			try{
			// Each TextView's tag holds the description key for its value, so the layout tags must
			// match the map keys. An id with non-digits is cut to its first six characters, e.g.
			// "AB12345678" shows "AB1234".
			String id = orderMap.get(orderId.getTag().toString());
			if(!id.matches("[0-9]+"))
			{
				id=id.substring(0,6);
			}
			orderId.setText(id);
			price.setText(orderMap.get(price.getTag().toString()));
			start.setText(orderMap.get(start.getTag().toString()));
			end.setText(orderMap.get(end.getTag().toString()));
			String depTimeString = orderMap.get(depTime.getTag().toString());
			// Only the date part is shown: the text before "T" for departure and before the space
			// for the order time.
			depTime.setText(depTimeString.split("T")[0]);
			String orderTimeString = orderMap.get(orderTime.getTag().toString());
			orderTime.setText(orderTimeString.split(" ")[0]);
			SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			Date orderdate = date.parse(depTimeString);
			Date thisDate = new Date();
			// The raw id's length decides the status. Over 8 characters shows paid or unpaid from
			// order.pay before departure, and "expired" after it. Ids of 8 or fewer characters
			// always show paid.
			if(orderMap.get(orderId.getTag().toString()).length() > 8){
				if(thisDate.before(orderdate)){
					//支付状态
					status.setText(order.pay?"已支付":"未支付");
				}else{
					status.setText("已过期");
				}
			}else{
				status.setText("已支付");
			}
			}
			catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemInfoReceived(int errcode,
									HashMap<String, Object> items,
									int flag) 
	{

		// The dialog is dismissed for any reply, including failures.
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
		
		Log.d("shuzhi", ""+items);
		
		if (items == null) 
		{
			Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_LONG)
					.show();
			return;
		}
		
		if (errcode != 0) {
			Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_LONG)
					.show();
			return;
		}
		
		// A missing type, or one equal to -1, is treated as a failed request.
		if(items.get("type") == null || items.get("type").equals(-1))
		{
			Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_LONG)
					.show();
			return;
		}
		
		// The type is parsed from its string form so an Integer or a String value both work.
		int reqType=Integer.parseInt(items.get("type").toString());
		if(37101==reqType)
		{
			User4XieCheng user4XieCheng=(User4XieCheng)items.get("UserResponse");
			userID=user4XieCheng.getUniqueUID();
			Calendar cal=Calendar.getInstance();
			// Calendar is lenient, so in January MONTH becomes -1 and rolls back to December of
			// the previous year.
			cal.set(Calendar.MONTH,cal.get(Calendar.MONTH)-1);
			String requestXml=CtripXmlUtils.getFltOrderList(Utils.GetTimeStamp(), "OTA_FltOrderList", userID, "", cal.getTime());
			// The list reply comes back to this same method with type 34305.
			CtripUtilities.addFlightDataTask(34305, this, requestXml);
			return;
		}
		else if(34305==reqType)
		{
			Log.d("shuzhi", ""+items.toString());
			FltOrderListRS fltOrderListRS=(FltOrderListRS)items.get(FlightQuantity.FltOrderListRS);
			fltOrderListRS.getFltOrders();
			return;
		}
	}

	@Override
	public void onNotifyText(String notify) {
		
	}
	

	/**
	 * The dialog is not cancelable, so only its two buttons close it. OK dismisses it first and
	 * then runs execute. The custom view is set after show().
	 */
	public void showConfirmDialog(String msg, String buttonName,
			final Execute execute) {

		AlertDialog.Builder hintBuilde = new AlertDialog.Builder(this);
		View delView = getLayoutInflater().inflate(
				R.layout.hotel_success_layout, null);
		TextView textView = (TextView) delView.findViewById(R.id.text);
		textView.setText(msg);

		final AlertDialog hintMsg = hintBuilde.create();
		hintMsg.setCancelable(false);
		hintMsg.show();

		Button cancel_Btn = (Button) delView.findViewById(R.id.cancel_btn);
		cancel_Btn.setText("取消");
		cancel_Btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}
			}
		});
		Button ok_btn = (Button) delView.findViewById(R.id.ok_btn);
		ok_btn.setText(buttonName);
		ok_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}
				execute.carry_out();
			}
		});
		hintMsg.setContentView(delView);
	}

	/**
	 * The action the confirm dialog's OK button runs.
	 */
	private interface Execute {
		void carry_out();
	}
}
