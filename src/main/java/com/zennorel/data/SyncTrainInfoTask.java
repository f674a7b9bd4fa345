/*
 * HTTP task whose constructor passes its four arguments to HttpBaseTask unchanged. Its response
 * handler returns null whatever the stream holds.
 */
package com.zennorel.data;

import com.zennorel.android.threadpool.HttpBaseTask;

import java.io.InputStream;
import java.util.HashMap;

public class SyncTrainInfoTask extends HttpBaseTask{

	public SyncTrainInfoTask(int type, 
			String content, 
			String url,
			boolean isUsePostType) {
		
		super(type, content, url, isUsePostType);
		
	}

	@Override
	public HashMap<String, Object> dealwithData(InputStream inputStream) {
		return null;
	}
}
