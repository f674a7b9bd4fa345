/*
 * Moves each timer tick to the main thread by posting its MOnTimerCall to an OnTimerHandler rather
 * than calling it directly.
 */
package com.zennorel.android.threadpool;

import android.os.Looper;

import java.util.TimerTask;

public class MyTimerTask extends TimerTask {

	private MOnTimerCall call;
	private OnTimerHandler handler;
	public MyTimerTask( MOnTimerCall call)
	{
		this.call = call;
		
		handler = new OnTimerHandler(Looper.getMainLooper());
	}
	
	@Override
	public void run() {
		
			handler.sendMessage(handler.obtainMessage(0, call));
		
	}

}
