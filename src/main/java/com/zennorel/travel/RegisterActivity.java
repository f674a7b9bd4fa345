/*
 * Registers a phone number in two steps, using a verification code sent by text. The get-code
 * button checks the number against pattern p, shows a progress dialog and posts an XML request
 * through InfoSource.postInfo, with this activity as the receiver. onItemInfoReceived closes the
 * dialog, stores the returned captcha in dynamicpw and starts a countdown thread that relabels the
 * button through handler. commit repeats the number check and compares the typed code with
 * dynamicpw; on a match, confirmRegister passes title, number and code to ConfirmfRegisterActivity
 * and finishes. commit can therefore only succeed after a successful type-3 reply.
 */
package com.zennorel.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.data.InfoSource;
import com.zennorel.data.InfoSource.ItemInfoReceiver;
import com.zennorel.utils.XmlUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends TravelBaseActivity implements ItemInfoReceiver {

	EditText editText_tel;
	EditText editText_dynamicpw;
	Button deleteAll_tel;
	Button getdynamicpw;
	String dynamicpw;
	String userName;
	/**
	 * Holds this activity so the anonymous listeners can use it for toasts and intents.
	 */
	RegisterActivity context;
	/**
	 * Keeps the running countdown so that a new code request can interrupt the old one.
	 */
	Thread countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_layout);
        
        context = this;
        
        TextView title = (TextView) findViewById(R.id.nav_title);
        title.setText(getIntent().getStringExtra("title"));
        
        editText_tel = (EditText)findViewById(R.id.editText_tel);
        editText_dynamicpw = (EditText)findViewById(R.id.editText_dynamicpw);
        deleteAll_tel = (Button)findViewById(R.id.deleteAll_tel);
        getdynamicpw = (Button)findViewById(R.id.getdynamicpw);
        
        findViewById(R.id.getdynamicpw).setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				
				// Uses the same checks as commit: an empty number or a pattern mismatch shows a
				// toast and returns without sending any request.
				if(editText_tel != null && editText_tel.getText() != null) {	
					userName = editText_tel.getText().toString();
					if(userName != null && !"".equals(userName)) {
						Matcher m = p.matcher(userName);
						if(!m.matches()) {
							Toast.makeText(context, "您输入的手机号码格式不对", Toast.LENGTH_SHORT).show();
							return;
						}
					} else {
						Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
						return;
					}				
					userName = editText_tel.getText().toString();
				} else {
					Toast.makeText(context, "出错了，请重试一次", Toast.LENGTH_SHORT).show();
					return;
				}
				getDynamicpw();
			}
		});
        
        // Keeps the clear button visible only while the number field has text.
        editText_tel.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(editText_tel.getText().length() > 0){
					deleteAll_tel.setVisibility(View.VISIBLE);
				} else {
					deleteAll_tel.setVisibility(View.INVISIBLE);
				}
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			public void afterTextChanged(Editable s) {}
		});
        deleteAll_tel.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				editText_tel.setText("");
			}
		});
        
        findViewById(R.id.commitButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				commit();
			}
		});
        
    	findViewById(R.id.nav_back_view).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				finish();
			}});
		
		findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				backToHome();
			}});
	
		
    }
    
    private void getDynamicpw() {
    	showProgressDialog();
		String content = XmlUtils.getDynamicpwXml(userName);
		// Sends 3 and the XML built from userName, with this activity as the ItemInfoReceiver that
		// gets the reply.
		InfoSource.postInfo(3, content, null, this);
	}

    /**
     * Accepts an optional leading 0, then 13x, 15x except 154, 17x or 18x, then eight digits. For
     * example, 13812345678 matches, while 14512345678 and 1381234567 do not.
     */
    Pattern p = Pattern.compile("^0{0,1}(13[0-9]|15[0-35-9]|17[0-9]|18[0-9])[0-9]{8}$");
	private void commit() {
		
		if(editText_tel != null && editText_tel.getText() != null) {	
			userName = editText_tel.getText().toString();
			if(userName != null && !"".equals(userName)) {
				Matcher m = p.matcher(userName);
				if(!m.matches()) {
					Toast.makeText(context, "您输入的手机号码格式不对", Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			Toast.makeText(context, "出错了，请重试一次", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// An empty code, a code typed before any successful reply (dynamicpw is still null) and a
		// mismatch each show a toast; only an exact string match goes on.
		if(editText_dynamicpw != null && editText_dynamicpw != null) {
			if(editText_dynamicpw.getText().length() <= 0) {
				Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
			} else {
				if(dynamicpw == null || !dynamicpw.equals(editText_dynamicpw.getText().toString())) {
					Toast.makeText(context, "您输入的验证码不正确，请重新输入", Toast.LENGTH_SHORT).show();
				} else {
					confirmRegister();
				}
			}
		} else {
			Toast.makeText(context, "出错了，请重试一次", Toast.LENGTH_SHORT).show();
		}
	}
	
	void confirmRegister() {
		Intent intent = new Intent(context,ConfirmfRegisterActivity.class);
		intent.putExtra("title", getIntent().getStringExtra("title"));
		intent.putExtra("userName", userName);
		intent.putExtra("dynamicpw", dynamicpw);
		context.startActivity(intent);
		// Finishing removes this screen, so going back from the confirm step skips it.
		context.finish();
	}

	public void onItemInfoReceived(int errcode, HashMap<String, Object> items, int flag) {

		// The dialog is dismissed and cleared on every reply, so the next request can show a new
		// one.
		if(mProgressDlg!=null){
			mProgressDlg.dismiss();
			mProgressDlg=null;
		}
		if(items == null){
			Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
			return;
		} else if(items.size()<=1){
			Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
			return;
		}
		if(errcode != 0 || items == null){
			Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
		} else {
			int type = Integer.parseInt(items.get("type").toString());
			switch (type) {
			case 3:
				
				// Any respcode other than "0" shows the server's respdesc and keeps the earlier
				// dynamicpw.
				if(!"0".equals(items.get("respcode").toString())){
					Toast.makeText(context, items.get("respdesc").toString(), Toast.LENGTH_SHORT).show();
				} else {
					dynamicpw = items.get("captcha").toString();
					Toast.makeText(context, "验证码已通过短信发送至您的手机，\n请注意查收", Toast.LENGTH_SHORT).show();
					// Interrupting the previous thread ends its loop at its next sleep, so only
					// the new countdown drives the button.
					if(countdown != null) {
						countdown.interrupt();
					}
					countdown = new Thread(){
						public void run() {
							// This local TIME shadows the field. After each one-second sleep the
							// thread sends the current value, so the button counts from 15 down to
							// 0 over about 16 seconds.
							int TIME = 15;
							while (TIME >= 0) {
								try {
									Thread.sleep(1000L);
									handler.sendEmptyMessage(TIME);
								} catch (InterruptedException e) {
									e.printStackTrace();
									break;
								}
								TIME--;
							}
						}
					};
					countdown.start();
				}
				
				break;
			}
			
		}
	}
	
	private final int TIME = 15;
	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may update views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			getdynamicpw.setText(msg.what+"");
			// Each tick disables and greys the button; the message with what equal to 0 restores
			// the label, the clickability and the blue background.
			getdynamicpw.setClickable(false);
			getdynamicpw.setBackgroundResource(R.drawable.veribtn_un);
			if (msg.what == 0) {
				getdynamicpw.setText("获取验证码");
				getdynamicpw.setClickable(true);
				getdynamicpw.setBackgroundResource(R.drawable.blue_button);
			}
			super.handleMessage(msg);
		};
	};

	public void onNotifyText(String notify) {
		
	}
	
	private CustomProgressDialog mProgressDlg = null;
	/**
	 * Creates at most one dialog at a time. A cancel does not clear mProgressDlg, which stays set
	 * until onItemInfoReceived runs, and until then further calls do nothing.
	 */
	public void showProgressDialog(){		
		try{
			
		     if(mProgressDlg==null){         
		       	mProgressDlg=CustomProgressDialog.createDialog(this);
		       	mProgressDlg.setMessage("加载中...");
		       	mProgressDlg.setCancelable(true);
		       	mProgressDlg.show();
		       	mProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener(){
	                public void onCancel(DialogInterface dialog) {
	                	
	                }
		        });
		     }
			
		}catch(Exception e){
			
			e.printStackTrace();
			Toast.makeText(this,"正在获取验证码...", Toast.LENGTH_SHORT).show();
		}
	}
}
