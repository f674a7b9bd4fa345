/*
 * Parses a weather XML document through SAX callbacks into a list of Weather records.
 * startDocument makes an empty list. startElement clears the text buffer, starts a record at Body
 * or Weather, and raises a flag for a field element. characters copies the buffered text into the
 * record through the flagged setter. endElement lowers the flag and appends the record when
 * Weather closes. The buffer, flags and current record are shared between callbacks, so one
 * instance serves one parse at a time, and list() is read after parsing.
 */
package com.zennorel.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyHandler extends DefaultHandler {
	
	/**
	 * Result list. It is null until startDocument runs, then replaced by a fresh empty list at
	 * each parse, so records from an earlier parse are not kept.
	 */
	List<Weather> list;
	
	/**
	 * Record that field text is written into. It is created at each Body or Weather start, and is
	 * null before the first one.
	 */
	Weather currentWeather;
	
	/**
	 * One flag per field element, raised at its start tag and lowered at its end tag. The
	 * DTemperature element drives the Temperature flag.
	 */
	private boolean CityName = false;
	private boolean DWeatherImage = false;
	private boolean DWeather = false;
	private boolean NowTemperature = false;
	private boolean Temperature = false;
	private boolean NTemperature = false;
	private boolean NWind = false;
	private boolean DateTime = false;
	private  boolean ReleaseTime = false;
	/**
	 * Holds the text received since the most recent start tag.
	 */
	private StringBuilder text = new StringBuilder();
	
  /**
   * Logs the list under the tag shuzhi and returns the list object itself. The list is null before
   * startDocument, so toString would throw if this is called before a parse.
   */
  public List<Weather> list() {
	  Log.d("shuzhi", list.toString());
		return list;
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Each parse starts from an empty list, so the handler can be reused for a new document.
		list = new ArrayList<Weather>();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Reset here so that text from the previous element, including whitespace between tags, is
		// not prefixed to this element's value.
		text.setLength(0);
		// Body标签
		if (qName != null && qName.equals("Body")) {
			currentWeather = new Weather();
		}
		else if (qName != null && qName.equals("WeatherList")) {
			// Appends the current record at the WeatherList start. If a Body element came first,
			// this is the record created there; otherwise it is the last record created, or null
			// if none was.
			list.add(currentWeather);
		}
		// Weather标签
		else if (qName != null && qName.equals("Weather")) {
			// Each Weather element gets its own record, which is listed only when the element
			// closes.
			currentWeather = new Weather();
		}
		// CityName标签
		else if (qName != null && qName.equals("CityName")) {
			CityName = true;
		}
		else if (qName != null && qName.equals("DWeatherImage")) {
			DWeatherImage = true;
		}
		else if (qName != null && qName.equals("DWeather")) {
			DWeather = true;
		}
		else if (qName != null && qName.equals("NowTemperature")) {
			NowTemperature = true;
		}
		else if (qName != null && qName.equals("DTemperature")) {
			Temperature = true;
		}
		else if (qName != null && qName.equals("NTemperature")) {
			NTemperature = true;
		}
		else if (qName != null && qName.equals("NWind")) {
			NWind = true;
		}
		else if (qName != null && qName.equals("DateTime")) {
			DateTime = true;
		}
		else if (qName != null && qName.equals("ReleaseTime")) {
			ReleaseTime = true;
		}
	}
	
	//获取xml内容
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Only the first raised flag is used, in this order. Text that arrives before any Body or
		// Weather start is dropped by the null checks. SAX may split one element's text across
		// calls, so the pieces are gathered and the field is set to all text seen so far.
		text.append(ch, start, length);
		if (CityName) {
			if (currentWeather != null) {
				currentWeather.setCityname(text.toString());
			}
		}
		else if (DWeatherImage) {
			if (currentWeather != null) {
				currentWeather.setIcon(text.toString());
			}
		}
		else if (DWeather) {
			if (currentWeather != null) {
				currentWeather.setCondition(text.toString());
			}
		}
		else if (NowTemperature) {
			if (currentWeather != null) {
				currentWeather.setTemp_cdata(text.toString());
			}
		}
		else if (Temperature) {
			if (currentWeather != null) {
				currentWeather.setHight(text.toString());
			}
		}
		else if (NTemperature) {
			if (currentWeather != null) {
				currentWeather.setLow(text.toString());
			}
		}
		else if (NWind) {
			if (currentWeather != null) {
				currentWeather.setWind_condition(text.toString());
			}
		}
		else if (DateTime) {
			if (currentWeather != null) {
				currentWeather.setWeek(text.toString());
			}
		}
		else if (ReleaseTime) {
			if (currentWeather != null) {
				currentWeather.setCurrent_date_time(text.toString());
			}
		}
		super.characters(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Weather标签
		if (qName != null && qName.equals("Weather")) {
			// Appending on close means the record already holds every field read inside this
			// Weather element.
			list.add(currentWeather);
		}
		else if (qName != null && qName.equals("CityName")) {
			CityName = false;
		}
		else if (qName != null && qName.equals("DWeatherImage")) {
			DWeatherImage = false;
		}
		else if (qName != null && qName.equals("DWeather")) {
			DWeather = false;
		}
		else if (qName != null && qName.equals("NowTemperature")) {
			NowTemperature = false;
		}
		else if (qName != null && qName.equals("DTemperature")) {
			Temperature = false;
		}
		else if (qName != null && qName.equals("NTemperature")) {
			NTemperature = false;
		}
		else if (qName != null && qName.equals("NWind")) {
			NWind = false;
		}
		else if (qName != null && qName.equals("DateTime")) {
			DateTime = false;
		}
		else if (qName != null && qName.equals("ReleaseTime")) {
			ReleaseTime = false;
		}
	}
	
	/**
	 * Adds nothing to the default. The list is complete once the last Weather end tag has been
	 * handled.
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
}
