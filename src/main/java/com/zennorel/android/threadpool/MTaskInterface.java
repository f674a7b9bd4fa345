/*
 * CWorker runs each queued task by calling ICall on its own thread.
 */
package com.zennorel.android.threadpool;

public interface MTaskInterface 
{
	/*只有一个接口函数ICall,ICall()函数实现具体的逻辑
	 * 新类继承时，必须实现这个函数,
	 * 方便用于线程池任务的添加*/
	public void ICall();
}
