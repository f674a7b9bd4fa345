/*
 * Runs in the background to re-check every saved flight once an hour and post a notification when
 * a flight marked for reminders is 12, 6, 3 or 1 whole hours from departure. onCreate posts a
 * Runnable on a Handler that loads all flights, passes them to onItemAirplaneReceived and reposts
 * itself. For each flight, a FlightRefresher queues a search task, and a successful answer ("200")
 * is written back to the database. Flights a day past departure whose status is arrived or
 * cancelled are deleted. The static isAlive flag is true from onCreate until onDestroy, and
 * onDestroy removes the Runnable to end the loop.
 */
package com.zennorel.travel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.zennorel.data.Flight;
import com.zennorel.data.InfoSource;
import com.zennorel.data.TrainInfo;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctriphotelentity.FlightQuantity;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.Airplane.DisplayAFlightActivity;
import com.zennorel.travel.Main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class TravelRemindService extends Service {
	/**
	 * Notification id shared by every train notification, so each notify replaces the previous one
	 * and only the last train of a list stays shown.
	 */
	private static final int NOTIFICATION_STATE = 1;
	public static boolean isAlive=false;
	private Intent mIntent=null;
	private PendingIntent mPendingIntent=null;
	private Notification mNotification=null;
	private NotificationManager mNotificationManager=null;
	private DataBaseManager dbm;
	@Override
	public void onDestroy() {
		super.onDestroy();
		isAlive = false;
		try {
			// Removing the callback is what stops the hourly loop; without it the runnable would
			// keep reposting itself after the service is gone.
			handler.removeCallbacks(runnable);
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onCreate() {
		isAlive=true;
		super.onCreate();
		dbm=DataBaseManager.getDbManager(this);
		// check the saved flights once an hour
		runnable = new Runnable() {
		       public void run() {
		    	   onItemAirplaneReceived(dbm.getAllFlights());
		           // Reposts itself 3,600,000 ms (one hour) later; the first run is posted with
		           // delay 0 at the end of onCreate.
		           handler.postDelayed(this,60*60*1000);
		       }
		    };
		 handler.postDelayed(runnable,0);
	}
	private void getWireAd() {
		try {
			 int time = new Date().getHours();
			 Log.e("time", ":"+time);
			 // getHours gives the local hour 0 to 23, so only hours 9 through 19 pass; at 8 or 20
			 // nothing is fetched.
			 if (time > 8 && time < 20) {
				dbm=DataBaseManager.getDbManager(this);
				onItemTrainReceived(dbm.getAllTrainInfos());
			} else {
				 Log.e("CM", time + "  donot get msg.");
			 }
		} catch (Exception e) {
			 e.printStackTrace();
		 }
	}
	public void onItemTrainReceived(Vector<TrainInfo> mItemList) {
		// A null or empty list returns at once without touching the notification manager.
		if(mItemList==null||mItemList!=null&&mItemList.size()<=0)
			return;
			for(int i=0;i<mItemList.size();i++){
				TrainInfo info=mItemList.get(i);
			mNotificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			mIntent = new Intent(this, MainActivity.class);
			mIntent.putExtra("trainNumber", info.trainNumber);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT yields one shared PendingIntent, so each
			// train overwrites the "trainNumber" extra of the one before.
			mPendingIntent = PendingIntent.getActivity(this, 0, mIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			mNotification = new Notification();
			mNotification.icon = R.drawable.logo_128;
			mNotification.tickerText ="从"+info.startStationName+"到"+info.endStationName+"有高铁票了";
			mNotification.defaults = Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS;
			mNotification.flags = Notification.FLAG_AUTO_CANCEL;
			mNotification.when = System.currentTimeMillis();
			mNotification.setLatestEventInfo(this,
					"高铁"+info.trainNumber+"从("+info.startStationName+")到("+info.endStationName+"),现在有票了",
					" 始发时间为"+info.startDay+" "+info.startTime, mPendingIntent);
			mNotificationManager.notify(NOTIFICATION_STATE, mNotification);
		}
	}

	public void onItemAirplaneReceived(Vector<Flight> mItemList) {
		if(mItemList==null||mItemList!=null&&mItemList.size()<=0)
			return;
			for(int i=0;i<mItemList.size();i++){
				Flight info=mItemList.get(i);
				// Every flight is refreshed, whether or not it is marked for reminding.
				refreshMyFlight(info);
			if(this.isRemind(info)){
				remindMyFlight(info);
			}
		}
	}
	private void remindMyFlight(Flight info){
		mNotificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		mIntent = new Intent(this, DisplayAFlightActivity.class);
		mIntent.putExtra("depTime", info.getDepTime());
		mIntent.putExtra("name", info.getName());
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Name plus departure time gives each flight its own notification id and PendingIntent; a
		// later reminder for the same flight replaces its earlier notification.
		int id = (info.getName()+info.getDepTime()).hashCode();
		mPendingIntent = PendingIntent.getActivity(this, id, mIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification = new Notification();
		mNotification.icon = R.drawable.logo_128;
		mNotification.tickerText ="你所关注的航班，快要起飞了哦";
		mNotification.defaults = Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS;
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		mNotification.when = System.currentTimeMillis();
		mNotification.setLatestEventInfo(this,
				"你关注的航班："+info.getName()+"从("+info.getStart()+")到("+info.getEnd()+"),要起飞了",
				" 起飞时间为"+info.getDepTime().substring(0, 4)+" "+info.getDepTime().substring(5, info.getDepTime().length()), mPendingIntent);
		mNotificationManager.notify(id, mNotification);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	final Handler handler=new Handler();
	Runnable runnable=null;
	private long fromDateStringToLong(String inVal) {
		Date date = null; 
		//定义时间类型  
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
		date = inputFormat.parse(inVal); //将字符型转换成日期型
		} catch (Exception e) {
		e.printStackTrace();
		} 
		return date.getTime(); //返回毫秒数
		}
	public String fromLongToDate(long inVal) {
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		 Date currentTime = new Date(inVal);
		 return sdf.format(currentTime);  
	}
	private boolean isRemind(Flight info){
		if(!info.isRemind()){
			return false;
		}
		long depTime=this.fromDateStringToLong(info.getDepTime());
		long now=System.currentTimeMillis();
		// Whole hours left, truncated toward zero: 6 h 59 min gives 6 and 30 minutes past
		// departure gives 0, so each reminder hour covers a one-hour window.
		int differTime=(int)((((depTime-now)/1000)/60)/60);
		if("到达".equals(info.getStatus().trim())&&differTime!=-24){
			return false;
		}
		// Reminder hours; any other value falls through to the cleanup check.
		if(differTime==12||differTime==6||differTime==3||differTime==1){
			return true;
		}
		// a day after departure, drop flights that have arrived or were cancelled
		if(differTime==-24&&("到达".equals(info.getStatus())||"取消".equals(info.getStatus()))){
			dbm=DataBaseManager.getDbManager(this);
			dbm.deleteFlight(info.getName(), info.getDepTime());
			return false;
		}
		return false;
	}
	private void refreshMyFlight(Flight info){
		// The constructor queues the task with this instance as receiver, so nothing needs to hold
		// a reference to it.
		new FlightRefresher(info);
	}
	class FlightRefresher implements InfoSource.ItemInfoReceiver {

		FlightRefresher(Flight info) {
			// Cuts the trailing " HH:mm" (six characters) from the departure time, leaving only
			// the date for the query.
			String content = "name=" + info.getName() + "&date="
					+ info.getDepTime().trim().substring(0,info.getDepTime().length()-6);

			CtripUtilities.add_ZH_FlightTask(FlightQuantity.ZH_FlightSearch, this,
					content);
		}

		@Override
		public void onItemInfoReceived(int errcode, HashMap<String, Object> items,
				int origin) {
			String resultcode = (String) items.get("resultcode");
			
			// "202" and any code other than "200" are ignored; only "200" stores the returned
			// flight.
			if ("202".equals(resultcode)) {

			} else {
				if ("200".equals(resultcode)) {

					dbm = DataBaseManager.getDbManager(TravelRemindService.this);
					Flight flight = (Flight) items.get("flight");
					
					dbm.insertFlight(flight);

				}
			}
		}

		@Override
		public void onNotifyText(String msg) {

		}
	}
}
