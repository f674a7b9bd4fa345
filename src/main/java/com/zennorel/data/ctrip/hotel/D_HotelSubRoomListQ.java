/*
 * Holds the parameters of one room-list query as public fields. The constructor fills them once,
 * and the getters read them back when the request is built.
 */
package com.zennorel.data.ctrip.hotel;

/**
 * Request for the rooms of one hotel (D_HotelSubRoomList): a hotel list request narrowed to the
 * hotels in HotelList. HotelName and OrderName are kept but not sent.
 */
public class D_HotelSubRoomListQ {
	public String CityID;
	public String CheckInDate;
	public String CheckOutDate;
	public String HotelName;
	/**
	 * PageSize and PageNumber are stored as passed; zero or negative values are not rejected here.
	 */
	public int PageSize;
	public int PageNumber;
	public String StarList;
	public String HotelList;
	public String OrderName;
	public String OrderType;
	public String PriceType;

	/**
	 * Takes every field in declaration order. The strings are stored as given, so a null stays
	 * null and nothing is checked or trimmed here.
	 */
	public D_HotelSubRoomListQ(String CityID, String CheckInDate,
			String CheckOutDate, String HotelName, int PageSize,
			int PageNumber, String StarList, String HotelList,
			String OrderName, String OrderType, String PriceType) {
		this.CityID = CityID;
		this.CheckInDate = CheckInDate;
		this.CheckOutDate = CheckOutDate;
		this.HotelName = HotelName;
		this.PageSize = PageSize;
		this.PageNumber = PageNumber;
		this.StarList = StarList;
		this.HotelList = HotelList;
		this.OrderName = OrderName;
		this.OrderType = OrderType;
		this.PriceType = PriceType;
	}

	public String getCityID() {
		return CityID;
	}

	public String getCheckInDate() {
		return CheckInDate;
	}

	public String getCheckOutDate() {
		return CheckOutDate;
	}

	public int getPageSize() {
		return PageSize;
	}

	public int getPageNumber() {
		return PageNumber;
	}

	public String getStarList() {
		return StarList;
	}

	public String getHotelList() {
		return HotelList;
	}

	public String getOrderType() {
		return OrderType;
	}

	public String getPriceType() {
		return PriceType;
	}
}
