/*
 * Runs the booking screen for one hotel room, from reading the stay and rate data sent by the
 * previous screen to placing the reservation. initView fills the labels and arrival-time slots
 * from that data, and the guest picker's result in onActivityResult sets pNames and sumAmount,
 * which onCommitClick needs. In the 担保 mode, commit forwards everything to the guarantee screen;
 * in 提交 mode it builds an OTA reservation request and queues it. The reply arrives in
 * onItemInfoReceived, which stores an order record and shows a result dialog. A Handler applies UI
 * changes, and the contact name and phone are kept in SharedPreferences between visits.
 */
package com.zennorel.travel.Hotel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.net.HintToast;
import com.zennorel.android.view.CornerListView;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.data.HotelMethod;
import com.zennorel.data.InfoSource;
import com.zennorel.data.Order;
import com.zennorel.data.ctrip.ContactPerson;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctrip.CtripXmlUtils;
import com.zennorel.data.ctrip.hotel.OTA_HotelAvailRS;
import com.zennorel.data.ctrip.hotel.OTA_HotelResRQ;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import com.zennorel.data.ctriphotelentity.OTA_HotelResRS;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

/**
 * Implements ItemInfoReceiver so the reservation task queued in onCommitClick reports back through
 * onItemInfoReceived and onNotifyText.
 */
public class HotelResActivity extends Activity implements InfoSource.ItemInfoReceiver {

	private TextView hotel_payment_titlename, hotel_payment_room_type,
			hotel_payment_into_date, hotel_payment_leave_date, hotel_payment_price,
			hotel_payment_reach, hotel_payment_roomnumber, hotel_payment_person_edit,
			hotel_payment_sumprice, hotel_payment_sumpricename, texthint_msg;
	private EditText hotel_payment_contacts, hotel_payment_phone;
	private Button hotel_payment_commit, night_btn;

	private CustomProgressDialog progressDialog;
	
	private DBSelectControl control;

	/**
	 * Filled from the launching intent in initView; isGuarantee holds 担保 or 提交 and chooses labels,
	 * price source and commit path, while sumAmount is only set once guests come back in
	 * onActivityResult.
	 */
	private String dateString_Into, dateString_Leave, ratePlanCode, RoomTypeCode,
			isGuarantee, currencyCode, hotelCode, amount, sumAmount, amountBeforeTax,
			invCode, guaranteeCode; // 需要的参数据
	private String [] items = null;
	/**
	 * Private message codes for handler; each what value picks one branch of handleMessage.
	 */
	private final int WHICH = 0x0100, WARN_PERSON = 0x0200, SUM_PRICE = 0x0300, CONTACTS= 0x0400, WARN_PHONE= 0x0500;
	/**
	 * Arrival slots offered in the picker, from the default slot onward; a picker row position
	 * indexes straight into this list.
	 */
	private ArrayList<String> itemList = new ArrayList<String>();

	/**
	 * For WHICH, arg1 is a picker position; for SUM_PRICE, arg1 is the guest count and obj the
	 * unit price string of the current mode.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHICH) {
				hotel_payment_reach.setText(itemList.get(msg.arg1));
			} else if (msg.what == WARN_PERSON||msg.what == CONTACTS||msg.what == WARN_PHONE) {
				String str = "";
				// The warning follows the code: CONTACTS asks for guests, WARN_PERSON for the
				// contact name, and the rest for the phone.
				if(msg.what == CONTACTS){
					str = "请选择入住人";
				}else if(msg.what == WARN_PERSON){
					str = "请填写联系人姓名";
				}else{
					str = "请填写联系电话";
				}
				HintToast.hintInfoToast(HotelResActivity.this, str);
			} else if (msg.what == SUM_PRICE) {
				// The total is count times unit price, truncated: 2 rooms at "300" give 600, and
				// at "299.9" they give 599.
				double he = Double.parseDouble(msg.obj.toString());
				long sumPirce = (long) (msg.arg1 * he);

				hotel_payment_roomnumber.setText(msg.arg1 + "间");

				if ("担保".equals(isGuarantee)) {
					msg.obj = amount;
					hotel_payment_sumpricename.setText("担保总价");
				} else if ("提交".equals(isGuarantee)) {
					msg.obj = amountBeforeTax;
					hotel_payment_sumpricename.setText("订单总价");
				}

				hotel_payment_sumprice.setText(sumPirce + "");
			}

		}
	};
	
	/**
	 * Guest names from the picker; their count fills the guest and room figures sent to the next
	 * screen and stored with the order.
	 */
	private ArrayList<String> pNames = new ArrayList<String>();
	/**
	 * Holds the last contact name and phone so they prefill the form next time.
	 */
	private SharedPreferences contactsPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_payment_layout);
		contactsPreferences = getSharedPreferences("contactsdatum", Context.MODE_PRIVATE);
		// Alpha 220 of 255 leaves the layout background slightly see-through.
		findViewById(R.id.foor_payment_layout).getBackground().setAlpha(220);
		initView();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SharedPreferences.Editor editor = contactsPreferences.edit();
		// Only non-empty fields are written, so clearing a field keeps the earlier saved value;
		// commit writes synchronously before teardown goes on.
		if(hotel_payment_contacts!=null&&hotel_payment_contacts.getText().length()>0){
			editor.putString("contactsName", hotel_payment_contacts.getText().toString());
		}
		if(hotel_payment_phone!=null&&hotel_payment_phone.getText().length()>0){
			editor.putString("contactsPhone", hotel_payment_phone.getText().toString());
		}
		editor.commit();
		//清除已保存的联系人列表
		control = DBSelectControl.getDBSelectControl(this);
		control.resetContacts();
	}
	
	

	/**
	 * 按钮点击事件回调函数
	 * @param v
	 */
	public void onCommitClick(View v) {
		// initView set the button text to isGuarantee, so it decides between forwarding to the
		// guarantee screen and sending the reservation here.
		String strText = hotel_payment_commit.getText().toString();

		String contacts = hotel_payment_contacts.getText().toString();
		String person = hotel_payment_person_edit.getText().toString();
		String phone = hotel_payment_phone.getText().toString();
		// Checks run in the order guests, contact name, phone; the first empty one shows its
		// warning and nothing else happens.
		if(person.equals("")){
			handler.sendEmptyMessage(CONTACTS);
		}else if(contacts.equals("")){
			handler.sendEmptyMessage(WARN_PERSON);
		}else if(phone.equals("")){
			handler.sendEmptyMessage(WARN_PHONE);
		}else if ("担保".equals(strText)) {
			// The guarantee path accepts only an 11-character phone; any other length shows a
			// format warning.
			if(!"".equals(phone) && phone.length()==11){
				
				Intent intent = new Intent(HotelResActivity.this, HotelWarrantWriteActivity.class);
				// 创建confirm订单所需要的参数
				intent.putExtra("担保金额", sumAmount);
				// b starts from the intent's extras, so it also carries sumAmount under 担保金额, and
				// it then travels as the single "bundle" extra.
				Bundle b = intent.getExtras();
				b.putString(HotelQuantity.HotelName, hotel_payment_titlename.getText().toString());
				b.putString(HotelQuantity.RoomName, hotel_payment_room_type.getText().toString());
				b.putString("Phone", phone);
				b.putString("Contacts", hotel_payment_contacts.getText().toString());
				b.putInt("NumberNight", (int) Utils.compareDate(dateString_Into, dateString_Leave));
				b.putInt("PersonNumber", pNames.size());
				b.putStringArrayList("pNames", pNames);
				b.putString("SerialNumber", "1000000");
				b.putString("ratePlanCode", ratePlanCode);
				b.putString("person_edit",hotel_payment_person_edit.getText().toString());
				b.putString("hotelCode", hotelCode);
				b.putString("invCode", invCode);
				b.putString("gotoTiem", hotel_payment_reach.getText().toString());
				b.putString("guaranteeCode", guaranteeCode);
				b.putString("currencyCode", currencyCode);
				b.putString("dateString_Into", dateString_Into);
				b.putString("dateString_Leave", dateString_Leave);

				intent.putExtra("bundle", b);
				startActivity(intent);
				
			}else{
				HintToast.hintInfoToast(this, "手机号码格式有误");
			}
		} else if ("提交".equals(strText)) {
			try {
				// Without a rate plan and hotel code nothing is sent and no progress dialog
				// appears.
				if (ratePlanCode != null
					&& hotelCode != null 
					&& ratePlanCode.length() > 0
					&& hotelCode.length() > 0) {

				progressDialog = CustomProgressDialog.createDialog(this);
				progressDialog.show();

				String time = hotel_payment_reach.getText().toString();
				// The slot is split at ~次日 or ~, with ~次日 tried first, so "22:00~次日02:00" gives
				// "22:00" as split[0], the arrival start.
				String[] split = time.split("(~次日|~)");
				ContactPerson cPerson = new ContactPerson(hotel_payment_contacts
						.getText().toString(), hotel_payment_phone.getText()
						.toString(), null);
				SimpleDateFormat format = new SimpleDateFormat("HH:mm");
				SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
				Calendar calendar = Calendar.getInstance();
				Calendar calinto = Calendar.getInstance();
				
				// With a slot start of 18:00, calinto becomes the check-in day at 18:05, and
				// calendar below becomes the check-in day at 23:59:59.
				calinto.setTime(simpleDateFormat.parse(dateString_Into+"T"+split[0]));
				calinto.add(Calendar.MINUTE, 5);
				
				calendar.setTime(simpleDateFormat.parse(dateString_Into+"T"+"00:00"));
				calendar.add(Calendar.HOUR_OF_DAY, 23);
				calendar.add(Calendar.MINUTE, 59);
				calendar.add(Calendar.SECOND, 59);
				// This gives intoHotelTime "23:59:00+08:00", since HH:mm drops the seconds, and
				// lastHotelTime as the check-in date at 23:59:59.000+08:00, both with a fixed
				// +08:00 offset.
				String intoHotelTime = format.format(calendar.getTime()) + ":00+08:00";
				String lastHotelTime = dateTimeFormat.format(calendar.getTime()) + ".000+08:00";
				// dateInto takes 18:05 on the check-in date; the one-second step back makes
				// dateLeave 18:04 on the leave date, because HH:mm cuts off the 59 seconds.
				String dateInto = dateString_Into+"T"+format.format(calinto.getTime())+":00"+".000+08:00";
				calinto.add(Calendar.SECOND, -1);
				String dateLeave = dateString_Leave+"T"+format.format(calinto.getTime())+":00"+".000+08:00";
				
				OTA_HotelResRQ ha = new OTA_HotelResRQ("YOUR_CTRIP_API_KEY", "10000001", pNames.size(), 
						ratePlanCode, hotelCode, intoHotelTime, pNames,
						cPerson, lastHotelTime, pNames.size(), false,
						dateInto, dateLeave, null, sumAmount, null, null);

					// The request is serialized to XML with a fresh timestamp and queued with type
					// 37208, which onItemInfoReceived checks for the reply.
					String s = CtripXmlUtils.getOTA_HotelResRQ(Utils.GetTimeStamp(),
							"OTA_HotelRes", ha);
					CtripUtilities.addHotelDataTask(37208, this, s);
				}
			} catch (Exception e) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(this, "服务器异常或系统繁忙，请稍后再试",
								Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}

	}

	/**
	 * Wires navigation, then reads stay data and views only when the intent carries extras; the
	 * rest of the class relies on these fields being set.
	 */
	private void initView() {
		findViewById(R.id.nav_back_view).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Utils.hintMessage(HotelResActivity.this, false);
					}
				});
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						HotelMethod.pageNumber = 1;
						Utils.hintMessage(HotelResActivity.this, true);
					}
				});

		Intent intent = getIntent();
		if (intent != null) {
			Bundle data = intent.getExtras();
			if (data != null) {
				dateString_Into = data.getString("dateString_Into");
				dateString_Leave = data.getString("dateString_Leave");
				ratePlanCode = data.getString(HotelQuantity.RatePlanCode);
				RoomTypeCode = data.getString(HotelQuantity.RoomTypeCode);
				isGuarantee = data.getString(HotelQuantity.IsGuarantee);
				currencyCode = data.getString(HotelQuantity.CurrencyCode);
				hotelCode = data.getString(HotelQuantity.HotelCode);

				String hotelName = data.getString(HotelQuantity.HotelName);
				String roomName = data.getString(HotelQuantity.RoomType);
				invCode = data.getString(HotelQuantity.InvCode);
				guaranteeCode = data.getString(HotelQuantity.GuaranteeCode);
				amount = data.getString(HotelQuantity.Amount);
				amountBeforeTax = data.getString(HotelQuantity.AmountBeforeTax);

				String title = data.getString("title");
				TextView titleText = (TextView) findViewById(R.id.nav_title);
				titleText.setText(title);

				// 控件初始化
				texthint_msg = (TextView) findViewById(R.id.texthint_msg);
				hotel_payment_titlename = (TextView) findViewById(R.id.hotel_payment_titlename);
				hotel_payment_room_type = (TextView) findViewById(R.id.hotel_payment_room_type);
				hotel_payment_into_date = (TextView) findViewById(R.id.hotel_payment_into_date);
				hotel_payment_leave_date = (TextView) findViewById(R.id.hotel_payment_leave_date);
				hotel_payment_price = (TextView) findViewById(R.id.hotel_payment_price);
				hotel_payment_person_edit = (TextView) findViewById(R.id.hotel_payment_person_edit);
				hotel_payment_phone = (EditText)findViewById(R.id.hotel_payment_phone);
				hotel_payment_reach = (TextView) findViewById(R.id.hotel_payment_reach);
				hotel_payment_sumprice = (TextView) findViewById(R.id.hotel_payment_sumprice);
				hotel_payment_sumpricename = (TextView) findViewById(R.id.hotel_payment_sumpricename);
				hotel_payment_roomnumber = (TextView) findViewById(R.id.hotel_payment_roomnumber);
				hotel_payment_contacts = (EditText) findViewById(R.id.hotel_payment_contacts);
				night_btn = (Button) findViewById(R.id.night_btn);
				hotel_payment_commit = (Button) findViewById(R.id.hotel_payment_commit);
				
				Resources res=getResources();
				items = res.getStringArray(R.array.itemstime);
				// For a same-day check-in, the default slot is the one whose start hour equals the
				// current hour; from minute 30 on, the next slot is used, where there is one. At
				// 14:40 that is the slot after the one starting at 14; at 23:40 the last slot stays.
				if( dateString_Into.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) ){
					for(int i=0; i<items.length; i++){
						Calendar now = Calendar.getInstance();
						SimpleDateFormat format = new SimpleDateFormat("HH");
						SimpleDateFormat formatMM = new SimpleDateFormat("mm");
						// Only strings[0] is used, so which separator matches first does not
						// change the start piece.
						String[] strings = items[i].split("(~|~次日)");
						String substring = strings[0].split(":")[0];
						// The loop does not stop at a match, and a day with no slot for the
						// current hour leaves the field empty with indexTime 0.
						if(substring.equals(format.format(now.getTime()))){
							if(Integer.parseInt(formatMM.format(now.getTime()))>=30 && i+1<items.length){
								hotel_payment_reach.setText(items[i+1]);
								indexTime = i+1;
							}else{
								hotel_payment_reach.setText(items[i]);
								indexTime = i ;
							}
						}
					}
				}else {
					hotel_payment_reach.setText(items[0]);
					indexTime = 0 ;
				}
				
				// Slots before the default are left out of the picker, so an earlier arrival
				// cannot be chosen.
				for(int i=indexTime;i<items.length;i++){
					itemList.add(items[i]);}
	
				if (contactsPreferences != null) {
					hotel_payment_contacts.setText(contactsPreferences.getString("contactsName", ""));
					hotel_payment_phone.setText(contactsPreferences.getString("contactsPhone", ""));
				}
				
				if ("担保".equals(isGuarantee)) {
					texthint_msg.setText(R.string.textwarrant_hint);
					hotel_payment_sumpricename.setText("担保总价");
					// A null or empty amount becomes "0" so the parses below do not fail.
					if (amount != null) {
						amount = amount.equals("") ? "0" : "" + amount;
					} else {
						amount = "0";
					}

					// Unit price and total are truncated to whole units: amount "350.5" over 3
					// nights shows 350 and 1050.
					long nightNumber = Utils.compareDate(dateString_Into, dateString_Leave);
					hotel_payment_price.setText((long) Double.parseDouble(amount) + "");
					hotel_payment_sumprice.setText(((long) Double.parseDouble(amount) * nightNumber) + "");
				} else if ("提交".equals(isGuarantee)) {
					texthint_msg.setText(R.string.textsubmit_hint);
					hotel_payment_sumpricename.setText("订单总价");
					if (amountBeforeTax != null) {
						amountBeforeTax = amountBeforeTax.equals("") ? "0": "" + amountBeforeTax;
					} else {
						amountBeforeTax = "0";
					}
					// In submit mode the unit price still comes from amount, while the total shown
					// is amountBeforeTax.
					hotel_payment_price.setText((long) Double.parseDouble(amount) + "");
					hotel_payment_sumprice.setText((long) Double.parseDouble(amountBeforeTax) + "");
				}
				hotel_payment_reach.setFocusable(true);
				hotel_payment_reach.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						AlertDialog.Builder builder = new AlertDialog.Builder(
								HotelResActivity.this);
						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.itemtime, null);

						CornerListView listView = (CornerListView) layout
								.findViewById(R.id.listviewitem);

						ArrayAdapter<String> aa = new ArrayAdapter<String>(
								HotelResActivity.this, R.layout.dialog_item,
								R.id.item_texttiem, itemList);
						listView.setAdapter(aa);

						layout.findViewById(R.id.list_item_close)
								.setOnClickListener(new View.OnClickListener() {

									public void onClick(View arg0) {
										// dialog is a field so these listeners, built before it is
										// created, can reach it once clicked.
										if (dialog != null && dialog.isShowing()) {
											dialog.dismiss();
										}
									}
								});

						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> arg0,
									View view, int position, long id) {
								// A row click posts its position; the handler looks it up in
								// itemList, which the adapter shows in the same order.
								if (dialog != null && dialog.isShowing()) {
									handler.sendMessage(handler.obtainMessage(WHICH, position , 0));
									dialog.dismiss();
								}
							}
						});
						dialog = builder.create();
						dialog.show();
						dialog.getWindow().setContentView(layout);

					}

				});

				// Tapping the room row opens the guest picker; the chosen guests return in
				// onActivityResult.
				CheckInPerson inPerson = new CheckInPerson();
				findViewById(R.id.hotel_payment_roomlayout).setOnClickListener(inPerson);

				SimpleDateFormat into_date = new SimpleDateFormat("yyyy-MM-dd");

				// A date that does not parse only leaves the two short date labels unset.
				try {

					Date inDate = into_date.parse(dateString_Into);
					Date leDate = into_date.parse(dateString_Leave);
					DateFormat dateFormatYear = new SimpleDateFormat("MM-dd");
					hotel_payment_into_date.setText(dateFormatYear
							.format(inDate));
					hotel_payment_leave_date.setText(dateFormatYear
							.format(leDate));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				hotel_payment_titlename.setText(hotelName);
				hotel_payment_room_type.setText(roomName);
				// The button label becomes the mode string, which onCommitClick reads back.
				hotel_payment_commit.setText(isGuarantee);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The night count is refreshed on each resume from the two stay dates.
		night_btn.setText(Utils.compareDate(dateString_Into, dateString_Leave)
				+ "晚");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only guest-picker results with data are handled; the map's values are guest names.
		if (requestCode == HotelIncreaseContacts.REQUEST_CODE && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				@SuppressWarnings("unchecked")
				HashMap<String, String> conHashMap = (HashMap<String, String>) bundle.get("conHashMap");
				if (conHashMap != null && conHashMap.size() > 0) {
					Set<String> keySet = conHashMap.keySet();
					// The handler redraws the room count and total from the guest count and the
					// unit price of the current mode.
					Message msg = handler.obtainMessage();
					msg.what = SUM_PRICE;
					msg.arg1 = conHashMap.size();
					
					if ("担保".equals(isGuarantee)) {
						msg.obj = amount;
					}else if("提交".equals(isGuarantee)){
						msg.obj = amountBeforeTax;
					}
					handler.sendMessage(msg);
					StringBuffer sBuffer = new StringBuffer();
					// A new list replaces pNames; HashMap order is unspecified, so the names need
					// not keep the order they were picked in.
					pNames = new ArrayList<String>();
					for (String key : keySet) {
						pNames.add(conHashMap.get(key));
						sBuffer.append(conHashMap.get(key) + "\n");
					}
					// Names are joined one per line, and the trailing newline is dropped.
					hotel_payment_person_edit.setText(sBuffer.substring(0, sBuffer.length() - 1));
					if ("担保".equals(isGuarantee)) {
						// sumAmount truncates the unit price first, then multiplies by guests:
						// "300" with 2 guests gives "600".
						sumAmount = ((long) Double.parseDouble(amount))* pNames.size() + "";
					} else if ("提交".equals(isGuarantee)) {
						sumAmount = ((long) Double.parseDouble(amountBeforeTax))* pNames.size() + "";
					}
				} else {
					// An empty selection resets to one room with the unit price as the total and
					// clears the guests, so commit asks for guests again.
					hotel_payment_roomnumber.setText("1间");
					hotel_payment_person_edit.setText("");
					hotel_payment_sumprice.setText(hotel_payment_price.getText());
					sumAmount = hotel_payment_price.getText().toString();
					pNames.clear();
				}
			}
		}
	}

	/**
	 * Launches the guest picker with the stay dates under the picker's request code, which
	 * onActivityResult matches.
	 */
	private final class CheckInPerson implements View.OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(HotelResActivity.this,HotelIncreaseContacts.class );
			intent.putExtra("dateString_Into", dateString_Into);
			intent.putExtra("dateString_Leave", dateString_Leave);
			startActivityForResult(intent, HotelIncreaseContacts.REQUEST_CODE);
		}

	}
	
	private AlertDialog dialog = null;
	/**
	 * Index in items of the default arrival slot; itemList starts there.
	 */
	private int indexTime = 0; 

	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> items, int flag) {
		
		// A non-zero errcode only closes the progress dialog.
		if (errcode == 0) {
			if (items != null && !items.isEmpty()) {
				String error427 = "427", error448 = "448";
				Object object = items.get("error");
				// Error values 427 and 448 each show their message and end handling before the
				// type is read.
				if (object != null && object.toString().equals(error427)) {
					HintToast.hintInfoToast(this, "抱歉  该类型房间已满房");
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					return;
				} else if (object != null && object.toString().equals(error448)) {
					HintToast.hintInfoToast(this, "抱歉  您输入的查询条件与房间的促销信息不匹配!");
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					return;
				}
			}
			OTA_HotelAvailRS availRS;
			OTA_HotelResRS resRS;
			int type = Integer.parseInt(items.get("type").toString());
			// 37207 replies only close the progress dialog; 37208 matches the type the reservation
			// was queued with.
			if (type == 37207) {
				if (items != null && !items.isEmpty()) {
					availRS = (OTA_HotelAvailRS) items.get(HotelQuantity.OTA_HotelAvailRS);
					availRS.getRoomStay();
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} else if (type == 37208) {

				resRS = (OTA_HotelResRS) items.get(OTA_HotelResRS.OTA_HotelResRS_Key);
				if (resRS != null) {
					// dBM must be set here before writeHotelOrderForm, which uses it.
					dBM = DataBaseManager.getDbManager(this);
					final String resID_Value = resRS.getResID_Value();
					// A reservation id of one character or less records nothing and shows no
					// dialog; only the progress dialog closes below.
					if (resID_Value.length() > 1) {
						/**
						 * 写入酒店订单信息...
						 */
						String userId = hotel_payment_phone.getText().toString();
						String orderId = resID_Value;
						String orderType = "2";
						String orderTime = dateString_Into;
						int count = pNames.size() ;
						String price = hotel_payment_sumprice.getText().toString();
						String resStatus = resRS.ResStatus ;
						// Packs status, payment note, hotel, room, dates, nights and guests, then
						// arrival, phone, id, date, count and total, into one comma-separated
						// description.
						String description = resStatus+","+"到店付款"+
								","+hotel_payment_titlename.getText()+
								","+hotel_payment_room_type.getText()+
								","+dateString_Into+","+dateString_Leave+
								","+night_btn.getText()+
								","+hotel_payment_person_edit.getText()+",";
						description +=dateString_Into+"  "+hotel_payment_reach.getText().toString()+","+
								hotel_payment_phone.getText()+","+
								orderId+","+orderTime+","+count+","+price;
						Order orderHotel = new Order(userId,orderId, orderType, orderTime, count, price, description);

						writeHotelOrderForm(orderHotel);
						AlertDialog.Builder hintBuilde = new AlertDialog.Builder(HotelResActivity.this);
						LayoutInflater viewHotel_success = getLayoutInflater();
						View hotel_success_layout = viewHotel_success.inflate(R.layout.hotel_success_layout, null);
						
						TextView textView = (TextView)hotel_success_layout.findViewById(R.id.text);
						textView.setText(textView.getText().toString()+":"+resID_Value);

						// The result dialog cannot be cancelled, so the user must leave it through
						// one of its two buttons.
						final AlertDialog hintMsg = hintBuilde.create();
						hintMsg.setCancelable(false);
						hintMsg.show();
						hotel_success_layout.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								if (hintMsg != null && hintMsg.isShowing()) {
									hintMsg.dismiss();
								}
								/**
								 * 关闭所有已记录的activity并退出当前activity
								 */
								ArrayList<Activity> activityList = TravelBaseActivity.activityList;
								try {
									// Walks the list from the end, removing each entry before
									// finishing it, so a removal never shifts an entry still to be
									// visited.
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
						hotel_success_layout.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
							
							public void onClick(View v) {
								if (hintMsg != null && hintMsg.isShowing()) {
									hintMsg.dismiss();
								}
								/**
								 * 跳转到订单详情界面
								 */
								Intent intent = new Intent();
								// OK opens the order detail screen for the new reservation id and
								// closes this one.
								intent.setClass(HotelResActivity.this, HotelOrderFormInfo.class);
								intent.putExtra("orderId", resID_Value);
								startActivity(intent);
								finish();
							}
						});
						hintMsg.setContentView(hotel_success_layout);
					}
				}else {
					HintToast.hintInfoToast(this, "抱歉！系统繁忙  未能生成订单");
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

			}
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}
	/**
	 * Set in onItemInfoReceived just before an order is written.
	 */
	private DataBaseManager dBM = null;
	/**
	 * 写入酒店订单信息...
	 * @param orderHotel
	 */
	private void writeHotelOrderForm(Order orderHotel) {
    	// The result only goes to the log; the user sees no difference.
    	boolean insertOrder = dBM.insertOrder(orderHotel);
    	if (insertOrder==true) {
    		Log.i("HotelOrder", "成功保存酒店订单信息...");
		}else {
			Log.i("HotelOrder", "酒店订单信息保存失败...");
		}
    	
    }

	/**
	 * The notify text is ignored; a fixed failure toast is shown and the progress dialog is
	 * closed.
	 */
	public void onNotifyText(String notify) {
		HintToast.hintInfoToast(this, "交易失败！");
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	boolean flag=false;
	    	
	    	// Back is consumed and handled like the nav back view; other keys return false without
	    	// calling super.
	    	if(keyCode==KeyEvent.KEYCODE_BACK){
				Utils.hintMessage(HotelResActivity.this, false);
	    		flag=true;
	    	}
	    	
	    	return flag;
	    }
}
