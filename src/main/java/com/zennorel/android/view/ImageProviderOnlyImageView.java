/*
 * Contract for loading an image path into an ImageView, with an isOld flag.
 */
package com.zennorel.android.view;

import android.widget.ImageView;

public interface ImageProviderOnlyImageView {
	public void ImageShowOnlyImageView(String imgPath, ImageView image, boolean isOld);
}
