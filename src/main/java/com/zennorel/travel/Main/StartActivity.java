/*
 * Runs the splash screen, which prepares shared app state and then opens either the help
 * walkthrough or the main screen. onCreate points Config at the cache and file directories, loads
 * the config, and opens the worker pools and the image loader. It copies the bundled databases
 * when external storage is mounted, fills in a user id if none is stored, and starts the reminder
 * service. A background thread drives the progress bar through the handler, and a value of 100
 * triggers the switch to the next activity. It also records and posts an install or upgrade log,
 * schedules periodic log uploads, and re-posts stored orders.
 */
package com.zennorel.travel.Main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.widget.ProgressBar;

import com.log.SkyLog;
import com.zennorel.android.threadpool.ImageWorkerGroup;
import com.zennorel.android.threadpool.WorkerManager;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.data.OperatingLog;
import com.zennorel.data.Order;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.Other.HelpNewActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.travel.TravelRemindService;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.Utils;
import com.zennorel.utils.XmlUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class StartActivity extends Activity implements InfoSource.ItemInfoReceiver {

	BossThread bossThread;

	private ProgressBar progressbar;

	private static final int FAILURE = 0, SUCCESS = 1,
			OFFLINE = 2;
	private StartActivity context;
	private DataBaseManager dataBaseManager;
	/**
	 * The handler is created on the main thread, so progress updates and the activity switch run
	 * there. Any value of 100 or more opens the next screen, and the value is also applied as the
	 * progress.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what >= 100) {
				startMainActivity();
			}
			progressbar.setProgress(msg.what);
			super.handleMessage(msg);
		}

	};



	@Override
	protected void onDestroy() {

		if (bossThread != null) {
			bossThread.closs();
			bossThread = null;
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_page);
		context = this;
		Config.maincontext=this;
		dataBaseManager = DataBaseManager.getDbManager(this);

		// Any exception during setup is only printed, so the splash continues with whatever setup
		// steps had already succeeded.
		try {
			File cache = context.getCacheDir();
			Config.setCachePath(cache.getPath());
			Config.setFileDir(getFilesDir().getPath());
			// The cache and file paths are set before loadConfig and before the database paths
			// below, which are built from getCachePath.
			Config.loadConfig();
			WorkerManager.OpenWorkerManager(2);
			ImageWorkerGroup.OpenImageWorkerGroup(2);
			TravelBaseActivity.initImageLoader(this);
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				StringBuffer filePath = new StringBuffer();
				filePath.append(Config.getCachePath());
				filePath.append("/db_citys.db");
				// The city database is copied on each start without an existence check, whereas
				// the second database is copied only when its file is absent.
				Utils.copyFileFromAssets("db_citys.db",
						filePath.toString(), this);
				StringBuffer filePath1 = new StringBuffer();
				filePath1.append(Config.getCachePath());
				filePath1.append("/xiecheng.db");
				File f = new File(filePath1.toString());
				if (!f.exists()) {
					Utils.copyFileFromAssets("xiecheng.db",
							filePath1.toString(), context);
				}

				StringBuffer LogPath = new StringBuffer();
				LogPath.append(Environment.getExternalStorageDirectory());
				LogPath.append("/android/data/");
				LogPath.append(context.getPackageName()).append(
						"/logs/zennorel.log");
				SkyLog.openLog(LogPath.toString());
				SkyLog.d("程序启动");
			}
			// A user id is derived only when no phone number is stored yet.
			if (Config.getPhoneNum()==null || "".equals(Config.getPhoneNum())){
				this.setUserId();
			}
			Intent cmService = new Intent(context,
					TravelRemindService.class);
			cmService.setFlags(102);
			context.startService(cmService);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		progressbar = (ProgressBar) findViewById(R.id.loadprogressbar);
		// The progress reaches 0 at once, then 10 after 1 s, 20 at 1.5 s, 50 at 2.5 s, 70 at 3 s
		// and 100 at 4 s, which starts the next activity. If the thread is interrupted, 100 is
		// never sent and the splash stays open.
		new Thread() {

			@Override
			public void run() {
				handler.sendEmptyMessage(0);
				try {
					Thread.sleep(1000);
					handler.sendEmptyMessage(10);
					Thread.sleep(500);
					handler.sendEmptyMessage(20);
					Thread.sleep(1000);
					handler.sendEmptyMessage(50);
					Thread.sleep(500);
					handler.sendEmptyMessage(70);
					Thread.sleep(1000);
					handler.sendEmptyMessage(100);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}
		}.start();

		try {
			// This receiver only logs whether the install or upgrade log was accepted.
			InfoSource.ItemInfoReceiver logHandler = new InfoSource.ItemInfoReceiver() {

				/**
				 * 用于显示系统运行提示信息
				 */
				@Override
				public void onNotifyText(String notify) {
				}

				@Override
				public void onItemInfoReceived(int errcode,
											   HashMap<String, Object> items, int flag) {
					if (errcode == 0) {
						Log.d("Wren", "日志上传成功");
					} else {
						Log.d("Wren", "上传失败");
					}
				}
			};
			PackageManager mpkMgr = getPackageManager();
			PackageInfo packageInfo;

			packageInfo = mpkMgr.getPackageInfo(getPackageName(), 0);
			String now_version = packageInfo.versionName;

			// A null result is treated as a first install. Otherwise the current version is
			// compared with the last stored entry's version: a match posts nothing, and a mismatch
			// records and posts an upgrade entry.
			Vector<OperatingLog> operatingLogs = dataBaseManager
					.getLogSeverlet(1);
			OperatingLog newlog = new OperatingLog();
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			newlog.setLogType(1);
			newlog.setVersion(now_version);
			newlog.setLogTime(formatter.format(new Date()));
			if (operatingLogs == null) {
				Log.d("Wren", "首次安装");
				dataBaseManager.insertLogSeverlet(newlog);
				Vector<OperatingLog> operatingLogslist = new Vector<OperatingLog>();

				operatingLogslist.add(newlog);
				String orderstring = XmlUtils
						.getOperatingXML(Config.getPhoneNum(), "",
								operatingLogslist);
				InfoSource.postInfo(6, orderstring, null, logHandler);

			} else if (now_version.equals(operatingLogs.get(operatingLogs
					.size() - 1).getVersion())) {
			} else {
				Log.d("Wren", "版本升级");
				dataBaseManager.insertLogSeverlet(newlog);
				Vector<OperatingLog> operatingLogslist = new Vector<OperatingLog>();
				operatingLogslist.add(newlog);
				String orderstring = XmlUtils
						.getOperatingXML(Config.getPhoneNum(), "",
								operatingLogslist);
				InfoSource.postInfo(6, orderstring, null, logHandler);

			}

			// Each run posts the batch returned by getLogSeverlet(2). The stored logs are deleted
			// only on errcode 0, so failed uploads stay in the database for the next run.
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					InfoSource.ItemInfoReceiver logHandler = new InfoSource.ItemInfoReceiver() {

						/**
						 * 用于显示系统运行提示信息
						 */
						@Override
						public void onNotifyText(String notify) {
						}

						@Override
						public void onItemInfoReceived(int errcode,
													   HashMap<String, Object> items, int flag) {
							if (errcode == 0) {
								Log.d("Wren", "日志上传成功");
								dataBaseManager.deleteLogSeverlet();
							} else {
								Log.d("Wren", "上传失败");
							}
						}
					};
					Vector<OperatingLog> operatingLogslist = dataBaseManager
							.getLogSeverlet(2);
					String orderstring = XmlUtils
							.getOperatingXML(Config.getPhoneNum(),
									"", operatingLogslist);
					InfoSource.postInfo(6, orderstring, null, logHandler);

				}
			};
			Timer timer = new Timer();
			// The first upload runs after 60 000 ms, then every 900 000 ms (15 minutes), on the
			// Timer's own thread rather than the main thread.
			timer.schedule(timerTask, 1000 * 60, 1000 * 60 * 15);
			// Each order returned by getOrder(-2) is posted separately with type 10. The replies
			// go to this activity's onItemInfoReceived, which only logs them.
			Vector<Order> order = dataBaseManager.getOrder(-2);
			if (order != null) {
				for (Order o : order) {
					String orderstring = XmlUtils.getOrderXml(
							Config.getPhoneNum(), "", o);
					InfoSource.postInfo(10, orderstring, null, this);
				}
			}

		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
	}

	private void setUserId() {
	   // The line number is kept only if it has exactly 11 characters; otherwise the subscriber id
	   // is used. If both are empty, a fixed fallback string is stored instead. The result is
	   // saved to the config at once.
	   String mobile=((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getLine1Number();
		if (mobile==null || "".equals(mobile)||mobile.length()!=11){
			mobile =((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getSubscriberId();
		}
		if (mobile==null || "".equals(mobile)){
			mobile="10086";
		}
		Config.setPhoneNum(mobile);
		Config.saveConfig();
	}

	private void placeholder() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	private void startMainActivity() {
		//第一次进入的时候
		if (Config.isFirstLogin()){
			Intent intent = new Intent(this,
					HelpNewActivity.class);
			startActivity(intent);
			finish();	
		}else{	
			Intent intent = new Intent(this,
					MainActivity.class);
			startActivity(intent);
			finish();
		}	
	}

	private int loadingCache() {
		return	1;
	}

	@Override
	public void onNotifyText(String notify) {
	}

	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> results, int flag) {
		Log.d("Wren", "flag = " + flag);
		Log.d("Wren", "errcode = " + errcode);

	}

}
