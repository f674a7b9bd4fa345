/*
 * Callback that OnTimerHandler runs on its looper for each timer tick.
 */
package com.zennorel.android.threadpool;

public interface MOnTimerCall {
	
	public void OnTimerCall();
}
