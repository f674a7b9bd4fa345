/*
 * Carries the descriptive data of one arrival airport as eight public string fields, each readable
 * and writable either directly or through its getter and setter, which touch that same field and
 * nothing else. No value is checked, trimmed or derived, so whatever is stored, null included, is
 * what later reads return.
 */
package com.zennorel.data.ctrip.flight;

public class ArriveAirport {
	public String Address;
	public String AirportCode;
	public String CityCode;
	public String CityID;
	public String ID;
	public String Name;
	public String Shortname;
	public String SMSName;
	
	/**
	 * Leaves all eight fields null until they are assigned through the setters or directly.
	 */
	public ArriveAirport() {
	}
	/**
	 * Copies each argument into the same-named field; all parameters are strings, so passing two
	 * in the wrong order still compiles.
	 */
	public ArriveAirport(String Address,
						String AirportCode,
						String CityCode,
						String CityID,
						String ID,
						String Name,
						String Shortname,
						String SMSName) {
		this.Address = Address;
		this.AirportCode = AirportCode;
		this.CityCode = CityCode;
		this.CityID = CityID;
		this.ID = ID;
		this.Name = Name;
		this.Shortname = Shortname;
		this.SMSName = SMSName;		
	}
	
	public String getAddress() {
		return this.Address;
	}
	public void setAddress(String Address) {
		this.Address = Address;
	}
	public String getAirportCode() {
		return this.AirportCode;
	}
	public void setAirportCode(String AirportCode) {
		this.AirportCode = AirportCode;
	}
	public String getCityCode() {
		return this.CityCode;
	}
	public void setCityCode(String CityCode) {
		this.CityCode = CityCode;
	}
	public String getCityID() {
		return this.CityID;
	}
	public void setCityID(String CityID) {
		this.CityID = CityID;
	}
	public String getID() {
		return this.ID;
	}
	public void setID(String ID) {
		this.ID = ID;
	}
	public String getName() {
		return this.Name;
	}
	public void setName(String Name) {
		this.Name = Name;
	}
	public String getShortname() {
		return this.Shortname;
	}
	public void setShortname(String Shortname) {
		this.Shortname = Shortname;
	}
	public String getSMSName() {
		return this.SMSName;
	}
	public void setSMSName(String SMSName) {
		this.SMSName = SMSName;
	}
}
