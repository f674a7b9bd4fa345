/*
 * Keeps database column names as public static String constants, grouped by table under the
 * comment heads. None are final, so any code can reassign one for every reader. Several constants
 * share the same text under suffixed Java names, so the suffix only tells tables apart in Java,
 * never in the column string itself.
 */
package com.zennorel.data.dbentity;

/**
 * 数据库字段参数
 */
public class Parameter {
	//国家信息表字段
	public static String Country = "Country";
	public static String CountryName = "CountryName";
	public static String CountryEName = "CountryEName";
	
	//城市信息表字段
	public static String CityId = "CityId";
	public static String CityCode = "CityCode";
	public static String CityName = "CityName";
	public static String CityName_En = "CityName_En";
	public static String ProvinceId = "ProvinceId";
	public static String CountryId = "CountryId";
	public static String CountryCNName = "CountryCNName";
	public static String IsDCity = "IsDCity";
	public static String IsACity = "IsACity";
	public static String IsTCity = "IsTCity";
	public static String IsDomesticCity = "IsDomesticCity";
	
	//省份信息表字段
	public static String Province = "Province";
	public static String ProvinceName = "ProvinceName";
	public static String ProvinceEName = "ProvinceEName";
	/**
	 * This holds the same text as Country; the _p suffix only gives the province table its own
	 * Java name.
	 */
	public static String Country_p = "Country";
		
	//细分城市信息表字段
	public static String City = "City";
	/**
	 * CityCode_c and CityName_c hold the same strings as CityCode and CityName, so both names
	 * select the same column text.
	 */
	public static String CityCode_c = "CityCode";
	public static String CityName_c = "CityName";
	public static String CityEName = "CityEName";
	public static String Country_c = "Country";
	public static String Province_c = "Province";
		
	//机场表字段
	public static String Airport = "Airport";
	
	//航区表字段
	public static String Location = "Location";
	public static String LocationName = "LocationName";
	public static String LocationEName = "LocationEName";
	public static String LocationCity = "LocationCity";
	
	//航司表字段
	public static String AirLine = "AirLine";
	public static String AirLineCode = "AirLineCode";
	public static String AirLineName = "AirLineName";
	public static String AirLineEName = "AirLineEName";
	public static String ShortName = "ShortName";
	
	//团队表字段
	public static String GroupId = "GroupId";
	public static String GroupName = "GroupName";
	
	//运价表字段
	public static String StrictType = "StrictType";
	
	//附加信息表字段
	public static String AddonPriceProtected = "AddonPriceProtected";
	public static String IsSupportAirPlus = "IsSupportAirPlus";
	public static String OnlineCheckinUrl = "OnlineCheckinUrl";
	
	//机场信息表字段
	public static String AirPort = "AirPort";
	/**
	 * AirPort in this group and Airport in the airport table group differ only in letter case, so
	 * they hold different strings and cannot be used in place of each other.
	 */
	public static String AirPortName = "AirPortName";
	public static String AirPortEName = "AirPortEName";
	/**
	 * ShortName_a, CityId_a and CityName_a repeat the text of ShortName, CityId and CityName,
	 * matching the field names in the airport entity.
	 */
	public static String ShortName_a = "ShortName";
	public static String CityId_a = "CityId";
	public static String CityName_a = "CityName";
	
	//机型表字段
	public static String CraftType = "CraftType";
	public static String CTName = "CTName";
	public static String WidthLevel = "WidthLevel";
	public static String MinSeats = "MinSeats";
	public static String MaxSeats = "MaxSeats";
	public static String Note = "Note";
	public static String Crafttype_ename = "Crafttype_ename";
	public static String CraftKind = "CraftKind";
}
