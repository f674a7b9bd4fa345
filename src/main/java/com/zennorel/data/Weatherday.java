/*
 * Holds one day's weather for display: name, condition, temperature, wind and time text as
 * strings, plus two Bitmap images. Strings start empty and images start null, so a fresh object
 * shows blanks rather than failing on string use. Each field has a plain getter and setter with no
 * checks, so the setters also accept null.
 */
package com.zennorel.data;

import android.graphics.Bitmap;

public class Weatherday {

	private String CityName = "";// 城市名称
	private Bitmap DWeatherImage = null;// 天气图标
	private Bitmap DbkWeatherImage = null;
	private String DWeather = "";
	private String NowTemperature = "";// 实况气温
	private String Temperature = "";// 气温
	private String NTemperature = "";
	private String NWind = "";// 风力
	private String DateTime = "";// 时间
	private String ReleaseTime = "";// 更新时间


	/**
	 * Lists every field for logging. Bitmap fields print through Bitmap's own toString, or as null
	 * when unset.
	 */
	@Override
	public String toString() {
		return "Weatherday [CityName=" + CityName + ", DWeatherImage="
				+ DWeatherImage + ", DbkWeatherImage=" + DbkWeatherImage
				+ ", DWeather=" + DWeather + ", NowTemperature="
				+ NowTemperature + ", Temperature=" + Temperature
				+ ", NTemperature=" + NTemperature + ", NWind=" + NWind
				+ ", DateTime=" + DateTime + ", ReleaseTime=" + ReleaseTime
				+ "]";
	}

	public String getCityName() {
		return CityName;
	}

	/**
	 * Fields start with capitals, so the parameters use a lower-case first letter and the
	 * assignment needs no this prefix.
	 */
	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public Bitmap getDWeatherImage() {
		return DWeatherImage;
	}

	public void setDWeatherImage(Bitmap dWeatherImage) {
		DWeatherImage = dWeatherImage;
	}

	public Bitmap getDbkWeatherImage() {
		return DbkWeatherImage;
	}

	public void setDbkWeatherImage(Bitmap dbkWeatherImage) {
		DbkWeatherImage = dbkWeatherImage;
	}

	public String getDWeather() {
		return DWeather;
	}

	public void setDWeather(String dWeather) {
		DWeather = dWeather;
	}

	public String getNowTemperature() {
		return NowTemperature;
	}

	public void setNowTemperature(String nowTemperature) {
		NowTemperature = nowTemperature;
	}

	public String getTemperature() {
		return Temperature;
	}

	public void setTemperature(String temperature) {
		Temperature = temperature;
	}

	public String getNTemperature() {
		return NTemperature;
	}

	public void setNTemperature(String nTemperature) {
		NTemperature = nTemperature;
	}

	public String getNWind() {
		return NWind;
	}

	public void setNWind(String nWind) {
		NWind = nWind;
	}

	public String getDateTime() {
		return DateTime;
	}

	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}

	public String getReleaseTime() {
		return ReleaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		ReleaseTime = releaseTime;
	}
	
	
}
