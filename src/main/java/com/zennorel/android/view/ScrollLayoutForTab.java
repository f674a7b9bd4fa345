package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * ScrollLayout under a tab bar: each change of the current screen is told to the listeners, so
 * the tab bar follows the page.
 */
public class ScrollLayoutForTab extends ScrollLayout {
	private ArrayList<LayoutChangeListener> listeners = new ArrayList<LayoutChangeListener>();

	public ScrollLayoutForTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addChangeListener(LayoutChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onScreenChanged(int lastScreen, int currentScreen) {
		for (LayoutChangeListener listener : listeners) {
			listener.doChange(lastScreen, currentScreen);
		}
	}
}
