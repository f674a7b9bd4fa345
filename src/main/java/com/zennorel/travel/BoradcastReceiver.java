/*
 * Starts TravelRemindService when the user unlocks the screen, unless the service's static isAlive
 * flag is already set.
 */
package com.zennorel.travel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BoradcastReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
         Log.e("ddd", "receive");
        String action = intent.getAction();
       // Every broadcast is logged, but only ACTION_USER_PRESENT can start the service.
       if (Intent.ACTION_USER_PRESENT.equals(action)) {
//          解锁屏幕时启动服务
            Log.e("ddd", "in");
          if (!TravelRemindService.isAlive) 
          {
            Log.e("ddd", "is");
            Intent cmService = new Intent(context, TravelRemindService.class);
            cmService.setFlags(102);
            context.startService(cmService);
          }
       }
      }
    }
