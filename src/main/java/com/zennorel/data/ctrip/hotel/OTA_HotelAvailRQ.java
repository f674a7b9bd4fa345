/*
 * Holds availability query parameters for one hotel: hotel code, start and end strings, rate plan,
 * room quantity, guest count, late arrival time and a per-room flag. The two constructors set the
 * same seven fields; only the eight-argument one also sets isPerRoom.
 */
package com.zennorel.data.ctrip.hotel;

public class OTA_HotelAvailRQ
{
	private String hotelCode;
	private String start;
	private String end;
	private String ratePlanCode;
	private int quantity;
	/**
	 * Stays false unless the eight-argument constructor or setPerRoom sets it.
	 */
	private boolean isPerRoom;
	private int guestCount;
	private String lateArrivalTime;

	/**
	 * Here rpCode comes last, after lArrivalTime, unlike the field order. quantity precedes
	 * gCount, and both are ints, so swapping them still compiles.
	 */
	public OTA_HotelAvailRQ(String hCode, String start, String end,
			int quantity, int gCount, String lArrivalTime, String rpCode)
	{
		this.hotelCode = hCode;
		this.start = start;
		this.end = end;
		this.quantity = quantity;
		this.guestCount = gCount;
		this.lateArrivalTime = lArrivalTime;
		this.ratePlanCode = rpCode;
	}

	public OTA_HotelAvailRQ(String hCode, String start, String end,
			int quantity, int gCount, String lArrivalTime, String rpCode,
			boolean isPRoom)
	{
		this.hotelCode = hCode;
		this.start = start;
		this.end = end;
		this.quantity = quantity;
		this.guestCount = gCount;
		this.lateArrivalTime = lArrivalTime;
		this.ratePlanCode = rpCode;
		this.isPerRoom = isPRoom;
	}

	public String getHotelCode() {
		return hotelCode;
	}

	public void setHotelCode(String hotelCode) {
		this.hotelCode = hotelCode;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getRatePlanCode() {
		return ratePlanCode;
	}

	public void setRatePlanCode(String ratePlanCode) {
		this.ratePlanCode = ratePlanCode;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public boolean isPerRoom() {
		return isPerRoom;
	}

	public void setPerRoom(boolean isPerRoom) {
		this.isPerRoom = isPerRoom;
	}

	public int getGuestCount() {
		return guestCount;
	}

	public void setGuestCount(int guestCount) {
		this.guestCount = guestCount;
	}

	public String getLateArrivalTime() {
		return lateArrivalTime;
	}

	public void setLateArrivalTime(String lateArrivalTime) {
		this.lateArrivalTime = lateArrivalTime;
	}	
}
