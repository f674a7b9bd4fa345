/*
 * Holds one airport record: its code-like key, two names, a short name, and the id and name of its
 * city, reachable through public fields or matching getters and setters.
 */
package com.zennorel.data.dbentity;

/**
 * 机场实体
 */
public class AirportInfoEntity {
	/** AirPort */
	public String AirPort;
	
	/** AirPortName */
	public String AirPortName;
	
	/** AirPortEName */
	public String AirPortEName;
	
	/** ShortName */
	public String ShortName;
	
	/** CityId */
	public int CityId;
	
	/** CityName */
	public String CityName;
	
	/**
	 * The fields stay null and CityId stays 0, so a zero CityId cannot be told apart from a city
	 * that was never set.
	 */
	public AirportInfoEntity()
	{
		super();
	}

	/**
	 * Sets all six fields in declaration order; the four leading String parameters can be swapped
	 * without any compile error.
	 */
	public AirportInfoEntity(String airPort, String airPortName,
			String airPortEName, String shortName, int cityId, String cityName) {
		AirPort = airPort;
		AirPortName = airPortName;
		AirPortEName = airPortEName;
		ShortName = shortName;
		CityId = cityId;
		CityName = cityName;
	}

	public String getAirPort() {
		return AirPort;
	}

	public void setAirPort(String airPort) {
		AirPort = airPort;
	}

	public String getAirPortName() {
		return AirPortName;
	}

	public void setAirPortName(String airPortName) {
		AirPortName = airPortName;
	}

	public String getAirPortEName() {
		return AirPortEName;
	}

	public void setAirPortEName(String airPortEName) {
		AirPortEName = airPortEName;
	}

	public String getShortName() {
		return ShortName;
	}

	public void setShortName(String shortName) {
		ShortName = shortName;
	}

	public int getCityId() {
		return CityId;
	}

	public void setCityId(int cityId) {
		CityId = cityId;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}
}
