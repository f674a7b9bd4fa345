/*
 * Holds one city record: numeric ids for the city, province and country, code and name strings,
 * and four boolean flags. Each field can be read and written through its public field or a
 * matching getter and setter, and nothing ties the flags to one another.
 */
package com.zennorel.data.dbentity;

/**
 * 城市实体
 */
public class CityInfoEntity {
	/** CityId */
	public int CityId;
	
	/** CityCode */
	public String CityCode;
	
	/** CityName */
	public String CityName;
	
	/** CityName_En */
	public String CityName_En;
	
	/** ProvinceId */
	public int ProvinceId;
	
	/** CountryId */
	public int CountryId;
	
	/** CountryCNName */
	public String CountryCNName;
	
	/** IsDCity */
	public boolean IsDCity;
	
	/** IsACity */
	public boolean IsACity;
	
	/** IsTCity */
	public boolean IsTCity;
	
	/** IsDomesticCity */
	public boolean IsDomesticCity;

	/**
	 * Leaves the int ids at 0, the strings null and the four flags false, so an unfilled object
	 * reads as a city with every flag off.
	 */
	public CityInfoEntity()
	{
		
	}
	/**
	 * Parameters follow field order. The three ints and the four booleans sit in adjacent runs of
	 * the same type, so swapped arguments compile silently and set the wrong id or flag.
	 */
	public CityInfoEntity(int cityId, String cityCode, String cityName,
			String cityName_En, int provinceId, int countryId,
			String countryCNName, boolean isDCity, boolean isACity,
			boolean isTCity, boolean isDomesticCity) {
		// This only runs Object's constructor, so it adds nothing beyond what the no-argument form
		// does.
		super();
		CityId = cityId;
		CityCode = cityCode;
		CityName = cityName;
		CityName_En = cityName_En;
		ProvinceId = provinceId;
		CountryId = countryId;
		CountryCNName = countryCNName;
		IsDCity = isDCity;
		IsACity = isACity;
		IsTCity = isTCity;
		IsDomesticCity = isDomesticCity;
	}
	public int getCityId() {
		return CityId;
	}
	public void setCityId(int cityId) {
		CityId = cityId;
	}
	public String getCityCode() {
		return CityCode;
	}
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getCityName_En() {
		return CityName_En;
	}
	public void setCityName_En(String cityName_En) {
		CityName_En = cityName_En;
	}
	public int getProvinceId() {
		return ProvinceId;
	}
	public void setProvinceId(int provinceId) {
		ProvinceId = provinceId;
	}
	public int getCountryId() {
		return CountryId;
	}
	public void setCountryId(int countryId) {
		CountryId = countryId;
	}
	public String getCountryCNName() {
		return CountryCNName;
	}
	public void setCountryCNName(String countryCNName) {
		CountryCNName = countryCNName;
	}
	/**
	 * Boolean getters put is in front of the field name, giving isIsDCity. Code that finds
	 * properties by accessor name will see the property as isDCity, not IsDCity.
	 */
	public boolean isIsDCity() {
		return IsDCity;
	}
	public void setIsDCity(boolean isDCity) {
		IsDCity = isDCity;
	}
	public boolean isIsACity() {
		return IsACity;
	}
	public void setIsACity(boolean isACity) {
		IsACity = isACity;
	}
	public boolean isIsTCity() {
		return IsTCity;
	}
	public void setIsTCity(boolean isTCity) {
		IsTCity = isTCity;
	}
	public boolean isIsDomesticCity() {
		return IsDomesticCity;
	}
	public void setIsDomesticCity(boolean isDomesticCity) {
		IsDomesticCity = isDomesticCity;
	}
}
