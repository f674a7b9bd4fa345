/*
 * Shows a subscriber's monthly bill, third-party charges and balance on one screen, filling each
 * section from replies that reach returnMessage. onCreate logs the visit, fills the profile fields
 * from Config.myInfo, starts the spinners and queues the first request on bossThread. Each reply
 * branch rebuilds its own layout, and the bill and third-party branches queue the next request.
 * messgerView is reused by every branch as a scratch list of rows. creditMap is shared between the
 * creditState and balanceState branches and with InternationalAcitvity, and onDestroy stops the
 * thread.
 */
package com.zennorel.travel.Profession.Other;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.MarqueeTextView;
import com.zennorel.comment.Config;
import com.zennorel.data.OperatingLog;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.BrowserAcitvity;
import com.zennorel.travel.Other.CreditOpenAcitvity;
import com.zennorel.travel.Other.InternationalAcitvity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.BossHandler;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.BossUtils.Message;
import com.zennorel.utils.BossUtils.Record;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the account's bill, third-party charges and balance by chaining requests: monthBill, then
 * thirdPartyCharges, then creditState and balanceState, each sent from the previous reply.
 */
public class ImmortalServiceActivity extends TravelBaseActivity implements
		BossHandler.BossReturnMessage, View.OnClickListener {

	private LayoutInflater inflater;

	/**
	 * Scratch list of rows for the reply being rendered; each branch replaces it per message
	 * before adding views, so it never carries rows between sections.
	 */
	private ArrayList<View> messgerView = new ArrayList<View>();

	private TextView userName;
	private TextView phoneNum;
	private TextView brandName;
	private TextView redionID;
	private TextView offreDesc;

	private TextView loadingTextView;
	private TextView loadingTextView2;
	private ImageView loadingImage;
	private ImageView loadingImage2;
	private ImageView loadingImage3;
	private LinearLayout allLayout;
	private LinearLayout daishouLayout;
	private LinearLayout scrollLyout;
	private Button payment;
	private Button international;
	private Button credit;

	/**
	 * Built in onCreate with this activity, which implements BossHandler.BossReturnMessage; every
	 * request goes through setMessage with its service code.
	 */
	private BossThread bossThread;

	// 数据库工具
	private DataBaseManager dmb;

	/**
	 * Status codes paired by index with value in onCreate; both arrays hold 19 entries, so every
	 * listed code has a description, while codes not listed here, such as F or I, find nothing in
	 * state.
	 */
	private String[] key = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"A", "B", "C", "D", "E", "G", "H", "J", "K" };

	private String[] value = { "在用", "报暂停", "欠费停", "租机到期停", "挂失停", "销号(退租)停",
			"超信用度停双向", "紧急停机", "信息停机(超信用度停主叫)", "有效期到期停", "冷冻期销号", "申请预销号",
			"欠费预销号", "申请销号", "欠费销号", "公话停机", "开户保留期", "保号期", "有效期停主叫" };

	/**
	 * Code-to-description lookup filled once in onCreate and read only when a balanceState record
	 * carries a state key.
	 */
	private HashMap<String, String> state = new HashMap<String, String>();

	/**
	 * Filled by the creditState reply and read by the balanceState reply. If balanceState is handled first, this is
	 * still empty and the reputation figure is shown.
	 */
	private HashMap<String, String> creditMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.immortal_service_layout);

		// Pairing relies on key and value having equal length; a longer key array would throw
		// ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < key.length; i++) {
			state.put(key[i], value[i]);
		}

		TextView titleView = ((TextView) findViewById(R.id.nav_title));
		titleView.setText(this.getIntent().getStringExtra("title"));

		// Records the visit in the local database with a 14-digit year-to-second timestamp; any
		// failure is only printed, so the screen still opens.
		try {
			dmb = DataBaseManager.getDbManager(ImmortalServiceActivity.this);
			OperatingLog operatingLog = new OperatingLog();
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
			operatingLog.setLogType(2);
			operatingLog.setColumnId("-54");
			operatingLog.setLogTime(sdf1.format(new Date()));
			operatingLog.setNearby(Config.getPhoneNum());
			dmb.insertLogSeverlet(operatingLog);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 加载用户信息
		if (Config.myInfo != null) {
			// Profile views are looked up only when Config.myInfo exists; otherwise these fields
			// stay null and the layout keeps its default text.
			userName = (TextView) findViewById(R.id.userName);
			userName.setText(Config.myInfo.userName);
			phoneNum = (TextView) findViewById(R.id.phoneNum);
			phoneNum.setText(Config.myInfo.phoneNum);
			brandName = (TextView) findViewById(R.id.brandName);
			brandName.setText(Config.myInfo.brandName);
			offreDesc = (TextView) findViewById(R.id.offreDesc);
			offreDesc.setText(Config.myInfo.offreDesc);
			redionID = (TextView) findViewById(R.id.redionID);
			// The region is shown as the city name found in Config.citys under the profile's
			// redionID.
			redionID.setText(Config.citys.get(Config.myInfo.redionID));
		}

		loadingTextView = (TextView) findViewById(R.id.loadingTextView);
		loadingTextView2 = (TextView) findViewById(R.id.loadingTextView2);

		payment = (Button) findViewById(R.id.payment);
		payment.setOnClickListener(this);
		international = (Button) findViewById(R.id.international);
		international.setOnClickListener(this);
		credit = (Button) findViewById(R.id.credit);
		credit.setOnClickListener(this);

		loadingImage = (ImageView) findViewById(R.id.loadingImageView);
		loadingImage2 = (ImageView) findViewById(R.id.loadingImageView2);
		loadingImage3 = (ImageView) findViewById(R.id.loadingImageView3);
		allLayout = (LinearLayout) findViewById(R.id.allLayout);
		daishouLayout = (LinearLayout) findViewById(R.id.daishouLayout);
		scrollLyout = (LinearLayout) findViewById(R.id.scrollLyout);
		bossThread = new BossThread("Boss", this);
		inflater = getLayoutInflater();

		// 加载动画
		Animation operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.progress_round);
		// One Animation instance drives all three spinners, one per section.
		loadingImage.startAnimation(operatingAnim);
		loadingImage2.startAnimation(operatingAnim);
		loadingImage3.startAnimation(operatingAnim);

		// First request of the chain; billingCycle is the current month as year followed by a
		// two-digit month.
		Message msg18 = new Message();
		msg18.set("serviceCode", BossThread.monthBill + "");
		msg18.set("phoneNum", Config.myInfo.phoneNum);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
		msg18.set("billingCycle", formatter.format(new Date()));
		if (bossThread != null)
			bossThread.setMessage(BossThread.monthBill, msg18);

		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ImmortalServiceActivity.this.backToHome();
					}
				});
	}

	@Override
	public void returnMessage(HashMap<String, Object> content) {
		// Logs the whole reply map before any check.
		Log.d("shuzhi", "content = " + content);
		// A null reply, a missing type and missing messages each give the same network-error text
		// in both loading views plus a toast; only when all three are present is the reply
		// dispatched by type.
		if (content == null) {
			loadingTextView.setText("网络异常，请检查网络链接");
			loadingTextView2.setText("网络异常，请检查网络链接");
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
		} else {
			if (content.get("type") == null) {
				loadingTextView.setText("网络异常，请检查网络链接");
				loadingTextView2.setText("网络异常，请检查网络链接");
				Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
			} else {
				if (content.get("messages") == null) {
					loadingTextView.setText("网络异常，请检查网络链接");
					loadingTextView2.setText("网络异常，请检查网络链接");
					Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT)
							.show();
				} else {
					// type arrives as an Object and is read through toString, so a non-numeric
					// value throws NumberFormatException here.
					int type = Integer
							.parseInt(content.get("type").toString());
					// Unchecked cast: messages must hold a List of Message for the loops below.
					List<Message> all = (List<Message>) content.get("messages");
					if (type == BossThread.monthBill) {
						for (Message m : all) {
							m.getHeader();
							List<Record> records = m.getRecords();
							messgerView = new ArrayList<View>();

							LinearLayout billLayout = (LinearLayout) allLayout
									.findViewById(R.id.billLayout);
							// The bill section is cleared for each message, so when a reply holds
							// several messages only the last one's rows stay visible.
							billLayout.removeAllViews();
							for (Record r : records) {
								for (String key : r.keySet()) {
									Log.d("shuzhi test", key + "=" + r.get(key));
								}
								// A record with a non-empty itemAmount becomes a name and amount
								// row, e.g. itemName 月租 with itemAmount 38.00 shows "月租:" and
								// "38.00 元"; any other record becomes a heading row showing only
								// its name.
								if (r.get("itemAmount") != null
										&& !"".equals(r.get("itemAmount"))) {

									LinearLayout layout = (LinearLayout) inflater
											.inflate(
													R.layout.immortal_service_item,
													null);
									TextView itemName = (TextView) layout
											.findViewById(R.id.itemName);
									TextView itemAmount = (TextView) layout
											.findViewById(R.id.itemAmount);
									itemName.setText(r.get("itemName") + ":");
									itemAmount.setText(r.get("itemAmount")
											+ " 元");

									messgerView.add(layout);
								} else {
									LinearLayout titleLayout = (LinearLayout) inflater
											.inflate(
													R.layout.immortal_service_title_item,
													null);
									TextView titleName = (TextView) titleLayout
											.findViewById(R.id.itemName);
									titleName.setText(r.get("itemName") + ":");

									messgerView.add(titleLayout);
								}
							}
							// Sent once per monthBill message, so several messages queue several
							// thirdPartyCharges requests.
							Message msg21 = new Message();
							msg21.set("serviceCode", BossThread.thirdPartyCharges + "");
							msg21.set("phoneNum", Config.myInfo.phoneNum);
							SimpleDateFormat formatter = new SimpleDateFormat(
									"yyyyMM");
							msg21.set("billingCycle", formatter.format(new Date()));
							if (bossThread != null)
								bossThread.setMessage(BossThread.thirdPartyCharges, msg21);

							for (int i = 0; i < messgerView.size(); i++) {
								billLayout.addView(messgerView.get(i));
							}
						}
					} else if (type == BossThread.thirdPartyCharges) {

						for (Message m : all) {
							m.getHeader();
							List<Record> records = m.getRecords();
							messgerView = new ArrayList<View>();
							LinearLayout billLayout = (LinearLayout) daishouLayout
									.findViewById(R.id.daishoubillLayout);
							billLayout.removeAllViews();
							// Defaults to "0.0" and takes the last non-empty totalFee among the
							// records, e.g. totalFee values "" then "12.5" leave "12.5".
							String totalfee = "0.0";
							for (Record r : records) {
								if (r.get("totalFee") != null
										&& !"".equals(r.get("totalFee"))) {
									totalfee = r.get("totalFee");
								}
								// Only records with a non-empty chargeFee get a detail row; if
								// building one row throws, it is printed and that row is skipped
								// while the rest still render.
								if (r.get("chargeFee") != null
										&& !"".equals(r.get("chargeFee"))) {
									try {
										LinearLayout layout = (LinearLayout) inflater
												.inflate(
														R.layout.daishoufei_title_item,
														null);

										MarqueeTextView itemBusiPort = (MarqueeTextView) layout
												.findViewById(R.id.itemBusiPort);
										MarqueeTextView itemBusiName = (MarqueeTextView) layout
												.findViewById(R.id.itemBusiName);
										MarqueeTextView itemSpName = (MarqueeTextView) layout
												.findViewById(R.id.itemSpName);
										MarqueeTextView itemUseType = (MarqueeTextView) layout
												.findViewById(R.id.itemUseType);
										MarqueeTextView itemFeeType = (MarqueeTextView) layout
												.findViewById(R.id.itemFeeType);
										MarqueeTextView itemChargeFee = (MarqueeTextView) layout
												.findViewById(R.id.itemChargeFee);

										itemBusiPort.setText(r.get("busiPort"));
										itemBusiName.setText(r.get("busiName"));
										itemSpName.setText(r.get("spName"));
										itemUseType.setText(r.get("useType"));
										itemFeeType.setText(r.get("feeType"));
										itemChargeFee.setText(r.get("chargeFee")
												+ " 元");

										messgerView.add(layout);
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							}

							// The total row is always appended, even when no detail row was built,
							// in which case it reads "0.0 元".
							LinearLayout layout = (LinearLayout) inflater
									.inflate(R.layout.immortal_service_item,
											null);
							TextView itemName = (TextView) layout
									.findViewById(R.id.itemName);
							TextView itemAmount = (TextView) layout
									.findViewById(R.id.itemAmount);
							itemName.setText("费用总计:");
							itemAmount.setText(totalfee + " 元");
							messgerView.add(layout);

							for (int i = 0; i < messgerView.size(); i++) {
								billLayout.addView(messgerView.get(i));
							}

							// Requested before balanceState so that creditMap can be filled before the
							// balance rows read it.
							Message msg19 = new Message();
							msg19.set("serviceCode", BossThread.creditState + "");
							msg19.set("phoneNum", Config.myInfo.phoneNum);
							if (bossThread != null)
								bossThread.setMessage(BossThread.creditState, msg19);

							// Both follow-up requests are queued once per thirdPartyCharges
							// message.
							Message msg18 = new Message();
							msg18.set("serviceCode", BossThread.balanceState + "");
							msg18.set("phoneNum", Config.myInfo.phoneNum);
							if (bossThread != null)
								bossThread.setMessage(BossThread.balanceState, msg18);
						}
					} else if (type == BossThread.balanceState) {

						// Declared outside the message loop, so a later message lacking balance or
						// credit keeps the previous message's figure in its total.
						float balance = 0.0f;
						float credit = 0.0f;

						for (Message m : all) {
							m.getHeader();
							List<Record> records = m.getRecords();
							// Four null placeholders; add(index, view) inserts and shifts them
							// right instead of replacing, and the nulls are skipped when adding to
							// the layout. With keys in order balance, state, credit the list
							// becomes balance, state, credit, total, then the four nulls.
							messgerView = new ArrayList<View>(4);
							for (int i = 0; i < 4; i++) {
								messgerView.add(null);
							}

							LinearLayout balanceLayout = (LinearLayout) findViewById(R.id.balanceLayout);
							balanceLayout.removeAllViews();
							for (Record r : records) {
								for (String key : r.keySet()) {
									Log.d("shuzhi test", key + "=" + r.get(key));
									// A row is inflated for every key, but only balance, state and
									// credit rows are kept; views for other keys are dropped.
									LinearLayout layout = (LinearLayout) inflater
											.inflate(
													R.layout.immortal_service_item,
													null);
									TextView itemName = (TextView) layout
											.findViewById(R.id.itemName);
									TextView itemAmount = (TextView) layout
											.findViewById(R.id.itemAmount);
									if (key.equals("balance")) {
										itemName.setText("余        额:");
										itemAmount.setText(r.get(key) + " 元");
										// The value must parse as a float; a null or non-numeric
										// balance throws here.
										balance = Float.parseFloat(r.get(key));
										messgerView.add(0, layout);
									} else if (key.equals("state")) {
										itemName.setText("状        态:");
										// Unknown state codes find no entry in state, so the row
										// gets null as its text.
										itemAmount.setText(state.get(r.get(key)));
										messgerView.add(1, layout);
									} else if (key.equals("credit")) {
										// When the creditState data has state "1", its creditLimit is
										// shown as 信用度. Otherwise the record's own credit value is
										// shown as 信誉度.
										if (creditMap != null
												&& creditMap.size() > 0
												&& "1".equals(creditMap
														.get("state"))) {
											itemName.setText("信  用  度:");
											itemAmount.setText(creditMap
													.get("creditLimit")
													+ " 元");
											credit = Float
													.parseFloat(creditMap
															.get("creditLimit"));
											messgerView.add(2, layout);
										} else {
											itemName.setText("信  誉  度:");
											itemAmount.setText(r.get(key)
													+ " 元");
											// Both credit paths parse with Float.parseFloat, so
											// the chosen value must be numeric, as with balance.
											credit = Float.parseFloat(r.get(key));
											messgerView.add(2, layout);
										}
									}
								}
							}

							LinearLayout layout = (LinearLayout) inflater
									.inflate(R.layout.immortal_service_item,
											null);
							TextView itemName = (TextView) layout
									.findViewById(R.id.itemName);
							TextView itemAmount = (TextView) layout
									.findViewById(R.id.itemAmount);
							itemName.setText("可用信用:");
							// Available credit is the float sum, e.g. balance 12.5 and credit 50.0
							// give "62.5 元".
							itemAmount.setText((balance + credit) + " 元");

							messgerView.add(3, layout);

							for (int i = 0; i < messgerView.size(); i++) {
								if (messgerView.get(i) != null)
									balanceLayout.addView(messgerView.get(i));
							}

						}

					} else if (type == BossThread.creditState) {
						for (Message m : all) {
							m.getHeader();
							List<Record> records = m.getRecords();
							messgerView = new ArrayList<View>(4);
							for (int i = 0; i < 4; i++) {
								messgerView.add(null);
							}

							// Clears the balance section; since messgerView holds only nulls here,
							// the loop below adds nothing and the section stays empty until a
							// balanceState reply is drawn.
							LinearLayout balanceLayout = (LinearLayout) findViewById(R.id.balanceLayout);
							balanceLayout.removeAllViews();

							for (Record r : records) {
								for (String key : r.keySet()) {
									Log.d("shuzhi test", key + "=" + r.get(key));

									// Merges every key into creditMap, which is never cleared:
									// repeated keys take the newest value, and keys from earlier
									// replies remain.
									creditMap.put(key, r.get(key));

								}
							}
							for (int i = 0; i < messgerView.size(); i++) {
								if (messgerView.get(i) != null)
									balanceLayout.addView(messgerView.get(i));
							}

						}

					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Routes by view id among the three buttons registered in onCreate; other ids fall through
		// to default and do nothing.
		switch (v.getId()) {
		case R.id.payment:
			Intent intent = new Intent(ImmortalServiceActivity.this,
					BrowserAcitvity.class);
			intent.putExtra("title", "线上缴费");
			// BrowserAcitvity receives the page title and target address as extras.
			intent.putExtra("url", "http://wap.10086.cn/apps/cmpay/Cor_list.do");
			startActivity(intent);
			break;
		case R.id.credit:
			Intent credit = new Intent(ImmortalServiceActivity.this,
					CreditOpenAcitvity.class);
			// CreditOpenAcitvity receives only a title extra.
			credit.putExtra("title", "信用开机");
			startActivity(credit);
			break;
		case R.id.international:
			Intent international = new Intent(ImmortalServiceActivity.this,
					InternationalAcitvity.class);
			international.putExtra("title", "国际业务");
			// Hands over this same map object, not a copy, so later creditState updates are visible
			// there.
			InternationalAcitvity.creditMap = creditMap;
			startActivity(international);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the request thread only while it is still running, before the base class finishes
		// teardown.
		if (bossThread != null && bossThread.isAlive()) {
			bossThread.closs();
		}
		super.onDestroy();
	}
}
