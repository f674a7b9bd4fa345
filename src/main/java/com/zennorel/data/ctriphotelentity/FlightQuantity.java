/*
 * Holds the element and key names, as plain strings, that the flight code matches against: tags of
 * the domestic flight search, save, cancel, order-list, view-order and status-changed-order
 * responses, then keys of the city list and flight status lists. Each constant is only a name;
 * nothing here parses or checks data, so readers find values by passing these strings. Two int
 * constants sit apart from the strings. The strings are public static but not final, so any code
 * may reassign one and every later reader sees the new value.
 */
package com.zennorel.data.ctriphotelentity;

public class FlightQuantity {
	/**
	 * Both ints are final with constant initializers, so Java copies their values into each class
	 * that reads them at compile time; changing either one means recompiling those classes as
	 * well.
	 */
	public static final int ZH_AirplaneSearch = 37556;
	public static final int ZH_FlightSearch = 37555;

	/*中国航空接口 */
	
	    /*root tag*/
	    public static String FlightSearchRS = "FlightSearchRS";
	    
	    /*航班搜索接口*/
	    public static String FlightSearchResponse_Search = "FlightSearchResponse";
	    /**
	     * The _Search suffix marks keys of the flight search response and is part of the Java name
	     * only; the tag string itself never carries it.
	     */
	    public static String FlightRoutes_Search = "FlightRoutes";
	    public static String DomesticFlightRoute_Search = "DomesticFlightRoute";
	    /**
	     * Holds the same string as RecordCount in the status-changed-orders group, so both
	     * constants match the same tag, and only the enclosing response tells the two counts
	     * apart.
	     */
	    public static String RecordCount_Search = "RecordCount";
	    public static String OrderBy_Search = "OrderBy";
	    public static String Direction_Search = "Direction";
	    
	    public static String FlightsList_Search = "FlightsList";
	    public static String DomesticFlightData_Search = "DomesticFlightData";
	    public static String DepartCityCode_Search = "DepartCityCode";
	    public static String ArriveCityCode_Search = "ArriveCityCode";
	   
	    /**
	     * The Java name says DepartTime but the string is "TakeoffTime", so code must use the
	     * constant rather than a tag spelled from its name; the same gap between name and value
	     * holds for AirlineDibitCode_Search, DepartAirportCode_Search and
	     * ArriveAirportCode_Search.
	     */
	    public static String DepartTime_Search = "TakeoffTime";//其实这个字段对应的是出发时间
	    public static String ArriveTime_Search = "ArriveTime";//其实这个字段对应的是到达时间
	    public static String Flight_Search = "Flight";   //航班
	    
	    public static String CraftType_Search = "CraftType"; //机型
	    public static String AirlineDibitCode_Search = "AirlineCode"; //这里的Code指的是航空公司，不是城市编码
	    public static String FlightClass_Search = "Class"; // 舱位等级
	   
	    public static String SubClass_Search = "SubClass"; // 子舱位
	    public static String DisplaySubclass_Search = "DisplaySubclass"; //展示子舱位
	    public static String Rate_Search = "Rate"; // 税率
	    public static String Price_Search = "Price"; // 机票价格
	    
	    /**
	     * StandardPrice carries no Adult prefix, unlike AdultTax and AdultOilFee, so the adult
	     * face price is looked up under the bare name while the child and baby prices use prefixed
	     * keys.
	     */
	    public static String StandardPrice_Search = "StandardPrice"; //成人票面
	    public static String ChildStandardPrice_Search = "ChildStandardPrice"; // 儿童票面
	    public static String BabyStandardPrice_Search = "BabyStandardPrice"; // 婴儿票面
	    public static String AdultTax_Search = "AdultTax"; // 成人机场税        
	    public static String BabyTax_Search = "BabyTax"; // 婴儿机场税
	    public static String ChildTax_Search = "ChildTax"; // 儿童机场税
	    public static String AdultOilFee_Search = "AdultOilFee"; // 成人燃油费        
	    public static String BabyOilFee_Search = "BabyOilFee"; // 婴儿燃油费
	    public static String ChildOilFee_Search = "ChildOilFee"; // 儿童燃油费
	    public static String DepartAirportCode_Search = "DPortCode"; // 出发机场代码
	    public static String ArriveAirportCode_Search = "APortCode"; //到达机场代码
	    public static String DepartAirportBuildingID_Search = "DepartAirportBuildingID"; // 出发楼层代码
	    public static String ArriveAirportBuildingID_Search= "ArriveAirportBuildingID"; //到达楼层代码
	    public static String StopTimes_Search = "StopTimes"; //经停
	    /**
	     * The three restriction keys pair with the three note keys below in the same order:
	     * change, endorsement, refund. The view-order group spells the same fields as NonRer,
	     * NonEnd, NonRef and RerNotes, EndNotes, RefNotes, with different case and an added s, so
	     * the two sets of strings are not interchangeable.
	     */
	    public static String Nonrer_Search = "Nonrer"; // 航司变更限制
	    public static String Nonend_Search = "Nonend"; // 航司签转限制
	    public static String Nonref_Search = "Nonref"; // 航司退票限制
	    public static String Rernote_Search = "Rernote"; //航司变更备注
	    public static String Endnote_Search = "Endnote"; //航司签转备注
	    public static String Refnote_Search = "Refnote"; //航司退票备注
	    public static String Remarks_Search = "Remarks"; // 其它提示
	    public static String TicketType_Search = "TicketType"; // 票型
	    public static String Quantity_Search = "Quantity"; // 机票库存数量
	    public static String PriceType_Search = "PriceType"; // 机票价格类型
	    public static String ProductType_Search = "ProductType"; 
	    public static String ProductSource_Search = "ProductSource"; //产品来源
	    public static String RouteIndex_Search = "RouteIndex"; // 往程或去程
	    public static String NeedApplyString_Search = "NeedApplyString"; 
	    public static String Recommend_Search = "Recommend";
	    public static String RefundFeeFormulaID_Search = "RefundFeeFormulaID";
	    public static String CanUpGrade_Search = "CanUpGrade";
	    public static String CanSeparateSale_Search = "CanSeparateSale";
	    public static String IsFlyMan_Search = "IsFlyMan";
	    public static String OnlyOwnCity_Search = "OnlyOwnCity";
	    public static String IsLowestPrice_Search = "IsLowestPrice";//是否最低价
	    public static String IsLowestCZSpecialPrice_Search = "IsLowestCZSpecialPrice";//是否航空同行价
	    public static String DeliverTicketType_Search = "DeliverTicketType";//派送方式
	    public static String OutOfPostTime_Search = "OutOfPostTime";//是否邮寄超过起飞时间
	    public static String OutOfSendGetTime_Search = "OutOfSendGetTime";//是否送票时间超出航班起飞
	    public static String OutOfAirlineCounterTime_Search = "OutOfAirlineCounterTime";//是否取票时间超出航班起飞
	    public static String CanPost_Search = "CanPost";//是否能邮寄
	    public static String CanAirlineCounter_Search = "CanAirlineCounter";//是否能航司柜台取
	    public static String CanSendGet_Search = "CanSendGet";//是否能送票上门
	    public static String BeforeFlyDate_Search = "BeforeFlyDate";
	    
	    public static String MealType_Search = "MealType";//餐食
	    public static String InventoryType_Search = "InventoryType";
	    public static String CanNoDefer_Search = "CanNoDefer";
	    
        /*订单*/
	    public static String FltSaveOrderRS = "FltSaveOrderRS";
	    
	    /*新建订单接口*/
	    public static String FltSaveOrderResponse_SaveOrder = "FlightSaveOrderResponse";
	    /**
	     * Result_SaveOrder, Result_CancelOrder and Result_ViewOrder all hold "Result"; the string
	     * alone does not say which response it belongs to, so it has to be read inside the
	     * matching response element.
	     */
	    public static String Result_SaveOrder = "Result";
	    public static String ResultMsg_SaveOrder = "ResultMsg";
	    public static String TempOrderID_SaveOrder = "TempOrderID";
	    public static String OrderID_SaveOrder = "OrderID";
	    /**
	     * Despite its OrderID prefix this constant holds "CommitTime", so it names a time field
	     * and not an order id.
	     */
	    public static String OrderID_CommitTime = "CommitTime";
	    
	    /*取消订单接口*/
	    public static String FltCancelOrderRS = "FltCancelOrderRS";
	    /**
	     * The cancel response calls its reply text "Message", while the save response uses
	     * "ResultMsg" and the view response "ResultMessage"; code reading a reply text has to
	     * choose the key per response.
	     */
	    public static String FltCancelOrderResponse_CancelOrder = "FltCancelOrderResponse";
	    public static String Result_CancelOrder = "Result";
	    public static String Message_CancelOrder = "Message";
	    
	    /*查询订单列表接口*/
	    public static String FltOrderListRS = "FltOrderList";
	    /**
	     * The root name just above holds "FltOrderList" without the RS ending that every other
	     * root string here carries, so it has to be matched exactly as written.
	     */
	    public static String OrderList_OrderList = "OrderList";
	    public static String OrderFlights_OrderList = "OrderFlights";
	    public static String OrderFlight_OrderList = "OrderFlight";
	    public static String SendTicketCity_OrderList = "SendTicketCity";
	    public static String FltOrder_OrderList = "FltOrder";
	    public static String OrderListFlight_OrderList = "OrderListFlight";
	    public static String FlightWay_OrderList = "FlightWay";
	    /**
	     * The doubled _OrderList suffix keeps this Java name apart from OrderID_SaveOrder and
	     * OrderID; the string is still the plain "OrderID", and Flight_OrderList_OrderList
	     * likewise holds the plain "Flight".
	     */
	    public static String OrderID_OrderList_OrderList = "OrderID";
	    public static String OrderTime_OrderList = "OrderTime";
	    public static String OrderDesc_OrderList = "OrderDesc";
	    public static String OrderStatus_OrderList = "OrderStatus";
	    public static String Amount_OrderList = "Amount";
	    public static String Flight_OrderList_OrderList = "Flight";
	    /**
	     * The search group maps DepartAirportCode_Search to "DPortCode" and
	     * ArriveAirportCode_Search to "APortCode", so the D prefix marks the departure side and A
	     * the arrival side; the same strings recur in the view-order group.
	     */
	    public static String DCityCode_OrderList = "DCityCode";
	    public static String DCityName_OrderList = "DCityName";
	    public static String DPortCode_OrderList = "DPortCode";
	    public static String ACityCode_OrderList = "ACityCode";
	    public static String ACityName_OrderList = "ACityName";
	    public static String APortCode_OrderList = "APortCode";
	    /**
	     * This string is "TakeOffTime" with a capital O, while DepartTime_Search holds
	     * "TakeoffTime"; a case-sensitive comparison treats them as two different keys.
	     */
	    public static String TakeOffTime_OrderList = "TakeOffTime";
	    public static String ArrivalTime_OrderList = "ArrivalTime";
	    public static String Sequence_OrderList = "Sequence";
	    
	    /*查看订单接口*/
	    public static String FltViewOrderRS = "FltViewOrderRS";
	    public static String FltViewOrderResponse_ViewOrder = "FltViewOrderResponse";
	    public static String Result_ViewOrder = "Result";
	    public static String ResultMessage_ViewOrder = "ResultMessage";
	    public static String FailedOrder_ViewOrder = "FailedOrder";
	    public static String Int_ViewOrder = "int";
	    public static String OrdersInfo_ViewOrder = "OrdersInfo";
	    public static String OrderInfo_ViewOrder = "OrderInfo";
	    public static String BasicOrderInfo_ViewOrder = "BasicOrderInfo";
	    public static String Flights_ViewOrder = "Flights";
	    public static String Passengers_ViewOrder = "Passengers";
	    public static String OrderPassenger_ViewOrder = "OrderPassenger";
	    public static String Deliver_ViewOrder = "Deliver";
	    public static String Prompts_ViewOrder = "Prompts";
	   
	    public static String StopsInfo_ViewOrder = "StopsInfo";//经停
	    public static String StopArriveTime_ViewOrder = "StopArriveTime";
	    public static String StopDepartTime_ViewOrder = "StopDepartTime";
	    public static String StopCityCode_ViewOrder = "StopCityCode";
	    public static String StopCityName_ViewOrder = "StopCityName";
	    public static String StopsCount_ViewOrder = "StopsCount";
	    public static String StopStayInterval_ViewOrder = "StopStayInterval";//中转经停
	    
	    public static String OrderDate_ViewOrder = "OrderDate";
	    public static String OrderID_ViewOrder = "OrderID";
	    public static String OrderDesc_ViewOrder = "OrderDesc";
	    public static String OrderStatus_ViewOrder = "OrderStatus";
	    /**
	     * This constant, ServerFee_ViewOrder_BasicOrderInfo and
	     * GetTicketWay_ViewOrder_BasicOrderInfo hold the same strings as
	     * Amount_ViewOrder_OrderFlight, ServerFee_ViewOrder and GetTicketWay_ViewOrder_Deliver;
	     * the parent-element suffix separates the Java names while the tag strings stay equal.
	     */
	    public static String Amount_ViewOrder_BasicOrderInfo = "Amount";
	    public static String Emoney_ViewOrder = "Emoney";
	    public static String ActualAmount_ViewOrder = "ActualAmount";
	    public static String CCardPayFee_ViewOrder = "CCardPayFee";
	    public static String ServerFee_ViewOrder_BasicOrderInfo = "ServerFee";
	    public static String SendTicketFee_ViewOrder = "SendTicketFee";
	    public static String FlightWay_ViewOrder = "FlightWay";
	    public static String SendTicketCity_ViewOrder = "SendTicketCity";
	    public static String GetTicketWay_ViewOrder_BasicOrderInfo = "GetTicketWay";
	    public static String Persons_ViewOrder = "Persons";
	    public static String InsuranceFee_ViewOrder = "InsuranceFee";
	    public static String IsEnglish_ViewOrder = "IsEnglish";
	    public static String FlightOrderClass_ViewOrder = "FlightOrderClass";
	    public static String Flight_ViewOrder = "Flight";
	    /**
	     * AirlineCode_ViewOrder holds "AirlineCode", the same string as AirlineDibitCode_Search,
	     * so both responses use one key for the airline code.
	     */
	    public static String AirlineCode_ViewOrder = "AirlineCode";
	    public static String AirLineName_ViewOrder = "AirLineName";
	    public static String DCityID_ViewOrder = "DCityID";
	    public static String DCityCode_ViewOrder = "DCityCode";
	    public static String DCityName_ViewOrder = "DCityName";
	    public static String ACityID_ViewOrder = "ACityID";
	    public static String ACityCode_ViewOrder = "ACityCode";
	    public static String ACityName_ViewOrder = "ACityName";
	    public static String DPortCode_ViewOrder = "DPortCode";
	    public static String DPortName_ViewOrder = "DPortName";
	    public static String APortCode_ViewOrder = "APortCode";
	    public static String APortName_ViewOrder = "APortName";
	    /**
	     * Departure and arrival times in the view-order response use "TakeOffTime" and
	     * "ArrivalTime", the same strings as the order-list group and not the "TakeoffTime" and
	     * "ArriveTime" of the search group.
	     */
	    public static String TakeOffTime_ViewOrder = "TakeOffTime";
	    public static String ArrivalTime_ViewOrder = "ArrivalTime";
	    public static String Class_ViewOrder = "Class";
	    public static String ClassName_ViewOrder = "ClassName";
	    public static String AgeType_ViewOrder = "AgeType";
	    public static String NonRer_ViewOrder = "NonRer";
	    public static String RerNotes_ViewOrder = "RerNotes";
	    public static String NonRef_ViewOrder = "NonRef";
	    public static String RefNotes_ViewOrder = "RefNotes";
	    public static String NonEnd_ViewOrder = "NonEnd";
	    public static String EndNotes_ViewOrder = "EndNotes";
	    public static String Remark_ViewOrder = "Remark";
	    public static String Price_ViewOrder = "Price";
	    public static String PriceRate_ViewOrder = "PriceRate";
	    public static String Tax_ViewOrder = "Tax";
	    public static String OilFee_ViewOrder = "OilFee";
	    public static String Amount_ViewOrder_OrderFlight = "Amount";//这里注意与BasicOrderInfo中的Amount区别
	    public static String StandardPrice_ViewOrder = "StandardPrice";
	    public static String TicketTypeName_ViewOrder = "TicketTypeName";
	    public static String Sequence_ViewOrder = "Sequence";
	    public static String HasAirportBuildingInformation_ViewOrder = "HasAirportBuildingInformation";
	    public static String IsSurface_ViewOrder = "IsSurface";
	    public static String CheckInTime_ViewOrder = "CheckInTime";
	    
	    public static String CraftType_ViewOrder = "CraftType";//机型
	    public static String ServerFee_ViewOrder = "ServerFee";//服务费
	    public static String ProcessStatus_ViewOrder = "ProcessStatus";//处理状态
	    public static String DepartAirport_ViewOrder = "DepartAirport";//出发机场
	    public static String ArriveAirport_ViewOrder = "ArriveAirport";//到达机场
	    
	    public static String Address_ViewOrder = "Address";
	    public static String AirportCode_ViewOrder = "AirportCode";
	    public static String CityCode_ViewOrder = "CityCode";
	    public static String CityID_ViewOrder = "CityID";
	    public static String ID_ViewOrder = "ID";
	    public static String Name_ViewOrder = "Name";
	    public static String Shortname_ViewOrder = "Shortname";
	    public static String SMSName_ViewOrder = "SMSName";
	    
	    /**
	     * Passenger fields are read per OrderPassenger element, so each key here names one value
	     * of a single passenger.
	     */
	    public static String PassengerName_ViewOrder = "PassengerName";
	    public static String Birthday_ViewOrder = "Birthday";
	    public static String Gender_ViewOrder = "Gender";
	    public static String NationalityCode_ViewOrder = "NationalityCode";
	    public static String NationalityName_ViewOrder = "NationalityName";
	    public static String CardTypeName_ViewOrder = "CardTypeName";
	    public static String CardTypeNumber_ViewOrder = "CardTypeNumber";
	    public static String PassengerNamePY_ViewOrder = "PassengerNamePY";
	    public static String CardValid_ViewOrder = "CardValid";
	    
	    public static String DeliverTypeName_ViewOrder = "DeliverTypeName";//派送方式名称
	    public static String DeliverTime_ViewOrder = "DeliverTime";//派送时间
	    public static String DeliverAddress_ViewOrder = "DeliverAddress";//派送地址
	    public static String DeliverCity_ViewOrder = "DeliverCity";//派送城市
	    public static String DeliverDistricts_ViewOrder = "DeliverDistricts";//派送区
	    public static String DeliverFee_ViewOrder = "DeliverFee";//派送费
	    public static String PrePayType_ViewOrder = "PrePayType";//支付方式
	    public static String PrepayTypeName_ViewOrder = "PrepayTypeName";//支付方式名称
	    public static String ContactName_ViewOrder = "ContactName";
	    public static String ContactPhone_ViewOrder = "ContactPhone";
	    public static String ContactMobile_ViewOrder = "ContactMobile";
	    public static String ContactEmail_ViewOrder = "ContactEmail";
	    public static String SendTicketETime_ViewOrder = "SendTicketETime";//接送时间段开始
	    public static String SendTicketLTime_ViewOrder = "SendTicketLTime";//接送时间段结束
	    public static String GetTicketWay_ViewOrder_Deliver = "GetTicketWay";
	    
	    /*查询机票订单状态接口*/
	    public static String GetStatusChangedOrdersRS = "GetStatusChangedOrdersRS";
	    /**
	     * The status-changed-orders keys carry no suffix, so OrderID, OrderStatus and RecordCount
	     * here are bare field names that share their strings with suffixed constants above.
	     */
	    public static String GetStatusChangedOrdersResponse = "GetStatusChangedOrdersResponse";
	    public static String RecordCount = "RecordCount";//查询订单个数
	    public static String Orders = "Orders";
	    public static String ChangedOrder = "ChangedOrder";
	    public static String OrderID = "OrderID";
	    public static String CreatedTime = "CreatedTime";
	    public static String LastestChangedTime = "LastestChangedTime";
	    public static String OrderStatus = "OrderStatus";
	
	//city ： 城市中文名
	//spell ： 城市中文全拼音
	 public static String ZH_getCityList_city = "city";
	 /**
	  * From here the keys switch from the ZH_ prefix with lowercase strings for the city list to
	  * mixed-case strings for the flight status list, and each must match the incoming key
	  * exactly, case included.
	  */
	 public static String ZH_getCityList_spell = "spell";
	
	// 航班信息列表
	// name;航班名称（中文)
	// complany： 公司名拼音
	// AirModel：机型名称（中文）
	 public static String ZH_FlightSearch_name = "name";
	 /**
	  * The key is spelled "complany"; a lookup finds the value only when the incoming key is
	  * spelled the same way, so the string cannot be changed on its own.
	  */
	 public static String ZH_FlightSearch_complany = "complany";
	 public static String ZH_FlightSearch_AirModel = "AirModel";
	
	
	 /**
	  * DepTime holds "AirAge"; the key spelled "DepTime" is ZH_FlightSearch_DepTime below, so the
	  * two constants are not alternatives for each other.
	  */
	 public static String DepTime = "AirAge";
	// from ： 始发机场（中文）
	// end ：终点机场（中文）
	// DepTime：起飞时间
	// ArrTime：到达时间
	// DepCode；起飞机场代号
	// ArrCode;到达机场代号
	// status：航班状态（中文简体）
	// Dexpected;计划起飞时间
	// Aexpected: 计划到达时间
	// Dactual：实际起飞时间
	// Aactual:实际到达时间
	// food：是否供餐（Yes/No）
	// OnTimeRate：实际是否准时（Yes/No）
	 public static String ZH_FlightSearch_from = "from";
	 public static String ZH_FlightSearch_end = "end";
	 public static String ZH_FlightSearch_DepCode = "DepCode";
	 public static String ZH_FlightSearch_ArrCode = "ArrCode";
	 public static String ZH_FlightSearch_status = "status";
	 /**
	  * DepTime and ArrTime sit beside the Dexpected, Aexpected, Dactual and Aactual keys, so one
	  * flight entry can carry up to three departure and three arrival times under distinct keys.
	  */
	 public static String ZH_FlightSearch_DepTime = "DepTime";
	 public static String ZH_FlightSearch_ArrTime = "ArrTime";
	 public static String ZH_FlightSearch_Dexpected = "Dexpected";
	 public static String ZH_FlightSearch_Aexpected = "Aexpected";
	 public static String ZH_FlightSearch_Dactual = "Dactual";
	 public static String ZH_FlightSearch_Aactual = "Aactual";
	 public static String ZH_FlightSearch_food = "food";
	 public static String ZH_FlightSearch_OnTimeRate = "OnTimeRate";

}
