package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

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

	/** The last URL the page navigated to, or null before any. */
	public String getLastUrl() {
		return client.mUrl;
	}
}
