/*
 * Hands service results back on the main thread. MessageHandler posts a HashMap as each message's
 * obj, and handleMessage casts it and passes it to the registered callback.
 */
package com.zennorel.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public class BossHandler extends Handler {

	BossReturnMessage bossReturnMessage;

	/**
	 * 运行线程的得到消息方法
	 * @param bossReturnMessage 得到消息
	 */
	public BossHandler(BossReturnMessage bossReturnMessage) {
		super(Looper.getMainLooper());
		this.bossReturnMessage = bossReturnMessage;
	}

	public interface BossReturnMessage {
		/**
		 * 返回的消息
		 * @param result
		 */
		public void returnMessage(HashMap<String, Object> result);
	};

	@Override
	public void handleMessage(Message msgs) {
		super.handleMessage(msgs);
		if (bossReturnMessage != null) {
			try {
				// If obj is not a HashMap, the cast fails. That failure, and any exception the
				// callback throws, is printed and then dropped.
				bossReturnMessage.returnMessage((HashMap<String, Object>) msgs.obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
