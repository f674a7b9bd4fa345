/*
 * A holder for one day's weather, filled field by field through setters by whoever parses the
 * reply, then read through getters. Each accessor stores or returns its field unchanged, and
 * nothing checks which of the today-only or following-day fields a record has, so a getter for a
 * field the record never got returns null.
 */
package com.zennorel.data;

/**
 * One day of weather: today's record also carries the city, the current temperature and the
 * living indexes; the following days carry low/high temperature, wind and condition. Fields start null.
 */
public class Weather {
	private String cityname;
	private String condition;
	private String icon;
	private String temp_cdata;
	private String current_date_time;
	private String week;
	/**
	 * low and hight are kept as text, so comparing them as temperatures needs parsing by the
	 * caller; each is null if its setter was never called.
	 */
	private String low;
	private String hight;
	private String wind_condition;
	/**
	 * For a following-day record these index getters return null, so a screen showing them must
	 * check for null first.
	 */
	private String dressing_index;
	private String dressing_advice;
	private String uv_index;
	private String comfort_index;
	private String wash_index;
	private String travel_index;
	private String exercise_index;
	private String drying_index;

	/**
	 * Setters overwrite without checks, so setting a field twice keeps only the last value.
	 */
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTemp_cdata() {
		return temp_cdata;
	}

	public void setTemp_cdata(String temp_cdata) {
		this.temp_cdata = temp_cdata;
	}

	/**
	 * The date and the week are kept as the text given; no parsing or format check happens here.
	 */
	public String getCurrent_date_time() {
		return current_date_time;
	}

	public void setCurrent_date_time(String current_date_time) {
		this.current_date_time = current_date_time;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getLow() {
		return low;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getHight() {
		return hight;
	}

	public void setHight(String hight) {
		this.hight = hight;
	}

	public String getWind_condition() {
		return wind_condition;
	}

	public void setWind_condition(String wind_condition) {
		this.wind_condition = wind_condition;
	}

	public String getDressing_index() {
		return dressing_index;
	}

	public void setDressing_index(String dressing_index) {
		this.dressing_index = dressing_index;
	}

	public String getDressing_advice() {
		return dressing_advice;
	}

	public void setDressing_advice(String dressing_advice) {
		this.dressing_advice = dressing_advice;
	}

	public String getUv_index() {
		return uv_index;
	}

	public void setUv_index(String uv_index) {
		this.uv_index = uv_index;
	}

	public String getComfort_index() {
		return comfort_index;
	}

	public void setComfort_index(String comfort_index) {
		this.comfort_index = comfort_index;
	}

	public String getWash_index() {
		return wash_index;
	}

	public void setWash_index(String wash_index) {
		this.wash_index = wash_index;
	}

	public String getTravel_index() {
		return travel_index;
	}

	public void setTravel_index(String travel_index) {
		this.travel_index = travel_index;
	}

	public String getExercise_index() {
		return exercise_index;
	}

	public void setExercise_index(String exercise_index) {
		this.exercise_index = exercise_index;
	}

	public String getDrying_index() {
		return drying_index;
	}

	public void setDrying_index(String drying_index) {
		this.drying_index = drying_index;
	}
}
