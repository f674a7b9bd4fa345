/*
 * Runs a payment page inside a MyWebView. It takes a target url and a PaymentParams object from
 * the launching intent, encodes the parameters as a GB2312 form body and posts it to that url.
 * Every way out goes through showAlert, which asks whether to leave before payment succeeds: the
 * home view, the back view rebound in backButton, and the hardware back key. isBackToHome is set
 * just before each call and decides whether confirming returns home or only finishes this screen.
 */
package com.zennorel.travel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.zennorel.android.view.MyWebView;
import com.zennorel.data.ctrip.PaymentParams;

import org.apache.http.util.EncodingUtils;

public class PayActivity extends TravelBaseActivity {
	private MyWebView mWeb;
	private String url = "";
	/**
	 * Only the home view sets this to true; both back paths set it to false before showAlert reads
	 * it.
	 */
	private boolean isBackToHome = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_page);
		
		TextView title = (TextView) findViewById(R.id.nav_title);
        title.setText("支付");

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		// A "params" extra is required, because its fields are read below before url is checked.
		PaymentParams payParams = (PaymentParams) intent.getSerializableExtra("params");
		// Builds a body such as OrderID=1&OrderType=A&OrderSummary=S&ReturnUrl=R&Language=L, with
		// each value inserted exactly as stored.
		String paramsBody = "OrderID=" + payParams.orderID + "&OrderType="
				+ payParams.orderType + "&OrderSummary="
				+ payParams.orderSummary + "&ReturnUrl=" + payParams.returnUrl + "&Language="
				+ payParams.language;
		
		mWeb = (MyWebView) findViewById(R.id.browser);
		mWeb.requestFocus(View.FOCUS_DOWN);
		mWeb.getSettings().setBuiltInZoomControls(false);// 可否缩放
		// Without a url, nothing is posted and the page stays empty, but the exit dialogs still
		// work.
		if (url != null) {
			mWeb.requestFocus();
			Log.e("pay ", url +"   "+ paramsBody);
			mWeb.postUrl(url,EncodingUtils.getBytes(paramsBody, "GB2312"));
		}
		
		findViewById(R.id.nav_home_view).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				isBackToHome = true;
				showAlert();
			}});
	}
	
	private void showAlert(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("支付尚未成功，是否返回？");
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(isBackToHome){
					backToHome();
				} else {
					finish();
				}
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
	
			}});
		// The dialog cannot be dismissed by tapping outside it or pressing back, so the user must
		// choose OK (leave) or cancel (stay).
		builder.setCancelable(false);
		builder.create();
		builder.show();
	}

	@Override
	public void backButton(){
		findViewById(R.id.nav_back_view).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				isBackToHome = false;
				showAlert();
			}});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returning true consumes the key, so the activity is finished only when OK is chosen in
		// the dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			isBackToHome = false;
			showAlert();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
