/*
 * Shows the signed-in phone number's credit service state, credit limit and star level, and lets
 * the user open the credit service. onCreate registers one BossThread callback, then sends a
 * creditState query and shows a progress dialog. Replies for that query and for the creditOpen
 * request come back through the callback, which reads the service code in each header to decide
 * which kind of reply it has. A creditOpen reply shows a result toast and then re-sends the
 * creditState query, so the screen redraws from the new state. mProgressDlg is shared:
 * showProgressDialog creates it only when it is null, and the callback dismisses it and sets it
 * back to null.
 */
package com.zennorel.travel.Profession.Exclusive;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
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
import java.util.Iterator;
import java.util.List;

public class CreditProgressActivity extends TravelBaseActivity {

	/**
	 * Set to this activity at the start of onCreate so the anonymous listeners and the BossThread
	 * callback can use it for toasts and for creating the progress dialog.
	 */
	CreditProgressActivity context;
	/**
	 * Callback that showConfirmDialog runs after the OK button has closed the dialog.
	 */
	private interface Execute {
		void carry_out();
	}
	
	/**
	 * creditLevel, creditLimit and state are overwritten from the first record of each successful
	 * creditState reply; creditLevel is parsed to an int to choose which level row to highlight.
	 */
	private String creditLevel;
	private String creditLimit;
	private String wCreditLevel;
	private String wCreditLimit;
	private String state;
	private String isExits;
	private String month;
	//标识：信用等级:-1、未评级 0、星级  1、已开通 2、已经开通
	private String flag;
	
	/**
	 * Single worker that carries both request kinds; the send blocks check it for null before each
	 * send.
	 */
	BossThread bossThread;
	
	TextView usernameText;
	TextView levelText;
	TextView creditLimitText;
	TextView stateText;

	/**
	 * Views are looked up before bossThread is built because the callback writes to them, and the
	 * first query is sent last, after the callback is registered.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_progress_layout);
		
		TextView titleTextView = (TextView) findViewById(R.id.nav_title);
		titleTextView.setText("信用等级");

		context = this;
		usernameText=(TextView) findViewById(R.id.username);
		usernameText.setText(Config.getPhoneNum());
		
		levelText=(TextView) findViewById(R.id.level);
		creditLimitText=(TextView) findViewById(R.id.credit_limit);
		stateText=(TextView) findViewById(R.id.state);
		
		View home_view = findViewById(R.id.nav_home_view);
		home_view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				backToHome();
			}
		});		
		// The seven buttons start0 to start6 each open DisplayACreditActivity with a "type" extra
		// equal to their index as a string; for example, start3 passes "3".
		findViewById(R.id.start0).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CreditProgressActivity.this,DisplayACreditActivity.class);
				intent.putExtra("type", "0");
				startActivity(intent);
			}
		});
		
		findViewById(R.id.start1).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CreditProgressActivity.this,DisplayACreditActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent);
			}
		});
		
		findViewById(R.id.start2).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CreditProgressActivity.this,DisplayACreditActivity.class);
				intent.putExtra("type", "2");
				startActivity(intent);
			}
		});
		
		findViewById(R.id.start3).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CreditProgressActivity.this,DisplayACreditActivity.class);
				intent.putExtra("type", "3");
				startActivity(intent);
			}
		});
		
		findViewById(R.id.start4).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CreditProgressActivity.this,DisplayACreditActivity.class);
				intent.putExtra("type", "4");
				startActivity(intent);
			}
		});
		
		findViewById(R.id.start5).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CreditProgressActivity.this,DisplayACreditActivity.class);
				intent.putExtra("type", "5");
				startActivity(intent);
			}
		});
		
		findViewById(R.id.start6).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CreditProgressActivity.this,DisplayACreditActivity.class);
				intent.putExtra("type", "6");
				startActivity(intent);
			}
		});
		
		// credit_no is visible only when the last state was not "1"; the user must confirm the
		// warning about the existing limit before the creditOpen request is sent.
		findViewById(R.id.credit_no).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showConfirmDialog("开通信用服务后原有信用额度将清零。是否继续开通信用服务？", "确定",
                    new Execute() {
                       @Override
                        public void carry_out() {
            				try {
            					// Nothing is sent and no dialog appears if the thread is missing
            					// or the phone number is the empty string.
            					if(bossThread!=null&&!"".equals(Config.getPhoneNum())){
            						Message msg3 = new Message();
            						msg3.set("serviceCode",""+BossThread.creditOpen);
                        			msg3.set("phoneNum",Config.getPhoneNum());
            						bossThread.setMessage(BossThread.creditOpen, msg3);
            						// The progress dialog opens after the request is queued; the
            						// reply callback closes it.
            						showProgressDialog();
            					}
            				} catch (Exception e) {
            					e.printStackTrace();
            					Toast.makeText(context, "数据获取失败，请重试",Toast.LENGTH_SHORT).show();
            				}
                       }
                    });
			}
		});
		
		
		// Replies for both creditState (query) and creditOpen (open service) arrive through this single
		// callback.
		bossThread = new BossThread("Boss",
				new BossHandler.BossReturnMessage() {
			
					@Override
					public void returnMessage(HashMap<String, Object> content){
										
						// The dialog is closed before any parsing, so any reply, including an
						// error, clears the spinner; resetting it to null lets showProgressDialog
						// create a fresh one for the next request.
						if(mProgressDlg != null){
							mProgressDlg.dismiss();
							mProgressDlg = null;
						}
					    // The "messages" entry is cast to a list of Message, and each message is
					    // handled on its own; a message without a header gets a failure toast and
					    // is skipped.
					    @SuppressWarnings("unchecked")
					    List<Message> all = (List<Message>) content.get("messages");
					    
					    Iterator<Message> ib = all.iterator();
					    while(ib.hasNext()){
					    	Message m = ib.next();
					    	
							Header h = m.getHeader();
							if (h == null) {
								Toast.makeText(context, "数据获取失败，请重试",Toast.LENGTH_SHORT).show();
								continue;
							}
							System.out.println("-------headers information------");
							System.out.println(h.toString());
							// "0000" marks success; the header's service code is compared with
							// BossThread.creditState and BossThread.creditOpen to route the reply.
							if("0000".equals(h.getResCode())) {
								int reqType = Integer.parseInt(h.getServiceCode());
								if(reqType == BossThread.creditState) {
									System.out.println("--------body information---------");
									List<Record> records = m.getRecords();
									System.out.println(records);
									//处理结果
									if (records.isEmpty() || records.get(0)==null){
										Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
										continue;
									}
									//正常处理
									state=records.get(0).get("state");
									if("0".equals(state)){
										stateText.setText("未开通");
									}else if("1".equals(state)){
										stateText.setText("已开通");
									}else if("2".equals(state)){
										stateText.setText("已取消");
									}else{
										stateText.setText("-");
									}
									
									creditLimit=records.get(0).get("creditLimit");
									creditLimitText.setText(creditLimit);
									creditLevel=records.get(0).get("creditLevel");
						
									flag=records.get(0).get("flag");
							     			    			    	
									// Only state "1" shows the credit_msg panel and hides the open
									// button; any other state does the reverse, so the user can
									// open the service again after it has been cancelled.
									if(state!=null&&"1".equals(state)){
											findViewById(R.id.credit_msg).setVisibility(View.VISIBLE);
											findViewById(R.id.credit_no).setVisibility(View.GONE);
											
											// Levels 0 to 5 set the text to the level followed by
											// the star suffix, and turn the two labels named after
											// that level black and bold; for example, "3" sets
											// level31 and level32. Any other number shows "-" and
											// highlights level1 and level2.
											int creLevel = Integer.parseInt(creditLevel);
											switch (creLevel) {
												case 0:
													levelText.setText("0星级");
													/* 设置字体颜色 */
													((TextView) findViewById(R.id.level01)).setTextColor(Color.BLACK);
													((TextView) findViewById(R.id.level02)).setTextColor(Color.BLACK);
													/* 设置字体属性 */		
													((TextView) findViewById(R.id.level01)).setTypeface(Typeface.DEFAULT_BOLD);
													((TextView) findViewById(R.id.level02)).setTypeface(Typeface.DEFAULT_BOLD);
													
													break;
												case 1:
													levelText.setText("1星级");
													/* 设置字体颜色 */
													((TextView) findViewById(R.id.level11)).setTextColor(Color.BLACK);
													((TextView) findViewById(R.id.level12)).setTextColor(Color.BLACK);
													/* 设置字体属性 */		
													((TextView) findViewById(R.id.level11)).setTypeface(Typeface.DEFAULT_BOLD);
													((TextView) findViewById(R.id.level12)).setTypeface(Typeface.DEFAULT_BOLD);
													
													break;
												case 2:
													levelText.setText("2星级");
													/* 设置字体颜色 */
													((TextView) findViewById(R.id.level21)).setTextColor(Color.BLACK);
													((TextView) findViewById(R.id.level22)).setTextColor(Color.BLACK);
													/* 设置字体属性 */		
													((TextView) findViewById(R.id.level21)).setTypeface(Typeface.DEFAULT_BOLD);
													((TextView) findViewById(R.id.level22)).setTypeface(Typeface.DEFAULT_BOLD);
																									
													break;
												case 3:
													levelText.setText("3星级");
													/* 设置字体颜色 */
													((TextView) findViewById(R.id.level31)).setTextColor(Color.BLACK);
													((TextView) findViewById(R.id.level32)).setTextColor(Color.BLACK);
													/* 设置字体属性 */		
													((TextView) findViewById(R.id.level31)).setTypeface(Typeface.DEFAULT_BOLD);
													((TextView) findViewById(R.id.level32)).setTypeface(Typeface.DEFAULT_BOLD);
												
													break;
												case 4:
													levelText.setText("4星级");
													/* 设置字体颜色 */
													((TextView) findViewById(R.id.level41)).setTextColor(Color.BLACK);
													((TextView) findViewById(R.id.level42)).setTextColor(Color.BLACK);
													/* 设置字体属性 */		
													((TextView) findViewById(R.id.level41)).setTypeface(Typeface.DEFAULT_BOLD);
													((TextView) findViewById(R.id.level42)).setTypeface(Typeface.DEFAULT_BOLD);
												
													break;
												case 5:
													levelText.setText("5星级");
													/* 设置字体颜色 */
													((TextView) findViewById(R.id.level51)).setTextColor(Color.BLACK);
													((TextView) findViewById(R.id.level52)).setTextColor(Color.BLACK);
													/* 设置字体属性 */		
													((TextView) findViewById(R.id.level51)).setTypeface(Typeface.DEFAULT_BOLD);
													((TextView) findViewById(R.id.level52)).setTypeface(Typeface.DEFAULT_BOLD);
												
													break;
												default:
													levelText.setText("-");
													/* 设置字体颜色 */
													((TextView) findViewById(R.id.level1)).setTextColor(Color.BLACK);
													((TextView) findViewById(R.id.level2)).setTextColor(Color.BLACK);
													/* 设置字体属性 */		
													((TextView) findViewById(R.id.level1)).setTypeface(Typeface.DEFAULT_BOLD);
													((TextView) findViewById(R.id.level2)).setTypeface(Typeface.DEFAULT_BOLD);
												
													break;
											}
									}else{	
										findViewById(R.id.credit_msg).setVisibility(View.GONE);
										findViewById(R.id.credit_no).setVisibility(View.VISIBLE);
									}

								} else if (reqType == BossThread.creditOpen) {
									System.out.println("--------body information---------");
									List<Record> records = m.getRecords();
									System.out.println(records);
									
									try {
										String flag = records.get(0).get("flag");
										if ("-1".equals(flag)) {
											Toast.makeText(context, "未评级",Toast.LENGTH_SHORT).show();
										} else if ("0".equals(flag)) {
											Toast.makeText(context, "星级",Toast.LENGTH_SHORT).show();
										} else if ("1".equals(flag)) {
											Toast.makeText(context, "开通成功",Toast.LENGTH_SHORT).show();
										} else if ("2".equals(flag)) {
											Toast.makeText(context, "已经开通",Toast.LENGTH_SHORT).show();
										} else{
											Toast.makeText(context, "数据获取失败，请重试",Toast.LENGTH_SHORT).show();
										}
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(context, "数据获取失败，请重试",Toast.LENGTH_SHORT).show();
									}
									
									// After every successful creditOpen reply, the creditState
									// query is sent again with the same guards, so the panels and
									// level reflect the result; this also shows a new progress
									// dialog.
									try {
										if(bossThread!=null&&!"".equals(Config.getPhoneNum())){
											Message msg2 = new Message();
											msg2.set("serviceCode",""+BossThread.creditState);
											msg2.set("phoneNum",Config.getPhoneNum());
											bossThread.setMessage(BossThread.creditState, msg2);
											showProgressDialog();
										}
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(context, "数据获取失败，请重试",Toast.LENGTH_SHORT).show();
									}
									
								} 
							}else if("9000".equals(h.getResCode())){
								Toast.makeText(context,"抱歉，仅限河南号码", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(context, h.getResCodeMsg(),Toast.LENGTH_SHORT).show();
							}
					    }					    
					}

		});
		
		// First creditState query. It uses the same guards as the open request, so an empty phone
		// number leaves the screen at its layout defaults.
		try {
			if(bossThread!=null&&!"".equals(Config.getPhoneNum())){
				Message msg2 = new Message();
				msg2.set("serviceCode",""+BossThread.creditState);
				msg2.set("phoneNum",Config.getPhoneNum());
				bossThread.setMessage(BossThread.creditState, msg2);
				showProgressDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "数据获取失败，请重试",Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * Non-null only while a request is outstanding; this keeps at most one dialog on screen when
	 * several sends overlap.
	 */
	private CustomProgressDialog mProgressDlg = null;
    
    /**
     * The dialog can be cancelled with back, which leaves mProgressDlg set until the next reply
     * arrives; if creation fails, a toast with the same loading text is shown instead.
     */
    private void showProgressDialog() {
		try {
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(context);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "加载中...", Toast.LENGTH_SHORT).show();
		}
	}
    
    /**
     * The dialog is not cancelable, so it closes only through its two buttons. Cancel just
     * dismisses it, while OK dismisses it and then runs execute.
     */
    public void showConfirmDialog(String msg,String buttonName,final Execute execute){
		AlertDialog.Builder hintBuilde = new AlertDialog.Builder(this);
		View delView = getLayoutInflater().inflate(R.layout.hotel_success_layout, null);
		TextView textView = (TextView) delView.findViewById(R.id.text);
		textView.setText(msg);
		final AlertDialog hintMsg = hintBuilde.create();
		hintMsg.setCancelable(false);  //只能用按钮关闭
		hintMsg.show();
		
		Button cancel_Btn = (Button) delView.findViewById(R.id.cancel_btn);
		cancel_Btn.setText("取消");
		cancel_Btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (hintMsg != null){
					if (hintMsg.isShowing()){
						hintMsg.dismiss();	
					}
				}				
			}
		});
		
		Button ok_btn = (Button) delView.findViewById(R.id.ok_btn);
		ok_btn.setText(buttonName);
		ok_btn.setOnClickListener(new OnClickListener(){
			public void onClick(View v){				
				if (hintMsg != null){
					if (hintMsg.isShowing()){
						hintMsg.dismiss();	
					}
				}		
				execute.carry_out();				
			}
		});
				
		// setContentView comes after show() because AlertDialog installs its own content when it
		// is first shown, and that would replace a view set earlier.
		hintMsg.setContentView(delView);	
	}

	/**
	 * The worker thread is stopped with closs only while it is alive, before the base class tears
	 * down the activity.
	 */
	@Override
	protected void onDestroy() {
		if (bossThread != null && bossThread.isAlive()) {
			bossThread.closs();
		}
		super.onDestroy();
	}
}
