/*
 * Holds one private city ID string as its only state.
 */
package com.zennorel.data.ctrip.hotel;

/**
 * 请求酒店图片
 */
public class D_HotelPicListS {

	private String CityID;
	
	
}
