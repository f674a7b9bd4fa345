/*
 * Holds a reservation notification response: creator, last modify time, status and a nested
 * reservation ID made of a type and value pair. All fields are public and also reachable by
 * getters and setters, and hotelReservationID stays null until set.
 */
package com.zennorel.data.ctrip.hotel;

public class OTA_HotelResNotifRS {
	public String CreatorID;
	/**
	 * Kept as text; no date parsing happens here.
	 */
	public String LastModifyDateTime;
	public String ResStatus;
	public HotelReservationID hotelReservationID;
	
	public String getCreatorID() {
		return CreatorID;
	}
	public void setCreatorID(String creatorID) {
		CreatorID = creatorID;
	}
	public String getLastModifyDateTime() {
		return LastModifyDateTime;
	}
	public void setLastModifyDateTime(String lastModifyDateTime) {
		LastModifyDateTime = lastModifyDateTime;
	}
	public String getResStatus() {
		return ResStatus;
	}
	public void setResStatus(String resStatus) {
		ResStatus = resStatus;
	}
	public HotelReservationID getHotelReservationID() {
		return hotelReservationID;
	}
	public void setHotelReservationID(HotelReservationID hotelReservationID) {
		this.hotelReservationID = hotelReservationID;
	}

	/**
	 * Static nested, so it can be created without an OTA_HotelResNotifRS instance.
	 */
	public static class HotelReservationID{
		public String ResID_Type;
		public String ResID_Value;
		public String getResID_Type() {
			return ResID_Type;
		}
		public void setResID_Type(String resID_Type) {
			ResID_Type = resID_Type;
		}
		public String getResID_Value() {
			return ResID_Value;
		}
		public void setResID_Value(String resID_Value) {
			ResID_Value = resID_Value;
		}
	}
}
