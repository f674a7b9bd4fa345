package com.zennorel.data.ctrip.hotel;

/**
 * 酒店搜索,携程通 OTA_HotelSearch
 */
public class OTA_HotelSearchRQ{
	
	private boolean availableOnlyIndicator;
    private int areaID;                 //商圈ID
	private int hotelCityCode;
    private String hotelName;
    private String provider;
    private double rating;
    
    /**
     * With this constructor areaID stays 0, provider stays null and rating stays 0.0.
     */
    public OTA_HotelSearchRQ(boolean availableOnlyIndicator,int hotelCityCode, String hotelName) {
		super();
		this.availableOnlyIndicator = availableOnlyIndicator;
		this.hotelCityCode = hotelCityCode;
		this.hotelName = hotelName;
	}
    
    public OTA_HotelSearchRQ(boolean availableOnlyIndicator,int areaID, int hotelCityCode, String hotelName,
			String provider, double rating) {
		super();
		this.availableOnlyIndicator = availableOnlyIndicator;
		this.areaID = areaID;
		this.hotelCityCode = hotelCityCode;
		this.hotelName = hotelName;
		this.provider = provider;
		this.rating = rating;
	}
	
    /**
     * Here the first int is the area ID, while in the three-argument form it is the city code.
     * Both are int, so a swapped pair compiles.
     */
    public OTA_HotelSearchRQ(boolean aOnlyIndicator, int areaid,
			int hotelcitycode, String hotelname) {
		super();
		this.availableOnlyIndicator = aOnlyIndicator;
		this.areaID = areaid;
		this.hotelCityCode = hotelcitycode;
		this.hotelName = hotelname;
	}

    /**
     * Sets the same fields as the six-argument constructor, with provider and rating moved to the
     * front.
     */
    public OTA_HotelSearchRQ(boolean aOnlyIndicator,String provider,double rating,int areaid,int hotelcitycode,String hotelname){
    	this.availableOnlyIndicator = aOnlyIndicator;
        this.areaID = areaid;
	    this.hotelCityCode = hotelcitycode;
	    this.hotelName = hotelname;
	    this.provider = provider;
	    this.rating = rating;
    }
    
	/**
	 * @return the availableOnlyIndicator
	 */
	public boolean isAvailableOnlyIndicator() {
		return availableOnlyIndicator;
	}
	/**
	 * @param availableOnlyIndicator the availableOnlyIndicator to set
	 */
	public void setAvailableOnlyIndicator(boolean availableOnlyIndicator) {
		this.availableOnlyIndicator = availableOnlyIndicator;
	}
	/**
	 * @return the areaID
	 */
	public int getAreaID() {
		return areaID;
	}
	/**
	 * @param areaID the areaID to set
	 */
	public void setAreaID(int areaID) {
		this.areaID = areaID;
	}
	/**
	 * @return the hotelCityCode
	 */
	public int getHotelCityCode() {
		return hotelCityCode;
	}
	/**
	 * @param hotelCityCode the hotelCityCode to set
	 */
	public void setHotelCityCode(int hotelCityCode) {
		this.hotelCityCode = hotelCityCode;
	}
	/**
	 * @return the hotelName
	 */
	public String getHotelName() {
		// A null field reads back as "", so this never returns null even though the field can hold
		// null.
		return hotelName==null?"":hotelName;
	}
	/**
	 * @param hotelName the hotelName to set
	 */
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	/**
	 * @return the provider
	 */
	public String getProvider() {
		// Same null-to-"" rule as getHotelName.
		return provider==null?"":provider;
	}

	/**
	 * @param provider the provider to set
	 */
	public void setProvider(String provider) {
		this.provider = provider;
	}

	/**
	 * @return the rating
	 */
	public double getRating() {
		return rating;
	}

	/**
	 * @param rating the rating to set
	 */
	public void setRating(double rating) {
		this.rating = rating;
	}
}
