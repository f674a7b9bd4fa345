/*
 * Fills in a verification code from an incoming SMS. On an SMS_RECEIVED broadcast it reads only
 * the first PDU. For messages from one fixed sender it takes the first run of four digits, writes
 * them into the editText_passWord field of the receiving Activity, unregisters itself and aborts
 * the broadcast.
 */
package com.zennorel.travel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			try {
				Bundle bundle = intent.getExtras();
				Object[] objects = (Object[]) bundle.get("pdus");
				if (objects.length != 0) {
					// 只处理第一条PDU
					Object object = objects[0];
					byte[] byteMessage = (byte[]) object;
					SmsMessage sms = SmsMessage.createFromPdu(byteMessage);
					// 是否是指定号码的信息
					if (sms.getDisplayOriginatingAddress().equals("10658269")) {
						//短信内容
						String temp = sms.getDisplayMessageBody();
						String veriString = null;
						// Takes the first four consecutive digits; for example "code 123456"
						// yields "1234".
						Pattern p = Pattern.compile("\\d\\d\\d\\d");
						Matcher m = p.matcher(temp);
						if (m.find()) {
							veriString = m.group();
						}
						// With no four digits the broadcast is still aborted, but the receiver
						// stays registered for later messages.
						if (veriString == null) {
							abortBroadcast();
							return;
						}
						// The receiver must be registered from an Activity context; otherwise this
						// cast fails and the catch only logs the error.
						context.unregisterReceiver(this);
						Activity act = (Activity) context;
						EditText et = (EditText) act
								.findViewById(R.id.editText_passWord);
						et.setText(veriString);
						abortBroadcast();
						return;
					}
				}
			} catch (Exception e) {
				Log.e("Alex's SMSReceiver", e.toString());
			}
		}
	}
}
