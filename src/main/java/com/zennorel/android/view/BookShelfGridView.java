package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView of the book shelf columns.
 */
public class BookShelfGridView extends GridView {

	public BookShelfGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
