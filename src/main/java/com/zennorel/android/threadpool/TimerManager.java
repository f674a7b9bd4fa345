/*
 * Runs one background thread that, while any MOnTimerCall is registered, waits about 50 ms and
 * then posts every registered call as a message with what 1 to an OnTimerHandler on the main
 * looper. OpenTimerManager must run before SetTimerStatic, which goes through the shared
 * gTimerManager.
 */
package com.zennorel.android.threadpool;

import android.os.Looper;
import android.os.Message;

import java.util.TimerTask;
import java.util.Vector;

public class TimerManager extends TimerTask {
	private Vector<MOnTimerCall> timerTasks = new Vector<MOnTimerCall>();
	private boolean isContinue = true;
	static TimerManager gTimerManager=null;
	private OnTimerHandler timerHandler;
	private  TimerManager(){
		
	}

	private Thread selfThread = null;

	public void StartTime() {
		selfThread = new Thread(this);
		selfThread.start();
	}
	
	public static void OpenTimerManager(){
		
		gTimerManager = new TimerManager();
		Looper looper = Looper.getMainLooper();
		gTimerManager.timerHandler = new OnTimerHandler(looper);
		gTimerManager.StartTime();
	}

	
	public static void SetTimerStatic(MOnTimerCall aTask){
		gTimerManager.SetTimer(aTask);
	}
	
	public void SetTimer(MOnTimerCall aTask) {
		synchronized (timerTasks) {
			timerTasks.add(aTask);
			timerTasks.notifyAll();
		}

	}

	public void CancelAll() {
		synchronized (timerTasks) {
			isContinue = false;
			timerTasks.notifyAll();
		}
	}

	public void Cancel(MOnTimerCall aTask) {
		synchronized (timerTasks) {
			timerTasks.remove(aTask);
			if (timerTasks.isEmpty()) {
				// Removing the last call stops the thread for good.
				CancelAll();
			}
		}
	}

	public void run() {
		// With nothing registered, the thread waits until SetTimer or CancelAll wakes it; once
		// isContinue is false the loop ends.
		while (isContinue) {
			synchronized (timerTasks) {
				if(timerTasks.isEmpty() && isContinue){
					try {
						timerTasks.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}	
					continue;
				}	
			}
			synchronized (timerTasks) {
				try {
					timerTasks.wait(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				for (int i = 0; i < timerTasks.size(); i++) {
					MOnTimerCall timer = timerTasks.elementAt(i);
					Message msg = timerHandler.obtainMessage(1, timer);
					timerHandler.sendMessage(msg);
				}
			}
		}
	}
}
