/*
 * Watches the SMS provider and, on each change, reads the newest received inbox message. If it
 * came from one fixed sender within the last 15 minutes, the last four-digit group in its body is
 * written into the hosting activity's password field.
 */
package com.zennorel.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;

import com.zennorel.travel.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsObserver extends ContentObserver {
    private Context mContext;

    /**
     * Creates a content observer.
     * 
     * @param handler
     *            The handler to run {@link #onChange} on, or null if none.
     */
    public SmsObserver(Context context, Handler handler) {
	super(handler);
	this.mContext = context;
    }

    @Override
    public void onChange(boolean selfChange) {
	super.onChange(selfChange);
	String authCode = null;
	String[] projection = new String[] { "_id", "address", "person",
		"body", "date", "type" };
	// type = 1 restricts the query to received messages, and date DESC puts the newest first, so
	// only the first row is examined.
	String selection = "(type = 1) ";
	ContentResolver cr = mContext.getContentResolver();
	Cursor cursor = cr.query(Uri.parse("content://sms/inbox"), projection,
		selection, null, "date DESC");
	Log.e("Flying", "SmsObserver onchange" + cursor.getCount());
	if (cursor != null) {
	    if (cursor.moveToFirst()) {
		String address = cursor.getString(cursor
			.getColumnIndexOrThrow("address"));
		String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
		long date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
		Log.e("Flying", "address = " + address + "  date = " + date);
		// 判断是否是系统消息的短信
		if ((System.currentTimeMillis() - date <= 15 * 60 * 1000)
			&& (address.equals("10658269"))) {
		    Pattern p = Pattern.compile("\\d\\d\\d\\d");
		    Matcher m = p.matcher(body);
		    // Looping over find keeps the last match, so a body with 1234 and 5678 fills 5678. A
		    // run of eight digits is taken as two four-digit chunks.
		    while (m.find()) {
		    	authCode = m.group();
		    }
		 
		    if (authCode != null) {
				try {
				    // mContext must be an Activity whose layout contains editText_passWord.
				    // Otherwise the cast or the setText fails, and the exception is only printed.
				    EditText editText_passWord = (EditText) ((Activity) mContext)
					    .findViewById(R.id.editText_passWord);
				    editText_passWord.setText(authCode);
				} catch (Exception e) {
				    e.printStackTrace();
				} finally {
				    if (cursor != null) {
					cursor.close();
				    }
				}
		    }
		}
	    }
	    cursor.close();
	}

    }
}
