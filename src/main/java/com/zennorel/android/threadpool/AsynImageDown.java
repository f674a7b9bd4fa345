package com.zennorel.android.threadpool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

/** Downloads an image file and decodes the file it fetched. */
public class AsynImageDown extends DownloadFile {

	public AsynImageDown(String srcPath, String dstPath, DownloadListener listener, Looper looper) {
		super(srcPath, dstPath, listener, looper);
	}

	/** The downloaded image, scaled down by inSampleSize (1 is full size); null when it cannot be read. */
	public Bitmap getImage(int inSampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		return BitmapFactory.decodeFile(getDstPath(), options);
	}
}
