package com.zennorel.android.view;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The flight lists' adapter: binds rows as BitmapAdapter does.
 */
public class MichaelAdapter extends BitmapAdapter {

	public MichaelAdapter(ImageProvider imageManager, Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(imageManager, context, data, resource, from, to);
	}
}
