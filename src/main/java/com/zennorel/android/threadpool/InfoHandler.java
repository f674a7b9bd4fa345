/*
 * Handler on the main looper that passes task results to an ItemInfoReceiver.
 * state_result_received delivers arg1, the map and the construction flag; state_info_notify
 * delivers a String. Other message codes and a null receiver are ignored.
 */
package com.zennorel.android.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennorel.data.InfoSource;

import java.util.HashMap;

public class InfoHandler extends Handler {
    
    public final static int state_result_received = 1;
    public final static int state_info_notify = 2;
    
    protected InfoSource.ItemInfoReceiver receiver = null;
    
    protected int flag ;
    
    public InfoHandler(final InfoSource.ItemInfoReceiver receiver, int flag) {
        super(Looper.getMainLooper());
        this.flag = flag;
        this.receiver = receiver;
    }
    
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        
        if(receiver != null){
        	
        	if(message.what == state_result_received )
        	{
        		receiver.onItemInfoReceived(message.arg1, (HashMap<String, Object>)message.obj, flag);        		
        	}
        	else if( message.what == state_info_notify )
        	{
        		receiver.onNotifyText( (String)message.obj );
        	}
        }
    }
}
