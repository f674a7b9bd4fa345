/*
 * Holds one followed flight's details as strings plus a reminder flag, and is Serializable so it
 * can be passed or stored whole. Getters and setters pass values straight through with no checks.
 */
package com.zennorel.data;

import java.io.Serializable;

/**
 * A flight the user follows (stored in the flight table). String fields start as "", since they
 * are bound into SQL.
 */
public class Flight implements Serializable {
	/**
	 * Fixed version number: changing it makes Flight objects serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each string starts as "" rather than null, but a setter given null still stores null, so
	 * callers binding fields into SQL must not pass null.
	 */
	private String name = "";
	private String complany = "";
	private String airModel = "";
	private String airAge = "";
	private String start = "";
	private String end = "";
	private String depCode = "";
	private String arrCode = "";
	/**
	 * Times are kept as text exactly as given; nothing here parses, compares or checks their
	 * format.
	 */
	private String depTime = "";
	private String arrTime = "";
	private String status = "";
	private String dexpected = "";
	private String aexpected = "";
	private String dactual = "";
	private String aactual = "";
	private String food = "";
	/**
	 * Stored as text, not a number, so any arithmetic needs the caller to parse it first.
	 */
	private String onTimeRate = "";
	/**
	 * Stored as text like the times, in whatever units the caller supplies.
	 */
	private String flyTime = "";
	// a followed flight is reminded of before departure (TravelRemindService)
	private boolean remind = true;

	public String getName() {
		return name;
	}

	/**
	 * No uniqueness check, so two Flight objects can carry the same name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getComplany() {
		return complany;
	}

	public void setComplany(String complany) {
		this.complany = complany;
	}

	public String getAirModel() {
		return airModel;
	}

	public void setAirModel(String airModel) {
		this.airModel = airModel;
	}

	public String getAirAge() {
		return airAge;
	}

	public void setAirAge(String airAge) {
		this.airAge = airAge;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getDepCode() {
		return depCode;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}

	public String getArrCode() {
		return arrCode;
	}

	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}

	public String getDepTime() {
		return depTime;
	}

	public void setDepTime(String depTime) {
		this.depTime = depTime;
	}

	public String getArrTime() {
		return arrTime;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDexpected() {
		return dexpected;
	}

	public void setDexpected(String dexpected) {
		this.dexpected = dexpected;
	}

	public String getAexpected() {
		return aexpected;
	}

	public void setAexpected(String aexpected) {
		this.aexpected = aexpected;
	}

	public String getDactual() {
		return dactual;
	}

	public void setDactual(String dactual) {
		this.dactual = dactual;
	}

	public String getAactual() {
		return aactual;
	}

	public void setAactual(String aactual) {
		this.aactual = aactual;
	}

	public String getFood() {
		return food;
	}

	public void setFood(String food) {
		this.food = food;
	}

	public String getOnTimeRate() {
		return onTimeRate;
	}

	public void setOnTimeRate(String onTimeRate) {
		this.onTimeRate = onTimeRate;
	}

	public String getFlyTime() {
		return flyTime;
	}

	public void setFlyTime(String flyTime) {
		this.flyTime = flyTime;
	}

	public boolean isRemind() {
		return remind;
	}

	/**
	 * Only records the flag; whether and when a reminder fires is decided by the code that reads
	 * isRemind.
	 */
	public void setRemind(boolean remind) {
		this.remind = remind;
	}
}
