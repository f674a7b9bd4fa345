/*
 * Holds a hotel list query: city, stay dates, hotel name, paging, sort order, a set of String
 * filters, a price range and two optional nested groups, HotelFacility for amenity flags and
 * HotelMap for an area. Every field is public and the getters and setters only read and write it,
 * so nothing here checks dates, page values or that LowPrice is not above HighPrice. The full
 * constructor takes all twenty values, while the short one takes eight core values and leaves
 * filters, prices and both nested objects at their defaults.
 */
package com.zennorel.data.ctrip.hotel;

public class D_HotelListQ {

	public String CityID;
	public String CheckInDate;
	public String CheckOutDate;
	public String HotelName;
	/**
	 * PageSize and PageNumber are ints with no range check; a query left at defaults carries page
	 * 0 with size 0, and this class does not fix whether pages count from 0 or 1.
	 */
	public int    PageSize;
	public int    PageNumber;
	public String  OrderName;
	public String OrderType;
	public String StarList;
	public String  HotelList;
	public String HotelBrand;
	public String Feature;
	public String Location;
	public String Zone;
	public String District;
	public String PriceType;
	/**
	 * Prices are ints, so 0 is both the unset default and a possible bound, and a LowPrice greater
	 * than HighPrice is not rejected.
	 */
	public int    LowPrice;
	public int    HighPrice;
	/**
	 * Null unless set; neither nested object gets a default instance, so reading fields through
	 * either of them needs a null check first.
	 */
	public HotelFacility hotelFacility;
	public HotelMap hotelMap;
	public D_HotelListQ(){}
	/**
	 * Parameter order differs from field order: OrderName and OrderType come after District here,
	 * while they follow PageNumber in the field list and in the short constructor. Positional
	 * callers switching between the two constructors must move these two arguments, and since
	 * their neighbours are Strings a misplaced value still compiles.
	 */
	public D_HotelListQ(String CityID, String CheckInDate,
			String CheckOutDate, String HotelName, int PageSize,
			int PageNumber, String StarList, String HotelList,
			String HotelBrand, String Feature, String Location, String Zone,
			String District, String OrderName, String OrderType,
			String PriceType, int LowPrice, int HighPrice,
			HotelFacility hotelFacility, HotelMap hotelMap) {
		this.CityID = CityID;
		this.CheckInDate = CheckInDate;
		this.CheckOutDate = CheckOutDate;
		this.HotelName = HotelName;
		this.PageSize = PageSize;
		this.PageNumber = PageNumber;
		this.StarList = StarList;
		this.HotelList = HotelList;
		this.HotelBrand = HotelBrand;
		this.Feature = Feature;
		this.Location = Location;
		this.Zone = Zone;
		this.District = District;
		this.OrderName = OrderName;
		this.OrderType = OrderType;
		this.PriceType = PriceType;
		this.LowPrice = LowPrice;
		this.HighPrice = HighPrice;
		this.hotelFacility = hotelFacility;
		this.hotelMap = hotelMap;
	}
	/**
	 * 最简设置
	 */
	public D_HotelListQ(String CityID, String CheckInDate, String CheckOutDate,
			String HotelName, int PageSize, int PageNumber,
			String OrderName, String OrderType) {
		// Sets only the eight core values; StarList through District, PriceType and both nested
		// objects stay null and LowPrice and HighPrice stay 0, so a query built this way carries
		// no filters until setters add them.
		this.CityID = CityID;
		this.CheckInDate = CheckInDate;
		this.CheckOutDate = CheckOutDate;
		this.HotelName = HotelName;
		this.PageSize = PageSize;
		this.PageNumber = PageNumber;
		this.OrderName = OrderName;
		this.OrderType = OrderType;
	}

	public String getCityID() {
		return CityID;
	}
	public void setCityID(String CityID) {
		this.CityID = CityID;
	}
	public String getCheckInDate() {
		return CheckInDate;
	}
	public void setCheckInDate(String CheckInDate) {
		this.CheckInDate = CheckInDate;
	}
	public String getCheckOutDate() {
		return CheckOutDate;
	}
	public void setCheckOutDate(String CheckOutDate) {
		this.CheckOutDate = CheckOutDate;
	}
	public String getHotelName() {
		return HotelName;
	}
	public void setHotelName(String HotelName) {
		this.HotelName = HotelName;
	}
	public int getPageSize() {
		return PageSize;
	}
	public void setPageSize(int PageSize) {
		this.PageSize = PageSize;
	}
	public int getPageNumber() {
		return PageNumber;
	}
	public void setPageNumber(int PageNumber) {
		this.PageNumber = PageNumber;
	}
	public String getStarList() {
		return StarList;
	}
	public void setStarList(String StarList) {
		this.StarList = StarList;
	}
	public String getHotelList() {
		return HotelList;
	}
	public void setHotelList(String HotelList) {
		this.HotelList = HotelList;
	}
	public String getHotelBrand() {
		return HotelBrand;
	}
	public void setHotelBrand(String HotelBrand) {
		this.HotelBrand = HotelBrand;
	}
	public String getFeature() {
		return Feature;
	}
	public void setFeature(String Feature) {
		this.Feature = Feature;
	}
	public String getLocation() {
		return Location;
	}
	public void setLocation(String Location) {
		this.Location = Location;
	}
	public String getZone() {
		return Zone;
	}
	public void setZone(String Zone) {
		this.Zone = Zone;
	}
	public String getDistrict() {
		return District;
	}
	public void setDistrict(String District) {
		this.District = District;
	}
	public String getOrderName() {
		return OrderName;
	}
	public void setOrderName(String OrderName) {
		this.OrderName = OrderName;
	}
	public String getOrderType() {
		return OrderType;
	}
	public void setOrderType(String OrderType) {
		this.OrderType = OrderType;
	}
	public String getPriceType() {
		return PriceType;
	}
	public void setPriceType(String PriceType) {
		this.PriceType = PriceType;
	}
	public int getLowPrice() {
		return LowPrice;
	}
	public void setLowPrice(int LowPrice) {
		this.LowPrice = LowPrice;
	}
	public int getHighPrice() {
		return HighPrice;
	}
	public void setHighPrice(int HighPrice) {
		this.HighPrice = HighPrice;
	}
	public HotelFacility getHotelFacility() {
		return hotelFacility;
	}
	public void setHotelFacility(HotelFacility hotelFacility) {
		this.hotelFacility = hotelFacility;
	}
	public HotelMap getHotelMap() {
		return hotelMap;
	}
	public void setHotelMap(HotelMap hotelMap) {
		this.hotelMap = hotelMap;
	}
	/**
	 * Amenity flags are Strings rather than booleans, so any value besides the two named in the
	 * field comments passes through unchecked, and an unset flag is null, a third state distinct
	 * from both.
	 */
	public static class HotelFacility{
		public String AirportShuttle; //0无 1有
		public String BroadNet;//0无 1有
		public String Fitnesscenter;//0无 1有
		public String Swimmingpool;//0无 1有
		public String Park;//0无 1有
		public String Business_center;//0无 1有
		public String Golf;//0无 1有
		public String Poker_Room;//0无 1有
		public String AirCondition;//0无 1有
		public String Bar_Lounge;//0无 1有
		public HotelFacility(){}
		/**
		 * Takes the ten flags in field order; all are Strings, so swapping two of them compiles
		 * silently.
		 */
		public HotelFacility(String AirportShuttle, String BroadNet,
				String Fitnesscenter, String Swimmingpool, String Park,
				String Business_center, String Golf, String Poker_Room,
				String AirCondition, String Bar_Lounge) {
			this.AirportShuttle = AirportShuttle;
			this.BroadNet = BroadNet;
			this.Fitnesscenter = Fitnesscenter;
			this.Swimmingpool = Swimmingpool;
			this.Park = Park;
			this.Business_center = Business_center;
			this.Golf = Golf;
			this.Poker_Room = Poker_Room;
			this.AirCondition = AirCondition;
			this.Bar_Lounge = Bar_Lounge;
		}
		public String getAirportShuttle() {
			return AirportShuttle;
		}
		public void setAirportShuttle(String AirportShuttle) {
			this.AirportShuttle = AirportShuttle;
		}
		public String getBroadNet() {
			return BroadNet;
		}
		public void setBroadNet(String BroadNet) {
			this.BroadNet = BroadNet;
		}
		public String getFitnesscenter() {
			return Fitnesscenter;
		}
		public void setFitnesscenter(String Fitnesscenter) {
			this.Fitnesscenter = Fitnesscenter;
		}
		public String getSwimmingpool() {
			return Swimmingpool;
		}
		public void setSwimmingpool(String Swimmingpool) {
			this.Swimmingpool = Swimmingpool;
		}
		public String getPark() {
			return Park;
		}
		public void setPark(String Park) {
			this.Park = Park;
		}
		public String getBusiness_center() {
			return Business_center;
		}
		public void setBusiness_center(String Business_center) {
			this.Business_center = Business_center;
		}
		public String getGolf() {
			return Golf;
		}
		public void setGolf(String Golf) {
			this.Golf = Golf;
		}
		public String getPoker_Room() {
			return Poker_Room;
		}
		public void setPoker_Room(String Poker_Room) {
			this.Poker_Room = Poker_Room;
		}
		public String getAirCondition() {
			return AirCondition;
		}
		public void setAirCondition(String AirCondition) {
			this.AirCondition = AirCondition;
		}
		public String getBar_Lounge() {
			return Bar_Lounge;
		}
		public void setBar_Lounge(String Bar_Lounge) {
			this.Bar_Lounge = Bar_Lounge;
		}
		
	}
	/**
	 * Holds two groups of doubles, DotX, DotY and Radius in one and the four latitude and
	 * longitude limits in the other; nothing here picks one group over the other or checks that
	 * each Min is below its Max. All are primitives, so an unused value reads 0.0, the same as a
	 * real coordinate of zero.
	 */
	public static class HotelMap{
		public double  DotX;
		public double  DotY;
		public double  Radius;
		public double  MaxLat;
		public double  MinLat;
		public double  MaxLng;
		public double  MinLng;
		public HotelMap(){}
		/**
		 * Parameters follow field order with Max before Min for each axis, so passing the minimum
		 * first silently inverts that axis.
		 */
		public HotelMap(double DotX, double DotY, double Radius, double MaxLat,
				double MinLat, double MaxLng, double MinLng) {
			this.DotX = DotX;
			this.DotY = DotY;
			this.Radius = Radius;
			this.MaxLat = MaxLat;
			this.MinLat = MinLat;
			this.MaxLng = MaxLng;
			this.MinLng = MinLng;
		}
		public double getDotX() {
			return DotX;
		}
		public void setDotX(double DotX) {
			this.DotX = DotX;
		}
		public double getDotY() {
			return DotY;
		}
		public void setDotY(double DotY) {
			this.DotY = DotY;
		}
		public double getRadius() {
			return Radius;
		}
		public void setRadius(double Radius) {
			this.Radius = Radius;
		}
		public double getMaxLat() {
			return MaxLat;
		}
		public void setMaxLat(double MaxLat) {
			this.MaxLat = MaxLat;
		}
		public double getMinLat() {
			return MinLat;
		}
		public void setMinLat(double MinLat) {
			this.MinLat = MinLat;
		}
		public double getMaxLng() {
			return MaxLng;
		}
		public void setMaxLng(double MaxLng) {
			this.MaxLng = MaxLng;
		}
		public double getMinLng() {
			return MinLng;
		}
		public void setMinLng(double MinLng) {
			this.MinLng = MinLng;
		}
		
	}
}
