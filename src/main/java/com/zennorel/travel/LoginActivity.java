/*
 * Checks the entered number and password and posts them. Once the reply reports success, it saves
 * the chosen settings in Config and fills Config.myInfo through two BossThread requests in a row.
 * The order is fixed: the login reply comes first, then the userInfo request, then the
 * accountManager request. Only after the second reply is the next screen opened and this one
 * finished.
 */
package com.zennorel.travel;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.data.UserInfo;
import com.zennorel.utils.BossHandler;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.BossUtils.Header;
import com.zennorel.utils.BossUtils.Message;
import com.zennorel.utils.BossUtils.Record;
import com.zennorel.utils.XmlUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 登录：手机号码和密码以请求类型 1 (LoginSeverlet) 提交。extra "title" 为标题，"type" 为登录后要打开的
 * 界面的类名（服务中心传入），没有时登录后返回。注册和重置密码成功登录后通过静态的 context 关闭本界面。
 */
public class LoginActivity extends TravelBaseActivity implements InfoSource.ItemInfoReceiver {

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points to this instance, so an
	 * older screen being destroyed does not clear a newer one.
	 */
	public static LoginActivity context;

	private EditText phoneNumber;
	private EditText editText_passWord;
	private CheckBox autoLogin;
	private CheckBox markPassword;
	private String phonenum;
	private String password;
	private CustomProgressDialog mProgressDlg = null;
	private BossThread bossThread;

	/** 服务中心传入的 "type" 与登录后打开的界面及其标题 */
	private static final String[][] TARGETS = {
			{ "ExclusiveActivity", "com.zennorel.travel.Profession.Exclusive.ExclusiveActivity", null },
			{ "SpecialMealActivity", "com.zennorel.travel.Other.SpecialMeal.SpecialMealActivity", "套餐体检" },
			{ "ImmortalServiceActivity", "com.zennorel.travel.Profession.Other.ImmortalServiceActivity", "出行无忧" },
			{ "ShareActivity", "com.zennorel.travel.Other.ShareActivity", "推荐给好友" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginActivity.context = this;
		setContentView(R.layout.login_layout);
		getLayoutInflater().inflate(R.layout.tools_service_number_login,
				(ViewGroup) findViewById(R.id.login_type_content));

		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.nav_title)).setText(title == null ? "登录" : title);

		phoneNumber = (EditText) findViewById(R.id.phoneNumber);
		editText_passWord = (EditText) findViewById(R.id.editText_passWord);
		autoLogin = (CheckBox) findViewById(R.id.autoLogin);
		markPassword = (CheckBox) findViewById(R.id.markPassword);

		// Prefills the saved number, and the password only when saving was chosen, so the check
		// box and the field agree.
		phoneNumber.setText(Config.getPhoneNum());
		if (Config.isSavePsw())
			editText_passWord.setText(Config.getPassword());
		markPassword.setChecked(Config.isSavePsw());
		autoLogin.setChecked(Config.isAutoLogin());

		findViewById(R.id.login).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				login();
			}
		});
		findViewById(R.id.forgetButton).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
			}
		});
		findViewById(R.id.nav_custom_btn).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
				intent.putExtra("title", "注册");
				startActivity(intent);
			}
		});
		findViewById(R.id.nav_back_view).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void login() {
		phonenum = phoneNumber.getText().toString().trim();
		// Unlike the number, the password is not trimmed, so spaces count as part of it.
		password = editText_passWord.getText().toString();
		if ("".equals(phonenum)) {
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("".equals(password)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown before posting, and onItemInfoReceived dismisses it whatever the
		// outcome.
		showProgressDialog();
		InfoSource.postInfo(1, XmlUtils.getLoginXml(phonenum, password), null, this);
	}

	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items, int flag) {
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
		// A reply with one entry or fewer, or one without respcode, counts as failed even when
		// errcode is 0.
		if (errcode != 0 || items == null || items.size() <= 1 || items.get("respcode") == null) {
			Toast.makeText(this, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only a respcode of "0" means success; otherwise respdesc is shown if present.
		if (!"0".equals(items.get("respcode").toString())) {
			Object desc = items.get("respdesc");
			Toast.makeText(this, desc == null ? "登录失败" : desc.toString(), Toast.LENGTH_SHORT).show();
			return;
		}
		Config.setPhoneNum(phonenum);
		Config.setSavePsw(markPassword.isChecked());
		// With saving off, the stored password is cleared, so an earlier saved one does not
		// remain.
		if (Config.isSavePsw())
			Config.setPassword(phonenum, password);
		else
			Config.clearPassword();
		Config.setAutoLogin(autoLogin.isChecked());
		// A missing token becomes an empty string rather than null.
		Config.token = items.get("token") == null ? "" : items.get("token").toString();
		Config.isLogined = true;
		Config.isLoginout = false;
		Config.lastLoginTime = System.currentTimeMillis();
		Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
		fetchMyInfo();
	}

	/**
	 * 号码的资料（userInfo）与客户经理（accountManager）填入 Config.myInfo，如首页自动登录所做（服务中心各界面读取它），
	 * 先后请求，两个答复都到后再打开登录后的界面。
	 */
	private void fetchMyInfo() {
		// A fresh UserInfo replaces any earlier one, so fields from a previous login do not carry
		// over.
		Config.myInfo = new UserInfo();
		Config.myInfo.phoneNum = phonenum;
		bossThread = new BossThread("Boss", new BossHandler.BossReturnMessage() {
			@SuppressWarnings("unchecked")
			public void returnMessage(HashMap<String, Object> content) {
				List<Message> all = (List<Message>) content.get("messages");
				for (int i = 0; all != null && i < all.size(); i++) {
					Header h = all.get(i).getHeader();
					for (Record r : all.get(i).getRecords()) {
						// A missing header or a result code other than 0000 stops reading that
						// message's records; the other messages are still read.
						if (h == null || !"0000".equals(h.getResCode())) {
							break;
						} else if (Integer.parseInt(h.getServiceCode()) == BossThread.userInfo) {
							UserInfo u = Config.myInfo;
							u.acctName = r.get("acctName");
							u.areaCode = r.get("areaCode");
							u.crtDate = r.get("crtDate");
							u.devNum = r.get("devNum");
							u.prodPrcName = r.get("prodPrcName");
							u.mainProdRrcId = r.get("mainProdRrcId");
							u.brandName = r.get("brandName");
							u.brandId = r.get("brandId");
							u.stopTypeName = r.get("stopTypeName");
							u.userName = r.get("userName");
							u.redionID = r.get("redionID");
							u.useEffTime = r.get("useEffTime");
							u.offerCode = r.get("offerCode");
							u.offreDesc = r.get("offreDesc");
						} else {
							Config.myInfo.groupCustName = r.get("groupCustName");
							Config.myInfo.enStaffName = r.get("enStaffName");
							Config.myInfo.enStaffBill = r.get("enStaffBill");
						}
					}
				}
				// The reply's type decides the next step. After userInfo the account manager is
				// asked for; after anything else the thread is closed and the next screen opened.
				// So the second request starts only after the first reply.
				if (String.valueOf(BossThread.userInfo).equals(content.get("type"))) {
					ask(BossThread.accountManager);
				} else {
					bossThread.closs();
					openNext();
				}
			}
		});
		ask(BossThread.userInfo);
	}

	private void ask(int code) {
		Message msg = new Message();
		msg.set("serviceCode", code + "");
		msg.set("phoneNum", phonenum);
		// The service code serves both as the message's serviceCode and as the key passed to
		// setMessage.
		bossThread.setMessage(code, msg);
	}

	/** 打开服务中心传入的 "type" 界面，然后关闭登录 */
	private void openNext() {
		String type = getIntent().getStringExtra("type");
		// An absent or unknown type opens nothing; finish still runs and returns to the caller.
		for (int i = 0; type != null && i < TARGETS.length; i++) {
			if (TARGETS[i][0].equals(type)) {
				Intent intent = new Intent();
				intent.setClassName(this, TARGETS[i][1]);
				// A null title entry leaves the title extra unset.
				if (TARGETS[i][2] != null)
					intent.putExtra("title", TARGETS[i][2]);
				startActivity(intent);
				break;
			}
		}
		finish();
	}

	@Override
	public void onNotifyText(String notify) {
	}

	public void showProgressDialog() {
		try {
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("正在登录...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
				// Cancelling only closes the dialog; when the reply arrives, onItemInfoReceived
				// still handles it.
				mProgressDlg.setOnCancelListener(new OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
					}
				});
			}
		} catch (Exception e) {
			// If the dialog cannot be created or shown, a toast with the same text stands in and
			// the login goes on.
			e.printStackTrace();
			Toast.makeText(this, "正在登录...", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		if (context == this)
			context = null;
		super.onDestroy();
	}
}
