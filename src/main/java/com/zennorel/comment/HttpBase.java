package com.zennorel.comment;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens a plain HTTP GET. */
public class HttpBase {
	/** The body of a GET of url (through the server setting); throws when the answer is no 2xx. */
	public static InputStream getInputStream(String url, Context context) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(Config.serverUrl(url)).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		int code = conn.getResponseCode();
		if (code / 100 != 2) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " " + url);
		}
		return conn.getInputStream();
	}
}
