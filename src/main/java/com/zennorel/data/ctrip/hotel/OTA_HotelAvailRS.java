/*
 * Wraps a single RoomStay result, reachable through the public field or its accessor pair.
 */
package com.zennorel.data.ctrip.hotel;

public class OTA_HotelAvailRS {

	public RoomStay roomStay;// 房型对象
	
	public RoomStay getRoomStay() {
		return roomStay;
	}

	public void setRoomStay(RoomStay roomStay) {
		this.roomStay = roomStay;
	}

}
