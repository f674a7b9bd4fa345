/*
 * Abstract task for one HTTP request. ICall sends a POST with mContent as a UTF-8 body, or a GET,
 * to Config.serverUrl(mUrl). It hands the response stream to the subclass's dealwithData and posts
 * the resulting map to mInfoHandler as state_result_received, with mErrorCode as arg1.
 */
package com.zennorel.android.threadpool;

import com.zennorel.comment.Config;
import android.util.Log;

import com.zennorel.data.ParamsData;

import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class HttpBaseTask implements MTaskInterface 
{
	public static final String  UTF8_ENCODING = "UTF-8";
	
	protected ParamsData mParams;
    public InfoHandler mInfoHandler;       
    protected int  mType = -1;
    protected String mContent;
    
    protected String mUrl = "http://203.0.113.76/travelService/";
    
    protected String mMsg;
    
    /**
     * Stays -1 unless a subclass sets it, for example in dealwithData.
     */
    int mErrorCode = -1;
    protected boolean mIsUsePostType;
    
	public HttpBaseTask( int type, final String content, final String url, final boolean isUsePostType )
	{       
		mType = type;    
		mContent = content;
		mUrl = url;
		mIsUsePostType = isUsePostType;
		
	}
	
	@Override
	public void ICall()
	{
		// ret stays null if the request or parsing throws, and the handler is still notified with
		// null.
		HashMap<String, Object> ret = null;
		
		try{
			InputStream in = getOutputStream( mUrl );
			ret = dealwithData( in );
			
		}catch( Exception e){
			e.printStackTrace();
		}
		
		
		// The caller assigns mInfoHandler before the task runs; if it is null, the result is
		// dropped.
		if(mInfoHandler != null)
        	mInfoHandler.sendMessage(mInfoHandler.obtainMessage(InfoHandler.state_result_received,mErrorCode,0,ret)); 
	}
	
	public InputStream getOutputStream( final String url )  
	{
		InputStream in = null;
		try{
			if( mIsUsePostType )
			{
				in = getOutputStreamWithPostType( url );
			}
			else
			{
				in = getOutputStreamWithGetType( url );
			}
			
		}
		catch(Exception ex)
		{			
			Log.e("onFling","out.close:" + ex.toString());					
		}
		
		return in;
	}
	
	public InputStream getOutputStreamWithPostType( final String url )  
	{
		InputStream in = null;
		
		try
		{			
			DefaultHttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(Config.serverUrl(url));
				
			StringEntity se = new StringEntity(mContent, UTF8_ENCODING); 
			post.setEntity(se);
			// Any failure is logged and the method returns null; the stream is left open for
			// dealwithData.
			HttpResponse response = client.execute(post);
			in = response.getEntity().getContent();

		}
		catch(Exception ex)
		{			
			Log.e("onFling","out.close:" + ex.toString());					
		}
		
		return in;		
	}
	
	
	public InputStream getOutputStreamWithGetType( final String url )  
	{		
		HttpGet getRequest = new HttpGet(Config.serverUrl(url));//GET  
        DefaultHttpClient client = new DefaultHttpClient();
    	
		try{
			HttpResponse response = client.execute(getRequest);
			 return response.getEntity().getContent();
		}
        catch (ClientProtocolException e){  
            e.printStackTrace();
        }catch(Exception ex){
        	ex.printStackTrace();
        }  
        
		return null;
		
	}

	
	/**
	 * Subclasses may receive a null stream when the request failed.
	 */
	public  abstract HashMap<String, Object>  dealwithData( final InputStream in ) ;
	  

}
