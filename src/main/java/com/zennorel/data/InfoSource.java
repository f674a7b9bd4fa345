package com.zennorel.data;

import java.util.HashMap;

import com.zennorel.android.threadpool.InfoHandler;
import com.zennorel.android.threadpool.WorkerManager;

/**
 * Queues the app server's requests (PostInfoTask) on the worker pool. The reply reaches the
 * receiver on the main thread through an InfoHandler.
 */
public class InfoSource {

	/** keys of the weather API, one taken at random for each request */
	public static String[] weather_keys = { "weather-key-1", "weather-key-2" };
	/** keys of the air-quality API, one taken at random for each request */
	public static String[] air_keys = { "air-key-1", "air-key-2" };

	public interface ItemInfoReceiver {
		void onItemInfoReceived(int errcode, HashMap<String, Object> items, int flag);

		void onNotifyText(String text);
	}

	public static void postInfo(int type, String content, String filePath,
			ItemInfoReceiver receiver) {
		WorkerManager.addTask(new PostInfoTask(new InfoHandler(receiver, type), type,
				content, filePath));
	}

	public static void postInfo(int type, String content, String filePath,
			String parentId, ItemInfoReceiver receiver) {
		WorkerManager.addTask(new PostInfoTask(new InfoHandler(receiver, type), type,
				content, filePath, parentId));
	}

	public static void postInfo(int type, String content, String url,
			ParamsData params, ItemInfoReceiver receiver) {
		WorkerManager.addTask(new PostInfoTask(new InfoHandler(receiver, type), type,
				content, url, params));
	}
}
