/*
 * Base class for a page that owns a content view and a NavigationBar. Subclasses build their view
 * in onCreate, which open calls with its parameters, and finish pops that view from the bar.
 */
package com.zennorel.android.view;

import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;

public abstract class Delegate {
	protected NavigationBar nav;
	protected View parent;
	protected View contentView;

	public Delegate(View parent, NavigationBar aNav) {
		this.parent = parent;
		nav = aNav;
	}

	public void setContentView(int resID) {
		// Inflated with no root, using the parent view's context.
		contentView = LayoutInflater.from(parent.getContext()).inflate(resID,
				null);
	}

	public void setContentView(View cv) {
		contentView = cv;
	}

	public View getContentView() {
		return contentView;
	}

	public View findViewById(int id) {
		return contentView != null ? contentView.findViewById(id) : null;
	}

	public void open(HashMap<String, Object> param) {
		onCreate(param);
	}

	public void finish() {
		nav.popPage(contentView);
	}

	abstract protected void onCreate(HashMap<String, Object> param);
}
