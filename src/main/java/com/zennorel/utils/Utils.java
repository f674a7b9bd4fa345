package com.zennorel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.zennorel.travel.TravelBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class Utils {

	/**
	 * Copies the asset file into path (its folder is made when missing), replacing what is there.
	 */
	public static void copyFileFromAssets(String assetName, String path, Context context) {
		InputStream in = null;
		OutputStream out = null;
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			in = context.getAssets().open(assetName);
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (Exception e) {
			Log.e("onFling", "copyFileFromAssets " + assetName + ": " + e.toString());
			if (out != null) {
				new File(path).delete();
			}
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean FileIsExists(String path) {
		try {
			return new File(path).exists();
		} catch (Exception e) {
			return false;
		}
	}

	/** MD5 of the UTF-8 bytes of s, as 32 lower-case hex digits. */
	public static String MD5Encoding(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Seconds since 1970, the TimeStamp of a hotel/flight request. */
	public static long GetTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Signature of a hotel/flight request: the upper-case MD5 of its TimeStamp, AllianceID, the
	 * secret key, SID and RequestType, in that order, so the server can compute it again from the
	 * Header's attributes.
	 */
	public static String CalculationSignature(long time, int allianceID, String key, int sid,
			String requestType) {
		return MD5Encoding(time + "" + allianceID + key + sid + requestType).toUpperCase();
	}

	/** Days from the first to the second yyyy-MM-dd date (negative when the second is earlier). */
	public static long compareDate(String first, String second) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return (df.parse(second).getTime() - df.parse(first).getTime()) / (24L * 60 * 60 * 1000);
		} catch (Exception e) {
			Log.e("onFling", "compareDate " + first + "," + second + ": " + e.toString());
			return 0;
		}
	}

	/**
	 * Compares two versions part by part ("1.2.10" against "1.3"); a missing part counts as 0.
	 * Less than 0 when the first is older, 0 when equal, more than 0 when it is newer.
	 */
	public static int compare(String first, String second) {
		String[] a = first == null ? new String[0] : first.trim().split("[^0-9]+");
		String[] b = second == null ? new String[0] : second.trim().split("[^0-9]+");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = i < a.length && a[i].length() > 0 ? Long.parseLong(a[i]) : 0;
			long y = i < b.length && b[i].length() > 0 ? Long.parseLong(b[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * Asks whether to leave the booking; on yes closes the screen, and with toHome every screen
	 * above the home screen too.
	 */
	public static void hintMessage(final Activity activity, final boolean toHome) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("订单尚未提交，确定要离开吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (toHome) {
							for (Activity a : new ArrayList<Activity>(TravelBaseActivity.activityList)) {
								a.finish();
							}
						}
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Opens the dialer with the number filled in. */
	public static void CallTelephoneToDIAL(String number, Context context) {
		start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	/** Calls the number at once. */
	public static void CallTelephone(String number, Context context) {
		start(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
	}

	/** Opens the messaging screen with number and text filled in. */
	public static void SendSmsUi(String number, String content, Context context) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		intent.putExtra("sms_body", content);
		start(context, intent);
	}

	/** Hands the downloaded package file to the system installer. */
	public static void installApp(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		start(context, intent);
	}

	public static boolean isInstall(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Starts the launcher screen of an installed app. */
	public static void OpenAppByPackageName(String packageName, Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			start(context, intent);
		}
	}
}
