/*
 * Makes SQLiteOpenHelper keep its database on external storage. It does this by handing the helper
 * a ContextWrapper that overrides the path lookup and both open calls.
 */
package com.zennorel.sqlite;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

/**
 * An SQLiteOpenHelper whose database file lies on the SD card: in the folder dir under it, or at
 * its top when dir is null.
 */
public abstract class ToSDCardSQLiteOpenHelper extends SQLiteOpenHelper {

	public ToSDCardSQLiteOpenHelper(Context context, final String dir, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		// SQLiteOpenHelper opens its database through this context, so the overrides below decide
		// where the file goes.
		super(new ContextWrapper(context) {
			@Override
			public File getDatabasePath(String name) {
				File folder = Environment.getExternalStorageDirectory();
				if (dir != null) {
					folder = new File(folder, dir);
				}
				// mkdirs runs on every lookup and its result is ignored, so a folder that cannot
				// be made surfaces only as an error when the file is opened.
				folder.mkdirs();
				return new File(folder, name);
			}

			@Override
			public SQLiteDatabase openOrCreateDatabase(String name, int mode,
					SQLiteDatabase.CursorFactory factory) {
				// The mode argument is dropped and the file is opened by its full path.
				return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
			}

			@Override
			public SQLiteDatabase openOrCreateDatabase(String name, int mode,
					SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
				return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory,
						errorHandler);
			}
		}, name, factory, version);
	}
}
