package com.zennorel.android.view;

import android.content.res.Resources;

/**
 * Display values shared by the views.
 */
public class Configure {
	public static float screenDensity = Resources.getSystem().getDisplayMetrics().density;
}
