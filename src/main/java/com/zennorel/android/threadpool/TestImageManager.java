/*
 * Shows remote images on views and lets an adapter, instead of a view, wait for a download.
 * ImageShow with an adapter first tries the file stored at getDstPath(url). If that fails, it
 * shows the default image, records the adapter in downloadTasks under the URL and starts one
 * download per URL. When the download ends, onFinished takes that URL's waiting list, sets bitmaps
 * on waiting views and refreshes waiting adapters.
 */
package com.zennorel.android.threadpool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennorel.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class TestImageManager extends AsynImageManager {

	HashMap<String, BitmapDrawable> mBmpMap = new HashMap<String, BitmapDrawable>();
	public TestImageManager(Bitmap bit) {
		super(bit);
	}

	/**
	 * Drops every waiting list, so a download that finishes afterwards finds no entry in
	 * onFinished and changes nothing.
	 */
	public void removeAllTask() {
		downloadTasks.clear();
		mBmpMap.clear();
	}

	public int ImageShow(String url, View imgView, int inSampleSize) {
		return super.ImageShow(url, imgView, inSampleSize);

	}

	//加载一个可图片显示和监听图片
	public int ImageShow(String url, View imgView, BaseAdapter adapter,
			int inSampleSize) {
		// 没有适配器时按普通方式显示
		if (adapter == null) {
			return ImageShow(url, imgView, inSampleSize);
		}
		// A null or empty URL only shows the default image, if set, and returns 0 with no
		// download.
		if (url == null || "".equals(url)) {
			if (defaultImage != null) {
				imgView.setBackgroundDrawable(defaultImage);
			}
			return 0;
		}
		// 如果图片已经存在,直接设置要显示的图片
		if (Utils.FileIsExists(getDstPath(url))) {
			// Returns 1 only when the stored file decodes at full size to a bitmap wider and
			// taller than zero; a bad file or any thrown error falls through to the download path.
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				Bitmap bit = null;
				bit = BitmapFactory.decodeFile(getDstPath(url), options);
				if ((bit != null) && (bit.getHeight() > 0)
						&& (bit.getWidth() > 0)) {
					BitmapDrawable bd = new BitmapDrawable(bit);
					imgView.setBackgroundDrawable(bd);
					return 1;
				}
			} catch (RuntimeException e) {
				Log.e("onFling", "ImageShowOnlyImageView" + e.toString());
			} catch (Error e) {
				Log.e("onFling", "ImageShowOnlyImageView" + e.toString());
			} catch (Exception e) {
				Log.e("onFling", "ImageShowOnlyImageView" + e.toString());
			}
		}
		if (defaultImage != null)
			imgView.setBackgroundDrawable(defaultImage);
		// 加入进来
		ArrayList<Object> tasks = downloadTasks.get(url);
		// Removing before adding keeps one entry per adapter. Only the first request for a URL
		// starts a download, with this object as listener on the main looper.
		if (tasks != null) {
			tasks.remove(adapter);
			tasks.add(adapter);
		} else {
			ArrayList<Object> newTasks = new ArrayList<Object>();
			newTasks.add(adapter);
			downloadTasks.put(url, newTasks);
			startDownload(url, getDstPath(url), this, Looper.getMainLooper());
		}
		return 0;
	}
	
	
	public void onFinished(final int errcode, int flag, final DownloadFile df) {
		Integer inSampleSize;
		try {
			// The list is taken out before use, so a second finish for the same URL returns early.
			final ArrayList<Object> tasks = downloadTasks.get(df.getSrcPath());
			if (tasks != null) {
				downloadTasks.remove(df.getSrcPath());
			} else {
				return;
			}
			for (int i = 0; i < tasks.size(); i++) {
				Object object = tasks.get(i);
				// Each entry has its own try, so one failing view or adapter does not stop the
				// rest.
				try {
					if (object instanceof View) {
						ImageView imgView = null;
						final View view = (View) object;
						view.setVisibility(view.VISIBLE); 
						if (object instanceof ImageView) {
							imgView = (ImageView) object;
						}
						// Uses the sample size recorded for this view, or 1 (full size) if none
						// was recorded, and removes the entry once read.
						inSampleSize = inSampleSizeMap.get(view);
						if (inSampleSize == null) {
							inSampleSize = new Integer(1);
						}
						inSampleSizeMap.remove(view);
						Bitmap img = ((AsynImageDown) df)
								.getImage(inSampleSize);
						if (imgView != null && img != null) {
							imgView.setImageBitmap(img);
						} else if (img != null) {
							BitmapDrawable d = new BitmapDrawable(img);
							if (d != null) {
								view.setBackgroundDrawable(d);
							}
						}
					} else if (object instanceof BaseAdapter) {
						BaseAdapter adapter = (BaseAdapter) object;
						// Adapters get no bitmap; they are only told to refresh their rows.
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
