/*
 * Opens a SQLite database of the given name through the platform SQLiteOpenHelper and defines its
 * schema: node and property tables, usage counts, train data, a log table, flights, orders,
 * personal details and credit cards. onCreate builds everything on first open. onUpgrade drops
 * every table and builds the same schema again, so any version change discards stored data. The
 * constructors differ only in whether the caller supplies the factory and version, falling back to
 * null and VERSION.
 */
package com.zennorel.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Default schema version. Raising it makes SQLiteOpenHelper call onUpgrade on an existing
	 * database whose stored version is lower, which here wipes all tables.
	 */
	private static final int VERSION = 23;
	
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	
	public DatabaseHelper(Context context, String name, int version) {
		// A null factory makes SQLite use its default cursor creation.
		this(context, name, null, version);
	}
	
	public DatabaseHelper(Context context, String name) {
		this(context, name, VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// All statements share one try block. If one throws, the ones after it are skipped and the
		// error is only printed, so onCreate still returns normally.
		try {
			// nodeId plus parentId is the composite key, so the same node may appear under several
			// parents but only once under each.
			db.execSQL("create table columnTable(nodeType INTRGER DEFAULT 0, nodeId varchar(25), nodeName varchar(25), description varchar(512), date varchar(25) DEFAULT '0000-00-00 00:00', getDataTime  double DEFAULT 0, parentId varchar(25),bigLogoName varchar(50), url varchar(100), startupParameters varchar(100), nodeVersion varchar(25) DEFAULT 00000000000000, columnIndex INTRGER DEFAULT 0, PRIMARY KEY(nodeId,parentId));");
			db.execSQL("create table proptable(nodeId  varchar(25), PropID INTEGER, PropValue varchar(512),PRIMARY KEY(nodeId, PropID));");
			// commonuseTable has no key, so the same nodeId and PropID pair can be stored more
			// than once.
			db.execSQL("create table commonuseTable(nodeId  varchar(25), PropID INTEGER, clickcount INTEGER);");
			db.execSQL("create table trainInfo(trainNumber varchar(25) primary key,trainTypeName varchar(25),startStationName varchar(25),endStationName varchar(25),seat varchar(25),startTime varchar(25),endTime varchar(25),km varchar(25),lastUpdate varchar(25),rangRailName varchar(25),startDay varchar(25),remainTickes varchar(25),runTime varchar(25));");
			// Index on parentId for lookups of the nodes under one parent.
			db.execSQL("CREATE INDEX parentId_Index ON columnTable (parentId)");
			db.execSQL("create table LogSeverlet(ID INTRGER primary key,logType INTRGER, logTime varchar(25),errorDetail varchar(25),version varchar(25),columnId varchar(25),price varchar(25), grade varchar(25),star varchar(25),beginPoint varchar(25),endPoint varchar(25),beginTime varchar(25),endTime varchar(25),nearby varchar(25));");
			
			//飞机信息表
			db.execSQL("create table flight(name varchar(50),complany varchar(50),airModel varchar(25),airAge varchar(25),start varchar(25),end varchar(25),depCode varchar(25),arrCode varchar(25),status varchar(25),depTime varchar(25),arrTime varchar(25),dexpected varchar(25),aexpected varchar(25),dactual varchar(25),aactual varchar(25),food varchar(25),onTimeRate varchar(25),flyTime varchar(25),isRemind char(1), primary key(name,depTime));");
			//订单表
			db.execSQL("create table orderList(orderId varchar(50) primary key,orderType varchar(50),userId varchar(50),orderTime varchar(25),count varchar(25),price varchar(25),description varchar(100),isUploading varchar(25),pay varchar(25));");
		    //用户信息表
			db.execSQL("create table Personal(idcardID varchar(50) primary key,name varchar(50),gender varchar(50),birthday varchar(25),phoneNo varchar(25),email varchar(25));");
		    //信用卡表
			db.execSQL("create table CreditCard(id varchar(50) primary key,nameOfBank varchar(50),idcardID varchar(25),name varchar(25),foreign key(idcardID) references Personal(idcardID) on delete cascade on update cascade);");

		}catch(SQLException e){
			e.printStackTrace();
		}
	}

	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The tables must be dropped first because the create statements below have no IF NOT
		// EXISTS and would fail on an existing table. oldVersion and newVersion are not consulted,
		// so every upgrade ends in the same empty schema.
		try {
			// SQLite drops parentId_Index together with columnTable, which lets the index be
			// created again below without a name clash.
			db.execSQL("DROP TABLE IF EXISTS columnTable");
			db.execSQL( "DROP TABLE IF EXISTS proptable");
			db.execSQL("DROP TABLE IF EXISTS commonuseTable");
			db.execSQL("DROP TABLE IF EXISTS trainInfo");
			db.execSQL("DROP TABLE IF EXISTS LogSeverlet");
			
			//飞机信息表
			db.execSQL("DROP TABLE IF EXISTS flight");
			//订单表
			db.execSQL("DROP TABLE IF EXISTS orderList");
			//用户信息表
			db.execSQL("DROP TABLE IF EXISTS Personal");
			//信用卡表
			db.execSQL("DROP TABLE IF EXISTS CreditCard");

			// These statements repeat onCreate word for word. A schema change has to be made in
			// both places, or fresh installs and upgraded databases will differ.
			db.execSQL("create table columnTable(nodeType INTRGER DEFAULT 0, nodeId varchar(25), nodeName varchar(25), description varchar(512), date varchar(25) DEFAULT '0000-00-00 00:00', getDataTime  double DEFAULT 0, parentId varchar(25),bigLogoName varchar(50), url varchar(100), startupParameters varchar(100), nodeVersion varchar(25) DEFAULT 00000000000000, columnIndex INTRGER DEFAULT 0, PRIMARY KEY(nodeId,parentId));");
			db.execSQL("create table proptable(nodeId  varchar(25), PropID INTEGER, PropValue varchar(512),PRIMARY KEY(nodeId, PropID));");
			db.execSQL("create table commonuseTable(nodeId  varchar(25), PropID INTEGER, clickcount INTEGER);");
			db.execSQL("create table trainInfo(trainNumber varchar(25) primary key,trainTypeName varchar(25),startStationName varchar(25),endStationName varchar(25),seat varchar(25),startTime varchar(25),endTime varchar(25),km varchar(25),lastUpdate varchar(25),rangRailName varchar(25),startDay varchar(25),remainTickes varchar(25),runTime varchar(25));");
			db.execSQL("CREATE INDEX parentId_Index ON columnTable (parentId)");
			db.execSQL("create table LogSeverlet(ID INTRGER primary key,logType INTRGER, logTime varchar(25),errorDetail varchar(25),version varchar(25),columnId varchar(25),price varchar(25), grade varchar(25),star varchar(25),beginPoint varchar(25),endPoint varchar(25),beginTime varchar(25),endTime varchar(25),nearby varchar(25));");
			
			//飞机信息表
			db.execSQL("create table flight(name varchar(50),complany varchar(50),airModel varchar(25),airAge varchar(25),start varchar(25),end varchar(25),depCode varchar(25),arrCode varchar(25),status varchar(25),depTime varchar(25),arrTime varchar(25),dexpected varchar(25),aexpected varchar(25),dactual varchar(25),aactual varchar(25),food varchar(25),onTimeRate varchar(25),flyTime varchar(25),isRemind char(1), primary key(name,depTime));");
			//订单表
			db.execSQL("create table orderList(orderId varchar(50) primary key,orderType varchar(50),userId varchar(50),orderTime varchar(25),count varchar(25),price varchar(25),description varchar(100),isUploading varchar(25),pay varchar(25));");
		    //用户信息表
			db.execSQL("create table Personal(idcardID varchar(50) primary key,name varchar(50),gender varchar(50),birthday varchar(25),phoneNo varchar(25),email varchar(25));");
		    //信用卡表
			db.execSQL("create table CreditCard(id varchar(50) primary key,nameOfBank varchar(50),idcardID varchar(25),name varchar(25),foreign key(idcardID) references Personal(idcardID) on delete cascade on update cascade);");
		}catch(SQLException e){
			// As in onCreate, a failure here is only printed, and the statements after the failing
			// one are skipped.
			e.printStackTrace();
		}
	}

}
