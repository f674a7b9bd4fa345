package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hotel list's XListView: load-more only, as XListView does it.
 */
public class XListViewMore extends XListView {

	public XListViewMore(Context context) {
		super(context);
	}

	public XListViewMore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
