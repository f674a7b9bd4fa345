/*
 * Runs service requests on a background looper thread. setMessage queues a request with its
 * service code, MessageHandler on this thread performs the call, and results come back through the
 * BossHandler built in the constructor. The first setMessage starts the thread, and requests that
 * arrive before the looper is ready are held and replayed in onLooperPrepared.
 */
package com.zennorel.utils;

import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.zennorel.utils.BossUtils.Message;

public class BossThread extends HandlerThread {

	// boss 服务编码
	public static int login = 910014;
	public static int creditState = 210200;
	public static int creditOpen = 210198;
	public static int creditCancel = 210199;
	public static int reopenFamilyNumber = 200131;
	public static int reopenOwnNumber = 920248;
	public static int intlFares = 200239;
	public static int intlMonthPack = 200240;
	public static int vipCard = 200262;
	public static int accountManager = 201051;
	public static int userInfo = 920503;
	
	public static int boss12 = 922054;
	
	public static int brandPlans = 920031;
	public static int changePlan = 930021;
	public static int balanceState = 920036;
	public static int boss16 = 920131;
	public static int boss17 = 920134;
	public static int monthBill = 920135;
	public static int monthUsage = 920136;
	public static int orderDataPack = 930044;
	public static int thirdPartyCharges = 920138;
	public static int boss22 = 910008;
	
	

	int type;
	MessageHandler myHandler;
	BossHandler bossHandler;

	Message myMsg;
	private final List<Object[]> pendingMsgs = new ArrayList<Object[]>();

	public BossThread(String name, BossHandler.BossReturnMessage bossReturnMessage) {
		super(name);
		bossHandler = new BossHandler(bossReturnMessage);

	}

	/**
	 * This method and onLooperPrepared lock the same object, so each request is either sent to
	 * myHandler or stored for replay.
	 */
	public synchronized void setMessage(int type, Message msg) {
		Log.d("shuzhi", "msg = " + msg);
		Log.d("shuzhi", "isAlive = " + isAlive());
		Log.d("shuzhi", "myHandler = " + myHandler);
		if (!isAlive()) {
			// The first request is kept in fields because myHandler only exists after the looper
			// is prepared.
			myMsg = msg;
			this.type = type;
			start();
		} else {
			if (myHandler != null) {
				myHandler.sendMessage(myHandler.obtainMessage(type, msg));
			} else {
				pendingMsgs.add(new Object[] { type, msg });
			}
		}

	}

	@Override
	protected void onLooperPrepared() {
		super.onLooperPrepared();

		// The first request is sent first, then every request queued while the thread was alive
		// but myHandler was still null, in arrival order.
		synchronized (this) {
			try {
				myHandler = new MessageHandler(bossHandler);
				if (myMsg != null) {
					myHandler.sendMessage(myHandler.obtainMessage(type, myMsg));
				}
				for (Object[] p : pendingMsgs) {
					myHandler.sendMessage(myHandler.obtainMessage((Integer) p[0], p[1]));
				}
				pendingMsgs.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void closs() {
		getLooper().quit();
		
	}

}
