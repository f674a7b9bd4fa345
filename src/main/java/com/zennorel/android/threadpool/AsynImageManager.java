/*
 * Shows remote images in views, reading them from a disk cache and fetching missing ones in the
 * background. The show methods look for the file at getDstPath(url). On a hit they decode it with
 * the caller's inSampleSize and return 1. Otherwise they show the default image, return 0 and add
 * the view to that URL's waiting list in downloadTasks, and only the first request for a URL
 * starts a download. The finished download reaches onFinished on the main looper, which decodes
 * the file for each waiting view at the size kept in inSampleSizeMap.
 */
package com.zennorel.android.threadpool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zennorel.android.view.ImageProvider;
import com.zennorel.comment.Config;
import com.zennorel.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

 public class AsynImageManager  implements ImageProvider, DownloadFile.DownloadListener
{
	// for img size
	public HashMap<View, Integer> inSampleSizeMap = new HashMap<View, Integer>();	

	 public int height=0;
	 protected BitmapDrawable defaultImage;
		
	protected Bitmap defaultImagefoImageView;
	
	/**
	 * Maps a source URL to the objects waiting on its download: Views get the image and
	 * BaseAdapters get notifyDataSetChanged. Entries are added only when a download starts and are
	 * removed in onFinished.
	 */
	protected HashMap<String, ArrayList<Object>> downloadTasks = new HashMap<String,ArrayList<Object>>();
	/**
	 * Both defaults wrap the same bitmap: the drawable becomes the background of plain views, and
	 * the bitmap is the content of ImageViews.
	 */
	public AsynImageManager(Bitmap bit)
	{			
		defaultImage = new BitmapDrawable(bit);

		defaultImagefoImageView = bit;
	}
	public void setBitmap(Bitmap bit)
	{	
		if(defaultImage!=null)
			defaultImage = null;
		
		if(defaultImagefoImageView!=null)
			defaultImagefoImageView=null;
		
		defaultImage = new BitmapDrawable(bit);
		
		defaultImagefoImageView = bit;
		
	}
	/**
	 * Returns 1 when the cached file was decoded and shown now, 0 when the default is shown
	 * instead. A null or empty URL shows the default and queues nothing.
	 */
	public int ImageShow(String imgViewUrl, View imgView, int inSampleSize)
	{
		if(imgViewUrl!=null)
			Log.d("imgViewUrl", imgViewUrl);
			
		if(imgView instanceof ImageView)
		{
			ImageView v = (ImageView)imgView;
			v.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return ImageShowOnlyImageView(imgViewUrl, v, false,  inSampleSize);			
		}

		int flag = 0;
		if(imgViewUrl == null || "".equals(imgViewUrl))
		{
			//show default
			if(defaultImage!=null)
				imgView.setBackgroundDrawable(defaultImage);
			return flag;
		}
		
		if(Utils.FileIsExists(getDstPath(imgViewUrl)))
		{
			try{
				BitmapFactory.Options opts = new BitmapFactory.Options();
						
				// inSampleSize shrinks each dimension by that factor, so 2 turns an 800x600 file
				// into a 400x300 bitmap; values of 1 or less decode at full size.
				opts.inSampleSize = inSampleSize;
				Bitmap bitmap = BitmapFactory.decodeFile(getDstPath(imgViewUrl), opts);				
				// A file that fails to decode or yields an empty bitmap falls through to the
				// default and a new download, just like a missing file.
				if(bitmap!=null&&bitmap.getHeight()>0&&bitmap.getWidth()>0)
				{
					BitmapDrawable bit = new BitmapDrawable(bitmap);
					imgView.setBackgroundDrawable(bit);
					flag = 1;
					return flag;
				}
			}catch(Exception ex)
			{
				Log.e("onFling","ImageShowOnlyImageView" + ex.toString());
			}
		}
		//show default
		if(defaultImage!=null)
			imgView.setBackgroundDrawable(defaultImage);
		ArrayList<Object> array = downloadTasks.get(imgViewUrl);
		if(array!=null)
		{
			// Removing before adding keeps a single entry per view, so it is served once; its
			// sample size is replaced by the latest request.
			array.remove(imgView);
			array.add(imgView);
			
			inSampleSizeMap.put(imgView, new Integer(inSampleSize));
			
		}
		else
		{
			array = new ArrayList<Object>();
			array.add(imgView);
			
			// The list is stored before startDownload because onFinished finds it by URL.
			downloadTasks.put(imgViewUrl, array);
			inSampleSizeMap.put(imgView, new Integer(inSampleSize));		
			int mflag = startDownload(imgViewUrl, getDstPath(imgViewUrl), this, Looper.getMainLooper());
			imgView.setTag(mflag);
		}
		return flag;
	}
	public int ImageShowOnlyImageView(String imgViewUrl, ImageView imgView, boolean first, int inSampleSize)
	{
		int flag =0;
		// A reused ImageView is first dropped from every pending list, so a download for a URL it
		// showed earlier cannot overwrite its new image.
		for(ArrayList<Object> waiting : downloadTasks.values())
			waiting.remove(imgView);
		if(imgViewUrl == null || "".equals(imgViewUrl))
		{
			if(defaultImagefoImageView!=null)
				imgView.setImageBitmap(defaultImagefoImageView);
			
			return flag;
		}
		if(Utils.FileIsExists(getDstPath(imgViewUrl)))
		{
			try{
				BitmapFactory.Options opts = new BitmapFactory.Options();
								
				opts.inSampleSize = inSampleSize;
				Bitmap bit = BitmapFactory.decodeFile(getDstPath(imgViewUrl), opts);				
				if(bit!=null&&bit.getHeight()>0&&bit.getWidth()>0)
				{
					imgView.setImageBitmap(bit);
					flag = 1;
					return flag;
				}
			}catch(Exception ex)
			{
				Log.e("onFling","ImageShowOnlyImageView" + ex.toString());
			}
		}
		if(defaultImagefoImageView!=null)
			imgView.setImageBitmap(defaultImagefoImageView);
		ArrayList<Object> array = downloadTasks.get(imgViewUrl);
		if(array!=null)
		{
			array.remove(imgView);
			array.add(imgView);
			inSampleSizeMap.put(imgView, new Integer(inSampleSize));
		}
		else
		{
			array = new ArrayList<Object>();
			array.add(imgView);
			downloadTasks.put(imgViewUrl, array);
			inSampleSizeMap.put(imgView, new Integer(inSampleSize));
			
			startDownload(imgViewUrl, getDstPath(imgViewUrl), this, Looper.getMainLooper());
		}
		
		return flag;
	}
	
	/**
	 * Returns a new ARGB_8888 bitmap of the same size whose corners, with radius pixels, are
	 * transparent; the input bitmap is only read.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels)
	{//将原图位图转换成带圆角的位图
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);//生成与原图同等的位图，设置背景为透明
        Canvas canvas = new Canvas(output);//创建画板（背景为透明色）

        // Only the alpha of this color matters: SRC_IN keeps source pixels where the destination
        // is opaque, so any opaque color gives the same mask.
        final int color = 0xff424242;//画笔颜色
        final Paint paint = new Paint();//创建画笔
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());//创建矩形
        final RectF rectF = new RectF(rect);//创建与矩形rect相等的矩形（浮点类型）
        final float roundPx = pixels;//圆角半径

        paint.setAntiAlias(true);//消除锯齿
        canvas.drawARGB(0, 0, 0, 0);//画板填充为透明
        paint.setColor(color);//画笔设置为画笔色

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);//画实心圆角矩形
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//在画笔和原图位图相交部分画原图位图

        canvas.drawBitmap(bitmap, rect, rect, paint);//画图

        return output;
	}

	/**
	 * errcode is not checked: each waiting view is decoded from the cached file, and when getImage
	 * returns null the view keeps its default.
	 */
	public void onFinished(int errcode, int flag, DownloadFile df) 
	{
		try
		{
			ArrayList<Object> array = downloadTasks.get(df.getSrcPath());
			if(array!=null)
			{
				// Removing the entry first means a later ImageShow for this URL starts a new list
				// instead of joining a finished one.
				downloadTasks.remove(df.getSrcPath());
				for(int i=0;i<array.size();++i)
				{
					Object obj = array.get(i);
					try
					{
						if(obj instanceof View)
						{
							View view = (View)obj;
							view.setVisibility(View.VISIBLE);
							ImageView imgView = null;
							if(obj instanceof ImageView)
							{
								imgView = (ImageView)obj;
							}
							// The cast below relies on startDownload creating AsynImageDown tasks;
							// a view with no recorded size decodes at 1.
							Integer inSampleSizeObj = inSampleSizeMap.get(view);
							if(inSampleSizeObj==null)
								inSampleSizeObj = new Integer(1);							
							inSampleSizeMap.remove(view);
							
							
							//get target downloadfile's inSampleSize
							Bitmap img = ((AsynImageDown)df).getImage(inSampleSizeObj);							
							
							if(imgView!=null&&img!=null)
							{
								imgView.setImageBitmap(img);							
							}
							else if(img!=null)
							{
								BitmapDrawable d = new BitmapDrawable(img);
								if(d!=null)
									view.setBackgroundDrawable(d);
							}
							
						}
						else if(obj instanceof BaseAdapter)
						{
							BaseAdapter adapter = (BaseAdapter)obj;
							adapter.notifyDataSetChanged();
						}
					}catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		}catch(Exception ex){ex.printStackTrace();}
	}	
	/**
	 * Both the cache check and the download target use this path, which is built from the cache
	 * directory, the prefix "sa" and Utils.MD5Encoding of the URL.
	 */
	public String getDstPath(String Url)
	{
		String dstPath = Config.getCachePath();
		String dstFileName = Utils.MD5Encoding(Url);
		return dstPath+"/sa"+dstFileName;
	}
	private boolean mid(char ch, char minchar, char maxchar)
	{
		if(minchar<=ch&&ch<=maxchar)
		{
			return true;
		}
		return false;
	}
	/**
	 * Queues the task on the shared image pool; listener is called on looper's thread when the
	 * task ends.
	 */
	protected int startDownload(String srcPath, String dstPath, DownloadFile.DownloadListener listener,
			 Looper looper) {
		AsynImageDown df = new AsynImageDown(srcPath,dstPath,listener,looper);
		ImageWorkerGroup.AddTaskStatic(df);
		return df.getFlag();
	}
	public int ImageShow(String imgViewUrl, View imgView,
			BaseAdapter adapter, int inSampleSize) {
		
		return 0;
	}
	/**
	 * After this, pending downloads still finish, but onFinished finds no list and updates
	 * nothing.
	 */
	public void onDestroy()
	{		
		try{
			if(inSampleSizeMap!=null)
			{
				inSampleSizeMap.clear();
				
			}
			if(downloadTasks!=null)
				downloadTasks.clear();
			
			if(defaultImagefoImageView!=null&&!defaultImagefoImageView.isRecycled())
			{
				defaultImagefoImageView.recycle();
				defaultImagefoImageView = null;
			}
	
			defaultImage=null;
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Like onDestroy, but it drops the default bitmap reference without recycling it and ignores
	 * any exception.
	 */
	public void removeAllTask() {
		try{
			
			downloadTasks.clear();			
			inSampleSizeMap.clear();
			
			if(defaultImagefoImageView!=null&&!defaultImagefoImageView.isRecycled())
			{
				defaultImagefoImageView = null;
			}
	
			defaultImage=null;
			
		}
		catch(Exception e)
		{
						
		}		
	}

}
