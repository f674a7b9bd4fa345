package com.zennorel.travel.Hotel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.net.HintToast;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.data.InfoSource;
import com.zennorel.data.Order;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctrip.CtripXmlUtils;
import com.zennorel.data.ctrip.hotel.OTA_CancelRQ;
import com.zennorel.data.ctrip.hotel.OTA_HotelResNotifRS;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements ItemInfoReceiver so the tasks queued with this activity report back through
 * onItemInfoReceived (replies) and onNotifyText (network failure).
 */
public class HotelOrderFormInfo extends Activity implements InfoSource.ItemInfoReceiver {
	private TextView hotel_orderform_number, hotel_orderform_date,
			hotel_orderform_state, hotel_orderform_pay_mode,
			hotel_details_titlename, hotel_details_room_type,
			hotel_details_into_date, hotel_details_leave_date,
			hotel_details_contacts_name, hotel_details_into_time,
			hotel_details_room_count, hotel_details_contacts_phone,
			hotel_details_itemroomName, hotel_details_price;

	/**
	 * Shared progress indicator, created in onCreate and replaced by a new one when a cancel is
	 * sent. It is closed by either callback, or directly in onCreate when no query is needed.
	 */
	private CustomProgressDialog dialog;

	private Button night_btn, hotel_contacts_cancel;

	private String orderId;

	private DataBaseManager dBM;

	/**
	 * Loaded in onCreate; both reply branches dereference it, so they rely on the lookup having
	 * found a row.
	 */
	private Order order;

	/**
	 * Sent back to the caller as the "delFlag" extra whenever the screen is left by the back
	 * button or the Back key.
	 */
	private boolean delFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hotel_details_layout);

		// Shown before anything loads so it also covers the status query that may follow.
		dialog = CustomProgressDialog.createDialog(HotelOrderFormInfo.this); // 初始化dialog
		dialog.show(); // 显示等待

		initView();

		// The starting intent must carry extras containing "orderId"; getExtras() returns null
		// otherwise and this line throws.
		orderId = getIntent().getExtras().getString("orderId");

		dBM = DataBaseManager.getDbManager(this);

		findViewById(R.id.hotel_contacts_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("delFlag", delFlag);
						int position = getIntent().getExtras().getInt(
								"position");
						intent.putExtra("position", position);
						// Result code 1 carries delFlag and echoes back the "position" extra this
						// screen was started with.
						setResult(1, intent);

						HotelOrderFormInfo.this.finish();
					}
				});

		hotel_contacts_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Compares the label text rather than the stored code, so it depends on stateType
				// mapping "C" to this exact label.
				if ("取消"
						.equals(hotel_orderform_state.getText().toString())) {
					HintToast.hintInfoToast(HotelOrderFormInfo.this,
							"该订单已取消");
				} else {
					AlertDialog.Builder hintBuilde = new AlertDialog.Builder(HotelOrderFormInfo.this);
					LayoutInflater layoutinflater = getLayoutInflater();
					View delView = layoutinflater.inflate(
							R.layout.hotel_success_layout, null);

					TextView textView = (TextView) delView
							.findViewById(R.id.text);
					textView.setText("您确认要取消订单号为" + orderId + "酒店房间?");

					// Final so the two button listeners below can dismiss it.
					final AlertDialog hintMsg = hintBuilde.create();
					Button cancel_Btn = (Button) delView
							.findViewById(R.id.cancel_btn);
					cancel_Btn.setText("取消");
					cancel_Btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (hintMsg != null && hintMsg.isShowing()) {
								hintMsg.dismiss();
							}
						}
					});

					Button button = (Button) delView.findViewById(R.id.ok_btn);
					button.setText("确定");
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (hintMsg != null && hintMsg.isShowing()) {
								hintMsg.dismiss();
							}

							String netType = getNetType();

							// A null type means there is no active network, so no request is sent
							// and no progress dialog is created.
							if (netType == null) {
								Toast.makeText(HotelOrderFormInfo.this,
										"联网错误  请连接网络", Toast.LENGTH_SHORT)
										.show();
							} else {
								// Overwrites the shared field; onItemInfoReceived dismisses
								// whichever dialog the field holds when the reply arrives.
								dialog = CustomProgressDialog
										.createDialog(HotelOrderFormInfo.this);
								dialog.show();

								String[] codes = { "506" };
								OTA_CancelRQ cancelRq = new OTA_CancelRQ(
										orderId,
										"YOUR_UNIQUE_ID",
										codes);
								String s = CtripXmlUtils.getOTA_CancelRQ(Utils
										.GetTimeStamp(), "OTA_Cancel",
										cancelRq);
								// Queued with type 37209 and this activity as receiver, so the
								// reply lands in the 37209 branch of onItemInfoReceived.
								CtripUtilities.addHotelDataTask(
										37209,
										HotelOrderFormInfo.this, s);
							}
						}
					});

					// Not cancelable, so only the two buttons can close it.
					hintMsg.setCancelable(false);
					hintMsg.show();
					// Set after show(), so the dialog's own layout, which is installed when it
					// first shows, does not replace the custom view.
					hintMsg.setContentView(delView);// 自定义布局
				}
			}
		});

		order = dBM.getOrderSingle(orderId);

		if (order != null) {
			hotel_orderform_date.setText(order.orderTime);
			hotel_details_contacts_phone.setText(order.userId);
			hotel_details_room_count.setText(order.count + " 间");
			hotel_orderform_number.setText(order.orderId);
			hotel_details_price.setText(order.price);

			String description = order.description;

			// Needs a description of at least two characters. Each map key read below must be
			// present, since get(...).toString() throws on a missing key.
			if (description != null && description.length() > 1) {
				HashMap<String, String> hotelMap = order
						.getDescription();
	
				hotel_orderform_state.setText(stateType(hotelMap.get("ResStatus")
						.toString()));
				hotel_orderform_pay_mode.setText(hotelMap.get("BillingCode")
						.toString());
				hotel_details_titlename
						.setText(hotelMap.get("TitileName").toString());
				hotel_details_room_type
						.setText(hotelMap.get("RoomType").toString());
				hotel_details_itemroomName
						.setText(hotelMap.get("RoomType").toString());
				hotel_details_into_date
						.setText(hotelMap.get("IntoDate").toString());
				hotel_details_leave_date.setText(hotelMap.get("LeaveDate")
						.toString());
				night_btn.setText(hotelMap.get("Night").toString());
				hotel_details_contacts_name.setText(hotelMap.get("PersonName")
						.toString());
				hotel_details_into_time.setText(hotelMap.get("ArriveDate")
						.toString());

				String id = order.orderId;
				// 未最终确定的订单需要向服务器查询最新状态
				String status = hotelMap.get("ResStatus").toString();
				ArrayList<String> list = new ArrayList<String>();
				// Case-insensitive match; for example "p" triggers a server query, while "S" or
				// "C" is treated as final and only the dialog is closed.
				if (status.equalsIgnoreCase("P") || status.equalsIgnoreCase("G")
						|| status.equalsIgnoreCase("I") || status.equalsIgnoreCase("W")) {
					list.add(id);
					// The request list holds just this order's id.
					String s = CtripXmlUtils.getOTA_HotelResNotif(Utils
							.GetTimeStamp(), "OTA_HotelResNotif", list);
					CtripUtilities.addHotelDataTask(37217,
							this, s);

				} else {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			} else {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
	}

	private void initView() {
		hotel_orderform_number = (TextView) findViewById(R.id.hotel_orderform_number);
		hotel_orderform_date = (TextView) findViewById(R.id.hotel_orderform_date);
		hotel_orderform_state = (TextView) findViewById(R.id.hotel_orderform_state);
		hotel_orderform_pay_mode = (TextView) findViewById(R.id.hotel_orderform_pay_mode);
		hotel_details_titlename = (TextView) findViewById(R.id.hotel_details_titlename);
		hotel_details_room_type = (TextView) findViewById(R.id.hotel_details_room_type);
		hotel_details_into_date = (TextView) findViewById(R.id.hotel_details_into_date);
		hotel_details_leave_date = (TextView) findViewById(R.id.hotel_details_leave_date);
		night_btn = (Button) findViewById(R.id.night_btn);
		hotel_contacts_cancel = (Button) findViewById(R.id.hotel_contacts_cancel);
		hotel_details_price = (TextView) findViewById(R.id.hotel_details_price);
		hotel_details_contacts_name = (TextView) findViewById(R.id.hotel_details_contacts_name);
		hotel_details_into_time = (TextView) findViewById(R.id.hotel_details_into_time);
		hotel_details_room_count = (TextView) findViewById(R.id.hotel_details_room_count);
		hotel_details_contacts_phone = (TextView) findViewById(R.id.hotel_details_contacts_phone);
		hotel_details_itemroomName = (TextView) findViewById(R.id.hotel_details_itemroomName);
	}

	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> items, int flag) {
		// Errors, null or empty replies skip straight to dismissing the dialog.
		if (errcode == 0 && items != null
				&& !items.isEmpty()) {
			// The "type" entry must be present and numeric, or parseInt throws.
			int reqType = Integer.parseInt(items.get("type").toString());
			
			if (reqType == 37217) {
				if (items != null && !items.isEmpty()) {

					@SuppressWarnings("unchecked")
					ArrayList<OTA_HotelResNotifRS> resNotifRSs = (ArrayList<OTA_HotelResNotifRS>) items
							.get("OTA_HotelResNotifRS");
					
					if (resNotifRSs != null && !resNotifRSs.isEmpty()) {
						for (int i = 0; i < resNotifRSs.size(); i++) {
							OTA_HotelResNotifRS hrn = resNotifRSs.get(i);
							if (hrn != null) {

								OTA_HotelResNotifRS.HotelReservationID hrId = hrn
										.getHotelReservationID();

								// Only responses whose reservation id equals this orderId are
								// applied; the rest are ignored.
								if (hrId != null
										&& orderId.equals(hrId.getResID_Value())) {
									hotel_orderform_state.setText(stateType(hrn
											.getResStatus()));
									HashMap<String, String> description = order
											.getDescription();
									description.put("ResStatus", hrn
											.getResStatus());
									// The pattern ^[^,]* matches everything up to the first comma,
									// which is the status field in the layout written by the 37209
									// branch. For example, "P,Prepay,..." with new status "S"
									// becomes "S,Prepay,...". With no comma, the whole string is
									// replaced.
									order.description = order.description.replaceFirst("^[^,]*", hrn.getResStatus());
									// Saves the order with the new description; success or failure
									// is only logged.
									boolean insertOrder = dBM
											.insertOrder(order);
									if (insertOrder) {
										Log.i("Ming", "成功修改酒店订单信息...");
									} else {
										Log.i("Ming", "酒店订单信息修改失败...");
									}
								}
							}
						}
					}
				}
			} else if (reqType == 37209) {
					// ResultCode is tested first. ResultNo is consulted only when ResultCode is
					// null or none of Success, Errors or Warnings.
					Object resultCode = items.get("ResultCode");
					Object resultNo = items.get("ResultNo");

					if (resultCode != null
							&& resultCode.toString()
									.equalsIgnoreCase("Success")) {
						HashMap<String, String> description = order
								.getDescription();
						// Status "C" is written into the map so that the rebuilt description below
						// starts with it.
						description.put("ResStatus", "C");

						// 将新的数据按照顺序存入表
						StringBuffer sb = new StringBuffer();
						// 订单状态
						sb.append(description.get("ResStatus") + ",");
						// 支付方式
						sb.append(description.get("BillingCode") + ",");
						// 酒店名字
						sb.append(description.get("TitileName") + ",");
						// 房间类型
						sb.append(description.get("RoomType") + ",");
						// 入住日期
						sb.append(description.get("IntoDate") + ",");
						// 离开日期
						sb.append(description.get("LeaveDate") + ",");
						// 共几晚
						sb.append(description.get("Night") + ",");
						// 联系人
						sb.append(description.get("PersonName") + ",");
						// 到达时间
						sb.append(description.get("ArriveDate") + ",");
						// 手机号
						sb.append(description.get("Phone") + ",");
						// 订单ID
						sb.append(description.get("OrderId") + ",");
						// 预定日期
						sb.append(description.get("OrderTime") + ",");
						// 共订多少房间
						sb.append(description.get("Count") + ",");
						// 总的费用
						sb.append(description.get("Price"));

						// Fourteen comma-joined fields with the status first, the same position
						// that the replaceFirst in the 37217 branch relies on.
						order.description = sb.toString();

						// 更新数据库
						Order newOrder = new Order(
								description.get("Phone").toString(), orderId,
								"2", description.get("OrderTime").toString(),
								Integer.parseInt(description.get("Count")
										.toString()), description.get("Price")
										.toString(), sb.toString());
						// The new row takes its phone, time, count and price from the map. "Count"
						// must parse as an int, and the insert result is not checked.
						dBM.insertOrder(newOrder);

						hotel_orderform_state.setText(stateType("C"));
						HintToast.hintInfoToast(HotelOrderFormInfo.this,
								"成功取消酒店订单");
						hotel_contacts_cancel.setVisibility(View.INVISIBLE);
					} else if (resultCode != null
							&& resultCode.toString().equalsIgnoreCase("Errors")) {
						HintToast.hintInfoToast(HotelOrderFormInfo.this,
								"订单取消失败");
					} else if (resultCode != null
							&& resultCode.toString().equalsIgnoreCase(
									"Warnings")) {
						Log.d("Ming", "节点错误");
					} else if (resultNo != null
							&& resultNo.toString()
									.equalsIgnoreCase("1108001")) {
						HintToast
								.hintInfoToast(HotelOrderFormInfo.this,
										"订单取消失败或者重复取消" + "  请致电携程客服400-921-0661");
					}
				}
			}

		// Runs for every reply, whether it succeeded, failed or had an unrecognised type.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Matching is case-insensitive and unknown codes come back unchanged. "S" also makes the
	 * cancel button visible and "C" hides it, while other codes leave its visibility alone. For
	 * example, "c" returns the cancelled label and hides the button.
	 */
	private String stateType(String resStatus) {
		if ("S".equalsIgnoreCase(resStatus)) {
			resStatus = "成交";
			hotel_contacts_cancel.setVisibility(View.VISIBLE);
		} else if ("P".equalsIgnoreCase(resStatus)) {
			resStatus = "确认供应商";
		} else if ("G".equalsIgnoreCase(resStatus)) {
			resStatus = "确认客户";
		} else if ("C".equalsIgnoreCase(resStatus)) {
			resStatus = "取消";
			hotel_contacts_cancel.setVisibility(View.INVISIBLE);
		} else if ("I".equalsIgnoreCase(resStatus)) {
			resStatus = "确认货位";
		} else if ("W".equalsIgnoreCase(resStatus)) {
			resStatus = "处理中";
		}
		return resStatus;
	}

	@Override
	public void onNotifyText(String notify) {
		// On network failure both labels show an error text instead of data, and the progress
		// dialog is closed.
		hotel_orderform_state.setText("网络错误...");
		hotel_orderform_pay_mode.setText("网络错误...");
		
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the Back key sets the result. super.onKeyDown still runs for every key, so Back
		// then finishes the activity with that result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("delFlag", delFlag);
			int position = getIntent().getExtras().getInt("position");
			intent.putExtra("position", position);
			setResult(1, intent);
		}
		return super.onKeyDown(keyCode, event); // 默认返回上一个页面
	}

	/**
	 * 判断接网方式：wifi还是3G
	 * 
	 * @return String iptype
	 */
	public String getNetType() {
		// Stays null when there is no active network or when any exception is thrown, which the
		// cancel handler treats as being offline.
		String iptype = null;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				String str = info.getTypeName();
				// Any active network whose type name is not "wifi" (case-insensitive) is reported
				// as "3G".
				if (str.toLowerCase().equals("wifi")) {
					iptype = "wifi";
				} else {
					iptype = "3G";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iptype;
	}

}
