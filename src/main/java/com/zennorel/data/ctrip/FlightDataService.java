/*
 * Sends one flight request per instance and hands the parsed result to an InfoHandler as a
 * message. The constructor fixes a numeric request type and a content string. ICall maps the type
 * to an endpoint in mUrl, runs the matching private parser, and sends a state_result_received
 * message whose arg1 is 0 if the parser returned a non-empty map and -1 otherwise. Most types go
 * out as SOAP posts built from mContent and come back as XML, which pull parsers turn into nested
 * response objects; three fixed-URL types return XML or JSON that becomes Flight or City objects.
 * Each parser makes at most two attempts and repeats only after an exception inside the attempt,
 * while the three transport helpers the parsers call catch their own failures and return null,
 * which ends the loop with no retry.
 */
package com.zennorel.data.ctrip;

import com.zennorel.comment.Config;
import android.util.Log;

import com.zennorel.android.threadpool.InfoHandler;
import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.data.City;
import com.zennorel.data.Flight;
import com.zennorel.data.ctrip.flight.ArriveAirport;
import com.zennorel.data.ctrip.flight.BasicOrderInfo;
import com.zennorel.data.ctrip.flight.Deliver;
import com.zennorel.data.ctrip.flight.DepartAirport;
import com.zennorel.data.ctrip.flight.FlightSearchRS;
import com.zennorel.data.ctrip.flight.FltCancelOrderRS;
import com.zennorel.data.ctrip.flight.FltOrderListRS;
import com.zennorel.data.ctrip.flight.FltSaveOrderRS;
import com.zennorel.data.ctrip.flight.FltViewOrderRS;
import com.zennorel.data.ctrip.flight.GetStatusChangedOrdersRS;
import com.zennorel.data.ctrip.flight.IntlFlightSearchRS;
import com.zennorel.data.ctrip.flight.StopsInfo;
import com.zennorel.data.ctriphotelentity.FlightQuantity;
import com.zennorel.data.ctriphotelentity.IntlFlightQuantity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds the inputs and endpoint of a single request and caches nothing between calls. Each
 * transport helper builds its own DefaultHttpClient and each parser its own pull parser or JSON
 * objects. The only state a second ICall would reuse is the handler, the type and the content, and
 * ICall recomputes mUrl and mRequestType from the type every time.
 */
public class FlightDataService implements MTaskInterface {

	/**
	 * Service path segments that getWebserviceUrl combines with the request name. BT_FLIGHT serves
	 * six of the SOAP types in ICall, and BT_INTLFLIGHT serves only type 37402.
	 */
	public static final String BT_FLIGHT = "Flight/DomesticFlight";
	public static final String BT_INTLFLIGHT = "Flight/IntlFlight";

	/**
	 * Receives the one message that each completed ICall sends. sendMessage may be called from
	 * whatever worker thread runs ICall; the handler's own looper decides on which thread the
	 * message is handled.
	 */
	private InfoHandler mInfoHandler;
	/**
	 * Stays -1 unless ICall sees a non-empty result map. A value of 0 means only that the parser
	 * stored something, not that the remote reply reported success. Receivers must still inspect
	 * keys such as resultcode, the Error list, or the response object's own result flag.
	 */
	protected int mResultCode = -1;
	protected int mType = -1;
	/**
	 * Set only by the SOAP cases, where it names the operation passed to getWebserviceUrl. The
	 * three fixed-URL cases leave it untouched, and no other method reads it.
	 */
	protected String mRequestType = "";
	protected String mUrl = "";
	/**
	 * Request payload whose role depends on the type. The SOAP helper converts it with XMLToString
	 * and wraps it with addSoapShell as the envelope body. The GET-based parsers append it to the
	 * query string after the key. getCityList never sends it, so for that type it only appears in
	 * the log.
	 */
	protected String mContent;
	/**
	 * Charset name given to every pull parser's setInput. getOutputStream4Get and
	 * getOutputStream() re-encode their text as UTF-8 bytes so this declaration matches them,
	 * while getCityList passes the raw reply bytes through unchanged.
	 */
	private String UTF8_ENCODING = "UTF-8"; 

	/**
	 * Only stores its arguments; no request is made until ICall runs. The type must be one of the
	 * codes ICall switches on, or ICall sends a message with a null result and code -1.
	 */
	public FlightDataService(InfoHandler handler, int type, String content) {
		mInfoHandler = handler;
		mType = type;
		mContent = content;
	}
	/**
	 * Runs the request synchronously, from endpoint choice to notification. The parsers perform
	 * blocking HTTP, so on Android this has to run off the main thread, where network access
	 * throws NetworkOnMainThreadException. The parsers catch exceptions inside their attempt
	 * loops, so a failed request or parse shows up here only as an empty or partial map, never as
	 * a thrown exception.
	 */
	@Override
	public void ICall() {
		HashMap<String, Object> result = null;
		// Each case writes mUrl before calling its parser, because the parsers and the SOAP helper
		// read the field rather than taking the URL as an argument. A type with no case falls to
		// default and leaves result null, so ICall reports -1 with a null obj.
		switch (mType) {
		case 37302:
			mRequestType = "OTA_FlightSearch";
			mUrl = CtripUtilities.getWebserviceUrl(BT_FLIGHT, mRequestType);
			result = getFlightSearch();
			break;
		case 37303:
			mRequestType = "OTA_FltSaveOrder";
			mUrl = CtripUtilities.getWebserviceUrl(BT_FLIGHT, mRequestType);
			result = getFltSaveOrder();
			break;
		case 37304:
			mRequestType = "OTA_FltCancelOrder";
			mUrl = CtripUtilities.getWebserviceUrl(BT_FLIGHT, mRequestType);
			result = getFltCancelOrder();
			break;
		case 34305:
			mRequestType = "OTA_FltOrderList";
			mUrl = CtripUtilities.getWebserviceUrl(BT_FLIGHT, mRequestType);
			result = getFltOrderList();
			break;
		case 37307:
			mRequestType = "OTA_GetStatusChangedOrders";
			mUrl = CtripUtilities.getWebserviceUrl(BT_FLIGHT, mRequestType);
			result = getGetStatusChangedOrders();
			break;
		case 37306:
			mRequestType = "OTA_FltViewOrder";
			mUrl = CtripUtilities.getWebserviceUrl(BT_FLIGHT, mRequestType);
			result = getFltViewOrder();
			break;
		// Uses the BT_INTLFLIGHT service path. Its parser returns an empty map when nothing was
		// parsed, which the check below treats as failure.
		case 37402:
			mRequestType = "OTA_IntlFlightSearch";
			mUrl = CtripUtilities.getWebserviceUrl(BT_INTLFLIGHT, mRequestType);
			result = getIntlFlightSearch();
			break;
		// This URL already holds its own query, dtype=xml, so getCityList posts to it as it is.
		// Neither a key nor mContent is sent for this type.
		case 37554:
			mUrl = "https://apis.juhe.cn/plan/city?dtype=xml";
			result = getCityList();
			break;
		// These two fixed-URL types have JSON parsers. Each parser appends ?key= with a random key
		// and then mContent, so mUrl must be a bare path with no query of its own.
		case FlightQuantity.ZH_FlightSearch:
			mUrl = "https://apis.juhe.cn/plan/s";
			result = getZH_FlightSearch4JSON(mContent);
			break;
		case FlightQuantity.ZH_AirplaneSearch:
			mUrl = "https://apis.juhe.cn/plan/s2s";
			result = getZH_AirplaneSearchJSON(mContent);
			break;
		default:
			break;
		}
		// Example: a JSON search whose reply lacks a result array still leaves resultcode and
		// reason in the map. The size is then 2, so code 0 is sent without any flight entry. The
		// type key is added only on this branch, after the size test, so it never turns an empty
		// map into a success.
		if (null != result && result.size() >= 1) {
			mResultCode = 0;
			result.put("type", ""+mType);
		} else {
			mResultCode = -1;
		}

		//测试用
		try {
			// String concatenation renders a null mContent as the text null, so building this log
			// message does not throw for requests without content.
			Log.e("onfling----------", mUrl + "\n" + mContent + "\n");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// arg1 carries mResultCode, arg2 is always 0, and obj is the result map, or null for an
		// unknown type. On success the map also holds the key type with mType as text: for
		// example, type 37302 gives "37302". Receivers read the payload under the keys that the
		// chosen parser used.
		mInfoHandler.sendMessage(mInfoHandler.obtainMessage(InfoHandler.state_result_received,
				mResultCode, 0, result));
	}
	//专门用于获取查询条件
	private HashMap<String, Object> getZH_AirplaneSearch(String theContent) {
		// XML variant of the flight-list query. It builds a keyed GET URL with dtype=xml, parses
		// item elements into Flight objects, and returns resultcode, reason and a flights list.
		// result and flights live outside the attempt loop, so entries written before a failure in
		// attempt one stay in place while attempt two overwrites them.
		HashMap<String, Object> result = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		Flight flight = null;
		List<Flight> flights = null;
		// At most two attempts. beContinue is cleared before the work and set again only by the
		// catch. An exception in attempt one therefore triggers attempt two, and an exception in
		// attempt two ends the loop. A null stream throws nothing, so it ends the loop after a
		// single attempt.
		while (i < 2 && beContinue) {
			i++;
			beContinue = false;
			try {		
				// A key is drawn at random from ZH_key on each attempt, so a retry may use a
				// different key. For example, with three keys nextInt(3) yields 0, 1 or 2. An
				// empty ZH_key array makes nextInt throw IllegalArgumentException, which the catch
				// treats like any other failure.
				Random ran = new Random();
				int count = ran.nextInt(CtripUtilities.ZH_key.length);
				String key = CtripUtilities.ZH_key[count];
				// Example: key K and mContent a=1&b=2 give mUrl?key=K&dtype=xml&a=1&b=2. The
				// dtype=xml text is also what makes getOutputStream4Get escape bare ampersands.
				// mContent is appended unchanged, so any URL encoding is the caller's job.
				String url = mUrl + "?key=" + key;
				url += "&dtype=xml&";
				url += theContent;
				InputStream in = getOutputStream4Get(url);

				if (null != in) {
					// getOutputStream4Get has already trimmed and joined the lines, so this second
					// read yields the same text as a single line. The read exists so that the
					// first character can be dropped before parsing.
					BufferedReader br = new BufferedReader(new InputStreamReader(
							in, "UTF-8"));
					StringBuilder sb = new StringBuilder();
					String tmpStr = "";
					while ((tmpStr = br.readLine()) != null) {
						sb.append(tmpStr.trim());
					}
					// The first character is removed whatever it is, so the pull parser sees the
					// text from its second character on. An empty body makes deleteCharAt throw
					// StringIndexOutOfBoundsException, which the catch turns into a second
					// attempt.
					sb.deleteCharAt(0); // 去掉编码
					in = new ByteArrayInputStream(sb.toString().getBytes(
							"UTF-8"));

					XmlPullParser parser = android.util.Xml.newPullParser();
					parser.setInput(in, UTF8_ENCODING);

					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != in) {
								if (in.available() > -1) {
									in.close();
								}
							}
							break;
						case XmlPullParser.START_TAG:
							String content = parser.getName();
							// Only the text 200 creates the flights list. With any other code,
							// flights stays null, or keeps the list from an earlier attempt, and a
							// later item end tag then throws NullPointerException, which ends the
							// attempt.
							if ("resultcode".equalsIgnoreCase(content)) {
								String resultCode = parser.nextText();
								if ("200".equals(resultCode)) {
									flights = new ArrayList<Flight>();
								}
								result.put("resultcode", resultCode);
							} else if ("reason".equalsIgnoreCase(content)) {
								result.put("reason", parser.nextText());
							} else if ("name".equalsIgnoreCase(content)) {
								flight = new Flight();

								flight.setName(parser.nextText());
							} else if ("complany".equalsIgnoreCase(content)) {
								flight.setComplany(parser.nextText());
							} else if ("AirModel".equalsIgnoreCase(content)) {
								flight.setAirModel(parser.nextText());
							} else if ("AirAge".equalsIgnoreCase(content)) {
								flight.setAirAge(parser.nextText());
							} else if ("start".equalsIgnoreCase(content)) {
								flight.setStart(parser.nextText());
							} else if ("end".equalsIgnoreCase(content)) {
								flight.setEnd(parser.nextText());
							} else if ("DepCode".equalsIgnoreCase(content)) {
								flight.setDepCode(parser.nextText());
							} else if ("ArrCode".equalsIgnoreCase(content)) {
								flight.setArrCode(parser.nextText());
							} else if ("status".equalsIgnoreCase(content)) {
								flight.setStatus(parser.nextText());
							} else if ("DepTime".equalsIgnoreCase(content)) {
								flight.setDepTime(parser.nextText());
							} else if ("ArrTime".equalsIgnoreCase(content)) {
								flight.setArrTime(parser.nextText());
							} else if ("Dexpected".equalsIgnoreCase(content)) {
								flight.setDexpected(parser.nextText());
							} else if ("Aexpected".equalsIgnoreCase(content)) {
								flight.setAexpected(parser.nextText());
							} else if ("Dactual".equalsIgnoreCase(content)) {
								flight.setDactual(parser.nextText());
							} else if ("Aactual".equalsIgnoreCase(content)) {
								flight.setAactual(parser.nextText());
							} else if ("food".equalsIgnoreCase(content)) {
								flight.setFood(parser.nextText());
							} else if ("OnTimeRate".equalsIgnoreCase(content)) {
								flight.setOnTimeRate(parser.nextText());
							} else if ("FlyTime".equalsIgnoreCase(content)) {
								flight.setFlyTime(parser.nextText());
							}
							break;
						// An item end tag appends the current Flight, so two items with no name
						// between them add the same object twice. The root end tag publishes the
						// list, so a reply cut off before root closes leaves no flights key.
						case XmlPullParser.END_TAG:
							String bookMarkName = parser.getName();
							if ("item".equalsIgnoreCase(bookMarkName)) {
								flights.add(flight);
							} else if ("root".equalsIgnoreCase(bookMarkName)) {
								result.put("flights", flights);
							}
							break;
						}
						eventType = parser.next();
					}
				}
			} catch (Exception e) {
				Log.e("Jordan getZH_AirplaneSearch", "" + e.toString());
				beContinue = true;
			}
		}
		return result;
	}
	
	//专门用于获取查询条件
	private HashMap<String, Object> getZH_AirplaneSearchJSON(String theContent) {
		// JSON counterpart used for FlightQuantity.ZH_AirplaneSearch. The keyed GET carries no
		// dtype, and the body is read as one JSON object. Every element of its result array
		// becomes a new Flight in flights, stored beside resultcode and reason.
		HashMap<String, Object> result = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		// One list object serves both attempts. Clearing it at the start of each attempt keeps a
		// retry from appending to the entries of a failed first pass.
		List<Flight> flights = new ArrayList<Flight>();
		while (i < 2 && beContinue) {
			i++;
			try {		
				beContinue = false;
				flights.clear();
				Random ran = new Random();
				int count = ran.nextInt(CtripUtilities.ZH_key.length);
				String key = CtripUtilities.ZH_key[count];
				String url = mUrl + "?key=" + key;
				// Without dtype=xml in the URL, getOutputStream4Get leaves ampersands untouched,
				// which is what JSON text needs. It still turns &#61 into = and strips CDATA
				// markers.
				url += "&";
				url += theContent;
				InputStream in = getOutputStream4Get(url);

				if (null != in) {
					BufferedReader br = new BufferedReader(new InputStreamReader(
							in, "UTF-8"));
					StringBuilder sb = new StringBuilder();
					String tmpStr = "";
					while ((tmpStr = br.readLine()) != null) {
						sb.append(tmpStr.trim());
					}

					String contentString = sb.toString();
					if(contentString != null && contentString.startsWith("\ufeff")){
				        contentString = contentString.substring(1);
				    }

					{
						JSONObject jsonObject = new JSONObject(contentString);

						// get throws JSONException when either key is absent, which fails the
						// attempt. The values keep their JSON types, so resultcode may be stored
						// as a number here, whereas the XML parsers always store text.
						result.put("resultcode", jsonObject.get("resultcode"));
						result.put("reason", jsonObject.get("reason"));

						// getJSONArray throws when result is absent or is not an array. By then
						// resultcode and reason are already in the map, so both attempts can end
						// with those two keys and no flights, which ICall still counts as success.
						JSONArray content_result = jsonObject.getJSONArray("result");
						for(int j = 0; j < content_result.length(); j++){
							
							// getString returns each element as its JSON text, and
							// getStringFromKey4JSON parses that text again for every field. An
							// element with the 17 fields below is therefore parsed 17 times. A
							// missing field key throws and abandons the whole attempt, including
							// elements already converted.
							String content_item = content_result.getString(j);
							Flight flight = new Flight();
							
							flight.setName(getStringFromKey4JSON(content_item, "name"));
							flight.setComplany(getStringFromKey4JSON(content_item, "complany"));
							flight.setAirModel(getStringFromKey4JSON(content_item, "AirModel"));
							flight.setAirAge(getStringFromKey4JSON(content_item, "AirAge"));
							flight.setStart(getStringFromKey4JSON(content_item, "start"));
							flight.setEnd(getStringFromKey4JSON(content_item, "end"));
							flight.setDepCode(getStringFromKey4JSON(content_item, "DepCode"));
							flight.setArrCode(getStringFromKey4JSON(content_item, "ArrCode"));
							flight.setStatus(getStringFromKey4JSON(content_item, "status"));
							flight.setDepTime(getStringFromKey4JSON(content_item, "DepTime"));
							flight.setArrTime(getStringFromKey4JSON(content_item, "ArrTime"));
							flight.setDexpected(getStringFromKey4JSON(content_item, "Dexpected"));
							flight.setAexpected(getStringFromKey4JSON(content_item, "Aexpected"));
							flight.setAactual(getStringFromKey4JSON(content_item, "Aactual"));
							flight.setDactual(getStringFromKey4JSON(content_item, "Dactual"));
							flight.setOnTimeRate(getStringFromKey4JSON(content_item, "OnTimeRate"));
							flight.setFlyTime(getStringFromKey4JSON(content_item, "FlyTime"));
							
							flights.add(flight);
						}
						result.put("flights", flights);
					}
				}
			} catch (Exception e) {
				Log.e("Jordan getZH_AirplaneSearch", "" + e.toString());
				beContinue = true;
			}
		}
		return result;
	}
	
	//专门用于获取查询条件
	private HashMap<String, Object> getZH_FlightSearch(String theContent) {
		// XML variant of the single-flight query. One Flight receives every matching tag, and each
		// item end tag stores that same object under flight. For example, with two items in a
		// reply, the second item's fields overwrite the first's, so the map holds one Flight with
		// the last values seen. A field that occurs in only the first item survives.
		HashMap<String, Object> result = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		// Created once per call, outside the attempt loop, so a retry writes into the object that
		// the failed attempt partly filled.
		Flight flight = new Flight();
		while (i < 2 && beContinue) {
			i++;
			try {		
				beContinue = false;
				Random ran = new Random();
				int count = ran.nextInt(CtripUtilities.ZH_key.length);
				String key = CtripUtilities.ZH_key[count];
				String url = mUrl + "?key=" + key;
				// The reply is requested as XML so that the helper escapes bare ampersands. Unlike
				// getZH_AirplaneSearch, no leading character is removed before parsing.
				url += "&dtype=xml";
				url += "&" + theContent;
				InputStream in = getOutputStream4Get(url);

				if (null != in) {
					XmlPullParser parser = android.util.Xml.newPullParser();
					parser.setInput(in, UTF8_ENCODING);

					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != in) {
								if (in.available() > -1) {
									in.close();
								}
							}
							break;
						case XmlPullParser.START_TAG:
							String content = parser.getName();
							if ("resultcode".equalsIgnoreCase(content)) {
								String result_res = parser.nextText();
								result.put("resultcode", result_res);
							} else if ("reason".equalsIgnoreCase(content)) {
								result.put("reason", parser.nextText());
							} else if ("name".equalsIgnoreCase(content)) {
								flight.setName(parser.nextText());
							} else if ("complany".equalsIgnoreCase(content)) {
								flight.setComplany(parser.nextText());
							} else if ("AirModel".equalsIgnoreCase(content)) {
								flight.setAirModel(parser.nextText());
							} else if ("AirAge".equalsIgnoreCase(content)) {
								flight.setAirAge(parser.nextText());
							} else if ("start".equalsIgnoreCase(content)) {
								flight.setStart(parser.nextText());
							} else if ("end".equalsIgnoreCase(content)) {
								flight.setEnd(parser.nextText());
							} else if ("DepCode".equalsIgnoreCase(content)) {
								String temp = parser.nextText();
								flight.setDepCode(temp);
							} else if ("ArrCode".equalsIgnoreCase(content)) {
								flight.setArrCode(parser.nextText());
							} else if ("status".equalsIgnoreCase(content)) {
								flight.setStatus(parser.nextText());
							} else if ("DepTime".equalsIgnoreCase(content)) {
								flight.setDepTime(parser.nextText());
							} else if ("ArrTime".equalsIgnoreCase(content)) {
								String temp = parser.nextText();
								flight.setArrTime(temp);
							} else if ("Dexpected".equalsIgnoreCase(content)) {
								flight.setDexpected(parser.nextText());
							} else if ("Aexpected".equalsIgnoreCase(content)) {
								flight.setAexpected(parser.nextText());
							} else if ("Dactual".equalsIgnoreCase(content)) {
								flight.setDactual(parser.nextText());
							} else if ("Aactual".equalsIgnoreCase(content)) {
								flight.setAactual(parser.nextText());
							} else if ("food".equalsIgnoreCase(content)) {
								flight.setFood(parser.nextText());
							} else if ("OnTimeRate".equalsIgnoreCase(content)) {
								flight.setOnTimeRate(parser.nextText());
							} else if ("FlyTime".equalsIgnoreCase(content)) {
								flight.setFlyTime(parser.nextText());
							}
							break;
						case XmlPullParser.END_TAG:
							String bookMarkName = parser.getName();
							if ("item".equalsIgnoreCase(bookMarkName)) {
								result.put("flight", flight);
							}
							break;
						}
						eventType = parser.next();
					}
				}
			} catch (RuntimeException e) {
				// RuntimeException, Error and checked exceptions are caught separately but handled
				// alike: log and request another attempt. Catching Error also absorbs errors such
				// as OutOfMemoryError or StackOverflowError raised while parsing.
				Log.e("RuntimeException", "getFltOrderList()" + e.toString());
				beContinue = true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getFltOrderList()" + e.toString());
				beContinue = true;
			} catch (Exception e) {
				Log.e("Exception", "getFltOrderList()" + e.toString());
				beContinue = true;
			}
		}
		return result;
	}

	//专门用于获取查询条件
	private HashMap<String, Object> getZH_FlightSearch4JSON(String theContent) {
		// JSON variant used for FlightQuantity.ZH_FlightSearch. One Flight is filled from every
		// element of result in order, so the last element's values win. It is stored under flight
		// even when result is an empty array, which gives a Flight with no fields set.
		HashMap<String, Object> result = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		Flight flight = new Flight();
		while (i < 2 && beContinue) {
			i++;
			try {		
				beContinue = false;
				Random ran = new Random();
				int count = ran.nextInt(CtripUtilities.ZH_key.length);
				String key = CtripUtilities.ZH_key[count];
				String url = mUrl + "?key=" + key;
				// Example: key K and mContent a=1&b=2 give mUrl?key=K&a=1&b=2, with no dtype, so
				// the reply is read as JSON.
				url += "&" + theContent;
				InputStream in = getOutputStream4Get(url);

				if (null != in) {
					BufferedReader br = new BufferedReader(new InputStreamReader(
							in, "UTF-8"));
					StringBuilder sb = new StringBuilder();
					String tmpStr = "";
					while ((tmpStr = br.readLine()) != null) {
						sb.append(tmpStr.trim());
					}

					String contentString = sb.toString();
					if(contentString != null && contentString.startsWith("\ufeff")){
				        contentString = contentString.substring(1);
				    }

					JSONObject jsonObject = new JSONObject(contentString);
					
					result.put("resultcode", jsonObject.get("resultcode"));
					result.put("reason", jsonObject.get("reason"));

					JSONArray content_result = jsonObject.getJSONArray("result");
					for(int j = 0; j < content_result.length(); j++){
						
						String content_item = content_result.getString(j);

						flight.setName(getStringFromKey4JSON(content_item, "name"));
						flight.setComplany(getStringFromKey4JSON(content_item, "complany"));
						flight.setAirModel(getStringFromKey4JSON(content_item, "AirModel"));
						flight.setAirAge(getStringFromKey4JSON(content_item, "AirAge"));
						flight.setStart(getStringFromKey4JSON(content_item, "start"));
						flight.setEnd(getStringFromKey4JSON(content_item, "end"));
						flight.setDepCode(getStringFromKey4JSON(content_item, "DepCode"));
						flight.setArrCode(getStringFromKey4JSON(content_item, "ArrCode"));
						flight.setStatus(getStringFromKey4JSON(content_item, "status"));
						flight.setDepTime(getStringFromKey4JSON(content_item, "DepTime"));
						flight.setArrTime(getStringFromKey4JSON(content_item, "ArrTime"));
						flight.setDexpected(getStringFromKey4JSON(content_item, "Dexpected"));
						flight.setAexpected(getStringFromKey4JSON(content_item, "Aexpected"));
						flight.setAactual(getStringFromKey4JSON(content_item, "Aactual"));
						flight.setDactual(getStringFromKey4JSON(content_item, "Dactual"));
						flight.setOnTimeRate(getStringFromKey4JSON(content_item, "OnTimeRate"));
						flight.setFlyTime(getStringFromKey4JSON(content_item, "FlyTime"));
					}
					// Placed after the element loop, so flight is stored whenever the result array
					// was read, whatever its length. resultcode and reason are always stored
					// before it.
					result.put("flight", flight);
				}
			} catch (Exception e) {
				Log.e("Exception", "getFltOrderList()" + e.toString());
				beContinue = true;
			}
		}
		return result;
	}

	//获取城市列表
	private HashMap<String, Object> getCityList() {
		// Fetches the city list by POST to mUrl and parses the reply bytes directly. Unlike the
		// GET helper, nothing in the body is rewritten before parsing. It returns resultcode,
		// reason and a cities list of City objects carrying a name and a spelling.
		HashMap<String, Object> result = new HashMap<String, Object>();

		int i = 0;
		boolean beContinue = true;
		while (i < 2 && beContinue) {
			i++;
			beContinue = false;
			// cities, city and in are declared inside the loop, so each attempt starts from fresh
			// state; only result carries over from a failed first attempt.
			List<City> cities = null;
			City city = null;
			InputStream in = null;
			try {			
				in = getOutputStream(mUrl);

				if (null != in) {
					XmlPullParser parser = android.util.Xml.newPullParser();
					parser.setInput(in, UTF8_ENCODING);

					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							// START_DOCUMENT is the first event the loop sees, so cities exists
							// before any item closes. A reply whose root closes with no items
							// still yields an empty cities list.
							cities = new ArrayList<City>();
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != in) {
								if (in.available() > -1) {
									in.close();
								}
							}
							break;
						case XmlPullParser.START_TAG:
							String content = parser.getName();
							if ("resultcode".equalsIgnoreCase(content)) {
								String result_res = parser.nextText();
								result.put("resultcode", result_res);
							} else if ("reason".equalsIgnoreCase(content)) {
								result.put("reason", parser.nextText());
							} else if ("city".equalsIgnoreCase(content)) {
								city = new City();
								String temp = parser.nextText();
								city.setName(temp);
							} else if ("spell".equalsIgnoreCase(content)) {
								city.setNameSpell(parser.nextText());
							}
							break;
						case XmlPullParser.END_TAG:
							String bookMarkName = parser.getName();
							if ("item".equalsIgnoreCase(bookMarkName)) {
								cities.add(city);
							} else if ("root".equalsIgnoreCase(bookMarkName)) {
								result.put("cities", cities);
							}
							break;
						}
						eventType = parser.next();
					}
				}
			} catch (RuntimeException e) {
				Log.e("RuntimeException", "getFltOrderList()" + e.toString());
				beContinue = true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getFltOrderList()" + e.toString());
				beContinue = true;
			} catch (Exception e) {
				Log.e("Exception", "getFltOrderList()" + e.toString());
				beContinue = true;
			} finally {
				if (null != in) {
					try {
						in.close();
					} catch (IOException e) {
						Log.e("IOException", "getCityList()" + e.toString());
					}
				}
			}
		}
		return result;
	}

	/*
	 * 该接口取得用户任一时间段内所有航班订单的当前状态信息
	 */
	private HashMap<String, Object> getGetStatusChangedOrders() {
		// Parses the SOAP reply that lists orders with a changed status: a record count, then
		// ChangedOrder entries gathered inside the tag named by FlightQuantity.Orders. The filled
		// response object is stored under FlightQuantity.GetStatusChangedOrdersRS only when the
		// response tag closes, so a reply without that tag leaves the map empty.
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		GetStatusChangedOrdersRS getStatusChangedOrdersRS = null;
		List<GetStatusChangedOrdersRS.ChangedOrder> changedOrders = null;
		GetStatusChangedOrdersRS.ChangedOrder changedOrder = null;
		while (i < 2 && beContinue) {
			i++;
			beContinue = false;
			try {			
				// Sends mContent as a SOAP request to mUrl. A null reply from any transport or
				// decoding failure skips parsing, and since nothing throws, it also skips the
				// second attempt.
				InputStream in = getOutputStream();

				if (null != in) {
					XmlPullParser parser = android.util.Xml.newPullParser();
					parser.setInput(in, UTF8_ENCODING);

					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							getStatusChangedOrdersRS = new GetStatusChangedOrdersRS();
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != in) {
								if (in.available() > -1) {
									in.close();
								}
							}
							break;
						case XmlPullParser.START_TAG:
							String content = parser.getName();
							if (FlightQuantity.RecordCount.equalsIgnoreCase(content)) {
								// parseInt throws NumberFormatException on empty or non-integer
								// text, such as 12.0. That abandons this attempt and resends the
								// whole request.
								int recordCount = Integer.parseInt(parser.nextText());
								getStatusChangedOrdersRS.setRecordCount(recordCount);
							} else if (FlightQuantity.Orders.equalsIgnoreCase(content)) {
								changedOrders = new ArrayList<GetStatusChangedOrdersRS.ChangedOrder>();
							} else if (FlightQuantity.ChangedOrder.equalsIgnoreCase(content)) {
								changedOrder = new GetStatusChangedOrdersRS.ChangedOrder();
							} else if (FlightQuantity.OrderID.equalsIgnoreCase(content)) {
								changedOrder.setOrderID(parser.nextText());
							} else if (FlightQuantity.CreatedTime.equalsIgnoreCase(content)) {
								changedOrder.setCreatedTime(parser.nextText());
							} else if (FlightQuantity.LastestChangedTime.equalsIgnoreCase(content)) {
								changedOrder.setLastestChangedTime(parser.nextText());
							} else if (FlightQuantity.OrderStatus.equalsIgnoreCase(content)) {
								changedOrder.setOrderStatus(parser.nextText());
							} 
							break;
						case XmlPullParser.END_TAG:
							String bookMarkName = parser.getName();
							// Nulling each holder after it is attached means a field tag that
							// appears outside its parent finds null and throws. A misplaced field
							// then ends the attempt instead of being written into an order that is
							// already finished.
							if (FlightQuantity.ChangedOrder.equalsIgnoreCase(bookMarkName)) {
								changedOrders.add(changedOrder);
								changedOrder = null;
							} else if (FlightQuantity.Orders.equalsIgnoreCase(bookMarkName)) {
								getStatusChangedOrdersRS.setChangedOrders(changedOrders);
								changedOrders = null;
							} else if (FlightQuantity.GetStatusChangedOrdersResponse.equalsIgnoreCase(bookMarkName)) {
								hashmap.put(FlightQuantity.GetStatusChangedOrdersRS, getStatusChangedOrdersRS);
							}
							break;
						}
						eventType = parser.next();
					}
				}
			} catch (RuntimeException e) {
				Log.e("RuntimeException", "getGetStatusChangedOrders()" + e.toString());
				beContinue = true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getGetStatusChangedOrders()" + e.toString());
				beContinue = true;
			} catch (Exception e) {
				Log.e("Exception", "getGetStatusChangedOrders()" + e.toString());
				beContinue = true;
			}
		}
		return hashmap;
	}

	/*
	 * 该接口查询航班订单详情
	 */
	private HashMap<String, Object> getFltViewOrder() {
		// Parses the order-detail reply into a FltViewOrderRS tree. The tree holds OrderInfo
		// entries, each with basic info, flights carrying depart and arrive airports, passengers,
		// delivery and stop data, plus a FailedOrder list of integers. Holders are created on
		// start tags and attached to their parent on end tags. The response goes into the map
		// under FlightQuantity.FltViewOrderRS when its response tag closes.
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		// All holders are declared outside the attempt loop. START_DOCUMENT replaces only the
		// response object; the other holders are replaced when their start tags recur in the
		// second attempt.
		FltViewOrderRS fltViewOrderRS = null;
		FltViewOrderRS.OrderInfo orderInfo = null;
		List<FltViewOrderRS.OrderInfo> orderInfos = null;
		BasicOrderInfo basicOrderinfo = null;
		FltViewOrderRS.OrderInfo.OrderFlight orderFlight = null;
		List<FltViewOrderRS.OrderInfo.OrderFlight> orderFlights = null;
		DepartAirport departAirport = null;
		ArriveAirport arriveAirport = null;
		List<FltViewOrderRS.OrderInfo.OrderPassenger> orderPassengers = null;
		FltViewOrderRS.OrderInfo.OrderPassenger orderPassenger = null;
		Deliver deliver = null;
		StopsInfo stopsInfo = null;
		List<Integer> integers = null;
		while (i < 2 && beContinue) {
			i++;
			beContinue = false;
			try {			
				InputStream in = getOutputStream();

				if (null != in) {
					XmlPullParser parser = android.util.Xml.newPullParser();
					parser.setInput(in, UTF8_ENCODING);

					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							fltViewOrderRS = new FltViewOrderRS();
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != in) {
								if (in.available() > -1) {
									in.close();
								}
							}
							break;
						case XmlPullParser.START_TAG:
							String content = parser.getName();
							if (FlightQuantity.FltViewOrderResponse_ViewOrder.equalsIgnoreCase(content)) {
								// parseBoolean yields true only for the text true, in any letter
								// case. Empty or other text gives false rather than an error.
								Boolean result = Boolean.parseBoolean(parser.nextText());
								fltViewOrderRS.setResult(result);
							} else if (FlightQuantity.ResultMessage_ViewOrder.equalsIgnoreCase(content)) {
								fltViewOrderRS.setResultMessage(parser.nextText());
							} else if (FlightQuantity.OrdersInfo_ViewOrder.equalsIgnoreCase(content)) {
								orderInfos = new ArrayList<FltViewOrderRS.OrderInfo>();
							} else if (FlightQuantity.OrderInfo_ViewOrder.equalsIgnoreCase(content)) {
								orderInfo = new FltViewOrderRS.OrderInfo();
							} else if (FlightQuantity.BasicOrderInfo_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo = new BasicOrderInfo();
							} else if (FlightQuantity.OrderDate_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setOrderDate(parser.nextText());
							} else if (FlightQuantity.OrderID_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setOrderID(parser.nextText());
							} else if (FlightQuantity.OrderDesc_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setOrderDesc(parser.nextText());
							} else if (FlightQuantity.OrderStatus_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setOrderStatus(parser.nextText());
							} else if (FlightQuantity.Amount_ViewOrder_OrderFlight.equalsIgnoreCase(content) && null != basicOrderinfo) {
								basicOrderinfo.setAmount(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.Emoney_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setEmoney(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.ActualAmount_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setActualAmount(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.CCardPayFee_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setCCardPayFee(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.ServerFee_ViewOrder.equalsIgnoreCase(content) && null != basicOrderinfo) {
								basicOrderinfo.setServerFee(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.SendTicketFee_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setSendTicketFee(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.FlightWay_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setFlightWay(parser.nextText());
							} else if (FlightQuantity.SendTicketCity_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setSendTicketCity(parser.nextText());
							} else if (FlightQuantity.GetTicketWay_ViewOrder_BasicOrderInfo.equalsIgnoreCase(content)) {
								basicOrderinfo.setGetTicketWay(parser.nextText());
							} else if (FlightQuantity.Persons_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setPersons(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.InsuranceFee_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setInsuranceFee(parser.nextText());
							} else if (FlightQuantity.IsEnglish_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setIsEnglish(parser.nextText());
							} else if (FlightQuantity.FlightOrderClass_ViewOrder.equalsIgnoreCase(content)) {
								basicOrderinfo.setFlightOrderClass(parser.nextText());
							} else if (FlightQuantity.Flights_ViewOrder.equalsIgnoreCase(content)) {
								orderFlights = new ArrayList<FltViewOrderRS.OrderInfo.OrderFlight>();
							} else if (FlightQuantity.OrderFlight_OrderList.equalsIgnoreCase(content)) {
								orderFlight = new FltViewOrderRS.OrderInfo.OrderFlight();
							} else if (FlightQuantity.Flight_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setFlight(parser.nextText());
							} else if (FlightQuantity.AirlineCode_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setAirlineCode(parser.nextText());
							} else if (FlightQuantity.Flight_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setFlight(parser.nextText());
							} else if (FlightQuantity.AirLineName_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setAirLineName(parser.nextText());
							} else if (FlightQuantity.DCityID_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setDCityID(parser.nextText());
							} else if (FlightQuantity.DCityCode_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setDCityCode(parser.nextText());
							} else if (FlightQuantity.DCityName_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setDCityName(parser.nextText());
							} else if (FlightQuantity.ACityID_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setACityID(parser.nextText());
							} else if (FlightQuantity.ACityCode_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setACityCode(parser.nextText());
							} else if (FlightQuantity.ACityName_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setACityName(parser.nextText());
							} else if (FlightQuantity.DPortCode_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setDPortCode(parser.nextText());
							} else if (FlightQuantity.DPortName_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setDPortName(parser.nextText());
							} else if (FlightQuantity.APortCode_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setAPortCode(parser.nextText());
							} else if (FlightQuantity.APortName_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setAPortName(parser.nextText());
							} else if (FlightQuantity.TakeOffTime_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setTakeOffTime(parser.nextText());
							} else if (FlightQuantity.ArrivalTime_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setArrivalTime(parser.nextText());
							} else if (FlightQuantity.Class_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setClass_O(parser.nextText());
							} else if (FlightQuantity.ClassName_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setClassName(parser.nextText());
							} else if (FlightQuantity.AgeType_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setAgeType(parser.nextText());
							} else if (FlightQuantity.NonRer_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setNonRer(parser.nextText());
							} else if (FlightQuantity.RerNotes_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setRerNotes(parser.nextText());
							} else if (FlightQuantity.NonRef_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setNonRef(parser.nextText());
							} else if (FlightQuantity.RefNotes_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setRefNotes(parser.nextText());
							} else if (FlightQuantity.NonEnd_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setNonEnd(parser.nextText());
							} else if (FlightQuantity.EndNotes_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setEndNotes(parser.nextText());
							} else if (FlightQuantity.Remark_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setRemark(parser.nextText());
							} else if (FlightQuantity.Price_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setPrice(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.PriceRate_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setPriceRate(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.Tax_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setTax(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.OilFee_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setOilFee(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.Amount_ViewOrder_OrderFlight.equalsIgnoreCase(content)) {
								orderFlight.setAmount(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.StandardPrice_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setStandardPrice(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.TicketTypeName_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setTicketTypeName(parser.nextText());
							} else if (FlightQuantity.Sequence_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setSequence(parser.nextText());
							} else if (FlightQuantity.HasAirportBuildingInformation_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setHasAirportBuildingInformation(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.IsSurface_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setIsSurface(parser.nextText());
							} else if (FlightQuantity.CheckInTime_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setCheckInTime(parser.nextText());
							} else if (FlightQuantity.CraftType_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setCraftType(parser.nextText());
							} else if (FlightQuantity.ServerFee_ViewOrder.equalsIgnoreCase(content)) {
								orderFlight.setServerFee(parser.nextText());
							} else if (FlightQuantity.DepartAirport_ViewOrder.equalsIgnoreCase(content)) {
								departAirport = new DepartAirport();
							} else if (FlightQuantity.CityID_ViewOrder.equalsIgnoreCase(content) && null != departAirport) {
								departAirport.setCityID(parser.nextText());
							} else if (FlightQuantity.ID_ViewOrder.equalsIgnoreCase(content) && null != departAirport) {
								departAirport.setID(parser.nextText());
							} else if (FlightQuantity.Address_ViewOrder.equalsIgnoreCase(content) && null != departAirport) {
								departAirport.setAddress(parser.nextText());
							} else if (FlightQuantity.AirportCode_ViewOrder.equalsIgnoreCase(content) && null != departAirport) {
								departAirport.setAirportCode(parser.nextText());
							} else if (FlightQuantity.CityCode_ViewOrder.equalsIgnoreCase(content) && null != departAirport) {
								departAirport.setCityCode(parser.nextText());
							} else if (FlightQuantity.Name_ViewOrder.equalsIgnoreCase(content) && null != departAirport) {
								departAirport.setName(parser.nextText());
							} else if (FlightQuantity.Shortname_ViewOrder.equalsIgnoreCase(content) && null != departAirport) {
								departAirport.setShortname(parser.nextText());
							} else if (FlightQuantity.SMSName_ViewOrder.equalsIgnoreCase(content) && null != departAirport) {
								departAirport.setSMSName(parser.nextText());
							} else if (FlightQuantity.ArriveAirport_ViewOrder.equalsIgnoreCase(content)) {
								arriveAirport = new ArriveAirport();
							} else if (FlightQuantity.Address_ViewOrder.equalsIgnoreCase(content)) {
								arriveAirport.setAddress(parser.nextText());
							} else if (FlightQuantity.AirportCode_ViewOrder.equalsIgnoreCase(content)) {
								arriveAirport.setAirportCode(parser.nextText());
							} else if (FlightQuantity.CityCode_ViewOrder.equalsIgnoreCase(content)) {
								arriveAirport.setCityCode(parser.nextText());
							} else if (FlightQuantity.CityID_ViewOrder.equalsIgnoreCase(content)) {
								arriveAirport.setCityID(parser.nextText());
							} else if (FlightQuantity.ID_ViewOrder.equalsIgnoreCase(content)) {
								arriveAirport.setID(parser.nextText());
							} else if (FlightQuantity.Name_ViewOrder.equalsIgnoreCase(content)) {
								arriveAirport.setName(parser.nextText());
							} else if (FlightQuantity.Shortname_ViewOrder.equalsIgnoreCase(content)) {
								arriveAirport.setShortname(parser.nextText());
							} else if (FlightQuantity.SMSName_ViewOrder.equalsIgnoreCase(content)) {
								arriveAirport.setSMSName(parser.nextText());
							} else if (FlightQuantity.Passengers_ViewOrder.equalsIgnoreCase(content)) {
								orderPassengers = new ArrayList<FltViewOrderRS.OrderInfo.OrderPassenger>();
							} else if (FlightQuantity.OrderPassenger_ViewOrder.equalsIgnoreCase(content)) {
								orderPassenger = new FltViewOrderRS.OrderInfo.OrderPassenger();
							} else if (FlightQuantity.PassengerName_ViewOrder.equalsIgnoreCase(content)) {
								orderPassenger.setPassengerName(parser.nextText());
							} else if (FlightQuantity.Birthday_ViewOrder.equalsIgnoreCase(content)) {
								orderPassenger.setBirthday(parser.nextText());
							} else if (FlightQuantity.Gender_ViewOrder.equalsIgnoreCase(content)) {
								orderPassenger.setGender(parser.nextText());
							} else if (FlightQuantity.NationalityCode_ViewOrder.equalsIgnoreCase(content)) {
								orderPassenger.setNationalityCode(parser.nextText());
							} else if (FlightQuantity.NationalityName_ViewOrder.equalsIgnoreCase(content)) {
								orderPassenger.setNationalityName(parser.nextText());
							} else if (FlightQuantity.CardTypeName_ViewOrder.equalsIgnoreCase(content)) {
								orderPassenger.setCardTypeName(parser.nextText());
							} else if (FlightQuantity.CardTypeNumber_ViewOrder.equalsIgnoreCase(content)) {
								orderPassenger.setCardTypeNumber(parser.nextText());
							} else if (FlightQuantity.PassengerNamePY_ViewOrder.equalsIgnoreCase(content)) {
								orderPassenger.setPassengerNamePY(parser.nextText());
							} else if (FlightQuantity.CardValid_ViewOrder.equalsIgnoreCase(content)) {
								orderPassenger.setCardValid(parser.nextText());
							} else if (FlightQuantity.Deliver_ViewOrder.equalsIgnoreCase(content)) {
								deliver = new Deliver();
							} else if (FlightQuantity.DeliverTypeName_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setDeliverTypeName(parser.nextText());
							} else if (FlightQuantity.DeliverTime_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setDeliverTime(parser.nextText());
							} else if (FlightQuantity.DeliverAddress_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setDeliverAddress(parser.nextText());
							} else if (FlightQuantity.DeliverCity_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setDeliverCity(parser.nextText());
							} else if (FlightQuantity.DeliverDistricts_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setDeliverDistricts(parser.nextText());
							} else if (FlightQuantity.DeliverFee_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setDeliverFee(parser.nextText());
							} else if (FlightQuantity.PrePayType_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setPrePayType(parser.nextText());
							} else if (FlightQuantity.PrepayTypeName_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setPrepayTypeName(parser.nextText());
							} else if (FlightQuantity.ContactName_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setContactName(parser.nextText());
							} else if (FlightQuantity.ContactPhone_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setContactPhone(parser.nextText());
							} else if (FlightQuantity.ContactMobile_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setContactMobile(parser.nextText());
							} else if (FlightQuantity.ContactEmail_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setContactEmail(parser.nextText());
							} else if (FlightQuantity.SendTicketETime_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setSendTicketETime(parser.nextText());
							} else if (FlightQuantity.SendTicketLTime_ViewOrder.equalsIgnoreCase(content)) {
								deliver.setSendTicketLTime(parser.nextText());
							} else if (FlightQuantity.GetTicketWay_ViewOrder_Deliver.equalsIgnoreCase(content)) {
								deliver.setGetTicketWay(parser.nextText());
							} else if (FlightQuantity.StopsInfo_ViewOrder.equalsIgnoreCase(content)) {
								stopsInfo = new StopsInfo();
							} else if (FlightQuantity.StopArriveTime_ViewOrder.equalsIgnoreCase(content)) {
								stopsInfo.setStopArriveTime(parser.nextText());
							} else if (FlightQuantity.StopDepartTime_ViewOrder.equalsIgnoreCase(content)) {
								stopsInfo.setStopDepartTime(parser.nextText());
							} else if (FlightQuantity.StopCityCode_ViewOrder.equalsIgnoreCase(content)) {
								stopsInfo.setStopCityCode(parser.nextText());
							} else if (FlightQuantity.StopCityName_ViewOrder.equalsIgnoreCase(content)) {
								stopsInfo.setStopCityName(parser.nextText());
							} else if (FlightQuantity.StopsCount_ViewOrder.equalsIgnoreCase(content)) {
								stopsInfo.setStopsCount(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.StopStayInterval_ViewOrder.equalsIgnoreCase(content)) {
								stopsInfo.setStopStayInterval(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.Prompts_ViewOrder.equalsIgnoreCase(content)) {
								orderInfo.setPrompts(parser.nextText());
							} else if (FlightQuantity.FailedOrder_ViewOrder.equalsIgnoreCase(content)) {
								// FailedOrder starts a list that collects the text of each Int
								// child as an Integer. An Int outside a FailedOrder finds integers
								// null and throws, and non-integer text throws
								// NumberFormatException.
								integers = new ArrayList<Integer>();
							} else if (FlightQuantity.Int_ViewOrder.equalsIgnoreCase(content)) {
								integers.add(Integer.parseInt(parser.nextText()));
							} 
							break;
						case XmlPullParser.END_TAG:
							String bookMarkName = parser.getName();
							// Children close before their parents, so each end tag attaches a
							// finished holder to a parent that is still open and then nulls it.
							// For example, the Deliver end tag attaches the Deliver to the current
							// OrderInfo, and that OrderInfo joins orderInfos only when its own tag
							// closes.
							if (FlightQuantity.BasicOrderInfo_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								orderInfo.setBasicOrderinfo(basicOrderinfo);
								basicOrderinfo = null;
							} else if (FlightQuantity.DepartAirport_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								orderFlight.setDepartAirport(departAirport);
								departAirport = null;
							} else if (FlightQuantity.ArriveAirport_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								orderFlight.setArriveAirport(arriveAirport);
								arriveAirport = null;
							} else if (FlightQuantity.OrderFlight_OrderList.equalsIgnoreCase(bookMarkName)) {
								orderFlights.add(orderFlight);
								orderFlight = null;
							} else if (FlightQuantity.Flights_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								orderInfo.setOrderFlights(orderFlights);
								orderFlights = null;
							} else if (FlightQuantity.OrderPassenger_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								orderPassengers.add(orderPassenger);
								orderPassenger = null;
							} else if (FlightQuantity.Passengers_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								orderInfo.setOrderPassengers(orderPassengers);
								orderPassengers = null;
							} else if (FlightQuantity.Deliver_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								orderInfo.setDeliver(deliver);
								deliver = null;
							} else if (FlightQuantity.StopsInfo_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								orderInfo.setStopsInfo(stopsInfo);
								stopsInfo = null;
							} else if (FlightQuantity.OrderInfo_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								orderInfos.add(orderInfo);
								orderInfo = null;
							} else if (FlightQuantity.OrdersInfo_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								fltViewOrderRS.setOrderInfos(orderInfos);
								orderInfos = null;
							} else if (FlightQuantity.FailedOrder_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								fltViewOrderRS.setIntegers(integers);
								integers = null;
							} else if (FlightQuantity.FltViewOrderResponse_ViewOrder.equalsIgnoreCase(bookMarkName)) {
								hashmap.put(FlightQuantity.FltViewOrderRS, fltViewOrderRS);
							}
							break;
						}
						eventType = parser.next();
					}
				}
			} catch (RuntimeException e) {
				Log.e("RuntimeException", "getFltViewOrder()" + e.toString());
				beContinue = true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getFltViewOrder()" + e.toString());
				beContinue = true;
			} catch (Exception e) {
				Log.e("Exception", "getFltViewOrder()" + e.toString());
				beContinue = true;
			}
		}
		return hashmap;
	}

	/*
	 * 取某用户订单列表信息接口
	 */
	private HashMap<String, Object> getFltOrderList() {
		// Parses the order-list reply. The OrderList tag holds FltOrder entries, each with summary
		// fields and an OrderFlights list of OrderListFlight legs. All holders are declared inside
		// the attempt loop, so a retry starts empty. The response is stored under
		// FlightQuantity.FltOrderListRS when a tag literally named response closes, compared
		// ignoring case.
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		while (i < 2 && beContinue) {
			i++;
			beContinue = false;
			FltOrderListRS fltOrderListRS = null;
			FltOrderListRS.FltOrder fltOrder = null;
			List<FltOrderListRS.FltOrder> fltOrders = null;
			FltOrderListRS.FltOrder.OrderListFlight orderListFlight = null;
			List<FltOrderListRS.FltOrder.OrderListFlight> orderListFlights = null;
			try {			
				InputStream in = getOutputStream();

				if (null != in) {
					XmlPullParser parser = android.util.Xml.newPullParser();
					parser.setInput(in, UTF8_ENCODING);

					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							fltOrderListRS = new FltOrderListRS();
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != in) {
								if (in.available() > -1) {
									in.close();
								}
							}
							break;
						case XmlPullParser.START_TAG:
							String content = parser.getName();
							if (FlightQuantity.OrderList_OrderList.equalsIgnoreCase(content)) {
								fltOrders = new ArrayList<FltOrderListRS.FltOrder>();
							} else if (FlightQuantity.FltOrder_OrderList.equalsIgnoreCase(content)) {
								fltOrder = new FltOrderListRS.FltOrder();
							} else if (FlightQuantity.OrderFlights_OrderList.equalsIgnoreCase(content)) {
								orderListFlights = new ArrayList<FltOrderListRS.FltOrder.OrderListFlight>();
							} else if (FlightQuantity.OrderListFlight_OrderList.equalsIgnoreCase(content)) {
								orderListFlight = new FltOrderListRS.FltOrder.OrderListFlight();
							} else if (FlightQuantity.Flight_OrderList_OrderList.equalsIgnoreCase(content)) {
								orderListFlight.setFlight(parser.nextText());
							} else if (FlightQuantity.DCityCode_OrderList.equalsIgnoreCase(content)) {
								orderListFlight.setDCityCode(parser.nextText());
							} else if (FlightQuantity.DCityName_OrderList.equalsIgnoreCase(content)) {
								orderListFlight.setDCityName(parser.nextText());
							} else if (FlightQuantity.DPortCode_OrderList.equalsIgnoreCase(content)) {
								orderListFlight.setDPortCode(parser.nextText());
							} else if (FlightQuantity.ACityCode_OrderList.equalsIgnoreCase(content)) {
								orderListFlight.setACityCode(parser.nextText());
							} else if (FlightQuantity.ACityName_OrderList.equalsIgnoreCase(content)) {
								orderListFlight.setACityName(parser.nextText());
							} else if (FlightQuantity.APortCode_OrderList.equalsIgnoreCase(content)) {
								orderListFlight.setAPortCode(parser.nextText());
							} else if (FlightQuantity.TakeOffTime_OrderList.equalsIgnoreCase(content)) {
								orderListFlight.setTakeOffTime(parser.nextText());
							} else if (FlightQuantity.ArrivalTime_OrderList.equalsIgnoreCase(content)) {
								orderListFlight.setArrivalTime(parser.nextText());
							} else if (FlightQuantity.Sequence_OrderList.equalsIgnoreCase(content)) {
								// Sequence here and Amount below are parsed as int, so decimal
								// text such as 980.0 throws NumberFormatException and fails the
								// attempt.
								orderListFlight.setSequence(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.SendTicketCity_OrderList.equalsIgnoreCase(content)) {
								fltOrder.setSendTicketCity(parser.nextText());
							} else if (FlightQuantity.FlightWay_OrderList.equalsIgnoreCase(content)) {
								fltOrder.setFlightWay(parser.nextText());
							} else if (FlightQuantity.OrderID_OrderList_OrderList.equalsIgnoreCase(content)) {
								fltOrder.setOrderID(parser.nextText());
							} else if (FlightQuantity.OrderTime_OrderList.equalsIgnoreCase(content)) {
								fltOrder.setOrderTime(parser.nextText());
							} else if (FlightQuantity.OrderDesc_OrderList.equalsIgnoreCase(content)) {
								fltOrder.setOrderDesc(parser.nextText());
							} else if (FlightQuantity.OrderStatus_OrderList.equalsIgnoreCase(content)) {
								fltOrder.setOrderStatus(parser.nextText());
							} else if (FlightQuantity.Amount_OrderList.equalsIgnoreCase(content)) {
								fltOrder.setAmount(Integer.parseInt(parser.nextText()));
							}
							break;
						case XmlPullParser.END_TAG:
							String bookMarkName = parser.getName();
							if (FlightQuantity.OrderListFlight_OrderList.equalsIgnoreCase(bookMarkName)) {
								orderListFlights.add(orderListFlight);
								orderListFlight = null;
							} else if (FlightQuantity.OrderFlights_OrderList.equalsIgnoreCase(bookMarkName)) {
								fltOrder.setOrderListFlights(orderListFlights);
								orderListFlights = null;
							} else if (FlightQuantity.FltOrder_OrderList.equalsIgnoreCase(bookMarkName)) {
								fltOrders.add(fltOrder);
								fltOrder = null;
							} else if (FlightQuantity.OrderList_OrderList.equalsIgnoreCase(bookMarkName)) {
								fltOrderListRS.setFltOrders(fltOrders);
								fltOrders = null;
							} else if ("response".equalsIgnoreCase(bookMarkName)) {
								hashmap.put(FlightQuantity.FltOrderListRS, fltOrderListRS);
							}
							break;
						}
						eventType = parser.next();
					}
				}
			} catch (RuntimeException e) {
				Log.e("RuntimeException", "getFltOrderList()" + e.toString());
				beContinue = true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getFltOrderList()" + e.toString());
				beContinue = true;
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception", "getFltOrderList()" + e.toString());
				beContinue = true;
			}
		}
		return hashmap;
	}

	/*
	 * 用于取消已提之单订单（暂时仅支持未支付的单），在订单处于“待审核、待支付、拒绝”其中状态时通过本接口将订单状态更改为“关闭”状态
	 */
	private HashMap<String, Object> getFltCancelOrder() {
		// Parses the cancel reply into a FltCancelOrderRS that holds a boolean result and a
		// message. The object is created on the response start tag, so a Result or Message tag
		// outside that element throws. The object is stored under FlightQuantity.FltCancelOrderRS
		// on the matching end tag, so a reply without that element leaves the map empty.
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		while (i < 2 && beContinue) {
			i++;
			beContinue = false;
			FltCancelOrderRS fltCancelOrderRS = null;
			try {			
				InputStream in = getOutputStream();

				if (null != in) {
					XmlPullParser parser = android.util.Xml.newPullParser();
					parser.setInput(in, UTF8_ENCODING);

					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != in) {
								if (in.available() > -1) {
									in.close();
								}
							}
							break;
						case XmlPullParser.START_TAG:
							String content = parser.getName();
							if (FlightQuantity.FltCancelOrderResponse_CancelOrder.equalsIgnoreCase(content)) {
								fltCancelOrderRS = new FltCancelOrderRS();
							} else if (FlightQuantity.Result_CancelOrder.equalsIgnoreCase(content)) {
								boolean result = Boolean.parseBoolean(parser.nextText());
								fltCancelOrderRS.setResult(result);
							} else if (FlightQuantity.Message_CancelOrder.equalsIgnoreCase(content)) {
								fltCancelOrderRS.setMessage(parser.nextText());
							} 
							break;
						case XmlPullParser.END_TAG:
							String bookMarkName = parser.getName();
							if (FlightQuantity.FltCancelOrderResponse_CancelOrder.equalsIgnoreCase(bookMarkName)) {
								hashmap.put(FlightQuantity.FltCancelOrderRS, fltCancelOrderRS);
							}
							break;
						}
						eventType = parser.next();
					}
				}
			} catch (RuntimeException e) {
				Log.e("RuntimeException", "getFltCancelOrder()" + e.toString());
				beContinue = true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getFltCancelOrder()" + e.toString());
				beContinue = true;
			} catch (Exception e) {
				Log.e("Exception", "getFltCancelOrder()" + e.toString());
				beContinue = true;
			}
		}
		return hashmap;
	}

	//该接口用于准备生成订单数据，并送返回核对
	private HashMap<String, Object> getFltSaveOrder() {
		// Parses the save-order reply in two parts: the Header tag's attributes, and the response
		// body. On an error header the extracted messages go into the map under Error, and the
		// body's FltSaveOrderRS goes in under FlightQuantity.FlightSearchRS. Either entry makes
		// the map non-empty, so ICall reports 0 for an error reply as well.
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		while (i < 2 && beContinue) {
			i++;
			beContinue = false;
			//解析xml
			FltSaveOrderRS fltSaveOrderRS = null;
			// Declared per attempt and filled from the Header, so the Header must come before the
			// response start tag for the time to reach setOrderTiem. Otherwise null is stored.
			String orderTime = null;
			try {			
				InputStream in = getOutputStream();
				//先取header中的结果信息

				if (null != in) {
					XmlPullParser parser = android.util.Xml.newPullParser();
					parser.setInput(in, UTF8_ENCODING);

					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != in) {
								if (in.available() > -1) {
									in.close();
								}
							}
							break;
						case XmlPullParser.START_TAG:

							String content = parser.getName();
							if (("Header".equalsIgnoreCase(content))) {
								String resultCode = parser.getAttributeValue(null, "ResultCode");
								orderTime = parser.getAttributeValue(null, "Timestamp");	
								if ("Error".equals(resultCode)) {
									String resultMsg = parser.getAttributeValue(null, "ResultMsg");
									ArrayList<String> msg = new ArrayList<String>();
									String resultmessage;
									// Example: ResultMsg a:航班已满，请重选'b:c splits on the single quote
									// into a:航班已满，请重选 and b:c. The first piece splits on the colon
									// into a and 航班已满，请重选. The part a fails the test, while the
									// text before the full-width comma, 航班已满, matches, is added,
									// and break moves on to the next piece. Neither b nor c
									// matches, so msg holds one entry. A Header without ResultMsg
									// throws NullPointerException.
									String[] str1 = resultMsg.split("'|'");
									for (int k = 0; k < str1.length; k++) {
										String[] str2 = str1[k].split(":");
										for (int h = 0; h < str2.length; h++) {
											String xx = str2[h].split("[，]")[0];
											xx = xx.replace(" ","");
											// 取每段中第一条纯中文的提示
											if(xx.matches("[\u4e00-\u9fa5]+")){
												resultmessage = str2[h].split("[，]")[0];
												msg.add(resultmessage);
												break;
											}
										}
									}
									// The list is stored under the ResultCode text itself, which
									// this branch only reaches when it equals Error. A header with
									// no matching piece still stores an empty list, and that entry
									// alone makes the map non-empty.
									hashmap.put(resultCode, msg);
								}
							}
							
							if (FlightQuantity.FltSaveOrderResponse_SaveOrder.equalsIgnoreCase(content)) {
								fltSaveOrderRS = new FltSaveOrderRS();
								fltSaveOrderRS.setOrderTiem(orderTime);
							} else if (FlightQuantity.Result_SaveOrder.equalsIgnoreCase(parser.getName())) {
								boolean result = Boolean.parseBoolean(parser.nextText());
								fltSaveOrderRS.setResult(result);
							} else if (FlightQuantity.ResultMsg_SaveOrder.equalsIgnoreCase(parser.getName())) {
								fltSaveOrderRS.setResultMsg(parser.nextText());
							} else if (FlightQuantity.TempOrderID_SaveOrder.equalsIgnoreCase(parser.getName())) {
								fltSaveOrderRS.setTempOrderID(parser.nextText());
							} else if (FlightQuantity.OrderID_SaveOrder.equalsIgnoreCase(parser.getName())) {
								fltSaveOrderRS.setOrderID(parser.nextText());
							}
							break;
						case XmlPullParser.END_TAG:
							String bookMarkName = parser.getName();
							
							if (FlightQuantity.FltSaveOrderResponse_SaveOrder.equalsIgnoreCase(bookMarkName)) {
								hashmap.put(FlightQuantity.FlightSearchRS, fltSaveOrderRS);
							}
							break;
						}
						eventType = parser.next();
					}
				}
			} catch (RuntimeException e) {
				Log.e("RuntimeException", "getFltSaveOrder()" + e.toString());
				e.printStackTrace();
				beContinue = true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getFltSaveOrder()" + e.toString());
				e.printStackTrace();
				beContinue = true;
			} catch (Exception e) {
				Log.e("Exception", "getFltSaveOrder()" + e.toString());
				e.printStackTrace();
				beContinue = true;
			}
		}
		return hashmap;
	}

	/*
	 * 通过一程或者往返航程搜索条件取得航线结果，包括所涉及航段信息和产品信息。
	 */
	private HashMap<String, Object> getFlightSearch() {
		// Parses the search reply. FlightRoutes holds DomesticFlightRoute entries, each with a
		// record count, ordering fields and a FlightsList of DomesticFlightData fares. The
		// response object is created on its own start tag and stored under
		// FlightQuantity.FlightSearchRS on the matching end tag.
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		//解析xml
		FlightSearchRS flightSearchRS = null;
		// These holders live outside the attempt loop. A second attempt replaces each one as its
		// start tag recurs, and the response object is replaced when its own start tag recurs.
		FlightSearchRS.DomesticFlightRoute domesticFlightRoute = null;
		List<FlightSearchRS.DomesticFlightRoute> domesticFlightRountes = null;
		FlightSearchRS.DomesticFlightRoute.DomesticFlightData domesticFlightData = null;
		List<FlightSearchRS.DomesticFlightRoute.DomesticFlightData> flightDatas = null;
		while (i < 2 && beContinue) {
			i++;
			beContinue = false;
			try {			
				InputStream in = getOutputStream();

				if (null != in) {
					XmlPullParser parser = android.util.Xml.newPullParser();
					parser.setInput(in, UTF8_ENCODING);

					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != in) {
								if (in.available() > -1) {
									in.close();
								}
							}
							break;
						case XmlPullParser.START_TAG:
							String content = parser.getName();
							if (FlightQuantity.FlightSearchResponse_Search.equalsIgnoreCase(content)) {
								flightSearchRS = new FlightSearchRS();
							} else if (FlightQuantity.FlightRoutes_Search.equalsIgnoreCase(content)) {
								domesticFlightRountes = new ArrayList<FlightSearchRS.DomesticFlightRoute>();
							} else if (FlightQuantity.DomesticFlightRoute_Search.equalsIgnoreCase(content)) {
								domesticFlightRoute = new FlightSearchRS.DomesticFlightRoute();
							} else if (FlightQuantity.RecordCount_Search.equalsIgnoreCase(content)) {
								domesticFlightRoute.setRecordCount(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.OrderBy_Search.equalsIgnoreCase(content)) {
								domesticFlightRoute.setOrderBy(parser.nextText());
							} else if (FlightQuantity.Direction_Search.equalsIgnoreCase(content)) {
								domesticFlightRoute.setDirection(parser.nextText());
							} else if (FlightQuantity.FlightsList_Search.equalsIgnoreCase(content)) {
								flightDatas = new ArrayList<FlightSearchRS.DomesticFlightRoute.DomesticFlightData>();
							} else if (FlightQuantity.DomesticFlightData_Search.equalsIgnoreCase(content)) {
								domesticFlightData = new FlightSearchRS.DomesticFlightRoute.DomesticFlightData();
							} else if (FlightQuantity.DepartCityCode_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setDepartCityCode(parser.nextText());
							} else if (FlightQuantity.ArriveCityCode_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setArriveCityCode(parser.nextText());
							} else if (FlightQuantity.DepartTime_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setDepartTime(parser.nextText());
							} else if (FlightQuantity.ArriveTime_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setArriveTime(parser.nextText());
							} else if (FlightQuantity.Flight_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setFlight(parser.nextText());
							} else if (FlightQuantity.CraftType_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setCraftType(parser.nextText());
							} else if (FlightQuantity.AirlineDibitCode_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setAirlineDibitCode(parser.nextText());
							} else if (FlightQuantity.FlightClass_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setFlightClass(parser.nextText());
							} else if (FlightQuantity.SubClass_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setSubClass(parser.nextText());
							} else if (FlightQuantity.DisplaySubclass_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setDisplaySubclass(parser.nextText());
							} else if (FlightQuantity.Rate_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setRate(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.Price_Search.equalsIgnoreCase(content)) {
								// Price, AdultTax and AdultOilFee are read as decimals and cast to
								// int, which truncates toward zero: 680.9 becomes 680.
								// ChildStandardPrice and BabyStandardPrice use parseInt instead,
								// so text such as 340.0 throws NumberFormatException and fails the
								// whole attempt.
								domesticFlightData.setPrice((int) Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.StandardPrice_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setStandardPrice(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.ChildStandardPrice_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setChildStandardPrice(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.BabyStandardPrice_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setBabyStandardPrice(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.AdultTax_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setAdultTax((int) Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.BabyTax_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setBabyTax(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.ChildTax_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setChildTax(Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.AdultOilFee_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setAdultOilFee((int) Double.parseDouble(parser.nextText()));
							} else if (FlightQuantity.DepartAirportCode_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setDepartAirportCode(parser.nextText());
							} else if (FlightQuantity.ArriveAirportCode_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setArriveAirportCode(parser.nextText());
							} else if (FlightQuantity.DepartAirportBuildingID_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setDepartAirportBuildingID(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.ArriveAirportBuildingID_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setArriveAirportBuildingID(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.StopTimes_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setStopTimes(parser.nextText());
							} else if (FlightQuantity.Nonrer_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setNonrer(parser.nextText());
							} else if (FlightQuantity.Nonend_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setNonend(parser.nextText());
							} else if (FlightQuantity.Nonref_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setNonref(parser.nextText());
							} else if (FlightQuantity.Rernote_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setRernote(parser.nextText());
							} else if (FlightQuantity.Endnote_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setEndnote(parser.nextText());
							} else if (FlightQuantity.Refnote_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setRefnote(parser.nextText());
							} else if (FlightQuantity.Remarks_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setRemarks(parser.nextText());
							} else if (FlightQuantity.TicketType_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setTicketType(parser.nextText());
							} else if (FlightQuantity.Quantity_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setQuantity(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.PriceType_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setPriceType(parser.nextText());
							} else if (FlightQuantity.ProductType_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setProductType(parser.nextText());
							} else if (FlightQuantity.ProductSource_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setProductSource(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.RouteIndex_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setRouteIndex(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.NeedApplyString_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setNeedApplyString(parser.nextText());
							} else if (FlightQuantity.Recommend_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setRecommend(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.RefundFeeFormulaID_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setRefundFeeFormulaID(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.CanUpGrade_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setCanUpGrade(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.CanSeparateSale_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setCanSeparateSale(parser.nextText());
							} else if (FlightQuantity.IsFlyMan_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setIsFlyMan(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.OnlyOwnCity_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setOnlyOwnCity(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.IsLowestPrice_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setIsLowestPrice(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.IsLowestCZSpecialPrice_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setIsLowestCZSpecialPrice(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.DeliverTicketType_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setDeliverTicketType(parser.nextText());
							} else if (FlightQuantity.OutOfPostTime_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setOutOfPostTime(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.OutOfSendGetTime_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setOutOfSendGetTime(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.OutOfAirlineCounterTime_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setOutOfAirlineCounterTime(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.CanPost_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setCanPost(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.CanAirlineCounter_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setCanAirlineCounter(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.CanSendGet_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setCanSendGet(Boolean.parseBoolean(parser.nextText()));
							} else if (FlightQuantity.BeforeFlyDate_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setBeforeFlyDate(Integer.parseInt(parser.nextText()));
							} else if (FlightQuantity.MealType_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setMealType(parser.nextText());
							} else if (FlightQuantity.InventoryType_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setInventoryType(parser.nextText());
							} else if (FlightQuantity.CanNoDefer_Search.equalsIgnoreCase(content)) {
								domesticFlightData.setCanNoDefer(Boolean.parseBoolean(parser.nextText()));
							}
							break;
						case XmlPullParser.END_TAG:
							String bookMarkName = parser.getName();
							// Each DomesticFlightData joins the current list when it closes. For
							// example, two fares inside one FlightsList give that route a list of
							// two, attached when FlightsList closes and before the route itself
							// closes.
							if (FlightQuantity.DomesticFlightData_Search.equalsIgnoreCase(bookMarkName)) {
								flightDatas.add(domesticFlightData);
								domesticFlightData = null;
							} else if (FlightQuantity.FlightsList_Search.equalsIgnoreCase(bookMarkName)) {
								domesticFlightRoute.setFlightsList(flightDatas);
								flightDatas = null;
							} else if (FlightQuantity.DomesticFlightRoute_Search.equalsIgnoreCase(bookMarkName)) {
								domesticFlightRountes.add(domesticFlightRoute);
								domesticFlightRoute = null;
							} else if (FlightQuantity.FlightRoutes_Search.equalsIgnoreCase(bookMarkName)) {
								flightSearchRS.setDomesticFlightRountes(domesticFlightRountes);
								domesticFlightRountes = null;
							} else if (FlightQuantity.FlightSearchResponse_Search.equalsIgnoreCase(bookMarkName)) {
								hashmap.put(FlightQuantity.FlightSearchRS, flightSearchRS);
							}
							break;
						}
						eventType = parser.next();
					}
				}
			} catch (RuntimeException e) {
				Log.e("RuntimeException", "getFlightSearch()" + e.toString());
				beContinue = true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getFlightSearch()" + e.toString());
				beContinue = true;
			} catch (Exception e) {
				Log.e("Exception", "getFlightSearch()" + e.toString());
				beContinue = true;
			}
		}
		return hashmap;
	}
	
	

	/**
	 * 用HttpGet方式发起请求
	 * 
	 * @param url
	 * @return
	 */
	private InputStream getOutputStream4Get(String url)
	{
		// Performs the GET and returns the body as a new in-memory stream after rewriting its
		// text: lines are trimmed and joined, &#61 becomes =, bare ampersands are escaped for XML
		// replies, and CDATA markers are dropped. It returns null if the request fails. If reading
		// or rewriting fails after the request, the entity stream itself is returned, already
		// partly or wholly read.
		InputStream in = null;
		DefaultHttpClient client = new DefaultHttpClient();

		HttpGet method = new HttpGet(Config.serverUrl(url));	
		try
		{
			// execute returns a response for any HTTP status, and the status is not inspected, so
			// an error page's body is rewritten and returned like a normal reply. A connection
			// failure throws here and leaves in null.
			HttpResponse response = client.execute(method);	
			
			in = response.getEntity().getContent();
			
			  try {
					BufferedReader br = new BufferedReader(new InputStreamReader(
							in, "UTF-8"));
					StringBuilder sb = new StringBuilder();
					String tmpStr = "";
					while ((tmpStr = br.readLine()) != null) {
						// Each line is trimmed and the lines are joined with no separator, so text
						// that spans lines is glued together. For example, the lines ab and cd
						// read as abcd, and indentation between tags disappears.
						sb.append(tmpStr.trim());
					}
					// In XML replies, each "&" that does not start an entity is escaped so the pull
					// parser accepts bare ampersands. The CDATA markers are then removed so their
					// contents are read as ordinary text.
					String tem = sb.toString().replaceAll("&#61", "=");
					// Worked example: key&#61v becomes key=v before anything else runs. The
					// ampersand escape runs before the CDATA markers are removed, so an ampersand
					// that was legal inside a CDATA section is already escaped by the time that
					// section becomes plain text.
					if (url.contains("dtype=xml")) {
						tem = tem.replaceAll("&(?![a-zA-Z]+;|#[0-9]+;|#[xX][0-9a-fA-F]+;)", "&amp;");
					}
					tem = tem.replace("<![CDATA[", "").replace("]]>", "");
					Log.d("onFling request", mContent);
					Log.e("Jordan checking", tem);
					in = new ByteArrayInputStream(tem.getBytes(UTF8_ENCODING));
				} catch (Exception e) {
					e.printStackTrace();
				}
	
		}
		catch (Exception e)
		{
			Log.e("onFling","out.close:"+ e.toString());		
		}
		return in;
	}
	
	// 发送HttpPost请求
	private InputStream getOutputStream(String url) {
		// Plain POST whose only caller here is getCityList. It returns the entity stream as
		// received, neither buffered nor rewritten, so the caller must close it, which getCityList
		// does in its finally block. Any failure, such as an unresolvable host, is logged and
		// yields null.
		InputStream in = null;
		DefaultHttpClient client = new DefaultHttpClient();
		
		HttpPost method = new HttpPost(Config.serverUrl(url));	
		try {
			StringEntity se;			
			se = new StringEntity("", "UTF-8");
			method.setEntity(se);

			HttpResponse response = client.execute(method);	
			in = response.getEntity().getContent();
		
		} catch (Exception e) {
			Log.e("Jordan getOutputStream(String url) Exception", "" + e.toString());
		}

		return in;
	}


	private InputStream sendRequest(String urlString) throws Exception {
		// GET through HttpURLConnection with 5000 ms connect and read timeouts; the other helpers
		// set no timeouts of their own. MalformedURLException and IOException are printed and give
		// null. getInputStream throws IOException for HTTP error statuses, so those also give
		// null.
		InputStream inputStream = null;
		try {
			URL url = new URL(Config.serverUrl(urlString));
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setConnectTimeout(5000);
			urlConn.setRequestMethod("GET");
			urlConn.setReadTimeout(5000);
			urlConn.connect();
			inputStream = urlConn.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	
	// 用HttpPost方式发起请求
	private InputStream getOutputStream() {

		// Builds and sends the SOAP request for mContent and returns the inner XML of the reply as
		// a UTF-8 stream. The steps are: convert mContent with XMLToString, wrap it with
		// addSoapShell, post to mUrl, buffer the whole body, gunzip it if it is gzip, read it as
		// joined UTF-8 lines, then unwrap with RemoveSoapShell and convert with StringToXML. Any
		// exception along the way is printed and null is returned.
		DefaultHttpClient client = new DefaultHttpClient();
		try {		
			//XML转String
			String content = CtripUtilities.XMLToString(mContent);

			// getBytes encodes with the platform default charset, and the bytes are decoded as
			// UTF-8. On Android, whose default charset is UTF-8, this round trip returns the same
			// text.
			String soapMessage = new String(CtripUtilities.addSoapShell(
					content).getBytes(), "UTF-8");
			HttpPost method = new HttpPost(Config.serverUrl(mUrl));
			
			method.addHeader("Content-Type", "text/xml; charset=UTF-8");
			method.addHeader("SOAPAction",
					"http://ctrip.com/Request");
			// The request asks for gzip, and the client used here passes the body bytes through as
			// they arrive, so the reply has to be tested for gzip before it is read as text.
			method.addHeader("Accept-Encoding","gzip, deflate");
			method.addHeader("User-Agent","Java/1.7.0_05");
			Log.e("req", mUrl + "\n" + mContent);
			
			if (null != soapMessage) {
				StringEntity se = new StringEntity(soapMessage,
						"UTF-8");
				method.setEntity(se);
			}

			HttpResponse response = client.execute(method);
			BufferedReader br;
			// The body is read fully into memory so that the stream can be rewound.
			// GZIPInputStream's constructor reads the header and throws IOException when the first
			// two bytes are not the gzip magic number. reset() then returns the
			// ByteArrayInputStream to byte 0, its default mark, so the plain body is read from its
			// start.
			InputStream is = new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
			// 响应不是gzip时按原始流读取
			try{
				GZIPInputStream gis=new GZIPInputStream(is);
				br=new BufferedReader(new InputStreamReader(gis, "UTF-8"));
			}catch(IOException e){
				is.reset();
				br=new BufferedReader(new InputStreamReader(is, "UTF-8"));
			}
			StringBuffer result = new StringBuffer();
			String line = "";
			// readLine drops line breaks, so the whole reply becomes one line before
			// RemoveSoapShell sees it, and text content that spanned lines is glued together.
			while ((line = br.readLine()) != null) {
				result.append(line);
			}
			String xml = null;
			xml = CtripUtilities.StringToXML(CtripUtilities.RemoveSoapShell(result
				    .toString()));
			 
			Log.e("rep" + mType, xml.toString());


	
			return new ByteArrayInputStream(xml.getBytes("UTF-8"));


		} catch (Exception e2) {
			e2.printStackTrace();
			return null;
		}
	}

	private HashMap<String, Object> getIntlFlightSearch() {
		// Parses the international search reply. A RecorderCount comes first, then
		// ShoppingResultInfo entries, each holding FlightInfos (segments of Flight legs) and
		// PolicyInfos (each with FlightBaseInfos and PriceInfos, and the PriceInfos with
		// InsuranceInfos). It dispatches with an if chain over event types, uses a factory-made
		// parser, and returns an empty map at once when the SOAP helper yields null.
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		int i = 0;
		boolean beContinue = true;
		//解析xml
		IntlFlightSearchRS intlFlightSearchRS = null;
		List<IntlFlightSearchRS.ShoppingResultInfo> shoppingResultInfos = null;
		IntlFlightSearchRS.ShoppingResultInfo shoppingResultInfo = null;
		List<IntlFlightSearchRS.ShoppingResultInfo.FlightInfo> flightInfos = null;
		IntlFlightSearchRS.ShoppingResultInfo.FlightInfo flightInfo = null;
		List<IntlFlightSearchRS.ShoppingResultInfo.FlightInfo.Flight> flights = null;
		IntlFlightSearchRS.ShoppingResultInfo.FlightInfo.Flight flight = null;
		List<IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo> policyInfos = null;
		IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo policyInfo = null;
		List<IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.FlightBaseInfo> flightBaseInfos = null;
		IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.FlightBaseInfo flightBaseInfo = null;
		List<IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.PriceInfo> priceInfos = null;
		IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.PriceInfo priceInfo = null;
		List<IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.PriceInfo.InsuranceInfo> insuranceInfos = null;
		IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.PriceInfo.InsuranceInfo insuranceInfo = null;

		while (i < 2 && beContinue) {
			i++;
			beContinue = false;
			try {			
				InputStream in = getOutputStream();

				if (null != in) {
					// newInstance locates the platform's pull parser implementation. Factory
					// features, namespace processing among them, default to off, so getName
					// returns tag names as written, prefixes included.
					XmlPullParserFactory intlFlightFactory = XmlPullParserFactory.newInstance();
					XmlPullParser intlFlightParser = intlFlightFactory.newPullParser();
					intlFlightParser.setInput(in, UTF8_ENCODING);

					int eventType = intlFlightParser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						if (eventType == XmlPullParser.START_DOCUMENT) {
							// START_DOCUMENT is always the first event, so the response object
							// exists before any tag handler uses it, and each attempt gets a fresh
							// one.
							intlFlightSearchRS = new IntlFlightSearchRS();
						} else if (eventType == XmlPullParser.START_TAG) {
							String content = intlFlightParser.getName();
							if (IntlFlightQuantity.RecorderCount.equalsIgnoreCase(content)) {
								intlFlightSearchRS.setRecorderCount(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.ShoppingResults.equalsIgnoreCase(content)) {
								shoppingResultInfos = new ArrayList<IntlFlightSearchRS.ShoppingResultInfo>();
							} else if (IntlFlightQuantity.ShoppingResultInfo.equalsIgnoreCase(content)) {
								shoppingResultInfo = new IntlFlightSearchRS.ShoppingResultInfo();
							} else if (IntlFlightQuantity.FlightInfos.equalsIgnoreCase(content)) {
								flightInfos = new ArrayList<IntlFlightSearchRS.ShoppingResultInfo.FlightInfo>();
							} else if (IntlFlightQuantity.PolicyInfos.equalsIgnoreCase(content)) {
								policyInfos = new ArrayList<IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo>();
							} else if (IntlFlightQuantity.FlightsInfo.equalsIgnoreCase(content)) {
								flightInfo = new IntlFlightSearchRS.ShoppingResultInfo.FlightInfo();
							} else if (IntlFlightQuantity.SegmentInfoNo.equalsIgnoreCase(content)) {
								int segmentInfoNo = Integer.parseInt(intlFlightParser.nextText());
								flightInfo.setSegmentInfoNo(segmentInfoNo);
							} else if (IntlFlightQuantity.Flights.equalsIgnoreCase(content)) {
								flights = new ArrayList<IntlFlightSearchRS.ShoppingResultInfo.FlightInfo.Flight>();
							} else if (IntlFlightQuantity.Flight.equalsIgnoreCase(content)) {
								flight = new IntlFlightSearchRS.ShoppingResultInfo.FlightInfo.Flight();
							} else if (IntlFlightQuantity.No.equalsIgnoreCase(content)) {
								flight.setNo(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.Airline.equalsIgnoreCase(content)) {
								String temp = intlFlightParser.nextText();
								flight.setAirline(temp);
							} else if (IntlFlightQuantity.AirlineCode.equalsIgnoreCase(content)) {
								flight.setAirlineCode(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.AirLineName.equalsIgnoreCase(content)) {
								flight.setAirLineName(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.FlightNo.equalsIgnoreCase(content)) {
								flight.setFlightNo(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.DCity.equalsIgnoreCase(content)) {
								flight.setDCity(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.DCityID.equalsIgnoreCase(content)) {
								flight.setDCityID(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.DCityName.equalsIgnoreCase(content)) {
								flight.setDCityName(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.DCityNameEng.equalsIgnoreCase(content)) {
								flight.setDCityNameEng(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.ACity.equalsIgnoreCase(content)) {
								flight.setACity(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.ACityName.equalsIgnoreCase(content)) {
								flight.setACityName(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.ACityNameEng.equalsIgnoreCase(content)) {
								flight.setACityNameEng(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.ACityID.equalsIgnoreCase(content)) {
								flight.setACityID(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.DPort.equalsIgnoreCase(content)) {
								flight.setDPort(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.DPortName.equalsIgnoreCase(content)) {
								flight.setDPortName(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.DPortNameEng.equalsIgnoreCase(content)) {
								flight.setDPortNameEng(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.APort.equalsIgnoreCase(content)) {
								flight.setAPort(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.APortName.equalsIgnoreCase(content)) {
								flight.setAPortName(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.APortNameEng.equalsIgnoreCase(content)) {
								flight.setAPortNameEng(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.EffectDate.equalsIgnoreCase(content)) {
								flight.setEffectDate(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.DTime.equalsIgnoreCase(content)) {
								flight.setDTime(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.ATime.equalsIgnoreCase(content)) {
								flight.setATime(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.DTimeString.equalsIgnoreCase(content)) {
								flight.setDTimeString(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.ATimeString.equalsIgnoreCase(content)) {
								flight.setATimeString(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.CraftType.equalsIgnoreCase(content)) {
								flight.setCraftType(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.MealType.equalsIgnoreCase(content)) {
								flight.setMealType(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.IsShared.equalsIgnoreCase(content)) {
								flight.setIsShared(Boolean.parseBoolean(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.Carrier.equalsIgnoreCase(content)) {
								flight.setCarrier(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.CarrierFlightNo.equalsIgnoreCase(content)) {
								flight.setCarrierFlightNo(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.IsADDON.equalsIgnoreCase(content)) {
								flight.setIsADDON(Boolean.parseBoolean(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.Nextday.equalsIgnoreCase(content)) {
								flight.setNextday(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.GroupID.equalsIgnoreCase(content)) {
								flight.setGroupID(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.Stops.equalsIgnoreCase(content)) {
								new ArrayList<Object>();
							} else if (IntlFlightQuantity.PolicyInfo.equalsIgnoreCase(content)) {
								policyInfo = new IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo();
							} else if (IntlFlightQuantity.ShoppingInfoID.equalsIgnoreCase(content)) {
								policyInfo.setShoppingInfoID(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.Eligibility.equalsIgnoreCase(content)) {
								policyInfo.setEligibility(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.PrintTicketDay.equalsIgnoreCase(content)) {
								policyInfo.setPrintTicketDay(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.BeforeFlyDate.equalsIgnoreCase(content)) {
								policyInfo.setBeforeFlyDate(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.Adjustday1.equalsIgnoreCase(content)) {
								policyInfo.setAdjustday1(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.Adjustday2.equalsIgnoreCase(content)) {
								policyInfo.setAdjustday2(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.SDSS.equalsIgnoreCase(content)) {
								policyInfo.setSDSS(Boolean.parseBoolean(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.ZWCP.equalsIgnoreCase(content)) {
								policyInfo.setZWCP(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.IsOpen.equalsIgnoreCase(content)) {
								policyInfo.setIsOpen(Boolean.parseBoolean(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.LeastPerson.equalsIgnoreCase(content)) {
								policyInfo.setLeastPerson(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.IsSpecial.equalsIgnoreCase(content)) {
								policyInfo.setIsSpecial(Boolean.parseBoolean(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.TicketRemark.equalsIgnoreCase(content)) {
								policyInfo.setTicketRemark(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.Recommend.equalsIgnoreCase(content)) {
								policyInfo.setRecommend(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.StartDate.equalsIgnoreCase(content)) {
								policyInfo.setStartDate(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.ExpiryDate.equalsIgnoreCase(content)) {
								policyInfo.setExpiryDate(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.TicketType.equalsIgnoreCase(content)) {
								policyInfo.setTicketType(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.LastPrintDate.equalsIgnoreCase(content)) {
								policyInfo.setLastPrintDate(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.FDZWCP.equalsIgnoreCase(content)) {
								policyInfo.setFDZWCP(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.ADDONPID.equalsIgnoreCase(content)) {
								policyInfo.setADDONPID(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.FareID.equalsIgnoreCase(content)) {
								policyInfo.setFareID(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.NoSalesStr.equalsIgnoreCase(content)) {
								policyInfo.setNoSalesStr(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.IsIssueNeeded.equalsIgnoreCase(content)) {
								policyInfo.setIsIssueNeeded(Boolean.parseBoolean(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.OwnerAirline.equalsIgnoreCase(content)) {
								policyInfo.setOwnerAirline(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.GiftNum.equalsIgnoreCase(content)) {
								policyInfo.setGiftNum(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.GiftDesc.equalsIgnoreCase(content)) {
								policyInfo.setGiftDesc(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.FlightBaseInfos.equalsIgnoreCase(content)) {
								flightBaseInfos = new ArrayList<IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.FlightBaseInfo>();
							} else if (IntlFlightQuantity.PriceInfos.equalsIgnoreCase(content)) {
								priceInfos = new ArrayList<IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.PriceInfo>();
							} else if (IntlFlightQuantity.FlightBaseInfo.equalsIgnoreCase(content)) {
								flightBaseInfo = new IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.FlightBaseInfo();
							} else if (IntlFlightQuantity.SubClass.equalsIgnoreCase(content)) {
								flightBaseInfo.setSubClass(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.ClassGrade.equalsIgnoreCase(content)) {
								flightBaseInfo.setClassGrade(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.Schedule.equalsIgnoreCase(content)) {
								flightBaseInfo.setSchedule(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.Baggage.equalsIgnoreCase(content)) {
								flightBaseInfo.setBaggage(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.BaggageEng.equalsIgnoreCase(content)) {
								flightBaseInfo.setBaggageEng(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.Quantity.equalsIgnoreCase(content)) {
								flightBaseInfo.setQuantity(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.PriceInfo.equalsIgnoreCase(content)) {
								priceInfo = new IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.PriceInfo();
							} else if (IntlFlightQuantity.AgentID.equalsIgnoreCase(content)) {
								priceInfo.setAgentID(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.AgentCityID.equalsIgnoreCase(content)) {
								priceInfo.setAgentCityID(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.AgentCityCode.equalsIgnoreCase(content)) {
								priceInfo.setAgentCityCode(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.Price.equalsIgnoreCase(content)) {
								priceInfo.setPrice(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.SalesPrice.equalsIgnoreCase(content)) {
								priceInfo.setSalesPrice(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.Tax.equalsIgnoreCase(content)) {
								priceInfo.setTax(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.IsContainOil.equalsIgnoreCase(content)) {
								priceInfo.setIsContainOil(Boolean.parseBoolean(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.FuelCharge.equalsIgnoreCase(content)) {
								priceInfo.setFuelCharge(Double.parseDouble(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.FloorPrice.equalsIgnoreCase(content)) {
								priceInfo.setFloorPrice(Double.parseDouble(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.Exchange.equalsIgnoreCase(content)) {
								priceInfo.setExchange(Double.parseDouble(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.Surcharge.equalsIgnoreCase(content)) {
								priceInfo.setSurcharge(Double.parseDouble(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.SalesRate.equalsIgnoreCase(content)) {
								priceInfo.setSalesRate(Double.parseDouble(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.FloorRate.equalsIgnoreCase(content)) {
								priceInfo.setFloorRate(Double.parseDouble(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.Currency.equalsIgnoreCase(content)) {
								priceInfo.setCurrency(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.ProfitType.equalsIgnoreCase(content)) {
								priceInfo.setProfitType(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.InsuranceInfos.equalsIgnoreCase(content)) {
								insuranceInfos = new ArrayList<IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.PriceInfo.InsuranceInfo>();
							} else if (IntlFlightQuantity.InsuranceInfo.equalsIgnoreCase(content)) {
								insuranceInfo = new IntlFlightSearchRS.ShoppingResultInfo.PolicyInfo.PriceInfo.InsuranceInfo();
							} else if (IntlFlightQuantity.Type.equalsIgnoreCase(content)) {
								insuranceInfo.setType(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.Count.equalsIgnoreCase(content)) {
								insuranceInfo.setCount(Integer.parseInt(intlFlightParser.nextText()));
							} else if (IntlFlightQuantity.RedirectURI.equalsIgnoreCase(content)) {
								// RedirectURI and RedirectURI_En go to the open PolicyInfo, so
								// they must appear inside one. Outside a PolicyInfo, policyInfo is
								// null and the attempt fails with NullPointerException.
								policyInfo.setRedirectURI(intlFlightParser.nextText());
							} else if (IntlFlightQuantity.RedirectURI_En.equalsIgnoreCase(content)) {
								policyInfo.setRedirectURI_En(intlFlightParser.nextText());
							}
						} else if (eventType == XmlPullParser.END_TAG) {
							String bookMarkName = intlFlightParser.getName();
							if (IntlFlightQuantity.Flight.equalsIgnoreCase(bookMarkName)) {
								flights.add(flight);
								flight = null;
							} else if (IntlFlightQuantity.Flights.equalsIgnoreCase(bookMarkName)) {
								flightInfo.setFlights(flights);
								flights = null;
							} else if (IntlFlightQuantity.FlightsInfo.equalsIgnoreCase(bookMarkName)) {
								flightInfos.add(flightInfo);
								flightInfo = null;
							} else if (IntlFlightQuantity.FlightInfos.equalsIgnoreCase(bookMarkName)) {
								shoppingResultInfo.setFlightInfo(flightInfos);
								flightInfos = null;
							} else if (IntlFlightQuantity.FlightBaseInfo.equalsIgnoreCase(bookMarkName)) {
								flightBaseInfos.add(flightBaseInfo);
								flightBaseInfo = null;
							} else if (IntlFlightQuantity.FlightBaseInfos.equalsIgnoreCase(bookMarkName)) {
								policyInfo.setFlightBaseInfos(flightBaseInfos);
								flightBaseInfos = null;
							} else if (IntlFlightQuantity.InsuranceInfo.equalsIgnoreCase(bookMarkName)) {
								insuranceInfos.add(insuranceInfo);
								insuranceInfo = null;
							} else if (IntlFlightQuantity.InsuranceInfos.equalsIgnoreCase(bookMarkName)) {
								priceInfo.setInsuranceInfos(insuranceInfos);
								insuranceInfos = null;
							} else if (IntlFlightQuantity.PriceInfo.equalsIgnoreCase(bookMarkName)) {
								priceInfos.add(priceInfo);
								priceInfo = null;
							} else if (IntlFlightQuantity.PriceInfos.equalsIgnoreCase(bookMarkName)) {
								policyInfo.setPriceInfos(priceInfos);
								priceInfos = null;
							} else if (IntlFlightQuantity.PolicyInfo.equalsIgnoreCase(bookMarkName)) {
								policyInfos.add(policyInfo);
								policyInfo = null;
							} else if (IntlFlightQuantity.PolicyInfos.equalsIgnoreCase(bookMarkName)) {
								shoppingResultInfo.setPolicyInfos(policyInfos);
								policyInfos = null;
							} else if (IntlFlightQuantity.ShoppingResultInfo.equalsIgnoreCase(bookMarkName)) {
								shoppingResultInfos.add(shoppingResultInfo);
								shoppingResultInfo = null;
							} else if (IntlFlightQuantity.ShoppingResults.equalsIgnoreCase(bookMarkName)) {
								// The ShoppingResults end tag clears only the current entry and
								// keeps the list. The list is attached when the response tag
								// closes, which comes later, so nulling it here would lose every
								// result.
								shoppingResultInfo = null;
							} else if (IntlFlightQuantity.IntlFlightSearchResponse.equalsIgnoreCase(bookMarkName)) {
								intlFlightSearchRS.setShoppingResultInfos(shoppingResultInfos);
								shoppingResultInfos = null;
							}
						} else if (eventType == XmlPullParser.END_DOCUMENT) {
							hashmap.put(IntlFlightQuantity.IntlFlightSearchRS, intlFlightSearchRS);
							if (null != in) {
								if (in.available() > -1) {
									in.close();
								}
							}
						}
						eventType = intlFlightParser.next();
					}
					// Stored after every completed pass, whether or not the response end tag
					// appeared. Any reply that parses therefore makes the map non-empty, and ICall
					// reports 0 even when zero results were found.
					hashmap.put(IntlFlightQuantity.IntlFlightSearchRS, intlFlightSearchRS);
					in.close();
				} else {
					// A null stream returns at once, leaving the map empty so that ICall reports
					// -1. No second attempt is made.
					return hashmap;
				}
			} catch (RuntimeException e) {
				Log.e("RuntimeException", "getIntlFlightSearch()" + e.toString());
				beContinue = true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getIntlFlightSearch()" + e.toString());
				beContinue = true;
			} catch (Exception e) {
				Log.e("Exception", "getIntlFlightSearch()" + e.toString());
				beContinue = true;
			}
		}
		return hashmap;
	}
	
	/**
	 * 获得List[String]字符串
	 * @throws JSONException **/
	private List<String> getListFromString4JSON(String content) throws JSONException{
		// Returns the top-level key names of a JSON object as a list. Null or zero-length content
		// gives null rather than an empty list, and text that is not a JSON object throws
		// JSONException to the caller. Example: {"a":1,"b":[2]} gives a and b, never the nested
		// values.
		List<String> dataList = null;
		if ((content != null) && (!"".equals(content))) {
			dataList = new ArrayList<String>();
			JSONObject jsonObject = new JSONObject(content);  
			
			for (Iterator<String> i = jsonObject.keys(); i.hasNext();) {
				String item = i.next();  
				dataList.add(item);
			}
		}
		return dataList;
	}
	/**
	 * 获得字符串
	 * @throws JSONException **/
	private String getStringFromKey4JSON(String content, String key) throws JSONException{
		// Parses content afresh on every call and returns the value of one top-level key as text.
		// Null or zero-length content gives null, while a missing key throws JSONException; in the
		// JSON parsers above, that abandons the whole attempt.
		String value = null;
		if ((content != null) && (!"".equals(content))) {
			JSONObject json = new JSONObject(content);
			value = json.getString(key);
		}
		return value;
	}
}
