/*
 * Base for the app's screens. Each onCreate adds the activity to the static activityList and
 * onDestroy removes it, so backToHome can finish every live screen. While Config.hasloadConfig is
 * false, onCreate sets the cache and file paths, loads the config and opens the worker and
 * image-worker groups. The image loader is set up once per process with a downloader that sends
 * each URL through Config.serverUrl. onResume binds the back view for any layout that has one.
 */
package com.zennorel.travel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zennorel.android.threadpool.ImageWorkerGroup;
import com.zennorel.android.threadpool.WorkerManager;
import com.zennorel.comment.Config;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class TravelBaseActivity extends Activity {

	/**
	 * Shared by every subclass and static, so it holds each activity from onCreate until its
	 * onDestroy.
	 */
	public static ArrayList<Activity> activityList = new ArrayList<Activity>();
	private Activity activity;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// 将当前Activity加入activityList
			activityList.add(this);
			activity = this;
			// 首次启动时加载配置并开启线程池
			if (!Config.hasloadConfig) {
				File cache = getCacheDir();
				Config.setCachePath(cache.getPath());
				Config.setFileDir(getFilesDir().getPath());
				Config.loadConfig();

				WorkerManager.OpenWorkerManager(2);
				ImageWorkerGroup.OpenImageWorkerGroup(2);
			}
			initImageLoader(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 初始化图片加载器（一次），图片地址经过服务器设置 */
	public static void initImageLoader(Context context) {
		// Initialised once per process; later calls return at once.
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.imageDownloader(new BaseImageDownloader(context.getApplicationContext()) {
					@Override
					protected HttpURLConnection createConnection(String url) throws IOException {
						// Every image request connects to the address Config.serverUrl returns for
						// the given URL, not to the raw URL.
						return super.createConnection(Config.serverUrl(url));
					}
				}).build());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 针对 返回 ，绑定事件，适用于所有的Activity
		if (findViewById(R.id.nav_back_view) != null) {
			backButton();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 每次重新打开Activity时，禁止 键盘 自动 加载
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onDestroy() {
		try {
			// Removed before super.onDestroy, so backToHome never finishes a screen that is
			// already destroyed.
			activityList.remove(this);
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	// 关闭所有的activity
	public void backToHome() {
		try {
			// Indexing stays valid because finish() does not remove entries right away; each
			// removal happens later in that activity's onDestroy.
			for (int i = 0; i < activityList.size(); i++) {
				Activity activity = activityList.get(i);
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 返回一个Activity
	public void backButton() {
		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// Finishes this instance, since activity was set to this in onCreate.
							activity.finish();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	// 显示右侧的返回首页的按钮
	public Button showRightButton() {
		Button button = null;
		try {
			// If the layout has no nav_home_view, the null lookup throws, the exception is caught
			// and null is returned.
			button = (Button) findViewById(R.id.nav_home_view);
			button.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return button;
	}

	// 展示顶部的title
	public TextView showTitle(String title) {
		// Unlike showRightButton, there is no catch here, so a layout without nav_title throws to
		// the caller.
		TextView textview = (TextView) findViewById(R.id.nav_title);
		textview.setText(title);
		return textview;
	}
}
