/*
 * Carries hotel search criteria: city, dates, hotel name, paging, sorting, star, brand, area and
 * price filters, and nested facility and map-area objects. The eight-argument constructor fills
 * only the basic city search fields; the twenty-argument one fills every field. Fields are public
 * and mirrored by getter and setter pairs over the same storage. Nothing here checks dates, page
 * bounds or price ranges.
 */
package com.zennorel.data.ctrip.hotel;

public class D_HotelSearchRQ
{
	/**
	 * Strings and nested objects start null and ints start 0. PageNumber 0 is the first page,
	 * going by its field comment.
	 */
	public D_HotelSearchRQ()
	{
		super();
	}
	/*
	 * 城市搜索
	 */
	public D_HotelSearchRQ(String cityID, 
						   String checkInDate, 
						   String checkOutDate, 
						   String hotelName, 
						   int pageSize, 
						   int pageNumber,
						   String orderName,
						   String orderType)
	{
		super();
		// This basic city search leaves StarList through PriceType and both nested objects null,
		// and LowPrice and HighPrice 0.
		CityID = cityID;
		CheckInDate = checkInDate;
		CheckOutDate = checkOutDate;
		HotelName = hotelName;
		PageSize = pageSize;
		PageNumber = pageNumber;
		OrderName = orderName;
		OrderType = orderType;
	}


	/*
	 * 高级搜索
	 */
	public D_HotelSearchRQ(String cityID, 
						   String checkInDate, 
						   String checkOutDate, 
						   String hotelName, 
						   int pageSize,
						   int pageNumber, 
						   String starList, 
						   String hotelList, 
						   String hotelBrand, 
						   String feature, 
						   String location, 
						   String zone, 
						   String district, 
						   String orderName, 
						   String orderType, 
						   String priceType, 
						   int lowPrice, 
						   int highPrice, 
						   HotelFacility hotelFacility,
						   HotelMap hotelMap)
	{
		// The implicit super() still runs here. The constructor copies all twenty arguments as
		// given, so a swapped price pair such as lowPrice 500 and highPrice 200 is stored
		// unchanged.
		CityID = cityID;
		CheckInDate = checkInDate;
		CheckOutDate = checkOutDate;
		HotelName = hotelName;
		PageSize = pageSize;
		PageNumber = pageNumber;
		StarList = starList;
		HotelList = hotelList;
		HotelBrand = hotelBrand;
		Feature = feature;
		Location = location;
		Zone = zone;
		District = district;
		OrderName = orderName;
		OrderType = orderType;
		PriceType = priceType;
		LowPrice = lowPrice;
		HighPrice = highPrice;
		// Both nested objects are stored by reference, so later changes the caller makes to them
		// are seen by this request.
		this.hotelFacility = hotelFacility;
		this.hotelMap = hotelMap;
	}

	public String CityID;// 城市ID
	public String CheckInDate;// 入住时间
	public String CheckOutDate;// 退房时间
	public String HotelName;// 酒店名称

	/**
	 * A plain int with no lower bound enforced; 0 or negative values are stored as given.
	 */
	public int PageSize;// 分页大小
	public int PageNumber;// 页码从0开始

	public String StarList;// 星级范围
	public String HotelList;// 酒店范围
	public String HotelBrand;// 酒店品牌
	public String Feature;// 酒店特色

	public String Location;// 商圈
	public String Zone;// 行政区
	public String District;// 景区

	public String OrderName;// 排序字段名称
	/**
	 * A String rather than an int, so "0", "1" or any other text is accepted without a check.
	 */
	public String OrderType;// 正序/ 倒序（0为正，1为倒）

	/**
	 * Free text; values other than the two named in the comment are not rejected here.
	 */
	public String PriceType;// 价格类型（Prepay = 预付/Arrive = 到店）
	/**
	 * Whole-number ints, so a fractional bound such as 199.5 cannot be represented. A value of 0
	 * cannot be told apart from a bound that was never set.
	 */
	public int LowPrice;// 最低价格
	public int HighPrice;// 最高价格

	public HotelFacility hotelFacility;
	public HotelMap hotelMap;

	

	public String getCityID()
	{
		return CityID;
	}



	public void setCityID(String cityID)
	{
		CityID = cityID;
	}



	public String getCheckInDate()
	{
		return CheckInDate;
	}



	public void setCheckInDate(String checkInDate)
	{
		CheckInDate = checkInDate;
	}



	public String getCheckOutDate()
	{
		return CheckOutDate;
	}



	public void setCheckOutDate(String checkOutDate)
	{
		CheckOutDate = checkOutDate;
	}



	public String getHotelName()
	{
		return HotelName;
	}



	public void setHotelName(String hotelName)
	{
		HotelName = hotelName;
	}



	public int getPageSize()
	{
		return PageSize;
	}



	public void setPageSize(int pageSize)
	{
		PageSize = pageSize;
	}



	public int getPageNumber()
	{
		return PageNumber;
	}



	public void setPageNumber(int pageNumber)
	{
		PageNumber = pageNumber;
	}



	public String getStarList()
	{
		return StarList;
	}



	public void setStarList(String starList)
	{
		StarList = starList;
	}



	public String getHotelList()
	{
		return HotelList;
	}



	public void setHotelList(String hotelList)
	{
		HotelList = hotelList;
	}



	public String getHotelBrand()
	{
		return HotelBrand;
	}



	public void setHotelBrand(String hotelBrand)
	{
		HotelBrand = hotelBrand;
	}



	public String getFeature()
	{
		return Feature;
	}



	public void setFeature(String feature)
	{
		Feature = feature;
	}



	public String getLocation()
	{
		return Location;
	}



	public void setLocation(String location)
	{
		Location = location;
	}



	public String getZone()
	{
		return Zone;
	}



	public void setZone(String zone)
	{
		Zone = zone;
	}



	public String getDistrict()
	{
		return District;
	}



	public void setDistrict(String district)
	{
		District = district;
	}



	public String getOrderName()
	{
		return OrderName;
	}



	public void setOrderName(String orderName)
	{
		OrderName = orderName;
	}



	public String getOrderType()
	{
		return OrderType;
	}



	public void setOrderType(String orderType)
	{
		OrderType = orderType;
	}



	public String getPriceType()
	{
		return PriceType;
	}



	public void setPriceType(String priceType)
	{
		PriceType = priceType;
	}



	public int getLowPrice()
	{
		return LowPrice;
	}



	public void setLowPrice(int lowPrice)
	{
		LowPrice = lowPrice;
	}



	public int getHighPrice()
	{
		return HighPrice;
	}



	public void setHighPrice(int highPrice)
	{
		HighPrice = highPrice;
	}



	public HotelFacility getHotelFacility()
	{
		return hotelFacility;
	}



	public void setHotelFacility(HotelFacility hotelFacility)
	{
		this.hotelFacility = hotelFacility;
	}



	public HotelMap getHotelMap()
	{
		return hotelMap;
	}



	public void setHotelMap(HotelMap hotelMap)
	{
		this.hotelMap = hotelMap;
	}



	/**
	 * Each amenity is a String flag copied as given. This class does not define or check what
	 * values mean "present".
	 */
	public static class HotelFacility
	{
		public String AirportShuttle;// 机场接送服务
		public String BroadNet;// 宽带上网
		public String Fitnesscenter;// 健身中心
		public String Swimmingpool;// 游泳池
		public String Park;// 停车场
		public String Business_center;// 商务中心
		public String Golf;// 高尔夫
		public String Poker_Room;// 麻将室
		public String AirCondition;// 空调
		public String Bar_Lounge;// 咖啡厅/茶座

		public HotelFacility()
		{
			super();
		}



		/**
		 * The parameter order matches field declaration order, one String per amenity.
		 */
		public HotelFacility(String airportShuttle, 
							 String broadNet, 
							 String fitnesscenter, 
							 String swimmingpool, 
							 String park, 
							 String business_center, 
							 String golf, 
							 String poker_Room, 
							 String airCondition, 
							 String bar_Lounge)
		{
			super();
			AirportShuttle = airportShuttle;
			BroadNet = broadNet;
			Fitnesscenter = fitnesscenter;
			Swimmingpool = swimmingpool;
			Park = park;
			Business_center = business_center;
			Golf = golf;
			Poker_Room = poker_Room;
			AirCondition = airCondition;
			Bar_Lounge = bar_Lounge;
		}



		public String getAirportShuttle()
		{
			return AirportShuttle;
		}



		public void setAirportShuttle(String airportShuttle)
		{
			AirportShuttle = airportShuttle;
		}



		public String getBroadNet()
		{
			return BroadNet;
		}



		public void setBroadNet(String broadNet)
		{
			BroadNet = broadNet;
		}



		public String getFitnesscenter()
		{
			return Fitnesscenter;
		}



		public void setFitnesscenter(String fitnesscenter)
		{
			Fitnesscenter = fitnesscenter;
		}



		public String getSwimmingpool()
		{
			return Swimmingpool;
		}



		public void setSwimmingpool(String swimmingpool)
		{
			Swimmingpool = swimmingpool;
		}



		public String getPark()
		{
			return Park;
		}



		public void setPark(String park)
		{
			Park = park;
		}



		public String getBusiness_center()
		{
			return Business_center;
		}



		public void setBusiness_center(String business_center)
		{
			Business_center = business_center;
		}



		public String getGolf()
		{
			return Golf;
		}



		public void setGolf(String golf)
		{
			Golf = golf;
		}



		public String getPoker_Room()
		{
			return Poker_Room;
		}



		public void setPoker_Room(String poker_Room)
		{
			Poker_Room = poker_Room;
		}



		public String getAirCondition()
		{
			return AirCondition;
		}



		public void setAirCondition(String airCondition)
		{
			AirCondition = airCondition;
		}



		public String getBar_Lounge()
		{
			return Bar_Lounge;
		}



		public void setBar_Lounge(String bar_Lounge)
		{
			Bar_Lounge = bar_Lounge;
		}

		
	}

	/**
	 * Describes either a circle (DotX, DotY, Radius) or a rectangle (Max/Min Lat/Lng). All seven
	 * are doubles defaulting to 0.0, so an unset field looks the same as a real 0.0 coordinate.
	 */
	public static class HotelMap
	{
		/**
		 * X holds latitude and Y holds longitude here, the reverse of the usual x-is-longitude
		 * convention.
		 */
		public double DotX;// 圆形搜索点坐标Lat（纬度）
		public double DotY;// 圆形搜索点坐标Lon（经度）
		public double Radius;// 圆形搜索半径（米）
		public double MaxLat;// 矩形区域（东北点-纬度）
		public double MinLat;// 矩形区域（西南点-纬度）
		public double MaxLng;// 矩形区域（东北点-经度）
		public double MinLng;// 矩形区域（西南点-经度）

		public HotelMap()
		{
			super();
		}



		/**
		 * Takes all seven values at once. A caller wanting only a circle passes zeros for the
		 * rectangle bounds, which are then indistinguishable from unset ones.
		 */
		public HotelMap(double dotX, 
						double dotY, 
						double radius, 
						double maxLat, 
						double minLat, 
						double maxLng, 
						double minLng)
		{
			super();
			DotX = dotX;
			DotY = dotY;
			Radius = radius;
			MaxLat = maxLat;
			MinLat = minLat;
			MaxLng = maxLng;
			MinLng = minLng;
		}



		public double getDotX()
		{
			return DotX;
		}



		public void setDotX(double dotX)
		{
			DotX = dotX;
		}



		public double getDotY()
		{
			return DotY;
		}



		public void setDotY(double dotY)
		{
			DotY = dotY;
		}



		public double getRadius()
		{
			return Radius;
		}



		public void setRadius(double radius)
		{
			Radius = radius;
		}



		public double getMaxLat()
		{
			return MaxLat;
		}



		public void setMaxLat(double maxLat)
		{
			MaxLat = maxLat;
		}



		public double getMinLat()
		{
			return MinLat;
		}



		public void setMinLat(double minLat)
		{
			MinLat = minLat;
		}



		public double getMaxLng()
		{
			return MaxLng;
		}



		public void setMaxLng(double maxLng)
		{
			MaxLng = maxLng;
		}



		public double getMinLng()
		{
			return MinLng;
		}



		public void setMinLng(double minLng)
		{
			MinLng = minLng;
		}		
	}
}
