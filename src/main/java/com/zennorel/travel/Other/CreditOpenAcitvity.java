/*
 * Requests that a phone line be reopened, either the user's own or a family member's with a credit
 * amount, by queuing a Message on a BossThread created in onCreate. Each button tap builds a
 * Message with a serviceCode and phone fields and hands it to the thread under the matching
 * request code. It then shows a progress dialog. returnMessage later closes the dialog and toasts
 * each reply header's result. The thread is closed in onDestroy if it is still alive.
 */
package com.zennorel.travel.Other;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.travel.Profession.Exclusive.ApplyCreditActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.BossHandler;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.BossUtils.Header;
import com.zennorel.utils.BossUtils.Message;
import com.zennorel.utils.BossUtils.Record;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Sends credit-opening requests through BossThread: reopenOwnNumber for the user's own number, reopenFamilyNumber for a
 * family number. Replies arrive in returnMessage.
 */
public class CreditOpenAcitvity extends TravelBaseActivity implements
		BossHandler.BossReturnMessage, View.OnClickListener {
	private CustomProgressDialog mProgressDlg;
	/**
	 * Created in onCreate with this activity as the reply receiver; results come back through
	 * returnMessage.
	 */
	private BossThread bossThread;

	private EditText phoneNum;
	private EditText limit;
	private TextView textView3;
	private Button openMy;
	private Button openFamily;
	LinearLayout allLayout2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_layout);
		allLayout2 = (LinearLayout) findViewById(R.id.allLayout2);
		allLayout2.setVisibility(View.GONE);
		((TextView)this.findViewById(R.id.nav_title)).setText(getIntent().getStringExtra("title"));
		phoneNum = (EditText) findViewById(R.id.phoneNum);
		limit = (EditText) findViewById(R.id.limit);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView3.setOnClickListener(this);
		openMy = (Button) findViewById(R.id.openMy);
		openMy.setOnClickListener(this);
		openFamily = (Button) findViewById(R.id.openFamily);
		openFamily.setOnClickListener(this);

		bossThread = new BossThread("Boss", this);
				findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						backToHome();
					}
				});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.textView3: {
			Intent intentt = new Intent(CreditOpenAcitvity.this,
					ApplyCreditActivity.class);
			startActivity(intentt);
			break;
		}
		case R.id.openMy: {
			// When the user's own number is unknown, the tap does nothing at all: no request is
			// sent and no toast is shown.
			if (Config.myInfo.phoneNum != null) {
				Message msg6 = new Message();
				msg6.set("serviceCode", "" + BossThread.reopenOwnNumber);
				msg6.set("phoneNum", Config.myInfo.phoneNum);
				if (bossThread != null) {
					bossThread.setMessage(BossThread.reopenOwnNumber, msg6);
				}
				showProgressDialog();
			}
			break;
		}
		case R.id.openFamily: {
			
			String byPhoneNum = phoneNum.getText().toString();
			String creditStirng = limit.getText().toString();
			// Three values are required: the user's own number from Config, plus a non-empty
			// family number and credit text. Otherwise a toast asks for complete input.
			if (Config.myInfo.phoneNum != null
					&& (!"".equals(creditStirng) && !"".equals(byPhoneNum))) {
				Message msg5 = new Message();
				msg5.set("serviceCode", "" + BossThread.reopenFamilyNumber);
				msg5.set("phoneNum", Config.getPhoneNum());
				msg5.set("byPhoneNum", byPhoneNum);
				msg5.set("credit", creditStirng);
				if (bossThread != null) {
					bossThread.setMessage(BossThread.reopenFamilyNumber, msg5);
				}
				showProgressDialog();
			} else {
				Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
			}

			break;
		}
			
		}
	}

	@Override
	public void returnMessage(HashMap<String, Object> content) {
		Log.d("shuzhi", "content = " + content);

		// Because the dialog is closed first, every reply dismisses it before any toast, including
		// a null or malformed one.
		clossProgressDialog();
		// A null map, a missing type and a missing messages list all count as a network failure
		// and get the same toast.
		if (content == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
		} else if (content.get("type") == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
		} else if (content.get("messages") == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
		} else {
			// Only reopenFamilyNumber and reopenOwnNumber replies are handled; any other type just closes the dialog.
			int type = Integer.parseInt(content.get("type").toString());
			// type must hold a decimal integer; a non-numeric value makes parseInt throw
			// NumberFormatException.
			@SuppressWarnings("unchecked")
			List<Message> all = (List<Message>) content.get("messages");
			if (type == BossThread.reopenFamilyNumber) {// 家人开机
				for (Message m : all) {
					Header h = m.getHeader();
					// Result code "0000" marks success; any other code shows the server's own
					// message instead, once for each message in the reply.
					if ("0000".equals(h.getResCode())) {
						// successful
						Toast.makeText(this, "家人开机成功", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(this, h.getResCodeMsg(),
								Toast.LENGTH_SHORT).show();
					}
					// Record fields are only logged as key=value pairs; nothing from the records
					// reaches the screen.
					List<Record> records = m.getRecords();
					for (Record r : records) {
						Set<String> keys = r.keySet();
						for (String key : keys) {
							Log.d("shuzhi test", key + "="
									+ r.get(key));
						}
					}
				}
				// The dialog was already dismissed at the top of the method, so this call finds
				// the field null and does nothing.
				clossProgressDialog();
			} else if (type == BossThread.reopenOwnNumber) {// 用户开机
				for (Message m : all) {
					Header h = m.getHeader();
					if ("0000".equals(h.getResCode())) {
						// successful
						Toast.makeText(this, "用户开机成功", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(this, h.getResCodeMsg(),
								Toast.LENGTH_SHORT).show();
					}
					List<Record> records = m.getRecords();
					for (Record r : records) {
						Set<String> keys = r.keySet();
						for (String key : keys) {
							Log.d("shuzhi test", key + "="
									+ r.get(key));
						}
					}
				}
				clossProgressDialog();
			}
		}
	}

	public void showProgressDialog() {
		try {
			// The null guard makes repeated taps during a pending request reuse the one open
			// dialog instead of stacking new ones.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	public void clossProgressDialog() {
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			// Clearing the field lets the next showProgressDialog create a fresh dialog.
			mProgressDlg = null;
		}
	}

	@Override
	protected void onDestroy() {
		if (bossThread != null && bossThread.isAlive()) {
			bossThread.closs();
		}
		super.onDestroy();
	}
}
