/*
 * Shows a web page whose address and title come from the "url" and "title" extras of the starting
 * intent, in a MyWebView with back, forward, refresh and stop buttons. After each back, forward or
 * refresh click, onChangeMyWebViewStatus swaps the arrow drawables to match the view's history.
 * loading and load_is_done swap two toolbars. onDestroy stops and destroys the web view before the
 * activity goes away.
 */
package com.zennorel.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorel.android.view.MyWebView;

public class BrowserAcitvity extends TravelBaseActivity {
	public MyWebView mWeb;
	String mNodeId ;
	LinearLayout firstBar;
	LinearLayout secondBar;
	int mIsFaverite = 0;
	View bottomBar = null;
	View titlebar = null;
	String share = "";
	String nodename = "";
	String url = "";
	String[] sharetype = { "yidongweibo", "duanxin",};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.browser_page);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		mWeb = (MyWebView) findViewById(R.id.browser);
		mWeb.requestFocus(View.FOCUS_DOWN);
		mWeb.getSettings().setBuiltInZoomControls(false);
		
		bottomBar = findViewById(R.id.bottomBar);
		titlebar = findViewById(R.id.titlebar);
		firstBar = (LinearLayout) findViewById(R.id.firstBar);
		secondBar = (LinearLayout) findViewById(R.id.secondBar);
		
		TextView titletxt = (TextView)findViewById(R.id.nav_title);
		titletxt.setText(title);
		// With no url extra nothing is loaded, and refresh then has only a null fallback.
		if (url != null) {
			WebView.enablePlatformNotifications();
			mWeb.requestFocus();
			mWeb.loadUrl(url);
		}

		findViewById(R.id.nav_back_view).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						BrowserAcitvity.this.finish();
					}
				});
		findViewById(R.id.nav_home_view).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						BrowserAcitvity.this.backToHome();

					}
				});

		findViewById(R.id.pre_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mWeb.goBack();
				onChangeMyWebViewStatus(mWeb);
			}
		});
		findViewById(R.id.next_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mWeb.goForward();
				onChangeMyWebViewStatus(mWeb);
			}
		});

		findViewById(R.id.refresh_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					// Reloads the address MyWebView reports as last, falling back to the starting
					// url when that is null, after scrolling back to the top.
					String curUrl = mWeb.getLastUrl();
					if (curUrl == null)
						curUrl = url;
					mWeb.scrollTo(0, 0);
					mWeb.loadUrl(curUrl);
					onChangeMyWebViewStatus(mWeb);
			}
		});
		
		findViewById(R.id.stop_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mWeb.stopLoading();
			}
		});
		// Sets the arrows once at start so they match the history before any click.
		onChangeMyWebViewStatus(mWeb);

	}


	/**
	 * Each arrow gets its active drawable when that direction is possible, and the left_c or
	 * right_c drawable otherwise.
	 */
	public void onChangeMyWebViewStatus(MyWebView web) {
		if (web.canGoBack()) {
			findViewById(R.id.pre_button).setBackgroundResource(
					R.drawable.pre_button_real);
		} else {
			findViewById(R.id.pre_button).setBackgroundResource(
					R.drawable.left_c);
		}
		if (web.canGoForward()) {
			findViewById(R.id.next_button).setBackgroundResource(
					R.drawable.next_button_real);
		} else {
			findViewById(R.id.next_button).setBackgroundResource(
					R.drawable.right_c);
		}
	}
	
	/**
	 * Shows secondBar in place of firstBar; load_is_done swaps them back.
	 */
	public void loading(){
		firstBar.setVisibility(View.INVISIBLE);
		secondBar.setVisibility(View.VISIBLE);
	}
	
	public void load_is_done(){
		secondBar.setVisibility(View.INVISIBLE);
		firstBar.setVisibility(View.VISIBLE);
	}
	
	
	

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only asks the VM to collect garbage; the VM may ignore the request.
		System.gc();
	}

	@Override
	protected void onDestroy() {
		// Errors from tearing down the web view are printed, so super.onDestroy still runs.
		try {
			mWeb.stopLoading();
			mWeb.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}



}
