/*
 * Carries the parameters of a hotel descriptive info request: the hotel code and six flags that
 * choose which sections of hotel data to ask for. Each flag has its own getter and setter, and the
 * one-argument constructor leaves all six false.
 */
package com.zennorel.data.ctrip.hotel;

/**
 * 酒店资料,携程通 OTA_HotelDescriptiveInfo
 */
public class OTA_HotelDescriptiveInfoRQ {
	
	
	
	private String hotelCode;					//酒店编号
	private boolean isSendGuestRooms;			//客房信息,房型,图片,设备设施等
	private boolean isSendAttractions;			//周围景点、名胜古迹、交通、商圈、机场、车站等信息
	private boolean isSendContactInfoData;		//联系信息，如：房控、楼层、管家、预定部等信息
    private boolean isSendHotelInfoData;		//酒店基本资料，如：简介、担保信息、取消政策、入住/离店时间等
    private boolean isSendRecreations;			//娱乐资料：如健身、中餐厅、无线、散步场地、洗衣等
    private boolean isSendMultimediaObjectsData;//图片，如：外景图、内景图、餐厅图、健身房图等
    
    
    /**
     * Every section flag keeps its default false, so the request names only the hotel until
     * setters turn sections on.
     */
    public OTA_HotelDescriptiveInfoRQ(String hCode) {
		super();
		this.hotelCode = hCode;
	}

	/**
	 * Parameter order differs from the field order: hotel info, guest rooms, attractions,
	 * recreations, contact info, then multimedia. For example new OTA_HotelDescriptiveInfoRQ(code,
	 * true, false, false, false, false, true) asks for hotel info and pictures only.
	 */
	public OTA_HotelDescriptiveInfoRQ(String hCode,boolean isSHID,boolean isSGR,boolean isSAS,boolean isSRS,boolean isSCI,boolean isSMOD) {
		super();
		this.hotelCode = hCode;
		this.isSendHotelInfoData = isSHID;
		this.isSendAttractions = isSAS;
		this.isSendContactInfoData = isSCI;
		this.isSendGuestRooms = isSGR;
		this.isSendMultimediaObjectsData = isSMOD;
		this.isSendRecreations = isSRS;
	}
    public String getHotelCode() {
		return hotelCode;
	}
	public void setHotelCode(String hotelCode) {
		this.hotelCode = hotelCode;
	}
	/**
	 * Accessor names drop the field's own "is" prefix, so field isSendHotelInfoData is read with
	 * isSendHotelInfoData() and written with setSendHotelInfoData.
	 */
	public boolean isSendHotelInfoData() {
		return isSendHotelInfoData;
	}
	public void setSendHotelInfoData(boolean isSendHotelInfoData) {
		this.isSendHotelInfoData = isSendHotelInfoData;
	}
	public boolean isSendGuestRooms() {
		return isSendGuestRooms;
	}
	public void setSendGuestRooms(boolean isSendGuestRooms) {
		this.isSendGuestRooms = isSendGuestRooms;
	}
	public boolean isSendAttractions() {
		return isSendAttractions;
	}
	public void setSendAttractions(boolean isSendAttractions) {
		this.isSendAttractions = isSendAttractions;
	}
	public boolean isSendRecreations() {
		return isSendRecreations;
	}
	public void setSendRecreations(boolean isSendRecreations) {
		this.isSendRecreations = isSendRecreations;
	}
	public boolean isSendContactInfoData() {
		return isSendContactInfoData;
	}
	public void setSendContactInfoData(boolean isSendContactInfoData) {
		this.isSendContactInfoData = isSendContactInfoData;
	}
	public boolean isSendMultimediaObjectsData() {
		return isSendMultimediaObjectsData;
	}
	public void setSendMultimediaObjectsData(boolean isSendMultimediaObjectsData) {
		this.isSendMultimediaObjectsData = isSendMultimediaObjectsData;
	}

   
}
