/*
 * Reads reference data (cities, areas, airports, airlines) and reads and writes saved contacts in
 * the xiecheng.db file under the cache path. The constructor copies the file from the app assets
 * when it is absent, then opens it into the static db that every query method and
 * getSQLiteDataEntity share. getDBSelectControl must run once before anything else, since it
 * stores the Context that getSQLiteDataEntity needs to reopen the file. dbClose clears both db and
 * the instance, so the next getDBSelectControl starts over.
 */
package com.zennorel.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zennorel.comment.Config;
import com.zennorel.data.ctriphotelentity.ContactsEntity;
import com.zennorel.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DBSelectControl {

	/**
	 * One connection shared by all callers. It is null until the constructor or
	 * getSQLiteDataEntity opens it, and null again after dbClose.
	 */
	private static SQLiteDatabase db;
	private static Context mContext;
	public static DBSelectControl dbSelectControl;
		
	private DBSelectControl(Context mContext){
		this.mContext=mContext;
		StringBuffer filePath = new StringBuffer();
		filePath.append(Config.getCachePath()).append("/xiecheng.db");
		File f=new File(filePath.toString());
		// The copy happens only when the file is missing, so an existing file, with any contacts
		// already written to it, is kept.
		if(!f.exists())Utils.copyFileFromAssets("xiecheng.db", filePath.toString(), mContext);
		// The null check keeps an already open connection instead of opening a second one.
		if(db==null)db=this.mContext.openOrCreateDatabase(filePath.toString(), Context.MODE_PRIVATE, null);
	}
	
	/** 
     * 确保只有一个DBSelectControl对象存在
     */
    public static DBSelectControl getDBSelectControl(Context context) {
        if (dbSelectControl == null) {                             
        	dbSelectControl = new DBSelectControl(context);
        	return dbSelectControl;
        } else {
            return dbSelectControl;
        } 
    }
	
	public static SQLiteDatabase getSQLiteDataEntity(){
        // Reopens from the same path the constructor uses, relying on mContext having been stored
        // by an earlier getDBSelectControl call.
        if(db==null){
        	StringBuffer filePath = new StringBuffer();
    		filePath.append(Config.getCachePath()).append("/xiecheng.db");
    		File f=new File(filePath.toString());
    		if(!f.exists())Utils.copyFileFromAssets("xiecheng.db", filePath.toString(), mContext);
        	db = mContext.openOrCreateDatabase(filePath.toString(), Context.MODE_PRIVATE, null);
        }
        return db;
    }
	
	public HashMap<String,String> localtionCity(String name){
		HashMap<String,String> map=new HashMap<String,String>();
		// Only the first row whose CityName equals name is read; with no match the returned map is
		// empty rather than null.
		Cursor cursor = db.query(DBValues.CityDetail, null,"CityName = ?", new String[]{name}, null, null, null);
		if(cursor!=null){
			if(cursor.moveToNext()){
				map.put("City"		, cursor.getString(cursor.getColumnIndex("City")));
				map.put("CityName"	, cursor.getString(cursor.getColumnIndex("CityName")));
				map.put("CityEName"	, cursor.getString(cursor.getColumnIndex("CityEName")));
				map.put("Country"	, cursor.getString(cursor.getColumnIndex("Country")));
				map.put("Province"	, cursor.getString(cursor.getColumnIndex("Province")));
				map.put("CityCode"	, cursor.getString(cursor.getColumnIndex("CityCode")));
			}
			cursor.close();
		}
		return map;
	}
	
	/**
	 * 获取区域Id
	 */
	public ArrayList<Integer> getAreaID(int cityId){
		ArrayList<Integer> areaId=new ArrayList<Integer>();
		// cityId is turned into a string for the selection argument, e.g. 2 becomes "2".
		Cursor cursor = db.query(DBValues.LocationDetail, null,"LocationCity = ?", new String[]{cityId+""}, null, null, null);
		if(cursor!=null){
			while(cursor.moveToNext()) areaId.add(cursor.getInt(cursor.getColumnIndex("Location")));
			cursor.close();
		}
		return areaId;
	}
	
	/**
	 * 获取所有城市
	 */
	public HashMap<Integer,String> getCityArrays(){
		HashMap<Integer,String> citys=new HashMap<Integer,String>();
		Cursor cursor = db.query(DBValues.CityDetail, null,null,null, null, null, null);
		if(cursor!=null){
			while(cursor.moveToNext()) citys.put(cursor.getInt(cursor.getColumnIndex("City")), cursor.getString(cursor.getColumnIndex("CityName")));
			cursor.close();
		}
		return citys;
	}
	
	public String getAirport(String AirportDibitCode){
		// Returns the AirPortName of the first row matching the code, or null when no row matches.
		Cursor cursor = db.query(DBValues.AirportInfoEntity, null,"AirPort = ?", new String[]{AirportDibitCode}, null, null, null);
		if(cursor!=null){
			if(cursor.moveToNext()){
				String AirPortName=cursor.getString(cursor.getColumnIndex("AirPortName"));
				cursor.close();
				return AirPortName;
			}
		cursor.close();	
		}
		return null;
	}
	
	public String getAirline(String AirlineDibitCode){
		// Same lookup as getAirport against AirlineInfoEntity, returning ShortName or null.
		Cursor cursor = db.query(DBValues.AirlineInfoEntity, null,"AirLine = ?", new String[]{AirlineDibitCode}, null, null, null);
		if(cursor!=null){
			if(cursor.moveToNext()){
				String ShortName=cursor.getString(cursor.getColumnIndex("ShortName"));
				cursor.close();
				return ShortName;
			}
		cursor.close();	
		}
		return null;
	}
	
	//添加联系人
	public boolean addContacts(ContentValues values){
		boolean resule=false;
		// replace returns the new row id, or -1 when the write fails, so only a positive id counts
		// as success.
		long i =db.replace("contactsinfo", null, values);
		Log.i("Tang", "insert------->"+i);
		if(i>0){
			resule=true;
		}
		return resule;
	}
	
	//删除联系人
	public boolean delContacts(String cardid){
		boolean resule=false;
		// Every row with this cardid is removed; the result is true when at least one was.
		int i =db.delete("contactsinfo", "cardid = ?",new String[]{cardid});
		if(i>0){
			resule=true;
		}
		
		return resule;
	}
	
	//查询所有联系人
	public Cursor queryContactsInfo(){
		String sql = "select * from contactsinfo order by cardid asc";
		// The cursor is returned open and sorted by cardid ascending; the caller must close it.
		Cursor cursor = db.rawQuery(sql, null);
		if(cursor.getCount()>0){}
		return cursor;
	}
	
	//查询最新联系人
	public HashMap<String, ContactsEntity> queryContacts(){
		HashMap<String, ContactsEntity> data = new HashMap<String, ContactsEntity>();
		String sql = "select * from contactsinfo order by cardid asc";
		Cursor cursor = db.rawQuery(sql, null);
		if(cursor.getCount()>0){
			try {
				// Stops at the first row whose checkbox reads "0", so the map holds at most one
				// contact, keyed by name. For example, rows A(1), B(0), C(0) in cardid order give
				// only B.
				while(cursor.moveToNext()){
					if(cursor.getString(cursor.getColumnIndex("checkbox")).equalsIgnoreCase("0")){
						String cardid = cursor.getString(cursor.getColumnIndex("cardid"));
						String name = cursor.getString(cursor.getColumnIndex("name"));
						// The type 0 and the papers label are fixed here rather than read from the
						// papers column.
						data.put(name, new ContactsEntity(cardid, name, 0, "身份证"));
						break;
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(cursor!=null)cursor.close();
			}
		}else{
			cursor.close();
		}
		return data;
	}
	
	//更新
	public boolean updateContactsCheckBox(String cardid,String checkBox){
		boolean Out=false;
		ContentValues values = new ContentValues();
		// SQLite column names ignore case, so "checkBox" writes the checkbox column.
		values.put("checkBox", checkBox);
		int i = db.update("contactsinfo", values, "cardid = ?", new String[]{cardid});
		if(i>0){
			Out=true;
		}
		return Out;
	}
	
	//重置联系人状态
	public void resetContacts(){
		ContentValues values = new ContentValues();
		values.put("checkBox", "1");
		// Sets checkbox to "1" on every row matching cardid > 0, clearing the "0" mark that
		// queryContacts looks for.
		int i = db.update("contactsinfo", values, "cardid > 0", null);
		if(i>0){
			Log.i("Tang", "Success reSet Contacts");
		}
	}
	
	//数据库关闭
	public void dbClose(){
		if(db!=null && db.isOpen()){
			db.close();
		}
		// Clearing both statics makes the next getDBSelectControl build a new instance and reopen
		// the file.
		db=null;
		dbSelectControl=null;
	}

}
