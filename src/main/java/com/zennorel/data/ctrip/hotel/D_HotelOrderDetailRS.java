/*
 * A reply holder filled by a parser through its setters: each setter stores its argument
 * unchanged, and screens read the fields directly because they are public and have no getters. The
 * order's changes and the hotel's notes come as lists of the two nested holder types, each filled
 * the same way. A field whose setter is never called keeps Java's default, null for text and lists
 * and 0 for numbers.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.List;

/**
 * The reply to D_HotelOrderDetail: one hotel order with its changes and the hotel's notes.
 */
public class D_HotelOrderDetailRS {
	public String isMaskedOrder;
	/**
	 * Most order values, even counts such as breakFastQuantity and quantity, are kept as text
	 * here, while the list reply's order entry keeps breakFastQuantity, breakfastCount,
	 * balanceType and cityID as ints, so copying between the two needs parsing.
	 */
	public String breakFastQuantity;
	public String twinBed;
	public String kingSize;
	public String roomNameEN;
	public String hotelNameEN;
	public String cityNameEN;
	public String clientName;
	public String description;
	public String locationName;
	public String balanceType;
	public String giftExpiredate;
	public String giftEffectdate;
	public String giftName;
	public String giftDesc;
	/**
	 * exchange is a double that stays 0.0 when the reply gives none, which cannot be told apart
	 * from a real zero rate.
	 */
	public double exchange;
	public String currency;
	public int hotelComment;
	/**
	 * latitude and longitude stay 0.0 when unset, which is a real position, so a map screen cannot
	 * tell a missing location from one at 0,0 by these fields alone.
	 */
	public double latitude;
	public double longitude;
	public String breakfastCount;
	public String breakfast;
	public String remarks;
	public String roomName;
	public String roomID;
	public String quantity;
	public String lastArrivalTime;
	public String earlyArrivalTime;
	public String lastCancelTime;
	public String hotelAddrEN;
	public String hotelAddr;
	public String cityName;
	public String cityID;
	public String orderStatus;
	public String checkOutDate;
	public String checkInDate;
	/**
	 * cost and price are doubles, so money values carry binary rounding; for example 0.1 plus 0.2
	 * gives 0.30000000000000004, so sums shown to the user need rounding.
	 */
	public double cost;
	public String priceShowInfo;
	public double price;
	public String hotelName;
	/**
	 * hotelID is an int here, while roomID and cityID are text.
	 */
	public int hotelID;
	public String orderOverTime;
	public String orderDate;
	public String orderId;
	/**
	 * Both lists stay null until their setters run, so an order whose changes or notes were never
	 * set leaves null rather than an empty list; iterate only after a null check.
	 */
	public List<DomesticHotelOrderModifyTrace> domesticHotelOrderModifyTraces;
	public List<DomesticHotelNote> domesticHotelNotes;

	public void setIsMaskedOrder(String isMaskedOrder) {
		this.isMaskedOrder = isMaskedOrder;
	}

	public void setBreakFastQuantity(String breakFastQuantity) {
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

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;
	}

	public void setGiftExpiredate(String giftExpiredate) {
		this.giftExpiredate = giftExpiredate;
	}

	public void setGiftEffectdate(String giftEffectdate) {
		this.giftEffectdate = giftEffectdate;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setGiftDesc(String giftDesc) {
		this.giftDesc = giftDesc;
	}

	public void setExchange(double exchange) {
		this.exchange = exchange;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setHotelComment(int hotelComment) {
		this.hotelComment = hotelComment;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setBreakfastCount(String breakfastCount) {
		this.breakfastCount = breakfastCount;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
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

	public void setHotelAddrEN(String hotelAddrEN) {
		this.hotelAddrEN = hotelAddrEN;
	}

	public void setHotelAddr(String hotelAddr) {
		this.hotelAddr = hotelAddr;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityID(String cityID) {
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

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show here too.
	 */
	public void setDomesticHotelOrderModifyTraces(List<DomesticHotelOrderModifyTrace> domesticHotelOrderModifyTraces) {
		this.domesticHotelOrderModifyTraces = domesticHotelOrderModifyTraces;
	}

	public void setDomesticHotelNotes(List<DomesticHotelNote> domesticHotelNotes) {
		this.domesticHotelNotes = domesticHotelNotes;
	}

	/** 订单的一次修改 */
	public static class DomesticHotelOrderModifyTrace {
		/**
		 * modifyDate is text, and the entries keep whatever order the list was built in, with no
		 * sorting here.
		 */
		public String modifyDate;
		public String modifyDetail;
		public String modifyItem;

		public void setModifyDate(String modifyDate) {
			this.modifyDate = modifyDate;
		}

		public void setModifyDetail(String modifyDetail) {
			this.modifyDetail = modifyDetail;
		}

		public void setModifyItem(String modifyItem) {
			this.modifyItem = modifyItem;
		}
	}

	/** 酒店的一条提示 */
	public static class DomesticHotelNote {
		/**
		 * startDate and endDate are kept as text, so nothing here checks that the start comes
		 * before the end.
		 */
		public String endDate;
		public String startDate;
		public String note;

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public void setNote(String note) {
			this.note = note;
		}
	}
}
