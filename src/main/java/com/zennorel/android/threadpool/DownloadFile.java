/*
 * Adds a completion callback to DownloadFileBase. With a listener, DownloadFinish posts a message
 * to a handler on the given looper, so onFinished runs on that thread. Without a listener, no
 * message is sent.
 */
package com.zennorel.android.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DownloadFile extends DownloadFileBase
{
	private DownloadFileNotifyHandler handler = null;

	public DownloadFile(String srcPath,String dstPath, DownloadListener listener,Looper looper)
	{
		super(srcPath,dstPath);
		init(listener, looper);
	}	
	
	private void init(DownloadListener listener, Looper looper)
	{
		if(listener != null)
		{
			this.handler = new DownloadFileNotifyHandler(looper,listener);
		}
	}
	
	
	public static interface DownloadListener
	{
		public void onFinished(int errcode, int flag, DownloadFile df);
	}
	
	public class DownloadFileNotifyHandler extends Handler
	{
		private DownloadListener listener = null;
		
		
		public DownloadFileNotifyHandler(Looper looper,DownloadListener listener)
		{
			super(looper);
			this.listener = listener;
		}
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			if(listener != null)
				listener.onFinished(msg.arg1,msg.arg2,(DownloadFile)msg.obj);
		}
	}

	protected void DownloadFinish(int errcode)
	{
		super.DownloadFinish(errcode);
		if(handler != null)
			handler.sendMessage(handler.obtainMessage(0, errcode, getFlag(), this));
	}
	

}
