/*
 * Holds one shared WorkerGroup, created on first use with 2 workers unless OpenWorkerManager ran
 * earlier with another count.
 */
package com.zennorel.android.threadpool;

import com.zennorel.data.InfoSource;

public class WorkerManager {
	private static WorkerGroup gWorkerManager = null;
	public static int flagSouce = 0;
	public static synchronized void OpenWorkerManager(int workerNum) {
		// Rechecked under the class lock, so only one group is created.
		if (gWorkerManager == null) {
			gWorkerManager = new WorkerGroup(workerNum);
		}
	}

	public static void AddTaskStatic(MTaskInterface aTask) {
		if (gWorkerManager == null) {
			OpenWorkerManager(2);
		}
		gWorkerManager.AddTask(aTask);

	}
	
	public static void addTask(MTaskInterface aTask) {
		if (gWorkerManager == null) {
			OpenWorkerManager(2);
		}
		gWorkerManager.AddTask(aTask);

	}

	public static synchronized int addTask(HttpBaseTask task,
			InfoSource.ItemInfoReceiver receiver) {
		// Each call takes the next flag number, passes it with the receiver to the task's
		// InfoHandler and returns it, so callers can match results to requests.
		flagSouce++;
		if (gWorkerManager == null) {
			OpenWorkerManager(2);
		}
		InfoHandler handler = new InfoHandler(receiver, flagSouce);
		task.mInfoHandler = handler;
		gWorkerManager.AddTask(task);
		return flagSouce;
	}
}
