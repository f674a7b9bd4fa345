/*
 * Completes registration for the phone number and verification code passed in the "userName" and
 * "dynamicpw" extras. The user picks a password and types it twice. Once it is validated, a
 * request with type 2 is posted through InfoSource. onItemInfoReceived tells responses apart by
 * their "type" entry. A successful registration leads, through a dialog, to a login request with
 * type 1. A successful login fills Config with the phone number, the password if saving is
 * enabled, the token and the logged-in flag, then closes this screen and LoginActivity. A static
 * field keeps the live instance.
 */
package com.zennorel.travel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.utils.XmlUtils;

import java.util.HashMap;

public class ConfirmfRegisterActivity extends TravelBaseActivity implements InfoSource.ItemInfoReceiver{

	
	private EditText editText_pw ;
	private EditText editText_pw_re ;
	private String phonenum;
	private String veriString;
	private String password;
	private String confirmpsw;
	/**
	 * Assigned in onCreate and cleared in onDestroy only while it still refers to this instance,
	 * so a newer screen's reference survives.
	 */
	public static ConfirmfRegisterActivity context ;
	private CustomProgressDialog mProgressDlg = null;
	/**
	 * Set to -1 when the user cancels the loading dialog.
	 */
	int mFlag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ConfirmfRegisterActivity.context = this;
		setContentView(R.layout.registe_comfirm_layout);
		
		TextView title = (TextView)findViewById(R.id.nav_title);
		Intent intent = getIntent();
		title.setText(intent.getStringExtra("title"));
		
		Intent in = context.getIntent();
		// Missing extras leave empty strings, which the confirm button refuses before any request
		// is posted.
		if(in.getExtras()!=null){
			phonenum = in.getExtras().getString("userName");
			veriString = in.getExtras().getString("dynamicpw");
		}else{
			phonenum = "";
			veriString = "";
		}
		((EditText) findViewById(R.id.editText_tel)).setText(phonenum);
		((EditText) findViewById(R.id.editText_tel)).setFocusable(false);
		editText_pw = (EditText) findViewById(R.id.editText_pw);
		editText_pw_re = (EditText) findViewById(R.id.editText_pw_re);
		((Button) findViewById(R.id.registerConfirmBtn)).setText("注册");
		

		// Validation order is empty password, empty confirmation, mismatch, then empty phone or
		// code; register runs only when all pass.
		findViewById(R.id.registerConfirmBtn).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						//确认注册
						if(editText_pw==null||editText_pw.getText().length()<=0){
								Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
								
							return;
						}
						if(editText_pw_re==null||editText_pw_re.getText().length()<=0){
							Toast.makeText(context, "请确认密码", Toast.LENGTH_SHORT).show();
							
							return;
						}
						password = editText_pw.getText().toString();
						confirmpsw = editText_pw_re.getText().toString();
						
						// A mismatch clears both fields so the two entries start over together.
						if(!password.equals(confirmpsw)){
							Toast.makeText(context, "您两次输入的密码不匹配，请重新输入", Toast.LENGTH_SHORT).show();
							editText_pw.setText("");
							editText_pw_re.setText("");
							return ;
						}
						
						if(phonenum == null||"".equals(phonenum)||veriString == null||"".equals(veriString)){
							Toast.makeText(context, "手机号码或验证码不能为空", Toast.LENGTH_SHORT).show();
							return ;
						}
						register();
						
					}
				});
		findViewById(R.id.nav_back_view).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		
		findViewById(R.id.nav_home_view).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						backToHome() ;
					}
				});
	}
	
	public void showProgressDialog() {
		try {
			// Only a null field creates a dialog; the response handler sets it back to null, so
			// every request gets a new one.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
				mProgressDlg.setOnCancelListener(new OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						mFlag = -1;
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If showing the dialog throws, a short toast with the loading text is shown instead.
			Toast.makeText(this, "加载中...", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void register(){
		showProgressDialog();
		// The XML body holds the phone number, chosen password and verification code; type 2 is
		// the value the response handler matches for registration.
		String context = XmlUtils.getRegisterXml(phonenum,password,veriString);
		InfoSource.postInfo(2, context, null, this);
	}
	
	private void login(){
		// Logs in with the new account's password; the response arrives in onItemInfoReceived with
		// type 1.
		String content = XmlUtils.getLoginXml(phonenum, password);
		InfoSource.postInfo(1, content, null, this);
		showProgressDialog();
	}

	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> items, int flag) {
		// The dialog is closed before any checks, so no response leaves it on screen.
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
		// A null map, or one holding a single entry, counts as a failed fetch.
		if(items ==null||items.size()<=1){
			Toast.makeText(this, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
			return;
		}
		// A non-zero errcode only closes the dialog.
		if (errcode == 0) {
			int reqType = Integer.parseInt(items.get("type").toString());
			if(reqType == 2){
				// A respcode of "0" marks success; other codes show the server's respdesc text.
				if("0".equals(items.get("respcode").toString()))
				{
					// A non-cancelable dialog whose only button triggers login with the password
					// just registered.
					AlertDialog dialog = (new AlertDialog.Builder(this)).setTitle("恭喜注册成功").setCancelable(false)
							.setMessage("登录并返回").setPositiveButton("确定", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									ConfirmfRegisterActivity.this.login();
								}
							}).show();
				}else{
					Toast.makeText(this, items.get("respdesc").toString(), Toast.LENGTH_SHORT).show();
				}
			}else if(reqType == 1){
				
				if("0".equals(items.get("respcode").toString())){
					Config.setPhoneNum(phonenum);
					// The password is saved only when the save option is enabled, while the phone
					// number is always kept.
					if(Config.isSavePsw())
						Config.setPassword(phonenum, password);
					Config.token = items.get("token").toString();
					Config.isLogined = true;
					finish();
					// Closing LoginActivity as well returns the user past the login screen.
					if(LoginActivity.context!=null)
						LoginActivity.context.finish();
				}else{
					Toast.makeText(this, items.get("respdesc").toString(), Toast.LENGTH_SHORT).show();
				}
			}
			else{
				// Responses of any other type get the same retry message.
				Toast.makeText(this, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ConfirmfRegisterActivity.context == this)
			ConfirmfRegisterActivity.context = null;
	}

	/**
	 * InfoSource text notifications are ignored here.
	 */
	@Override
	public void onNotifyText(String notify) {
		
	}

}
