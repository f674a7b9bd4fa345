package com.zennorel.utils;

/** MD5 as lower-case hex (the same as Utils.MD5Encoding). */
public class MD5Encoder {
	public static String MD5(String s) {
		return Utils.MD5Encoding(s);
	}
}
