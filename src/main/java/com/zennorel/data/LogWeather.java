package com.zennorel.data;

/**
 * The short weather of one city kept in Config.weathers for the home screen: low and high
 * temperature and the condition's picture (a drawable id).
 */
public class LogWeather {
	public String weatherlow;
	public String weatherhig;
	public int weatherlog;
}
