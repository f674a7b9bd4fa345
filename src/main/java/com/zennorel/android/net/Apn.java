/*
 * Plain holder of one access point's settings: the APN string, an id, an optional proxy host and
 * port, a name and a type. Each getter and setter passes the value straight through with no check,
 * so unset fields stay null or 0.
 */
package com.zennorel.android.net;

/** An access point of the phone, as ConnectNetManage lists it. */
public class Apn {
	private String apn;
	private int apId;
	private String proxyHost;
	private int proxyPort;
	private String name;
	private String type;

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public int getApId() {
		return apId;
	}

	public void setApId(int apId) {
		this.apId = apId;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	/**
	 * An unset port reads as 0, which this class does not tell apart from a real port 0.
	 */
	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
