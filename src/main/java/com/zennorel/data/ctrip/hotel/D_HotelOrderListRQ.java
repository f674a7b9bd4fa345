/*
 * Holds the parameters of a hotel order list query as strings, plus a list of order-ID wrappers.
 * Every field is public and also has a getter and setter over the same storage, so both routes
 * change the same state. The shorter constructor sets nine fields and leaves RoomList,
 * OrderOverTimeEnd, OrderOverTimeStart, CheckOutDate, OrderDate, OType and ServerFrom null. The
 * longer constructor sets all sixteen fields. No value is checked, parsed or converted here.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.List;

public class D_HotelOrderListRQ
{
	public String UserID;
	public String RoomList;
	public String Reservation;
	public String OrderRange;
	public String OrderStatus;
	public String OrderOverTimeEnd;
	public String OrderOverTimeStart;
	public String CheckOutDate;
	public String CheckInDate;
	public String CheckInName;
	public String OrderDate;
	/**
	 * Stored by reference, not copied, so items the caller adds to or removes from the list after
	 * construction show up here too.
	 */
	public List<DomesticHotelOrderRequest> domesticHotelOrderRequests;
	public String OType;
	public String ServerFrom;
	public String UserIP;
	/**
	 * Kept as a String, so non-numeric or empty text passes through unchanged; any numeric limit
	 * must be parsed and checked elsewhere.
	 */
	public String TopCount;

	
	
	/**
	 * Leaves every field null; fill them afterwards through the setters or by direct assignment.
	 */
	public D_HotelOrderListRQ() {
		super();
	}

	/**
	 * The parameter order here does not follow field order: reservation comes fifth, between
	 * checkInDate and checkInName. Positional mix-ups compile silently because every argument
	 * except the list is a String.
	 */
	public D_HotelOrderListRQ(String userID, String orderRange,
			String orderStatus, String checkInDate, String reservation,
			String checkInName, List<DomesticHotelOrderRequest> domesticHotelOrderRequests, String userIP,String topCount) {
		super();
		UserID = userID;
		OrderRange = orderRange;
		OrderStatus = orderStatus;
		CheckInDate = checkInDate;
		CheckInName = checkInName;
		this.domesticHotelOrderRequests = domesticHotelOrderRequests;
		UserIP = userIP;
		Reservation=reservation;
		TopCount=topCount;
	}

	
	/**
	 * Parameters follow field declaration order. The list parameter has a singular name but is
	 * assigned to the plural list field.
	 */
	public D_HotelOrderListRQ(String userID, String roomList,
			String reservation, String orderRange, String orderStatus,
			String orderOverTimeEnd, String orderOverTimeStart,
			String checkOutDate, String checkInDate, String checkInName,
			String orderDate, List<DomesticHotelOrderRequest> domesticHotelOrderRequest,
			String oType, String serverFrom, String userIP,String topCount) {
		super();
		UserID = userID;
		RoomList = roomList;
		Reservation = reservation;
		OrderRange = orderRange;
		OrderStatus = orderStatus;
		OrderOverTimeEnd = orderOverTimeEnd;
		OrderOverTimeStart = orderOverTimeStart;
		CheckOutDate = checkOutDate;
		CheckInDate = checkInDate;
		CheckInName = checkInName;
		OrderDate = orderDate;
		this.domesticHotelOrderRequests = domesticHotelOrderRequest;
		OType = oType;
		ServerFrom = serverFrom;
		UserIP = userIP;
		TopCount=topCount;
	}

	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getRoomList() {
		return RoomList;
	}
	public void setRoomList(String roomList) {
		RoomList = roomList;
	}
	public String getReservation() {
		return Reservation;
	}
	public void setReservation(String reservation) {
		Reservation = reservation;
	}
	public String getOrderRange() {
		return OrderRange;
	}
	public void setOrderRange(String orderRange) {
		OrderRange = orderRange;
	}
	public String getOrderStatus() {
		return OrderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}
	public String getOrderOverTimeEnd() {
		return OrderOverTimeEnd;
	}
	public void setOrderOverTimeEnd(String orderOverTimeEnd) {
		OrderOverTimeEnd = orderOverTimeEnd;
	}
	public String getOrderOverTimeStart() {
		return OrderOverTimeStart;
	}
	public void setOrderOverTimeStart(String orderOverTimeStart) {
		OrderOverTimeStart = orderOverTimeStart;
	}
	public String getCheckOutDate() {
		return CheckOutDate;
	}
	public void setCheckOutDate(String checkOutDate) {
		CheckOutDate = checkOutDate;
	}
	public String getCheckInDate() {
		return CheckInDate;
	}
	public void setCheckInDate(String checkInDate) {
		CheckInDate = checkInDate;
	}
	public String getCheckInName() {
		return CheckInName;
	}
	public void setCheckInName(String checkInName) {
		CheckInName = checkInName;
	}
	public String getOrderDate() {
		return OrderDate;
	}
	public void setOrderDate(String orderDate) {
		OrderDate = orderDate;
	}
	
	

	/**
	 * Returns the stored list itself, so changes through the returned reference alter this
	 * request.
	 */
	public List<DomesticHotelOrderRequest> getDomesticHotelOrderRequests() {
		return domesticHotelOrderRequests;
	}
	public void setDomesticHotelOrderRequests(
			List<DomesticHotelOrderRequest> domesticHotelOrderRequests) {
		this.domesticHotelOrderRequests = domesticHotelOrderRequests;
	}
	public String getOType() {
		return OType;
	}
	public void setOType(String oType) {
		OType = oType;
	}
	public String getServerFrom() {
		return ServerFrom;
	}
	public void setServerFrom(String serverFrom) {
		ServerFrom = serverFrom;
	}
	public String getUserIP() {
		return UserIP;
	}
	public void setUserIP(String userIP) {
		UserIP = userIP;
	}
	public String getTopCount() {
		return TopCount;
	}
	public void setTopCount(String topCount) {
		TopCount = topCount;
	}
	/**
	 * One order ID per instance. Because the class is static, it can be built without an enclosing
	 * request, for example new DomesticHotelOrderRequest("123").
	 */
	public static class DomesticHotelOrderRequest{
		public DomesticHotelOrderRequest() {
			super();
		}
		public DomesticHotelOrderRequest(String orderID) {
			super();
			OrderID = orderID;
		}
		public String OrderID;
		public String getOrderID() {
			return OrderID;
		}
		public void setOrderID(String orderID) {
			OrderID = orderID;
		}
	}

}
