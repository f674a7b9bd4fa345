/*
 * Calls OnTimerCall on the MOnTimerCall carried in each message's obj, on the looper's thread.
 */
package com.zennorel.android.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class OnTimerHandler extends Handler {

	public OnTimerHandler(Looper looper)
	{
		super(looper);
	}
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		((MOnTimerCall)msg.obj).OnTimerCall();
	}

}
