/*
 * Shows two lists of international service offers and lets the user order a one-month roaming
 * package or a one-month long-distance package through a BossThread, whose replies come back
 * through returnMessage. onCreate sends the first fares request. Its reply, of type intlFares,
 * fills array2 and the second spinner, then sends a second fares request under intlFares + 4,
 * whose reply fills array1 and the first spinner. The roam and button2 clicks check the static
 * creditMap, pick a product id from city2 or city1 by the user's region code, and send an order;
 * the reply's type decides which toast is shown. mProgressDlg is shown before requests and closed
 * as soon as any reply arrives.
 */
package com.zennorel.travel.Other;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CornerListView;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.BossHandler;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.BossUtils.Header;
import com.zennorel.utils.BossUtils.Message;
import com.zennorel.utils.BossUtils.Record;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements BossReturnMessage so the BossThread built in onCreate can hand replies to
 * returnMessage. It also implements OnClickListener, so one onClick serves both order buttons and
 * both spinner fields.
 */
public class InternationalAcitvity extends TravelBaseActivity implements
		BossHandler.BossReturnMessage, View.OnClickListener {

	/**
	 * Shared by both spinner pickers and holds whichever picker was opened last; the close button
	 * and item clicks only act while it is showing.
	 */
	private AlertDialog dialog = null;

	/**
	 * Public and static, so every instance sees the same map. This class only reads it, expects a
	 * creditLevel entry, and treats null or empty as a network failure.
	 */
	public static HashMap<String, String> creditMap = null;

	private BossThread bossThread;

	private Button roam;
	private Button button2;

	/**
	 * Plain TextViews used as dropdowns: a click opens a list dialog of offer names, and the
	 * chosen name is written back here.
	 */
	private TextView spinner1;
	private TextView spinner2;

	private TextView free1;
	private TextView free2;

	private TextView price1;
	private TextView price2;

	/**
	 * Matched to value1 and value2 by index, because onCreate pairs them, so all three arrays must
	 * keep the same length and order. At index 8 ("U"), value1 and value2 repeat their index-7
	 * entry, so H and U map to the same ids.
	 */
	private String[] cityCodes = { "A", "B", "C", "D", "E", "F", "G", "H", "U",
			"J", "K", "L", "M", "N", "P", "Q", "R", "S" };

	/**
	 * Product ids for the button2 order, looked up through city1.
	 */
	private String[] value1 = { "100160000375", "100160000376",
			"100160000377", "100160000378", "100160000379", "100160000380",
			"100160000381", "100160000382", "100160000382", "100160000383",
			"100160000384", "100160000385", "100160000386", "100160000387",
			"100160000388", "100160000389", "100160000390", "100160000391" };

	/**
	 * Product ids for the roam order, looked up through city2.
	 */
	private String[] value2 = { "100160000392", "100160000393",
			"100160000394", "100160000395", "100160000396", "100160000397",
			"100160000398", "100160000399", "100160000399", "100160000400",
			"100160000401", "100160000402", "100160000403", "100160000404",
			"100160000405", "100160000406", "100160000407", "100160000408" };

	/**
	 * Region code to value1 id, read with Config.myInfo.redionID; a code not in cityCodes yields a
	 * null addProdPrcId.
	 */
	private HashMap<String, String> city1 = new HashMap<String, String>();

	private HashMap<String, String> city2 = new HashMap<String, String>();

	private CustomProgressDialog mProgressDlg;

	/**
	 * Offer groups parsed from the intlFares + 4 reply, each a map of one offer's fields such as
	 * offerName, price and isFree; the spinner1 picker indexes into it.
	 */
	ArrayList<HashMap<String, String>> array1 = new ArrayList<HashMap<String, String>>();

	/**
	 * Offer groups parsed from the intlFares reply, used by the spinner2 picker in the same way.
	 */
	ArrayList<HashMap<String, String>> array2 = new ArrayList<HashMap<String, String>>();

	/**
	 * Index of the row last picked in each picker; 0 matches the first offer, which the replies
	 * show by default.
	 */
	int select1 = 0;
	int select2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.international_layout);

		// Pairs each region code with the id at the same index, e.g. "C" at index 2 gets
		// "100160000377" in city1 and "100160000394" in city2.
		for (int i = 0; i < cityCodes.length; i++) {
			city1.put(cityCodes[i], value1[i]);
			city2.put(cityCodes[i], value2[i]);
		}

		TextView title = (TextView) findViewById(R.id.nav_title);

		String intentTitle = getIntent().getStringExtra("title");
		title.setText(intentTitle);

		roam = (Button) findViewById(R.id.roam);
		button2 = (Button) findViewById(R.id.button2);

		spinner1 = (TextView) findViewById(R.id.spinner1);
		spinner2 = (TextView) findViewById(R.id.spinner2);

		free1 = (TextView) findViewById(R.id.free1);
		free2 = (TextView) findViewById(R.id.free2);

		price1 = (TextView) findViewById(R.id.price1);
		price2 = (TextView) findViewById(R.id.price2);

		roam.setOnClickListener(this);
		button2.setOnClickListener(this);
		spinner1.setOnClickListener(this);
		spinner2.setOnClickListener(this);

		// Created once. Each request goes through setMessage with a key that returnMessage
		// compares with the reply's type, and onDestroy shuts the thread down.
		bossThread = new BossThread("Boss", this);

		// The fares: the reply to intlFares asks for the other service's (intlFares + 4).
		Message msg1 = new Message();
		// serviceCode names the service inside the body, while the first argument to setMessage is
		// the key the reply's type is matched against.
		msg1.set("serviceCode", BossThread.intlFares + "");
		msg1.set("phoneNum", Config.myInfo.phoneNum);
		msg1.set("saleCode", "100160000375");
		bossThread.setMessage(BossThread.intlFares, msg1);
		// Shown after queuing; returnMessage closes it on any reply, failures included.
		showProgressDialog();

		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						backToHome();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			// Only credit levels "4" and "5" pass; any other value, or a missing creditLevel key,
			// is refused with a toast. A null or empty map falls to the next branch and is
			// reported as a network fault.
			if (creditMap != null && creditMap.size() > 0
					&& !"4".equals(creditMap.get("creditLevel"))
					&& !"5".equals(creditMap.get("creditLevel"))) {
				Toast.makeText(this, "对不起，您的信用等级低于4星级，暂时无法办理该业务",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (creditMap == null || creditMap.size() <= 0) {
				Toast.makeText(this, "对不起，网络故障，请重新进入该界面",
						Toast.LENGTH_SHORT).show();
				return;

			}

			// With a null phoneNum nothing is sent and no message appears.
			if (Config.myInfo.phoneNum != null) {
				Message msg6 = new Message();
				msg6.set("serviceCode", BossThread.intlMonthPack + "");
				msg6.set("phoneNum", Config.myInfo.phoneNum);
				msg6.set("operMode", "ADD");
				msg6.set("prodCustomParaType", "");

				// The product id follows the user's region, e.g. redionID "B" gives
				// "100160000376"; an unknown region gives null.
				msg6.set("addProdPrcId", city1.get(Config.myInfo.redionID));

				msg6.set("prodPrcp", "");
				msg6.set("optrId", "Y36SWHY");
				msg6.set("telephoneist", "");
				msg6.set("multPricePlanId", "420001201919");

				SimpleDateFormat sf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				msg6.set("intartDate", sf.format(new Date()));

				// The end date is one month after the start; Calendar clamps the day, so an order
				// placed on Jan 31 ends on the last day of February.
				Calendar ca = Calendar.getInstance();
				ca.add(Calendar.MONTH, 1);// 当月加1个月
				msg6.set("inEndDate", sf.format(ca.getTime()));

				if (bossThread != null) {
					// Sent as intlMonthPack + 5 so its reply can be told apart from the roam request,
					// which uses plain intlMonthPack.
					bossThread.setMessage(BossThread.intlMonthPack + 5, msg6);
				}
				showProgressDialog();
			}
			break;
		case R.id.roam:
			// Same credit gate as button2.
			if (creditMap != null && creditMap.size() > 0
					&& !"4".equals(creditMap.get("creditLevel"))
					&& !"5".equals(creditMap.get("creditLevel"))) {
				Toast.makeText(this, "对不起，您的信用等级低于4星级，暂时无法办理该业务",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (creditMap == null || creditMap.size() <= 0) {
				Toast.makeText(this, "对不起，网络故障，请重新进入该界面",
						Toast.LENGTH_SHORT).show();
				return;

			}

			if (Config.myInfo.phoneNum != null) {
				Message msg6 = new Message();
				msg6.set("serviceCode", BossThread.intlMonthPack + "");
				msg6.set("phoneNum", Config.myInfo.phoneNum);
				msg6.set("operMode", "ADD");
				msg6.set("prodCustomParaType", "");

				// Differs from the button2 order only in using city2 and the other
				// multiPricePlanId.
				msg6.set("addProdPrcId", city2.get(Config.myInfo.redionID));

				msg6.set("prodPrcp", "");
				msg6.set("optrId", "Y36SWHY");
				msg6.set("telephoneist", "");
				msg6.set("multPricePlanId", "420001201917");

				SimpleDateFormat sf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				msg6.set("intartDate", sf.format(new Date()));

				Calendar ca = Calendar.getInstance();
				ca.add(Calendar.MONTH, 1);// 当月加1个月
				msg6.set("inEndDate", sf.format(ca.getTime()));

				if (bossThread != null) {
					// Plain intlMonthPack key, so the reply takes the roaming branch in
					// returnMessage.
					bossThread.setMessage(BossThread.intlMonthPack, msg6);
				}
				showProgressDialog();
			}
			break;
		case R.id.spinner1:

			// Labels follow array1's order, so a list position equals an array1 index, which
			// onItemClick relies on. If the fares reply has not arrived yet, the list is empty.
			ArrayList<String> item1 = new ArrayList<String>();
			for (int i = 0; i < array1.size(); i++) {
				item1.add(array1.get(i).get("offerName"));
			}

			AlertDialog.Builder builder1 = new AlertDialog.Builder(
					InternationalAcitvity.this);
			View view1 = InternationalAcitvity.this
					.getLayoutInflater().inflate(R.layout.itemtime, null);
			CornerListView list1 = (CornerListView) view1
					.findViewById(R.id.listviewitem);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.dialog_item, R.id.item_texttiem, item1);
			list1.setAdapter(adapter);

			// Closing only dismisses; the labels and select1 keep their values.
			view1.findViewById(R.id.list_item_close).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					});

			list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					// Uses the shared dialog field, which the last opened picker set, so a click
					// counts only while that picker is showing.
					if (dialog != null && dialog.isShowing()) {
						HashMap<String, String> map = array1.get(index);
						spinner1.setText(map.get("offerName"));
						price1.setText(map.get("price"));
						// isFree "0" shows the charged label; any other value shows the free
						// label.
						if (map.get("isFree").equals("0"))
							free1.setText("收费");
						else
							free1.setText("免费");
						select1 = index;
						dialog.dismiss();
					}
				}
			});

			dialog = builder1.create();
			dialog.show();
			// setContentView comes after show() so the custom view replaces the layout the
			// AlertDialog installs while being shown.
			dialog.getWindow().setContentView(view1);

			break;

		case R.id.spinner2:

			// Mirrors the spinner1 branch but reads array2 and writes spinner2, price2, free2 and
			// select2.
			ArrayList<String> item2 = new ArrayList<String>();
			for (int i = 0; i < array2.size(); i++) {
				item2.add(array2.get(i).get("offerName"));
			}

			AlertDialog.Builder builder2 = new AlertDialog.Builder(
					InternationalAcitvity.this);
			View view2 = InternationalAcitvity.this
					.getLayoutInflater().inflate(R.layout.itemtime, null);
			CornerListView list2 = (CornerListView) view2
					.findViewById(R.id.listviewitem);

			ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
					R.layout.dialog_item, R.id.item_texttiem, item2);
			list2.setAdapter(adapter2);

			view2.findViewById(R.id.list_item_close).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					});

			list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					if (dialog != null && dialog.isShowing()) {
						HashMap<String, String> map = array2.get(index);
						spinner2.setText(map.get("offerName"));
						price2.setText(map.get("price"));
						if (map.get("isFree").equals("0"))
							free2.setText("收费");
						else
							free2.setText("免费");
						select2 = index;
						dialog.dismiss();
					}
				}
			});

			dialog = builder2.create();
			dialog.show();
			dialog.getWindow().setContentView(view2);

			break;
		default:
			break;
		}
	}

	@Override
	public void returnMessage(HashMap<String, Object> content) {
		Log.d("shuzhi", "content = " + content);

		// Closed before any checks, so the loading dialog goes away even on a failed or
		// unrecognised reply.
		clossProgressDialog();

		// A null content, or one missing type or messages, gets the same network-error toast and
		// changes nothing else.
		if (content == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
		} else if (content.get("type") == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
		} else if (content.get("messages") == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
		} else {
			// type may be any object whose string form is an integer; a non-numeric value throws
			// NumberFormatException here.
			int type = Integer.parseInt(content.get("type") + "");
			@SuppressWarnings("unchecked")
			List<Message> messages = (List<Message>) content.get("messages");
			// Second fares reply, requested from the intlFares branch below; it fills array1 for
			// the first spinner.
			if (type == BossThread.intlFares + 4) {
				HashMap<String, String> map = new HashMap<String, String>();

				for (Message msg : messages) {
					msg.getHeader();
					List<Record> records = msg.getRecords();
					for (Record record : records) {
						Set<String> set = record.keySet();

						Iterator<String> iterator = set.iterator();
						while (iterator.hasNext()) {
							String temp = iterator.next();
							Log.d("shuzhi test", temp + "=" + record.get(temp));
							// Keys are read in keySet order, and a group may span records: each
							// MainPriceID key appends the current non-empty group and opens a new
							// one. For keys MainPriceID, offerName, price, MainPriceID, the first
							// three form one map, added to array1 when the second MainPriceID is
							// met.
							if (temp.equals("MainPriceID")) {
								if (map.size() > 0) {
									array1.add(map);
								}
								map = new HashMap<String, String>();
							}
							map.put(temp, record.get(temp));
						}
					}
				}

				clossProgressDialog();
				// The first parsed offer becomes the shown selection, matching select1 = 0.
				if (array1.size() > 0) {
					map = array1.get(0);
					spinner1.setText(map.get("offerName"));
					price1.setText(map.get("price"));

					if (map.get("isFree").equals("0"))
						free1.setText("收费");
					else
						free1.setText("免费");

				}
				Log.d("shuzhi", "array1 = " + array1);

			} else if (type == BossThread.intlFares) {
				// First fares reply, grouped the same way into array2.
				HashMap<String, String> map = new HashMap<String, String>();

				for (Message msg : messages) {
					msg.getHeader();
					List<Record> records = msg.getRecords();
					for (Record record : records) {
						Set<String> set = record.keySet();

						Iterator<String> iterator = set.iterator();
						while (iterator.hasNext()) {
							String temp = iterator.next();
							Log.d("shuzhi test", temp + "=" + record.get(temp));
							if (temp.equals("MainPriceID")) {

								if (map.size() > 0) {
									array2.add(map);
								}
								map = new HashMap<String, String>();
							}
							map.put(temp, record.get(temp));
						}
					}
				}

				if (array2.size() > 0) {
					map = array2.get(0);
					spinner2.setText(map.get("offerName"));

					price2.setText(map.get("price"));
					if (map.get("isFree").equals("0"))
						free2.setText("收费");
					else
						free2.setText("免费");
				}

				// The second fares request is sent only after the first reply is handled, chaining
				// the two lookups; its saleCode equals value2[0].
				Message msg2 = new Message();
				msg2.set("serviceCode", BossThread.intlFares + "");
				msg2.set("phoneNum", Config.myInfo.phoneNum);
				msg2.set("saleCode", "100160000392");

				if (bossThread != null) {
					bossThread.setMessage(BossThread.intlFares + 4, msg2);
				}

				clossProgressDialog();
				Log.d("shuzhi", "array2 = " + array2);

			} else if (type == BossThread.intlMonthPack) {
				// Roaming order reply: one toast per message, decided by the header's result code,
				// where "0000" means success.
				for (Message msg : messages) {
					Header head = msg.getHeader();

					if ("0000".equals(head.getResCode())) {
						Toast.makeText(this, "成功开通漫游业务，即日起一个月内有效",
								Toast.LENGTH_SHORT).show();
					} else {
						String resMsg = head.getResCodeMsg();
						// A failure text that mentions international roaming is replaced with a
						// fixed prompt to enable the international long-distance service first.
						if (resMsg.contains("国际漫游")) {
							resMsg = "您还未开通国际长途业务，请开通国际长途业务";
						}
						Toast.makeText(this, resMsg, Toast.LENGTH_SHORT).show();
					}

					// Record fields are only logged; the screen does not change.
					List<Record> records = msg.getRecords();
					for (Record record : records) {
						Set<String> set = record.keySet();
						Iterator<String> iterator = set.iterator();
						while (iterator.hasNext()) {
							String temp = iterator.next();
							Log.d("shuzhi test", temp + "=" + record.get(temp));
						}
					}

				}

				clossProgressDialog();
			} else if (type == BossThread.intlMonthPack + 5) {
				// Long-distance order reply, sent from button2 under intlMonthPack + 5; a failure
				// shows the server's message unchanged.
				for (Message msg : messages) {
					Header head = msg.getHeader();
					if ("0000".equals(head.getResCode())) {
						Toast.makeText(this, "成功开通长途业务，即日起一个月内有效",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, head.getResCodeMsg(),
								Toast.LENGTH_SHORT).show();
					}

					List<Record> records = msg.getRecords();
					for (Record record : records) {
						Set<String> set = record.keySet();
						Iterator<String> iterator = set.iterator();
						while (iterator.hasNext()) {
							String temp = iterator.next();
							Log.d("shuzhi test", temp + "=" + record.get(temp));
						}
					}

				}

				clossProgressDialog();
			}

		}
	}

	/*
	 * 显示加载中对话框
	 */
	public void showProgressDialog() {
		try {
			// Built only when none exists, so repeated calls before a reply keep a single dialog;
			// any exception while creating or showing is only printed.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog
						.createDialog(InternationalAcitvity.this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭加载中对话框
	 */
	public void clossProgressDialog() {
		// Nulling the field makes repeated calls harmless and lets the next showProgressDialog
		// build a fresh dialog.
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Shuts down the request thread when the screen is destroyed, skipping it if the thread is
		// null or has already finished.
		if (bossThread != null && bossThread.isAlive()) {
			bossThread.closs();
		}
		super.onDestroy();
	}
}
