/*
 * A reply holder for the order list: the parser fills one nested entry per order through its
 * setters and hands the whole list to the outer setter, and screens read the public fields
 * directly. Each setter stores its argument unchanged, with no checks. Unset fields keep Java's
 * defaults, null for text and the list and 0 for numbers.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.List;

/**
 * The reply to D_HotelOrderList: the user's hotel orders, one entry per order.
 */
public class D_HotelOrderListRS {
	/**
	 * Stays null if its setter is never called, so check it before iterating; the setter keeps the
	 * given list itself, not a copy.
	 */
	public List<DomesticHotelOrderDetailForList> domesticHotelOrderDetailForLists;

	public void setDomesticHotelOrderDetailForLists(List<DomesticHotelOrderDetailForList> domesticHotelOrderDetailForLists) {
		this.domesticHotelOrderDetailForLists = domesticHotelOrderDetailForLists;
	}

	/** 一个酒店订单 */
	public static class DomesticHotelOrderDetailForList {
		public String isMaskedOrder;
		/**
		 * Unlike the detail reply, breakFastQuantity, balanceType, breakfastCount and cityID are
		 * ints here, so an unset value reads as 0 rather than null and cannot be told apart from a
		 * real 0.
		 */
		public int breakFastQuantity;
		public String twinBed;
		public String kingSize;
		public String roomNameEN;
		public String hotelNameEN;
		public String cityNameEN;
		public String clientName;
		public String locationName;
		public int balanceType;
		public double exchange;
		public String currency;
		public int breakfastCount;
		public String breakfast;
		public String lastArrivalTime;
		public String earlyArrivalTime;
		public String lastCancelTime;
		public String cityName;
		/**
		 * cityID is an int while cityName is text; for example a reply giving city 2 stores the
		 * number 2 here, where the detail reply would store the text "2".
		 */
		public int cityID;
		public String orderStatus;
		public String checkOutDate;
		public String checkInDate;
		/**
		 * cost and price are doubles and stay 0.0 when unset, so a free order and a missing price
		 * look the same.
		 */
		public double cost;
		public String priceShowInfo;
		public double price;
		public String hotelName;
		/**
		 * hotelID is an int, the same type as in the detail reply, so it can be passed across
		 * without parsing.
		 */
		public int hotelID;
		public String orderOverTime;
		public String orderDate;
		public String orderId;

		public void setIsMaskedOrder(String isMaskedOrder) {
			this.isMaskedOrder = isMaskedOrder;
		}

		public void setBreakFastQuantity(int breakFastQuantity) {
			this.breakFastQuantity = breakFastQuantity;
		}

		public void setTwinBed(String twinBed) {
			this.twinBed = twinBed;
		}

		public void setKingSize(String kingSize) {
			this.kingSize = kingSize;
		}

		public void setRoomNameEN(String roomNameEN) {
			this.roomNameEN = roomNameEN;
		}

		public void setHotelNameEN(String hotelNameEN) {
			this.hotelNameEN = hotelNameEN;
		}

		public void setCityNameEN(String cityNameEN) {
			this.cityNameEN = cityNameEN;
		}

		public void setClientName(String clientName) {
			this.clientName = clientName;
		}

		public void setLocationName(String locationName) {
			this.locationName = locationName;
		}

		public void setBalanceType(int balanceType) {
			this.balanceType = balanceType;
		}

		public void setExchange(double exchange) {
			this.exchange = exchange;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public void setBreakfastCount(int breakfastCount) {
			this.breakfastCount = breakfastCount;
		}

		public void setBreakfast(String breakfast) {
			this.breakfast = breakfast;
		}

		public void setLastArrivalTime(String lastArrivalTime) {
			this.lastArrivalTime = lastArrivalTime;
		}

		public void setEarlyArrivalTime(String earlyArrivalTime) {
			this.earlyArrivalTime = earlyArrivalTime;
		}

		public void setLastCancelTime(String lastCancelTime) {
			this.lastCancelTime = lastCancelTime;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public void setCityID(int cityID) {
			this.cityID = cityID;
		}

		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}

		public void setCheckOutDate(String checkOutDate) {
			this.checkOutDate = checkOutDate;
		}

		public void setCheckInDate(String checkInDate) {
			this.checkInDate = checkInDate;
		}

		public void setCost(double cost) {
			this.cost = cost;
		}

		public void setPriceShowInfo(String priceShowInfo) {
			this.priceShowInfo = priceShowInfo;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public void setHotelName(String hotelName) {
			this.hotelName = hotelName;
		}

		public void setHotelID(int hotelID) {
			this.hotelID = hotelID;
		}

		public void setOrderOverTime(String orderOverTime) {
			this.orderOverTime = orderOverTime;
		}

		public void setOrderDate(String orderDate) {
			this.orderDate = orderDate;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
	}
}
