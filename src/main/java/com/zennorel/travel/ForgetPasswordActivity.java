/*
 * Screen for resetting a password by text message. The user enters an ID card number and a new
 * password, and the SMS button checks both before passing a command text to Utils.SendSmsUi,
 * addressed to 10086. A second button dials the same number through Utils.CallTelephoneToDIAL. The
 * navigation bar's back view finishes the activity, and its home view calls backToHome.
 */
package com.zennorel.travel;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.utils.IdcardValidator;
import com.zennorel.utils.Utils;

public class ForgetPasswordActivity extends TravelBaseActivity {
	EditText editText_tel;
	EditText editText_psw;
	Button deleteAll_tel;
	Button smsButton;
	String infoNum;
	String psw;
	Button phoneButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpassword_layout);
        
        editText_tel = (EditText)findViewById(R.id.info_keyword);
        editText_psw = (EditText)findViewById(R.id.psw_keyword);
        
        deleteAll_tel = (Button)findViewById(R.id.deleteAll_tel);
        
        TextView title = (TextView) findViewById(R.id.nav_title);
        title.setText("重置密码");
        
        findViewById(R.id.smsButton).setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				// The checks run in order and stop at the first failure: empty ID, then ID format
				// via IdcardValidator, then empty password, then password length. Each failure
				// shows its own toast and sends nothing.
				if(editText_tel != null && editText_tel.getText() != null && !"".equals(editText_tel.getText().toString())) {
					infoNum = editText_tel.getText().toString();
					IdcardValidator iv = new IdcardValidator();
					if(!iv.isValidatedAllIdcard(infoNum)){
						Toast.makeText(ForgetPasswordActivity.this, "您输入的身份证格式不对", Toast.LENGTH_SHORT).show();
						return;
					}
					if(editText_psw != null && editText_psw.getText() != null && !"".equals(editText_psw.getText().toString())) {
						psw = editText_psw.getText().toString();
						// Only the length is checked here, so any six characters pass. For example
						// "123456" goes on and "12345" is rejected.
						if(psw.length() != 6) {
							Toast.makeText(ForgetPasswordActivity.this, "请输入6位数新密码", Toast.LENGTH_SHORT).show();
							return;
						}

						// The fields are joined by single spaces. For example, ID
						// 110101199001011234 and password 123456 give "HFMM 110101199001011234
						// 123456".
						String content = "HFMM " + infoNum + " " + psw;
 						Utils.SendSmsUi("10086", content,ForgetPasswordActivity.this);
					} else {
						Toast.makeText(ForgetPasswordActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();	
					}	
				} else {
					Toast.makeText(ForgetPasswordActivity.this, "请输入身份证号码", Toast.LENGTH_SHORT).show();
				}

			}
		});

        findViewById(R.id.phoneButton).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {Utils.CallTelephoneToDIAL("10086",ForgetPasswordActivity.this);}});

		findViewById(R.id.nav_back_view).setOnClickListener(new OnClickListener(){
			public void onClick(View v){finish();}});
		
		findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				backToHome();
			}});
    }
}
