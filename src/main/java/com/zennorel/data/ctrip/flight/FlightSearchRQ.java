/*
 * Bundles flight search parameters: search type, ticket-delivery city, booking date, sort key,
 * direction and a list of FlightRoute legs.
 */
package com.zennorel.data.ctrip.flight;

import java.util.ArrayList;

public class FlightSearchRQ
{
	/** 查询方式（比如：普通机票可传BasePrice，也可传Normal）
	 * "BasePrice"：底价
	 * "Normal"：正常价格 */
	public String searchType = "";
	/** 送票城市(三字码) */	
	public String sendTicketCity = ""; 
	/** 预订日期，格式：yyyy-MM-dd */
	public String bookDate = "";
	/** 排序方式：按价格、航空公司、去程机场、到达时间等等
	 * "Price"：按价格升序排列
	 * "PriceDesc"：按价格降序排列
	 * "Airline"：按航空公司名称
	 * "DAirport"：按出发机场
	 * "AAirport"：按到达机场
	 * "DDate"：按出发时间升序排列
	 * "DDateDesc"：按出发时间降序排列 */
	public String orderBy = ""; 
	/** 查询方向
	 * "All"：所有
	 * "Go"：去程
	 * "Return"：返程 */
	public String direction = ""; 
	/** 查询条件列表 */
	public ArrayList<FlightRoute> routes; 
	
	/**
	 * Static, so legs are built without an enclosing FlightSearchRQ; it has no no-argument
	 * constructor.
	 */
	public static class FlightRoute
	{
	    /** 出发城市三字码 */
		public String departCity = "";
	    /** 到达城市三字码 */
		public String arriveCity = "";
	    /** 出发日期，格式： yyyy-MM-dd */
		public String departDate = "";
	    /** 航空公司二字码 */
		public String airlineDibitCode = "";
		
		public FlightRoute(String departCity, String arriveCity, String departDate, String airlineDibitCode)
		{
			this.departCity = departCity;
			this.arriveCity = arriveCity;
			this.departDate = departDate;
			this.airlineDibitCode = airlineDibitCode;
		}			
	}		
	
	/**
	 * The empty-string field defaults are always overwritten here, so a null argument leaves its
	 * field null rather than empty.
	 */
	public FlightSearchRQ(String type, String scCity, String bookDate, String orderBy, String direction, ArrayList<FlightRoute> routes)
	{
		this.searchType = type;
		this.sendTicketCity = scCity;
		this.bookDate = bookDate;
		this.orderBy = orderBy;
		this.direction = direction;
		// Stores the caller's list itself rather than a copy, so later edits to that list appear
		// in this request.
		this.routes = routes;			
	}
}
