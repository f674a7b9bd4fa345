/*
 * Inflates its layout into itself and keeps three children: the content wrapper, the progress bar
 * and the hint. setState swaps the progress bar and the hint and records the state, which
 * XListView reads to avoid starting a second load; show and hide toggle the whole content.
 */
package com.zennorel.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zennorel.travel.R;

/**
 * Load-more footer of XListView (layout xlistview_footer): in the normal state (0) it shows its
 * hint, while loading (2) a progress bar.
 */
public class XListViewFooter extends LinearLayout {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_LOADING = 2;
	private int state = STATE_NORMAL;
	private View mContentView;
	private View mProgressBar;
	private View mHintView;

	public XListViewFooter(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
		mContentView = findViewById(R.id.xlistview_footer_content);
		mProgressBar = findViewById(R.id.xlistview_footer_progressbar);
		mHintView = findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * Any state other than 2 shows the hint, so 1 or any other value looks like the normal state.
	 */
	public void setState(int state) {
		this.state = state;
		mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		mHintView.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
	}

	public int getState() {
		return state;
	}

	public void hide() {
		mContentView.setVisibility(View.GONE);
	}

	public void show() {
		mContentView.setVisibility(View.VISIBLE);
	}
}
