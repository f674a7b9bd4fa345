/*
 * Shows the details of one chosen domestic flight, lets the user pick passengers and enter a
 * contact, and sends a save-order request before handing off to payment. onCreate fills the screen
 * from the static flightData and sends request 37101 to obtain the user ID. A tap on pay builds an
 * FltSaveOrderRQ and sends request 37303. Both replies come back through onItemInfoReceived, which
 * either stores userID or records the order locally and opens PayActivity. The passengers map and
 * the text of the total view are shared across these steps; the total text is both what is shown
 * and the amount sent, and pay only proceeds once userID has arrived.
 */
package com.zennorel.travel.Airplane;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.data.InfoSource;
import com.zennorel.data.Order;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctrip.CtripXmlUtils;
import com.zennorel.data.ctrip.PaymentParams;
import com.zennorel.data.ctrip.User4XieCheng;
import com.zennorel.data.ctrip.flight.FlightSearchRS;
import com.zennorel.data.ctrip.flight.FltSaveOrderRQ;
import com.zennorel.data.ctrip.flight.FltSaveOrderRS;
import com.zennorel.data.ctriphotelentity.ContactsEntity;
import com.zennorel.data.ctriphotelentity.FlightQuantity;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.Hotel.HotelIncreaseContacts;
import com.zennorel.travel.PayActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Code;
import com.zennorel.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives network replies as an InfoSource.ItemInfoReceiver and handles its own clicks for the
 * pay button and the passenger area.
 */
public class FlightPaymentActivity extends TravelBaseActivity implements
		 View.OnClickListener,InfoSource.ItemInfoReceiver {

	private CustomProgressDialog mProgressDlg;
	/**
	 * Must be assigned before this activity starts; onCreate reads it once, and when it is null
	 * the activity closes at once.
	 */
	public static FlightSearchRS.DomesticFlightRoute.DomesticFlightData flightData;
	FlightPaymentActivity content;
	private LinearLayout passenger;
	private String userID;
	/**
	 * Starts from the contacts in the local database and is replaced by the picker result in
	 * onActivityResult; its size drives the total and the insurance surcharge.
	 */
	private HashMap<String, ContactsEntity> passengers = new HashMap<String, ContactsEntity>();
	/**
	 * At pay time it is assigned the same map object as passengers, and the order description is
	 * later built from it.
	 */
	private HashMap<String, ContactsEntity> passengersFinal = new HashMap<String, ContactsEntity>();// 存放最终传递给服务器的旅客
	private Button pay;
	private TextView Rernote, Refnote, Endnote, addText;// 退改签规定
	private LayoutInflater inflater;
	private TextView flightNumber, airline, dayTime, weekTime, startTime,
			startAirprot, endTime, endAirprot, price,
			fee, total;// 各关键字
	private Calendar cal = Calendar.getInstance();
	private Button insure;//保险
	private FltSaveOrderRQ fltSaveOrderRQ;
	private String linkmanName, linkmanPhoneNum, startCity, endCity;
	/**
	 * Per-head fare: ticket price plus airport tax plus fuel fee, kept as int so the total can be
	 * rebuilt when passengers change.
	 */
	private int totalPrice;
	private boolean isBackToHome = false;
	private DataBaseManager dmb;
	private DBSelectControl control=null;
	private ImageView airlineLoge;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_payment_layout);
		this.content = this;
		// Without flight data there is nothing to show or book, so the screen closes before any
		// view or request is set up.
		if (null == flightData) {
			Toast.makeText(this, "数据异常，暂时无法预订", Toast.LENGTH_LONG).show();
			finish();
		} else {
			dmb = DataBaseManager.getDbManager(this);
			control=DBSelectControl.getDBSelectControl(this);
			// Contacts already in the database are shown as passengers right away, so the user may
			// pay without opening the picker.
			passengers = control.queryContacts();
			// Request 37101 asks for the user's unique ID; its reply sets userID, which the pay
			// handler needs before it will send an order.
			String uniqueContent = CtripXmlUtils.getOTA_UserUniqueID(
					Utils.GetTimeStamp(), "OTA_Read", "13000000000");
			CtripUtilities.addHotelDataTask(
					37101, this, uniqueContent);
			startCity = getIntent().getStringExtra("startCityName");
			endCity = getIntent().getStringExtra("endCityName");
			inflater = LayoutInflater.from(this);

			TextView title = (TextView) findViewById(R.id.nav_title);
			title.setText(getIntent().getStringExtra("title"));
			try {
				DBSelectControl control = DBSelectControl
						.getDBSelectControl(this);
				// 航班号
				flightNumber = (TextView) findViewById(R.id.flightNumber);
				flightNumber.setText(flightData.Flight);

				// 航空公司
				airline = (TextView) findViewById(R.id.airline);
				if (null != flightData.AirlineDibitCode) {
					String airlineName=control
							.getAirline(flightData.AirlineDibitCode);
					airline.setText(airlineName);
				}

				// 日期
				dayTime = (TextView) findViewById(R.id.dayTime);
				// Times have the form date "T" time, so index 0 is the date and index 1 is the
				// clock time; a value without "T" throws here and ends in the catch below.
				String[] timing = flightData.DepartTime.split("T");
				dayTime.setText(timing[0]);

				// 周几
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdf2 = new SimpleDateFormat("E");
				// The date part is parsed only to find its weekday, which format "E" prints as a
				// short weekday name in the default locale.
				cal.setTime(sdf.parse(timing[0]));
				weekTime = (TextView) findViewById(R.id.weekTime);
				weekTime.setText(sdf2.format(cal.getTime()));

				// 起飞时间
				startTime = (TextView) findViewById(R.id.startTime);
				// Keeps hours and minutes only, e.g. "08:30:00" becomes "08:30".
				String[] minutes = timing[1].split(":");
				startTime.setText(minutes[0] + ":" + minutes[1]);

				// 起飞机场
				startAirprot = (TextView) findViewById(R.id.startAirprot);
				startAirprot.setText(control
						.getAirport(flightData.DepartAirportCode));

				// 结束时间
				endTime = (TextView) findViewById(R.id.endTime);
				String[] tim = flightData.ArriveTime.split("T");
				String[] mint = tim[1].split(":");
				endTime.setText(mint[0] + ":" + mint[1]);

				// 结束机场
				endAirprot = (TextView) findViewById(R.id.endAirprot);
				endAirprot.setText(control
						.getAirport(flightData.ArriveAirportCode));

				// 票面价
				price = (TextView) findViewById(R.id.price);
				price.setText("¥ " + flightData.Price);

				// 机建费
				fee = (TextView) findViewById(R.id.fee);
				// The fee line shows tax and fuel together, e.g. tax 50 plus fuel 70 shows "¥
				// 120".
				fee.setText("¥ " + (flightData.AdultTax + flightData.AdultOilFee));

				// 总计
				totalPrice = flightData.AdultTax + flightData.AdultOilFee
						+ flightData.Price;
				total = (TextView) findViewById(R.id.total);
				// With price 850, tax 50 and fuel 70 this shows "¥ 970" until passenger rows are
				// added, because each getPssenger call then rewrites it as fare times head count.
				total.setText("¥ " + totalPrice);

				// 初始乘机人布局框
				addText = (TextView) findViewById(R.id.addText);

				passenger = (LinearLayout) findViewById(R.id.passengers);
				passenger.setOnClickListener(this);

				// The layout's placeholder row is cleared only when there are passengers to list;
				// otherwise it stays so a tap on it opens the picker.
				if (passengers.size() > 0) {
					passenger.removeAllViews();
					for (Map.Entry<String, ContactsEntity> contactsEntitys : passengers
							.entrySet()) {
						passenger.addView(getPssenger(contactsEntitys
								.getValue()));
					}
				}
				Rernote = (TextView) findViewById(R.id.Rernote);
				Rernote.setText(flightData.Rernote + "");

				Refnote = (TextView) findViewById(R.id.Refnote);
				Refnote.setText(flightData.Refnote + "");

				Endnote = (TextView) findViewById(R.id.Endnote);
				Endnote.setText(flightData.Endnote + "");

				insure = (Button) findViewById(R.id.insure);
				// The tag holds the switch state. true stands for on; the switch starts off, so
				// the first tap turns it on.
				insure.setTag(false);
				insure.setBackgroundResource(R.drawable.switch_off);
				insure.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tag is checked with instanceof so an unexpected tag leaves the
						// switch unchanged.
						if (v.getTag() instanceof Boolean) {
							if (((Boolean) v.getTag())) {
								v.setBackgroundResource(R.drawable.switch_off);
								v.setTag(!(Boolean) v.getTag());
								// Strips the leading "¥" and parses the rest (Float.parseFloat
								// ignores the remaining space), then removes 20 per passenger,
								// e.g. "¥ 1980" with two passengers becomes "¥ 1960.0".
								total.setText("¥ "
										+ (Float.parseFloat(total.getText()
												.toString().substring(1)) - passengers
												.size() * 20));
							} else {
								// In this branch the tag is false, so the next line stores true
								// and 20 per passenger is added to the shown total.
								v.setBackgroundResource(R.drawable.switch_on);
								v.setTag(!(Boolean) v.getTag() ? true : false);
								total.setText("¥ "
										+ (Float.parseFloat(total.getText()
												.toString().substring(1)) + passengers
												.size() * 20));
							}
						}
					}
				});

				pay = (Button) findViewById(R.id.pay);
				pay.setOnClickListener(this);
				
				
				airlineLoge = (ImageView) findViewById(R.id.airlineLoge);
				setImager(airlineLoge, flightData.AirlineDibitCode);

				// Back and home in the title bar both ask for confirmation first, because leaving
				// here drops the unpaid booking.
				findViewById(R.id.nav_back_view).setOnClickListener(
						new android.view.View.OnClickListener() {

							public void onClick(View view) {
								isBackToHome = false;
								showConfirmDialog("支付尚未成功，是否返回？", "返    回",
										new Execute() {

											public void carry_out() {
												finish();

											}
										});

							}
						});

				findViewById(R.id.nav_home_view).setOnClickListener(
						new android.view.View.OnClickListener() {

							public void onClick(View view) {
								isBackToHome = true;
								showConfirmDialog("支付尚未成功，是否返回？", "返    回",
										new Execute() {

											public void carry_out() {
												finish();

											}
										});

							}
						});

				findViewById(R.id.showmsg_btn).setOnClickListener(
						new android.view.View.OnClickListener() {
							public void onClick(View view) {
								// Toggles the extra-details panel and swaps its arrow icon; isshow
								// records which state is showing.
								if (isshow == false) {
									content.findViewById(R.id.content)
											.setVisibility(View.VISIBLE);
									content.findViewById(R.id.show_img)
											.setBackgroundResource(
													R.drawable.close_b);
									isshow = true;
								} else {
									content.findViewById(R.id.content)
											.setVisibility(View.GONE);
									content.findViewById(R.id.show_img)
											.setBackgroundResource(
													R.drawable.open_a);
									isshow = false;
								}

							}
						});
			} catch (Exception e) {
				// Any failure while filling the views (a missing field, a bad time format or a
				// parse error) closes the screen, and the return skips the progress dialog.
				e.printStackTrace();
				Toast.makeText(this, "数据异常，暂时无法预订", Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			// Shown here for the 37101 request sent above; onItemInfoReceived dismisses it.
			showProgressDialog();
		}
	}

	/**
	 * False means the details panel is hidden; it starts hidden.
	 */
	private boolean isshow = false;

	/**
	 * The hardware back key gets the same confirmation as the title-bar back button; returning
	 * true stops the default back handling, so only the dialog's confirm button closes the screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isBackToHome = false;
			showConfirmDialog("支付尚未成功，是否返回？", "返    回", new Execute() {

				public void carry_out() {
					finish();

				}
			});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Two clickable views arrive here: the pay button, and the passenger area, which opens the
		// contact picker.
		switch (v.getId()) {
		case R.id.pay:// 跳转支付页面
			fltSaveOrderRQ = new FltSaveOrderRQ();
			FltSaveOrderRQ.FlightInfoRequest flightInfoRequest = fltSaveOrderRQ
					.getFlightInfoRequest();
			DBSelectControl control=DBSelectControl.getDBSelectControl(this);
			// City names from the search screen are mapped to numeric city IDs through the local
			// database and parsed as ints below.
			String startCityCode=control.localtionCity(startCity).get("City");
			String endCityCode=control.localtionCity(endCity).get("City");
			// Without a user ID the order cannot be sent; the else branch asks for the ID again so
			// a later tap can succeed.
			if (null != userID && !"".equals(userID)) {
				fltSaveOrderRQ.UID = userID;
				fltSaveOrderRQ.OrderType = "ADU";// 产品类型
				// The amount is read back from the shown total, so it includes the per-passenger
				// insurance when the switch is on.
				fltSaveOrderRQ.Amount = Float.parseFloat(total.getText()
						.toString().substring(1));// 总计

				flightInfoRequest.DepartCityID =Integer.parseInt(startCityCode);// 出发城市
				flightInfoRequest.ArriveCityID =Integer.parseInt(endCityCode);// 到达城市
				flightInfoRequest.DPortCode = flightData.DepartAirportCode;// 起飞机场
				flightInfoRequest.APortCode = flightData.ArriveAirportCode;// 到达机场
				flightInfoRequest.AirlineCode = flightData.AirlineDibitCode;// 航空公司
				flightInfoRequest.Flight = flightData.Flight;// 航班号
				flightInfoRequest.Class = flightData.FlightClass;// 舱位等级
				flightInfoRequest.SubClass = flightData.SubClass;// 舱位类型
				flightInfoRequest.TakeOffTime = flightData.DepartTime;// 起飞时间
				flightInfoRequest.ArrivalTime = flightData.ArriveTime;// 到达时间
				flightInfoRequest.Rate = flightData.Rate;// 折扣率
				flightInfoRequest.Price = flightData.Price;// 票面价
				flightInfoRequest.Tax = flightData.AdultTax;// 机建费
				flightInfoRequest.OilFee = flightData.AdultOilFee;// 燃油费
				flightInfoRequest.NonRer = flightData.Nonrer;
				flightInfoRequest.NonRef = flightData.Nonref;
				flightInfoRequest.NonEnd = flightData.Nonend;
				flightInfoRequest.RerNote = flightData.Rernote;
				flightInfoRequest.RefNote = flightData.Refnote;
				flightInfoRequest.EndNote = flightData.Endnote;
				flightInfoRequest.Remark = flightData.Remarks;// 产品备注
				flightInfoRequest.NeedAppl = flightData.NeedApplyString;// 预占提示
				flightInfoRequest.Recommend = flightData.Recommend;// 智能推荐
				flightInfoRequest.Canpost = flightData.CanPost;// 是否可以邮寄
				flightInfoRequest.CraftType = flightData.CraftType;// 机型
				flightInfoRequest.Quantity = flightData.Quantity;// 余票量
				flightInfoRequest.Cost = 0;
				flightInfoRequest.CostRate = 0;
				flightInfoRequest.RefundFeeFormulaID = flightData.RefundFeeFormulaID;// 客票条件组ID
				flightInfoRequest.UpGrade = flightData.CanUpGrade;// 是否可升舱
				flightInfoRequest.TicketType = flightData.TicketType;// 出票方式
				flightInfoRequest.AllowCPType = flightData.TicketType;
				flightInfoRequest.DeliverTicketType = "1111";
				flightInfoRequest.ProductType = flightData.ProductType;// 航班类型
				flightInfoRequest.CanSeparateSale = "N";// 是否允许单独销售航段
				flightInfoRequest.RouteIndex = flightData.RouteIndex;// 路由序号
				flightInfoRequest.InventoryType = flightData.InventoryType;// 查询源类型
				flightInfoRequest.ProductSource = flightData.ProductSource;// 产品来源
				fltSaveOrderRQ.FlightInfoList.add(flightInfoRequest);
				// The order cannot be built without passengers; an empty map opens a dialog
				// offering the picker and stops the payment.
				if (passengers.size() > 0) {
					passengersFinal = passengers;
					// 转换乘机人为上传服务器的格式
					for (Map.Entry<String, ContactsEntity> passengerEntry : passengers
							.entrySet()) {
						FltSaveOrderRQ.PassengerRequest passengerRequest = fltSaveOrderRQ.new PassengerRequest();
						Code code = new Code();

						ContactsEntity passengerInfo = (ContactsEntity) passengerEntry
								.getValue();
						passengerRequest.PassengerName = passengerInfo
								.getName();
						// Only when judge accepts the card ID are passport number, birthday,
						// gender and passport type 1 filled; otherwise the request carries the
						// name alone.
						if (code.judge(passengerInfo.getCardid())) {
							passengerRequest.PassportNo = passengerInfo
									.getCardid();
							passengerRequest.BirthDay = Code.birthday;
							passengerRequest.Gender = Code.Gender;
							passengerRequest.PassportTypeID = 1;
						}
						fltSaveOrderRQ.PassengerList.add(passengerRequest);
					}
				} else {
					// Offers to open the same picker as the passenger area; the toast below shows
					// at once, whatever the user picks.
					showConfirmDialog("没有选择乘机人，是否现在去选择乘机人？", "添加乘机人",
							new Execute() {

								public void carry_out() {
									Intent intent = new Intent();
									intent.putExtra("title", "添加乘机人");
									intent.setClass(FlightPaymentActivity.this,
											HotelIncreaseContacts.class);
									HotelIncreaseContacts.isFlight = true;
									startActivityForResult(intent, HotelIncreaseContacts.REQUEST_CODE);

								}
							});
					Toast.makeText(this, "没有选择乘机人。", Toast.LENGTH_LONG).show();
					return;
				}

				EditText linkman = (EditText) findViewById(R.id.linkman);
				EditText linkmanPhone = (EditText) findViewById(R.id.phone);

				linkmanName = linkman.getText().toString();
				// Contact name and phone are both required; on an empty field the user is told,
				// that field gets focus, and nothing is sent.
				if (null == linkmanName || "".equals(linkmanName)) {
					Toast.makeText(this, "请输入联系人的姓名", Toast.LENGTH_LONG).show();
					linkman.requestFocus();
					return;
				} else {
					fltSaveOrderRQ.ContactName = linkmanName;// 联系人
				}

				linkmanPhoneNum = linkmanPhone.getText().toString();
				if (null == linkmanPhoneNum || "".equals(linkmanPhoneNum)) {
					Toast.makeText(this, "请输入联系人的电话", Toast.LENGTH_LONG).show();
					linkmanPhone.requestFocus();
					return;
				} else {
					fltSaveOrderRQ.ConfirmOption = "TEL";// 确认选项 手机号码
					fltSaveOrderRQ.MobilePhone = linkmanPhoneNum;// 联系人手机号码
				}
				// The request is serialised and sent as request 37303; its reply is handled in
				// onItemInfoReceived.
				String saveOrderSend = CtripXmlUtils.getFltSaveOrder(
						Utils.GetTimeStamp(), "OTA_FltSaveOrder",
						fltSaveOrderRQ);
				CtripUtilities.addFlightDataTask(37303,
						this, saveOrderSend);
				showProgressDialog();
			} else {
				// The ID request is sent again here, so a later tap on pay can proceed once its
				// reply sets userID.
				Toast.makeText(this, "出错了，稍候请重试", Toast.LENGTH_LONG).show();
				CtripUtilities.addHotelDataTask(37101, this,
						CtripXmlUtils.getOTA_UserUniqueID(Utils.GetTimeStamp(),
								"OTA_Read", "13000000000"));
			}
			break;
		case R.id.passengers:
			Intent intent = new Intent();
			intent.putExtra("title", "添加乘机人");
			intent.setClass(FlightPaymentActivity.this,
					HotelIncreaseContacts.class);
			HotelIncreaseContacts.isFlight = true;
			startActivityForResult(intent, HotelIncreaseContacts.REQUEST_CODE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker's result is used only when it comes back with data; a cancelled picker leaves
		// passengers and the rows as they were.
		if (HotelIncreaseContacts.REQUEST_CODE == requestCode && null != data) {
			Bundle bundle = data.getExtras();
			if (null != bundle) {
				HashMap<String, ContactsEntity> conHashMap = (HashMap<String, ContactsEntity>) bundle
						.get("conHashMap");
				Log.d("shuzhi", "conHashMap = " + conHashMap);
				// Rows are cleared before any check, so every path below must put back either
				// passenger rows or the placeholder.
				passenger.removeAllViews();
				if (null != conHashMap) {
					passengers = conHashMap;
				}
				// A null result keeps the old map; an empty one restores the "add passenger"
				// placeholder so the area can still be tapped.
				if (passengers.size() <= 0) {
					passenger.addView(addText);// 初始添加乘机人行布局
					Toast.makeText(this, "没有选择乘机人。", Toast.LENGTH_LONG).show();
				} else {
					for (Map.Entry<String, ContactsEntity> contactsEntitys : passengers
							.entrySet()) {
						passenger.addView(getPssenger(contactsEntitys
								.getValue()));
					}
				}
			}
		}
	}

	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> items, int flag) {
		// The dialog is set to null after dismissing, because showProgressDialog only creates a
		// new one when the field is null.
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
		if (null == items) {
			Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_LONG).show();
		} else {
			if (items.size() > 0) {
				boolean isError = false;
				// Server errors come under the key "Error" as a list of messages; each is toasted
				// and nothing else in the reply is handled.
				for (Map.Entry<String, Object> itemEntry : items.entrySet()) {
					Log.d("shuzhi", "getKey" + itemEntry.getKey());
					if ("Error".equalsIgnoreCase(itemEntry.getKey())) {
						isError = true;
						ArrayList<String> array = (ArrayList<String>) itemEntry
								.getValue();
						Log.d("shuzhi", "array" + array);
						for (int i = 0; i < array.size(); i++) {
							Toast.makeText(this, array.get(i),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
				if (isError) {
					return;
				}
			}
			// A non-zero error code, or a missing or -1 type, is reported as a network problem.
			if (0 != errcode) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_LONG).show();
				return;
			}
			if (null == items.get("type") || items.get("type").equals(-1)) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_LONG).show();
				return;
			}
			// The type tells which request this reply answers: 37303 for the saved order, 37101
			// for the user ID.
			int reqType = Integer.parseInt(items.get("type").toString());
			if (37303 == reqType) {// 预订订单接口返回
				Intent intent = new Intent(this, PayActivity.class);
				FltSaveOrderRS fltSaveOrderRS = (FltSaveOrderRS) items
						.get(FlightQuantity.FlightSearchRS);
				if (null != fltSaveOrderRS) {
					String describeStr = "";//保存描述

					// Builds a comma-separated description for the local order list: cities,
					// airports, times, airline, flight, class, price, fees, an unpaid marker, then
					// "name-phone" for the contact.
					describeStr += startCity+","+endCity+","+startAirprot.getText()+","+endAirprot.getText()+","+flightData.DepartTime+","+flightData.ArriveTime+","+flightData.AirlineDibitCode+","+flightData.Flight+","+flightData.FlightClass+","+flightData.Price+","+(flightData.AdultTax + flightData.AdultOilFee)+",未支付";
					describeStr += ","+linkmanName+"-"+linkmanPhoneNum+",";
					//保存乘机人信息
					for(Map.Entry<String, ContactsEntity> entry:passengersFinal.entrySet()){
						ContactsEntity passengerItem=entry.getValue();
						// Each passenger is appended as "name-cardid" followed by "%", e.g. two
						// passengers give "A-1%B-2%".
						describeStr += passengerItem.getName()+"-"+passengerItem.getCardid()+"%";
					}

					// The order is stored locally with the server's temporary order ID, type "1",
					// the passenger count and the shown total without its currency sign.
					Order order = new Order(userID,
							fltSaveOrderRS.TempOrderID, "1", fltSaveOrderRS.orderTiem,passengers.size(),total.getText().toString().substring(1),describeStr);
					dmb.insertOrder(order);
					PaymentParams myParam = new PaymentParams(
							fltSaveOrderRS.TempOrderID, "1", "机票订单");
					intent.putExtra("params", myParam);
					// PayActivity gets the temporary order ID in PaymentParams and a payment URL;
					// this screen closes so going back does not reach a paid booking.
					intent.putExtra("url", CtripUtilities.getPaymentURL(
							"Flight", "mobilepayentry",
							Utils.GetTimeStamp()));
					startActivity(intent);
					Toast.makeText(this, "订单已添加至机票订单列表", Toast.LENGTH_SHORT)
							.show();
					finish();

				} else {
					Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
					return;
				}
			} else if (37101 == reqType) {
				User4XieCheng userInfo = (User4XieCheng) items
						.get("UserResponse");
				// Stored for the pay handler; until this reply arrives, pay only shows an error
				// and asks for the ID again.
				userID = userInfo.getUniqueUID();
			}
		}
	}

	/**
	 * Part of InfoSource.ItemInfoReceiver; text notifications are ignored here.
	 */
	public void onNotifyText(String notify) {

	}

	/**
	 * Builds one passenger row showing name and card ID, and as a side effect rewrites the total
	 * for the current passenger count.
	 */
	public View getPssenger(ContactsEntity contactsEntity) {
		// Inflated with a null parent, so the row takes its layout parameters from the
		// LinearLayout it is added to.
		LinearLayout addPassenger = (LinearLayout) inflater.inflate(
				R.layout.flight_passenger, null);
		TextView nameText = (TextView) addPassenger
				.findViewById(R.id.nameText);
		TextView cardID = (TextView) addPassenger.findViewById(R.id.cardID);
		nameText.setText(contactsEntity.getName());
		cardID.setText(contactsEntity.getCardid());
		// Each call sets the total to the per-head fare times the passenger count, e.g. 970 × 2 =
		// 1940. When the insurance switch is on, 20 per passenger is added to that amount.
		total.setText("¥ " + (totalPrice + (null != insure
				&& Boolean.TRUE.equals(insure.getTag()) ? 20 : 0)) * passengers.size());

		return addPassenger;
	}

	public void showProgressDialog() {
		try {
			// Only one dialog exists at a time; a call while one is showing does nothing.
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

	public void showConfirmDialog(String msg, String buttonName,
			Execute execute) {
		// Builds a confirm dialog with a custom view; cancel only closes it, and the confirm
		// button closes it and then runs the given action.
		AlertDialog.Builder hintBuilde = new AlertDialog.Builder(this);
		View delView = this.getLayoutInflater().inflate(
				R.layout.hotel_success_layout, null);
		TextView textView = (TextView) delView.findViewById(R.id.text);
		textView.setText(msg);
		final AlertDialog hintMsg = hintBuilde.create();
		// Cannot be dismissed by back or an outside tap, so the user must choose one of the two
		// buttons.
		hintMsg.setCancelable(false);
		hintMsg.show();
		Button cancel_Btn = (Button) delView.findViewById(R.id.cancel_btn);
		cancel_Btn.setText("取消");
		cancel_Btn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View view) {
				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}
			}
		});

		Button ok_btn = (Button) delView.findViewById(R.id.ok_btn);
		ok_btn.setText(buttonName);
		ok_btn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View view) {
				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}
				execute.carry_out();
			}
		});
		// The custom view is set after show() so it replaces the layout that AlertDialog installs
		// when first shown.
		hintMsg.setContentView(delView);
	}

	/**
	 * Callback for the confirm button of showConfirmDialog; each caller passes what should happen
	 * on confirm.
	 */
	private static interface Execute {
		public void carry_out();
	}

	
	/**
	 * Maps a two-character airline code to its logo; a null or unlisted code leaves the image as
	 * the layout set it.
	 */
	private void setImager(ImageView logo, String airlineCode) {

		if ("HU".equals(airlineCode)) {
			airlineLoge.setImageResource(R.drawable.hu);
		} else if ("SC".equals(airlineCode)) {
			airlineLoge.setImageResource(R.drawable.sc);
		} else if ("ZH".equals(airlineCode)) {
			airlineLoge.setImageResource(R.drawable.zh);
		} else if ("3U".equals(airlineCode)) {
			airlineLoge.setImageResource(R.drawable.u3);
		} else if ("MU".equals(airlineCode)) {
			airlineLoge.setImageResource(R.drawable.mu);
		} else if ("CA".equals(airlineCode)) {
			airlineLoge.setImageResource(R.drawable.ca);
		} else if ("MF".equals(airlineCode)) {
			airlineLoge.setImageResource(R.drawable.mf);
		} else if ("FM".equals(airlineCode)) {
			airlineLoge.setImageResource(R.drawable.fm);
		} else if ("CZ".equals(airlineCode)) {
			airlineLoge.setImageResource(R.drawable.aviation_icon);
		}
	}
}
