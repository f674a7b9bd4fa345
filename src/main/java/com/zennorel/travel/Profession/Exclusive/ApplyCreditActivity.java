/*
 * Shows the credit-service status of the signed-in phone number and lets the user open or cancel
 * that service. Each request is a Message carrying serviceCode and phoneNum, handed to a
 * BossThread through setMessage. Replies come back through a BossReturnMessage callback as a map
 * whose "messages" list is handled one Message at a time. A creditState reply fills the status
 * fields and swaps the layouts. creditOpen and creditCancel replies show a toast built from the
 * record's flag and then query creditState again. One progress dialog is shared:
 * showProgressDialog creates it only when the field is null, and the callback dismisses and clears
 * it.
 */
package com.zennorel.travel.Profession.Exclusive;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.BossHandler;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.BossUtils.Header;
import com.zennorel.utils.BossUtils.Message;
import com.zennorel.utils.BossUtils.Record;

import java.util.HashMap;
import java.util.List;

public class ApplyCreditActivity extends TravelBaseActivity {

	/**
	 * The activity itself, used for toasts inside anonymous listeners and callbacks, where this
	 * refers to the listener rather than the activity.
	 */
	ApplyCreditActivity context;
	TextView usernameText;
	TextView levelText;
	TextView stateText;
	TextView creditLimitText;
	TextView wCreditLimitText;
	LinearLayout creditContent;
	Button applyButton;

	/**
	 * Created near the end of onCreate, after all listeners are registered, and closed in
	 * onDestroy if it is still alive.
	 */
	BossThread bossThread;

	/**
	 * These status fields are written only by a creditState reply; of them, only state is read
	 * again later, by the apply button.
	 */
	private String state;// 信用服务状态
	private String creditLevel;// 信用等级
	private String wCreditLevel;
	private String wCreditLimit;
	private String isExits;
	private String flag;
	private String month;
	private String creditLimit;//信用额度

	/**
	 * Null means no spinner is showing. showProgressDialog creates it only when null, and the
	 * reply callback dismisses it and sets it back to null.
	 */
	private CustomProgressDialog mProgressDlg = null;
	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.apply_credit_status_layout);
		
		TextView textView = (TextView) findViewById(R.id.nav_title);
		textView.setText("信用服务办理");

		context = this;
		inflater = LayoutInflater.from(this);
		usernameText = (TextView) findViewById(R.id.username);
		// The username label shows the phone number from Config, the same value sent as phoneNum
		// in every request.
		usernameText.setText(Config.getPhoneNum());
		levelText = (TextView) findViewById(R.id.level);
		creditLimitText = (TextView) findViewById(R.id.credit_limit);
		stateText = (TextView) findViewById(R.id.state);
		wCreditLimitText = (TextView) findViewById(R.id.wCreditLimit);
		creditContent =  (LinearLayout) findViewById(R.id.credit_content);
	
		applyButton = (Button) findViewById(R.id.applyButton);
		applyButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// state is read at click time. Until the first status reply arrives it is null,
				// and the button offers to open the service (creditOpen). Only state "1" leads to
				// cancelling (creditCancel).
				if(!"1".equals(state)) {
					showConfirmDialog(
							"开通信用服务后原有信用额度将清零。是否继续开通信用服务？", "确定", new Execute() {

								@Override
								public void carry_out() {
									try {
										// The request is queued only when the thread exists and
										// the phone number is not the empty string; otherwise
										// confirming does nothing and shows no toast.
										if (bossThread != null
												&& !"".equals(Config.getPhoneNum())) {
											Message msg = new Message();
											msg.set("serviceCode",
													String.valueOf(BossThread.creditOpen));
											msg.set("phoneNum", Config.getPhoneNum());
											// The spinner is shown only after the message is
											// queued; it stays up until the reply callback
											// dismisses it.
											bossThread.setMessage(BossThread.creditOpen, msg);
											showProgressDialog();
										}
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT)
												.show();
									}
				
								}
							});
				} else {
					showConfirmDialog(
							"是否取消信用服务？", "确定", new Execute() {
			
								@Override
								public void carry_out() {
									try {
										if (bossThread != null
												&& !"".equals(Config.getPhoneNum())) {
											Message msg = new Message();
											msg.set("serviceCode",
													String.valueOf(BossThread.creditCancel));
											msg.set("phoneNum", Config.getPhoneNum());
											bossThread.setMessage(BossThread.creditCancel, msg);
											showProgressDialog();
										}
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT)
												.show();
									}
								}
							});
					
				}
			}
		});

		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backToHome();
			}
		});

		// This view is visible only while state is not "1". It always sends the open request
		// (creditOpen), whatever the state.
		findViewById(R.id.credit_no).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showConfirmDialog(
						"开通信用服务后原有信用额度将清零。是否继续开通信用服务？", "确定", new Execute() {

							@Override
							public void carry_out() {
								try {
									if (bossThread != null
											&& !"".equals(Config.getPhoneNum())) {
										Message msg = new Message();
										msg.set("serviceCode",
												String.valueOf(BossThread.creditOpen));
										msg.set("phoneNum", Config.getPhoneNum());
										bossThread.setMessage(BossThread.creditOpen, msg);
										showProgressDialog();
									}
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT)
											.show();
								}
			
							}
						});
			}
			
		});
		
		// Every reply from the request thread arrives here. Listeners read bossThread when
		// clicked, so creating it after they are registered is fine. The creditState status request at
		// the end of onCreate must follow this line.
		bossThread = new BossThread("Boss", new BossHandler.BossReturnMessage() {

			@Override
			public void returnMessage(HashMap<String, Object> content) {
				// The dialog is dismissed and cleared before handling the reply. Otherwise the
				// creditState re-request after a creditOpen or creditCancel reply would find mProgressDlg non-null
				// and show no spinner.
				if (mProgressDlg != null) {
					mProgressDlg.dismiss();
					mProgressDlg = null;
				}
				@SuppressWarnings("unchecked")
				List<Message> all = (List<Message>) content.get("messages");
				// Each message is handled on its own, so a bad header or empty body in one message
				// does not stop the ones after it.
				for (Message m : all) {
					Header h = m.getHeader();
					// A message with no header gets a failure toast and is skipped.
					if (h == null) {
						Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
						continue;
					}
					System.out.println("-------headers information------");
					System.out.println(h.toString());
					// "0000" marks success and is dispatched on the service code. "9000" gets a
					// fixed toast, and any other code shows the server's own text from
					// getResCodeMsg.
					if ("0000".equals(h.getResCode())) {
						// The service code echoed in the header decides which branch runs; a
						// non-numeric code makes parseInt throw out of the callback.
						int reqType = Integer.parseInt(h.getServiceCode());
						if (reqType == BossThread.creditState) {
							System.out.println("--------body information---------");
							List<Record> records = m.getRecords();
							System.out.println(records);
							// An empty record list or a null first record gets a toast and leaves
							// the previous state and labels untouched.
							if (records.isEmpty() || records.get(0) == null) {
								Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT)
										.show();
								continue;
							}
							// Only the first record is read. "0" shows not opened, "1" opened, "2"
							// cancelled, and any other value or null shows "-".
							state = records.get(0).get("state");
							if("0".equals(state))
								stateText.setText("未开通");
							else if("1".equals(state))
								stateText.setText("已开通");
							else if("2".equals(state))
								stateText.setText("已取消");
							else
						        stateText.setText("-");
							creditLevel = records.get(0).get("creditLevel");
							wCreditLevel = records.get(0).get("wCreditLevel");
							wCreditLimit = records.get(0).get("wCreditLimit");
							creditLimit = records.get(0).get("creditLimit");
							creditLimitText.setText(creditLimit);
							flag = records.get(0).get("flag");
					
							// This first inflated view is replaced in both branches below before
							// it is added anywhere.
							View view = inflater.inflate(
									R.layout.display_a_credit_1_layout_in, null);
							// Only state "1" shows credit_msg, hides credit_no and turns the
							// button into cancel; every other state shows the intro layout and the
							// open label.
							if(state!=null&&"1".equals(state)) {
								findViewById(R.id.credit_msg).setVisibility(View.VISIBLE);
								findViewById(R.id.credit_no).setVisibility(View.GONE);
								applyButton.setText("取消信用服务");
								// creditLevel is parsed only when the service is open; a null or
								// non-numeric level throws here, before the labels and layout are
								// updated.
								int creLevel = Integer.parseInt(creditLevel);
								// Levels 0 to 5 give a star label; any other number, such as 7 or
								// -1, gives the unrated label.
								switch (creLevel) {
								case 0:
									levelText.setText("0星级");
									break;
								case 1:
									levelText.setText("1星级");
									break;
								case 2:
									levelText.setText("2星级");
									break;
								case 3:
									levelText.setText("3星级");
									break;
								case 4:
									levelText.setText("4星级");
									break;
								case 5:
									levelText.setText("5星级");
									break;
								default:
									levelText.setText("未评级");
									break;
								}
								
								// Cleared before adding so that repeated creditState replies do
								// not stack layouts. Layout numbers run one above the level: level
								// 3 inflates display_a_credit_4_layout_in and shows "3级信用特权".
								// Unknown levels use display_a_credit_0_layout_in.
								creditContent.removeAllViews();
								switch (creLevel) {
								case 0:
									view = inflater.inflate(R.layout.display_a_credit_1_layout_in, null);
									creditContent.addView(view);
									wCreditLimitText.setText("0级信用特权");
									
									break;
								case 1:
									view = inflater.inflate(R.layout.display_a_credit_2_layout_in, null);
									creditContent.addView(view);
									wCreditLimitText.setText("1级信用特权");
								
									break;
								case 2:
									view = inflater.inflate(R.layout.display_a_credit_3_layout_in, null);
									creditContent.addView(view);
									wCreditLimitText.setText("2级信用特权");
									
									break;
								case 3:
									view = inflater.inflate(R.layout.display_a_credit_4_layout_in, null);
									creditContent.addView(view);
									wCreditLimitText.setText("3级信用特权");
						
									break;
								case 4:
									view = inflater.inflate(R.layout.display_a_credit_5_layout_in, null);
									creditContent.addView(view);
									wCreditLimitText.setText("4级信用特权");
								
									break;
								case 5:
									view = inflater.inflate(R.layout.display_a_credit_6_layout_in, null);
									creditContent.addView(view);
									wCreditLimitText.setText("5级信用特权");
								
									break;
								default:
									wCreditLimitText.setText("未评级特权");
									view = inflater.inflate(
											R.layout.display_a_credit_0_layout_in, null);
									creditContent.addView(view);
									break;
								}
							} else {
								// Service not open, or state unknown: an intro heading and the
								// display_a_credit_7 layout replace any level details.
								wCreditLimitText.setText("信用服务简介");
								findViewById(R.id.credit_msg).setVisibility(View.GONE);
								findViewById(R.id.credit_no).setVisibility(View.VISIBLE);
								applyButton.setText("开通信用服务");
								creditContent.removeAllViews();
								view = inflater.inflate(R.layout.display_a_credit_7_layout_in, null);
								creditContent.addView(view);
							}
					
						} else if (reqType == BossThread.creditOpen) {
							System.out.println("--------body information---------");
							List<Record> records = m.getRecords();
							System.out.println(records);
							try {
								// This local flag shadows the field, so the field keeps the value
								// from the last creditState reply. "1" means opened, "2" already
								// open, "-1" and "0" have their own toasts, and anything else is a
								// failure.
								String flag = records.get(0).get("flag");
								if ("-1".equals(flag)) {
									Toast.makeText(context, "未评级", Toast.LENGTH_SHORT)
											.show();
								} else if ("0".equals(flag)) {
									Toast.makeText(context, "星级", Toast.LENGTH_SHORT).show();
								} else if ("1".equals(flag)) {
									Toast.makeText(context, "开通成功", Toast.LENGTH_SHORT)
											.show();
								} else if ("2".equals(flag)) {
									Toast.makeText(context, "已经开通", Toast.LENGTH_SHORT)
											.show();
								} else {
									Toast.makeText(context, "数据获取失败，请重试",
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
							}
							// The status is requested again so the labels and layout follow the
							// change. mProgressDlg was cleared at the top of the callback, so a
							// new spinner appears.
							try {
								if (bossThread != null
										&& !"".equals(Config.getPhoneNum())) {
									Message msg = new Message();
									msg.set("serviceCode",
											String.valueOf(BossThread.creditState));
									msg.set("phoneNum", Config.getPhoneNum());
									bossThread.setMessage(BossThread.creditState, msg);
									showProgressDialog();
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
							}
						} else if(reqType == BossThread.creditCancel){
							System.out.println("--------body information---------");
							List<Record> records = m.getRecords();
							System.out.println(records);
							try {
								String flag = records.get(0).get("flag");
								if ("-1".equals(flag)) {
									Toast.makeText(context, "未评级", Toast.LENGTH_SHORT)
											.show();
								} else if ("0".equals(flag)) {
									Toast.makeText(context, "星级", Toast.LENGTH_SHORT).show();
								} else if ("1".equals(flag)) {
									Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT)
											.show();
								} else if ("2".equals(flag)) {
									Toast.makeText(context, "已经取消", Toast.LENGTH_SHORT)
											.show();
								} else {
									Toast.makeText(context, "数据获取失败，请重试",
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
							}
							try {
								if (bossThread != null
										&& !"".equals(Config.getPhoneNum())) {
									Message msg = new Message();
									msg.set("serviceCode",
											String.valueOf(BossThread.creditState));
									msg.set("phoneNum", Config.getPhoneNum());
									bossThread.setMessage(BossThread.creditState, msg);
									showProgressDialog();
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
							}
						}
					} else if ("9000".equals(h.getResCode())) {
						Toast.makeText(context, "抱歉，仅限河南号码",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, h.getResCodeMsg(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}

		});

		try {
		
			// Initial status query (creditState). Its reply fills the labels and chooses between the
			// open and cancel layouts.
			if (bossThread != null && !"".equals(Config.getPhoneNum())) {
				Message msg = new Message();
				msg.set("serviceCode",
						String.valueOf(BossThread.creditState));
				msg.set("phoneNum", Config.getPhoneNum());
				bossThread.setMessage(BossThread.creditState, msg);
				showProgressDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Calls made while a dialog is already referenced do nothing, so overlapping requests share
	 * one spinner.
	 */
	private void showProgressDialog() {
		try {
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(context);
				mProgressDlg.setMessage("加载中...");
				// Cancelable, so the user can close the spinner with back without waiting for the
				// reply.
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If the dialog cannot be created, a toast with the same loading text is shown
			// instead.
			Toast.makeText(this, "加载中...", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Builds a non-cancelable dialog from hotel_success_layout, so only its two buttons can close
	 * it; execute runs only on the ok button.
	 */
	public void showConfirmDialog(String msg, String buttonName,final Execute execute) {
		AlertDialog.Builder hintBuilde = new AlertDialog.Builder(this);
		View delView = getLayoutInflater().inflate(
				R.layout.hotel_success_layout, null);
		TextView textView = (TextView) delView.findViewById(R.id.text);
		textView.setText(msg);
		final AlertDialog hintMsg = hintBuilde.create();
		// Back and outside touches are ignored, so the user must choose one of the two buttons.
		hintMsg.setCancelable(false);
		hintMsg.show();
		Button cancel_Btn = (Button) delView.findViewById(R.id.cancel_btn);
		cancel_Btn.setText("取消");
		cancel_Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hintMsg != null && hintMsg.isShowing())
					hintMsg.dismiss();
			}
		});
		Button ok_btn = (Button) delView.findViewById(R.id.ok_btn);
		ok_btn.setText(buttonName);
		ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hintMsg != null && hintMsg.isShowing())
					hintMsg.dismiss();
				// The confirm dialog is dismissed before the action runs, so the action's progress
				// spinner is the only dialog left on screen.
				execute.carry_out();
			}
		});
		// Set after show(), because AlertDialog installs its own content when it is first shown
		// and would replace a view set earlier.
		hintMsg.setContentView(delView);
	}
	
	/**
	 * Callback run by showConfirmDialog after the user confirms.
	 */
	private interface Execute {
		/*
		 * 执行目标方法
		 */
		public void  carry_out();
	}

	@Override
	protected void onDestroy() {
		// closs is called on the request thread only while it is still alive, before the activity
		// is torn down.
		if (bossThread != null && bossThread.isAlive()) {
			bossThread.closs();
		}
		super.onDestroy();
	}
}
