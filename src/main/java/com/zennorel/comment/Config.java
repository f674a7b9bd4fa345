/*
 * Keeps the app's settings and session state in static fields and maps them to a properties file,
 * sales.cfg, under the directory set by setFileDir. loadConfig reads every saved key into the
 * statics, with defaults for missing ones, and fills the city and state lookup maps. saveConfig
 * writes the whole set back, and most setters call it right away. Call setFileDir and then
 * loadConfig before any setter: a save rewrites every key from memory, so an early one replaces
 * stored values with the field defaults.
 */
package com.zennorel.comment;

import android.content.Context;
import android.util.Log;

import com.zennorel.data.LogWeather;
import com.zennorel.data.UserInfo;
import com.zennorel.data.Weather;
import com.zennorel.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

public class Config {
	public final static String KIsFirstLogin = "isfirstlogin";
	public final static String KIsAutoLogin = "autologin";
	public final static String KIsSavaPsw = "isSavePsw";

	public final static String KPassword = "password";
	public final static String KPhoneNum = "phonenum";
	public final static String APP_TOKEN = "Token";
	public final static String APP_TOKENSECRET = "TokenSecret";
	public final static String KHasGuide = "hasGuide";

	public static Context maincontext;

	public static String sender = "Travel";
	public static String apikey = "YOUR_API_KEY";
	public static String curVersion = "";

	public static long lastLoginTime = -1;
	public static UserInfo myInfo = new UserInfo();

	public static String lastWeather = "暂无数据";

	/**
	 * Paired by index with cityCodes; loadConfig puts cityCodes[i] to cityNames[i] into citys, so
	 * both arrays must keep the same length (18 each) and order.
	 */
	private static String[] cityNames = { "郑州", "开封", "洛阳", "平顶山", "安阳", "鹤壁",
			"新乡", "焦作", "济源", "濮阳", "许昌", "漯河", "三门峡", "商丘", "周口", "驻马店", "南阳",
			"信阳" };
	private static String[] cityCodes = { "A", "B", "C", "D", "E", "F", "G",
			"H", "U", "J", "K", "L", "M", "N", "P", "Q", "R", "S" };
	public static HashMap<String, String> citys = new HashMap<String, String>();

	/**
	 * Paired by index with stateCodes into states; both hold 19 entries, and loadConfig indexes
	 * this array by stateCodes' length, so adding to one without the other throws.
	 */
	private static String[] stateNames = { "在用", "报暂停机", "欠费停机", "租机到期停机",
			"挂失停机", "销号(退租)停机", "超信用度停双向", "紧急停机机", "信息停机(超信用度停主叫)",
			"有效期到期停机", "冷冻期销号", "申请预销号", "欠费预销号", "申请销号", "欠费销号", "公话停机",
			"开户保留期", "保号期", "有效期停主叫" };
	private static String[] stateCodes = { "0", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "A", "B", "C", "D", "E", "G", "H", "J", "K" };
	public static HashMap<String, String> states = new HashMap<String, String>();
	/**
	 * The default city name and code match the first pair in cityNames and cityCodes.
	 */
	public static String curCityId = "101180101";
	public static String curCityName = "郑州";
	public static String curCityCode = "A";
	public static String imgLoadUrl = "http://203.0.113.76/train/image?imgName=";
	public static String WHEATHER_URL = "http://m.weather.com.cn/data/";
	public static boolean isLogined = false;
	public static boolean isLoginout = false;
	public static String hasGuide = "0000";
	public static int select = -1;

	// 是否加载了版本信息
	public static boolean hasLoadVersionInfo = false;
	public static boolean v_isMustUpdate = false;
	public static String v_updateUrl = "";
	public static String v_version = "";
	public static String v_updateTime = "";
	public static String v_characteristic = "";

	private static boolean isFirstLogin = true;
	private static boolean isAutoLogin = false;
	private static boolean isSavePsw = false;

	public static String theGPScity = "";

	private static String phoneNum = "";
	private static String password = "";

	private static String cachePath = "";
	private static String fileDir = "";
	// 唯一标示符号
	private static String imsi = "";

	public static String token = "";
	public static String tokenSecret = "";

	/**
	 * Held only in memory: saveConfig does not write loginState, so each process starts at
	 * eLogout.
	 */
	public enum LoginState {
		eLogout, eLogin, eLoging
	};

	private static LoginState loginState = LoginState.eLogout;

	public static LoginState getLoginState() {
		return loginState;
	}

	public static void setLoginState(LoginState loginState) {
		Config.loginState = loginState;
	}

	public static String getPhoneNum() {
		return phoneNum;
	}

	public static void setPhoneNum(String phoneNum) {
		Config.phoneNum = phoneNum;
	}

	public static String getConfirmPhoneNum() {
		// Returns the stored number only while fully logged in; during eLoging or after logout
		// callers get an empty string.
		return Config.getLoginState() == LoginState.eLogin ? phoneNum : "";
	}

	public static ArrayList<ArrayList<Weather>> weatherall = null;
	public static long weatherTime = 0;
	public static String weatherCityId = "";

	public static boolean hasloadConfig = false;

	/** scheme://host:port that every HTTP request goes to when set (setting "server" in sales.cfg) */
	public static String server = "";

	/** An http(s) url with its scheme, host and port replaced by the server setting, when it is set. */
	public static String serverUrl(String url) {
		// With no server set, or a null url, the url is returned untouched.
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		int start = url.indexOf("://");
		if (start < 0 || !url.startsWith("http")) {
			return url;
		}
		int end = url.indexOf('/', start + 3);
		return server + (end < 0 ? "" : url.substring(end));
	}

	public static boolean isFirstLogin() {
		return isFirstLogin;
	}

	public static void haveLogin() {
		isFirstLogin = false;
		// Persists at once, so the first-login flag stays cleared on the next start.
		saveConfig();
	}

	public static boolean isAutoLogin() {
		return isAutoLogin;
	}

	public static void setAutoLogin(boolean isAutoLogin) {
		Config.isAutoLogin = isAutoLogin;
		saveConfig();
	}

	public static void setPassword(String phone, String password) {
		// If either argument is null, neither field changes and nothing is saved.
		if (phone != null && password != null) {
			Config.phoneNum = phone;
			Config.password = password;
			saveConfig();
		}
	}

	public static String getPassword() {
		return password;
	}

	public static void setCachePath(String path) {
		cachePath = path;
	}

	public static void setFileDir(String path) {
		fileDir = path;
	}

	public static String getCachePath() {
		return cachePath;
	}

	public static String getFileDir() {
		return fileDir;
	}

	private final static String cfgname = "/sales.cfg";

	/**
	 * Each call builds a fresh Properties from the current statics and overwrites the whole file;
	 * no key is kept from earlier content.
	 */
	public static void saveConfig() {
		Properties properties = new Properties();

		properties.setProperty(KIsFirstLogin, String.valueOf(isFirstLogin));
		properties.setProperty(KLastWeather, String.valueOf(lastWeather));
		properties.setProperty(KIsAutoLogin, String.valueOf(isAutoLogin));
		properties.setProperty(KIsSavaPsw, String.valueOf(isSavePsw));
		// String.valueOf stores a null String as the text "null", which loadConfig later reads
		// back as that text.
		properties.setProperty(KPhoneNum, String.valueOf(phoneNum));
		properties.setProperty(KPassword, String.valueOf(password));
		properties.setProperty(KHasGuide, String.valueOf(hasGuide));
		properties.setProperty(APP_TOKEN, String.valueOf(token));
		properties.setProperty(APP_TOKENSECRET, String.valueOf(tokenSecret));
		// imsi and server are passed without String.valueOf, so a null here makes setProperty
		// throw NullPointerException; the general catch below logs it before the file is opened,
		// leaving the old file unchanged.
		properties.setProperty("IMSI", imsi);
		properties.setProperty("server", server);

		String cfg = fileDir + cfgname;
		FileOutputStream fos = null;
		try {
			File f = new File(cfg);
			// Creates the directory and the empty file on the first save so the stream opens.
			if (!f.exists()) {
				File dirs = new File(fileDir);
				dirs.mkdirs();
				f.createNewFile();
			}
			fos = new FileOutputStream(f);

			properties.store(fos, "");
		} catch (FileNotFoundException e) {
			Log.e("onFling", "saveConfig" + e.toString());
		} catch (Exception e) {
			Log.e("onFling", "saveConfig" + e.toString());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Log.e("onFling", "saveConfig" + e.toString());
				}
			}
		}
	}

	public static final String mItemList_file = "/mItemList.date";
	public static final String KLastWeather = "lastWeather";

	public static void loadConfig() {
		// Set before reading, so it stays true even when the load fails with an IOException.
		hasloadConfig = true;

		String filename = fileDir + cfgname;

		FileInputStream inputStream = null;
		try {
			File file = new File(filename);
			// A missing file is created empty, which makes every getProperty below fall back to
			// its default.
			if (!file.exists()) {
				file.createNewFile();
			}
			inputStream = new FileInputStream(filename);
			Properties properties = new Properties();
			properties.load(inputStream);

			String isauto = properties.getProperty(KIsAutoLogin, "false");
			// Boolean.valueOf gives true only for "true", ignoring case; any other text, "null"
			// included, gives false.
			isAutoLogin = Boolean.valueOf(isauto);
			isauto = properties.getProperty(KIsSavaPsw, "false");
			isSavePsw = Boolean.valueOf(isauto);
			isauto = properties.getProperty(KIsFirstLogin, "true");
			lastWeather = properties.getProperty(KLastWeather, "暂无数据");
			isFirstLogin = Boolean.valueOf(isauto);
			password = properties.getProperty(KPassword, "");
			phoneNum = properties.getProperty(KPhoneNum, "");
			hasGuide = properties.getProperty(KHasGuide, "0000");
			token = properties.getProperty(APP_TOKEN, "");
			tokenSecret = properties.getProperty(APP_TOKENSECRET, "");
			imsi = properties.getProperty("IMSI", "");
			server = properties.getProperty("server", "");

			// The lookup maps are filled only after a load succeeds; after an IOException citys
			// and states stay empty. Repeated loads put the same keys again, which just overwrites
			// them.
			for (int i = 0; i < cityNames.length; ++i) {
				citys.put(cityCodes[i], cityNames[i]);
			}

			for (int i = 0; i < stateCodes.length; ++i) {
				states.put(stateCodes[i], stateNames[i]);
			}

		} catch (FileNotFoundException e) {
			Log.e("onFling", e.toString());
		} catch (IOException e) {
			Log.e("onFling", e.toString());
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e) {
				Log.e("onFling", e.getMessage());
			}
		}
	}

	public static ArrayList<LogWeather> weathers = new ArrayList<LogWeather>();

	public static String getImsi() {
		return imsi;
	}

	public static void setImsi(String _imsi, String _phoneNum, String _password) {
		// No null check here: a null imsi makes the following save throw inside saveConfig, where
		// it is logged and nothing is written.
		imsi = _imsi;
		phoneNum = _phoneNum;
		password = _password;

		saveConfig();
	}

	public static boolean isSavePsw() {
		return isSavePsw;
	}

	public static void clearPassword() {
		// Only the password is cleared; the phone number stays and is saved with it.
		password = "";

		saveConfig();
	}

	public static void setSavePsw(boolean isSavePsw) {
		Config.isSavePsw = isSavePsw;
		saveConfig();
	}

	public static String getDstPath(String imgurl) {
		String dstPath = "";
		String dst = Config.getCachePath();
		// The cache file name comes from the url alone, as the cache path plus "/sa" plus
		// Utils.MD5Encoding of the url, so a given url finds the same path on a later call.
		String url = Utils.MD5Encoding(imgurl);
		dstPath = dst + "/sa" + url;
		return dstPath;
	}
}
