/*
 * Contract for showing an image from a URL in a view, optionally with an adapter, returning an
 * int.
 */
package com.zennorel.android.view;

import android.view.View;
import android.widget.BaseAdapter;

public abstract interface ImageProvider {
	public int ImageShow(String imageUrl, View imageView,int type);
	public int ImageShow(String imageUrl, View imageView,BaseAdapter adapter,int type);
}
