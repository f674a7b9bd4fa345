package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.zennorel.comment.Config;

/**
 * WebView driven by a WebViewClientImpl, which reports loading state to the hosting screen.
 */
public class MyWebView extends WebView {
	private WebViewClientImpl client;

	public MyWebView(Context context) {
		super(context);
		init(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		client = new WebViewClientImpl(context);
		setWebViewClient(client);
	}

	public void setNextWeb(WebViewClientImpl.NextWeb nextWeb) {
		client.setNextWeb(nextWeb);
	}

	/** The URL of the page on screen, or null before any. */
	public String getLastUrl() {
		return getUrl();
	}

	/** Pages load from the server setting's address (Config.serverUrl), as every HTTP request does. */
	@Override
	public void loadUrl(String url) {
		super.loadUrl(Config.serverUrl(url));
	}

	@Override
	public void postUrl(String url, byte[] postData) {
		super.postUrl(Config.serverUrl(url), postData);
	}
}
