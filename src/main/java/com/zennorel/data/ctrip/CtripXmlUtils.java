/*
 * Builds signed XML request strings for a travel booking web service, one static builder per
 * request kind: hotel search, detail, availability, reservation, cancellation, flight search and
 * flight orders. Each builder creates its own StringWriter and Android XmlSerializer, opens a
 * Request root, and calls addHeadNode to write the signed Header. It then writes the body from the
 * passed request data and returns the serialized text. The only state shared between builders is
 * the three static constants feeding the header. A failed header, a missing required list or any
 * exception makes a builder return an empty string instead of throwing.
 */
package com.zennorel.data.ctrip;

import android.util.Log;
import android.util.Xml;

import com.zennorel.data.ctrip.flight.FlightSearchRQ;
import com.zennorel.data.ctrip.flight.FltOrderListRQ;
import com.zennorel.data.ctrip.flight.FltSaveOrderRQ;
import com.zennorel.data.ctrip.flight.OTA_FltGetCraftInfosRQ;
import com.zennorel.data.ctrip.flight.OTA_IntlFlightSearchRQ;
import com.zennorel.data.ctrip.hotel.D_HotelCommentListRQ;
import com.zennorel.data.ctrip.hotel.D_HotelListQ;
import com.zennorel.data.ctrip.hotel.D_HotelOrderDetailRQ;
import com.zennorel.data.ctrip.hotel.D_HotelOrderListRQ;
import com.zennorel.data.ctrip.hotel.D_HotelPicListQ;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRQ;
import com.zennorel.data.ctrip.hotel.D_HotelSubRoomListQ;
import com.zennorel.data.ctrip.hotel.OTA_CancelRQ;
import com.zennorel.data.ctrip.hotel.OTA_HotelAvailRQ;
import com.zennorel.data.ctrip.hotel.OTA_HotelDescriptiveInfoRQ;
import com.zennorel.data.ctrip.hotel.OTA_HotelRatePlanRQ;
import com.zennorel.data.ctrip.hotel.OTA_HotelResRQ;
import com.zennorel.data.ctrip.hotel.OTA_HotelSearchRQ;
import com.zennorel.data.ctrip.hotel.OTA_ReadRQ;
import com.zennorel.utils.Utils;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Stateless holder of static request builders. Every public builder takes the timestamp and
 * request-type string used in the header, plus the data for one request body, and returns either
 * the finished XML text or an empty string.
 */
public class CtripXmlUtils {

	/**
	 * Key string passed only to Utils.CalculationSignature. It is never written into the XML, so
	 * only the derived Signature attribute leaves this class.
	 */
	static final String Signature = "YOUR_SIGNATURE_KEY";
	/**
	 * AllianceID and SID are written as Header attributes and fed into the signature, and
	 * getOTA_UserUniqueID also repeats them as element text, so changing either value changes all
	 * of these places at once.
	 */
	static final int AllianceID = 0;
	static final int SID = 0;

	/**
	 * Writes the Header element inside whatever element is currently open; every builder calls
	 * this right after starting the Request root, so Header is always its first child. The
	 * TimeStamp and RequestType attributes and the signature all come from the same time and type
	 * arguments. Returns true once the element is closed. Any serializer exception is printed and
	 * yields false, and each caller then abandons the whole document.
	 */
	public static boolean addHeadNode(XmlSerializer xmlSerializer, long time,
			String type) {
		try {
			xmlSerializer.startTag("", "Header");
			xmlSerializer.attribute("", "AllianceID", AllianceID + "");
			xmlSerializer.attribute("", "SID", SID + "");
			xmlSerializer.attribute("", "TimeStamp", time + "");
			xmlSerializer.attribute("", "RequestType", type);
			// Computed before endTag and after the plain attributes, because XmlSerializer accepts
			// attributes only while the start tag is still open.
			String signature = Utils.CalculationSignature(time, AllianceID, Signature,
					SID, type);
			xmlSerializer.attribute("", "Signature", signature);
			xmlSerializer.endTag("", "Header");
			return true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Builds a UserRequest that carries the alliance and SID constants as element text along with
	 * the given UidKey. It shows the pattern every builder below follows: a new writer and
	 * serializer per call, a Request root with the signed Header first, then the body, then
	 * endDocument, with the writer's text taken only after the document is complete.
	 */
	public static String getOTA_UserUniqueID(long time, String reqTp,
			String UidKey) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			// Emits the XML declaration with UTF-8 encoding and standalone set to true; this has
			// to precede any element.
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			// If the header could not be written, the serializer is left mid-document, so the
			// partial text is dropped and an empty string returned. Every builder repeats this
			// check.
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "UserRequest");
			xmlSerializer.startTag("", "AllianceID");
			xmlSerializer.text(AllianceID + "");
			xmlSerializer.endTag("", "AllianceID");
			xmlSerializer.startTag("", "SID");
			xmlSerializer.text(SID + "");
			xmlSerializer.endTag("", "SID");
			xmlSerializer.startTag("", "UidKey");
			xmlSerializer.text(UidKey);
			xmlSerializer.endTag("", "UidKey");
			xmlSerializer.endTag("", "UserRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			// search is assigned only after endDocument succeeds, so an exception anywhere in the
			// try leaves the return value as the empty string.
			search = writer.toString();
		} catch (Exception e) {
			// Failures are only logged here; the caller learns of them solely through the empty
			// return value.
			Log.e("onFling", "getHotelSearchXml  " + e.toString());
		}
		return search;
	}

	/**
	 * Builds a hotel search with a single Criterion. The city code is always written, and the
	 * hotel name is added only when it is not the empty string. An Award element with provider and
	 * rating is added only when a provider is set. Example: provider "" with rating 4 produces no
	 * Award at all, so the rating is dropped along with it.
	 */
	public static String getHotelSearchXml(long time, String reqTp,
			OTA_HotelSearchRQ hSearchRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "HotelRequest");
			xmlSerializer.startTag("", "RequestBody");
			// The ns, xsi and xsd prefixes are declared by hand as plain attributes, and the
			// serializer itself is never told about them. Element names such as ns:Criteria are
			// literal strings, so a renamed prefix must be changed in these attributes and in
			// every tag name together.
			xmlSerializer.attribute("", "xmlns:ns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.attribute("", "xmlns:xsi",
					"http://www.w3.org/2001/XMLSchema-instance");
			xmlSerializer.attribute("", "xmlns:xsd",
					"http://www.w3.org/2001/XMLSchema");
			xmlSerializer.startTag("", "ns:OTA_HotelSearchRQ");
			xmlSerializer.attribute("", "Version", "1.0");
			xmlSerializer.attribute("", "PrimaryLangID", "zh");
			xmlSerializer
					.attribute("", "xsi:schemaLocation",
							"http://www.opentravel.org/OTA/2003/05 OTA_HotelSearchRQ.xsd");
			// The default namespace is set on this element as well, to the same URI the ns prefix
			// points to.
			xmlSerializer.attribute("", "xmlns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.startTag("", "ns:Criteria");
			xmlSerializer.attribute("", "AvailableOnlyIndicator",
					String.valueOf(hSearchRQ.isAvailableOnlyIndicator()));
			xmlSerializer.startTag("", "ns:Criterion");
			xmlSerializer.startTag("", "ns:HotelRef");
			xmlSerializer.attribute("", "HotelCityCode",
					String.valueOf(hSearchRQ.getHotelCityCode()));
			// Only the exact empty string skips the attribute; a null name is not equal to "" and
			// reaches the attribute call.
			if (!"".equals(hSearchRQ.getHotelName())) {
				xmlSerializer.attribute("", "HotelName",
						hSearchRQ.getHotelName());
			}
			xmlSerializer.endTag("", "ns:HotelRef");
			// Provider and rating travel together: with no provider, the rating is not written
			// either.
			if (!"".equals(hSearchRQ.getProvider())) {
				xmlSerializer.startTag("", "ns:Award");
				xmlSerializer.attribute("", "Provider",
						hSearchRQ.getProvider());
				xmlSerializer.attribute("", "Rating",
						String.valueOf(hSearchRQ.getRating()));
				xmlSerializer.endTag("", "ns:Award");
			}
			xmlSerializer.endTag("", "ns:Criterion");
			xmlSerializer.endTag("", "ns:Criteria");
			xmlSerializer.endTag("", "ns:OTA_HotelSearchRQ");
			xmlSerializer.endTag("", "RequestBody");
			xmlSerializer.endTag("", "HotelRequest");
			xmlSerializer.endTag("", "Request");
			// endDocument closes any tags still open and flushes output, so the writer is read
			// only after it.
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getHotelSearchXml  " + e.toString());
			e.printStackTrace();
		}

		return search;

	}

	/**
	 * Builds a product-detail request for one hotel from plain strings. City and hotel IDs are
	 * always written, and String.valueOf on a null String reference returns the text "null", so a
	 * null ID becomes that literal text rather than an empty element. Check-in and check-out dates
	 * are each omitted entirely when null or empty, so either one can be sent alone.
	 */
	public static String getD_HotelDetail(long time, String reqTp,
			String CityID, String HotelID, String CheckInDate,
			String CheckOutDate) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "DomesticHotelProductDetailRequest");
			xmlSerializer.startTag("", "CityID");
			xmlSerializer.text(String.valueOf(CityID));
			xmlSerializer.endTag("", "CityID");
			xmlSerializer.startTag("", "HotelID");
			xmlSerializer.text(String.valueOf(HotelID));
			xmlSerializer.endTag("", "HotelID");
			if (CheckInDate != null && !"".equals(CheckInDate)) {
				xmlSerializer.startTag("", "CheckInDate");
				xmlSerializer.text(CheckInDate);
				xmlSerializer.endTag("", "CheckInDate");
			}

			if (CheckOutDate != null && !"".equals(CheckOutDate)) {
				xmlSerializer.startTag("", "CheckOutDate");
				xmlSerializer.text(CheckOutDate);
				xmlSerializer.endTag("", "CheckOutDate");
			}
			xmlSerializer.endTag("", "DomesticHotelProductDetailRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getD_HotelDetail  " + e.toString());
		}

		return search;

	}

	/**
	 * Builds an international flight search from the request object. Every scalar field is always
	 * written as an element in a fixed order, with null strings turned into empty elements. The
	 * segment and routing lists follow. A null list makes its for-each throw, and the catch turns
	 * that into an empty result.
	 */
	public static String getIntlFlightSearchXml(long time, String reqTp,
			OTA_IntlFlightSearchRQ _OTA_IntlFlightSearchRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "IntlFlightSearchRequest");
			xmlSerializer.startTag("", "TripType");
			String TripType = _OTA_IntlFlightSearchRQ.getTripType();
			// Null becomes an empty element rather than an omitted one; each string field below
			// gets the same guard.
			if (TripType == null) {
				TripType = "";
			}
			xmlSerializer.text(TripType);
			xmlSerializer.endTag("", "TripType");
			xmlSerializer.startTag("", "PassengerType");
			String passengerType = _OTA_IntlFlightSearchRQ.getPassengerType();
			if (passengerType == null) {
				passengerType = "";
			}
			xmlSerializer.text(passengerType);
			xmlSerializer.endTag("", "PassengerType");
			xmlSerializer.startTag("", "PassengerCount");
			int passengerCount = _OTA_IntlFlightSearchRQ.getPassengerCount();
			// PassengerCount is an int, so it needs no null guard; a count of 2 is written as the
			// text 2.
			xmlSerializer.text(passengerCount + "");
			xmlSerializer.endTag("", "PassengerCount");
			xmlSerializer.startTag("", "Eligibility");
			String Eligibility = _OTA_IntlFlightSearchRQ.getEligibility();
			if (Eligibility == null) {
				Eligibility = "";
			}
			xmlSerializer.text(Eligibility);
			xmlSerializer.endTag("", "Eligibility");
			xmlSerializer.startTag("", "Airline");
			String Airline = _OTA_IntlFlightSearchRQ.getAirline();
			if (Airline == null) {
				Airline = "";
			}
			xmlSerializer.text(Airline);
			xmlSerializer.endTag("", "Airline");
			xmlSerializer.startTag("", "ClassGrade");
			String ClassGrade = _OTA_IntlFlightSearchRQ.getClassGrade();
			if (ClassGrade == null) {
				ClassGrade = "";
			}
			xmlSerializer.text(ClassGrade);
			xmlSerializer.endTag("", "ClassGrade");
			xmlSerializer.startTag("", "SalesType");
			String SalesType = _OTA_IntlFlightSearchRQ.getSalesType();
			if (SalesType == null) {
				SalesType = "";
			}
			xmlSerializer.text(SalesType);
			xmlSerializer.endTag("", "SalesType");
			xmlSerializer.startTag("", "FareIds");
			String FareIds = _OTA_IntlFlightSearchRQ.getFareIds();
			if (FareIds == null) {
				FareIds = "";
			}
			xmlSerializer.text(FareIds);
			xmlSerializer.endTag("", "FareIds");
			xmlSerializer.startTag("", "FareType");
			String FareType = _OTA_IntlFlightSearchRQ.getFareType();
			if (FareType == null) {
				FareType = "";
			}
			xmlSerializer.text(FareType);
			xmlSerializer.endTag("", "FareType");
			xmlSerializer.startTag("", "ResultMode");
			String ResultMode = _OTA_IntlFlightSearchRQ.getResultMode();
			if (ResultMode == null) {
				ResultMode = "";
			}
			xmlSerializer.text(ResultMode);
			xmlSerializer.endTag("", "ResultMode");
			xmlSerializer.startTag("", "OrderBy");
			String OrderBy = _OTA_IntlFlightSearchRQ.getOrderBy();
			if (OrderBy == null) {
				OrderBy = "";
			}
			xmlSerializer.text(OrderBy);
			xmlSerializer.endTag("", "OrderBy");
			xmlSerializer.startTag("", "Direction");
			String Direction = _OTA_IntlFlightSearchRQ.getDirection();
			if (Direction == null) {
				Direction = "";
			}
			xmlSerializer.text(Direction);
			xmlSerializer.endTag("", "Direction");
			xmlSerializer.startTag("", "ShoppingInfoID");
			String ShoppingInfoID = _OTA_IntlFlightSearchRQ.getShoppingInfoID();
			if (ShoppingInfoID == null) {
				ShoppingInfoID = "";
			}
			xmlSerializer.text(ShoppingInfoID);
			xmlSerializer.endTag("", "ShoppingInfoID");

			// One SegmentInfo element wraps all segments, and the loop writes each segment's six
			// children directly into it with no per-segment wrapper. Example: two segments yield
			// DCode, ACode, DAirport, AAirport, DDate and TimePeriod twice in a row inside the
			// single SegmentInfo.
			xmlSerializer.startTag("", "SegmentInfos");
			xmlSerializer.startTag("", "SegmentInfo");
			List<OTA_IntlFlightSearchRQ.SegmentInfos> SegmentInfos_List = _OTA_IntlFlightSearchRQ
					.getSegmentInfos();
			for (OTA_IntlFlightSearchRQ.SegmentInfos SegmentInfo : SegmentInfos_List) {
				xmlSerializer.startTag("", "DCode");
				String DCode = SegmentInfo.getDCode();
				if (DCode == null) {
					DCode = "";
				}
				xmlSerializer.text(DCode);
				xmlSerializer.endTag("", "DCode");
				xmlSerializer.startTag("", "ACode");
				String ACode = SegmentInfo.getACode();
				if (ACode == null) {
					ACode = "";
				}
				xmlSerializer.text(ACode);
				xmlSerializer.endTag("", "ACode");
				xmlSerializer.startTag("", "DAirport");
				String DAirport = SegmentInfo.getDAirport();
				if (DAirport == null) {
					DAirport = "";
				}
				xmlSerializer.text(DAirport);
				xmlSerializer.endTag("", "DAirport");
				xmlSerializer.startTag("", "AAirport");
				String AAirport = SegmentInfo.getAAirport();
				if (AAirport == null) {
					AAirport = "";
				}
				xmlSerializer.text(AAirport);
				xmlSerializer.endTag("", "AAirport");
				xmlSerializer.startTag("", "DDate");
				String DDate = SegmentInfo.getDDate();
				if (DDate == null) {
					DDate = "";
				}
				xmlSerializer.text(DDate);
				xmlSerializer.endTag("", "DDate");
				xmlSerializer.startTag("", "TimePeriod");
				String TimePeriod = SegmentInfo.getTimePeriod();
				if (TimePeriod == null) {
					TimePeriod = "";
				}
				xmlSerializer.text(TimePeriod);
				xmlSerializer.endTag("", "TimePeriod");
			}
			xmlSerializer.endTag("", "SegmentInfo");
			xmlSerializer.endTag("", "SegmentInfos");
			// Routings are written the same flat way: each routing's ten child elements go
			// straight under Routings, one routing after another, so routings are told apart only
			// by position.
			xmlSerializer.startTag("", "Routings");
			List<OTA_IntlFlightSearchRQ.Routings> Routings_List = _OTA_IntlFlightSearchRQ.getRoutings();
			for (OTA_IntlFlightSearchRQ.Routings Routings : Routings_List) {
				xmlSerializer.startTag("", "DCode");
				String DCode = Routings.getDCode();
				if (DCode == null) {
					DCode = "";
				}
				xmlSerializer.text(DCode);
				xmlSerializer.endTag("", "DCode");
				xmlSerializer.startTag("", "ACode");
				String ACode = Routings.getACode();
				if (ACode == null) {
					ACode = "";
				}
				xmlSerializer.text(ACode);
				xmlSerializer.endTag("", "ACode");
				xmlSerializer.startTag("", "DAirport");
				String DAirport = Routings.getDAirport();
				if (DAirport == null) {
					DAirport = "";
				}
				xmlSerializer.text(DAirport);
				xmlSerializer.endTag("", "DAirport");
				xmlSerializer.startTag("", "AAirport");
				String AAirport = Routings.getAAirport();
				if (AAirport == null) {
					AAirport = "";
				}
				xmlSerializer.text(AAirport);
				xmlSerializer.endTag("", "AAirport");
				xmlSerializer.startTag("", "Airline");
				// A separate name is needed because a local called Airline is already declared
				// earlier in the same try block.
				String routingAirline = Routings.getAirline();
				if (routingAirline == null) {
					routingAirline = "";
				}
				xmlSerializer.text(routingAirline);
				xmlSerializer.endTag("", "Airline");
				xmlSerializer.startTag("", "SeatClass");
				String SeatClass = Routings.getSeatClass();
				if (SeatClass == null) {
					SeatClass = "";
				}
				xmlSerializer.text(SeatClass);
				xmlSerializer.endTag("", "SeatClass");
				xmlSerializer.startTag("", "FlightNo");
				String FlightNo = Routings.getFlightNo();
				if (FlightNo == null) {
					FlightNo = "";
				}
				xmlSerializer.text(FlightNo);
				xmlSerializer.endTag("", "FlightNo");
				xmlSerializer.startTag("", "OperatorNo");
				String OperatorNo = Routings.getOperatorNo();
				if (OperatorNo == null) {
					OperatorNo = "";
				}
				xmlSerializer.text(OperatorNo);
				xmlSerializer.endTag("", "OperatorNo");
				xmlSerializer.startTag("", "SegmentInfoNo");
				String SegmentInfoNo = Routings.getSegmentInfoNo();
				if (SegmentInfoNo == null) {
					SegmentInfoNo = "";
				}
				xmlSerializer.text(SegmentInfoNo);
				xmlSerializer.endTag("", "SegmentInfoNo");
				xmlSerializer.startTag("", "No");
				String No = Routings.getNo();
				if (No == null) {
					No = "";
				}
				xmlSerializer.text(No);
				xmlSerializer.endTag("", "No");

			}
			xmlSerializer.endTag("", "Routings");
			xmlSerializer.endTag("", "IntlFlightSearchRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getIntlFlightSearchXml  " + e.toString());
		}

		return search;

	}

	/**
	 * Builds one descriptive-info query covering several hotels. Each list element becomes a
	 * HotelDescriptiveInfo with its hotel code and five boolean flags written as "true" or
	 * "false". An empty list produces an empty HotelDescriptiveInfos element, and a null list
	 * throws inside the loop and yields an empty string.
	 */
	public static String getHotelDescriptiveInfo(long time, String reqTp,
			ArrayList<OTA_HotelDescriptiveInfoRQ> _hotelDescriptiveInfoRQList) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "HotelRequest");
			xmlSerializer.startTag("", "RequestBody");
			xmlSerializer.attribute("", "xmlns:ns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.attribute("", "xmlns:xsi",
					"http://www.w3.org/2001/XMLSchema-instance");
			xmlSerializer.attribute("", "xmlns:xsd",
					"http://www.w3.org/2001/XMLSchema");
			// Unlike the other namespaced builders, this root element has no ns: prefix and relies
			// on the default namespace attribute written on it. xmlns:xsi is declared again here
			// even though RequestBody already declares it.
			xmlSerializer.startTag("", "OTA_HotelDescriptiveInfoRQ");
			xmlSerializer.attribute("", "Version", "1.0");
			xmlSerializer
					.attribute("", "xsi:schemaLocation",
							"http://www.opentravel.org/OTA/2003/05 OTA_HotelDescriptiveInfoRQ.xsd");
			xmlSerializer.attribute("", "xmlns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.attribute("", "xmlns:xsi",
					"http://www.w3.org/2001/XMLSchema-instance");
			xmlSerializer.startTag("", "HotelDescriptiveInfos");
			for (OTA_HotelDescriptiveInfoRQ hDescriptive : _hotelDescriptiveInfoRQList) {
				xmlSerializer.startTag("", "HotelDescriptiveInfo");
				xmlSerializer
						.attribute("", "HotelCode", hDescriptive.getHotelCode());
				xmlSerializer.startTag("", "HotelInfo");
				// SendData appears on HotelInfo, ContactInfo and MultimediaObjects, each time
				// taken from its own flag on the request object.
				xmlSerializer
						.attribute("", "SendData", String.valueOf(hDescriptive.isSendHotelInfoData()));
				xmlSerializer.endTag("", "HotelInfo");
				xmlSerializer.startTag("", "FacilityInfo");
				xmlSerializer
						.attribute("", "SendGuestRooms", String.valueOf(hDescriptive.isSendGuestRooms()));
				xmlSerializer.endTag("", "FacilityInfo");
				xmlSerializer.startTag("", "AreaInfo");
				xmlSerializer
						.attribute("", "SendAttractions", String.valueOf(hDescriptive.isSendAttractions()));
				xmlSerializer.attribute("", "SendRecreations",
						String.valueOf(hDescriptive.isSendRecreations()));
				xmlSerializer.endTag("", "AreaInfo");
				xmlSerializer.startTag("", "ContactInfo");
				xmlSerializer
						.attribute("", "SendData", String.valueOf(hDescriptive.isSendContactInfoData()));
				xmlSerializer.endTag("", "ContactInfo");
				xmlSerializer.startTag("", "MultimediaObjects");
				xmlSerializer
						.attribute("", "SendData", String.valueOf(hDescriptive.isSendMultimediaObjectsData()));
				xmlSerializer.endTag("", "MultimediaObjects");
				xmlSerializer.endTag("", "HotelDescriptiveInfo");

			}
			xmlSerializer.endTag("", "HotelDescriptiveInfos");
			xmlSerializer.endTag("", "OTA_HotelDescriptiveInfoRQ");
			xmlSerializer.endTag("", "RequestBody");
			xmlSerializer.endTag("", "HotelRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getHotelDescriptiveInfo  " + e.toString());
		}

		return search;
	}

	/**
	 * Builds a domestic hotel order-list query for one user. UserID is written without a null
	 * check, while every other string field, including each OrderID, is replaced by "" when null
	 * so its element is still present. Each entry of the order request list becomes a
	 * DomesticHotelOrderRequest holding only its OrderID, and an empty list gives an empty
	 * OrderList.
	 */
	public static String getD_HotelOrderList(long time, String reqTp,
			D_HotelOrderListRQ _D_HotelOrderListRQ) {

		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {

			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "DomesticHotelOrderListRequest");
			xmlSerializer.startTag("", "UserID");
			xmlSerializer.text(_D_HotelOrderListRQ.getUserID());
			xmlSerializer.endTag("", "UserID");
			xmlSerializer.startTag("", "OrderList");
			List<D_HotelOrderListRQ.DomesticHotelOrderRequest> dOHOrderList = _D_HotelOrderListRQ
					.getDomesticHotelOrderRequests();
			for (D_HotelOrderListRQ.DomesticHotelOrderRequest domesticHotelOrderRequest : dOHOrderList) {
				xmlSerializer.startTag("", "DomesticHotelOrderRequest");
				xmlSerializer.startTag("", "OrderID");
				String OrderID = domesticHotelOrderRequest.getOrderID();
				OrderID = OrderID == null ? "" : OrderID;
				xmlSerializer.text(OrderID);
				xmlSerializer.endTag("", "OrderID");
				xmlSerializer.endTag("", "DomesticHotelOrderRequest");
			}
			xmlSerializer.endTag("", "OrderList");

			xmlSerializer.startTag("", "CheckInName");
			String CheckinName = _D_HotelOrderListRQ.getCheckInName();
			CheckinName = CheckinName == null ? "" : CheckinName;
			xmlSerializer.text(CheckinName);
			xmlSerializer.endTag("", "CheckInName");
			xmlSerializer.startTag("", "TopCount");
			String TopCount = _D_HotelOrderListRQ.getTopCount();
			TopCount = TopCount == null ? "" : TopCount;
			xmlSerializer.text(TopCount);
			xmlSerializer.endTag("", "TopCount");
			xmlSerializer.startTag("", "UserIP");
			String UserIP = _D_HotelOrderListRQ.getUserIP();
			UserIP = UserIP == null ? "" : UserIP;
			xmlSerializer.text(UserIP);
			xmlSerializer.endTag("", "UserIP");
			xmlSerializer.startTag("", "Reservation");
			String Reservation = _D_HotelOrderListRQ.getReservation();
			Reservation = Reservation == null ? "" : Reservation;
			xmlSerializer.text(Reservation);
			xmlSerializer.endTag("", "Reservation");
			xmlSerializer.startTag("", "OrderRange");
			String OrderRange = _D_HotelOrderListRQ.getOrderRange();
			OrderRange = OrderRange == null ? "" : OrderRange;
			xmlSerializer.text(OrderRange);
			xmlSerializer.endTag("", "OrderRange");
			xmlSerializer.startTag("", "OrderStatus");
			String OrderStatus = _D_HotelOrderListRQ.getOrderStatus();
			OrderStatus = OrderStatus == null ? "" : OrderStatus;
			xmlSerializer.text(OrderStatus);
			xmlSerializer.endTag("", "OrderStatus");
			xmlSerializer.endTag("", "DomesticHotelOrderListRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("Exception", "getD_HotelOrderList  " + e.toString());
		}

		return search;

	}

	/**
	 * Builds a craft-info request whose body is a single CraftType element holding the int from
	 * the request object as decimal text.
	 */
	public static String getFltGetCraftInfos(long time, String reqTp,
			OTA_FltGetCraftInfosRQ hotelDescriptiveInfoRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "GetCraftInfosRequest");

			xmlSerializer.startTag("", "CraftType");
			int craftType = hotelDescriptiveInfoRQ.getCraftType();
			xmlSerializer.text(craftType + "");
			xmlSerializer.endTag("", "CraftType");

			xmlSerializer.endTag("", "GetCraftInfosRequest");

			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getFltGetCraftInfos  " + e.toString());
		}

		return search;
	}

	/**
	 * Builds an order-detail request from user ID, user IP and one order ID. The two strings
	 * become empty elements when null. The order ID is concatenated with "", which turns whatever
	 * getOrderID returns into text, so a null reference is written as "null".
	 */
	public static String getD_HotelOrderDetailRQ(long time, String reqTp,
			D_HotelOrderDetailRQ _D_HotelOrderDetailRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "DomesticHotelOrderDetailRequest");
			xmlSerializer.startTag("", "UserID");
			String UserID = _D_HotelOrderDetailRQ.getUserID();
			UserID = UserID == null ? "" : UserID;
			xmlSerializer.text(UserID);
			xmlSerializer.endTag("", "UserID");
			xmlSerializer.startTag("", "UserIP");
			String UserIP = _D_HotelOrderDetailRQ.getUserIP();
			UserIP = UserIP == null ? "" : UserIP;
			xmlSerializer.text(UserIP);
			xmlSerializer.endTag("", "UserIP");
			xmlSerializer.startTag("", "OrderID");
			xmlSerializer.text(_D_HotelOrderDetailRQ.getOrderID() + "");
			xmlSerializer.endTag("", "OrderID");
			xmlSerializer.endTag("", "DomesticHotelOrderDetailRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getD_HotelOrderDetailRQ  " + e.toString());
		}

		return search;
	}

	/**
	 * Builds a comment-list request with hotel ID, effect year and request type. The hotel ID is
	 * null-guarded before the + "" conversion, so it is never written as the text "null".
	 * EffectYear is converted by concatenation with no guard.
	 */
	public static String getD_HotelCommentList(long time, String reqTp,
			D_HotelCommentListRQ hotelDescriptiveInfoRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "DomesticHotelCommentRequest");
			xmlSerializer.startTag("", "HotelID");
			String hotelID = hotelDescriptiveInfoRQ.getHotelID();
			hotelID = hotelID == null ? "" : hotelID;
			xmlSerializer.text(hotelID + "");
			xmlSerializer.endTag("", "HotelID");
			xmlSerializer.startTag("", "EffectYear");
			xmlSerializer.text(hotelDescriptiveInfoRQ.getEffectYear() + "");
			xmlSerializer.endTag("", "EffectYear");
			xmlSerializer.startTag("", "RequestType");
			// This body element is separate from the RequestType attribute that addHeadNode writes
			// from reqTp; the two can differ.
			String RequestType = hotelDescriptiveInfoRQ.getRequestType();
			RequestType = RequestType == null ? "" : RequestType;
			xmlSerializer.text(RequestType);
			xmlSerializer.endTag("", "RequestType");
			xmlSerializer.endTag("", "DomesticHotelCommentRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getD_HotelCommentList  " + e.toString());
		}

		return search;
	}

	/**
	 * Builds a domestic hotel list query with paging. Null strings become empty elements, and the
	 * two dates are also trimmed so surrounding spaces are not sent. PageSize and PageNumber are
	 * ints written as decimal text. requestD_HotelList writes the same element sequence from a
	 * different request type.
	 */
	public static String getD_HotelSearch(long time, String reqTp,
			D_HotelSearchRQ _D_HotelSearchRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {

			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}

			xmlSerializer.startTag("", "DomesticHotelListRequest");
			xmlSerializer.startTag("", "CityID");
			String CityID = _D_HotelSearchRQ.getCityID();
			CityID = CityID == null ? "" : CityID;
			xmlSerializer.text(CityID);
			xmlSerializer.endTag("", "CityID");
			xmlSerializer.startTag("", "CheckInDate");
			String CheckInDate = _D_HotelSearchRQ.getCheckInDate();
			CheckInDate = CheckInDate == null ? "" : CheckInDate;
			// trim() runs after the null guard; calling it on the raw getter value would throw for
			// a null date.
			xmlSerializer.text(CheckInDate.trim());
			xmlSerializer.endTag("", "CheckInDate");
			xmlSerializer.startTag("", "CheckOutDate");
			String CheckOutDate = _D_HotelSearchRQ.getCheckOutDate();
			CheckOutDate = CheckOutDate == null ? "" : CheckOutDate;
			xmlSerializer.text(CheckOutDate.trim());
			xmlSerializer.endTag("", "CheckOutDate");
			xmlSerializer.startTag("", "HotelName");
			String HotelName = _D_HotelSearchRQ.getHotelName();
			HotelName = HotelName == null ? "" : HotelName;
			xmlSerializer.text(HotelName);
			xmlSerializer.endTag("", "HotelName");
			xmlSerializer.startTag("", "PageSize");
			int PageSize = _D_HotelSearchRQ.getPageSize();
			xmlSerializer.text(PageSize + "");
			xmlSerializer.endTag("", "PageSize");
			xmlSerializer.startTag("", "PageNumber");
			int PageNumber = _D_HotelSearchRQ.getPageNumber();
			xmlSerializer.text(PageNumber + "");
			xmlSerializer.endTag("", "PageNumber");
			xmlSerializer.startTag("", "StarList");
			String StarList = _D_HotelSearchRQ.getStarList();
			StarList = StarList == null ? "" : StarList;
			xmlSerializer.text(StarList);
			xmlSerializer.endTag("", "StarList");
			xmlSerializer.startTag("", "OrderType");
			String OrderType = _D_HotelSearchRQ.getOrderType();
			OrderType = OrderType == null ? "" : OrderType;
			xmlSerializer.text(OrderType);
			xmlSerializer.endTag("", "OrderType");
			xmlSerializer.startTag("", "PriceType");
			String PriceType = _D_HotelSearchRQ.getPriceType();
			PriceType = PriceType == null ? "" : PriceType;
			xmlSerializer.text(PriceType);
			xmlSerializer.endTag("", "PriceType");
			xmlSerializer.endTag("", "DomesticHotelListRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getD_HotelCommentList  " + e.toString());
		}

		return search;
	}

	/**
	 * Builds one rate-plan query for several hotels. Each list element becomes a RatePlan with its
	 * own date range, optional rate plan code, availability flag, hotel code and a TPA_Extensions
	 * flag. The root TimeStamp comes from formatTime on the same time value the header carries as
	 * raw milliseconds, so both describe the same instant in different formats.
	 */
	public static String getHotelRatePlan(long time, String reqTp,
			ArrayList<OTA_HotelRatePlanRQ> hRatePlanRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "HotelRequest");
			xmlSerializer.startTag("", "RequestBody");
			xmlSerializer.attribute("", "xmlns:ns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.attribute("", "xmlns:xsi",
					"http://www.w3.org/2001/XMLSchema-instance");
			xmlSerializer.attribute("", "xmlns:xsd",
					"http://www.w3.org/2001/XMLSchema");

			xmlSerializer.startTag("", "ns:OTA_HotelRatePlanRQ");
			xmlSerializer.attribute("", "Version", "1.0");
			xmlSerializer.attribute("", "TimeStamp", formatTime(time));
			xmlSerializer.startTag("", "ns:RatePlans");
			for (OTA_HotelRatePlanRQ hRatePlan : hRatePlanRQ) {
				xmlSerializer.startTag("", "ns:RatePlan");
				xmlSerializer.startTag("", "ns:DateRange");
				xmlSerializer.attribute("", "Start", hRatePlan.getStartDate());
				xmlSerializer.attribute("", "End", hRatePlan.getEndDate());
				xmlSerializer.endTag("", "ns:DateRange");
				xmlSerializer.startTag("", "ns:RatePlanCandidates");
				xmlSerializer.startTag("", "ns:RatePlanCandidate");
				String ratePlanCode = hRatePlan.getRatePlanCode();
				// A null code leaves the RatePlanCode attribute off. AvailRatesOnlyInd must still
				// follow here, before the HotelRefs child is opened, because attributes are
				// accepted only while the start tag is open.
				if (ratePlanCode != null) {
					xmlSerializer.attribute("", "RatePlanCode", ratePlanCode);
				}
				xmlSerializer
						.attribute("", "AvailRatesOnlyInd", String.valueOf(hRatePlan.isAvailRatesOnlyInd()));
				xmlSerializer.startTag("", "ns:HotelRefs");
				xmlSerializer.startTag("", "ns:HotelRef");
				xmlSerializer.attribute("", "HotelCode", hRatePlan.getHotelCode());
				xmlSerializer.endTag("", "ns:HotelRef");
				xmlSerializer.endTag("", "ns:HotelRefs");
				xmlSerializer.endTag("", "ns:RatePlanCandidate");
				xmlSerializer.endTag("", "ns:RatePlanCandidates");
				xmlSerializer.startTag("", "ns:TPA_Extensions");
				xmlSerializer.attribute("", "RestrictedDisplayIndicator", String.valueOf(hRatePlan.isTpaExtensions()));
				xmlSerializer.endTag("", "ns:TPA_Extensions");
				xmlSerializer.endTag("", "ns:RatePlan");
			}
			xmlSerializer.endTag("", "ns:RatePlans");
			xmlSerializer.endTag("", "ns:OTA_HotelRatePlanRQ");
			xmlSerializer.endTag("", "RequestBody");
			xmlSerializer.endTag("", "HotelRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getHotelRatePlan  " + e.toString());
			e.printStackTrace();
		}

		return search;
	}

	/**
	 * Builds an availability check for one hotel and one stay. A single AvailRequestSegment
	 * carries the hotel code, stay dates, an optional rate plan code, the room quantity, and the
	 * guest count with its per-room flag. The late arrival time is written as element text.
	 */
	public static String getHotelAvail(long time, String reqTp,
			OTA_HotelAvailRQ _hotelAvailRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "HotelRequest");
			xmlSerializer.startTag("", "RequestBody");
			xmlSerializer.attribute("", "xmlns:ns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.attribute("", "xmlns:xsi",
					"http://www.w3.org/2001/XMLSchema-instance");
			xmlSerializer.attribute("", "xmlns:xsd",
					"http://www.w3.org/2001/XMLSchema");
			xmlSerializer.startTag("", "ns:OTA_HotelAvailRQ");
			xmlSerializer.attribute("", "Version", "1.0");
			xmlSerializer.attribute("", "TimeStamp", formatTime(time));

			xmlSerializer.startTag("", "ns:AvailRequestSegments");

			xmlSerializer.startTag("", "ns:AvailRequestSegment");
			xmlSerializer.startTag("", "ns:HotelSearchCriteria");
			xmlSerializer.startTag("", "ns:Criterion");

			xmlSerializer.startTag("", "ns:HotelRef");
			xmlSerializer.attribute("", "HotelCode", _hotelAvailRQ.getHotelCode());
			xmlSerializer.endTag("", "ns:HotelRef");
			xmlSerializer.startTag("", "ns:StayDateRange");
			xmlSerializer.attribute("", "Start", _hotelAvailRQ.getStart());
			xmlSerializer.attribute("", "End", _hotelAvailRQ.getEnd());
			xmlSerializer.endTag("", "ns:StayDateRange");
			xmlSerializer.startTag("", "ns:RatePlanCandidates");
			xmlSerializer.startTag("", "ns:RatePlanCandidate");

			// A null rate plan code leaves RatePlanCandidate as an empty element with no
			// attributes.
			if (_hotelAvailRQ.getRatePlanCode() != null) {
				xmlSerializer.attribute("", "RatePlanCode",
						_hotelAvailRQ.getRatePlanCode());
			}
			xmlSerializer.endTag("", "ns:RatePlanCandidate");
			xmlSerializer.endTag("", "ns:RatePlanCandidates");

			xmlSerializer.startTag("", "ns:RoomStayCandidates");
			xmlSerializer.startTag("", "ns:RoomStayCandidate");
			xmlSerializer.attribute("", "Quantity", String.valueOf(_hotelAvailRQ.getQuantity()));

			xmlSerializer.startTag("", "ns:GuestCounts");

			// IsPerRoom has to be written before the GuestCount child is opened, since GuestCounts
			// accepts attributes only while its start tag is open.
			xmlSerializer.attribute("", "IsPerRoom", String.valueOf(_hotelAvailRQ.isPerRoom()));

			xmlSerializer.startTag("", "ns:GuestCount");
			xmlSerializer.attribute("", "Count", String.valueOf(_hotelAvailRQ.getGuestCount()));
			xmlSerializer.endTag("", "ns:GuestCount");
			xmlSerializer.endTag("", "ns:GuestCounts");
			xmlSerializer.endTag("", "ns:RoomStayCandidate");
			xmlSerializer.endTag("", "ns:RoomStayCandidates");
			xmlSerializer.startTag("", "ns:TPA_Extensions");
			xmlSerializer.startTag("", "ns:LateArrivalTime");
			xmlSerializer.text(_hotelAvailRQ.getLateArrivalTime());
			xmlSerializer.endTag("", "ns:LateArrivalTime");
			xmlSerializer.endTag("", "ns:TPA_Extensions");
			xmlSerializer.endTag("", "ns:Criterion");
			xmlSerializer.endTag("", "ns:HotelSearchCriteria");
			xmlSerializer.endTag("", "ns:AvailRequestSegment");
			xmlSerializer.endTag("", "ns:AvailRequestSegments");

			xmlSerializer.endTag("", "ns:OTA_HotelAvailRQ");
			xmlSerializer.endTag("", "RequestBody");
			xmlSerializer.endTag("", "HotelRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getHotelRatePlanXml  " + e.toString());
			e.printStackTrace();
		}
		return search;
	}

	/**
	 * Builds a hotel reservation, the largest body here. It requires at least one UniqueID and a
	 * contact person, and returns an empty string if either is missing, even though part of the
	 * document has already been written. Guest names, contact, guest counts, stay span and total
	 * are always written. The deposit payment block and the cancellation penalties appear only
	 * when their objects are non-null.
	 */
	public static String getOTA_HotelResRQ(long time, String reqTp,
			OTA_HotelResRQ ota_HotelResRQ) {

		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "HotelRequest");
			xmlSerializer.startTag("", "RequestBody");
			xmlSerializer.attribute("", "xmlns:ns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.attribute("", "xmlns:xsi",
					"http://www.w3.org/2001/XMLSchema-instance");
			xmlSerializer.attribute("", "xmlns:xsd",
					"http://www.w3.org/2001/XMLSchema");

			xmlSerializer.startTag("", "ns:OTA_HotelResRQ");
			xmlSerializer.attribute("", "Version", "1.0");
			xmlSerializer.attribute("", "TimeStamp", formatTime(time));

			// The early return discards the writer, so the root already started above never
			// reaches the caller. getOTA_CancelRQ and getOTA_ReadRQ repeat the same check.
			if (ota_HotelResRQ.getUniqueID() == null
					|| ota_HotelResRQ.getUniqueID().size() == 0) {
				return "";
			}
			// Each UniqueID becomes its own element, in list order, carrying the entry's type and
			// id fields as attributes.
			for (int i = 0; i < ota_HotelResRQ.getUniqueID().size(); i++) {
				xmlSerializer.startTag("", "ns:UniqueID");
				xmlSerializer.attribute("", "Type",
						ota_HotelResRQ.getUniqueID().get(i).type);
				xmlSerializer.attribute("", "ID",
						ota_HotelResRQ.getUniqueID().get(i).id);
				xmlSerializer.endTag("", "ns:UniqueID");
			}

			xmlSerializer.startTag("", "ns:HotelReservations");
			xmlSerializer.startTag("", "ns:HotelReservation");
			xmlSerializer.startTag("", "ns:RoomStays");
			xmlSerializer.startTag("", "ns:RoomStay");

			xmlSerializer.startTag("", "ns:RoomTypes");
			xmlSerializer.startTag("", "ns:RoomType");
			xmlSerializer.attribute("", "NumberOfUnits", String.valueOf(ota_HotelResRQ.getNumberOfUnits()));
			xmlSerializer.endTag("", "ns:RoomType");
			xmlSerializer.endTag("", "ns:RoomTypes");

			xmlSerializer.startTag("", "ns:RatePlans");
			xmlSerializer.startTag("", "ns:RatePlan");
			xmlSerializer.attribute("", "RatePlanCode", ota_HotelResRQ.getRatePlanCode());
			xmlSerializer.endTag("", "ns:RatePlan");
			xmlSerializer.endTag("", "ns:RatePlans");

			xmlSerializer.startTag("", "ns:BasicPropertyInfo");
			xmlSerializer.attribute("", "HotelCode", ota_HotelResRQ.getHotelCode());
			xmlSerializer.endTag("", "ns:BasicPropertyInfo");

			xmlSerializer.endTag("", "ns:RoomStay");
			xmlSerializer.endTag("", "ns:RoomStays");
			xmlSerializer.startTag("", "ns:ResGuests");
			xmlSerializer.startTag("", "ns:ResGuest");
			xmlSerializer.attribute("", "ArrivalTime", ota_HotelResRQ.getArrivalTime());

			xmlSerializer.startTag("", "ns:Profiles");
			xmlSerializer.startTag("", "ns:ProfileInfo");
			xmlSerializer.startTag("", "ns:Profile");
			xmlSerializer.startTag("", "ns:Customer");
			// Each name in the list becomes a separate PersonName with only a Surname child. An
			// empty list writes none, and a null list throws and yields an empty string.
			for (int i = 0; i < ota_HotelResRQ.getPersonNames().size(); i++) {
				xmlSerializer.startTag("", "ns:PersonName");
				xmlSerializer.startTag("", "ns:Surname");
				xmlSerializer.text(ota_HotelResRQ.getPersonNames().get(i));
				xmlSerializer.endTag("", "ns:Surname");
				xmlSerializer.endTag("", "ns:PersonName");

			}

			// ContactPerson is started before the null check. The early return abandons the whole
			// document, so that open tag is never part of a returned result.
			xmlSerializer.startTag("", "ns:ContactPerson");
			ContactPerson contactPerson = ota_HotelResRQ.getContactPerson();

			if (contactPerson == null) {
				return "";
			}
			// ContactType must be added before the PersonName child starts. The phone number and
			// phone type go on the Telephone element, not on ContactPerson.
			xmlSerializer.attribute("", "ContactType", contactPerson.getContactType());
			xmlSerializer.startTag("", "ns:PersonName");
			xmlSerializer.startTag("", "ns:Surname");
			xmlSerializer.text(contactPerson.getPersonName());
			xmlSerializer.endTag("", "ns:Surname");
			xmlSerializer.endTag("", "ns:PersonName");
			xmlSerializer.startTag("", "ns:Telephone");
			xmlSerializer.attribute("", "PhoneNumber", contactPerson.getPhoneNumber());
			xmlSerializer.attribute("", "PhoneTechType", contactPerson.getPhoneTechType());
			xmlSerializer.endTag("", "ns:Telephone");
			xmlSerializer.endTag("", "ns:ContactPerson");

			xmlSerializer.endTag("", "ns:Customer");
			xmlSerializer.endTag("", "ns:Profile");
			xmlSerializer.endTag("", "ns:ProfileInfo");
			xmlSerializer.endTag("", "ns:Profiles");

			xmlSerializer.startTag("", "ns:TPA_Extensions");
			xmlSerializer.startTag("", "ns:LateArrivalTime");
			xmlSerializer.text(ota_HotelResRQ.getLateArrivalTime());
			xmlSerializer.endTag("", "ns:LateArrivalTime");
			xmlSerializer.endTag("", "ns:TPA_Extensions");
			xmlSerializer.endTag("", "ns:ResGuest");
			xmlSerializer.endTag("", "ns:ResGuests");

			xmlSerializer.startTag("", "ns:ResGlobalInfo");

			xmlSerializer.startTag("", "ns:GuestCounts");
			xmlSerializer.attribute("", "IsPerRoom", String.valueOf(ota_HotelResRQ.isPerRoom()));
			xmlSerializer.startTag("", "ns:GuestCount");
			xmlSerializer.attribute("", "Count", String.valueOf(ota_HotelResRQ.getGuestCount()));
			xmlSerializer.endTag("", "ns:GuestCount");
			xmlSerializer.endTag("", "ns:GuestCounts");

			xmlSerializer.startTag("", "ns:TimeSpan");
			// The reservation's time span uses the request's start and end strings as given; it
			// does not go through formatTime.
			xmlSerializer.attribute("", "Start", ota_HotelResRQ.getStart());
			xmlSerializer.attribute("", "End", ota_HotelResRQ.getEnd());
			xmlSerializer.endTag("", "ns:TimeSpan");

			// SpecialRequest always carries an empty Text element; no request field feeds it.
			xmlSerializer.startTag("", "ns:SpecialRequests");
			xmlSerializer.startTag("", "ns:SpecialRequest");
			xmlSerializer.startTag("", "ns:Text");
			xmlSerializer.text("");
			xmlSerializer.endTag("", "ns:Text");
			xmlSerializer.endTag("", "ns:SpecialRequest");
			xmlSerializer.endTag("", "ns:SpecialRequests");

			// The deposit block is written only for a non-null guarantee. Each card attribute is
			// skipped when it is exactly the empty string, and all of them must come before the
			// CardHolderName child opens. Holder name and ID card are always written as text.
			if (ota_HotelResRQ.getGuaranteePayment() != null) {
				xmlSerializer.startTag("", "ns:DepositPayments");
				GuaranteePayment guaranteePayment = ota_HotelResRQ.getGuaranteePayment();
				xmlSerializer.startTag("", "ns:GuaranteePayment");
				xmlSerializer.attribute("", "GuaranteeType", guaranteePayment.GuaranteeType);
				xmlSerializer.startTag("", "ns:AcceptedPayments");
				xmlSerializer.startTag("", "ns:AcceptedPayment");
				xmlSerializer.startTag("", "ns:PaymentCard");
				if (!"".equals(guaranteePayment.cardType)) {
					xmlSerializer.attribute("", "CardType", guaranteePayment.cardType);
				}

				if (!"".equals(guaranteePayment.cardNumber)) {
					xmlSerializer.attribute("", "CardNumber", guaranteePayment.cardNumber);
				}

				if (!"".equals(guaranteePayment.seriesCode)) {
					xmlSerializer.attribute("", "SeriesCode", guaranteePayment.seriesCode);
				}

				if (!"".equals(guaranteePayment.effectiveDate)) {
					xmlSerializer.attribute("", "EffectiveDate",guaranteePayment.effectiveDate);
				}

				if (!"".equals(guaranteePayment.expireDate)) {
					xmlSerializer.attribute("", "ExpireDate", guaranteePayment.expireDate);
				}

				xmlSerializer.startTag("", "ns:CardHolderName");
				xmlSerializer.text(guaranteePayment.cardHolderName);
				xmlSerializer.endTag("", "ns:CardHolderName");

				xmlSerializer.startTag("", "ns:CardHolderIDCard");
				xmlSerializer.text(guaranteePayment.cardHolderIDCard);
				xmlSerializer.endTag("", "ns:CardHolderIDCard");

				xmlSerializer.endTag("", "ns:PaymentCard");
				xmlSerializer.endTag("", "ns:AcceptedPayment");
				xmlSerializer.endTag("", "ns:AcceptedPayments");

				xmlSerializer.startTag("", "ns:AmountPercent");
				// String.valueOf turns the numeric amount into its decimal text.
				xmlSerializer.attribute("", "Amount", String.valueOf(guaranteePayment.moneyAmount));
				xmlSerializer.attribute("", "CurrencyCode", guaranteePayment.currencyCode);
				xmlSerializer.endTag("", "ns:AmountPercent");
				xmlSerializer.endTag("", "ns:GuaranteePayment");
				xmlSerializer.endTag("", "ns:DepositPayments");

			}

			// Total is always written, unlike the optional payment and penalty blocks on either
			// side of it.
			xmlSerializer.startTag("", "ns:Total");
			xmlSerializer.attribute("", "AmountBeforeTax", ota_HotelResRQ.getAmountAfterTax());

			xmlSerializer.attribute("", "CurrencyCode", ota_HotelResRQ.getCurrencyCode());
			xmlSerializer.endTag("", "ns:Total");
			// Penalties are optional as a block: a null list omits CancelPenalties, while an empty
			// list writes an empty CancelPenalties element. Each entry supplies Start, End, amount
			// and currency.
			if (ota_HotelResRQ.getCancelPenalty() != null) {
				xmlSerializer.startTag("", "ns:CancelPenalties");
				for (int i = 0; i < ota_HotelResRQ.getCancelPenalty().size(); i++) {
					xmlSerializer.startTag("", "ns:CancelPenalty");
					xmlSerializer.attribute("", "Start",
							ota_HotelResRQ.getCancelPenalty().get(i).start);
					xmlSerializer.attribute("", "End",
							ota_HotelResRQ.getCancelPenalty().get(i).end);
					xmlSerializer.startTag("", "ns:AmountPercent ");
					xmlSerializer.attribute("", "Amount",
							ota_HotelResRQ.getCancelPenalty().get(i).cancelAmount);
					xmlSerializer.attribute("", "CurrencyCode",
							ota_HotelResRQ.getCancelPenalty().get(i).currencyCode);
					xmlSerializer.endTag("", "ns:AmountPercent ");
					xmlSerializer.endTag("", "ns:CancelPenalty");
				}
				xmlSerializer.endTag("", "ns:CancelPenalties");

			}

			xmlSerializer.endTag("", "ns:ResGlobalInfo");
			xmlSerializer.endTag("", "ns:HotelReservation");
			xmlSerializer.endTag("", "ns:HotelReservations");


			xmlSerializer.endTag("", "ns:OTA_HotelResRQ");
			xmlSerializer.endTag("", "RequestBody");
			xmlSerializer.endTag("", "HotelRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getOTA_HotelResRQ  " + e.toString());
			e.printStackTrace();
		}
		return search;

	}

	/**
	 * Builds a cancellation for the reservations named in the UniqueID list, which must be
	 * non-empty or the result is "". Each reason string becomes a Reason element with that string
	 * as its Type attribute. An empty reasons list still writes an empty Reasons element, and a
	 * null one throws and yields "".
	 */
	public static String getOTA_CancelRQ(long time, String reqTp,
			OTA_CancelRQ ota_CancelRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}

			xmlSerializer.startTag("", "HotelRequest");

			xmlSerializer.startTag("", "RequestBody");
			xmlSerializer.attribute("", "xmlns:ns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.attribute("", "xmlns:xsi",
					"http://www.w3.org/2001/XMLSchema-instance");
			xmlSerializer.attribute("", "xmlns:xsd",
					"http://www.w3.org/2001/XMLSchema");
			xmlSerializer.startTag("", "ns:OTA_CancelRQ");
			xmlSerializer.attribute("", "Version", "1.0");
			xmlSerializer.attribute("", "TimeStamp", formatTime(time));

			if (ota_CancelRQ.getUniqueID() == null
					|| ota_CancelRQ.getUniqueID().size() == 0) {
				return "";
			}
			for (int i = 0; i < ota_CancelRQ.getUniqueID().size(); i++) {
				xmlSerializer.startTag("", "ns:UniqueID");
				xmlSerializer.attribute("", "Type",
						ota_CancelRQ.getUniqueID().get(i).type);
				xmlSerializer.attribute("", "ID",
						ota_CancelRQ.getUniqueID().get(i).id);
				xmlSerializer.endTag("", "ns:UniqueID");
			}

			xmlSerializer.startTag("", "ns:Reasons");
			for (int i = 0; i < ota_CancelRQ.getReasons().size(); i++) {
				xmlSerializer.startTag("", "ns:Reason");
				xmlSerializer.attribute("", "Type", ota_CancelRQ.getReasons().get(i));
				xmlSerializer.endTag("", "ns:Reason");
			}

			xmlSerializer.endTag("", "ns:Reasons");
			xmlSerializer.endTag("", "ns:OTA_CancelRQ");
			xmlSerializer.endTag("", "RequestBody");
			xmlSerializer.endTag("", "HotelRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getOTA_CancelRQ  " + e.toString());

		}
		return search;

	}

	/**
	 * Builds a read request whose body is only the UniqueID list under the timestamped root. As in
	 * the reservation and cancel builders, a null or empty list yields an empty string.
	 */
	public static String getOTA_ReadRQ(long time, String reqTp,
			OTA_ReadRQ ota_ReadRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "HotelRequest");
			xmlSerializer.startTag("", "RequestBody");
			xmlSerializer.attribute("", "xmlns:ns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.attribute("", "xmlns:xsi",
					"http://www.w3.org/2001/XMLSchema-instance");
			xmlSerializer.attribute("", "xmlns:xsd",
					"http://www.w3.org/2001/XMLSchema");
			xmlSerializer.startTag("", "ns:OTA_ReadRQ");
			xmlSerializer.attribute("", "Version", "1.0");
			xmlSerializer.attribute("", "TimeStamp", formatTime(time));

			if (ota_ReadRQ.getUniqueID() == null
					|| ota_ReadRQ.getUniqueID().size() == 0) {
				return "";
			}
			for (int i = 0; i < ota_ReadRQ.getUniqueID().size(); i++) {
				xmlSerializer.startTag("", "ns:UniqueID");
				xmlSerializer.attribute("", "Type",
						ota_ReadRQ.getUniqueID().get(i).type);
				xmlSerializer.attribute("", "ID",
						ota_ReadRQ.getUniqueID().get(i).id);
				xmlSerializer.endTag("", "ns:UniqueID");
			}

			xmlSerializer.endTag("", "ns:OTA_ReadRQ");
			xmlSerializer.endTag("", "RequestBody");
			xmlSerializer.endTag("", "HotelRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getOTA_ReadRQ  " + e.toString());
			e.printStackTrace();
		}
		return search;
	}

	/**
	 * Builds a cache-change query for one city and one hotel, looked up in the map under the keys
	 * "CityID" and "HotelID". CacheFromTimestamp is formatted from the same time as the root
	 * TimeStamp, so both attributes carry an identical string.
	 */
	public static String getOTA_HotelCacheChange(long time, String reqTp,
			HashMap<String, String> cacheMap) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "HotelRequest");
			xmlSerializer.startTag("", "RequestBody");
			xmlSerializer.attribute("", "xmlns:ns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.attribute("", "xmlns:xsi",
					"http://www.w3.org/2001/XMLSchema-instance");
			xmlSerializer.attribute("", "xmlns:xsd",
					"http://www.w3.org/2001/XMLSchema");
			xmlSerializer.startTag("", "ns:OTA_HotelCacheChangeRQ");
			xmlSerializer.attribute("", "TimeStamp", formatTime(time));
			xmlSerializer.attribute("", "Version", "1.0");
			xmlSerializer.startTag("", "ns:CacheSearchCriteria");
			xmlSerializer.attribute("", "CacheFromTimestamp", formatTime(time));
			xmlSerializer.startTag("", "ns:CacheSearchCriterion");
			// Keys are matched exactly; a map built with other key names passes null to these
			// attribute calls.
			xmlSerializer.attribute("", "HotelCityCode", cacheMap.get("CityID"));
			xmlSerializer.attribute("", "HotelCode", cacheMap.get("HotelID"));
			xmlSerializer.endTag("", "ns:CacheSearchCriterion");
			xmlSerializer.endTag("", "ns:CacheSearchCriteria");
			xmlSerializer.endTag("", "ns:OTA_HotelCacheChangeRQ");
			xmlSerializer.endTag("", "RequestBody");
			xmlSerializer.endTag("", "HotelRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getOTA_HotelCacheChange  " + e.toString());
			e.printStackTrace();

		}
		return search;

	}

	/**
	 * Builds a reservation notification with one HotelReservation per ID. A null or empty list is
	 * allowed and writes an empty HotelReservations element instead of failing.
	 */
	public static String getOTA_HotelResNotif(long time, String reqTp,
		ArrayList<String> resNotifsID) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "HotelRequest");
			xmlSerializer.startTag("", "RequestBody");
			xmlSerializer.attribute("", "xmlns:ns",
					"http://www.opentravel.org/OTA/2003/05");
			xmlSerializer.attribute("", "xmlns:xsi",
					"http://www.w3.org/2001/XMLSchema-instance");
			xmlSerializer.attribute("", "xmlns:xsd",
					"http://www.w3.org/2001/XMLSchema");
			xmlSerializer.startTag("", "ns:OTA_HotelResNotifRQ");
			xmlSerializer.attribute("", "Version", "1.0");
			xmlSerializer.startTag("", "ns:HotelReservations");
			if (resNotifsID != null && !resNotifsID.isEmpty()) {
				for (String resNotifID : resNotifsID) {
					xmlSerializer.startTag("", "ns:HotelReservation");
					// Every reservation in one call gets the same LastModifyDateTime, formatted
					// from the header time.
					xmlSerializer.attribute("", "LastModifyDateTime", formatTime(time));
					xmlSerializer.startTag("", "ns:UniqueID");
					// Each reservation carries three UniqueID entries in a fixed order, with types
					// 28, 501 and 503. Only the 501 entry takes the caller's ID; the other two
					// always carry ID 0.
					xmlSerializer.attribute("", "Type", "28");
					xmlSerializer.attribute("", "ID", "0");
					xmlSerializer.endTag("", "ns:UniqueID");
					xmlSerializer.startTag("", "ns:UniqueID");
					xmlSerializer.attribute("", "Type", "501");
					// A null entry in the list still produces the 501 UniqueID, only without an ID
					// attribute.
					if (resNotifID != null) {
						xmlSerializer.attribute("", "ID", resNotifID);
					}
					xmlSerializer.endTag("", "ns:UniqueID");
					xmlSerializer.startTag("", "ns:UniqueID");
					xmlSerializer.attribute("", "Type", "503");
					xmlSerializer.attribute("", "ID", "0");
					xmlSerializer.endTag("", "ns:UniqueID");
					xmlSerializer.endTag("", "ns:HotelReservation");
				}
			}
			xmlSerializer.endTag("", "ns:HotelReservations");
			xmlSerializer.endTag("", "ns:OTA_HotelResNotifRQ");
			xmlSerializer.endTag("", "RequestBody");
			xmlSerializer.endTag("", "HotelRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getOTA_ReadRQ  " + e.toString());
		}
		return search;
	}

	/**
	 * Formats an epoch-millisecond time as a date-time with milliseconds, followed by the fixed
	 * text +08:00. The date and clock fields come from SimpleDateFormat's default time zone, while
	 * the suffix is a quoted literal and is not derived from that zone. A new formatter is built
	 * on every call, so no instance is shared between calls. Any exception is printed and the
	 * empty string returned.
	 */
	private static String formatTime(long time) {
		String stime = "";
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
			stime = simpleDateFormat.format(new Date(time));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return stime;
	}

	/**
	 * Builds a domestic flight search. It writes a search type, then one FlightRoute per route
	 * with depart and arrive cities, date and airline code, then the ticket-delivery city, booking
	 * date and sort settings. Fields are read directly from the request and written with no null
	 * guards, unlike in the hotel builders.
	 */
	public static String getFlightSearch(long time, String reqTp,
			FlightSearchRQ fSearchRQ) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "FlightSearchRequest");

			xmlSerializer.startTag("", "SearchType");
			xmlSerializer.text(fSearchRQ.searchType);
			xmlSerializer.endTag("", "SearchType");

			xmlSerializer.startTag("", "Routes");
			// routes must be non-null; an empty list writes an empty Routes element.
			for (FlightSearchRQ.FlightRoute flightRoute : fSearchRQ.routes) {
				xmlSerializer.startTag("", "FlightRoute");
				{
					xmlSerializer.startTag("", "DepartCity");
					xmlSerializer.text(flightRoute.departCity);
					xmlSerializer.endTag("", "DepartCity");

					xmlSerializer.startTag("", "ArriveCity");
					xmlSerializer.text(flightRoute.arriveCity);
					xmlSerializer.endTag("", "ArriveCity");

					xmlSerializer.startTag("", "DepartDate");
					xmlSerializer.text(flightRoute.departDate);
					xmlSerializer.endTag("", "DepartDate");

					xmlSerializer.startTag("", "AirlineDibitCode");
					xmlSerializer.text(flightRoute.airlineDibitCode);
					xmlSerializer.endTag("", "AirlineDibitCode");
				}
				xmlSerializer.endTag("", "FlightRoute");
			}
			xmlSerializer.endTag("", "Routes");

			xmlSerializer.startTag("", "SendTicketCity");
			xmlSerializer.text(fSearchRQ.sendTicketCity);
			xmlSerializer.endTag("", "SendTicketCity");

			xmlSerializer.startTag("", "BookDate");
			xmlSerializer.text(fSearchRQ.bookDate);
			xmlSerializer.endTag("", "BookDate");

			xmlSerializer.startTag("", "OrderBy");
			xmlSerializer.text(fSearchRQ.orderBy);
			xmlSerializer.endTag("", "OrderBy");

			xmlSerializer.startTag("", "Direction");
			xmlSerializer.text(fSearchRQ.direction);
			xmlSerializer.endTag("", "Direction");

			xmlSerializer.endTag("", "FlightSearchRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();

			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getHotelSearchXml  " + e.toString());
		}
		return search;
	}
	
	/**
	 * Builds a flight order submission. After the header come an order summary, the FlightInfoList
	 * of flight segments, the PassengerList, and contact and delivery details. Most values are
	 * written through + "", so numbers and booleans become their text form and a null field
	 * becomes the literal text "null" rather than an empty element.
	 */
	public static String getFltSaveOrder(long time, String reqTp, 
			FltSaveOrderRQ fSaveOrderRQ){
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "FltSaveOrderRequest");
			xmlSerializer.startTag("", "UID");
			// UID and OrderType go to text() directly, without the + "" conversion used for the
			// fields after them.
			xmlSerializer.text(fSaveOrderRQ.UID);
			xmlSerializer.endTag("", "UID");
			xmlSerializer.startTag("", "OrderType");
			xmlSerializer.text(fSaveOrderRQ.OrderType);
			xmlSerializer.endTag("", "OrderType");
			xmlSerializer.startTag("", "Amount");
			xmlSerializer.text(fSaveOrderRQ.Amount+"");
			xmlSerializer.endTag("", "Amount");
			xmlSerializer.startTag("", "ProcessDesc");
			xmlSerializer.text(fSaveOrderRQ.ProcessDesc+"");
			xmlSerializer.endTag("", "ProcessDesc");
			xmlSerializer.startTag("", "FlightInfoList");
						
			// Each FlightInfoRequest writes its children in a fixed order. A null FlightInfoList
			// throws here, and the catch turns that into an empty string.
			for (FltSaveOrderRQ.FlightInfoRequest fInfo : fSaveOrderRQ.FlightInfoList) {
				
				xmlSerializer.startTag("", "FlightInfoRequest");
				
					xmlSerializer.startTag("", "DepartCityID");
					xmlSerializer.text(fInfo.DepartCityID+"");
					xmlSerializer.endTag("", "DepartCityID");
					
					xmlSerializer.startTag("", "ArriveCityID");
					xmlSerializer.text(fInfo.ArriveCityID+"");
					xmlSerializer.endTag("", "ArriveCityID");
					
					xmlSerializer.startTag("", "DPortCode");
					xmlSerializer.text(fInfo.DPortCode+"");
					xmlSerializer.endTag("", "DPortCode");
					
					xmlSerializer.startTag("", "APortCode");
					xmlSerializer.text(fInfo.APortCode+"");
					xmlSerializer.endTag("", "APortCode");
					
					xmlSerializer.startTag("", "AirlineCode");
					xmlSerializer.text(fInfo.AirlineCode+"");
					xmlSerializer.endTag("", "AirlineCode");
					
					xmlSerializer.startTag("", "Flight");
					xmlSerializer.text(fInfo.Flight+"");
					xmlSerializer.endTag("", "Flight");
					
					xmlSerializer.startTag("", "Class");
					xmlSerializer.text(fInfo.Class+"");
					xmlSerializer.endTag("", "Class");
					
					xmlSerializer.startTag("", "SubClass");
					xmlSerializer.text(fInfo.SubClass+"");
					xmlSerializer.endTag("", "SubClass");
					
					xmlSerializer.startTag("", "TakeOffTime");
					xmlSerializer.text(fInfo.TakeOffTime+"");
					xmlSerializer.endTag("", "TakeOffTime");
					
					xmlSerializer.startTag("", "ArrivalTime");
					xmlSerializer.text(fInfo.ArrivalTime+"");
					xmlSerializer.endTag("", "ArrivalTime");
					
					xmlSerializer.startTag("", "Rate");
					xmlSerializer.text(fInfo.Rate+"");
					xmlSerializer.endTag("", "Rate");
					
					xmlSerializer.startTag("", "Price");
					xmlSerializer.text(fInfo.Price+"");
					xmlSerializer.endTag("", "Price");
					
					xmlSerializer.startTag("", "Tax");
					xmlSerializer.text(fInfo.Tax+"");
					xmlSerializer.endTag("", "Tax");
					
					xmlSerializer.startTag("", "OilFee");
					xmlSerializer.text(fInfo.OilFee+"");
					xmlSerializer.endTag("", "OilFee");
					
					xmlSerializer.startTag("", "NonRer");
					xmlSerializer.text(fInfo.NonRer+"");
					xmlSerializer.endTag("", "NonRer");
					
					xmlSerializer.startTag("", "NonRef");
					xmlSerializer.text(fInfo.NonRef+"");
					xmlSerializer.endTag("", "NonRef");
					
					xmlSerializer.startTag("", "NonEnd");
					xmlSerializer.text(fInfo.NonEnd+"");
					xmlSerializer.endTag("", "NonEnd");
					
					
					xmlSerializer.startTag("", "RerNote");
					xmlSerializer.text(fInfo.RerNote+"");
					xmlSerializer.endTag("", "RerNote");
					
					
					xmlSerializer.startTag("", "RefNote");
					xmlSerializer.text(fInfo.RefNote+"");
					xmlSerializer.endTag("", "RefNote");
					
					
					xmlSerializer.startTag("", "EndNote");
					xmlSerializer.text(fInfo.EndNote+"");
					xmlSerializer.endTag("", "EndNote");
					
					
					xmlSerializer.startTag("", "Remark");
					xmlSerializer.text(fInfo.Remark+"");
					xmlSerializer.endTag("", "Remark");
					
					
					xmlSerializer.startTag("", "NeedAppl");
					xmlSerializer.text(fInfo.NeedAppl+"");
					xmlSerializer.endTag("", "NeedAppl");
					
					
					xmlSerializer.startTag("", "Recommend");
					xmlSerializer.text(fInfo.Recommend+"");
					xmlSerializer.endTag("", "Recommend");
					
					xmlSerializer.startTag("", "Canpost");
					xmlSerializer.text(fInfo.Canpost+"");
					xmlSerializer.endTag("", "Canpost");
					xmlSerializer.startTag("", "CraftType");
					xmlSerializer.text(fInfo.CraftType+"");
					xmlSerializer.endTag("", "CraftType");
					xmlSerializer.startTag("", "Quantity");
					xmlSerializer.text(fInfo.Quantity+"");
					xmlSerializer.endTag("", "Quantity");
					xmlSerializer.startTag("", "RefundFeeFormulaID");
					xmlSerializer.text(fInfo.RefundFeeFormulaID+"");
					xmlSerializer.endTag("", "RefundFeeFormulaID");
					xmlSerializer.startTag("", "UpGrade");
					xmlSerializer.text(fInfo.UpGrade+"");
					xmlSerializer.endTag("", "UpGrade");
					xmlSerializer.startTag("", "TicketType");
					xmlSerializer.text(fInfo.TicketType+"");
					xmlSerializer.endTag("", "TicketType");
					xmlSerializer.startTag("", "AllowCPType");
					xmlSerializer.text(fInfo.AllowCPType+"");
					xmlSerializer.endTag("", "AllowCPType");
					xmlSerializer.startTag("", "ProductType");
					xmlSerializer.text(fInfo.ProductType+"");
					xmlSerializer.endTag("", "ProductType");
					xmlSerializer.startTag("", "ProductSource");
					xmlSerializer.text(fInfo.ProductSource+"");
					xmlSerializer.endTag("", "ProductSource");
					xmlSerializer.startTag("", "InventoryType");
					xmlSerializer.text(fInfo.InventoryType+"");
					xmlSerializer.endTag("", "InventoryType");
					// PriceType and Onlyowncity are constants in every segment; they are not read
					// from the request.
					xmlSerializer.startTag("", "PriceType");
					xmlSerializer.text("NormalPrice");
					xmlSerializer.endTag("", "PriceType");
					xmlSerializer.startTag("", "Onlyowncity");
					xmlSerializer.text("false");
					xmlSerializer.endTag("", "Onlyowncity");
					xmlSerializer.startTag("", "CanSeparateSale");
					xmlSerializer.text(fInfo.CanSeparateSale+"");
					xmlSerializer.endTag("", "CanSeparateSale");
					xmlSerializer.startTag("", "RouteIndex");
					xmlSerializer.text(fInfo.RouteIndex+"");
					xmlSerializer.endTag("", "RouteIndex");
				xmlSerializer.endTag("", "FlightInfoRequest");
			}
			xmlSerializer.endTag("", "FlightInfoList");
			xmlSerializer.startTag("", "PassengerList");
			
			// Each passenger writes seven children in a fixed order. Any null field is sent as the
			// text "null".
			for (FltSaveOrderRQ.PassengerRequest pRequest : fSaveOrderRQ.PassengerList) {
				
				xmlSerializer.startTag("", "PassengerRequest");
				
					xmlSerializer.startTag("", "PassengerName");
					xmlSerializer.text(pRequest.PassengerName+"");
					xmlSerializer.endTag("", "PassengerName");
					
					xmlSerializer.startTag("", "BirthDay");
					xmlSerializer.text(pRequest.BirthDay+"");
					xmlSerializer.endTag("", "BirthDay");
					
					xmlSerializer.startTag("", "PassportTypeID");
					xmlSerializer.text(pRequest.PassportTypeID+"");
					xmlSerializer.endTag("", "PassportTypeID");
					
					xmlSerializer.startTag("", "PassportNo");
					xmlSerializer.text(pRequest.PassportNo+"");
					xmlSerializer.endTag("", "PassportNo");
					
					xmlSerializer.startTag("", "ContactTelephone");
					xmlSerializer.text(pRequest.ContactTelephone+"");
					xmlSerializer.endTag("", "ContactTelephone");
					
					xmlSerializer.startTag("", "Gender");
					xmlSerializer.text(pRequest.Gender+"");
					xmlSerializer.endTag("", "Gender");
					
					xmlSerializer.startTag("", "NationalityCode");
					xmlSerializer.text(pRequest.NationalityCode+"");
					xmlSerializer.endTag("", "NationalityCode");
					
				xmlSerializer.endTag("", "PassengerRequest");
			}
			xmlSerializer.endTag("", "PassengerList");
			
			// ContactInfo and DeliverInfo read flat fields straight off the order object rather
			// than from nested objects.
			xmlSerializer.startTag("", "ContactInfo");
			
				xmlSerializer.startTag("", "ContactName");
				xmlSerializer.text(fSaveOrderRQ.ContactName + "");
				xmlSerializer.endTag("", "ContactName");
				
				xmlSerializer.startTag("", "ConfirmOption");
				xmlSerializer.text(fSaveOrderRQ.ConfirmOption + "");
				xmlSerializer.endTag("", "ConfirmOption");
				
				xmlSerializer.startTag("", "MobilePhone");
				xmlSerializer.text(fSaveOrderRQ.MobilePhone + "");
				xmlSerializer.endTag("", "MobilePhone");
				
				xmlSerializer.startTag("", "ContactTel");
				xmlSerializer.text(fSaveOrderRQ.ContactTel + "");
				xmlSerializer.endTag("", "ContactTel");
				
				xmlSerializer.startTag("", "ForeignMobile");
				xmlSerializer.text(fSaveOrderRQ.ForeignMobile + "");
				xmlSerializer.endTag("", "ForeignMobile");
				
				xmlSerializer.startTag("", "MobileCountryFix");
				xmlSerializer.text(fSaveOrderRQ.MobileCountryFix + "");
				xmlSerializer.endTag("", "MobileCountryFix");
				
				xmlSerializer.startTag("", "ContactEMail");
				xmlSerializer.text(fSaveOrderRQ.ContactEMail + "");
				xmlSerializer.endTag("", "ContactEMail");
				
				xmlSerializer.startTag("", "ContactFax");
				xmlSerializer.text(fSaveOrderRQ.ContactFax + "");
				xmlSerializer.endTag("", "ContactFax");
			
			xmlSerializer.endTag("", "ContactInfo");
			
			xmlSerializer.startTag("", "DeliverInfo");
				
				xmlSerializer.startTag("", "DeliveryType");
				xmlSerializer.text(fSaveOrderRQ.DeliveryType + "");
				xmlSerializer.endTag("", "DeliveryType");
				
				xmlSerializer.startTag("", "SendTicketCityID");
				xmlSerializer.text(fSaveOrderRQ.SendTicketCityID + "");
				xmlSerializer.endTag("", "SendTicketCityID");
				
				xmlSerializer.startTag("", "OrderRemark");
				xmlSerializer.text(fSaveOrderRQ.OrderRemark + "");
				xmlSerializer.endTag("", "OrderRemark");
				
				// PJS, which holds the receiver's postal address, is nested inside DeliverInfo
				// after the remark.
				xmlSerializer.startTag("", "PJS");
				
				xmlSerializer.startTag("", "Receiver");
				xmlSerializer.text(fSaveOrderRQ.Receiver + "");
				xmlSerializer.endTag("", "Receiver");
				
				xmlSerializer.startTag("", "Province");
				xmlSerializer.text(fSaveOrderRQ.Province + "");
				xmlSerializer.endTag("", "Province");
				
				xmlSerializer.startTag("", "City");
				xmlSerializer.text(fSaveOrderRQ.City + "");
				xmlSerializer.endTag("", "City");
				
				xmlSerializer.startTag("", "Canton");
				xmlSerializer.text(fSaveOrderRQ.Canton + "");
				xmlSerializer.endTag("", "Canton");
				
				xmlSerializer.startTag("", "Address");
				xmlSerializer.text(fSaveOrderRQ.Address + "");
				xmlSerializer.endTag("", "Address");
				
				xmlSerializer.startTag("", "PostCode");
				xmlSerializer.text(fSaveOrderRQ.PostCode + "");
				xmlSerializer.endTag("", "PostCode");
				
				xmlSerializer.endTag("", "PJS");
				
			xmlSerializer.endTag("", "DeliverInfo");
			
			// PayInfo is always written empty; no payment data is sent with the order.
			xmlSerializer.startTag("", "PayInfo");
			xmlSerializer.endTag("", "PayInfo");
			
			xmlSerializer.endTag("", "FltSaveOrderRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();

			search = writer.toString();
			
		} catch (Exception e) {
			Log.e("onFling", "getHotelSearchXml  " + e.toString());
			e.printStackTrace();
		}
		return search;
	}
	
	/**
	 * Builds an order-list query for one user over the window from createDate to the current
	 * moment. OrderStatus, TopCount and OrderType are fixed values, and a missing order ID is sent
	 * as "0".
	 */
	public static String getFltOrderList(long time, String reqTp, 
			String UserID, String OrderID, Date createDate) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "FltOrderListRequest");
			
			xmlSerializer.startTag("", "Uid");
			xmlSerializer.text(UserID + "");
			xmlSerializer.endTag("", "Uid");
			
			// Unlike formatTime, this pattern has no milliseconds and no offset suffix. A null
			// createDate throws inside format, and the method then returns "".
			SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			
			xmlSerializer.startTag("", "EffectDate");
			xmlSerializer.text(dateFormat.format(createDate) + "");
			xmlSerializer.endTag("", "EffectDate");

			
			xmlSerializer.startTag("", "ExpiryDate");
			// ExpiryDate is taken from the device clock at build time, not from the time argument
			// used in the header.
			xmlSerializer.text(dateFormat.format(new Date()) + "");
			xmlSerializer.endTag("", "ExpiryDate");

			
			// Null and empty order IDs both become "0"; any other value is written unchanged.
			if(OrderID == null || "".equals(OrderID)){
				OrderID = "0";
			}
			xmlSerializer.startTag("", "OrderID");
			xmlSerializer.text(OrderID + "");
			xmlSerializer.endTag("", "OrderID");
			
			xmlSerializer.startTag("", "OrderStatus");
			xmlSerializer.text("0");
			xmlSerializer.endTag("", "OrderStatus");
			
			xmlSerializer.startTag("", "TopCount");
			xmlSerializer.text("0");
			xmlSerializer.endTag("", "TopCount");
			
			xmlSerializer.startTag("", "OrderType");
			xmlSerializer.text("D");
			xmlSerializer.endTag("", "OrderType");
			
			xmlSerializer.endTag("", "FltOrderListRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getHotelSearchXml  " + e.toString());
		}
		return search;
	}
	
	/**
	 * Builds a view request for several orders of one user. Each ID in the list becomes an element
	 * named int inside OrderID, so an empty list gives an empty OrderID and a null list yields "".
	 */
	public static String getFltViewOrder(long time, String reqTp, String UserID, 
			List<Integer> OrderID) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "FltViewOrderRequest");
			
			xmlSerializer.startTag("", "UserID");
			xmlSerializer.text(UserID + "");
			xmlSerializer.endTag("", "UserID");
			
			xmlSerializer.startTag("", "OrderID");
			for(Integer order:OrderID){
				xmlSerializer.startTag("", "int");
				xmlSerializer.text(order + "");
				xmlSerializer.endTag("", "int");
			}
			xmlSerializer.endTag("", "OrderID");
			xmlSerializer.endTag("", "FltViewOrderRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getHotelSearchXml  " + e.toString());
		}
		return search;
	}
	
	/**
	 * Builds a cancel request for a single order. Only Uid and OrderID carry data. EffectDate,
	 * ExpiryDate, OrderStatus, TopCount and OrderType are always written as empty elements,
	 * keeping the same element set as getFltOrderList.
	 */
	public static String getFltCancelOrder(long time, String reqTp, 
			String UserID, String OrderID) {
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "FltCancelOrderRequest");
			
			xmlSerializer.startTag("", "Uid");
			xmlSerializer.text(UserID + "");
			xmlSerializer.endTag("", "Uid");
			
			xmlSerializer.startTag("", "EffectDate");
			xmlSerializer.text("" + "");
			xmlSerializer.endTag("", "EffectDate");
			
			xmlSerializer.startTag("", "ExpiryDate");
			xmlSerializer.text("" + "");
			xmlSerializer.endTag("", "ExpiryDate");
			
			xmlSerializer.startTag("", "OrderID");
			xmlSerializer.text(OrderID + "");
			xmlSerializer.endTag("", "OrderID");
			
			xmlSerializer.startTag("", "OrderStatus");
			xmlSerializer.text("" + "");
			xmlSerializer.endTag("", "OrderStatus");
			
			xmlSerializer.startTag("", "TopCount");
			xmlSerializer.text("" + "");
			xmlSerializer.endTag("", "TopCount");
			
			xmlSerializer.startTag("", "OrderType");
			xmlSerializer.text("" + "");
			xmlSerializer.endTag("", "OrderType");
			
			xmlSerializer.endTag("", "FltCancelOrderRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			
			search = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getHotelSearchXml  " + e.toString());
		}
		return search;
	}
	
	/**
	 * Builds a query for orders whose status changed since the given time string. The string is
	 * written unchanged apart from the + "" conversion, which turns null into "null".
	 */
	public static String getGetStatusChangedOrders(long time, String reqTp, 
			String changedTime){
		String search = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		
		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "GetStatusChangedOrdersRequest");
			
			xmlSerializer.startTag("", "ChangedTime");
			xmlSerializer.text(changedTime + "");
			xmlSerializer.endTag("", "ChangedTime");
			
			xmlSerializer.endTag("", "GetStatusChangedOrdersRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			
			search = writer.toString();
		} catch (Exception e) {
			Log.e("getHotelSearchXml", "getHotelSearchXml  " + e.toString());
		}
		return search;
	}

	/**
	 * Writes the same DomesticHotelListRequest element sequence as getD_HotelSearch, with the same
	 * null-to-empty guards and date trimming, but reads the fields from a D_HotelListQ. The two
	 * methods are independent, so a change to one does not affect the other.
	 */
	public static String requestD_HotelList(long time, String reqTp,
			D_HotelListQ listQ) {
		String result = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();

		try {
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "DomesticHotelListRequest");
			xmlSerializer.startTag("", "CityID");
			String CityID = listQ.getCityID();
			CityID = CityID == null ? "" : CityID;
			xmlSerializer.text(CityID);
			xmlSerializer.endTag("", "CityID");
			xmlSerializer.startTag("", "CheckInDate");
			String checkInDate = listQ.getCheckInDate();
			checkInDate = checkInDate == null ? "" : checkInDate;
			xmlSerializer.text(checkInDate.trim());
			xmlSerializer.endTag("", "CheckInDate");
			xmlSerializer.startTag("", "CheckOutDate");
			String checkOutDate = listQ.getCheckOutDate();
			checkOutDate = checkOutDate == null ? "" : checkOutDate;
			xmlSerializer.text(checkOutDate.trim());
			xmlSerializer.endTag("", "CheckOutDate");
			xmlSerializer.startTag("", "HotelName");
			String HotelName = listQ.getHotelName();
			HotelName = HotelName == null ? "" : HotelName;
			xmlSerializer.text(HotelName);
			xmlSerializer.endTag("", "HotelName");
			xmlSerializer.startTag("", "PageSize");
			int PageSize = listQ.getPageSize();
			xmlSerializer.text(PageSize + "");
			xmlSerializer.endTag("", "PageSize");
			xmlSerializer.startTag("", "PageNumber");
			int PageNumber = listQ.getPageNumber();
			xmlSerializer.text(PageNumber + "");
			xmlSerializer.endTag("", "PageNumber");
			xmlSerializer.startTag("", "StarList");
			String StarList = listQ.getStarList();
			StarList = StarList == null ? "" : StarList;
			xmlSerializer.text(StarList);
			xmlSerializer.endTag("", "StarList");
			xmlSerializer.startTag("", "OrderType");
			String OrderType = listQ.getOrderType();
			OrderType = OrderType == null ? "" : OrderType;
			xmlSerializer.text(OrderType);
			xmlSerializer.endTag("", "OrderType");
			xmlSerializer.startTag("", "PriceType");
			String PriceType = listQ.getPriceType();
			PriceType = PriceType == null ? "" : PriceType;
			xmlSerializer.text(PriceType);
			xmlSerializer.endTag("", "PriceType");
			xmlSerializer.endTag("", "DomesticHotelListRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			result = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "DomesticHotelListRequest  " + e.toString());
		}

		return result;

	}

	/**
	 * Uses the same DomesticHotelProductDetailRequest root as getD_HotelDetail, but always writes
	 * all four elements. Getter values go to text() with no null or empty check, so the check-in
	 * and check-out dates are never omitted.
	 */
	public static String getD_HotelPicList(long time, String reqTp,
			D_HotelPicListQ picListQ) {
		String result = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {
			xmlSerializer.setOutput(writer);

			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "DomesticHotelProductDetailRequest");
			xmlSerializer.startTag("", "CityID");
			xmlSerializer.text(picListQ.getCityID());
			xmlSerializer.endTag("", "CityID");
			xmlSerializer.startTag("", "HotelID");
			xmlSerializer.text(picListQ.getHotelID());
			xmlSerializer.endTag("", "HotelID");
			xmlSerializer.startTag("", "CheckInDate");
			xmlSerializer.text(picListQ.getCheckInDate());
			xmlSerializer.endTag("", "CheckInDate");
			xmlSerializer.startTag("", "CheckOutDate");
			xmlSerializer.text(picListQ.getCheckOutDate());
			xmlSerializer.endTag("", "CheckOutDate");
			xmlSerializer.endTag("", "DomesticHotelProductDetailRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			result = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getD_HotelDetail  " + e.toString());
		}

		return result;
	}

	/**
	 * Builds a DomesticHotelListRequest like getD_HotelSearch, but without HotelName and with a
	 * HotelList element between StarList and OrderType. Null strings become empty elements and
	 * dates are trimmed.
	 */
	public static String getD_HotelSubRoomList(long time, String reqTp,
			D_HotelSubRoomListQ hoteRoomListQ) {
		String result = "";
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		try {

			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "Request");
			if (!addHeadNode(xmlSerializer, time, reqTp)) {
				return "";
			}
			xmlSerializer.startTag("", "DomesticHotelListRequest");
			xmlSerializer.startTag("", "CityID");
			String CityID = hoteRoomListQ.getCityID();
			CityID = CityID == null ? "" : CityID;
			xmlSerializer.text(CityID);
			xmlSerializer.endTag("", "CityID");
			xmlSerializer.startTag("", "CheckInDate");
			String checkInDate = hoteRoomListQ.getCheckInDate();
			checkInDate = checkInDate == null ? "" : checkInDate;
			xmlSerializer.text(checkInDate.trim());
			xmlSerializer.endTag("", "CheckInDate");
			xmlSerializer.startTag("", "CheckOutDate");
			String checkOutDate = hoteRoomListQ.getCheckOutDate();
			checkOutDate = checkOutDate == null ? "" : checkOutDate;
			xmlSerializer.text(checkOutDate.trim());
			xmlSerializer.endTag("", "CheckOutDate");
			xmlSerializer.startTag("", "PageSize");
			int PageSize = hoteRoomListQ.getPageSize();
			xmlSerializer.text(PageSize + "");
			xmlSerializer.endTag("", "PageSize");
			xmlSerializer.startTag("", "PageNumber");
			int PageNumber = hoteRoomListQ.getPageNumber();
			xmlSerializer.text(PageNumber + "");
			xmlSerializer.endTag("", "PageNumber");
			xmlSerializer.startTag("", "StarList");
			String StarList = hoteRoomListQ.getStarList();
			StarList = StarList == null ? "" : StarList;
			xmlSerializer.text(StarList);
			xmlSerializer.endTag("", "StarList");
			xmlSerializer.startTag("", "HotelList");
			String HotelList = hoteRoomListQ.getHotelList();
			HotelList = HotelList == null ? "" : HotelList;
			xmlSerializer.text(HotelList);
			xmlSerializer.endTag("", "HotelList");
			xmlSerializer.startTag("", "OrderType");
			String OrderType = hoteRoomListQ.getOrderType();
			OrderType = OrderType == null ? "" : OrderType;
			xmlSerializer.text(OrderType);
			xmlSerializer.endTag("", "OrderType");
			xmlSerializer.startTag("", "PriceType");
			String PriceType = hoteRoomListQ.getPriceType();
			PriceType = PriceType == null ? "" : PriceType;
			xmlSerializer.text(PriceType);
			xmlSerializer.endTag("", "PriceType");
			xmlSerializer.endTag("", "DomesticHotelListRequest");
			xmlSerializer.endTag("", "Request");
			xmlSerializer.endDocument();
			result = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getD_HotelSubRoomList  " + e.toString());
		}

		return result;
	}
}
