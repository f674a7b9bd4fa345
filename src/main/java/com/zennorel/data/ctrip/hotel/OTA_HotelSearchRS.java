package com.zennorel.data.ctrip.hotel;

import java.util.ArrayList;

/**
 * IDs are Strings here, unlike the int areaID and hotelCityCode in OTA_HotelSearchRQ.
 */
public class OTA_HotelSearchRS {
	public String AddressLine;		//地址
	public String AreaID;			//商圈ID
	public String BrandCode;		//酒店品牌ID
	public String ChainCode;		//酒店组ID
	public String CityName;			//城市名
	public String HotelCityCode;	//城市ID
	public String HotelCode;		//酒店ID
	public String HotelName;		//酒店名称
	/**
	 * Unset coordinates read as 0.0.
	 */
	public double Latitude;			//坐标信息：纬度
	public double Longitude;		//坐标信息：经度
	public String PostalCode;		//邮编
	/**
	 * The three lists start empty. The add methods re-create a list only if the public field was
	 * set to null.
	 */
	public ArrayList<Award> awards = new ArrayList<Award>() ;				//携程酒店评级、供应商酒店星级等
	public ArrayList<RelativePosition> relativePositions = new ArrayList<RelativePosition>();		//相对北京天安门以及自定义的中心点的距离
	public ArrayList<VendorMessages> vendorMessages = new ArrayList<VendorMessages>();				//亲子政策、提示信息等
	
	/**
	 * Appends in call order; the same provider can appear more than once.
	 */
	public void addAward(String provider,double rating){
		if(this.awards==null) this.awards = new ArrayList<Award>();
		awards.add(new Award(provider,rating));
	}
	
	public void addRelativePosition(String Distance ,String UnitOfMeasureCode ,String Name){
		if(this.relativePositions==null) this.relativePositions = new ArrayList<RelativePosition>();
		relativePositions.add(new RelativePosition(Distance,UnitOfMeasureCode,Name));
	}
	
	/**
	 * Appends an entry with InfoType and Paragraph both null. The caller fills it through the last
	 * element of vendorMessages.
	 */
	public void addVendorMessages(){
		if(this.vendorMessages==null) this.vendorMessages = new ArrayList<VendorMessages>();
		vendorMessages.add(new VendorMessages());
	}
	
	public static class Award{
		public String Provider;
		public double Rating;
		
		/**
		 * Leaves Provider null and Rating 0.0.
		 */
		public Award(){}
		
		public Award(String Provider,double Rating){
			this.Provider = Provider;
			this.Rating = Rating;
		}
		
		
		
		/**
		 * @return the provider
		 */
		public String getProvider() {
			return Provider;
		}
		/**
		 * @param provider the provider to set
		 */
		public void setProvider(String provider) {
			Provider = provider;
		}
		/**
		 * @return the rating
		 */
		public double getRating() {
			return Rating;
		}
		/**
		 * @param rating the rating to set
		 */
		public void setRating(double rating) {
			Rating = rating;
		}
		
	}
	
	public static class RelativePosition{
		/**
		 * Distance is kept as text and its unit is in UnitOfMeasureCode, so a number read from it
		 * alone has no unit.
		 */
		public String Distance;			//距离数值
		public String UnitOfMeasureCode;//距离单位类型
		public String Name;				//名称
		
		public RelativePosition(){}
		
		public RelativePosition(String Distance ,String UnitOfMeasureCode ,String Name){
			this.Distance = Distance;
			this.UnitOfMeasureCode = UnitOfMeasureCode;
			this.Name = Name;
		}
		
		/**
		 * @return the distance
		 */
		public String getDistance() {
			return Distance;
		}
		/**
		 * @param distance the distance to set
		 */
		public void setDistance(String distance) {
			Distance = distance;
		}
		/**
		 * @return the unitOfMeasureCode
		 */
		public String getUnitOfMeasureCode() {
			return UnitOfMeasureCode;
		}
		/**
		 * @param unitOfMeasureCode the unitOfMeasureCode to set
		 */
		public void setUnitOfMeasureCode(String unitOfMeasureCode) {
			UnitOfMeasureCode = unitOfMeasureCode;
		}
		/**
		 * @return the name
		 */
		public String getName() {
			return Name;
		}
		/**
		 * @param name the name to set
		 */
		public void setName(String name) {
			Name = name;
		}
		
	}
	
	public static class VendorMessages{
		public String InfoType;		//为children,options,pickup,shuttlebus四种其中之一类型的酒店
		public String Paragraph;		//描述性文本
		
		public VendorMessages(){}
		
		public VendorMessages(String InfoType,String Paragraph){
			this.InfoType = InfoType;
			this.Paragraph = Paragraph;
		}
		
		/**
		 * @return the infoType
		 */
		public String getInfoType() {
			return InfoType;
		}
		/**
		 * @param infoType the infoType to set
		 */
		public void setInfoType(String infoType) {
			InfoType = infoType;
		}
		/**
		 * @return the paragraph
		 */
		public String getParagraph() {
			return Paragraph;
		}
		/**
		 * @param paragraph the paragraph to set
		 */
		public void setParagraph(String paragraph) {
			Paragraph = paragraph;
		}
		
	}
	
}
