/*
 * Builds a VIP service menu screen that shows the login state, opens feature screens and sends a
 * share message from a popup. onCreate sets up the popup and the title bar button that toggles it.
 * It ends a login idle for over thirty minutes, fills the welcome bar and then calls init so every
 * menu row routes through onClick. Login state is shared with other screens through static Config
 * fields, and several entries refresh Config.lastLoginTime as activity. Sharing posts an XML
 * request with code 11 and shows a progress dialog; onItemInfoReceived dismisses it and shows the
 * server's reply.
 */
package com.zennorel.travel.Other;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.data.OperatingLog;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.LoginActivity;
import com.zennorel.travel.Other.SpecialMeal.SpecialMealActivity;
import com.zennorel.travel.Profession.Exclusive.ExclusiveActivity;
import com.zennorel.travel.Profession.Other.ImmortalServiceActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.Utils;
import com.zennorel.utils.XmlUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Receives the share request's reply because onClick passes this activity to InfoSource.postInfo
 * as the receiver.
 */
public class VIPServiceActivity extends TravelBaseActivity implements View.OnClickListener, InfoSource.ItemInfoReceiver

{
	/**
	 * Holds this activity so anonymous listeners and Toasts can reach it without qualifying the
	 * outer class.
	 */
	private VIPServiceActivity context;
	private Button rightButton;
	/**
	 * Overlay shown while the popup is open; the popup's dismiss listener hides it again.
	 */
	private View coverView;
	LayoutInflater inflater;
	RelativeLayout layout;
	/**
	 * Share popup built in onCreate; the title bar button's listener and onClick both use it, so
	 * it must exist before any click arrives.
	 */
	PopupWindow window;
	//登陆部分的控件
	private View welcomebar;
	private TextView username;
	private DataBaseManager dmb;
	BossThread bossThread;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vipservice_layout);
		context=this;
		dmb = DataBaseManager.getDbManager(this);
		
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText(getIntent().getStringExtra("title"));
		
		coverView = findViewById(R.id.cover);
		coverView.setVisibility(View.GONE);
		
		rightButton = (Button) findViewById(R.id.nav_home_view);
		rightButton.setVisibility(View.INVISIBLE);
		findViewById(R.id.titlebar_line).setVisibility(View.INVISIBLE);
		rightButton.setBackgroundResource(R.drawable.nav_share_button);
		rightButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (window.isShowing()) {
					window.dismiss();
				} else {
					window.showAsDropDown(v, 10, 10);
					coverView.setVisibility(View.VISIBLE);
				}
			}
			
		});
		
		inflater = getLayoutInflater();
		layout = (RelativeLayout) inflater.inflate(
				R.layout.popupwindows_sift, null);
		layout.findViewById(R.id.sendShareBtn).setOnClickListener(this);
		
		// Focusable is true so the EditText fields inside the popup can take keyboard input.
		window = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		window.setAnimationStyle(R.style.popupAnimation);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				coverView.setVisibility(View.GONE);
			}
		});
		// A background drawable is set so that, with outside touch enabled, touching outside the
		// popup dismisses it.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		
		//登陆部分的处理
		welcomebar = findViewById(R.id.title);
		username = (TextView) findViewById(R.id.userTextView);
		// Ends the session after thirty idle minutes: with lastLoginTime at T and the current time
		// at T plus 31 minutes, 1,860,000 ms exceeds 1,800,000 ms and the user is logged out; -1
		// means no time was recorded and skips the check.
		try {
			//超过半小时未操作则登录超时
			if((System.currentTimeMillis()-Config.lastLoginTime)>(30*60*1000L)&&Config.lastLoginTime!=-1&&Config.isLogined)
			{
				Config.isLogined = false;
				Config.setAutoLogin(false);
				Config.isLoginout = true;
				Config.setPassword(Config.getPhoneNum(), "");
				welcomebar.setVisibility(View.GONE);
				((TextView) findViewById(R.id.mymanager)).setText("");
				
				Toast.makeText(context, "登录已超时，您未操作服务中心超过半小时", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any failure during the check is handled the same way as a timeout, clearing the
			// login and the welcome bar.
			e.printStackTrace();

			Config.isLogined = false;
			Config.setAutoLogin(false);
			Config.isLoginout = true;
			Config.setPassword(Config.getPhoneNum(), "");
			welcomebar.setVisibility(View.GONE);
			((TextView) findViewById(R.id.mymanager)).setText("");	
		}
		
		// Runs after the timeout check, so a login that just expired shows the hidden welcome bar.
		if (Config.isLogined) 
		{
			welcomebar.setVisibility(View.VISIBLE);
			username.setText(Config.getPhoneNum());
			// Shows the manager line only for a real name; an empty value, null or the literal
			// text "null" all leave the line blank.
			if(!"".equals(Config.myInfo.enStaffName)&&Config.myInfo.enStaffName!=null&&!"null".equals(Config.myInfo.enStaffName))
			{
				try {
					((TextView) findViewById(R.id.mymanager)).setText("您的客户经理是："
									+ Config.myInfo.enStaffName);
				} catch (Exception e) {
					((TextView) findViewById(R.id.mymanager)).setText("");
					e.printStackTrace();
				}
				
			}
			else
			{
				((TextView) findViewById(R.id.mymanager)).setText("");
			}

		} else		
		{
			welcomebar.setVisibility(View.GONE);
			((TextView) findViewById(R.id.mymanager)).setText("");
		}
		init();
	}
	
	/**
	 * Registers this activity as the click listener for each menu row; onClick tells the rows
	 * apart by view id.
	 */
	public void init()
	{
		findViewById(R.id.zxservice_layout).setOnClickListener(this);//vip专享
		findViewById(R.id.yhbuy_layout).setOnClickListener(this);
		findViewById(R.id.zspackage_layout).setOnClickListener(this);//套餐体检
		findViewById(R.id.immortal).setOnClickListener(this);
		findViewById(R.id.notoutofservice_layout).setOnClickListener(this);//出行无忧
		findViewById(R.id.call_account_manager).setOnClickListener(this);//联系客户经理
		findViewById(R.id.call_10086).setOnClickListener(this);//拨打10086
		findViewById(R.id.loginout).setOnClickListener(this);//退出系统
		findViewById(R.id.surroud_layout).setOnClickListener(this);//周边营业厅
		findViewById(R.id.share_v_layout).setOnClickListener(this);//推荐给好友
	}
	
	/**
	 * Dispatches every click by view id; any exception is printed and swallowed, so a failing
	 * entry leaves the screen unchanged.
	 */
	@Override
	public void onClick(View v) 
	{
		try {
			switch(v.getId())
			{
			case R.id.nav_back_view:
				finish();
				break;
			case R.id.loginout:
				showLoginOutAlert();
				break;
			case R.id.sendShareBtn:
				// Sharing needs a login; otherwise the user is sent to LoginActivity without a
				// "type" extra.
				if (Config.isLogined) {
					if (layout != null) {
						EditText sendtoEdit = (EditText) layout
								.findViewById(R.id.shareContact);
						EditText shareMsgEdit = (EditText) layout
								.findViewById(R.id.shareEditText);
						if (sendtoEdit == null || sendtoEdit.getText() == null) {
							Toast.makeText(context, "请输入对方手机号码",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// An empty phone number stops the send and keeps the popup open so the
						// user can correct it.
						String sendto = sendtoEdit.getText().toString();
						if ("".equals(sendto)) {
							Toast.makeText(context, "请输入对方手机号码",
									Toast.LENGTH_SHORT).show();
							return;
						}
						
						// Default message used when the message field is missing, empty or null.
						String shareMsg = "这个软件很好用";
						if (shareMsgEdit != null
								&& shareMsgEdit.getText() != null) {
							shareMsg = shareMsgEdit.getText().toString();
							if(shareMsg==null||"".equals(shareMsg))
							{
								shareMsg = "这个软件很好用";
							}
						}
						
						// The popup closes before the progress dialog appears; request code 11 is
						// the type that onItemInfoReceived later matches.
						window.dismiss();
						showProgressDialog();
						String content = XmlUtils.getShareXml(
								Config.getPhoneNum(), Config.token, sendto,
								shareMsg);
						InfoSource.postInfo(11, content,
								null, context);
					} else {
						Toast.makeText(context, "请重试", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(context, "您尚未尚未登录", Toast.LENGTH_SHORT)
							.show();
					Intent intent = new Intent(context, LoginActivity.class);
					intent.putExtra("title", "登录");
					startActivity(intent);
				}
				break;
			case R.id.zxservice_layout:
				// The activity time is refreshed before the login check, so the idle timer
				// restarts even when the user is redirected to log in.
				Config.lastLoginTime = System.currentTimeMillis();//刷新上次登录操作的时间
				if(Config.isLogined)
				{
					Intent intent = new Intent(context,ExclusiveActivity.class);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(context,LoginActivity.class);
					// Passes the target screen's name as "type" together with the login screen
					// title.
					intent.putExtra("type", "ExclusiveActivity");
					intent.putExtra("title", "登录");
					startActivity(intent);
				}
				break;
			case R.id.yhbuy_layout:
				try {
					// Records a local operation log of type 2 with column id "-52" and a 14-digit
					// timestamp; a logging failure is caught so the purchase screen still opens.
					OperatingLog ol = new OperatingLog();
					SimpleDateFormat df1 = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					ol.setLogType(2);
					ol.setColumnId("-52");
					ol.setLogTime(df1.format(new Date()));
					ol.setNearby(Config.getPhoneNum());
					dmb.insertLogSeverlet(ol);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(context,BuyPhoneCallActivity.class);
				startActivity(intent);
				break;
			case R.id.zspackage_layout:
				Config.lastLoginTime = System.currentTimeMillis();//刷新上次登录操作的时间
				if(Config.isLogined)
				{
					Intent zspackage = new Intent(context,SpecialMealActivity.class);
					zspackage.putExtra("title", "套餐体检");
					startActivity(zspackage);
				}
				else
				{
					Intent zspackage = new Intent(context,LoginActivity.class);
					zspackage.putExtra("type", "SpecialMealActivity");
					zspackage.putExtra("title", "登录");
					startActivity(zspackage);
				}
				break;
				
			case R.id.notoutofservice_layout://出行无忧
				Config.lastLoginTime = System.currentTimeMillis();//刷新上次登录操作的时间
				if(Config.isLogined)
				{	
					Intent zspackage = new Intent(context,ImmortalServiceActivity.class);
					zspackage.putExtra("title", "出行无忧");
					startActivity(zspackage);
				}
				else
				{
					Intent zspackage = new Intent(context,LoginActivity.class);
					zspackage.putExtra("type", "ImmortalServiceActivity");
					zspackage.putExtra("title", "登录");
					startActivity(zspackage);
				}
				break;
				
			case R.id.surroud_layout://营业厅
				// Opens the nearby-halls search without a login check; "ctgr" and "query" carry
				// the category label and the search text.
				Intent surroundIntent = new Intent(this,SurroundingMeishiAcitvity.class);
				try {
					OperatingLog ol = new OperatingLog();
					SimpleDateFormat df1 = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					ol.setLogType(2);
					// Same logging pattern as the purchase entry, with column id "-55".
					ol.setColumnId("-55");
					ol.setLogTime(df1.format(new Date()));
					ol.setNearby(Config.getPhoneNum());
					dmb.insertLogSeverlet(ol);
				} catch (Exception e) {
					e.printStackTrace();
				}
				surroundIntent.putExtra("ctgr", "附近营业厅");
				surroundIntent.putExtra("query", "移动营业厅");
				startActivity(surroundIntent);
				break;
				
			case R.id.share_v_layout://推荐给好友
				// Unlike the other protected entries, this one does not refresh
				// Config.lastLoginTime.
				if(Config.isLogined)
				{
					Intent shareIntent = new Intent(context,ShareActivity.class);
					shareIntent.putExtra("title", "推荐给好友");
					startActivity(shareIntent);
				}
				else
				{
					Toast.makeText(context, "您尚未尚未登录", Toast.LENGTH_SHORT).show();
					Intent loginIntent = new Intent(context,LoginActivity.class);
					loginIntent.putExtra("type", "ShareActivity");
					loginIntent.putExtra("title","登录");
					startActivity(loginIntent);
				}
				break;
			
			case R.id.call_account_manager:
				callservice();
				break;
			case R.id.call_10086:
				Utils.CallTelephoneToDIAL("10086", context);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Logs the call, then dials the account manager's number if it is usable and falls back to
	 * 10086 otherwise; without a login it opens LoginActivity instead.
	 */
	private void callservice()
	{
		Config.lastLoginTime = System.currentTimeMillis();//刷新上次登录操作的时间
		if(Config.isLogined)
		{
			try {
				OperatingLog ol = new OperatingLog();
				SimpleDateFormat df1 = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				ol.setLogType(2);
				ol.setColumnId("-56");
				ol.setLogTime(df1.format(new Date()));
				ol.setNearby(Config.getPhoneNum());
				dmb.insertLogSeverlet(ol);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String call = Config.myInfo.enStaffBill;
			// Checks the empty string first, then null, so length() is only called on a non-null
			// value; a 10-character number fails the check and 10086 is dialled.
			if(!"".equals(call)&&call!=null&&call.length()==11)
			{
				Utils.CallTelephoneToDIAL(call, context);
			}
			else
			{
				Utils.CallTelephoneToDIAL("10086", context);
			}
		}
		else
		{
			Intent intent = new Intent(context,LoginActivity.class);
			intent.putExtra("title", "登录");
			startActivity(intent);
		}
	}
	
	private void showLoginOutAlert()
	{
		// The dialog is shown first, then its window gets the custom layout; the text and buttons
		// are looked up only after that.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.show_exit_dialog);
		
		TextView txt = (TextView) dlg.findViewById(R.id.text);
		txt.setText("您确定要退出登录吗？");
		
		window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Logging out clears the same Config state as the timeout path: login flag,
				// auto-login, stored password and the welcome bar.
				Config.isLogined = false;
				Config.setAutoLogin(false);
				Config.isLoginout = true;
				Config.setPassword(Config.getPhoneNum(), "");
				welcomebar.setVisibility(View.GONE);
				((TextView) findViewById(R.id.mymanager)).setText("");
				dlg.cancel();
			}
		});
		window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				dlg.cancel();
			}
		});
	}
	
	/**
	 * Refreshes the welcome bar when the user returns, for example from LoginActivity; it does not
	 * repeat the thirty-minute check done in onCreate.
	 */
	@Override
	protected void onRestart() 
	{
		if (Config.isLogined) 
		{
			welcomebar.setVisibility(View.VISIBLE);
			username.setText(Config.getPhoneNum());
			if(!"".equals(Config.myInfo.enStaffName)&&Config.myInfo.enStaffName!=null&&!"null".equals(Config.myInfo.enStaffName))
			{
				try {
					((TextView) findViewById(R.id.mymanager)).setText("您的客户经理是："
									+ Config.myInfo.enStaffName);
				} catch (Exception e) {
					((TextView) findViewById(R.id.mymanager)).setText("");
					e.printStackTrace();
				}
				
			}
			else
			{
				((TextView) findViewById(R.id.mymanager)).setText("");
			}

		} else		
		{
			welcomebar.setVisibility(View.GONE);
		}

		super.onRestart();
	}
	
	 
	 /**
	  * Null means no progress dialog is showing. showProgressDialog creates one only when it is
	  * null, so repeated sends do not stack dialogs, and onItemInfoReceived sets it back to null.
	  */
	 private CustomProgressDialog mProgressDlg = null;
		private void showProgressDialog() {
			try {
				if (mProgressDlg == null) {
					mProgressDlg = CustomProgressDialog.createDialog(this);
					mProgressDlg.setMessage("加载中...");
					mProgressDlg.setCancelable(true);

					mProgressDlg.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// If the dialog cannot be created, a short Toast with the same text is shown
				// instead.
				Toast.makeText(this, "加载中...", Toast.LENGTH_SHORT).show();
			}
			
		}

	/**
	 * Always dismisses the progress dialog first, whatever the outcome.
	 */
	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> items, int flag) {
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
		
		try {
			if (errcode != 0) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_SHORT).show();
				return;
			}
			if (items == null) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_SHORT).show();
				return;
			}
			// A non-zero errcode, a null map or a map with at most one entry all show the same
			// network Toast. For example, {type=11, respdesc=...} has two entries and reaches the
			// type check, which shows respdesc. A missing "type" entry throws, and the generic
			// catch swallows it.
			if (items.size() <= 1) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_SHORT).show();
				return;
			} else if (Integer.parseInt(items.get("type").toString()) == 11) {
				if (items.get("respdesc") == null) {
					return;
				}
				Toast.makeText(this, items.get("respdesc").toString(),
						Toast.LENGTH_SHORT).show();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onNotifyText(String text) {
		
	}

}
