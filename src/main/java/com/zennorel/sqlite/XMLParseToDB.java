/*
 * Loads dictionary XML streams into SQLite tables, with one public static method per table. Each
 * method walks its stream with a pull parser and inserts one row per record element, all inside a
 * single transaction. The element whose name equals the table name starts a fresh ContentValues,
 * each recognised child element adds one column from its text, and the next end tag the loop sees
 * writes the row. Text always goes through check first, so a missing or empty value becomes "0"
 * before any integer or boolean conversion. Every call overwrites the shared static factory field.
 */
package com.zennorel.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zennorel.data.dbentity.Parameter;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 此类是通过对各个字典XML文件进行解析，并将解析数据保存到数据库中。此类运用Android的XMLPullParser方法
 * 
 */
public class XMLParseToDB {
	/**
	 * Encoding passed to every parser's setInput. Because this is a public non-final static,
	 * changing it affects every later parse in all of the methods.
	 */
	public static String UTF_8 = "UTF-8";
	/** 抽象出pull解析器的工厂接口，提供创建pull解析器的功能 */
	public static XmlPullParserFactory factory = null;

	/**
	 * 解析CityInfoEntity数据并写入数据库(运用Android提供的XMLPullParser方法)
	 */
	public static void parseCityInfoEntity(InputStream ticket_city,
			SQLiteDatabase db) throws XmlPullParserException,
			NumberFormatException, IOException {
		// The transaction begins before the try, so the endTransaction in finally always pairs
		// with it. Any exception thrown while parsing, including a NumberFormatException from bad
		// numeric text, skips setTransactionSuccessful, and endTransaction then rolls back every
		// row this call inserted.
		db.beginTransaction();
		try {
		ContentValues cv = null;
		// A new factory is built on each call and stored in the static field, replacing whatever
		// an earlier call left there.
		factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser;
		parser = factory.newPullParser();
		// With an explicit encoding, the parser decodes the stream as UTF-8 instead of relying on
		// the XML declaration.
		parser.setInput(ticket_city, UTF_8);
		// 解析事件
		int eventType = parser.getEventType();
		// 文档解析结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 开始解析
			case XmlPullParser.START_DOCUMENT:
				break;
			// 开始元素
			case XmlPullParser.START_TAG:
				// Names are compared with equalsIgnoreCase, so <CityID> and <cityid> fill the same
				// column.
				String kyeWorld = parser.getName();
				// The record element is recognised by the table name itself, and the same constant
				// names the insert target. Opening a new record drops any ContentValues not yet
				// written.
				if (DBValues.CityInfoEntity.equalsIgnoreCase(kyeWorld)) {
					// Field elements must sit inside a record element, because cv is null until
					// this line runs and again after each insert.
					cv = new ContentValues();
				} else if (Parameter.CityId.equalsIgnoreCase(kyeWorld)) {
					// nextText returns the element's text and leaves the parser on that field's
					// end tag, which the next() at the bottom of the loop steps past. Field end
					// tags therefore never reach the END_TAG case. Example: <CityId></CityId>
					// yields "", check turns it into "0", and the column gets 0. Text such as
					// "abc" throws and rolls back the whole import.
					cv.put(Parameter.CityId, Integer.parseInt(check(check(parser.nextText()))));
				} else if (Parameter.CityCode.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.CityCode, check(parser.nextText()));
				} else if (Parameter.CityName.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.CityName, check(parser.nextText()));
				} else if (Parameter.CityName_En.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.CityName_En, check(parser.nextText()));
				} else if (Parameter.ProvinceId.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.ProvinceId,
							Integer.parseInt(check(parser.nextText())));
				} else if (Parameter.CountryId.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.CountryId,
							Integer.parseInt(check(parser.nextText())));
				} else if (Parameter.CountryCNName.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.CountryCNName, check(parser.nextText()));
				} else if (Parameter.IsDCity.equalsIgnoreCase(kyeWorld)) {
					// Boolean.parseBoolean returns true only for "true" in any letter case. An
					// empty tag becomes "0" and therefore false, and "1" is also false.
					cv.put(Parameter.IsDCity, Boolean.parseBoolean(check(parser.nextText())));
				} else if (Parameter.IsACity.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.IsACity, Boolean.parseBoolean(check(parser.nextText())));
				} else if (Parameter.IsTCity.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.IsTCity, Boolean.parseBoolean(check(parser.nextText())));
				} else if (Parameter.IsDomesticCity.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.IsDomesticCity, Boolean.parseBoolean(check(parser.nextText())));
				}
				break;
			// 结束元素
			case XmlPullParser.END_TAG:
				// The END_TAG events that arrive here are those not consumed by nextText, chiefly
				// the record element's own closing tag, which gives one row per record. The end
				// tag of any unrecognised element also lands here. Resetting cv to null keeps a
				// later end tag, such as the root's, from inserting the same values again.
				if (cv != null) {
					// SQLiteDatabase.insert returns -1 on failure instead of throwing. The result
					// is discarded, so a rejected row neither stops the loop nor prevents the
					// commit.
					db.insert(DBValues.CityInfoEntity, null, cv);
					cv = null;
				}
				break;
			case XmlPullParser.END_DOCUMENT:
				System.out.println("jinlaile...............");
				if (ticket_city != null && ticket_city.available() > -1) {
					ticket_city.close();
					factory = null;
				}
				if (db != null&& db.isOpen()) {
					System.out.println("CityInfoEntity");
					db.close();
				}				
				break;
			default:
				break;
			}
			// Advances to the next event. Whitespace text between elements falls into the default
			// case and is ignored.
			eventType = parser.next();
		}
		// Reached only when the loop has consumed the whole stream without an exception. It marks
		// the transaction so that endTransaction commits it.
		db.setTransactionSuccessful();
		} finally {
			// Commits if the transaction was marked successful, and otherwise discards every
			// insert made since beginTransaction.
			db.endTransaction();
		}
	}

	/**
	 * 解析CountryDetail数据并写入数据库
	 */
	public static void parseCountryDetail(InputStream country, SQLiteDatabase db) throws XmlPullParserException, IOException {
		// Follows the same record and field pattern, filling CountryDetail with three columns.
		// Country is stored as an integer and both names as text.
		ContentValues cv = null;
		db.beginTransaction();
		try {
		factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(country, UTF_8);
		// 解析事件
		int eventType = parser.getEventType();
		// 文档解析结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 开始解析
			case XmlPullParser.START_DOCUMENT:
				break;
			// 开始元素
			case XmlPullParser.START_TAG:
				String kyeWorld = parser.getName();
				if (DBValues.CountryDetail.equalsIgnoreCase(kyeWorld)) {
					cv = new ContentValues();
				} else if (Parameter.Country.equalsIgnoreCase(kyeWorld)) {
					// Applying check twice gives the same result as applying it once, so an empty
					// country id is still stored as 0.
					cv.put(Parameter.Country, Integer.parseInt(check(check(parser.nextText()))));
				} else if (Parameter.CountryName.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.CountryName, check(check(parser.nextText())));
				} else if (Parameter.CountryEName.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.CountryEName, check(check(parser.nextText())));
				}
				break;
			// 结束元素
			case XmlPullParser.END_TAG:
				if (cv != null) {
					db.insert(DBValues.CountryDetail, null, cv);
					cv = null;
				}
				break;
			case XmlPullParser.END_DOCUMENT:
				if (country != null && country.available() > -1) {
					country.close();
				}
				if (db != null) {
					System.out.println("\ufffd\ufffd\ufffd");
					db.close();
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 解析LocationDetail数据并写入数据库
	 */
	public static void parseLocationDetail(InputStream canton, SQLiteDatabase db) throws XmlPullParserException,
			NumberFormatException, IOException {
		// Follows the same pattern for LocationDetail. Location and LocationCity are parsed as
		// integers, while the two names stay text.
		ContentValues cv = null;
		db.beginTransaction();
		try {
		factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(canton, UTF_8);
		// 解析事件
		int eventType = parser.getEventType();
		// 文档解析结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 开始解析
			case XmlPullParser.START_DOCUMENT:
				break;
			// 开始元素
			case XmlPullParser.START_TAG:
				String keyWord = parser.getName();
				if (DBValues.LocationDetail.equalsIgnoreCase(keyWord)) {
					cv = new ContentValues();
				} else if (Parameter.Location.equalsIgnoreCase(keyWord)) {
					// An empty Location becomes 0. Non-numeric text throws, and the location
					// import rolls back.
					cv.put(Parameter.Location, Integer.parseInt(check(parser.nextText())));
				} else if (Parameter.LocationName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.LocationName, check(parser.nextText()));
				} else if (Parameter.LocationEName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.LocationEName, check(parser.nextText()));
				} else if (Parameter.LocationCity.equalsIgnoreCase(keyWord)) {
					// Empty city text becomes 0, so the row is stored with LocationCity 0 rather
					// than a null column.
					cv.put(Parameter.LocationCity,
							Integer.parseInt(check(parser.nextText())));
				}
				break;
			// 结束元素
			case XmlPullParser.END_TAG:
				if (cv != null) {
					db.insert(DBValues.LocationDetail, null, cv);
					cv = null;
				}
				break;
			case XmlPullParser.END_DOCUMENT:
				if (canton != null && canton.available() > -1) {
					canton.close();
				}
				if (db != null&& db.isOpen()) {
					db.close();
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 解析 ProvinceDetail 数据并写入数据库
	 */
	public static void parseProvinceDetail(InputStream china_province, SQLiteDatabase db)
			throws XmlPullParserException, IOException {
		// Follows the same pattern for ProvinceDetail, storing Province and Country_p as integers
		// and the names as text.
		ContentValues cv = null;
		db.beginTransaction();
		try {
		factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser;
		parser = factory.newPullParser();
		parser.setInput(china_province, UTF_8);
		// 解析事件
		int eventType = parser.getEventType();
		// 文档解析结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 开始解析
			case XmlPullParser.START_DOCUMENT:
				break;
			// 开始元素
			case XmlPullParser.START_TAG:
				String kyeWorld = parser.getName();
				if (DBValues.ProvinceDetail.equalsIgnoreCase(kyeWorld)) {
					cv = new ContentValues();
				} else if (Parameter.Province.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.Province, Integer.parseInt(check(parser.nextText())));
				} else if (Parameter.ProvinceName.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.ProvinceName, check(parser.nextText()));
				} else if (Parameter.ProvinceEName.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.ProvinceEName, check(parser.nextText()));
				} else if (Parameter.Country_p.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.Country_p,
							Integer.parseInt(check(parser.nextText())));
				}
				break;
			// 结束元素
			case XmlPullParser.END_TAG:
				if (cv != null) {
					// Id is the new row id, or -1 if SQLite rejected the row. Either way it is
					// only printed, and parsing continues.
					long Id = db.insert(DBValues.ProvinceDetail, null, cv);
					System.out.println("ProvinceDetail--------------------------->"+Id);
					cv = null;
				}
				break;
			case XmlPullParser.END_DOCUMENT:
				if (china_province != null && china_province.available() > -1) {
					china_province.close();
				}
				if (db != null&& db.isOpen()) {
					db.close();
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 解析CityDetail数据并写入数据库
	 */
	public static void parseCityDetail(InputStream country_city, SQLiteDatabase db) throws XmlPullParserException,
			IOException {
		// Follows the same pattern for CityDetail. City, Country_c and Province_c are parsed as
		// integers, and code, names and Airport stay text.
		ContentValues cv = null;
		db.beginTransaction();
		try {
		factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser;
		parser = factory.newPullParser();
		parser.setInput(country_city, UTF_8);
		// 解析事件
		int eventType = parser.getEventType();
		// 文档解析结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 开始解析
			case XmlPullParser.START_DOCUMENT:
				break;
			// 开始元素
			case XmlPullParser.START_TAG:
				String kyeWorld = parser.getName();
				if (DBValues.CityDetail.equalsIgnoreCase(kyeWorld)) {
					cv = new ContentValues();
				} else if (Parameter.City.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.City, Integer.parseInt(check(parser.nextText())));
				} else if (Parameter.CityCode_c.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.CityCode_c, check(parser.nextText()));
				} else if (Parameter.CityName_c.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.CityName_c, check(parser.nextText()));
				} else if (Parameter.CityEName.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.CityEName, check(parser.nextText()));
				} else if (Parameter.Country_c.equalsIgnoreCase(kyeWorld)) {
					cv.put(Parameter.Country_c,
							Integer.parseInt(check(parser.nextText())));
				} else if (Parameter.Province_c.equalsIgnoreCase(kyeWorld)) {
					// An empty province element gives 0, so cities without a province still
					// insert.
					cv.put(Parameter.Province_c,
							Integer.parseInt(check(parser.nextText())));
				} else if (Parameter.Airport.equalsIgnoreCase(kyeWorld)) {
					// Airport is kept as raw text, with "0" when empty, rather than parsed as a
					// number.
					cv.put(Parameter.Airport, check(parser.nextText()));
				}
				break;
			// 结束元素
			case XmlPullParser.END_TAG:
				if (cv != null) {
					db.insert(DBValues.CityDetail, null, cv);
					cv = null;
				}
				break;
			case XmlPullParser.END_DOCUMENT:
				if (country_city != null && country_city.available() > -1) {
					country_city.close();
				}
				if (db != null&& db.isOpen()) {
					System.out.println("22222222222222222");
					db.close();
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 解析 AirlineInfoEntity 数据(航空公司信息)并写入数据库
	 */
	public static void parseAirlineInfoEntity(InputStream airline_company, SQLiteDatabase db)
			throws XmlPullParserException, IOException {
		// Follows the same pattern for AirlineInfoEntity. GroupId becomes an integer,
		// AddonPriceProtected a boolean, and every other field stays text.
		ContentValues cv = null;
		db.beginTransaction();
		try {
		factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(airline_company, UTF_8);
		// 解析事件
		int eventType = parser.getEventType();
		// 文档解析结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 开始解析
			case XmlPullParser.START_DOCUMENT:
				break;
			// 开始元素
			case XmlPullParser.START_TAG:
				String keyWord = parser.getName();
				if (DBValues.AirlineInfoEntity.equalsIgnoreCase(keyWord)) {
					cv = new ContentValues();
				} else if (Parameter.AirLine.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.AirLine, check(parser.nextText()));
				} else if (Parameter.AirLineCode.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.AirLineCode, check(parser.nextText()));
				} else if (Parameter.AirLineName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.AirLineName, check(parser.nextText()));
				} else if (Parameter.AirLineEName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.AirLineEName, check(parser.nextText()));
				} else if (Parameter.ShortName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.ShortName, check(parser.nextText()));
				} else if (Parameter.GroupId.equalsIgnoreCase(keyWord)) {
					// Non-numeric GroupId text throws NumberFormatException. That exception is
					// unchecked, so it propagates even though it is not declared here, and the
					// airline import rolls back.
					cv.put(Parameter.GroupId, Integer.parseInt(check(parser.nextText())));
				} else if (Parameter.GroupName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.GroupName, check(parser.nextText()));
				} else if (Parameter.StrictType.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.StrictType, check(parser.nextText()));
				} else if (Parameter.AddonPriceProtected.equalsIgnoreCase(keyWord)) {
					// Only "true" in any letter case gives true. A missing value becomes "0",
					// which gives false.
					cv.put(Parameter.AddonPriceProtected, Boolean.parseBoolean(check(parser.nextText())));
				} else if (Parameter.IsSupportAirPlus.equalsIgnoreCase(keyWord)) {
					// Unlike AddonPriceProtected, this flag is stored as the raw string, so an
					// empty element is saved as the text "0".
					cv.put(Parameter.IsSupportAirPlus, check(parser.nextText()));
				} else if (Parameter.OnlineCheckinUrl.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.OnlineCheckinUrl, check(parser.nextText()));
				}
				break;
			// 结束元素
			case XmlPullParser.END_TAG:
				if (cv != null) {
					db.insert(DBValues.AirlineInfoEntity, null, cv);
					cv = null;
				}
				break;
			case XmlPullParser.END_DOCUMENT:
				if (airline_company != null && airline_company.available() > -1) {
					airline_company.close();
				}
				if (db != null&& db.isOpen()) {
					System.out.println("333333333333333");
					db.close();
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 解析 AirportInfoEntity 数据(机场信息)并写入数据库
	 */
	public static void parseAirportInfoEntity(InputStream airdrome, SQLiteDatabase db) throws IOException, XmlPullParserException {
		// Follows the same pattern for AirportInfoEntity, reusing the ShortName, CityId and
		// CityName column constants that other methods also use.
		db.beginTransaction();
		try {
		ContentValues cv = null;
		factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(airdrome, UTF_8);
		// 解析事件
		int eventType = parser.getEventType();
		// 文档解析结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 开始解析
			case XmlPullParser.START_DOCUMENT:
				break;
			// 开始元素
			case XmlPullParser.START_TAG:
				String keyWord = parser.getName();
				if (DBValues.AirportInfoEntity.equalsIgnoreCase(keyWord)) {
					cv = new ContentValues();
				} else if (Parameter.AirPort.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.AirPort, check(parser.nextText()));
				} else if (Parameter.AirPortName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.AirPortName, check(parser.nextText()));
				} else if (Parameter.AirPortEName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.AirPortEName, check(parser.nextText()));
				} else if (Parameter.ShortName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.ShortName, check(parser.nextText()));
				} else if (Parameter.CityId.equalsIgnoreCase(keyWord)) {
					// CityId is the only integer column here. An empty value becomes 0, and
					// non-numeric text rolls back the airport import.
					cv.put(Parameter.CityId, Integer.parseInt(check(parser.nextText())));
				} else if (Parameter.CityName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.CityName, check(parser.nextText()));
				}
				break;
			// 结束元素
			case XmlPullParser.END_TAG:
				if (cv != null) {
					db.insert(DBValues.AirportInfoEntity, null, cv);
					cv = null;
				}				
				break;
			case XmlPullParser.END_DOCUMENT:
				if (airdrome != null && airdrome.available() > -1) {
					airdrome.close();
				}
				if (db != null&& db.isOpen()) {
					System.out.println("444444444444444444444");
					db.close();
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 解析CraftInfoEntity数据(机型信息)并写入数据库
	 */
	public static void parseCraftInfoEntity(InputStream type_info, SQLiteDatabase db) throws XmlPullParserException,
			NumberFormatException, IOException {
		// Follows the same pattern for CraftInfoEntity, where every field, including the seat
		// counts, goes in as text.
		db.beginTransaction();
		try {
		ContentValues cv = null;
		factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(type_info, UTF_8);
		// 解析事件
		int eventType = parser.getEventType();
		// 文档解析结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 开始解析
			case XmlPullParser.START_DOCUMENT:
				break;
			// 开始元素
			case XmlPullParser.START_TAG:
				String keyWord = parser.getName();
				if (DBValues.CraftInfoEntity.equalsIgnoreCase(keyWord)) {
					cv = new ContentValues();
				} else if (Parameter.CraftType.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.CraftType, check(parser.nextText()));
				} else if (Parameter.CTName.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.CTName, check(parser.nextText()));
				} else if (Parameter.WidthLevel.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.WidthLevel, check(parser.nextText()));
				} else if (Parameter.MinSeats.equalsIgnoreCase(keyWord)) {
					// Seat counts are put as strings, so an empty MinSeats is passed as "0" and
					// any numeric conversion is left to the column's type in SQLite.
					cv.put(Parameter.MinSeats, check(parser.nextText()));
				} else if (Parameter.MaxSeats.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.MaxSeats, check(parser.nextText()));
				} else if (Parameter.Note.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.Note, check(parser.nextText()));
				} else if (Parameter.Crafttype_ename.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.Crafttype_ename, check(parser.nextText()));
				} else if (Parameter.StrictType.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.StrictType, check(parser.nextText()));
				} else if (Parameter.CraftKind.equalsIgnoreCase(keyWord)) {
					cv.put(Parameter.CraftKind, check(parser.nextText()));
				}
				break;
			// 结束元素
			case XmlPullParser.END_TAG:
				if (cv != null) {
					db.insert(DBValues.CraftInfoEntity, null, cv);
					cv = null;
				}
				break;
			case XmlPullParser.END_DOCUMENT:
				if (type_info != null && type_info.available() > -1) {
					type_info.close();
				}
				if (db != null&& db.isOpen()) {
					db.close();
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/***
	 * 作用：对字符串进行检测，为null或空串时返回"0"。
	 */
	public static String check(String StringValue) {

		// length() <= 0 is true only for the empty string, so whitespace such as " " passes
		// through unchanged and would make a later Integer.parseInt throw. Examples: null gives
		// "0", "" gives "0", and "12" gives "12".
		if (StringValue == null || StringValue.length() <= 0) {

			// Substituting "0" lets the Integer.parseInt callers turn an empty element into 0, and
			// the Boolean.parseBoolean callers into false.
			StringValue = "0";

		}
		// Returns either the caller's string unchanged or the "0" replacement, never null.
		return StringValue;
	}
}
