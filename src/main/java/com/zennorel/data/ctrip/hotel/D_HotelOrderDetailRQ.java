package com.zennorel.data.ctrip.hotel;

/**
 * Request for the detail of one hotel order of a user.
 */
public class D_HotelOrderDetailRQ {
	public String UserID;
	public String UserIP;
	public String OrderID;

	public D_HotelOrderDetailRQ(String userID, String userIP, String orderID) {
		UserID = userID;
		UserIP = userIP;
		OrderID = orderID;
	}

	public String getUserID() {
		return UserID;
	}

	public String getUserIP() {
		return UserIP;
	}

	public String getOrderID() {
		return OrderID;
	}
}
