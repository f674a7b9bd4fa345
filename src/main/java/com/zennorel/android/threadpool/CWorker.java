/*
 * Worker thread that takes tasks from its WorkerGroup and runs them in turn until getTask returns
 * null.
 */
package com.zennorel.android.threadpool;

public class CWorker implements Runnable
{
	public CWorker(WorkerGroup manager)
	{
		workerManager = manager;
	}

	/**
	 * A Thread starts only once, so calling this a second time throws.
	 */
	public void StartWork()
	{
		selfThread.start();
	}
	/*
	私有成员变量区
	 */
	private WorkerGroup workerManager;
	private Thread selfThread = new Thread(this);
	
	@Override
	public void run() 
	{
		boolean con = true;
		while(con)
		{
			MTaskInterface task = workerManager.getTask();
			if(task==null)
			{
				con = false;
				break;
			}
			task.ICall();
		}
	}
	
}
