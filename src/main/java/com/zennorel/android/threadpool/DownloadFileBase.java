/*
 * Task that copies a URL's content to a local file. ICall runs downloadFile and then the
 * DownloadFinish hook, which subclasses override, on the worker thread. Data goes to localFilePath
 * plus "temp" and is renamed only after the whole stream is copied, so the final path appears only
 * after a full copy. Each instance gets its own flag from a static counter.
 */
package com.zennorel.android.threadpool;

import android.util.Log;

import com.zennorel.comment.Config;
import com.zennorel.comment.HttpBase;
import com.zennorel.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DownloadFileBase implements MTaskInterface
{
/*	
	文件下载类，创建类的时候指定下载的目标地址(Url)和下载文件放置的位置
	使用时将本类放入执行线程队列之中后执行，执行完毕后调用DownloadFinish
	*/
	private String srcPath = null;
	private String dstPath = null;
	private boolean isReplace = true;
	
	private int flag = 0;
	private static int FlagBase = 1;
	private static Object lock = new Object();
	
	public DownloadFileBase(String srcPath,String dstPath)
	{
		this.dstPath = dstPath;
		this.srcPath = srcPath;
		// The lock stops two tasks built at once on different threads from getting the same flag.
		synchronized (lock) {
			flag = FlagBase++;
		}
	}
	
	public boolean isReplace()
	{
		return isReplace;
	}
	
	/**
	 * Returns 0 on success or when the file exists and isReplace is false; returns -1 on failure.
	 */
	public int downloadFile(String filePath_ID,String localFilePath)
	{
	  int back = -1;//0成功，-1失败
	  String tempfile = null;
	  FileOutputStream out = null;
	  InputStream is = null;
	  File file = null;
	  boolean hasException = false;
	  // When the file exists and replacing is on, both the final and the temp file are deleted
	  // before fetching.
	  if(Utils.FileIsExists(localFilePath))
	  {
		  try{
			  if(!isReplace())
			  {
				  back = 0;
				  return back;
			  }
			  file = new File(localFilePath);
			  file.delete();
			  tempfile = localFilePath+"temp";
              file = new File(tempfile);
              file.delete();
              hasException = false;
		  }catch(Exception ex)
		  {
			  hasException = true;
			  ex.printStackTrace();
		  }
	  }

	  // The loop repeats only when the outer catch sets hasException. Failures inside the inner
	  // try end there with back set to -1.
	  do
	  {
		  hasException = false;
		  try{
			  try
			  {
				  is = HttpBase.getInputStream(filePath_ID,Config.maincontext);
				  file = new File(localFilePath+"temp");
	              out = new FileOutputStream(file);
	              byte[] buf = new byte[1024];              
	              int readLen = 0;
	              while((readLen=is.read(buf))!=-1)
	              {
	            	  out.write(buf, 0x00, readLen);
	              }
	              file.renameTo(new File(localFilePath));
	              back = 0;
			  }catch(RuntimeException ex)
			  {
				  Log.e("onFling","DownloadFileBase:downloadFile" +ex.toString());
				  back = -1;
			 }
			 catch(Error ex1)
			 {
				  Log.e("onFling","DownloadFileBase:downloadFile" +ex1.toString());
				  back = -1;
			 }
			 catch(Exception ex2)
			 {
				  Log.e("onFling","DownloadFileBase:downloadFile" +ex2.toString());
				  back = -1;
			 }finally{
				 try
				 {
					 if(is != null)
						 is.close();
			         if(out != null)
			        	 out.close();             
				 }catch(Exception ex)
				 {
					 // A failure while closing sets -1 even after a complete copy.
					 back = -1;
					 ex.printStackTrace();
				 }
			 }
		  }catch(Exception ex)
		  {
			  hasException = true;
			  ex.printStackTrace();
		  }
	  }while(hasException);
	return back;
	}

	
	
	protected void DownloadFinish(int errcode)
	{
	}
	public void ICall()
	{
		int errcode = downloadFile(srcPath, dstPath);
		DownloadFinish(errcode);
	}
	public String getSrcPath() {
		return srcPath;
	}
	public String getDstPath() {
		return dstPath;
	}
	
	public int getFlag()
	{
		return flag;
	}
	/**
	 * This must be set before the task runs; the default is true.
	 */
	public void setReplace(boolean isReplace)
	{
		this.isReplace = isReplace;
	}
}
