/*
 * Holds a hotel comment list request as three public fields with plain getters and setters;
 * EffectYear is an int and reads 0 when unset, while HotelID and RequestType stay null.
 */
package com.zennorel.data.ctrip.hotel;

/**
 * 携程评论列表请求
 */
public class D_HotelCommentListRQ {
	public String HotelID;
	public int    EffectYear;
	public String RequestType;

	public D_HotelCommentListRQ(){}
	public D_HotelCommentListRQ(String HotelID, int EffectYear,
			String RequestType) {
		this.HotelID = HotelID;
		this.EffectYear = EffectYear;
		this.RequestType = RequestType;
	}
	public String getHotelID() {
		return HotelID;
	}
	public void setHotelID(String HotelID) {
		this.HotelID = HotelID;
	}
	public int getEffectYear() {
		return EffectYear;
	}
	public void setEffectYear(int EffectYear) {
		this.EffectYear = EffectYear;
	}
	public String getRequestType() {
		return RequestType;
	}
	public void setRequestType(String RequestType) {
		this.RequestType = RequestType;
	}
	
}
