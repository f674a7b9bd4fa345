/*
 * Appends timestamped, level-tagged lines to one shared file stream that openLog opens and
 * closeLog closes; until openLog succeeds, and after closeLog, every write call returns without
 * output. The level methods e, w, i, d and v differ only in the tag they write, and writeString
 * writes its text unchanged. All writes and closeLog hold the SkyLog.class lock, so a close cannot
 * cut into a write. setWriteLog turns file logging off or on; while it is off, openLog opens
 * nothing and writes are skipped.
 */
package com.log;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class SkyLog {
	/**
	 * Starts true; while false, openLog opens no file and every write method returns at once.
	 */
	private static boolean IS_WRITE_LOG = true;
	
	/**
	 * Shared append stream; null means never opened or already closed, and every writer treats
	 * that as "skip".
	 */
	private static FileOutputStream out = null;
	
	public static void e(String log) {
		if(!IS_WRITE_LOG || out == null)
			return;
		// Locking on the class keeps lines from concurrent callers whole and excludes closeLog.
		// Failures are logged to the Android log and never thrown.
		synchronized (SkyLog.class) {
			// Checked again under the lock, because closeLog may have set the stream to null after
			// the unlocked check above.
			if (out == null)
				return;
			try {
				Date date = new Date(System.currentTimeMillis());
				// A new formatter is built on each call, so no SimpleDateFormat instance is shared
				// between threads.
				SimpleDateFormat time = 
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String strTime = time.format(date);
				// A line is the timestamp, a tab, the tag, a tab, the message and CRLF; getBytes
				// uses the platform default charset.
				String str = strTime + "\t" + "e\t" + log + "\r\n";
				out.write(str.getBytes());
				// Flushing after each line sends it to the file at once rather than holding it in
				// a buffer.
				out.flush();
			} catch (Exception e) {
				Log.d("error:", e.toString());
			}
		}
	}
	
	public static void w(String log) {
		if(!IS_WRITE_LOG || out == null)
			return;
		synchronized (SkyLog.class) {
			if (out == null)
				return;
			try {
				Date date = new Date(System.currentTimeMillis());
				SimpleDateFormat time = 
				    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String strTime = time.format(date);
				String str = strTime + "\t" + "w\t" + log + "\r\n";
				out.write(str.getBytes());
				out.flush();
				
			} catch (Exception e) {
				Log.d("error:", e.toString());
			}
		}
	}
	
	public static void i(String log) {
		if(!IS_WRITE_LOG || out == null)
			return;
		synchronized (SkyLog.class) {
			if (out == null)
				return;
			try {
				Date date = new Date(System.currentTimeMillis());
				SimpleDateFormat time = 
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String strTime = time.format(date);
				String str = strTime + "\t" + "i\t" + log + "\r\n";
				out.write(str.getBytes());
				out.flush();
				
			} catch (Exception e) {
				Log.d("error:", e.toString());
			}
		}
	}
	
	public static void d(String log) {
		if(!IS_WRITE_LOG || out == null)
			return;
		synchronized (SkyLog.class) {
			if (out == null)
				return;
			try {
				Date date = new Date(System.currentTimeMillis());
				SimpleDateFormat time = 
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String strTime = time.format(date);
				// The tag written here is the word debug, not the single letter used by the other
				// level methods.
				String str = strTime + "\t" + "debug\t" + log + "\r\n";
				out.write(str.getBytes());
				out.flush();
				
			} catch (Exception e) {
				Log.d("error:", e.toString());
			}
		}
	}

	public static void writeString(String str) {
		if(!IS_WRITE_LOG || out == null)
			return;
		synchronized (SkyLog.class) {
			if (out == null)
				return;
			try {
				// Writes the text exactly as given, with no timestamp, tag or line ending added.
				out.write(str.getBytes());
				out.flush();
				
			} catch (Exception e) {
				Log.d("error:", e.toString());
			}
		}
	}
	
	public static void v(String log) {
		if(!IS_WRITE_LOG || out == null)
			return;
		synchronized (SkyLog.class) {
			if (out == null)
				return;
			try {
				Date date = new Date(System.currentTimeMillis());
				SimpleDateFormat time = 
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String strTime = time.format(date);
				String str = strTime + "\t" + "v\t" + log + "\r\n";
				out.write(str.getBytes());
		        out.flush();
			} catch (Exception e) {
				Log.d("error:", e.toString());
			}
		}
		
	}
	
	public static void setWriteLog(boolean isWriteLog) {
		// Does not close an open stream: writes only skip while it is false and use the same
		// stream again once it is true.
		IS_WRITE_LOG = isWriteLog;
	}
	
	public static void openLog(String filePath){
            try {
                    if (IS_WRITE_LOG) {
                            // Only the first successful call opens a file; later calls, even with
                            // another path, keep the first stream until closeLog.
                            if (out == null) {
                                    File file = new File(filePath);
                                    if (!file.exists())
                                            file.createNewFile();
                                    // Append mode keeps earlier content in the file across runs.
                                    out = new FileOutputStream(file, true);
                            }
                    }
            } catch (RuntimeException e) {
                    Log.e("onFling", e.toString());
            } catch (Error e) {
                    Log.e("onFling", e.toString());
            } catch (Exception e) {
                    Log.d("error:", e.toString());
            }
	}
	
	/**
	 * As a static synchronized method it takes the same SkyLog.class lock as the writers.
	 */
	public static synchronized void closeLog(){
            try { 
                if (out != null) {
                    out.close();
                    // Cleared only after close succeeds; if close throws, out keeps the old
                    // stream.
                    out = null;
                }
            } catch (IOException e) {
                    Log.d("error:", e.toString());
            }
	}
}
