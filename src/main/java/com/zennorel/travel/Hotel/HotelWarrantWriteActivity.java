/*
 * Collects the credit-card guarantee for a hotel booking, builds a reservation request from it and
 * the booking data in the launching Intent, and submits it asynchronously. The bank and card dates
 * are chosen through dialogs in CheckOnClick, whose results reach the labels through handler
 * messages and are also cached in MMyy form in validString and noValidString. onClick checks the
 * fields in a fixed order, fills guaranteePayment, works out the arrival and departure timestamps
 * and sends the request. onItemInfoReceived takes the reply, saves an Order locally when a
 * reservation id comes back, and shows a dialog that either closes the stacked activities or opens
 * the order details. bankMap is filled only when the bank picker opens, so the card-type lookup
 * depends on that dialog having run first.
 */
package com.zennorel.travel.Hotel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.zennorel.android.net.HintToast;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.data.InfoSource;
import com.zennorel.data.Order;
import com.zennorel.data.ctrip.ContactPerson;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctrip.CtripXmlUtils;
import com.zennorel.data.ctrip.GuaranteePayment;
import com.zennorel.data.ctrip.hotel.OTA_HotelResRQ;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import com.zennorel.data.ctriphotelentity.OTA_HotelResRS;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.DES;
import com.zennorel.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Implements ItemInfoReceiver so the request task started in onClick reports back through
 * onItemInfoReceived or onNotifyText.
 */
public class HotelWarrantWriteActivity extends Activity implements InfoSource.ItemInfoReceiver,OnClickListener{
	private TextView hotel_warrant_bank,hotel_warrant_bank_valid,hotel_warrant_bank_novalid,hotel_warrant_warprice;
	private EditText hotel_warrant_banknumber,hotel_warrant_digit,hotel_warrant_name,hotel_warrant_paper_number;
	private Button hotel_payment_commit;
	/**
	 * Message codes for handler: BANK_CHANGE carries the chosen list position in arg1, and the two
	 * date codes carry the label text in obj.
	 */
	private static final int BANK_CHANGE = 0x100;
	private static final int DATEVALID_CHANGE = 0x200;
	private static final int DATENOTVALID_CHANGE = 0x300;
	/**
	 * Parallel to banks_id: index i of one matches index i of the other; both are reloaded from
	 * resources each time the bank picker opens.
	 */
	private String[] banks;
	/**
	 * Created once in initView and written field by field in onClick, so a field that a later
	 * attempt skips keeps the value from an earlier attempt.
	 */
	private GuaranteePayment guaranteePayment;
	private CustomProgressDialog progressDialog;
	/**
	 * Read from the nested "bundle" extra; the arrival date must be in yyyy-MM-dd form, or the
	 * parse in onClick throws and no request is sent.
	 */
	private String dateString_Into,dateString_Leave;
	private String[] banks_id;
	private AlertDialog dialog;
	/**
	 * Refreshed on every picker click; mMonth is zero-based, as Calendar returns it.
	 */
	private int mYear,mMonth;
	/**
	 * Created with the no-argument constructor, so messages run on the looper of the thread that
	 * builds the activity, which is where the labels are updated.
	 */
	Handler handler =new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == BANK_CHANGE) {
				hotel_warrant_bank.setText(banks[msg.arg1]);
			}else if (msg.what == DATEVALID_CHANGE) {
				hotel_warrant_bank_valid.setText(msg.obj.toString());
			}else if (msg.what == DATENOTVALID_CHANGE) {
				hotel_warrant_bank_novalid.setText(msg.obj.toString());
			}
		}

	};
	/**
	 * Card dates as sent in the request: two-digit month followed by the last two digits of the
	 * year (MMyy), while the labels show yyyy-MM.
	 */
	private String validString = null;
	private String noValidString = null;
	/**
	 * Maps a bank's display name to its id; a name that is not in the map gives a null cardType.
	 */
	private HashMap<String, String> bankMap =new HashMap<String, String>();
	/**
	 * Assigned only when a reply arrives, before writeHotelOrderForm uses it.
	 */
	private DataBaseManager dBM = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warrant_layout);
		initView();
	}
	private void initView() {
		//拿到详情界面传过来的数据
		Intent intent = getIntent();
		// Only the Intent is null-checked; the nested "bundle" extra is assumed to be present.
		if (intent!= null) {
			Bundle bundle =  intent.getBundleExtra("bundle");
			dateString_Into = bundle.getString("dateString_Into");
			dateString_Leave = bundle.getString("dateString_Leave");
		}
		guaranteePayment =  new GuaranteePayment();// 支付信息对象 
		hotel_warrant_bank = (TextView) findViewById(R.id.hotel_warrant_bank);
		hotel_warrant_bank_valid = (TextView) findViewById(R.id.hotel_warrant_bank_valid);
		hotel_warrant_bank_novalid = (TextView) findViewById(R.id.hotel_warrant_bank_novalid);
		hotel_warrant_warprice = (TextView) findViewById(R.id.hotel_warrant_warprice);
		//拿到从上一个界面传过来的值
		hotel_warrant_warprice.setText(getIntent().getExtras().getString("担保金额"));
		
		hotel_warrant_banknumber = (EditText) findViewById(R.id.hotel_warrant_banknumber);
		hotel_warrant_digit = (EditText) findViewById(R.id.hotel_warrant_digit);
		hotel_warrant_name = (EditText) findViewById(R.id.hotel_warrant_name);
		hotel_warrant_paper_number = (EditText) findViewById(R.id.hotel_warrant_paper_number);
		hotel_payment_commit = (Button) findViewById(R.id.hotel_payment_commit);
		hotel_payment_commit.setOnClickListener(this);
		// IME action on the ID-number field: text of at least 18 characters submits through the
		// same path as the commit button, and shorter text shows a hint. Returning false leaves
		// the event unconsumed.
		hotel_warrant_paper_number.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (hotel_warrant_paper_number.getText()!=null&&!"".equals(hotel_warrant_paper_number.getText().toString())&&hotel_warrant_paper_number.getText().toString().length()>=18) {
					onClick(hotel_payment_commit);
				}else {
					HintToast.hintInfoToast(HotelWarrantWriteActivity.this, "请输入合法的身份证号");
				}
				return false;
			}
		});
		
		// One listener serves all three picker labels and dispatches by view id.
		CheckOnClick checkListener = new CheckOnClick();
		hotel_warrant_bank.setOnClickListener(checkListener);
		hotel_warrant_bank_valid.setOnClickListener(checkListener);
		hotel_warrant_bank_novalid.setOnClickListener(checkListener);
		// The back arrow takes the same exit as the hardware back key in onKeyDown.
		findViewById(R.id.nav_back_view).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.hintMessage(HotelWarrantWriteActivity.this,false);
				
			}
		});
		findViewById(R.id.warrant1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HotelWarrantWriteActivity.this, HotelTExplainActivity.class);
				startActivity(intent);
			}
		});
		// Passes the displayed guarantee amount, unparsed, as "price".
		findViewById(R.id.warrant2).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HotelWarrantWriteActivity.this, HotelWarrantExplainActivity.class);
				intent.putExtra("price", hotel_warrant_warprice.getText().toString());
				startActivity(intent);
			}
		});
		
		
	}
	/**
	 * Checks run in a fixed order: bank, card number, a three-character code, holder name, then ID
	 * number. The first empty or invalid one shows a hint and stops the submit. The two dates are
	 * optional, and each is copied only when its label has text.
	 */
	@Override
	public void onClick(View v) {
		String hotel_warrant_bank1 = hotel_warrant_bank.getText().toString();
		String hotel_warrant_bank_valid1 = hotel_warrant_bank_valid.getText().toString();
		String hotel_warrant_bank_novalid1 = hotel_warrant_bank_novalid.getText().toString();
		String hotel_warrant_banknumber1 = hotel_warrant_banknumber.getText().toString();
		String hotel_warrant_digit1 = hotel_warrant_digit.getText().toString();
		String hotel_warrant_name1 = hotel_warrant_name.getText().toString();
		String hotel_warrant_paper_number1 = hotel_warrant_paper_number.getText().toString();
		String hotel_warrant_warprice1 = hotel_warrant_warprice.getText().toString();
		if (!hotel_warrant_bank1.equals("")) {
			try {
				guaranteePayment.cardType = bankMap.get(hotel_warrant_bank1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!hotel_warrant_banknumber1.equals("")) {
				try {
					guaranteePayment.cardNumber = hotel_warrant_banknumber1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only the length is checked, so any three characters pass.
				if (!hotel_warrant_digit1.equals("")&&hotel_warrant_digit1.length()==3) {
					try {
						guaranteePayment.seriesCode = hotel_warrant_digit1;
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!hotel_warrant_name1.equals("")) {
						try {
							guaranteePayment.cardHolderName = hotel_warrant_name1;
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The label holds yyyy-MM, but the MMyy cache is what goes into the
						// payment.
						if (!hotel_warrant_bank_valid1.equals("")) {
							try {
								guaranteePayment.effectiveDate = validString;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (!hotel_warrant_bank_novalid1.equals("")) {
							try {
								guaranteePayment.expireDate = noValidString;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (!hotel_warrant_paper_number1.equals("")) {
							try {
								guaranteePayment.cardHolderIDCard = hotel_warrant_paper_number1;
							} catch (Exception e) {
								e.printStackTrace();
							}
							// An empty amount leaves moneyAmount at its earlier value.
							if (!hotel_warrant_warprice1.equals("")) {
								guaranteePayment.moneyAmount = Double.parseDouble(hotel_warrant_warprice1);
							}
							
							Bundle bundle = getIntent().getExtras();
							// The progress dialog is shown before the rate plan and hotel codes
							// are checked.
							if (bundle.size()>0) {
								progressDialog = CustomProgressDialog
										.createDialog(this);
								progressDialog.show();
								
								Bundle hote= bundle.getBundle("bundle");
								
								String ratePlanCode = hote.getString("ratePlanCode");
								String hotelCode = hote.getString("hotelCode");
								if (ratePlanCode != null && hotelCode != null  && ratePlanCode.length()>0 && hotelCode.length()>0 ) {
									
									ArrayList<String> pNames = hote.getStringArrayList("pNames");
									ContactPerson cPerson = new ContactPerson(hote.getString("Contacts"),hote.getString("Phone"),null); 
									String time = hote.getString("gotoTiem");
									// Splits the arrival window on "~次日" or "~" (the longer
									// alternative is tried first), so "18:00~20:00" gives
									// ["18:00", "20:00"]; only split[0], the start of the window,
									// is used.
									String[] split = time.split("(~次日|~)");
									
									DateFormat df_MM =new SimpleDateFormat("HH:mm");
									DateFormat df_M =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
									DateFormat df =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
									Calendar cal = Calendar.getInstance();
									Calendar calinto = Calendar.getInstance();
									try {
										// Arrival time = arrival date at the window start plus 5
										// minutes, e.g. 18:00 becomes 18:05.
										calinto.setTime(df.parse(dateString_Into+"T"+split[0]));
										calinto.add(Calendar.MINUTE, 5);
										// Midnight of the arrival date plus 23h 59m 59s gives
										// 23:59:59 that day.
										cal.setTime(df.parse(dateString_Into+"T"+"00:00"));
										cal.add(Calendar.HOUR_OF_DAY, 23);
										cal.add(Calendar.MINUTE, 59);
										cal.add(Calendar.SECOND, 59);
										// HH:mm drops the seconds, so this is "23:59:00+08:00",
										// while lastHotelTime keeps them as
										// "…T23:59:59.000+08:00". The offset is appended as text,
										// and formatting uses the device's default time zone.
										String intoHotelTime = df_MM.format(cal.getTime())+":00+08:00";
										String lastHotelTime = df_M.format(cal.getTime())+".000+08:00";
										
									
										// With a window start of 18:00 this is the arrival date
										// followed by "T18:05:00.000+08:00".
										String dateInto = dateString_Into+"T"+df_MM.format(calinto.getTime())+":00.000+08:00";
										//离店偏移一秒
										calinto.add(Calendar.SECOND, -1);
										// After the minus one second calinto is 18:04:59, and
										// HH:mm prints "18:04", so departure is the leave date at
										// 18:04:00, one minute before the arrival time of day.
										String dateLeave = dateString_Leave+"T"+df_MM.format(calinto.getTime())+":00.000+08:00";
										
										// PersonNumber is read for two parameters, and the amount
										// is passed as the original extra string, not the parsed
										// double.
										OTA_HotelResRQ ha = new OTA_HotelResRQ("YOUR_CTRIP_UID",
												hote.getString("SerialNumber"), hote.getInt("PersonNumber"),
												ratePlanCode, hotelCode, intoHotelTime, pNames,
												cPerson,lastHotelTime,
												hote.getInt("PersonNumber"), false,
												dateInto, dateLeave, null,getIntent().getExtras().getString("担保金额"),
												null, guaranteePayment);
										String s = CtripXmlUtils.getOTA_HotelResRQ(Utils.GetTimeStamp(), "OTA_HotelRes", ha);
										// Strips the XML character reference for a line feed from
										// the serialized request before it is sent.
										s=s.replace("&#10;", "");
										// Asynchronous: the outcome arrives later in
										// onItemInfoReceived or onNotifyText, and both of them
										// dismiss the progress dialog.
										CtripUtilities.addHotelDataTask(37208, this, s);
	
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							}
						}else {
							HintToast.hintInfoToast(this, "请选择输入身份证");
						}
					}else {
						HintToast.hintInfoToast(this, "请输入持卡人姓名");
					}
				}else {
					HintToast.hintInfoToast(this, "请输入卡背后的3位数字");
				}
			}else {
				HintToast.hintInfoToast(this, "请输入信用卡卡号");
			}
		}else {
			HintToast.hintInfoToast(this, "请选择银行");
		}
		
	}
	
	
	
	/**
	 * 用DES加密字符串
	 * @param str 要加密的字符串
	 * @return 加密后的字符串
	 * @throws Exception
	 */ 
	public String encryption(String str) throws Exception { 
	  String key="YOUR_DES_KEY";
      String a = DES.encode(key, str.trim()); 
	  return a;  
	}
	/**
	 * 保存酒店订单信息到本地数据库
	 * @param orderHotel 酒店订单
	 */
	private void writeHotelOrderForm(Order orderHotel) {
		// Requires dBM to be set. The outcome is only logged, and a failed insert does not stop
		// the confirmation dialog.
		boolean insertOrder = dBM.insertOrder(orderHotel);
		if (insertOrder) {
			Log.i("HotelLog", "成功保存酒店订单信息...");	
		}else {
			Log.i("HotelLog", "酒店订单信息保存失败...");	
		}
	}
	@Override
	public void onItemInfoReceived(int errcode,HashMap<String, Object> items,int functionId) {
		// Only errcode 0 is handled here, and the progress dialog is dismissed only in this
		// branch.
		if (errcode == 0) {
			final OTA_HotelResRS hotelResRS = (OTA_HotelResRS) items.get(OTA_HotelResRS.OTA_HotelResRS_Key);
			if (hotelResRS != null) {
				dBM = DataBaseManager.getDbManager(HotelWarrantWriteActivity.this);
				final String resID_Value = hotelResRS.getResID_Value();
				//根据有没有返回orderID 来判断是生成订单
				if (resID_Value.length()>1) {
					Bundle bundle = getIntent().getExtras();
					
					Bundle hote= bundle.getBundle("bundle");
					//拿到入住人信息
					ArrayList<String> pNames = hote.getStringArrayList("pNames");
					//拼description
					
					String userId = hote.getString("Phone");//当前的用户ID
					String orderId = resID_Value;//订单ID
					String orderType = "2";//订单类型
					String orderTime = dateString_Into;//入住时间
					// The number of guest names stands in as the room count.
					int count = pNames.size();//房间数
					String price = bundle.getString("担保金额");//担保金额
					
					String resStatus = hotelResRS.ResStatus;//订单状态
					// Fields are joined by commas in a fixed order with no escaping, and the
					// arrival date appears three times (arrival, the arrival slot, and orderTime).
					String description = resStatus+","+"到店付款"+","+hote.getString(HotelQuantity.HotelName)+","+hote.getString(HotelQuantity.RoomName)+","+dateString_Into+","+dateString_Leave+","+Utils.compareDate(dateString_Into,dateString_Leave)+","+hote.getString("person_edit")+","+dateString_Into+"  "+hote.getString("gotoTiem")+","+hote.getString("Phone")+","+orderId+","+orderTime+","+count+","+price;//详情
					Order orderHotel = new Order(userId,orderId,orderType,orderTime,count,price,description);
					
					writeHotelOrderForm(orderHotel);
					AlertDialog.Builder hintBuilde = new AlertDialog.Builder(
							HotelWarrantWriteActivity.this);
					View view = getLayoutInflater().inflate(
							R.layout.hotel_success_layout, null);
					//设置预定订单号
					TextView textView = (TextView) view.findViewById(R.id.text);
					// Appends ":" and the reservation id to the text the layout already shows.
					textView.setText(textView.getText().toString()+":"+resID_Value);
					 final AlertDialog hintMsg = hintBuilde
							.create();
					 // Not cancelable, so the user must leave through one of the two buttons.
					 hintMsg.setCancelable(false);
					hintMsg.show();
					view.findViewById(R.id.cancel_btn).setOnClickListener(
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (hintMsg != null && hintMsg.isShowing()) {
										hintMsg.dismiss();
									}
									//返回到酒店首页
									final ArrayList<Activity> activityList = TravelBaseActivity.activityList;
									try {
										for (int i = activityList.size() - 1; i >= 0; i--) {
											Activity activity = activityList.get(i);
											activityList.remove(i);
											activity.finish();
										}
										finish();
									} catch (Exception e) {
										e.printStackTrace();
									}
									}
							});
					view.findViewById(R.id.ok_btn).setOnClickListener(
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (hintMsg != null && hintMsg.isShowing()) {
										hintMsg.dismiss();
									}
									// Opens the order details for the new reservation id, then
									// closes this screen.
									Intent intent = new Intent();
									//订单详情
									intent.setClass(HotelWarrantWriteActivity.this, HotelOrderFormInfo.class);
									intent.putExtra("orderId", resID_Value);
									startActivity(intent);
									// 销毁当前Activity
									finish();
									}
							});
						// The inflated layout replaces the dialog's content after show(), the same
						// pattern the bank picker uses.
						hintMsg.setContentView(view);
				}
				
			}else {
				HintToast.hintInfoToast(this, 
						"抱歉！系统繁忙  未能生成订单");
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		
	}

	@Override
	public void onNotifyText(String notify) {
		// Every notification is treated as a failed transaction, whatever its text.
		HintToast.hintInfoToast(this, "交易失败！");
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public class CheckOnClick implements OnClickListener{
		@Override
		public void onClick(View v) {
			// Both pickers open at the current year and month. The day passed is 1.
			Calendar calendar = Calendar.getInstance();
			mYear = calendar.get(Calendar.YEAR); // 获取当前年份
			mMonth = calendar.get(Calendar.MONTH);// 获取当前月份
			switch (v.getId()) {
			// The bank list lives in a plain dialog; picking a row sends the position to handler,
			// which looks the name up in banks.
			case R.id.hotel_warrant_bank:
				AlertDialog.Builder builder = new AlertDialog.Builder(HotelWarrantWriteActivity.this);
				View view = getLayoutInflater().inflate(R.layout.itembank, null);
				ListView listView = (ListView) view.findViewById(R.id.listviewitem);
				//银行名字
				banks = getResources().getStringArray(R.array.bank_name);
				//银行id
				banks_id = getResources().getStringArray(R.array.bank_id);
				for (int i = 0; i < banks.length; i++) {
					bankMap.put(banks[i], banks_id[i]);
				}
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(HotelWarrantWriteActivity.this,
						R.layout.dialog_item,R.id.item_texttiem,banks);
				listView.setAdapter(arrayAdapter);
				listView.setDivider(null);
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// A click counts only while the dialog is showing, which stops a second
						// tap from sending another message after it is dismissed.
						if (dialog != null && dialog.isShowing()) {

							handler.sendMessage(handler.obtainMessage(
									BANK_CHANGE, position, 0));
							dialog.dismiss();
						}
					}
				});
				dialog = builder.create();
				dialog.show();
				// The custom view is installed on the window only after show().
				dialog.getWindow().setContentView(view);
				break;
				
			case R.id.hotel_warrant_bank_valid:
				// Valid-from picker. When an expiry date is set and the chosen year is later than
				// the expiry year, the year is replaced by the expiry year and the chosen month is
				// kept.
				DatePickerDialog date = new DatePickerDialog(HotelWarrantWriteActivity.this, new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						String novalid = hotel_warrant_bank_novalid.getText().toString();	
						String month = "";
						//使月份保持在两位
						int monthTemp = monthOfYear+1;
						if (monthTemp < 10) {
							month = "0"+monthTemp;
						} else {
							month = String.valueOf(monthTemp);
						}
						// With no expiry date yet, the chosen date is used unchanged.
						if (novalid.length() <= 0) {
							
						} else {
							String[] split = novalid.split("-");
							int yearV = Integer.parseInt(split[0]);
							int monthV = Integer.parseInt(split[1]);
							
							if (year > yearV) {
								year = yearV;
							}else {
								if (monthTemp > monthV) {
									if (monthTemp < 10) {
										month = "0"+monthTemp;
									} else {
										month = String.valueOf(monthTemp);
									}
								}
							}
							
						}
						String valid= year+"-"+month;
						//格式化用户选择的日期
						validString = month+new Integer(year).toString().substring(2, 4);//-拼接 因为必须是两位
						Message msg = new Message();
						msg.what = DATEVALID_CHANGE;
						msg.obj = valid;
						handler.sendMessage(msg);
					}
				}, mYear, mMonth, 1);
				date.show();
				break;
			case R.id.hotel_warrant_bank_novalid:
				// Expiry picker. When no valid-from date is set, it also fills valid-from with the
				// month before expiry.
				DatePickerDialog date_ = new DatePickerDialog(HotelWarrantWriteActivity.this, new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						String valid = hotel_warrant_bank_valid.getText().toString();	
						String month = "";
						//使月份保持在两位数
						int monthTemp = monthOfYear+1;
						if (monthTemp < 10) {
							month = "0"+monthTemp;
						} else {
							month = String.valueOf(monthTemp);
						}
						// Expiry month 07 gives valid-from 06 of the same year; expiry month 01
						// gives 0, so the else-free branch below uses 12 of the previous year.
						if (valid.length() <= 0) {
							String novalid= year+"-"+month;
							//格式化用户选择的日期
							 noValidString = month+new Integer(year).toString().substring(2, 4);
							Message msg = new Message();
							msg.what = DATENOTVALID_CHANGE;
							msg.obj = novalid;
							handler.sendMessage(msg);
							//获取有效期
							int temp = Integer.parseInt(month);
							int currentMonth = --temp;
							if (currentMonth == 0) {
								year = year-1;
								String novalid_valid= year+"-"+"12";
								Message msg2 = new Message();
								validString = "12"+new Integer(year).toString().substring(2, 4);//-拼接 因为必须是两位
								msg2.what = DATEVALID_CHANGE;
								msg2.obj = novalid_valid;
								handler.sendMessage(msg2);
							} else {
								if (currentMonth < 10) {
									month = "0"+currentMonth;
								} else {
									month = String.valueOf(currentMonth);
								}
										
								String novalid_valid= year+"-"+month;
								validString = month+new Integer(year).toString().substring(2, 4);
								Message msg2 = new Message();
								msg2.what = DATEVALID_CHANGE;
								msg2.obj = novalid_valid;
								handler.sendMessage(msg2);
							}
							
						} else {
							// With a valid-from date already set, a chosen year earlier than it is
							// raised to the valid-from year, and the chosen month is kept.
							String[] split = valid.split("-");
							int yearV = Integer.parseInt(split[0]);
							int monthV = Integer.parseInt(split[1]);
							
							if (year < yearV) {
								year = yearV;
							}else {
								if (monthTemp < monthV) {
									if (monthTemp < 10) {
										month = "0"+monthTemp;
									} else {
										month = String.valueOf(monthTemp);
									}
								}
							}
							
							String novalid= year+"-"+month;
							Log.i("HotelLog", "novalid-------monthOfYear----------->"+novalid);
							Message msg = new Message();
							//格式化用户选择的日期
							noValidString = month+new Integer(year).toString().substring(2, 4);
							msg.what = DATENOTVALID_CHANGE;
							msg.obj = novalid;
							handler.sendMessage(msg);
						}
					}
				}, mYear, mMonth, 1);
				date_.show();
				break;

			default:
				break;
			}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		// The back key is always consumed and sent to Utils.hintMessage; every other key returns
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.hintMessage(this,false);
			back = true;
		}
		return back;
	}
}
