/*
 * Holds the element names, as plain strings, that code matches against in the international flight
 * search response and in the aircraft type list response. Every field holds a string equal to its
 * own name except CraftType_F, so a tag can be found by its field name. Nothing here reads or
 * checks data. The fields are public static and not final, so a reassignment anywhere changes the
 * name that every reader matches.
 */
package com.zennorel.data.ctriphotelentity;

public class IntlFlightQuantity {
	
	/*国际机票接口*/
	
        /*root tag*/
        public static String IntlFlightSearchRS = "IntlFlightSearchRS";
        
        /*国际机票搜索接口*/
        public static String IntlFlightSearchResponse = "IntlFlightSearchResponse";
        
        /*下面的字段为Response里包含的字段*/
        public static String RecorderCount = "RecorderCount";
        /**
         * FlightInfos here and FlightsInfo below differ only in where the s falls, so a slip
         * between the two constants names a different tag.
         */
        public static String FlightInfos = "FlightInfos";
        public static String FlightsInfo = "FlightsInfo";
        public static String PolicyInfos = "PolicyInfos";
        public static String PolicyInfo = "PolicyInfo";
        /**
         * SegmentInfoNo and No are separate keys, so a number read under one does not stand in for
         * the other.
         */
        public static String SegmentInfoNo = "SegmentInfoNo";
        public static String Flights = "Flights";
        public static String Flight = "Flight";
        public static String ShoppingInfoID = "ShoppingInfoID";
        public static String Eligibility = "Eligibility";
        public static String PrintTicketDay = "PrintTicketDay";
        public static String BeforeFlyDate = "BeforeFlyDate";
        public static String Adjustday1 = "Adjustday1";
        public static String Adjustday2 = "Adjustday2";
        public static String SDSS = "SDSS";
        public static String ZWCP = "ZWCP";
        public static String IsOpen = "IsOpen";
        public static String LeastPerson = "LeastPerson";
        public static String IsSpecial = "IsSpecial";
        public static String TicketRemark = "TicketRemark";
        public static String Recommend = "Recommend";
        public static String StartDate = "StartDate";
        public static String ExpiryDate = "ExpiryDate";
        public static String TicketType = "TicketType";
        public static String LastPrintDate = "LastPrintDate";
        public static String FDZWCP = "FDZWCP";
        public static String ADDONPID = "ADDONPID";
        public static String FareID = "FareID";
        public static String NoSalesStr = "NoSalesStr";
        public static String IsIssueNeeded = "IsIssueNeeded";
        public static String OwnerAirline = "OwnerAirline";
        public static String GiftNum = "GiftNum";
        public static String GiftDesc = "GiftDesc";
        public static String FlightBaseInfos = "FlightBaseInfos";
        public static String FlightBaseInfo = "FlightBaseInfo";
        public static String PriceInfos = "PriceInfos";
        public static String RedirectURI = "RedirectURI";
        public static String RedirectURI_En = "RedirectURI_En";
        public static String No = "No";
       
        public static String Airline = "Airline";
        public static String AirlineCode = "AirlineCode";
        public static String AirLineName = "AirLineName";
        public static String FlightNo = "FlightNo";
        
        /**
         * The D and A prefixes follow the departure and arrival pattern of the domestic constants,
         * and each city and port name key has an Eng-suffixed twin beside it, so a display can
         * pick one of the two name keys.
         */
        public static String DCity = "DCity";
        public static String DCityID = "DCityID";
        public static String DCityName = "DCityName";
        public static String DCityNameEng = "DCityNameEng";
       
        public static String ACity = "ACity";
        public static String ACityName = "ACityName";
        public static String ACityNameEng = "ACityNameEng";
        public static String ACityID = "ACityID";
        
        public static String DPort = "DPort";
        public static String DPortName = "DPortName";
        public static String DPortNameEng = "DPortNameEng";
        
        public static String APort = "APort";
        public static String APortName = "APortName";
        public static String APortNameEng = "APortNameEng";
        public static String  EffectDate = "EffectDate";
        /**
         * Each time comes under two keys, DTime and DTimeString, and likewise ATime and
         * ATimeString, so code must pick the one whose format it expects.
         */
        public static String DTime = "DTime";
        public static String ATime = "ATime";
        public static String DTimeString = "DTimeString";
        public static String ATimeString = "ATimeString";
        public static String CraftType = "CraftType";
        public static String MealType = "MealType";
        
        public static String IsShared = "IsShared";
        public static String Carrier = "Carrier";
        public static String CarrierFlightNo = "CarrierFlightNo";
        public static String IsADDON = "IsADDON";
        public static String  Nextday = "Nextday";
        public static String GroupID = "GroupID";
        public static String Stops = "Stops";
        public static String ClassGrade = "ClassGrade";
        public static String Schedule = "Schedule";
        public static String Baggage = "Baggage";
        public static String BaggageEng = "BaggageEng";
        public static String Quantity = "Quantity";
        
        public static String AgentID = "AgentID";
        public static String AgentCityID = "AgentCityID";
        public static String AgentCityCode = "AgentCityCode";
        public static String Price = "Price";
        public static String SalesPrice = "SalesPrice";
        public static String Tax = "Tax";
        public static String  IsContainOil = "IsContainOil";
        public static String FuelCharge = "FuelCharge";
        public static String FloorPrice = "FloorPrice";
        public static String  Exchange = "Exchange";
        public static String Surcharge = "Surcharge";
        public static String  SalesRate = "SalesRate";
        public static String FloorRate = "FloorRate";
        public static String  Currency = "Currency";
        public static String ProfitType = "ProfitType";
        
    	public static String InsuranceInfos = "InsuranceInfos";
    	public static String InsuranceInfo = "InsuranceInfo";

        public static String  Type = "Type";
        public static String Count = "Count";
        public static String  Airport = "Airport";
        public static String  Duration = "Duration";
        
    	public static String ShoppingResults = "ShoppingResults";
    	public static String ShoppingResultInfo = "ShoppingResultInfo";
    	public static String  SubClass = "SubClass";
    	
    	/**
    	 * PriceInfo is the singular beside PriceInfos above, as PolicyInfo sits beside PolicyInfos
    	 * and FlightBaseInfo beside FlightBaseInfos.
    	 */
    	public static String PriceInfo = "PriceInfo";
    	

    	/*显示飞机型号的接口*/
    	public static String OTA_FltGetCraftInfosRS = "OTA_FltGetCraftInfosRS";
    	public static String GetCraftInfosResponse = "GetCraftInfosResponse";
    	/**
    	 * The aircraft list names its count tag "RecordCount", while the search response above
    	 * uses "RecorderCount"; each response has to be read with its own spelling.
    	 */
    	public static String RecordCount = "RecordCount";
    	public static String CraftInfosList = "CraftInfosList";
    	public static String CraftInfoEntity = "CraftInfoEntity";
    	/**
    	 * A second field holding "CraftType" needs a name other than CraftType, which is already
    	 * declared above; both constants match the same tag.
    	 */
    	public static String CraftType_F = "CraftType";
    	public static String CTName = "CTName";
    	public static String WidthLevel = "WidthLevel";
    	public static String MinSeats = "MinSeats";
    	public static String MaxSeats = "MaxSeats";
    	public static String Note = "Note";
    	/**
    	 * Spelled with a lowercase t, unlike CraftType, so a case-sensitive comparison treats the
    	 * two prefixes as different strings.
    	 */
    	public static String Crafttype_ename = "Crafttype_ename";
    	public static String CraftKind = "CraftKind";
}
