/*
 * Defines the tables of xiecheng.db. On first creation it runs the eight CREATE TABLE statements
 * held in DBValues and adds a contactsinfo table for saved contacts. On a version change it drops
 * all nine tables and builds them again, so any stored rows are lost.
 */
package com.zennorel.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBOpenHelper extends ToSDCardSQLiteOpenHelper {

	private static final int VERSION = 1;
	private static final String NAMEDB = "xiecheng.db";
	private static final String DIR = null;
	public static DBOpenHelper dbOpenHelper = null;
	
	
	public DBOpenHelper(Context context) {
		super(context, DIR, NAMEDB, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// These DBValues statements have no IF NOT EXISTS, so each table must be absent when
		// onCreate runs, as it is after the drops in onUpgrade.
		db.execSQL(DBValues.CountryDetail_Table);
		db.execSQL(DBValues.CityInfoEntity_Table);
		db.execSQL(DBValues.ProvinceDetail_Table);
		db.execSQL(DBValues.CityDetail_Table);
		db.execSQL(DBValues.LocationDetail_Table);
		db.execSQL(DBValues.AirlineInfoEntity_Table);
		db.execSQL(DBValues.AirportInfoEntity_Table);
		db.execSQL(DBValues.CraftInfoEntity_Table);
		// Unlike the DBValues statements, this one uses IF NOT EXISTS, so it does not fail when
		// contactsinfo is already there.
		db.execSQL("CREATE TABLE IF NOT EXISTS contactsinfo (" +
				"cardid VARCHAR(18) ," +			//身份证号码
				"papers VARCHAR(25)," +				//证件类型
				"checkbox INTEGER," +			//选中状态: 0 最新联系人
				"name VARCHAR(25))");				//联系人姓名
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS CountryDetail");
		db.execSQL("DROP TABLE IF EXISTS CityInfoEntity");
		db.execSQL( "DROP TABLE IF EXISTS ProvinceDetail");
		db.execSQL("DROP TABLE IF EXISTS CityDetail");
		db.execSQL("DROP TABLE IF EXISTS LocationDetail");
		db.execSQL("DROP TABLE IF EXISTS AirlineInfoEntity");
		db.execSQL("DROP TABLE IF EXISTS AirportInfoEntity");
		db.execSQL("DROP TABLE IF EXISTS CraftInfoEntity");
		db.execSQL("DROP TABLE IF EXISTS contactsinfo");
		// Rebuilding through onCreate keeps a single definition of the schema for both new and
		// upgraded databases.
		onCreate(db);
	}

}
