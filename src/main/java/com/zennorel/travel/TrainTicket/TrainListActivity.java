/*
 * Hosts a web page for train ticket booking, loading the URL and title passed in the starting
 * Intent into a MyWebView with a desktop browser user agent. The nextWeb callback is registered
 * with the view through setNextWeb and reacts to the URLs it receives: it redirects one host to
 * the external browser, ends the screen on a marked error URL, and reloads purchase pages with an
 * extra parameter. The back key, the nav back view and the nav home view all check whether the
 * current page is a purchase page before they leave it. On those pages the user must confirm
 * first. The guide overlay and showguide share a counter in Config.hasGuide.
 */
package com.zennorel.travel.TrainTicket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zennorel.android.view.MyWebView;
import com.zennorel.android.view.WebViewClientImpl;
import com.zennorel.comment.Config;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

public class TrainListActivity extends TravelBaseActivity {

	public MyWebView mWeb;
	String url = "";
	TrainListActivity context;
	DisplayMetrics dm;
	/**
	 * Receives URLs through setNextWeb and picks one branch by substring match, in the order
	 * written, so a URL matching more than one pattern only gets the first branch.
	 */
	WebViewClientImpl.NextWeb nextWeb=new WebViewClientImpl.NextWeb() {

		@Override
		public void nextWebUrl(String weburl) {
			if (weburl.contains("http://a.tieyou.com")) {
				// Steps the view back before asking, so the page does not stay on that host. If
				// the user agrees, an ACTION_VIEW Intent opens the same host in the phone's
				// browser.
				mWeb.goBack();

				AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
				builder2.setTitle("提示");
				builder2.setMessage("是否使用手机浏览器下载铁友客户端免保险购票");
				builder2.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent mintent1 = new Intent();
								mintent1.setAction(Intent.ACTION_VIEW);
								Uri content_url = Uri
										.parse("http://a.tieyou.com");
								mintent1.setData(content_url);
								startActivity(mintent1);
							}
						});
				builder2.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				builder2.setCancelable(false);
				builder2.create();
				builder2.show();
			} else if (weburl
					.contains("?id=%E5%87%BA%E5%8F%91%E7%AB%99%E6%88%96%E5%88%B0%E8%BE%BE%E7%AB%99%E9%94%99%E8%AF%AF")) {
				// Hides the page and shows a dialog that cannot be cancelled. Its only button
				// finishes the activity, so the user has to choose the stations again on the
				// screen before.
				mWeb.setVisibility(View.INVISIBLE);

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("提示");
				builder.setMessage("出发站或到达站错误，请重新选择");
				builder.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								context.finish();
							}
						});
				builder.setCancelable(false);
				builder.create();
				builder.show();
			} else if (weburl.contains("http://m.tieyou.com/buy/")) {
				// Appends with "&", which assumes the purchase URL already has a query string.
				mWeb.loadUrl(weburl + "&go=yes");
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trainlist4webpage_layout);
		context = this;
		findViewById(R.id.guide).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击后把button隐藏掉
				findViewById(R.id.guide).setVisibility(View.INVISIBLE);
				try {
					// Adds 10 to the stored guide counter and saves it. For example, "3" becomes
					// "13", and 13 % 100 = 13 is at least 10, so showguide hides the guide from
					// then on. A value that fails to parse leaves the config unchanged.
					int tem = Integer.parseInt(Config.hasGuide);
					tem += 10;
					Config.hasGuide = tem + "";
					Config.saveConfig();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		dm = new DisplayMetrics(); //获取当前屏幕分辨率
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");

		((TextView) findViewById(R.id.nav_title)).setText(title); //设置title文本
		mWeb = (MyWebView) findViewById(R.id.browser);
		mWeb.requestFocus(View.FOCUS_DOWN);
		mWeb.getSettings().setBuiltInZoomControls(false);

		// Every page in this view sees a desktop Chrome on Windows identity instead of the WebView
		// default.
		mWeb.getSettings()
				.setUserAgentString(
						"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.43 Safari/537.31");
		mWeb.setNextWeb(nextWeb);
		// With no "url" extra, nothing is loaded and the view stays blank.
		if (url != null) {
			WebView.enablePlatformNotifications();
			mWeb.requestFocus();
			mWeb.loadUrl(url);
		}

		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backHome();
			}
		});

	}
	@Override
	public void backButton() {
		// Binds the nav back view to the same goBack path that the hardware back key uses.
		findViewById(R.id.nav_back_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}
	public void backHome() {
		// getUrl() is checked for null because nothing may have been loaded yet. On a purchase
		// page, leaving needs a confirmation before backToHome runs.
		if (mWeb.getUrl() != null && mWeb.getUrl().contains("http://m.tieyou.com/buy/")) {
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle("提示");
			builder2.setMessage("订单尚未提交，是否返回？");
			builder2.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							backToHome();
						}
					});
			builder2.setNegativeButton(android.R.string.cancel,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder2.setCancelable(false);
			builder2.create();
			builder2.show();
		} else {
			backToHome();
		}
	}

	private void goBack() {
		// Web history is walked first. The activity only finishes when there is no earlier page,
		// and leaving a purchase page goes through showConfirmDialog.
		if (mWeb.canGoBack()) {
			if (mWeb.getUrl().contains("http://m.tieyou.com/buy/")) {
				showConfirmDialog("订单尚未提交，是否返回？", "返回");
			} else {
				mWeb.goBack();
			}

		} else {
			finish();
		}
	}
	 public void showConfirmDialog(String hintStr, String str) {
	    	AlertDialog.Builder hintBuilde = new AlertDialog.Builder(this);
			View delView = this.getLayoutInflater().inflate(
					R.layout.hotel_success_layout,
					null);
			TextView tv = (TextView) delView.findViewById(R.id.text);
			tv.setText(hintStr);
			// The dialog is created from an empty builder and shown. delView becomes its content
			// only through the setContentView call at the end. The OK button dismisses it and
			// steps the web view back one page.
			final AlertDialog hintMsg = hintBuilde.create();
			hintMsg.setCancelable(false);
			hintMsg.show();
			Button cancel_Btn = (Button) delView.findViewById(R.id.cancel_btn);
			cancel_Btn.setText("取消");
			cancel_Btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (hintMsg != null && hintMsg.isShowing()) {
						hintMsg.dismiss();
					}
				}
			});
			Button ok_btn = (Button) delView.findViewById(R.id.ok_btn);
			ok_btn.setText(str);
			ok_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (hintMsg != null && hintMsg.isShowing()) {
						hintMsg.dismiss();
					}
					mWeb.goBack();
				}
			});
			hintMsg.setContentView(delView);
		}

	    public void showguide(){
	    	try {

				// Bases visibility on the counter's last two digits: tem % 100 >= 10 hides the
				// guide, so 0 to 9 show it. A value that fails to parse also hides it.
				int tem = Integer.parseInt(Config.hasGuide);
				if(tem%100>=10)findViewById(R.id.guide).setVisibility(View.INVISIBLE);
				else findViewById(R.id.guide).setVisibility(View.VISIBLE);
			} catch (Exception e) {
				findViewById(R.id.guide).setVisibility(View.INVISIBLE);
				e.printStackTrace();
			}
	    }
	public void setNavTile(String str)
	{
		((TextView) findViewById(R.id.nav_title)).setText(str);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs goBack, then still passes the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onDestroy() {
		try {
			// Stops and destroys the web view before the superclass teardown. Any exception is
			// caught so that super.onDestroy() still runs.
			mWeb.stopLoading();
			mWeb.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

}
