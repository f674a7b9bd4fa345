package oms.dataconnection.helper.v15;

import android.content.Context;

/**
 * Stand-in for the OPhone device API's list of access points (written from the callers; a device
 * API, so a plain stand-in): the phone reports two access points, cmnet (internet, no proxy) and
 * cmwap (wap, through the operator's proxy).
 */
public class QueryApList {
	// id, value, proxy host, proxy port, title, type
	static final Object[][] AP = {
			{ 1, "cmnet", "", 0, "中国移动互联网(CMNET)", "internet" },
			{ 2, "cmwap", "10.0.0.172", 80, "中国移动梦网(CMWAP)", "wap" } };

	public QueryApList(Context context) {
	}

	public int getApSize() {
		return AP.length;
	}

	public int getApId(int index) {
		return (Integer) AP[index][0];
	}

	public String getApValue(int index) {
		return (String) AP[index][1];
	}

	public String getApProxy(int index) {
		return (String) AP[index][2];
	}

	public int getApProxyPort(int index) {
		return (Integer) AP[index][3];
	}

	public String getApTitle(int index) {
		return (String) AP[index][4];
	}

	public String getApType(int index) {
		return (String) AP[index][5];
	}
}
