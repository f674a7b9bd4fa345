package com.zennorel.data.ctrip.hotel;

/**
 * Request for the product detail of one hotel (its description and pictures) for a stay. All four
 * values are written as element text.
 */
public class D_HotelPicListQ {
	public String CityID;
	public String HotelID;
	public String CheckInDate;
	public String CheckOutDate;

	public D_HotelPicListQ(String CityID, String HotelID, String CheckInDate,
			String CheckOutDate) {
		this.CityID = CityID;
		this.HotelID = HotelID;
		this.CheckInDate = CheckInDate;
		this.CheckOutDate = CheckOutDate;
	}

	public String getCityID() {
		return CityID;
	}

	public String getHotelID() {
		return HotelID;
	}

	public String getCheckInDate() {
		return CheckInDate;
	}

	public String getCheckOutDate() {
		return CheckOutDate;
	}
}
