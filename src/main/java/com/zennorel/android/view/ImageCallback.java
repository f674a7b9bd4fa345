/*
 * Callback that receives a loaded bitmap with its target ImageView and a time value; the second
 * overload adds two int codes.
 */
package com.zennorel.android.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallback {

	
	public  void imageLoaded(Bitmap bitmap, ImageView imageView, long time);
	
	public  void imageLoaded(Bitmap bitmap, ImageView imageView, long time , int type , int pType);
}
