/*
 * Holds one WorkerGroup for image tasks. The first AddTaskStatic creates it with two workers
 * unless OpenImageWorkerGroup ran first.
 */
package com.zennorel.android.threadpool;

public class ImageWorkerGroup
{
	private static WorkerGroup gImageWorkerManager;
	/*
	 * worker : Image worker 工作线程个数
	 */
	public static void OpenImageWorkerGroup(int worker)
	{		
		gImageWorkerManager = new WorkerGroup(worker);
	}

	public static void AddTaskStatic(MTaskInterface task )
	{
		if(gImageWorkerManager == null)
			OpenImageWorkerGroup(2);
		
		gImageWorkerManager.AddTask(task);
	}	
}
