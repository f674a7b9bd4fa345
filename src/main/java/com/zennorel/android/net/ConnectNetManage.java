package com.zennorel.android.net;

import android.content.Context;
import android.util.Log;

import com.log.SkyLog;

import java.util.List;
import java.util.Vector;

import oms.dataconnection.helper.v15.ConnectByAp;
import oms.dataconnection.helper.v15.QueryApList;

public class ConnectNetManage {
	protected ConnectByAp mConnectHelper;

	private QueryApList mQueryApList;

	private Context mContext;
	private static ConnectNetManage sConnectNetManage;

	/**
	 * Any exception during setup is logged, and fields not yet assigned remain null.
	 */
	public ConnectNetManage(Context context) {
		try {
			mContext = context;
			mConnectHelper = new ConnectByAp(context);
			mQueryApList = new QueryApList(context);

			// Fills mApnList here, because the filter methods read that field directly rather than
			// calling getApnList.
			getApnList();
		} catch (Exception e) {
			Log.d("error:", e.toString());
		}
	}
	
	
	/**
	 * Creates the shared instance on first use; later calls return it and ignore the context they
	 * pass.
	 */
	public static ConnectNetManage getInstance(Context context) {
		if (sConnectNetManage == null) {
			sConnectNetManage = new ConnectNetManage(context);
		}
		
		return sConnectNetManage;
	}
	
	public QueryApList getPointList() {
		if (mQueryApList == null) {
			mQueryApList = new QueryApList(mContext);
		}
		
		return mQueryApList;
	}
	
	/**
	 * Indexes the unfiltered QueryApList, not mApnList; returns -1 when nIndex is past the end,
	 * for example index 3 when there are 3 entries.
	 */
	public int getApId(int nIndex) {
		if (mQueryApList == null) {
			getPointList();
		}
		
		 if (mQueryApList.getApSize() > nIndex) {
			return mQueryApList.getApId(nIndex);
		}
		
		return -1;
	}
	
	/**
	 * Returns the id of unfiltered entry 0, which need not be the entry getCurApn chooses.
	 */
	public int getCurApId() {
		return getApId(0);
	}
	

	/**
	 * Once mCurApn is set, here or through setCurApn, later calls return it without reading the
	 * list again.
	 */
	public Apn getCurApn() {
		try {
			if (mCurApn != null) {
				return mCurApn;
			}

			if (mApnList == null) {
				return null;
			}

			// 先获取cmnet
			mCurApn = getCMNetApn();
			if (mCurApn != null) {
				return mCurApn;
			}
			// 获取cmwap
			mCurApn = getCMWapApn();
			if (mCurApn != null) {
				return mCurApn;
			}
			// 获取第一条数据作为当前的apn
			if (mApnList.size() > 0) {
				mCurApn = mApnList.get(0);
			}
		} catch (Exception e) {
			Log.d("error:", e.toString());
		}
		return mCurApn;
	}
	


	public boolean connect(Apn apn,int timeout) {
		boolean result = false;
		try {
			if (mConnectHelper == null) {
				return false;
			}
			if (apn == null) {
				SkyLog.d("apn为空");
			}
			
			// Two attempts at most; the loop stops at the first one that reports success.
			for (int i = 0; i < 2; i++) {
				result = mConnectHelper.connect(apn.getApId(), timeout);
				if(result == true)
					break;
			}
			
			// Records the outcome and the entry used in the SkyLog file.
			SkyLog.d("联网：" + result + ",Apn:" + apn.getApn() + ",apId:"
					+ apn.getApId() + ",apntype:" + apn.getType());

		} catch (Exception e) {
			Log.d("error:", e.toString());
			SkyLog.d("联网：" + result);
		}

		return result;
	}

	public void closeConnct() {
		mConnectHelper.disconnect();
	}

	public Apn getCMWapApn() {
		try {
			SkyLog.d("getCMWapApn");
			if (mQueryApList == null) {
				return null;
			}
			
			// Returns the first entry that matches the same test getCMwapApnList uses.
			for (int i = 0; i < mApnList.size(); i++) {
				Apn curapn = mApnList.get(i);
				String str = curapn.getApn();
				String proxyHost = curapn.getProxyHost();
				if (curapn.getProxyPort() == 80 && proxyHost != null
						&& proxyHost.equals("10.0.0.172") && str != null
						&& str.compareToIgnoreCase("cmwap") == 0) {
					SkyLog.d("apn name:" + curapn.getName());
					return curapn;
				}
			}
		} catch (Exception e) {
			Log.d("error:", e.toString());
		}
		return null;
	}

	public static ConnectNetManage getConnectNetManage() {
		return sConnectNetManage;
	}

	public static void setConnectNetManage(ConnectNetManage sConnectNetManage) {
		ConnectNetManage.sConnectNetManage = sConnectNetManage;
	}

	/**
	 * Lazy caches: each filter list is built from mApnList on its first call and never rebuilt.
	 */
	Vector<Apn> mCMwapApnList;
	Vector<Apn> mCMnetApnList;
	Vector<Apn> mApnList;
	Apn mCurApn = null;

	public void setCurApn(Apn apnValue) {
		mCurApn = apnValue;
	}
	public List<Apn> getApnList() {
		try {
			if (mApnList != null) {
				return mApnList;
			}
			if (mQueryApList != null) {

				mApnList = new Vector<Apn>();

				for (int i = 0; i < mQueryApList.getApSize(); i++) {
					int nApId = mQueryApList.getApId(i);
					String strAp = mQueryApList.getApValue(i);
					String proxyHost = mQueryApList.getApProxy(i);
					int proxyPort = mQueryApList.getApProxyPort(i);
					String apTitle = mQueryApList.getApTitle(i);
					String apType = mQueryApList.getApType(i);
					// Entries of any other type are dropped before their value is tested.
					if (!(apType.equals("wap") || apType.equals("internet"))) {
						continue;
					}
					// compareToIgnoreCase returning 0 lets values such as CMNET or CmWap match as
					// well.
					if (strAp != null
							&& (strAp.compareToIgnoreCase("cmnet") == 0 || strAp
									.compareToIgnoreCase("cmwap") == 0)) {
						Apn apn = new Apn();
						apn.setApn(strAp);
						apn.setApId(nApId);
						apn.setProxyPort(proxyPort);
						apn.setProxyHost(proxyHost);
						apn.setName(apTitle);
						apn.setType(apType);
						SkyLog.d("Apn:" + strAp + ",apId:" + nApId
								+ ",apntype:" + apType + ",proxyPort:"
								+ proxyPort + ",apTitle"
								+ mQueryApList.getApTitle(i));
						mApnList.add(apn);
					}
				}
			}
		} catch (Exception e) {
			Log.d("error:", e.toString());
		}
		return mApnList;
	}

	public List<Apn>getCMwapApnList() {
		try {
			if (mCMwapApnList != null) {
				return mCMwapApnList;
			}
			if (mQueryApList == null) {
				return null;
			}
			mCMwapApnList = new Vector<Apn>();
			// Reads mApnList, so it relies on getApnList having filled it in the constructor.
			for (int i = 0; i < mApnList.size(); i++) {
				Apn curapn = mApnList.get(i);
				String str = curapn.getApn();
				String proxyHost = curapn.getProxyHost();
				if (curapn.getProxyPort() == 80 && proxyHost != null
						&& proxyHost.equals("10.0.0.172") && str != null
						&& str.compareToIgnoreCase("cmwap") == 0) {
					mCMwapApnList.add(curapn);
				}
			}
			SkyLog.d("CMWAP SIEZ :" + String.valueOf(mCMwapApnList.size()));
		} catch (Exception e) {
			Log.d("error:", e.toString());
		}
		return mCMwapApnList;
	}

	public List<Apn> getCMnetApnList() {
		try {
			if (mCMnetApnList != null) {
				return mCMnetApnList;
			}
			if (mQueryApList == null) {
				return null;
			}
			mCMnetApnList = new Vector<Apn>();
			for (int i = 0; i < mApnList.size(); i++) {
				Apn curapn = mApnList.get(i);
				String str = curapn.getApn();
				// The cmnet test checks only the value, with no proxy conditions.
				if (str != null && str.compareToIgnoreCase("cmnet") == 0) {
					
						mCMnetApnList.add(curapn);
					
				}
			}
		} catch (Exception e) {
			Log.d("error:", e.toString());
		}
		return mCMnetApnList;
	}

	public Apn getCMNetApn() {
		try {
			if (mQueryApList == null) {
				return null;
			}
			// Unlike getCMnetApnList, returns the first match and caches nothing.
			for (int i = 0; i < mApnList.size(); i++) {
				Apn curapn = mApnList.get(i);
				String str = curapn.getApn();
				if (str != null && str.compareToIgnoreCase("cmnet") == 0) {
					return curapn;
				}
			}
		} catch (Exception e) {
			Log.d("error:", e.toString());
		}
		return null;
	}

	public void setApnAtListFirst(Apn apn) {
		// remove relies on Apn equality; if apn was not in the list, it is simply inserted and the
		// list grows by one.
		mApnList.remove(apn);
		mApnList.add(0, apn);
	}
}
