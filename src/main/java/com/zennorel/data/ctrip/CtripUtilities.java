package com.zennorel.data.ctrip;

import com.zennorel.android.threadpool.InfoHandler;
import com.zennorel.android.threadpool.WorkerManager;
import com.zennorel.data.InfoSource;
import com.zennorel.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Joins the screens to the hotel and flight service: queues HotelDataService and FlightDataService
 * on the worker pool (the reply reaches the receiver on the main thread through an InfoHandler
 * whose flag is the request type), builds the service addresses, and wraps the request XML into
 * the SOAP call and takes the reply XML out of it again.
 */
public class CtripUtilities {

	/** the hotel and flight service; Config.serverUrl sends each request to the configured server */
	static final String SERVICE_HOST = "http://203.0.113.50";

	/** keys of the flight-plan API, one taken at random for each request */
	public static String[] ZH_key = { "zh-key-1", "zh-key-2" };

	public static void addHotelDataTask(int type, InfoSource.ItemInfoReceiver receiver,
			String content) {
		WorkerManager.addTask(new HotelDataService(new InfoHandler(receiver, type), type, content));
	}

	public static void addFlightDataTask(int type, InfoSource.ItemInfoReceiver receiver,
			String content) {
		WorkerManager.addTask(new FlightDataService(new InfoHandler(receiver, type), type, content));
	}

	/** the flight-plan requests (37554 to 37556), which FlightDataService sends as plain HTTP */
	public static void add_ZH_FlightTask(int type, InfoSource.ItemInfoReceiver receiver,
			String content) {
		WorkerManager.addTask(new FlightDataService(new InfoHandler(receiver, type), type, content));
	}

	/**
	 * The address of one service, e.g. ("Hotel", "OTA_HotelSearch") gives
	 * http://203.0.113.50/Hotel/OTA_HotelSearch.asmx.
	 */
	public static String getWebserviceUrl(String servicePath, String requestType) {
		return SERVICE_HOST + "/" + servicePath + "/" + requestType + ".asmx";
	}

	/**
	 * The payment page of a service, signed like a request header, e.g. ("Flight",
	 * "mobilepayentry", time) gives http://203.0.113.50/Flight/mobilepayentry.aspx?AllianceID=..
	 */
	public static String getPaymentURL(String servicePath, String page, long time) {
		return SERVICE_HOST + "/" + servicePath + "/" + page + ".aspx?AllianceID="
				+ CtripXmlUtils.AllianceID + "&SID=" + CtripXmlUtils.SID + "&TimeStamp=" + time
				+ "&Signature=" + Utils.CalculationSignature(time, CtripXmlUtils.AllianceID,
						CtripXmlUtils.Signature, CtripXmlUtils.SID, page);
	}

	/** The request XML as the text of the SOAP call's requestXML element (escaped). */
	public static String XMLToString(String xml) {
		if (xml == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(xml.length() + 64);
		for (int i = 0; i < xml.length(); i++) {
			char c = xml.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** The SOAP 1.1 call of the operation Request (action http://ctrip.com/Request). */
	public static String addSoapShell(String content) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><Request xmlns=\"http://ctrip.com/\"><requestXML>" + content
				+ "</requestXML></Request></soap:Body></soap:Envelope>";
	}

	private static final Pattern BODY = Pattern.compile(
			"<(?:[\\w.-]+:)?Body\\b[^>]*>(.*)</(?:[\\w.-]+:)?Body\\s*>", Pattern.DOTALL);
	private static final Pattern START_TAG = Pattern.compile("<([\\w.:-]+)[^>]*?(/?)>");

	/**
	 * The text of the reply's result: the single child of the response element in the SOAP body
	 * (e.g. RequestResult in RequestResponse), still escaped. null when the reply has no body or
	 * no result element; "" when the result is empty.
	 */
	public static String RemoveSoapShell(String soap) {
		if (soap == null) {
			return null;
		}
		Matcher body = BODY.matcher(soap);
		if (!body.find()) {
			return null;
		}
		String inner = body.group(1);
		Matcher response = START_TAG.matcher(inner);
		if (!response.find() || response.group(2).length() > 0) {
			return null;
		}
		Matcher result = START_TAG.matcher(inner);
		if (!result.find(response.end())) {
			return null;
		}
		if (result.group(2).length() > 0) {
			return "";
		}
		int end = inner.lastIndexOf("</" + result.group(1));
		if (end < result.end()) {
			return null;
		}
		return inner.substring(result.end(), end);
	}

	private static final Pattern ENTITY = Pattern.compile("&(lt|gt|amp|quot|apos|#\\d+|#x[0-9a-fA-F]+);");

	/** The reply's result text turned back into XML (unescaped); null stays null. */
	public static String StringToXML(String text) {
		if (text == null) {
			return null;
		}
		Matcher m = ENTITY.matcher(text);
		StringBuffer sb = new StringBuffer(text.length());
		while (m.find()) {
			String e = m.group(1);
			String r;
			if (e.equals("lt")) {
				r = "<";
			} else if (e.equals("gt")) {
				r = ">";
			} else if (e.equals("amp")) {
				r = "&";
			} else if (e.equals("quot")) {
				r = "\"";
			} else if (e.equals("apos")) {
				r = "'";
			} else if (e.startsWith("#x")) {
				r = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
			} else {
				r = new String(Character.toChars(Integer.parseInt(e.substring(1))));
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(r));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
