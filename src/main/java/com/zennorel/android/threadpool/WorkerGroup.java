/*
 * Queues tasks in order and starts a new CWorker for each added task until workCount workers are
 * counted; workers take tasks through getTask.
 */
package com.zennorel.android.threadpool;

import java.util.Vector;

public class WorkerGroup {
	private Vector<MTaskInterface> iTasks = new Vector<MTaskInterface>();
	private int workCount;
	private int currentWorkNum = 0;

	public WorkerGroup(int workNum) {
		this.workCount = workNum;
	}

	public void AddTask(MTaskInterface aTask) {
		synchronized (iTasks) {
			iTasks.add(aTask);
			if (currentWorkNum < workCount) {
				currentWorkNum++;
				CWorker worker = new CWorker(this);
				worker.StartWork();
			}	
		}
	}

	public MTaskInterface getTask() {
		synchronized (iTasks) {
			MTaskInterface mti;
			if (iTasks.isEmpty()) {
				// An empty queue returns null and lowers the count, never below 0, so a later
				// AddTask can start a worker again.
				currentWorkNum--;
				currentWorkNum = currentWorkNum >= 0 ? currentWorkNum : 0;
				mti = null;
			} else {
				mti = iTasks.elementAt(0);
				iTasks.remove(0);
			}
			return mti;
		}
	}
}
