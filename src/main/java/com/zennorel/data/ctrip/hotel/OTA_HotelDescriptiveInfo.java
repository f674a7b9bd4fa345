/*
 * Holds hotel descriptive data as a list of HotelDescriptiveContent records, each with public
 * fields for location, status, rooms, images, nearby points, services and text, grouped in static
 * nested classes. Nothing here parses or validates; every value is assigned from outside, and the
 * string fields keep codes and times as they are given.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.ArrayList;
import java.util.List;

public class OTA_HotelDescriptiveInfo {
	/**
	 * Public and also reachable by getter and setter, so callers can read or replace it either
	 * way; it is null until set.
	 */
	public List<HotelDescriptiveContent> hotelDescriptiveContents;
	
	
	
	public OTA_HotelDescriptiveInfo() {
		super();
	}

	/**
	 * Keeps the passed list reference itself, so later changes to that list show up here.
	 */
	public OTA_HotelDescriptiveInfo(
			List<HotelDescriptiveContent> hotelDescriptiveContents) {
		super();
		this.hotelDescriptiveContents = hotelDescriptiveContents;
	}

	/**
	 * Returns the stored list rather than a copy, so adding to it changes this object.
	 */
	public List<HotelDescriptiveContent> getHotelDescriptiveContents() {
		return hotelDescriptiveContents;
	}

	public void setHotelDescriptiveContents(
			List<HotelDescriptiveContent> hotelDescriptiveContents) {
		this.hotelDescriptiveContents = hotelDescriptiveContents;
	}



	/**
	 * Only GuestRoom starts as an empty list; every other list field is null and both coordinates
	 * are 0.0 until assigned, so readers must check before iterating.
	 */
	public static class HotelDescriptiveContent{
		/**
		 * Held as a String even though the value must be an integer; no conversion happens here.
		 */
		public String AreaID;			//商圈ID，商圈ID必须为整数
		public String BrandCode;			//品牌代码(与接口《携程通酒店数据代码库(base_brand)》对应，使用前请先下载代码表)
		public ArrayList<String> CategoryCodes;		//携程酒店等级(与接口《携程通酒店数据代码库(base_level)》对应，使用前请先下载代码表）
		public String HotelCityCode;		//城市ID
		public String HotelCode;		//酒店ID
		public String HotelName;		//酒店名称
		public String HotelStatusCode;		//酒店状态 Sellable：可以销售；Sandbox：沙盒状态；Suspend：暂停销售；GroupOnly：只能跟团；Unavailable：不的用；UnderDevelopment：该酒店正在开发中；Welcome：该酒店在线状态为 Welcome
		public String LastUpdated;		//最后更新时间
		public double Latitude;		//坐标信息：纬度
		public double Longitude;		//坐标信息：经度
		public String WhenBuilt;		//开业时间
		public ArrayList<Award> awards;		//携程酒店评级、供应商酒店星级和品质评级等
		/**
		 * Created with the record, unlike the other lists, so rooms can be added without a null
		 * check.
		 */
		public ArrayList<GuestRoom> GuestRoom = new ArrayList<GuestRoom>();		//房型信息
		public ArrayList<ImageItem> ImageItems;		//图片
		public ArrayList<RefPoint> refPoints;		//周边资源
		public ArrayList<Service> Services;		//设备设施
		public ArrayList<TextItem> TextItems;		//描述性文本
		
		/**
		 * Pairs a provider name with a numeric rating; the no-argument constructor leaves Provider
		 * null and Rating 0.0.
		 */
		public static class Award{
			public String Provider;
			public double Rating;
			
			public Award() {
				super();
			}
			
			public Award(String provider, double rating) {
				super();
				Provider = provider;
				Rating = rating;
			}

			public String getProvider() {
				return Provider;
			}

			public void setProvider(String provider) {
				Provider = provider;
			}

			public double getRating() {
				return Rating;
			}

			public void setRating(double rating) {
				Rating = rating;
			}
			
		}
		
		public static class GuestRoom{
			public ArrayList<Amenity> Amenities;		//房间的设备设施
			public String BedTypeCode;		//床的状态编码
			public String DescriptiveText;		//描述性文本
			public ArrayList<String> Features;		//特征
			public String Floor;		//房间所在楼层
			public String Quantity;		//房间数量
			public String RoomTypeCode;		//基础房型(如果存在同基础房型的多个房间，用字母，如：加后缀，加后缀 A)
			public String RoomTypeName;		//房型
			/**
			 * A value of "-1" marks an unknown size; the text is stored as given and not
			 * interpreted here.
			 */
			public String Size;		//房型面积,若数值为"-1"则显示"未明"，填写时不带单位
			public String StandardOccupancy;		//标准入住人数
			
			public static class Amenity{
				public String DescriptiveText;		//描述性文本
				public String RoomAmenityCode;		//具体设备设施的代码
			}
			
		}
		
		public static class ImageItem{
			public String Category;		//酒店:酒店图；房型:房型图；其他:其他；中文+英文:宣传照片
			public String Description;		//图片描述
			public String ImageFormat;		//图片链接地址
			
		}
		
		public static class RefPoint{
			public String DescriptiveText;		//描述性文本
			public String Distance;		//距离
			/**
			 * Coordinates are Strings here, unlike the double Latitude and Longitude of the hotel,
			 * so comparing them needs a parse first.
			 */
			public String Latitude;		//景点的纬度
			public String Longitude;		//景点的经度
			public String Name;		//景点的名称
			public String RefPointCategoryCode;		//景点的类型
			public String RefPointName;		//景点的名称
			public String UnitOfMeasureCode;		//距离单位
			
		}
		
		public static class Service{
			public String Code;		//设备设施
			public String DescriptiveText;		//描述性文本
			public String ID;		//ID
			
		}
		
		public static class TextItem{
			public String Category;		//1设施讲解;2.其他讲解;3酒店讲解;4房型讲解
			public String Description;		//描述
			public String URL;		//链接
			
		}
		
	}
	
}
