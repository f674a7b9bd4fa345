package com.zennorel.utils;

/** MD5 as lower-case hex (the same as Utils.MD5Encoding). */
public class Md5 {
	public String getMd5(String s) {
		return Utils.MD5Encoding(s);
	}
}
