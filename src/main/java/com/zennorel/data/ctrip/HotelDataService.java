/*
 * Sends hotel requests to a remote SOAP web service and turns each XML reply into a HashMap of
 * parsed model objects for a message handler. A thread pool calls ICall, which maps the numeric
 * mType to a request name and endpoint, runs the matching parser and posts the map to the
 * InfoHandler. The result code is 0 when the map has at least one entry and -1 otherwise. Every
 * parser takes its input from getOutputStream, which POSTs mContent, inflates a gzip reply when it
 * can and strips the SOAP envelope before returning a UTF-8 stream. The parsers are XmlPullParser
 * loops that create objects as start tags open and attach them to their parents as end tags close,
 * and a parse that throws is retried once with a fresh HTTP request.
 */
package com.zennorel.data.ctrip;

import com.zennorel.comment.Config;
import android.util.Log;

import com.zennorel.android.threadpool.InfoHandler;
import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.data.ctrip.hotel.OTA_HotelAvailRS;
import com.zennorel.data.ctrip.hotel.RoomStay;
import com.zennorel.data.ctriphotelentity.HotelQuantity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import com.zennorel.data.ctrip.hotel.D_HotelCommentListRS;
import com.zennorel.data.ctrip.hotel.D_HotelOrderDetailRS;
import com.zennorel.data.ctrip.hotel.D_HotelOrderListRS;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList.DomesticHotelBaseRoomForList.DomesticHotelBaseSubRoomForList.DomesticHotelRoomDInfoEntity;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList.DomesticHotelBaseRoomForList.DomesticHotelBaseSubRoomForList;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList.DomesticHotelBaseRoomForList;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS;
import com.zennorel.data.ctrip.hotel.HotelMap;
import com.zennorel.data.ctrip.hotel.HotelSubRoomListS;
import com.zennorel.data.ctrip.hotel.OTA_CancelRS;
import com.zennorel.data.ctrip.hotel.OTA_HotelDescriptiveInfo;
import com.zennorel.data.ctrip.hotel.OTA_HotelRatePlanRS;
import com.zennorel.data.ctrip.hotel.OTA_HotelResNotifRS;
import com.zennorel.data.ctrip.hotel.OTA_HotelSearchRS;
import com.zennorel.data.ctrip.hotel.OTA_ResRetrieveRS;
import com.zennorel.data.ctriphotelentity.OTA_HotelResRS;

/**
 * Implements MTaskInterface so a thread pool can run ICall. The constructor fixes the type code
 * and request body, and each ICall sets mRequestType and mUrl from that type before any network
 * work starts; the parsers, getOutputStream and ICall communicate only through these fields and
 * the maps the parsers return.
 */
public class HotelDataService implements MTaskInterface{

	/** result code **/
	protected int mResultCode = -1;
	/**
	 * Receives the one result message that ICall posts after its parser returns; it is never read
	 * anywhere else in this class.
	 */
	private InfoHandler mInfoHandler;
	
	/**
	 * Numeric request code from the constructor. ICall's switch turns it into a request name and
	 * parser, a code the switch does not list leaves the map null, and on success the code is
	 * echoed back into the map as a string under "type".
	 */
	protected int mType = -1;
	/**
	 * Request name set by ICall just before its parser runs; it is combined with BT_HOTEL through
	 * getWebserviceUrl to form mUrl.
	 */
	protected String mRequestType = "";
	/**
	 * Endpoint value that getOutputStream passes to Config.serverUrl to build the POST address and
	 * also logs with each request, so ICall must set it before any parser runs.
	 */
	protected String mUrl = "";
	
	/**
	 * Business type passed to getWebserviceUrl by every case in ICall, so all requests handled
	 * here go to hotel endpoints.
	 */
	public static final String BT_HOTEL = "Hotel";
	public static final String BT_INTLFLIGHT = "Flight/IntlFlight";
	/**
	 * Charset name passed to every parser's setInput and used when getOutputStream re-decodes the
	 * request text.
	 */
	private String UTF8_ENCODING = "UTF-8";
	
	/**
	 * Request body given to the constructor. getOutputStream converts it with XMLToString and
	 * wraps it with addSoapShell before sending, but logs it in its unconverted form.
	 */
	protected String mContent;
	
	/**
	 * Only stores its arguments; nothing is sent until ICall runs, and the type and body cannot
	 * change afterwards through the shown code.
	 */
	public HotelDataService(InfoHandler handler,int type ,String content){
		mInfoHandler = handler;
		mType = type;
		mContent = content;
	}

	/**
	 * Does the HTTP call and parsing synchronously and then posts one message, so it blocks the
	 * thread that runs it until the parser returns, which can take two full request and parse
	 * cycles when the first attempt throws.
	 */
	@Override
	public void ICall() {
  
		// Stays null when mType matches no case, which leads to result code -1 and a null message
		// object.
		HashMap<String, Object> map = null;
		
		// Each case sets mRequestType, derives mUrl from it and only then calls the parser,
		// because the parser calls getOutputStream, which reads mUrl; calling the parser first
		// would post to the previous or empty URL.
		switch (mType){
		case 37203:{
			mRequestType = "OTA_HotelSearch";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getHotelSearchData();
		} break;
		
		case 37204:{
			mRequestType = "OTA_HotelDescriptiveInfo";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getOTA_HotelDescriptiveInfo();
		} break;
		
		case 37205:{
			mRequestType = "OTA_HotelRatePlan";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getOTA_HotelRatePlan();
		} break;
		
		case 37207:{
			mRequestType = "OTA_HotelAvail";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getHotelAvail();
		} break;
		
		case 37208:{
			mRequestType = "OTA_HotelRes";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getOTA_HotelRes();
		} break;
		
		case 37209:{
			mRequestType = "OTA_Cancel";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getHotelCancel();
		} break;
		
		case 37211:{
			mRequestType = "OTA_Read";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getOTA_Read();
		} break;
		case 37217:{
			
			mRequestType = "OTA_HotelResNotif";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getOTA_HotelResNotif();
		} break;
			
		case 37212:{	
			mRequestType = "D_HotelSearch";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getD_HotelSearch();
		}break;
		case 37214:{
			mRequestType = "D_HotelOrderList";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getD_HotelOrderList();
		} break;
		case 37215:{
			mRequestType = "D_HotelOrderDetail";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getD_HotelOrderDetail();
		} break;
		case 37216:{
			mRequestType = "D_HotelCommentList";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getD_HotelCommentList();
		} break;
		
		
		case 37218:{
			mRequestType = "OTA_HotelCacheChange";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getOTA_HotelCacheChange();
		} break;
		
		case 37101:{
			mRequestType = "OTA_UserUniqueID";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getUserID();
		} break;
		// Shares getD_HotelSearch with code 37212 but is sent under a different request name, so
		// one parser has to read the replies of both endpoints.
		case 123456:{
			mRequestType = "D_HotelList";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getD_HotelSearch();
		} break;
		case 123457:{
			mRequestType = "D_HotelSubRoomList";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getHotelSubRoomList();
		} break;
		case 123458:{
			mRequestType = "D_HotelDescription";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getD_HotelDescription();
		} break;
		default:
			break;
		}

		// A map holding anything counts as success, even one that carries only an error marker.
		// For example, a hotel availability reply whose Error tag has Code 5 yields {error=5},
		// size 1, so mResultCode becomes 0 and the receiver must look inside the map to see the
		// failure.
		if(map != null && map.size() >= 1){
			mResultCode = 0;
			// The request code is stored as a string under "type" so the receiver can tell which
			// request answered; this happens only after the size check, so the key can never make
			// an empty map look like success.
			map.put("type", mType+"");
		}else{
			mResultCode = -1;
		}

		// Arg1 carries the result code, arg2 is always 0 and obj is the map, which is null when
		// mType matched no case and empty when the parser found nothing.
		mInfoHandler.sendMessage(mInfoHandler.obtainMessage(InfoHandler.state_result_received, mResultCode, 0, map));

	}/*end ICall()*/
	
	

	/**
	 * Sends the request and returns the whole reply, unwrapped, as a new in-memory UTF-8 stream,
	 * or null when anything throws; every parser treats null as no data and returns its map as it
	 * stands.
	 */
	private InputStream getOutputStream(){
		
		// A new client is made for each call, and the finally block shuts its connection manager
		// down on every path, including the return inside the try block.
		DefaultHttpClient client = new DefaultHttpClient();
		InputStream inputStream = null;
			try  {
				// The body is transformed in two steps before sending: XMLToString first, then
				// addSoapShell around the result; the reply later goes through the reverse pair,
				// RemoveSoapShell and StringToXML.
				String req = CtripUtilities.XMLToString(mContent);
				req = CtripUtilities.addSoapShell(req);
				// Encodes the request with the platform default charset and decodes those bytes as
				// UTF-8; where the default charset is UTF-8 the text is unchanged, and the
				// StringEntity then encodes it as UTF-8 again.
				req = new String(req.getBytes(), UTF8_ENCODING);
				// The POST target is whatever Config.serverUrl makes of mUrl, so a parser run
				// before ICall has set mUrl would post to the empty string's address.
				HttpPost pm = new HttpPost(Config.serverUrl(mUrl));
				pm.addHeader("Content-Type", "text/xml; charset=UTF-8");
				pm.addHeader("SOAPAction", "http://ctrip.com/Request");
				// Gzip is advertised to the server, which is why the reply is first tried as a
				// gzip stream and only read as plain text when that fails.
				pm.addHeader("Accept-Encoding", "gzip, deflate");
				pm.addHeader("User-Agent", "Java/1.7.0_05");
				// Logs the endpoint and the unconverted request body at error level on every call,
				// whether or not the request later succeeds.
				android.util.Log.e("req", mUrl+"\n"+mContent);
				if(req != null){
					StringEntity se = new StringEntity(req,"UTF-8");
					pm.setEntity(se);
				}
				

				// Blocking call; any I/O or protocol exception falls through to the catch block,
				// which prints it and returns null.
				HttpResponse httpResponse = client.execute(pm);
				String line = "";
				StringBuffer result = new StringBuffer();  
				// The whole entity is buffered into a ByteArrayInputStream so the gzip attempt can
				// fail and the same bytes can be read again from the start.
				inputStream = new ByteArrayInputStream(EntityUtils.toByteArray(httpResponse.getEntity()));
				BufferedReader br;
				try {
					// The GZIPInputStream constructor reads the gzip header at once, so a body
					// that is not gzip throws IOException here rather than later while lines are
					// being read.
					GZIPInputStream gzinflater = new GZIPInputStream( inputStream );
					br = new BufferedReader(new InputStreamReader(gzinflater, "UTF-8"));
				} catch (IOException e) {
					// not gzip encoded, read the plain stream
					inputStream.reset();
					// reset returns the ByteArrayInputStream to its mark, which is the start of
					// the buffer because no mark was set, undoing the bytes the failed header
					// check consumed.
					br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				}
				// readLine drops line terminators and the lines are joined with nothing between
				// them, so a reply spread over several lines reaches the parsers as one line and
				// line breaks inside text content are lost.
				while ((line = br.readLine()) != null)  
				{  
					result.append(line);
				}
				br.close();
				
				String p = result.toString();
				// Removes the SOAP wrapper and then applies StringToXML, mirroring the two steps
				// applied to the request before it was sent.
				p = CtripUtilities.RemoveSoapShell(p);
				p = CtripUtilities.StringToXML(p);

				android.util.Log.i("rep", p.toString());
				// The reply goes back as a new stream over its UTF-8 bytes, matching the UTF-8
				// charset every parser passes to setInput.
				inputStream = new ByteArrayInputStream(p.getBytes("UTF-8"));
				return inputStream;
				

			} catch (Exception ex) {
				// Any failure, whether in the helpers, the network call or the gzip handling, is
				// printed and turned into null; the parsers that check for null then stop without
				// a second attempt.
				ex.printStackTrace(); 
				return null;
			} finally {
				// Runs after the return value has been computed, and the returned stream is an
				// in-memory copy, so it stays readable after the connection manager is shut down.
				client.getConnectionManager().shutdown();
			}
		
	}
	
	/**
	 * Parses an OTA_HotelAvail reply into one OTA_HotelAvailRS holding a single RoomStay, stored
	 * under HotelQuantity.OTA_HotelAvailRS. An Error start tag makes it return at once with the
	 * error code under "error". Which object receives a Text or AmountPercent tag depends on flag
	 * and amountPercentFlag, which move forward as sections close, so the reply's sections must
	 * come in the order RoomTypes, Fees, Features, DepositPayments, CancelPolicies.
	 */
	private HashMap<String,Object> getHotelAvail(){
		
		InputStream inStream;
		XmlPullParser parser;
		HashMap<String,Object>  map = new HashMap<String,Object>();
		
		// At most two attempts: isTry is cleared at the start of each attempt and set again only
		// by a catch block.
		int tryLimit = 2;
		int _try = 0;
		boolean isTry = true;
		
		// These builders are declared outside the retry loop, so a second attempt starts with
		// whatever the failed one left in them until the matching start tags replace them; the map
		// is not cleared between attempts either.
		OTA_HotelAvailRS objOTA_HotelAvailRS = null;
		RoomStay objRoomStay = null;
		RoomStay.RoomType objRoomType = null;
		RoomStay.RatePlan objRoomStayRatePlans = null;
		List<RoomStay.RoomRate> objRoomRates = null;
		List<RoomStay.RoomType> objRoomTypes = null;
		List<RoomStay.GuaranteePayment> objGuaranteePayments = null;
		RoomStay.Total objTotal = null;
		RoomStay.GuaranteePayment objGuaranteePayment = null;
		List<RoomStay.RoomRate.Rate> objRates = null;
		List<RoomStay.RoomRate.Rate.Fee> objFees = null;
		List<RoomStay.RoomRate.Feature> objFeatures = null;
		List<RoomStay.CancelPenalty> objCancelPenaltys = null;
		RoomStay.CancelPenalty objCancelPenalty = null;
		RoomStay.RoomRate objRoomRate = null;
		RoomStay.RoomRate.Feature objFeature = null;
		RoomStay.RoomRate.Rate.Fee objFee = null;
		RoomStay.RoomRate.Rate objRate = null;
		
		while(_try < tryLimit && isTry){
			_try++;
			isTry = false;
			try{
				
				// A second attempt calls getOutputStream again, which sends a new HTTP request
				// rather than re-reading the first reply.
				inStream = getOutputStream();
				// A null stream returns the map as it stands with no retry, because isTry was
				// cleared before the request was made.
				if(inStream == null) return map;
				XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();

				parser = pullParserFactory.newPullParser();

				parser.setInput(inStream, UTF8_ENCODING);
				
				// which element a Text tag belongs to: 0 room type, 1 fee, 2 feature, 3 guarantee payment
				int flag = 0;
				// false inside DepositPayments, true afterwards so AmountPercent goes to the cancel penalty
				boolean amountPercentFlag = false;
				
				// Events are handled one at a time; only START_DOCUMENT, START_TAG and END_TAG
				// change the builders.
				for (int eventType = parser.getEventType();eventType != XmlPullParser.END_DOCUMENT;eventType = parser.next()) {
					
					switch (eventType) {
					
					case XmlPullParser.START_DOCUMENT: {

						// A fresh response object per attempt; it only gets its room stay when the
						// OTA_HotelAvailRS end tag arrives.
						objOTA_HotelAvailRS = new OTA_HotelAvailRS();
						
					}

					break;
					
					case XmlPullParser.START_TAG: {
						String name = parser.getName();
						
						///Error
						if(name.equalsIgnoreCase("Error")){
							// The Code attribute must be integer text: a missing attribute becomes
							// the string "null" through the concatenation, parseInt throws
							// NumberFormatException and the attempt is retried instead of
							// reporting the error.
							String errNum = parser.getAttributeValue(null, "Code");
							String errStr = errNum+"";
							int errCode = Integer.parseInt(errStr);
							map.put("error", errCode);
							return map;
						}
						/*/> OTA_HotelAvailRS > = RoomStays*/
						else if (name.equalsIgnoreCase(HotelQuantity.RoomStays)){
							// The RoomStay object is created at RoomStays, not at RoomStay, so
							// several RoomStay elements under one RoomStays all write into the
							// same object and the last values win.
							objRoomStay = new RoomStay();
						}
						/*/>RoomStays >= RoomStay*/
						else if (name.equalsIgnoreCase(HotelQuantity.RoomStay)){
							// Relies on the RoomStays branch having run first in this attempt; a
							// RoomStay tag before any RoomStays throws NullPointerException and
							// the attempt is retried.
							objRoomStay.setAvailabilityStatus(parser.getAttributeValue(null, HotelQuantity.AvailabilityStatus));
						}
						/*/>RoomStay >= RoomTypes*/
						else if(name.equalsIgnoreCase(HotelQuantity.RoomTypes)){
							objRoomTypes = new ArrayList<RoomStay.RoomType>();
						}
						/*/> RoomStay > RoomTypes = RoomType*/
						else if(name.equalsIgnoreCase(HotelQuantity.RoomType)){
							objRoomType = new RoomStay.RoomType();
							objRoomType.setRoomType(parser.getAttributeValue(null, HotelQuantity.RoomType));
							objRoomType.setRoomTypeCode(parser.getAttributeValue(null, HotelQuantity.RoomTypeCode));
						}
						/*/>RoomType>= Text*/
						else if(flag == 0 && name.equalsIgnoreCase(HotelQuantity.Text)){
							// flag is 0 before RoomTypes closes and again after DepositPayments
							// closes; in both stretches a Text tag is written to objRoomType,
							// which is null between a RoomType end tag and the next RoomType start
							// tag.
							objRoomType.setText(parser.nextText());
						}
						/*/>RoomStay >= RatePlans*/
						else if(name.equalsIgnoreCase(HotelQuantity.RatePlans)){
							// One RatePlan object is made per RatePlans element, so the attributes
							// of several RatePlan tags inside it overwrite each other and only the
							// last set survives.
							objRoomStayRatePlans = new RoomStay.RatePlan();
						}
						/*/>RoomStay > RatePlans = RatePlan*/
						else if(name.equalsIgnoreCase(HotelQuantity.RatePlan)){
							objRoomStayRatePlans.setRatePlanCode(parser.getAttributeValue(null, HotelQuantity.RatePlanCode));
							objRoomStayRatePlans.setRatePlanName(parser.getAttributeValue(null, HotelQuantity.RatePlanName));
							// Boolean.parseBoolean gives false for a missing attribute and for any
							// value other than "true" in any letter case.
							objRoomStayRatePlans.setPrepaidIndicator(Boolean.parseBoolean(parser.getAttributeValue(null,HotelQuantity.PrepaidIndicator)));
						}
						else if(name.equalsIgnoreCase(HotelQuantity.MealsIncluded)){
							// MealsIncluded writes its Breakfast flag onto the current rate plan,
							// so it must appear before RatePlans closes; after that
							// objRoomStayRatePlans is null and the write throws.
							objRoomStayRatePlans.setBreakfast(Boolean.parseBoolean(parser.getAttributeValue(null,HotelQuantity.Breakfast)));
						}
						/*/>RoomStay > RoomRates*/
						else if(name.equalsIgnoreCase(HotelQuantity.RoomRates)){
							objRoomRates = new ArrayList<RoomStay.RoomRate>();
						}
						/*/>RoomStay > RoomRates > RoomRate*/
						else if(name.equalsIgnoreCase(HotelQuantity.RoomRate)){
							// RoomRate keeps its room type and rate plan codes as strings; its
							// rates and features are attached when their lists close inside it.
							objRoomRate = new RoomStay.RoomRate();
							objRoomRate.setRoomTypeCode(parser.getAttributeValue(null, HotelQuantity.RoomTypeCode));
							objRoomRate.setRatePlanCode(parser.getAttributeValue(null, HotelQuantity.RatePlanCode));
						}
						/*/>RoomStay > RoomRates > RoomRate = Rates*/
						else if(name.equalsIgnoreCase(HotelQuantity.Rates)){
							objRates = new ArrayList<RoomStay.RoomRate.Rate>();
						}
						/*/>RoomStay > RoomRates > RoomRate > Rates >= Rate*/
						else if(name.equalsIgnoreCase(HotelQuantity.Rate)){
							objRate = new RoomStay.RoomRate.Rate();
							objRate.setEffectiveDate(parser.getAttributeValue(null, HotelQuantity.EffectiveDate));
							objRate.setExpireDate(parser.getAttributeValue(null, HotelQuantity.ExpireDate));
							objRate.setMaxGuestApplicable(parser.getAttributeValue(null, HotelQuantity.MaxGuestApplicable));
						}
						/*/>RoomStay > RoomRates > RoomRate > Rates > Rate >= Base*/
						else if(name.equalsIgnoreCase(HotelQuantity.Base)){
							// Double.parseDouble throws NullPointerException on a missing
							// AmountBeforeTax and NumberFormatException on non-numeric text,
							// either of which aborts this attempt and starts the retry.
							String AmountBeforeTax = parser.getAttributeValue(null, HotelQuantity.AmountBeforeTax);
							double amt = Double.parseDouble(AmountBeforeTax);
							objRate.setAmountBeforeTax(amt);
						}
						/*/>RoomStay > RoomRates > RoomRate > Rates > Rate >= Fees*/						
						else if(name.equalsIgnoreCase(HotelQuantity.Fees)){
							objFees = new ArrayList<RoomStay.RoomRate.Rate.Fee>();
						}
						/*/>RoomStay > RoomRates > RoomRate > Rates > Rate > Fees > Fee = Text*/
						else if(name.equalsIgnoreCase(HotelQuantity.Fee)){
							objFee  = new RoomStay.RoomRate.Rate.Fee();
							objFee.setCode(parser.getAttributeValue(null, HotelQuantity.Code));
							// Amount is parsed without a null check, so a Fee without that
							// attribute aborts the attempt; the code, currency and charge unit may
							// simply be null.
							String s = parser.getAttributeValue(null, HotelQuantity.Amount);
							objFee.setAmount(Double.parseDouble(s));
							objFee.setCurrencyCode(parser.getAttributeValue(null, HotelQuantity.CurrencyCode));
							objFee.setChargeUnit(parser.getAttributeValue(null, HotelQuantity.ChargeUnit));
						}
						else if(flag == 1 && name.equalsIgnoreCase(HotelQuantity.Text)){
							// flag becomes 1 when RoomTypes closes, so Text tags met after that
							// and before Fees closes are taken as fee text for the Fee currently
							// open.
							String t = parser.nextText();
							objFee.setText(t);
						}
						/*/>RoomStay > RoomRates > RoomRate = Features*/
						else if(name.equalsIgnoreCase(HotelQuantity.Features)){
							objFeatures = new ArrayList<RoomStay.RoomRate.Feature>();
						}
						/*/>RoomStay > RoomRates > RoomRate > Features > Feature*/
						else if(name.equalsIgnoreCase(HotelQuantity.Feature)){
							// A Feature carries no attributes here, and flag 2 makes its Text tags
							// match a branch that reads nothing.
							objFeature = new RoomStay.RoomRate.Feature();
						}
						else if(flag == 2 && name.equalsIgnoreCase(HotelQuantity.Text)){
							// feature text is not stored
						}
						/*/>RoomStay >= DepositPayments*/
						else if(name.equalsIgnoreCase(HotelQuantity.DepositPayments)){
							// flag is forced to 3 here only when no Features list or no feature is
							// open. For example, a reply with Fees but no Features leaves flag at
							// 2 after Fees closes; objFeatures is null here, so flag becomes 3 and
							// the next Text goes to the guarantee payment.
							if(objFeatures == null || objFeature == null){
								flag = 3;
							}
							objGuaranteePayments = new ArrayList<RoomStay.GuaranteePayment>();
						}
						/*/>RoomStay >= DepositPayments >= GuaranteePayment */
						else if(name.equalsIgnoreCase(HotelQuantity.GuaranteePayment)){
							objGuaranteePayment = new RoomStay.GuaranteePayment();
							objGuaranteePayment.setGuaranteeCode(parser.getAttributeValue(null, HotelQuantity.GuaranteeCode));
							objGuaranteePayment.setStart(parser.getAttributeValue(null, HotelQuantity.Start));
							objGuaranteePayment.setEnd(parser.getAttributeValue(null, HotelQuantity.End));
						}
						/*/>RoomStay >= DepositPayments >= GuaranteePayment >= AmountPercent */
						else if(!amountPercentFlag && name.equalsIgnoreCase(HotelQuantity.AmountPercent)){
							String mAmount = parser.getAttributeValue(null, HotelQuantity.Amount);
							// Both writes are guarded, so an AmountPercent that appears before any
							// GuaranteePayment is ignored instead of throwing; the amount, when
							// present, must still be numeric.
							if(mAmount != null && objGuaranteePayment != null){
								objGuaranteePayment.setAmount(Double.parseDouble(mAmount));
							}
							if(objGuaranteePayment != null){
								objGuaranteePayment.setCurrencyCode(parser.getAttributeValue(null, HotelQuantity.CurrencyCode));
							}
						}
						/*/>RoomStay >= DepositPayments >= GuaranteePayment >= Text */
						else if(flag == 3 && name.equalsIgnoreCase(HotelQuantity.Text)){
							// Writes with no null check, so a Text tag while flag is 3 but outside
							// a GuaranteePayment throws and the attempt is retried.
							objGuaranteePayment.setText(parser.nextText());
						}
						/*/>RoomStay >= CancelPolicies*/
						else if(name.equalsIgnoreCase(HotelQuantity.CancelPolicies)){
							objCancelPenaltys = new ArrayList<RoomStay.CancelPenalty>();
						}
						/*/>RoomStay >= CancelPolicies >= CancelPenalty*/
						else if(name.equalsIgnoreCase(HotelQuantity.CancelPenalty)){	
							objCancelPenalty = new RoomStay.CancelPenalty();
							objCancelPenalty.setStart(parser.getAttributeValue(null, HotelQuantity.Start));
							objCancelPenalty.setEnd(parser.getAttributeValue(null, HotelQuantity.End));
						}
						/*/>RoomStay >= CancelPolicies >= CancelPenalty >= AmountPercent*/
						else if(amountPercentFlag && name.equalsIgnoreCase(HotelQuantity.AmountPercent)){
							// The penalty amount is stored as the raw string, unlike the guarantee
							// amount, which is parsed to a double.
							objCancelPenalty.setAmount(parser.getAttributeValue(null, HotelQuantity.Amount));
							objCancelPenalty.setCurrencyCode(parser.getAttributeValue(null, HotelQuantity.CurrencyCode));
						}
						/*/> RoomStay > Total*/
						else if(name.equalsIgnoreCase(HotelQuantity.Total)){
							// Total is built from the raw AmountBeforeTax and CurrencyCode strings
							// and attached to the room stay when its end tag closes.
							objTotal = new RoomStay.Total(
									parser.getAttributeValue(null, HotelQuantity.AmountBeforeTax),
									parser.getAttributeValue(null,HotelQuantity.CurrencyCode));
						}
						break;

					}

					case XmlPullParser.END_TAG: {
						String nm2 = parser.getName();
						
						if(nm2.equalsIgnoreCase(HotelQuantity.RoomType)){
							// Each closing child tag appends the finished object to its list and
							// clears the reference, so a later write meant for that child raises
							// NullPointerException instead of changing an object already stored.
							objRoomTypes.add(objRoomType);
							objRoomType = null;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.RoomTypes)){
							// Closing RoomTypes attaches the room types and moves Text routing on
							// to fees by setting flag to 1.
							objRoomStay.setRoomTypes(objRoomTypes);
							objRoomTypes = null;
							flag = 1;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.RatePlans)){
							objRoomStay.setRatePlans(objRoomStayRatePlans);
							objRoomStayRatePlans = null;
						}
						/*Fees*/
						else if(nm2.equalsIgnoreCase(HotelQuantity.Fee)){
							objFees.add(objFee);
							objFee = null;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.Fees)){
							// Fees are attached to the rate that is open at that moment and Text
							// routing moves on to features by setting flag to 2.
							objRate.setFee(objFees);
							objFees = null;
							flag = 2;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.Rate)){
							objRates.add(objRate);
							objRate = null;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.Rates)){
									objRoomRate.setRates(objRates);
									objRates = null;
						}
						/*Features*/
						else if(nm2.equalsIgnoreCase(HotelQuantity.Feature)){
							objFeatures.add(objFeature);
							objFeature = null;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.Features)){
							// Closing Features attaches them to the open room rate and moves Text
							// routing on to guarantee payments by setting flag to 3.
							objRoomRate.setFeatures(objFeatures);
							objFeatures = null;
							flag = 3;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.RoomRate)){
							objRoomRates.add(objRoomRate);
							objRoomRate = null;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.RoomRates)){
							objRoomStay.setRoomRates(objRoomRates);
							objRoomRates = null;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.GuaranteePayment)){
							objGuaranteePayments.add(objGuaranteePayment);
							objGuaranteePayment = null;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.DepositPayments)){
							// Closing DepositPayments resets Text routing to 0 and sends every
							// later AmountPercent to cancel penalties; amountPercentFlag is
							// declared inside the try block, so it starts false again on a retry
							// but never goes back to false within one attempt.
							objRoomStay.setGuaranteePayment(objGuaranteePayments);
							objGuaranteePayments = null;
							flag = 0;
							amountPercentFlag = true;
						}
						
						
						else if(nm2.equalsIgnoreCase(HotelQuantity.CancelPenalty)){
							// The penalty reference is not cleared here, so an AmountPercent met
							// after a CancelPenalty closes still writes into the last penalty.
							if(objCancelPenalty != null && objCancelPenaltys  != null){
							objCancelPenaltys.add(objCancelPenalty);
							}
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.CancelPolicies)){
							objRoomStay.setCancelPenalty(objCancelPenaltys);
							objCancelPenaltys = null;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.Total)){
							// objTotal is attached each time a Total closes but never cleared, so
							// the same object stays referenced for the rest of the attempt.
							objRoomStay.setTotal(objTotal);
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.OTA_HotelAvailRS)){
							// The room stay reaches the response object only when the
							// OTA_HotelAvailRS element closes.
							objOTA_HotelAvailRS.setRoomStay(objRoomStay);
						}
						
						else if(nm2.equalsIgnoreCase(HotelQuantity.HotelResponse)){
							// The response enters the map only when HotelResponse closes, so a
							// reply whose body lacks that element yields an empty map and result
							// code -1 even if every other tag parsed.
							map.put(HotelQuantity.OTA_HotelAvailRS,objOTA_HotelAvailRS);
						}
						break;
					}
					case XmlPullParser.END_DOCUMENT:
						if(inStream != null){
							int length = inStream.available();
							if(length > -1){
								inStream.close();
							}
						}
						break;
					default:
						break;
					}
				}
			}catch(RuntimeException e){
				// All three catch blocks do the same thing: log under the tag "onFling", print the
				// trace and mark the attempt for one more try.
				android.util.Log.e("onFling", "getHotelSearchData()"+e.toString());
				e.printStackTrace();
				isTry=true;
			}catch (Error e) {
				android.util.Log.e("onFling", "getHotelSearchData()"+e.toString());
				e.printStackTrace();
				isTry = true;
			}catch (Exception e) {
				android.util.Log.e("onFling", "getHotelSearchData()"+e.toString());
				e.printStackTrace();
				isTry=true;
			}
			
		}/*end while*/
		
		// Returns what the attempts left in the map: the parsed response, an error code, or
		// nothing at all.
		return map;
	}/* end getHotelAvail(); */
	

	/**
	 * Parses a UserResponse reply into a user object stored under "UserResponse", reading
	 * UniqueUID as text and OperationType and RetCode as integers; the object is created and
	 * stored only by the UserResponse start and end tags.
	 */
	private HashMap<String, Object> getUserID() {
		HashMap<String, Object> hashProperties = new HashMap<String, Object>();
		// beContinue is checked before each attempt and cleared at its start, so a second pass
		// runs only after a catch block sets it back to true.
		Boolean beContinue = true;
		int step = 0;
		// at most two attempts; a failed attempt is retried once
		while (step < 2) {
			if (!beContinue) {
				break;
			}
			step++;
			try {
				beContinue = false;
				// A null stream skips parsing and leaves beContinue false, so a failed request
				// ends the loop with an empty map and ICall reports -1.
				InputStream inputStream = this.getOutputStream();
				if (null != inputStream) {
					XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
					XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
					xmlPullParser.setInput(inputStream, this.UTF8_ENCODING);
					int eventType = xmlPullParser.getEventType();
					// Declared inside the attempt, so each retry starts with no user object.
					User4XieCheng user4XieCheng = null;
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							String nodeNameOfStartTag = xmlPullParser.getName();
							if (nodeNameOfStartTag.equalsIgnoreCase("UserResponse")) {
								// A UniqueUID, OperationType or RetCode tag before UserResponse
								// writes to a null object and throws NullPointerException, which
								// triggers the retry.
								user4XieCheng = new User4XieCheng();
							} else if ("UniqueUID".equalsIgnoreCase(nodeNameOfStartTag)) {
								user4XieCheng.setUniqueUID(xmlPullParser.nextText());
							} else if ("OperationType".equalsIgnoreCase(nodeNameOfStartTag)) {
								// OperationType and RetCode must be integer text; for example
								// RetCode "0" parses to 0, while an empty element makes parseInt
								// throw and the attempt retries.
								user4XieCheng.setOperationType(Integer.parseInt(xmlPullParser.nextText()));
							} else if ("RetCode".equalsIgnoreCase(nodeNameOfStartTag)) {
								user4XieCheng.setRetCode(Integer.parseInt(xmlPullParser.nextText()));
							}
							break;
						case XmlPullParser.END_TAG:
							String nodeNameOfEndTag = xmlPullParser.getName();
							if (nodeNameOfEndTag.equalsIgnoreCase("UserResponse")) {
								// The user object is stored only when UserResponse closes, so a
								// reply cut off inside that element yields an empty map.
								hashProperties.put("UserResponse", user4XieCheng);
							}
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != inputStream) {
								if (inputStream.available() > -1) {
									inputStream.close();
								}
							}
							break;
						default:
							break;
						}
						eventType = xmlPullParser.next();
					}
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				beContinue = true;
			} catch (Error e) {
				e.printStackTrace();
				beContinue = true;
			} catch (Exception e) {
				e.printStackTrace();
				beContinue = true;
			}
		}
		return hashProperties;
	}

	/**
	 * Parses an OTA_HotelSearch reply into a list of OTA_HotelSearchRS entries, one per Property,
	 * stored under HotelQuantity.OTA_HotelSearch. Each entry collects its attributes, position,
	 * address texts, vendor messages, awards and relative positions, and a ResultCode tag anywhere
	 * in the reply ends parsing early.
	 */
	private HashMap<String, Object> getHotelSearchData() {
		HashMap<String, Object> hashProperities = new HashMap<String, Object>();
		Boolean beContinue = true;
		int step = 0;

		// These builders live outside the retry loop, so a retry reuses any list a failed attempt
		// left behind until Properties or VendorMessages opens again.
		ArrayList<OTA_HotelSearchRS> lists = null;

		OTA_HotelSearchRS hotelSearchRs = null;
		ArrayList<OTA_HotelSearchRS.Award> awards = null;
		ArrayList<OTA_HotelSearchRS.RelativePosition> relativePositions = null;

		ArrayList<OTA_HotelSearchRS.VendorMessages> vendorMessagesList = null;
		OTA_HotelSearchRS.VendorMessages vendorMessages = null;

		while (step < 2) {
			if (!beContinue) {
				break;
			}
			step++;
			beContinue = false;
			try {
				InputStream inputStream = this.getOutputStream();
				if (null != inputStream) {
					XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
					XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
					xmlPullParser.setInput(inputStream, this.UTF8_ENCODING);
					int eventType = xmlPullParser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							String nodeNameOfStartTag = xmlPullParser.getName();
							// Any element named ResultCode, wherever it sits, aborts parsing: the
							// map gets the string "-1" and is returned, which ICall still counts
							// as a non-empty map and so as result code 0.
							if (HotelQuantity.ResultCode.equalsIgnoreCase(nodeNameOfStartTag)) {
								hashProperities.put(HotelQuantity.ResultCode, "-1");
								return hashProperities;
							}
							if (HotelQuantity.Properties.equalsIgnoreCase(nodeNameOfStartTag)) {
								lists = new ArrayList<OTA_HotelSearchRS>();
							} else if (HotelQuantity.Property.equalsIgnoreCase(nodeNameOfStartTag)) {
								// Each Property starts a new entry from its attributes; missing
								// attributes stay null, and the entry is appended to the list only
								// when the Property closes.
								hotelSearchRs = new OTA_HotelSearchRS();
								hotelSearchRs.ChainCode = xmlPullParser.getAttributeValue(null,
										HotelQuantity.ChainCode);
								hotelSearchRs.BrandCode = xmlPullParser.getAttributeValue(null,
										HotelQuantity.BrandCode);
								hotelSearchRs.HotelCode = xmlPullParser.getAttributeValue(null,
										HotelQuantity.HotelCode);
								hotelSearchRs.HotelCityCode = xmlPullParser.getAttributeValue(null,
										HotelQuantity.HotelCityCode);
								hotelSearchRs.HotelName = xmlPullParser.getAttributeValue(null,
										HotelQuantity.HotelName);
								hotelSearchRs.AreaID = xmlPullParser.getAttributeValue(null,
										HotelQuantity.AreaID);
							} else if (HotelQuantity.VendorMessages.equalsIgnoreCase(nodeNameOfStartTag)) {
								// VendorMessages also creates the award and relative-position
								// lists, and a closing Property clears them, so within each
								// Property the VendorMessages element must come before any Award
								// or RelativePosition, whose lists would otherwise be null.
								awards = new ArrayList<OTA_HotelSearchRS.Award>();
								relativePositions = new ArrayList<OTA_HotelSearchRS.RelativePosition>();
								vendorMessagesList = new ArrayList<OTA_HotelSearchRS.VendorMessages>();
							} else if (HotelQuantity.VendorMessage.equalsIgnoreCase(nodeNameOfStartTag)) {
								vendorMessages = new OTA_HotelSearchRS.VendorMessages();
								vendorMessages.setInfoType(xmlPullParser.getAttributeValue(null,
										HotelQuantity.InfoType));
							} else if (HotelQuantity.Paragraph.equalsIgnoreCase(nodeNameOfStartTag)) {
								// Paragraph text goes to the open vendor message; a second
								// Paragraph in the same message replaces the first.
								String paragraph = xmlPullParser.nextText();
								vendorMessages.setParagraph(paragraph);
							} else if (HotelQuantity.Position.equalsIgnoreCase(nodeNameOfStartTag)) {
								// Latitude and Longitude are parsed as doubles; a Position tag
								// missing either attribute throws and the whole parse is retried.
								hotelSearchRs.Latitude = Double.parseDouble(xmlPullParser.getAttributeValue(null,
										HotelQuantity.Latitude));
								hotelSearchRs.Longitude = Double.parseDouble(xmlPullParser.getAttributeValue(null,
										HotelQuantity.Longitude));
							} else if (HotelQuantity.AddressLine.equalsIgnoreCase(nodeNameOfStartTag)) {
								hotelSearchRs.AddressLine = xmlPullParser.nextText();
							} else if (HotelQuantity.CityName.equalsIgnoreCase(nodeNameOfStartTag)) {
								hotelSearchRs.CityName = xmlPullParser.nextText();
							} else if (HotelQuantity.PostalCode.equalsIgnoreCase(nodeNameOfStartTag)) {
								hotelSearchRs.PostalCode = xmlPullParser.nextText();
							} else if (HotelQuantity.Award.equalsIgnoreCase(nodeNameOfStartTag)) {
								// Rating must parse as a double, for example "4.5" gives 4.5; the
								// provider string is kept as it is.
								OTA_HotelSearchRS.Award award = new OTA_HotelSearchRS.Award(xmlPullParser.getAttributeValue(null,
										HotelQuantity.Provider),
										Double.parseDouble(xmlPullParser.getAttributeValue(null, HotelQuantity.Rating)));
								awards.add(award);
							} else if (HotelQuantity.RelativePosition.equalsIgnoreCase(nodeNameOfStartTag)) {
								// A relative position is built from three raw attribute strings,
								// in the order Distance, UnitOfMeasureCode and Name, and appended
								// to the current property's list at once.
								OTA_HotelSearchRS.RelativePosition relativePosition = new OTA_HotelSearchRS.RelativePosition(
										xmlPullParser.getAttributeValue(null, HotelQuantity.Distance),
										xmlPullParser.getAttributeValue(null,
												HotelQuantity.UnitOfMeasureCode),
										xmlPullParser.getAttributeValue(null, HotelQuantity.Name));
								relativePositions.add(relativePosition);
							}
							break;
						case XmlPullParser.END_TAG:
							String nodeNameOfEndTag = xmlPullParser.getName();
							if (HotelQuantity.VendorMessage.equalsIgnoreCase(nodeNameOfEndTag)) {
								vendorMessagesList.add(vendorMessages);
								vendorMessages = null;
							} else if (HotelQuantity.VendorMessages.equalsIgnoreCase(nodeNameOfEndTag)) {
								hotelSearchRs.vendorMessages = vendorMessagesList;
								vendorMessagesList = null;
							} else if (HotelQuantity.Property.equalsIgnoreCase(nodeNameOfEndTag)) {
								// Closing a Property attaches its award and position lists and
								// appends it to the list; clearing them makes the next property
								// get fresh lists from its own VendorMessages.
								hotelSearchRs.awards = awards;
								hotelSearchRs.relativePositions = relativePositions;
								awards = null;
								relativePositions = null;
								lists.add(hotelSearchRs);
								hotelSearchRs = null;
							} else if (!HotelQuantity.Properties.equalsIgnoreCase(nodeNameOfEndTag)
									&& HotelQuantity.OTA_HotelSearch.equalsIgnoreCase(nodeNameOfEndTag)) {
								// The list is stored when the element named by
								// HotelQuantity.OTA_HotelSearch closes and that name is not the
								// Properties name.
								hashProperities.put(HotelQuantity.OTA_HotelSearch, lists);
							}
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != inputStream) {
								if (inputStream.available() > -1) {
									inputStream.close();
								}
							}
							break;
						default:
							break;
						}
						eventType = xmlPullParser.next();
					}
				}
			} catch (RuntimeException e) {
				Log.e("onFling", "getHotelSearchData()" + e.toString());
				e.printStackTrace();
				beContinue = true;
			} catch (Error e) {
				Log.e("onFling", "getHotelSearchData()" + e.toString());
				e.printStackTrace();
				beContinue = true;
			} catch (Exception e) {
				Log.e("onFling", "getHotelSearchData()" + e.toString());
				e.printStackTrace();
				beContinue = true;
			}
		}
		return hashProperities;
	}

	/**
	 * Reads only the Header element of an OTA_Cancel reply, copying its ResultCode and ResultNo
	 * attributes into the map; nothing else in the reply is examined.
	 */
	private HashMap<String, Object> getHotelCancel() {
		HashMap<String, Object> hashProperities = new HashMap<String, Object>();
		Boolean beContinue = true;
		int step = 0;
		while (step < 2) {
			if (!beContinue) {
				break;
			}
			step++;
			beContinue = false;
			try {
				InputStream inputStream = this.getOutputStream();
				if (null != inputStream) {
					XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
					XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
					xmlPullParser.setInput(inputStream, this.UTF8_ENCODING);
					int eventType = xmlPullParser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							new OTA_CancelRS();
							break;
						case XmlPullParser.START_TAG:
							String nodeNameOfStartTag = xmlPullParser.getName();
							// Both keys are put even when an attribute is missing, because HashMap
							// accepts null values, so any Header makes the map non-empty and ICall
							// reports 0; the receiver has to read ResultCode itself.
							if ("Header".equalsIgnoreCase(nodeNameOfStartTag)) {
								hashProperities.put("ResultCode",
										xmlPullParser.getAttributeValue(null, "ResultCode"));
								hashProperities.put("ResultNo",
										xmlPullParser.getAttributeValue(null, "ResultNo"));
							}
							break;
						case XmlPullParser.END_TAG:
							break;
						case XmlPullParser.END_DOCUMENT:
							if (null != inputStream) {
								if (inputStream.available() > -1) {
									inputStream.close();
								}
							}
							break;
						default:
							break;
						}
						eventType = xmlPullParser.next();
					}
				}
			} catch (RuntimeException e) {
				// These catch blocks log without printing a stack trace and then allow one more
				// attempt.
				Log.e("RuntimeException", "getHotelCancel()" + e.toString());
				beContinue = true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getHotelCancel()" + e.toString());
				beContinue = true;
			} catch (Exception e) {
				Log.e("Exception", "getHotelCancel()" + e.toString());
				beContinue = true;
			}
		}
		return hashProperities;
	}
	/**
 * 获取携程酒店相应数据
 */
	private HashMap<String, Object> getOTA_HotelDescriptiveInfo() {
		
		// The result gets two entries together when HotelDescriptiveContents closes: the hotel
		// content list under HotelQuantity.OTA_HotelDescriptiveInfo and the collected room type
		// codes under "grList".
		HashMap<String, Object> result = new HashMap<String, Object>();
		List<OTA_HotelDescriptiveInfo.HotelDescriptiveContent> hotelDescriptiveContents = null;
		OTA_HotelDescriptiveInfo.HotelDescriptiveContent hotelDescriptiveContent = null;
		ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.GuestRoom> guestRooms = null;
		ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.RefPoint> areaInfo = null;
		ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Award> affiliationInfo = null;
		ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Service> services = null;
		ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.GuestRoom.Amenity> amenities = null;
		ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.ImageItem> ImageItems = null;
		ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.TextItem> TextItems = null;
		ArrayList<String> CategoryCodes = null;
		OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Service service = null;
		OTA_HotelDescriptiveInfo.HotelDescriptiveContent.GuestRoom guestRoom = null;
		OTA_HotelDescriptiveInfo.HotelDescriptiveContent.GuestRoom.Amenity amenity = null;
		OTA_HotelDescriptiveInfo.HotelDescriptiveContent.RefPoint refPoint = null;
		OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Award award = null;
		OTA_HotelDescriptiveInfo.HotelDescriptiveContent.ImageItem imageitem = null;
		OTA_HotelDescriptiveInfo.HotelDescriptiveContent.TextItem textitem = null;
		// grList gathers the RoomTypeCode of every TypeRoom tag across all hotels in the reply,
		// including null when a tag lacks the attribute.
		ArrayList<String> grList=new ArrayList<String>();
		// The owner flags start at 0, so a DescriptiveText, Description or URL tag met before any
		// owning element is skipped; they are declared outside the retry loop and keep their last
		// values into a second attempt.
		int descriptiveTextOwner=0;
		int descriptionOwner=0;
		int urlOwner=0;
		
	        int expireTry=0,count=2;
	        boolean beContinue=true;
	        // At most two attempts; beContinue is cleared at the start of each one and set again
	        // only by a catch block.
	        while(expireTry<count && beContinue){
	        	expireTry++;//尝试次数累加
	        	beContinue=false;//每次都不继续执行，出错时变为继续执行
		        try {
		        	InputStream in = getOutputStream();//获取取请求返回流
		        	// grList is emptied before each attempt so codes from a failed pass are not
		        	// counted twice; the other builders are not reset and are replaced only as
		        	// their start tags reappear.
		        	grList.clear();
		        	// Null means the request failed; the method returns the result as it stands
		        	// without another attempt.
		        	if (in == null){
		        		return result;
		        	}
					XmlPullParserFactory hotelFactory = XmlPullParserFactory.newInstance();
					XmlPullParser hotelParser = hotelFactory.newPullParser();
					hotelParser.setInput(in, UTF8_ENCODING);
					int eventType = hotelParser.getEventType();
		
					while (eventType != XmlPullParser.END_DOCUMENT) {
						if (eventType == XmlPullParser.START_DOCUMENT) {
							
						//StartTag:在xml中开始一个标签<tagName ...>时触发
						}else if (eventType == XmlPullParser.START_TAG) {
							String content = hotelParser.getName();
		
							if ("HotelDescriptiveContents".equalsIgnoreCase(content)) {
								hotelDescriptiveContents = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent>();
							}else
							
							if ("HotelDescriptiveContent".equalsIgnoreCase(content)) {
								//Fill the property in HotelDescriptiveContent.
								hotelDescriptiveContent = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent();
								// HotelDescriptiveContent attributes are copied as strings; a
								// missing one stays null. All later hotel-level branches write
								// into this object until the element closes.
								hotelDescriptiveContent.BrandCode = hotelParser.getAttributeValue(null,"BrandCode");
								hotelDescriptiveContent.HotelCode = hotelParser.getAttributeValue(null,"HotelCode");
								hotelDescriptiveContent.HotelCityCode = hotelParser.getAttributeValue(null,"HotelCityCode");
								hotelDescriptiveContent.HotelName = hotelParser.getAttributeValue(null,"HotelName");
								hotelDescriptiveContent.AreaID = hotelParser.getAttributeValue(null,"AreaID");
							} else if ("HotelInfo".equalsIgnoreCase(content)) {
								// HotelInfo writes to the open hotel content, so it must sit
								// inside a HotelDescriptiveContent or the write throws and the
								// attempt is retried.
								hotelDescriptiveContent.WhenBuilt = hotelParser.getAttributeValue(null,"WhenBuilt");
								hotelDescriptiveContent.LastUpdated = hotelParser.getAttributeValue(null,"LastUpdated");
							}else if ("CategoryCodes".equalsIgnoreCase(content)) {
								//Fill the property in HotelCategoryCode sub-element.
								CategoryCodes = new ArrayList<String>();
							}else if ("SegmentCategory".equalsIgnoreCase(content)) {
								// SegmentCategory adds its Code attribute to the list opened by
								// CategoryCodes, so it must come inside that element.
								CategoryCodes.add(hotelParser.getAttributeValue(null,"Code"));
							}else if ("Services".equalsIgnoreCase(content)) {
								services = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Service>();
							}else if ("service".equalsIgnoreCase(content)) {
								// Tag names are compared ignoring case, so a tag spelled "Service"
								// also starts a service here.
								service = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Service();
								service.Code = hotelParser.getAttributeValue(null, "Code");
								service.ID = hotelParser.getAttributeValue("", "ID");
								// descriptiveTextOwner records which element owns the next
								// DescriptiveText tag: 1 service, 2 guest room, 3 amenity, 4 ref
								// point. It is reset to 0 once that tag is read, so a later stray
								// tag is ignored.
								descriptiveTextOwner=1;
							}else if ("DescriptiveText".equalsIgnoreCase(content) && descriptiveTextOwner==1) {
								service.DescriptiveText = hotelParser.nextText();
								descriptiveTextOwner=0;
							}else if (HotelQuantity.Position.equalsIgnoreCase(content)) {
								// Latitude and Longitude must both be numeric attributes; a
								// missing one throws and the whole parse is retried.
								hotelDescriptiveContent.Latitude =  Double.parseDouble(hotelParser.getAttributeValue(null,"Latitude"));
								hotelDescriptiveContent.Longitude =  Double.parseDouble(hotelParser.getAttributeValue(null,"Longitude"));
							}else if ("GuestRooms".equalsIgnoreCase(content)) {
								//Fill the property in HotelGuestRoom sub-element.
								guestRooms = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.GuestRoom>();
							}else if ("GuestRoom".equalsIgnoreCase(content)) {
								
								guestRoom = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.GuestRoom();
								guestRoom.RoomTypeName= hotelParser.getAttributeValue(null, "RoomTypeName");
							}else if ("TypeRoom".equalsIgnoreCase(content)) {
								//Fill the property in HotelGuestRoomType sub-element.
								String roomTypeCode=	hotelParser.getAttributeValue(null, "RoomTypeCode");
								// The code enters grList before it is stored on the room, so
								// grList gets one entry per TypeRoom even for a room that later
								// fails to be added.
								grList.add(roomTypeCode);
								    guestRoom.StandardOccupancy=hotelParser.getAttributeValue(null, "StandardOccupancy");
								    guestRoom.Size=hotelParser.getAttributeValue(null, "Size");
									guestRoom.RoomTypeCode = roomTypeCode;
									guestRoom.Quantity=hotelParser.getAttributeValue(null, "Quantity");
									guestRoom.Floor=hotelParser.getAttributeValue(null, "Floor");
									guestRoom.BedTypeCode =hotelParser.getAttributeValue(null, "BedTypeCode");
									// From this point the next DescriptiveText belongs to the
									// guest room.
									descriptiveTextOwner=2;
								
							} else if ("DescriptiveText".equalsIgnoreCase(content) && descriptiveTextOwner==2) {
								    guestRoom.DescriptiveText=hotelParser.nextText();
								    descriptiveTextOwner=0;
							}
							 else if ("Amenities".equalsIgnoreCase(content)) {
								amenities = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.GuestRoom.Amenity>();
							} else if ("Amenity".equalsIgnoreCase(content)) {
								amenity = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.GuestRoom.Amenity();
								amenity.RoomAmenityCode=hotelParser.getAttributeValue(null, "RoomAmenityCode");//属性提取
								descriptiveTextOwner=3;
							}
							else if ("DescriptiveText".equalsIgnoreCase(content) && descriptiveTextOwner==3) {
								// Amenity text is read from the DescriptiveText tag's
								// DescriptiveText attribute, not from its content, unlike the
								// service, room and ref-point texts, which use nextText.
								amenity.DescriptiveText=hotelParser.getAttributeValue(null, "DescriptiveText");//属性提取
								descriptiveTextOwner=0;
							}
							 else if ("RefPoints".equalsIgnoreCase(content)) {
								areaInfo = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.RefPoint>();
							} else if ("RefPoint".equalsIgnoreCase(content)) {
								// All five reference point attributes are kept as strings; the
								// point is appended to its list when it closes.
								refPoint = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.RefPoint();
								refPoint.Distance=hotelParser.getAttributeValue(null, "Distance");
								refPoint.UnitOfMeasureCode=hotelParser.getAttributeValue(null, "UnitOfMeasureCode");
								refPoint.Name=hotelParser.getAttributeValue(null, "Name");//属性提取
								refPoint.RefPointCategoryCode=hotelParser.getAttributeValue(null, "RefPointCategoryCode");
								refPoint.RefPointName=hotelParser.getAttributeValue(null, "RefPointName");
								descriptiveTextOwner=4;
							}  else if ("DescriptiveText".equalsIgnoreCase(content) && descriptiveTextOwner==4) {
								refPoint.DescriptiveText=hotelParser.nextText();
								descriptiveTextOwner=0;
							}else if ("Awards".equalsIgnoreCase(content)) {
								affiliationInfo = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Award>();
							} else if ("Award".equalsIgnoreCase(content)) {
									award = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Award();
									award.setProvider(hotelParser.getAttributeValue(null, "Provider"));
									// Rating must be numeric text, for example "4.0"; anything
									// else throws and the whole parse is retried.
									award.setRating(Double.parseDouble(hotelParser.getAttributeValue(null, "Rating")));
							} else if ("ImageItems".equalsIgnoreCase(content)) {
								ImageItems = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.ImageItem>();
							} else if ("ImageItem".equalsIgnoreCase(content)) {
								imageitem = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.ImageItem();
								imageitem.Category=hotelParser.getAttributeValue(null, "Category");
								// descriptionOwner and urlOwner mark the owner of the next Description or
								// URL tag: 1 image item, 2 text item.
								descriptionOwner=1;
								urlOwner=1;
							} else if ("URL".equalsIgnoreCase(content) && urlOwner==1) {
								// An image's URL text is stored in ImageFormat, and urlOwner stays
								// 1, so each URL tag up to the next TextItem overwrites it.
								imageitem.ImageFormat=hotelParser.nextText();
							} else if ("Description".equalsIgnoreCase(content) && descriptionOwner==1){
								// An image Description is taken from its Caption attribute;
								// descriptionOwner is cleared so only the first Description per
								// image counts.
								imageitem.Description=hotelParser.getAttributeValue(null, "Caption");//属性提取
								descriptionOwner=0;
							} else if ("TextItems".equalsIgnoreCase(content)) {
								TextItems = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.TextItem>();
							} else if ("TextItem".equalsIgnoreCase(content)) {
								textitem = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.TextItem();
								textitem.Category=hotelParser.getAttributeValue(null, "Category");
								descriptionOwner=2;
								urlOwner=2;
							}else if ("Description".equalsIgnoreCase(content) && descriptionOwner==2){
								descriptionOwner=0;
								// A text item's Description and URL are both element text, and
								// each is taken only once per TextItem because its owner flag is
								// cleared.
								textitem.Description=hotelParser.nextText();
							} else if ("URL".equalsIgnoreCase(content) && urlOwner==2) {
								// Only the first URL after a TextItem is kept; urlOwner then drops
								// to 0.
								textitem.URL=hotelParser.nextText();
								urlOwner=0;
							} 
						} else if (eventType == XmlPullParser.END_TAG) {
							String content = hotelParser.getName();
							if ("CategoryCodes".equalsIgnoreCase(content)){
								hotelDescriptiveContent.CategoryCodes=CategoryCodes;
								CategoryCodes=null;
							}else if ("Services".equalsIgnoreCase(content)){
								hotelDescriptiveContent.Services=services;
								services=null;
							}else if ("service".equalsIgnoreCase(content)) {
								// Each closing service is appended to the Services list, so a
								// service element needs that list open or the add throws.
								services.add(service);
								service=null;
							}else if ("GuestRooms".equalsIgnoreCase(content)){
								hotelDescriptiveContent.GuestRoom=guestRooms;
								guestRooms=null;
							}else if ("GuestRoom".equalsIgnoreCase(content)) {
								guestRooms.add(guestRoom);
								guestRoom=null;
							}  else if ("Amenities".equalsIgnoreCase(content)) {
								// Amenities is attached to the room still open, so Amenities must
								// close before its GuestRoom does; afterwards guestRoom is null.
								guestRoom.Amenities=amenities;
								amenities=null;
							}else if ("Amenity".equalsIgnoreCase(content)) {
								amenities.add(amenity);
								amenity=null;
							} else if ("RefPoints".equalsIgnoreCase(content)) {
								hotelDescriptiveContent.refPoints=areaInfo;
								areaInfo=null;
							} else if ("RefPoint".equalsIgnoreCase(content)) {
								areaInfo.add(refPoint);
								refPoint=null;
							}  else if ("Awards".equalsIgnoreCase(content)) {
								hotelDescriptiveContent.awards=affiliationInfo;
								affiliationInfo=null;
							} else if ("Award".equalsIgnoreCase(content)) {
								affiliationInfo.add(award);
								award=null;
							} else if ("ImageItems".equalsIgnoreCase(content)) {
								hotelDescriptiveContent.ImageItems=ImageItems;
								ImageItems=null;
							} else if ("ImageItem".equalsIgnoreCase(content)){
								ImageItems.add(imageitem);
								imageitem=null;
							} else if ("TextItems".equalsIgnoreCase(content)) {
								hotelDescriptiveContent.TextItems=TextItems;
								TextItems=null;
							} else if ("TextItem".equalsIgnoreCase(content)){
								TextItems.add(textitem);
								textitem=null;
							} else if ("HotelDescriptiveContent".equalsIgnoreCase(content)) {
								// Each hotel is appended when its element closes and then
								// released, so the next HotelDescriptiveContent starts fresh.
								hotelDescriptiveContents.add(hotelDescriptiveContent);//把酒店项目添加到列表中
								hotelDescriptiveContent = null;
							}else if ("HotelDescriptiveContents".equalsIgnoreCase(content)) {
								// Both result entries appear together; a reply cut off before
								// HotelDescriptiveContents closes leaves the result empty and
								// ICall reports -1.
								result.put(HotelQuantity.OTA_HotelDescriptiveInfo, hotelDescriptiveContents);
								result.put("grList", grList);
							}
						} else if (eventType == XmlPullParser.END_DOCUMENT) {
							if (in != null) {
								if (in.available() > -1) {
									in.close();
								}
							}
						}
						eventType = hotelParser.next();
		            } 
				} catch (RuntimeException e) {
					// All three catch blocks log under "onFling" and allow one more attempt.
					Log.e("onFling", "getOTA_HotelDescriptiveInfo()"
							+ e.toString());
					beContinue=true;
				} catch (Error e) {
					Log.e("onFling", "getOTA_HotelDescriptiveInfo()"
							+ e.toString());
					beContinue=true;
				} catch (Exception e) {
					Log.e("onFling", "getOTA_HotelDescriptiveInfo()"
							+ e.toString());
					beContinue=true;
				}
	        }
		return result;
	}

	private HashMap<String, Object> getOTA_HotelResNotif() {

		// Ends up with at most one entry, "OTA_HotelResNotifRS", whose value is the list of
		// reservations read from the reply.
		HashMap<String, Object> result = new HashMap<String, Object>();

		// Declared outside the retry loop, so a retry reuses them until HotelReservations and
		// HotelReservation open again.
		ArrayList<OTA_HotelResNotifRS> resListStatus = null;
		OTA_HotelResNotifRS resNotifRS = null;
		
        int expireTry=0,count=2;
        boolean beContinue=true;
        while(expireTry<count && beContinue){
        	expireTry++;//尝试次数累加
        	beContinue=false;//每次都不继续执行，出错时变为继续执行
		
			try {
				InputStream in = getOutputStream();
				if (in != null) {

					XmlPullParserFactory hotelFactory = XmlPullParserFactory
							.newInstance();

					XmlPullParser hotelParser = hotelFactory.newPullParser();

					hotelParser.setInput(in, UTF8_ENCODING);

					int eventType = hotelParser.getEventType();

					while (eventType != XmlPullParser.END_DOCUMENT) {

						if (eventType == XmlPullParser.START_DOCUMENT) {

						} else if (eventType == XmlPullParser.START_TAG) {

							String content = hotelParser.getName();

							if ("HotelReservations"
									.equalsIgnoreCase(content)) {
								resListStatus = new ArrayList<OTA_HotelResNotifRS>();
							} else if ("HotelReservation"
									.equalsIgnoreCase(content)) {

								resNotifRS = new OTA_HotelResNotifRS();

								String creatorID = hotelParser
										.getAttributeValue(null, "CreatorID");
								String lastModifyDateTime = hotelParser
										.getAttributeValue(null,
												"LastModifyDateTime");
								String resStatus = hotelParser
										.getAttributeValue(null, "ResStatus");

								// Setters are called only for attributes that are present, so a
								// missing CreatorID, LastModifyDateTime or ResStatus leaves that
								// field untouched.
								if (creatorID != null) {
									resNotifRS.setCreatorID(creatorID);
								}
								if (lastModifyDateTime != null)
									resNotifRS
											.setLastModifyDateTime(lastModifyDateTime);

								if (resStatus != null)
									resNotifRS.setResStatus(resStatus);

							} else if ("HotelReservationID"
									.equalsIgnoreCase(content)) {
								OTA_HotelResNotifRS.HotelReservationID hotelReservationID = new OTA_HotelResNotifRS.HotelReservationID();
								String resID_Type = hotelParser
										.getAttributeValue(null, "ResID_Type");
								String resID_Value = hotelParser
										.getAttributeValue(null, "ResID_Value");

								if (resID_Type != null)
									hotelReservationID
											.setResID_Type(resID_Type);

								if (resID_Value != null)
									hotelReservationID
											.setResID_Value(resID_Value);

								// The reservation is appended when its HotelReservationID is read,
								// not when HotelReservation closes, so a reservation with no ID is
								// never listed and one with two IDs is listed twice, both entries
								// showing the second ID because they are the same object.
								if (hotelReservationID != null) {
									resNotifRS
											.setHotelReservationID(
													hotelReservationID);
									if (resNotifRS != null)
										resListStatus.add(resNotifRS);
								}
							}

						} else if (eventType == XmlPullParser.END_TAG) {

							String content = hotelParser.getName();

							// The list is published when HotelReservations closes; a reply without
							// that element leaves the result empty.
							if ("HotelReservations".equalsIgnoreCase(content))
								result.put("OTA_HotelResNotifRS", resListStatus);

						} else if (eventType == XmlPullParser.END_DOCUMENT) {
							if (in != null) {
								if (in.available() > -1) {
									in.close();
								}
							}
						}
						eventType = hotelParser.next();
					}
				}

			} catch (RuntimeException e) {
				Log.e("onFling", "getOTA_HotelResNotif()" + e.toString());
				beContinue=true;
				e.printStackTrace();
			} catch (Error e) {
				Log.e("onFling", "getOTA_HotelResNotif()" + e.toString());
				beContinue=true;
				e.printStackTrace();
			} catch (Exception e) {
				Log.e("onFling", "getOTA_HotelResNotif()" + e.toString());
				beContinue=true;
				e.printStackTrace();
			}
        }
		return result;
	}
	/**
	 * @discription 解析xml得到预订记录列表信息
	 * 
	 */
	private HashMap<String, Object> getOTA_Read(){
		// Holds one entry, "ReservationsList", whose value is the OTA_ResRetrieveRS wrapper rather
		// than the list itself.
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		int RequestSum = 0;
		boolean blnRequest = true;
		OTA_ResRetrieveRS data = null;
		ArrayList<OTA_ResRetrieveRS.HotelReservation> 	ReservationsList = null;
		OTA_ResRetrieveRS.HotelReservation				HotelReservation = null;
		ArrayList<OTA_ResRetrieveRS.UniqueID> 			UniqueIDs = null;
		OTA_ResRetrieveRS.UniqueID						UniqueID = null;
		OTA_ResRetrieveRS.RoomStay						RoomStay = null;
		ArrayList<OTA_ResRetrieveRS.ContactNumber> 		ContactNumbers = null;
		ArrayList<String> 								BillingInstructionCode = null;
		ArrayList<OTA_ResRetrieveRS.ResGuest> 			ResGuests = null;
		OTA_ResRetrieveRS.ResGuest						ResGuest = null;
		ContactPerson ContactPerson = null;
		ArrayList<String> PersonName = null;
		ArrayList<OTA_ResRetrieveRS.DepositPayment>		DepositPayments = null;
		OTA_ResRetrieveRS.DepositPayment 				DepositPayment = null;
		ArrayList<OTA_ResRetrieveRS.CancelPenalty>		CancelPenalties = null;
		OTA_ResRetrieveRS.CancelPenalty 				CancelPenalty = null;
		ArrayList<OTA_ResRetrieveRS.HotelReservationID>	HotelReservationIDs = null;
		OTA_ResRetrieveRS.HotelReservationID 			HotelReservationID = null;
		// Surname is true between a ContactPerson opening and the next Surname tag; that one
		// Surname names the contact and every other Surname goes to the guest's name list.
		boolean Surname = false;
		while( RequestSum < 2 && blnRequest){
			RequestSum++;
			blnRequest = false;
			try {
				InputStream is = getOutputStream();
				// A failed request returns the map at once, with no second attempt.
				if(is == null){
					return dataMap;
				}
				
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(is, UTF8_ENCODING);
				int eventType = parser.getEventType();
				while(eventType != XmlPullParser.END_DOCUMENT){
					if(eventType == XmlPullParser.START_DOCUMENT){
						// A fresh wrapper per attempt; it is also the outer instance needed to
						// create HotelReservationID objects.
						data = new OTA_ResRetrieveRS();
					}else if(eventType == XmlPullParser.START_TAG){
						String tageString = parser.getName();
						if("ReservationsList".equalsIgnoreCase(tageString)){
							ReservationsList = new ArrayList<OTA_ResRetrieveRS.HotelReservation>();
						}else if("HotelReservation".equalsIgnoreCase(tageString)){
							// Each HotelReservation starts its own UniqueID, billing code and
							// reservation ID lists and copies its five attributes as strings.
							HotelReservation = new OTA_ResRetrieveRS.HotelReservation();
							UniqueIDs = new ArrayList<OTA_ResRetrieveRS.UniqueID>();
							BillingInstructionCode = new ArrayList<String>();
							HotelReservationIDs = new ArrayList<OTA_ResRetrieveRS.HotelReservationID>();
							HotelReservation.CreateDateTime = parser.getAttributeValue(null, "CreateDateTime");
							HotelReservation.CreatorID 		= parser.getAttributeValue(null, "CreatorID");
							HotelReservation.LastModifyDateTime = parser.getAttributeValue(null, "LastModifyDateTime");
							HotelReservation.LastModifierID 	= parser.getAttributeValue(null, "LastModifierID");
							HotelReservation.ResStatus 		= parser.getAttributeValue(null, "ResStatus");
						}else if("UniqueID".equalsIgnoreCase(tageString)){
							// A UniqueID is complete at its start tag, so it is added to the open
							// reservation's list at once.
							UniqueID = new OTA_ResRetrieveRS.UniqueID();
							UniqueID.IDType = parser.getAttributeValue(null, "Type");
							UniqueID.IDValule = parser.getAttributeValue(null, "ID");
							UniqueIDs.add(UniqueID);	//添加当前“UniqueID”对象到UniqueIDs中
							UniqueID = null;			//把UniqueID对象置空
						}else if("RoomStay".equalsIgnoreCase(tageString)){
							RoomStay = new OTA_ResRetrieveRS.RoomStay();
						}else if("RoomType".equalsIgnoreCase(tageString)){
							// RoomType, RatePlan, BasicPropertyInfo and the address tags all write
							// into the current room stay, so they must follow a RoomStay tag.
							RoomStay.NumberOfUnits = parser.getAttributeValue(null, "NumberOfUnits");
							RoomStay.RoomTypeCode = parser.getAttributeValue(null, "RoomTypeCode");
						}else if("RatePlan".equalsIgnoreCase(tageString)){
							RoomStay.RatePlanCode = parser.getAttributeValue(null, "RatePlanCode");
						}else if("BasicPropertyInfo".equalsIgnoreCase(tageString)){
							RoomStay.HotelCode = parser.getAttributeValue(null, "HotelCode");
						}else if("AddressLine".equalsIgnoreCase(tageString)){
							RoomStay.AddressLine = parser.nextText();
						}else if("CityName".equalsIgnoreCase(tageString)){
							RoomStay.CityName = parser.nextText();
						}else if("PostalCode".equalsIgnoreCase(tageString)){
							RoomStay.PostalCode = parser.nextText();
						}else if("ContactNumbers".equalsIgnoreCase(tageString)){
							ContactNumbers = new ArrayList<OTA_ResRetrieveRS.ContactNumber>();
						}else if("ContactNumber".equalsIgnoreCase(tageString)){
							// Each ContactNumber is complete at its start tag and is added to the
							// list opened by ContactNumbers.
							OTA_ResRetrieveRS.ContactNumber ContactNumber = new OTA_ResRetrieveRS.ContactNumber();
							ContactNumber.PhoneTechType = parser.getAttributeValue(null, "PhoneTechType");
							ContactNumber.PhoneNumber = parser.getAttributeValue(null, "PhoneNumber");
							ContactNumbers.add(ContactNumber);
						}else if("BillingInstructionCode".equalsIgnoreCase(tageString)){
							BillingInstructionCode.add(parser.getAttributeValue(null, "BillingCode"));
						}else if("ResGuests".equalsIgnoreCase(tageString)){
							ResGuests = new ArrayList<OTA_ResRetrieveRS.ResGuest>();
						}else if("ResGuest".equalsIgnoreCase(tageString)){
							ResGuest = new OTA_ResRetrieveRS.ResGuest();
							ResGuest.ArrivalTime = parser.getAttributeValue(null, "ArrivalTime");
						}else if("LateArrivalTime".equalsIgnoreCase(tageString)){
							// LateArrivalTime text replaces the ArrivalTime attribute read when
							// the ResGuest opened.
							ResGuest.ArrivalTime = parser.nextText();
						}else if("Customer".equalsIgnoreCase(tageString)){
							PersonName = new ArrayList<String>();
						}else if("Surname".equalsIgnoreCase(tageString)){
							// For example, a Customer with Surname "A" followed by a ContactPerson
							// with Surname "B" adds "A" to the guest names and sets "B" as the
							// contact's name, because only the first Surname after ContactPerson
							// is diverted.
							if(Surname){
								ContactPerson.setPersonName(parser.nextText());
								Surname = false;
							}else{
								PersonName.add(parser.nextText());
							}
						}else if("ContactPerson".equalsIgnoreCase(tageString)){
							ContactPerson = new ContactPerson();
							Surname = true;
						}else if("Telephone".equalsIgnoreCase(tageString)){
							ContactPerson.setPhoneNumber(parser.getAttributeValue(null, "PhoneNumber"));
						}else if("Email".equalsIgnoreCase(tageString)){
							ContactPerson.setEmail(parser.nextText());
						}else if("GuestCounts".equalsIgnoreCase(tageString)){
							// parseBoolean gives false for a missing IsPerRoom or any value other
							// than "true" in any letter case.
							HotelReservation.IsPerRoom = Boolean.parseBoolean(parser.getAttributeValue(null, "IsPerRoom"));
						}else if("GuestCount".equalsIgnoreCase(tageString)){
							// Count is kept as a string; with several GuestCount tags the last one
							// wins.
							HotelReservation.Count = parser.getAttributeValue(null, "Count");
						}else if("TimeSpan".equalsIgnoreCase(tageString)){
							HotelReservation.Start = parser.getAttributeValue(null, "Start");
							HotelReservation.End = parser.getAttributeValue(null, "End");
						}else if("Text".equalsIgnoreCase(tageString)){
							// Any Text element anywhere in a reservation becomes SpecialRequests,
							// the last one winning.
							HotelReservation.SpecialRequests = parser.nextText();
						}else if("DepositPayments".equalsIgnoreCase(tageString)){
							DepositPayments = new ArrayList<OTA_ResRetrieveRS.DepositPayment>();
						}else if("GuaranteePayment".equalsIgnoreCase(tageString)){
							DepositPayment = new OTA_ResRetrieveRS.DepositPayment();
							DepositPayment.GuaranteeCode = parser.getAttributeValue(null, "GuaranteeCode");
							DepositPayment.GuaranteeType = parser.getAttributeValue(null, "GuaranteeType");
						}else if(DepositPayment != null && "AmountPercent".equalsIgnoreCase(tageString)){
							// This branch applies only while a GuaranteePayment is open; once
							// GuaranteePayment closes and clears DepositPayment, the next
							// AmountPercent falls to the cancel-penalty branch.
							DepositPayment.Amount = parser.getAttributeValue(null, "Amount");
							DepositPayment.CurrencyCode = parser.getAttributeValue(null, "CurrencyCode");
						}else if("CancelPenalties".equalsIgnoreCase(tageString)){
							CancelPenalties = new ArrayList<OTA_ResRetrieveRS.CancelPenalty>();
						}else if("CancelPenalty".equalsIgnoreCase(tageString)){
							CancelPenalty = new OTA_ResRetrieveRS.CancelPenalty();
							CancelPenalty.Start = parser.getAttributeValue(null, "Start");
							CancelPenalty.End = parser.getAttributeValue(null, "End");
						}else if("AmountPercent".equalsIgnoreCase(tageString)){
							// Reached for AmountPercent when no GuaranteePayment is open; it
							// writes into the current CancelPenalty.
							CancelPenalty.Amount = parser.getAttributeValue(null, "Amount");
							CancelPenalty.CurrencyCode = parser.getAttributeValue(null, "CurrencyCode");
						}else if("Total".equalsIgnoreCase(tageString)){
							// The AmountBeforeTax attribute is what ends up in AmountAfterTax.
							HotelReservation.AmountAfterTax = parser.getAttributeValue(null, "AmountBeforeTax");
							HotelReservation.CurrencyCode = parser.getAttributeValue(null, "CurrencyCode");
						}else if("HotelReservationID".equalsIgnoreCase(tageString)){
							// HotelReservationID is an inner class, so it is created through the
							// data instance made at START_DOCUMENT.
							HotelReservationID = data.new HotelReservationID();
							HotelReservationID.ResID_Type = parser.getAttributeValue(null, "ResID_Type");
							HotelReservationID.ResID_Value = parser.getAttributeValue(null, "ResID_Value");
							HotelReservationIDs.add(HotelReservationID);
							HotelReservationID = null;
						}else if("DayNightAudit".equalsIgnoreCase(tageString)){
							HotelReservation.DayNightAudit = parser.nextText();
						}
					}else if(eventType == XmlPullParser.END_TAG){
						String tageString = parser.getName();
						if("Customer".equalsIgnoreCase(tageString)){
							// The guest's name list is attached when Customer closes, so Customer
							// must sit inside a ResGuest.
							ResGuest.PersonNames = PersonName;
							PersonName = null;
						}else if("ResGuest".equalsIgnoreCase(tageString)){
							ResGuests.add(ResGuest);
							ResGuest = null;
						}else if("DepositPayments".equalsIgnoreCase(tageString)){
							// The list created when DepositPayments opens is attached to the
							// reservation when DepositPayments closes.
							HotelReservation.DepositPayments = DepositPayments;
							DepositPayments = null;
						}else if("GuaranteePayment".equalsIgnoreCase(tageString)){
							// Clearing DepositPayment here is what lets the next AmountPercent
							// reach the cancel-penalty branch.
							DepositPayments.add(DepositPayment);
							DepositPayment = null;
						}else if("CancelPenalties".equalsIgnoreCase(tageString)){
							HotelReservation.CancelPenalties = CancelPenalties;
							CancelPenalties = null;
						}else if("CancelPenalty".equalsIgnoreCase(tageString)){
							CancelPenalties.add(CancelPenalty);
							CancelPenalty = null;
						}else if("HotelReservation".equalsIgnoreCase(tageString)){
							ReservationsList.add(HotelReservation);
							HotelReservation = null;
						}else if("ReservationsList".equalsIgnoreCase(tageString)){
							// The wrapper is stored only when ReservationsList closes, so a reply
							// without that element leaves the map empty.
							data.ReservationsList = ReservationsList;
							dataMap.put("ReservationsList", data);
						}
					}else if(eventType == XmlPullParser.END_DOCUMENT){
						if(is != null && is.available() > -1){
							is.close();
						}
					}
					
					eventType = parser.next();
				}
			} catch (RuntimeException e) {
				blnRequest = true;					//发生运行时异常时，需要重新执行一遍该函数。
				Log.e("onFling", "getHotelSearchData()" + e.toString());
				e.printStackTrace();
			}catch (Error e) {
				blnRequest = true;					//发生异常时，需要重新执行一遍该函数。
				Log.e("onFling", "getHotelSearchData()" + e.toString());
				e.printStackTrace();
			} catch (Exception e) {
				blnRequest = true;					//发生异常时，需要重新执行一遍该函数。
				Log.e("onFling", "getHotelSearchData()" + e.toString());
				e.printStackTrace();
			}
		}
		return dataMap;
	}
	
	/**
	 * @description 解析xml，获取酒店预订结果信息
	 * 
	 */
	private HashMap<String,Object> getOTA_HotelRes(){
		// Fills a single OTA_HotelResRS from a reservation reply and stores it under
		// OTA_HotelResRS.OTA_HotelResRS_Key when HotelReservations closes.
		HashMap<String,Object> result = new HashMap<String,Object>();
		int num = 0;
		boolean blnRequest = true;
		while(num < 2 && blnRequest){
			num++;
			blnRequest = false;
			try {
				InputStream is = getOutputStream();
				if(is != null){
					// Declared per attempt, so a retry starts from nothing.
					OTA_HotelResRS ota_HotelResRS = null;
					// blnRoom is true until the first CancelPenalty opens: tags matching
					// AmountPercent_G are read only before that point, and tags matching
					// AmountPercent_C only after it.
					boolean blnRoom = true;
					//解析器操作//
					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					XmlPullParser parser = factory.newPullParser();
					parser.setInput(is, UTF8_ENCODING);
					int eventType = parser.getEventType();
					String tagString ;
					while(eventType != XmlPullParser.END_DOCUMENT){
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							tagString = parser.getName();
							if(HotelQuantity.HotelReservations.equalsIgnoreCase(tagString)){
								// Every later branch writes into this object, so any of those tags
								// appearing before HotelReservations throws and the attempt is
								// retried.
								ota_HotelResRS = new OTA_HotelResRS();
							}else if(HotelQuantity.HotelReservation.equalsIgnoreCase(tagString)){
								// Several HotelReservation tags write into the same object, so the
								// last one's values win.
								ota_HotelResRS.setCreateDateTime(parser.getAttributeValue(null, HotelQuantity.CreateDateTime));
								ota_HotelResRS.setResStatus(parser.getAttributeValue(null, HotelQuantity.ResStatus));
							}else if(HotelQuantity.RatePlan.equalsIgnoreCase(tagString)){
								ota_HotelResRS.setRatePlanCode(parser.getAttributeValue(null, HotelQuantity.RatePlanCode));
							}else if(HotelQuantity.BasicPropertyInfo.equalsIgnoreCase(tagString)){
								ota_HotelResRS.setHotelCode(parser.getAttributeValue(null, HotelQuantity.HotelCode));
							}else if(HotelQuantity.GuaranteePayment.equalsIgnoreCase(tagString)){
								ota_HotelResRS.setGuaranteeCode(parser.getAttributeValue(null, HotelQuantity.GuaranteeCode));
							}else if(blnRoom && HotelQuantity.AmountPercent_G.equalsIgnoreCase(tagString)){
								// Guarantee amount and currency are kept as raw strings.
								ota_HotelResRS.setAmount_G(parser.getAttributeValue(null, HotelQuantity.Amount_G));
								ota_HotelResRS.setCurrencyCode_G(parser.getAttributeValue(null, HotelQuantity.CurrencyCode_G));
							}else if(HotelQuantity.CancelPenalty.equalsIgnoreCase(tagString)){
								blnRoom = false;
								ota_HotelResRS.setStart(parser.getAttributeValue(null, HotelQuantity.Start));
								ota_HotelResRS.setEnd(parser.getAttributeValue(null, HotelQuantity.End));
							}else if(!blnRoom && HotelQuantity.AmountPercent_C.equalsIgnoreCase(tagString)){
								// Cancel amount and currency are kept as raw strings and overwrite
								// each other if several penalties appear.
								ota_HotelResRS.setAmount_C(parser.getAttributeValue(null, HotelQuantity.Amount_C));
								ota_HotelResRS.setCurrencyCode_C(parser.getAttributeValue(null, HotelQuantity.CurrencyCode_C));
							}else if(HotelQuantity.Total.equalsIgnoreCase(tagString)){
								ota_HotelResRS.setAmountAfterTax(parser.getAttributeValue(null, HotelQuantity.AmountAfterTax));
								ota_HotelResRS.setCurrencyCode_T(parser.getAttributeValue(null, HotelQuantity.CurrencyCode_T));
							}else if(HotelQuantity.HotelReservationID.equalsIgnoreCase(tagString)){
								ota_HotelResRS.setResID_Type(parser.getAttributeValue(null, HotelQuantity.ResID_Type));
								ota_HotelResRS.setResID_Value(parser.getAttributeValue(null, HotelQuantity.ResID_Value));
							}
							break;
						case XmlPullParser.END_TAG:
							tagString = parser.getName();
							if(HotelQuantity.HotelReservations.equalsIgnoreCase(tagString)){
								// Stores whatever the object holds when HotelReservations closes;
								// later tags still change the same stored object.
								result.put(OTA_HotelResRS.OTA_HotelResRS_Key, ota_HotelResRS);
							}
							break;
						case XmlPullParser.END_DOCUMENT:
							if(is != null && is.available() > -1){
								is.close();
							}
							break;
						default:
							break;
						}
						eventType = parser.next();
					}
					
				}
				// Reached only when the attempt did not throw, including when the stream was null,
				// so a failed request is not retried and a clean parse leaves the loop.
				break;
			} catch (RuntimeException e) {
				blnRequest = true;					//发生运行时异常时，需要重新执行一遍该函数。
				Log.e("RuntimeException", "getOTA_HotelRes()" + e.toString());
				e.printStackTrace();
			}catch (Error e) {
				blnRequest = true;					//发生异常时，需要重新执行一遍该函数。
				Log.e("java.lang.Error", "getOTA_HotelRes()" + e.toString());
				e.printStackTrace();
			}catch (Exception e) {
				blnRequest = true;					//发生异常时，需要重新执行一遍该函数。
				Log.e("Exception", "getOTA_HotelRes()" + e.toString());
				e.printStackTrace();
			}
		}
		return result;
	}
	
	// 实例变量
	private HashMap<String, Object> getD_HotelOrderList() {
		// Stores the D_HotelOrderListRS under HotelQuantity.D_HotelOrderListRS after the whole
		// document has been read, unlike most parsers here, which store on a closing tag.
		boolean beContinue = true;
		int catchCount = 0;
		final String GET_D_HOTEL_ORDER_LIST = "getD_HotelOrderList()";
		List<D_HotelOrderListRS.DomesticHotelOrderDetailForList> todoHotelList = null;
		D_HotelOrderListRS.DomesticHotelOrderDetailForList domesticHotelOrderDetailForList = null;
		D_HotelOrderListRS d_HotelOrderListRS = null;
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// retry once when parsing fails
		while(catchCount <2 && beContinue){
			catchCount++;
			beContinue = false;
			try {
				InputStream in = getOutputStream();
				if (in == null) {
					return hashMap;
				}
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_DOCUMENT) {
						d_HotelOrderListRS = new D_HotelOrderListRS();
					} else if (eventType == XmlPullParser.START_TAG) {
						String name = parser.getName();
						if (HotelQuantity.DomesticHotelOrderListForList.equalsIgnoreCase(name)) {
							todoHotelList = new ArrayList<D_HotelOrderListRS.DomesticHotelOrderDetailForList>();
						} else if (HotelQuantity.OrderDetailList.equalsIgnoreCase(name)) {
							// A detail object starts at the OrderDetailList tag but is appended
							// only when the DomesticHotelOrderDetailForList tag closes.
							domesticHotelOrderDetailForList = new D_HotelOrderListRS.DomesticHotelOrderDetailForList();
						} else if (HotelQuantity.IsMaskedOrder.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setIsMaskedOrder(parser.nextText());
						} else if (HotelQuantity.BreakFastQuantity.equalsIgnoreCase(name)) {
								// BreakFastQuantity is read from an attribute of the same name and
								// must be integer text; a missing attribute makes parseInt throw
								// and the attempt retries.
								domesticHotelOrderDetailForList.setBreakFastQuantity(Integer.parseInt(parser.getAttributeValue(null,HotelQuantity.BreakFastQuantity)));
						} else if (HotelQuantity.TwinBed.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setTwinBed(parser.nextText());
						} else if (HotelQuantity.KingSize.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setKingSize(parser.nextText());
						} else if (HotelQuantity.RoomNameEN.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setRoomNameEN(parser.nextText());
						} else if (HotelQuantity.HotelNameEN.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setHotelNameEN(parser.nextText());
						} else if (HotelQuantity.CityNameEN.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setCityNameEN(parser.nextText());
						} else if (HotelQuantity.ClientName.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setClientName(parser.nextText());
						} else if (HotelQuantity.LocationName.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setLocationName(parser.nextText());
						} else if (HotelQuantity.BalanceType.equalsIgnoreCase(name)) {
							// Numeric fields skip empty text, so an empty BalanceType element
							// leaves the field at its default, while non-numeric text such as "A"
							// still throws and retries.
							String text = parser.nextText();
							if(!"".equals(text))
							domesticHotelOrderDetailForList.setBalanceType(Integer.parseInt(text));
						} else if (HotelQuantity.Exchange.equalsIgnoreCase(name)) {
							String text = parser.nextText();
							if(!"".equals(text))
							domesticHotelOrderDetailForList.setExchange(Double.parseDouble(text));
						} else if (HotelQuantity.Currency.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setCurrency(parser.nextText());
						} else if (HotelQuantity.BreakfastCount.equalsIgnoreCase(name)) {
							String count = parser.nextText();
							if(!"".equals(count))
								domesticHotelOrderDetailForList.setBreakfastCount(Integer.parseInt(count));
						} else if (HotelQuantity.Breakfast.equalsIgnoreCase(name)){
							domesticHotelOrderDetailForList.setBreakfast(parser.nextText());
						} else if (HotelQuantity.LastArrivalTime.equalsIgnoreCase(name)){
							domesticHotelOrderDetailForList.setLastArrivalTime(parser.nextText());
						} else if (HotelQuantity.EarlyArrivalTime.equalsIgnoreCase(name)){
							domesticHotelOrderDetailForList.setEarlyArrivalTime(parser.nextText());
						} else if (HotelQuantity.LastCancelTime.equalsIgnoreCase(name)){
							domesticHotelOrderDetailForList.setLastCancelTime(parser.nextText());
						} else if (HotelQuantity.CityName.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setCityName(parser.nextText());
						} else if (HotelQuantity.CityID.equalsIgnoreCase(name)) {
							String text = parser.nextText();
							if(!"".equals(text))
								domesticHotelOrderDetailForList.setCityID(Integer.parseInt(text));
						} else if (HotelQuantity.OrderStatus.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setOrderStatus(parser.nextText());
						} else if (HotelQuantity.CheckOutDate.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setCheckOutDate(parser.nextText());
						} else if (HotelQuantity.CheckInDate.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setCheckInDate(parser.nextText());
						} else if (HotelQuantity.Cost.equalsIgnoreCase(name)) {
							String text = parser.nextText();
							if(!"".equals(text))
								domesticHotelOrderDetailForList.setCost(Double.parseDouble(text));
						} else if (HotelQuantity.PriceShowInfo.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setPriceShowInfo(parser.nextText());
						} else if (HotelQuantity.Price.equalsIgnoreCase(name)) {
							String amount = parser.nextText();
							if(!"".equals(amount))
								domesticHotelOrderDetailForList.setPrice(Double.parseDouble(amount));
						} else if (HotelQuantity.HotelName.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setHotelName(parser.nextText());
						} else if (HotelQuantity.HotelID.equalsIgnoreCase(name)) {
							String hotelID = parser.nextText();
							if(!"".equals(hotelID))
								domesticHotelOrderDetailForList.setHotelID(Integer.parseInt(hotelID));
						} else if (HotelQuantity.OrderOverTime.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setOrderOverTime(parser.nextText());
						} else if (HotelQuantity.OrderDate.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setOrderDate(parser.nextText());
						} else if (HotelQuantity.OrderId.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setOrderId(parser.nextText());
						}
					} else if (eventType == XmlPullParser.END_TAG) {
						String name = parser.getName();
						// End tags are matched case-sensitively with equals, while the start tags
						// above use equalsIgnoreCase.
						if (HotelQuantity.DomesticHotelOrderDetailForList.equals(name)) {
							todoHotelList.add(domesticHotelOrderDetailForList);
							domesticHotelOrderDetailForList = null;
						} else if (HotelQuantity.DomesticHotelOrderListForList.equals(name)) {
							d_HotelOrderListRS.setDomesticHotelOrderDetailForLists(todoHotelList);
							todoHotelList = null;
						}

					}
					eventType = parser.next();
				}
				// Stored after the loop even if the list element never closed, so any reply that
				// parses to the end gives a non-empty map and result code 0.
				hashMap.put(HotelQuantity.D_HotelOrderListRS, d_HotelOrderListRS);
				// The stream is closed only after a clean parse; a throwing attempt leaves it
				// open.
				if (in != null && in.available() > -1) {
					in.close();
				}
			} catch (RuntimeException ex) {
				// These catch blocks log without a stack trace and allow one more attempt.
				Log.e("RuntimeException", GET_D_HOTEL_ORDER_LIST+ex.toString());
				beContinue = true;
			} catch (Error er) {
				Log.e("java.lang.Error", GET_D_HOTEL_ORDER_LIST+er.toString());
				beContinue = true;
			} catch (Exception ex) {
				Log.e("Exception", GET_D_HOTEL_ORDER_LIST+ex.toString());
				beContinue = true;
			}
		}
		return hashMap;
	}
	/**
 * Parses XML responses from hotel services into HashMaps. Each parser pulls its stream from
 * getOutputStream() and retries the whole parse once when anything is thrown.
 */
	//UTF-8编码编码
	/**
	 * 解析D_HotelOrderDetail返回结果
	 * @return
	 */
	private HashMap<String, Object> getD_HotelOrderDetail(){
		// Holds the D_HotelOrderDetailRS under HotelQuantity.D_HotelOrderDetaillRS once the
		// element named by HotelQuantity.DomesticHotelOrderDetail closes.
		HashMap<String, Object> hashmap=new HashMap<String, Object>();
		int times=0;//执行次数，默认执行2次
		boolean isContinue=true;//是否继续
		//数据对象
		D_HotelOrderDetailRS d_hotelOrderDetailRS=null;
		
		// Trace and note builders live outside the retry loop and are replaced only when their
		// start tags come round again.
		List<D_HotelOrderDetailRS.DomesticHotelOrderModifyTrace> domesticHotelOrderModifyTraceList=null;
		List<D_HotelOrderDetailRS.DomesticHotelNote> domesticHotelNoteList=null;
		 
		
		D_HotelOrderDetailRS.DomesticHotelOrderModifyTrace domesticHotelOrderModifyTrace=null;
		D_HotelOrderDetailRS.DomesticHotelNote domesticHotelNote=null;
		
		//如果解析异常，那么可以尝试解析
		while(times<2&&isContinue){
			times++;
			isContinue=false;
			
			try {
				//取得解析后的输入流
				InputStream outputStream = getOutputStream();
				
				if (outputStream != null) {
					//实例化XML解析工厂
					XmlPullParserFactory mFactory = XmlPullParserFactory.newInstance(); 
					//使用工厂实例化出一个pull解析器
					XmlPullParser mParser = mFactory.newPullParser();
					//设置解析的数据源，当前是刚才返回的输入流，输入流的字符集是UTF-8
					mParser.setInput(outputStream, UTF8_ENCODING);
					
					//初始化事件，如\r\n
					int eventCode= mParser.getEventType();
					//依次处理xml文档的每一个节点,如果已经解析结束了,就退出
					while (eventCode != XmlPullParser.END_DOCUMENT) { 
						switch(eventCode){
							case XmlPullParser.START_DOCUMENT: //文档开始事件,可以进行xml初始化操作
								// A fresh detail object per attempt; every top-level field branch
								// writes into it.
								d_hotelOrderDetailRS=new D_HotelOrderDetailRS();
								break;
							case XmlPullParser.START_TAG: //元素节点开始事件,可以开始解析元素数据了
								//得到标签的名字
								String name = mParser.getName();
								//判断是否为xxx标签
								if(HotelQuantity.IsMaskedOrder.equalsIgnoreCase(name)){
									// Most fields are stored as raw strings; only Exchange,
									// HotelComment_D, Latitude_D, Longitude_D, Cost, Price and
									// HotelID are parsed, and each of those skips empty text.
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setIsMaskedOrder(tempValue);
								}else if(HotelQuantity.BreakFastQuantity.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setBreakFastQuantity(tempValue);
								}else if(HotelQuantity.TwinBed.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setTwinBed(tempValue);
								}else if(HotelQuantity.KingSize.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setKingSize(tempValue);
								}else if(HotelQuantity.RoomNameEN.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setRoomNameEN(tempValue);
								}else if(HotelQuantity.HotelNameEN.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setHotelNameEN(tempValue);
								}else if(HotelQuantity.CityNameEN.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setCityNameEN(tempValue);
								}else if(HotelQuantity.ClientName.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setClientName(tempValue);
								}else if(HotelQuantity.Description.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setDescription(tempValue);
								}else if(HotelQuantity.LocationName.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setLocationName(tempValue);
								}else if(HotelQuantity.BalanceType.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setBalanceType(tempValue);
								}else if(HotelQuantity.GiftExpiredate.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setGiftExpiredate(tempValue);
								}else if(HotelQuantity.GiftEffectdate.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setGiftEffectdate(tempValue);
								}else if(HotelQuantity.GiftName.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setGiftName(tempValue);
								}else if(HotelQuantity.GiftDesc.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setGiftDesc(tempValue);
								}else if(HotelQuantity.Exchange.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									if(!"".equals(tempValue)){
										// Empty text leaves Exchange unset, while non-numeric text
										// throws and the attempt is retried.
										d_hotelOrderDetailRS.setExchange(Double.parseDouble(tempValue));
									}
								}else if(HotelQuantity.Currency.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setCurrency(tempValue);
								}else if(HotelQuantity.OrderModifyTrace.equalsIgnoreCase(name)){
									domesticHotelOrderModifyTraceList=new ArrayList<D_HotelOrderDetailRS.DomesticHotelOrderModifyTrace>();
								}else if(HotelQuantity.DomesticHotelOrderModifyTrace.equalsIgnoreCase(name)){
									domesticHotelOrderModifyTrace=new D_HotelOrderDetailRS.DomesticHotelOrderModifyTrace();
								}else if(HotelQuantity.ModifyDate.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									// Trace fields write into the open trace object, so they must
									// sit inside a DomesticHotelOrderModifyTrace element.
									domesticHotelOrderModifyTrace.setModifyDate(tempValue);
								}else if(HotelQuantity.ModifyDetail.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									domesticHotelOrderModifyTrace.setModifyDetail(tempValue);
								}else if(HotelQuantity.ModifyItem.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									domesticHotelOrderModifyTrace.setModifyItem(tempValue);
								}else if(HotelQuantity.HotelComment_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									if(!"".equals(tempValue)){
										d_hotelOrderDetailRS.setHotelComment(Integer.parseInt(tempValue));
									}
								}else if(HotelQuantity.Latitude_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									if(!"".equals(tempValue)){
										d_hotelOrderDetailRS.setLatitude(Double.parseDouble(tempValue));
									}
								}else if(HotelQuantity.Longitude_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									if(!"".equals(tempValue)){
										d_hotelOrderDetailRS.setLongitude(Double.parseDouble(tempValue));
									}
								}else if(HotelQuantity.BreakfastCount_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setBreakfastCount(tempValue);
								}else if(HotelQuantity.Breakfast.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setBreakfast(tempValue);
								}else if(HotelQuantity.Remarks_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setRemarks(tempValue);
								}else if(HotelQuantity.RoomName_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setRoomName(tempValue);
								}else if(HotelQuantity.RoomID_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setRoomID(tempValue);
								}else if(HotelQuantity.Quantity_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setQuantity(tempValue);
								}else if(HotelQuantity.LastArrivalTime_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setLastArrivalTime(tempValue);
								}else if(HotelQuantity.EarlyArrivalTime_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setEarlyArrivalTime(tempValue);
								}else if(HotelQuantity.LastCancelTime_D.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setLastCancelTime(tempValue);
								}else if(HotelQuantity.HotelNotes.equalsIgnoreCase(name)){
									domesticHotelNoteList=new ArrayList<D_HotelOrderDetailRS.DomesticHotelNote>();
								}else if(HotelQuantity.DomesticHotelNote.equalsIgnoreCase(name)){
									domesticHotelNote=new D_HotelOrderDetailRS.DomesticHotelNote();
								}else if(HotelQuantity.EndDate.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									domesticHotelNote.setEndDate(tempValue);
								}else if(HotelQuantity.StartDate.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									domesticHotelNote.setStartDate(tempValue);
								}else if(HotelQuantity.Note.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									domesticHotelNote.setNote(tempValue);
								}else if(HotelQuantity.HotelAddrEN.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setHotelAddrEN(tempValue);
								}else if(HotelQuantity.HotelAddr.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setHotelAddr(tempValue);
								}else if(HotelQuantity.CityName.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setCityName(tempValue);
								}else if(HotelQuantity.CityID.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setCityID(tempValue);
								}else if(HotelQuantity.OrderStatus.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setOrderStatus(tempValue);
								}else if(HotelQuantity.CheckOutDate.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setCheckOutDate(tempValue);
								}else if(HotelQuantity.CheckInDate.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setCheckInDate(tempValue);
								}else if(HotelQuantity.Cost.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									if(!"".equals(tempValue)){
										d_hotelOrderDetailRS.setCost(Double.parseDouble(tempValue));
									}
								}else if(HotelQuantity.PriceShowInfo.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setPriceShowInfo(tempValue);
								}else if(HotelQuantity.Price.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									if(!"".equals(tempValue)){
										d_hotelOrderDetailRS.setPrice(Double.parseDouble(tempValue));
									}
								}else if(HotelQuantity.HotelName.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setHotelName(tempValue);
								}else if(HotelQuantity.HotelID.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									if(!"".equals(tempValue)){
										d_hotelOrderDetailRS.setHotelID(Integer.parseInt(tempValue));
									}
								}else if(HotelQuantity.OrderOverTime.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setOrderOverTime(tempValue);
								}else if(HotelQuantity.OrderDate.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setOrderDate(tempValue);
								}else if(HotelQuantity.OrderId.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setOrderId(tempValue);
								}
								
								break;
							case XmlPullParser.END_TAG: //元素节点结束事件
								String endName = mParser.getName();
								
								// End tags compare case-sensitively, unlike the start-tag checks
								// above.
								if(HotelQuantity.DomesticHotelOrderModifyTrace.equals(endName)){
									domesticHotelOrderModifyTraceList.add(domesticHotelOrderModifyTrace);
									
									domesticHotelOrderModifyTrace=null;
								}else if(HotelQuantity.OrderModifyTrace.equals(endName)){
									d_hotelOrderDetailRS.setDomesticHotelOrderModifyTraces(domesticHotelOrderModifyTraceList);
									
									domesticHotelOrderModifyTraceList=null;
								}else if(HotelQuantity.DomesticHotelNote.equals(endName)){
									domesticHotelNoteList.add(domesticHotelNote);
									
									domesticHotelNote=null;
								}else if(HotelQuantity.HotelNotes.equals(endName)){
									d_hotelOrderDetailRS.setDomesticHotelNotes(domesticHotelNoteList);
									
									domesticHotelNoteList=null;
								}else if(HotelQuantity.DomesticHotelOrderDetail.equals(endName)){
									// The detail object is stored when its element closes; tags
									// after that point still update the same stored object.
									hashmap.put(HotelQuantity.D_HotelOrderDetaillRS, d_hotelOrderDetailRS);
								}
								
								break;
							default:
								//如果已经到了文档结尾
								//如果为1，而且是数据源是从servicer的,需要关闭流
								if(eventCode==1&&outputStream!=null){
									if(outputStream.available()>-1){
										outputStream.close();
									}
								}
								break;
						}
						//如果mParser还有剩下的节点没处理
						eventCode = mParser.next();
					}
				}
			} catch (RuntimeException e) {
				// These catch blocks log without a stack trace and allow one more attempt.
				Log.e("RuntimeException", "getD_HotelOrderDetail()"+e.toString());
				isContinue=true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getD_HotelOrderDetail()"+e.toString());
				isContinue=true;
			} catch (Exception e) {
				Log.e("Exception", "getD_HotelOrderDetail()"+e.toString());
				isContinue=true;
			}
		}//while(times<2&&isContinue)
		
		return hashmap;
	}
	
	
	/**
	 * 解析OTA_HotelCacheChange返回结果
	 * @return
	 */
	@SuppressWarnings("unused") 
	private HashMap<String, Object> getOTA_HotelCacheChange(){
		// Collects the RatePlanCode of every OtherInfo tag into a list stored under
		// HotelQuantity.OTA_HotelCacheChangeRS, or returns early with "ResultNo" when the Header
		// carries one.
		HashMap<String, Object> hashMap=new HashMap<String, Object>();
		
		int times=0;//执行次数，默认执行2次
		boolean isContinue=true;//是否继续
		
		// grList is created once, outside the retry loop, so codes read before a failure stay in
		// it and are added again by the second attempt.
		ArrayList<String> grList=new ArrayList<String>();
		//如果解析异常，那么可以尝试解析
		while(times<2&&isContinue){
			times++;
			isContinue=false;
			
			try {
				//取得解析后的输入流
				InputStream outputStream = getOutputStream();
					
				if (outputStream != null) {
					//实例化XML解析工厂
					XmlPullParserFactory mFactory = XmlPullParserFactory.newInstance(); 
					//使用工厂实例化出一个pull解析器
					XmlPullParser mParser = mFactory.newPullParser();
					//设置解析的数据源，当前是刚才返回的输入流，输入流的字符集是UTF-8
					mParser.setInput(outputStream, UTF8_ENCODING);
					
					//初始化事件，如\r\n
					int eventCode= mParser.getEventType();
					//依次处理xml文档的每一个节点,如果已经解析结束了,就退出
					while (eventCode != XmlPullParser.END_DOCUMENT) { 
						switch(eventCode){
							case XmlPullParser.START_DOCUMENT: //文档开始事件,可以进行xml初始化操作
								break;
							case XmlPullParser.START_TAG: //元素节点开始事件,可以开始解析元素数据了
								//得到标签的名字
								String name = mParser.getName();
								//判断是否为xxx标签
								if("Header".equalsIgnoreCase(name)){
									// Any non-empty ResultNo ends the parse with that value in the
									// map, which ICall still reports as result code 0.
									String resultNo=mParser.getAttributeValue(null, "ResultNo");
									
									//如果失败，直接返回
									if(resultNo != null && !"".equals(resultNo)){
										hashMap.put("ResultNo", resultNo);
										return hashMap;
									}
								}
								
								if(HotelQuantity.OtherInfo.equalsIgnoreCase(name)){
									String RatePlanCode=mParser.getAttributeValue(null,HotelQuantity.RatePlanCode);
									// A missing attribute is null, which is not equal to "", so
									// null is added to the list.
									if(!"".equals(RatePlanCode)){
										grList.add(RatePlanCode);
									}
								}

								break;
							case XmlPullParser.END_TAG: //元素节点结束事件
								String endName = mParser.getName();
								if(HotelQuantity.OTA_HotelCacheChangeRS.equals(endName)){
									// The list reference is stored, so codes added later in the
									// same attempt also show up in the map.
									hashMap.put(HotelQuantity.OTA_HotelCacheChangeRS, grList);
								}
								
								break;
							default:
								//如果已经到了文档结尾
								//如果为1，而且是数据源是从servicer的,需要关闭流
								if(eventCode==1&&outputStream!=null){
									if(outputStream.available()>-1){
										outputStream.close();
									}
								}
								break;
						}
						//如果mParser还有剩下的节点没处理
						eventCode = mParser.next();
					}
				}
			} catch (RuntimeException e) {
				Log.e("RuntimeException", "getOTA_HotelCacheChange()"+e.toString());
				e.printStackTrace();
				isContinue=true;
			} catch (Error e) {
				Log.e("java.lang.Error", "getOTA_HotelCacheChange()"+e.toString());
				e.printStackTrace();
				isContinue=true;
			} catch (Exception e) {
				Log.e("Exception", "getOTA_HotelCacheChange()"+e.toString());
				e.printStackTrace();
				isContinue=true;
			}
		}
		return hashMap;
	}
	
    /**
     * 获取国内评论列表
     */
    private HashMap<String, Object> getD_HotelCommentList() {
        // Holds the D_HotelCommentListRS under HotelQuantity.D_HotelCommentListRS once the element
        // named by DomesticHotelCommentList closes.
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        
        int count = 0;
        boolean next = true;
        // Builders live outside the retry loop; each attempt replaces the response object at
        // START_DOCUMENT.
        D_HotelCommentListRS d_HotelCommentListRS = null;
        List<D_HotelCommentListRS.DomesticHotelComment> tempDomesticHotelComments = null;
        D_HotelCommentListRS.DomesticHotelComment tempDomesticHotelComment = null;
        while ((count < 2) && next) {
            count++;
            next = false;

            InputStream xmlInput = null;
            try {
                // A failed request returns the empty or partial map at once, with no second
                // attempt.
                xmlInput = getOutputStream();
                if (xmlInput == null) {
                    return resultMap;
                }

                XmlPullParserFactory factory = XmlPullParserFactory
                        .newInstance();

                XmlPullParser hotelComLParser = factory.newPullParser();

                hotelComLParser.setInput(xmlInput, this.UTF8_ENCODING);

                int eventType = hotelComLParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {

                    if (eventType == XmlPullParser.START_DOCUMENT) {
                        d_HotelCommentListRS = new D_HotelCommentListRS();
                    } else if (eventType == XmlPullParser.START_TAG) {                
                        String tag = hotelComLParser.getName();
                        if (HotelQuantity.DomesticHotelCommentDataList.equalsIgnoreCase(tag)) {
                            tempDomesticHotelComments = new ArrayList<D_HotelCommentListRS.DomesticHotelComment>();                 
                        } else if(HotelQuantity.DomesticHotelComment.equalsIgnoreCase(tag)){
                            // Every field branch below writes into this object, so the field tags
                            // must sit inside a DomesticHotelComment or the write throws.
                            tempDomesticHotelComment = new D_HotelCommentListRS.DomesticHotelComment();

                        } else if (HotelQuantity.Writing.equalsIgnoreCase(tag)) {
                            tempDomesticHotelComment.setWriting(hotelComLParser.nextText());
                        } else if (HotelQuantity.NickName.equalsIgnoreCase(tag)) {
                            tempDomesticHotelComment.setNickName(hotelComLParser.nextText());
                        } else if (HotelQuantity.WritingDate.equalsIgnoreCase(tag)) {
                            tempDomesticHotelComment.setWritingDate(hotelComLParser.nextText());
                        } else if (HotelQuantity.CommentSubject.equalsIgnoreCase(tag)) {
                            tempDomesticHotelComment.setCommentSubject(hotelComLParser.nextText());
                        } else if (HotelQuantity.Content.equalsIgnoreCase(tag)) {
                            tempDomesticHotelComment.setContent(hotelComLParser.nextText());
                            
                        } else if (HotelQuantity.IdentityTxt.equalsIgnoreCase(tag)) {
                            tempDomesticHotelComment.setIdentityTxt(hotelComLParser.nextText());
                        
                        }
                        
                    } else if(eventType == XmlPullParser.END_TAG){
                        String tag = hotelComLParser.getName();
                        if(HotelQuantity.DomesticHotelComment.equalsIgnoreCase(tag)){
                            // Each finished comment is appended to the list opened by
                            // DomesticHotelCommentDataList and then released.
                            tempDomesticHotelComments.add(tempDomesticHotelComment);
                            tempDomesticHotelComment = null;

                        }
                        else if(HotelQuantity.DomesticHotelCommentDataList.equalsIgnoreCase(tag)){
                            d_HotelCommentListRS.setDomesticHotelComments(tempDomesticHotelComments);
                            tempDomesticHotelComments = null;
                        }
                        else if(HotelQuantity.DomesticHotelCommentList.equalsIgnoreCase(tag)){                            
                            // The response enters the map only here, so a reply without the
                            // closing list element leaves the map empty.
                            resultMap.put(HotelQuantity.D_HotelCommentListRS,d_HotelCommentListRS);
                        }

                    }else if(eventType == XmlPullParser.END_DOCUMENT){
                        if (xmlInput != null && xmlInput.available() > -1) {
                            xmlInput.close();
                        }                        
                    }

                    eventType = hotelComLParser.next();
                }
            } catch (RuntimeException re) {
                Log.e("RuntimeException", "getD_HotelCommentList()"
                        + re.toString());
                next = true;
            } catch (java.lang.Error error) {
                Log.e("java.lang.Error", "getD_HotelCommentList()"
                        + error.toString());
                next = true;
            } catch (Exception e) {
                Log.e("Exception", "getD_HotelCommentList()" + e.toString());
                next = true;
            }
        }
        return resultMap;
    }

    /* 获取酒店子房间信息服务 */
    private HashMap<String, Object> getHotelSubRoomList() {
    	// Stores the HotelSubRoomListS under "HotelSubRoomList" when HotelDataList closes.
    	HashMap<String, Object> resultMap = new HashMap<String, Object>();
    
        int count = 0;
        boolean next = true;
        HotelSubRoomListS hotelSubRoomListS = null;
        List<HotelSubRoomListS.DomesticHotelSubRoomDataForList> tempSubRoomDataForLists = null;
        HotelSubRoomListS.DomesticHotelSubRoomDataForList tempSubRoomDataForList = null;
        // IsRoomListIN is true between the open and close of each
        // DomesticHotelSubRoomBaseRoomForList; most room fields are read only inside it, so the
        // same tag names outside a room are skipped.
        boolean IsRoomListIN = false;

        while ((count < 2) && next) {
            count++;
            next = false;

            InputStream xmlInput = null;
            try {
                xmlInput = getOutputStream();
                if (xmlInput == null) {
                    return resultMap;
                }

                XmlPullParserFactory factory = XmlPullParserFactory
                        .newInstance();

                XmlPullParser hotelSLParser = factory.newPullParser();

                hotelSLParser.setInput(xmlInput, this.UTF8_ENCODING);

                int eventType = hotelSLParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {

                    if (eventType == XmlPullParser.START_DOCUMENT) {
                        // Both the result object and its room list are created at document start,
                        // so the list is never null when rooms are appended.
                        hotelSubRoomListS = new HotelSubRoomListS();
                        tempSubRoomDataForLists = new ArrayList<HotelSubRoomListS.DomesticHotelSubRoomDataForList>();
                    } else if (eventType == XmlPullParser.START_TAG) {
                        String tag = hotelSLParser.getName();
                        if (HotelQuantity.DomesticHotelSubRoomBaseRoomForList.equalsIgnoreCase(tag)) {
                            tempSubRoomDataForList = new HotelSubRoomListS.DomesticHotelSubRoomDataForList();                      
                            IsRoomListIN = true;    
                        }else if(HotelQuantity.HotelName.equalsIgnoreCase(tag)){
                            hotelSubRoomListS.setHotelName(hotelSLParser.nextText());
                        }else if(HotelQuantity.HotelID.equalsIgnoreCase(tag)){
                            hotelSubRoomListS.setHotelID(hotelSLParser.nextText());
                        }

                        else if(HotelQuantity.RecordCount.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
                                // RecordCount is stored on the top-level object, but only when it
                                // appears inside a room.
                                hotelSubRoomListS.setRecordCount(hotelSLParser.nextText());
                            }
                        }       
                        else if(HotelQuantity.HotelPic78URL.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
                                // Outside a room the branch still matches but reads nothing, so
                                // the text is left for the main loop to pass over.
                                String tempHotelPic78URL = hotelSLParser.nextText();                                
                                tempSubRoomDataForList.setHotelPic78URL(tempHotelPic78URL);
                            }
                        }
                        
                        else if(HotelQuantity.BookStatus.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
                            	String tempBookStatus = hotelSLParser.nextText();
                            	tempSubRoomDataForList.setBookStatus(tempBookStatus);
                            }
                        }
                        else if(HotelQuantity.IsGuarantee.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
                                String tempIsGuarntee = hotelSLParser.nextText();                                
                                tempSubRoomDataForList.setIsGuarantee(tempIsGuarntee);
                            }
                            
                        }
                        else if(HotelQuantity.IsCanReserve.equalsIgnoreCase(tag)){                                                    
                            // IsCanReserve has no IsRoomListIN check, so one outside any room
                            // writes to the last room or, before the first room, throws and
                            // retries.
                            tempSubRoomDataForList.setIsCanReserve(hotelSLParser.nextText()); 
                        }
                        
                        else if(HotelQuantity.BedType.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
                                tempSubRoomDataForList.setBedType(hotelSLParser.nextText());
                            }
                        }
                        else if(HotelQuantity.RoomQuantity.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
                                tempSubRoomDataForList.setRoomQuantity(hotelSLParser.nextText());
                            }
                        }

                        else if(HotelQuantity.RoomName.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
                                tempSubRoomDataForList.setRoomName(hotelSLParser.nextText());
                            }
                        }
                        else if(HotelQuantity.Person.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
                                tempSubRoomDataForList.setPerson(hotelSLParser.nextText());
                            }
                        }
                        else if(HotelQuantity.AveragePrice.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
                                String tempAveragePrice = hotelSLParser.nextText();
                                tempSubRoomDataForList.setAveragePrice(tempAveragePrice);
                            }
                        }
                        else if(HotelQuantity.HasBreakfast.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
                                tempSubRoomDataForList.setHasBreakfast(hotelSLParser.nextText());
                            }
                        }
                        else if(HotelQuantity.RoomDsc.equalsIgnoreCase(tag)){
                            // RoomDsc, RoomDesc, RoomArea and CanReserveRoomCount are stored on
                            // the top-level object wherever they appear, so a later occurrence
                            // replaces an earlier one.
                            hotelSubRoomListS.setRoomDsc(hotelSLParser.nextText());
                        }
                        else if(HotelQuantity.RoomDesc.equalsIgnoreCase(tag)){
                            hotelSubRoomListS.setRoomDesc(hotelSLParser.nextText());
                        }
                        else if(HotelQuantity.RoomArea.equalsIgnoreCase(tag)){
                            hotelSubRoomListS.setRoomArea(hotelSLParser.nextText());
                        }
                        else if(HotelQuantity.CanReserveRoomCount.equalsIgnoreCase(tag)){
                            String tempCanReserveRoomCount = hotelSLParser.nextText();
                            hotelSubRoomListS.setCanReserveRoomCount(tempCanReserveRoomCount);
                        }
                        else if(HotelQuantity.RoomID.equalsIgnoreCase(tag)){
                            String roomid = hotelSLParser.nextText();
                            if(IsRoomListIN && roomid!=null ){
                                tempSubRoomDataForList.setRoomId(roomid);
                            }
                        }
                    }else if(eventType == XmlPullParser.END_TAG){
                        String tag = hotelSLParser.getName();
                        
                        if(HotelQuantity.DomesticHotelSubRoomBaseRoomForList.equalsIgnoreCase(tag)){      
                            // tempSubRoomDataForList is not cleared, but IsRoomListIN drops to
                            // false, so field tags between two rooms are skipped rather than
                            // written to the finished one.
                            tempSubRoomDataForLists.add(tempSubRoomDataForList);
                            IsRoomListIN = false;   
                        }
                        else if(HotelQuantity.HotelDataList.equalsIgnoreCase(tag)){
                            hotelSubRoomListS.setSubRoomDataForLists(tempSubRoomDataForLists);
                            // The room list is attached and the result published together when
                            // HotelDataList closes.
                            resultMap.put("HotelSubRoomList", hotelSubRoomListS);
                        }
                    }else if(eventType == XmlPullParser.END_DOCUMENT){
                        if (xmlInput != null && xmlInput.available() > -1) {
                            xmlInput.close();
                        }                        
                    }
                    
                    eventType = hotelSLParser.next();
                }
            } catch (RuntimeException re) {
                re.printStackTrace();
                Log.e("RuntimeException", "getHotelSubRoomList()"+ re.toString());
                next = true;
            } catch (java.lang.Error error) {
                error.printStackTrace();
                Log.e("java.lang.Error", "getHotelSubRoomList()"
                        + error.toString());
                next = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception", "getHotelSubRoomList()" + e.toString());
                next = true;
            }
        }
        return resultMap;
    }
              
    private HashMap<String, Object> getD_HotelSearch() {
        // The D_HotelSearchRS is stored under HotelQuantity.D_HotelSearchRS when HotelDataList
        // closes; the same parser also serves the D_HotelList request.
        HashMap<String, Object> hotelData = new HashMap<String, Object>();
        int i = 0;
        boolean retry = true;
        // 1: RoomName belongs to the sub room; 2: after SubRooms closed, it belongs to the base room
        int nameFlag = 1;
        // DescriptionEn belongs to the sub room until the first RoolDInfoEntiy list has closed
        boolean descriptionEnFlag = false;
        // For example, in a base room whose SubRooms holds a sub room with RoomName "A", nameFlag
        // 1 sends "A" to the sub room; after SubRooms closes nameFlag is 2, so a following
        // RoomName "B" goes to the base room, and closing the base room restores 1.
        DomesticHotelBaseRoomForList.DomesticHotelBaseSubRoomForList domesticHotelBaseSubRoomForList = null;
        DomesticHotelRoomDInfoEntity domesticHotelRoomDInfoEntity = null;
        List<DomesticHotelRoomDInfoEntity> domesticHotelRoomDInfoEntities = null;
        DomesticHotelDataForList domesticHotelDataForList = null;
        List<DomesticHotelDataForList> domesticHotelDataForLists = null;
        DomesticHotelBaseRoomForList domesticHotelBaseRoomForList = null;
        List<DomesticHotelBaseRoomForList> domesticHotelBaseRoomForLists = null;
        List<DomesticHotelBaseSubRoomForList> domesticHotelBaseSubRoomForLists = null;
        HotelMap hotelMap = null;
        D_HotelSearchRS d_HotelSearchRS = null;

        while ((i < 2) && retry) {
            i++;
            retry = false;
            try {
                InputStream reader = getOutputStream();
                // A failed request returns at once, with no second attempt.
                if (reader == null)
                    return hotelData;

                XmlPullParserFactory factory = XmlPullParserFactory
                        .newInstance();
                XmlPullParser HotelSLParser = factory.newPullParser();
                HotelSLParser.setInput(reader, UTF8_ENCODING);
                int eventType = HotelSLParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String name = null;
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            d_HotelSearchRS = new D_HotelSearchRS();
                            break;
                        case XmlPullParser.START_TAG:
                            name = HotelSLParser.getName();
                            if (HotelQuantity.DomesticHotelList
                                    .equalsIgnoreCase(name)) {
                                // DomesticHotelList and BaseRoomList both create a new base-room
                                // list in the same variable, so the list made here is replaced at
                                // the first BaseRoomList.
                                domesticHotelBaseRoomForLists = new ArrayList<DomesticHotelBaseRoomForList>();
                            } else if (HotelQuantity.PageSize
                                    .equalsIgnoreCase(name)) {
                                // Paging numbers skip null or empty text but throw on other
                                // non-digit text, which retries the whole parse.
                                String data = HotelSLParser.nextText();
                                if (data != null && (!"".equals(data))) {
                                    d_HotelSearchRS.setPageSize(Integer
                                            .parseInt(data));
                                }
                            } else if (HotelQuantity.CurrentPage
                                    .equalsIgnoreCase(name)) {
                                String data = HotelSLParser.nextText();
                                if (data != null && (!"".equals(data))) {
                                    d_HotelSearchRS.setCurrentPage(Integer
                                            .parseInt(data));
                                }
                            } else if (HotelQuantity.PageCount
                                    .equalsIgnoreCase(name)) {
                                String data = HotelSLParser.nextText();
                                if (data != null && (!"".equals(data))) {
                                    d_HotelSearchRS.setPageCount(Integer
                                            .parseInt(data));
                                }
                            } else if (HotelQuantity.TotalItems
                                    .equalsIgnoreCase(name)) {
                                String data = HotelSLParser.nextText();
                                if (data != null && (!"".equals(data))) {
                                    d_HotelSearchRS
                                            .setTotalItems(Integer
                                                    .parseInt(data));
                                }
                            } else if (HotelQuantity.HotelDataList
                                    .equalsIgnoreCase(name)) {
                                domesticHotelDataForLists = new ArrayList<DomesticHotelDataForList>();
                            } else if (HotelQuantity.DomesticHotelDataForList
                                    .equalsIgnoreCase(name)) {
                                domesticHotelDataForList = new DomesticHotelDataForList();
                            } else if (HotelQuantity.Brandid
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setBrandid(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.RoadCross
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setRoadCross(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.CustomerEval
                                    .equalsIgnoreCase(name)) {
                                String data = HotelSLParser.nextText();
                                if (data != null && data.length() > 0) {
                                    domesticHotelDataForList
                                            .setCustomerEval(Double
                                                    .parseDouble(data));
                                }
                            } else if (HotelQuantity.HotelMap
                                    .equalsIgnoreCase(name)) {
                                hotelMap = new HotelMap();
                            } else if (HotelQuantity.LON
                                    .equalsIgnoreCase(name)) {
                                // Map coordinates are parsed with no empty check, so an empty LON
                                // element throws NumberFormatException and the attempt is retried.
                                hotelMap.setLON(Double.parseDouble(HotelSLParser
                                        .nextText()));
                            } else if (HotelQuantity.LAT
                                    .equalsIgnoreCase(name)) {
                                hotelMap.setLAT(Double.parseDouble(HotelSLParser
                                        .nextText()));
                            } else if (HotelQuantity.GLON
                                    .equalsIgnoreCase(name)) {
                                hotelMap.setGLON(Double
                                        .parseDouble(HotelSLParser.nextText()));
                            } else if (HotelQuantity.GLAT
                                    .equalsIgnoreCase(name)) {
                                hotelMap.setGLAT(Double
                                        .parseDouble(HotelSLParser.nextText()));
                            } else if (HotelQuantity.BaseRoomList
                                    .equalsIgnoreCase(name)) {
                                // Each BaseRoomList starts a fresh list, which is attached to the
                                // hotel when BaseRoomList closes.
                                domesticHotelBaseRoomForLists = new ArrayList<DomesticHotelBaseRoomForList>();
                            } else if (HotelQuantity.DomesticHotelBaseRoomForList
                                    .equalsIgnoreCase(name)) {
                                domesticHotelBaseRoomForList = new DomesticHotelBaseRoomForList();
                            } else if (HotelQuantity.SubRooms
                                    .equalsIgnoreCase(name)) {
                                domesticHotelBaseSubRoomForLists = new ArrayList<DomesticHotelBaseSubRoomForList>();
                            } else if (HotelQuantity.DomesticHotelBaseSubRoomForList
                                    .equalsIgnoreCase(name)) {
                                domesticHotelBaseSubRoomForList = new DomesticHotelBaseRoomForList.DomesticHotelBaseSubRoomForList();
                            } else if (HotelQuantity.BookStatus
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseSubRoomForList.setBookStatus(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.RoomStatus
                                    .equalsIgnoreCase(name)) {
                                // Empty RoomStatus text leaves the field unset.
                                String RoomStatus = HotelSLParser.nextText();
                                if (RoomStatus.equals("") || RoomStatus == null) {

                                } else {
                                    domesticHotelBaseSubRoomForList.setRoomStatus(RoomStatus);
                                }
                            } else if (HotelQuantity.PayType
                                    .equalsIgnoreCase(name)) {
                                String PayType = HotelSLParser.nextText();
                                if (PayType != null && !PayType.equals("")) {
                                    // instanceof is false for null, so this only skips the write
                                    // when no sub room has been opened yet.
                                    if (domesticHotelBaseSubRoomForList instanceof DomesticHotelBaseSubRoomForList) {
                                        domesticHotelBaseSubRoomForList
                                                .setPayType(PayType);
                                    }
                                }
                            } else if (HotelQuantity.RoolDInfoEntiy
                                    .equalsIgnoreCase(name)) {
                                domesticHotelRoomDInfoEntities = new ArrayList<DomesticHotelRoomDInfoEntity>();
                            } else if (HotelQuantity.DomesticHotelRoomDInfoEntity
                                    .equalsIgnoreCase(name)) {
                                domesticHotelRoomDInfoEntity = new DomesticHotelRoomDInfoEntity();
                            } else if (HotelQuantity.GuaranteeType
                                    .equalsIgnoreCase(name)) {
                                // These fields write into the open DInfo entity, so they must sit
                                // inside a DomesticHotelRoomDInfoEntity.
                                domesticHotelRoomDInfoEntity
                                        .setGuaranteeType(HotelSLParser
                                                .nextText());
                            } else if (HotelQuantity.Userlimited
                                    .equalsIgnoreCase(name)) {
                                domesticHotelRoomDInfoEntity
                                        .setUserlimited(HotelSLParser
                                                .nextText());
                            } else if (HotelQuantity.Allneedguarantee
                                    .equalsIgnoreCase(name)) {
                                domesticHotelRoomDInfoEntity
                                        .setAllneedguarantee(HotelSLParser
                                                .nextText());
                            } else if (HotelQuantity.IsGuarantee
                                    .equalsIgnoreCase(name)) {
                                String temp = HotelSLParser.nextText();
                                domesticHotelBaseSubRoomForList.setGuarantee(temp);
                            } else if (HotelQuantity.IsCanReserve
                                    .equalsIgnoreCase(name)) {
                                String temp = HotelSLParser.nextText();
                                // parseBoolean gives false for any text other than "true" in any
                                // letter case.
                                domesticHotelBaseSubRoomForList
                                        .setIsCanReserve(Boolean
                                                .parseBoolean(temp));
                            } else if (HotelQuantity.Currency
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseSubRoomForList.setCurrency(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.AveragePrice
                                    .equalsIgnoreCase(name)) {

                                // AveragePrice is parsed with no empty check, so empty text throws
                                // and the attempt is retried.
                                domesticHotelBaseSubRoomForList
                                        .setAveragePrice(Double
                                                .parseDouble(HotelSLParser
                                                        .nextText()));
                            } else if (HotelQuantity.BedType
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseSubRoomForList.setBedType(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.TwinBed.equalsIgnoreCase(name)) {

                                domesticHotelBaseSubRoomForList.setTwinBed(HotelSLParser
                                        .nextText());
                            } else if (nameFlag == 1 && HotelQuantity.RoomName.equalsIgnoreCase(name)) {
                                String RoomName = HotelSLParser
                                        .nextText();
                                if (RoomName != null && (!RoomName.equals(""))) {
                                    if (domesticHotelBaseSubRoomForList instanceof DomesticHotelBaseSubRoomForList) {
                                        domesticHotelBaseSubRoomForList
                                                .setRoomName(RoomName);
                                    }
                                }
                            } else if (HotelQuantity.RoomNameEN
                                    .equalsIgnoreCase(name)) {
                                domesticHotelBaseSubRoomForList
                                        .setRoomNameEN(HotelSLParser
                                                .nextText());
                            } else if (HotelQuantity.PromoteDesc
                                    .equalsIgnoreCase(name)) {
                                domesticHotelBaseSubRoomForList
                                        .setPromoteDesc(HotelSLParser.nextText());
                            } else if (HotelQuantity.HasBreakfast
                                    .equalsIgnoreCase(name)) {

                                String temp = HotelSLParser.nextText();
                                domesticHotelBaseSubRoomForList
                                        .setHasBreakfast(temp);
                            } else if (HotelQuantity.HasWirelessBroadnet
                                    .equalsIgnoreCase(name)) {
                                // Only HasWirelessBroadnet, HasWiredBroadnet, HasTwinBed and
                                // HasSingleBed skip the write when no sub room is open; then their
                                // text is not read here.
                                if (domesticHotelBaseSubRoomForList != null) {
                                    domesticHotelBaseSubRoomForList.setHasWirelessBroadnet(HotelSLParser
                                            .nextText());
                                }
                            } else if (HotelQuantity.HasWiredBroadnet
                                    .equalsIgnoreCase(name)) {
                                if (domesticHotelBaseSubRoomForList != null) {
                                    domesticHotelBaseSubRoomForList.setHasWiredBroadnet(HotelSLParser
                                            .nextText());
                                }
                            } else if (HotelQuantity.HasTwinBed
                                    .equalsIgnoreCase(name)) {

                                if (domesticHotelBaseSubRoomForList != null) {
                                    domesticHotelBaseSubRoomForList
                                            .setHasTwinBed(HotelSLParser
                                                    .nextText());
                                }
                            } else if (HotelQuantity.HasSingleBed
                                    .equalsIgnoreCase(name)) {
                                if (domesticHotelBaseSubRoomForList != null) {
                                    domesticHotelBaseSubRoomForList
                                            .setHasSingleBed(HotelSLParser
                                                    .nextText());
                                }
                            } else if (HotelQuantity.HasKingBed
                                    .equalsIgnoreCase(name)) {
                                domesticHotelBaseSubRoomForList.setHasKingBed(HotelSLParser
                                        .nextText());
                            } else if ((!descriptionEnFlag)
                                    && HotelQuantity.DescriptionEn
                                    .equalsIgnoreCase(name)) {

                                // Once any RoolDInfoEntiy list has closed, descriptionEnFlag stays
                                // true for the rest of the method, as it is declared outside the
                                // retry loop, so every later DescriptionEn, in this or any
                                // following hotel, goes to the hotel rather than a sub room.
                                domesticHotelBaseSubRoomForList.setDescriptionEn(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.AddBedFee
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseSubRoomForList
                                        .setAddBedFee(Double
                                                .parseDouble(HotelSLParser
                                                        .nextText()));
                            } else if (HotelQuantity.RoomID
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseSubRoomForList.setRoomID(HotelSLParser
                                        .nextText());
                            } else if (nameFlag == 2 && HotelQuantity.RoomName.equalsIgnoreCase(name)) {
                                String RoomName = HotelSLParser
                                        .nextText();
                                // Reached only while nameFlag is 2, that is after SubRooms closes
                                // and before the base room closes.
                                domesticHotelBaseRoomForList
                                        .setRoomName(RoomName);
                            } else if (HotelQuantity.LowestPrice
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseRoomForList.setLowestPrice(Double
                                        .parseDouble(HotelSLParser.nextText()));
                            } else if (HotelQuantity.CanReserveRoomCount
                                    .equalsIgnoreCase(name)) {
                                String data = HotelSLParser.nextText();
                                if (data != null && !"".equals(data)) {
                                    domesticHotelBaseRoomForList
                                            .setCanReserveRoomCount(Integer
                                                    .parseInt(data));
                                }
                            } else if (HotelQuantity.Breakfast
                                    .equalsIgnoreCase(name)) {
                                String data = HotelSLParser.nextText();
                                if (data != null && !"".equals(data)) {
                                    domesticHotelBaseRoomForList
                                            .setBreakfast(Integer
                                                    .parseInt(data));
                                }
                            } else if (HotelQuantity.City
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setCity(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.CityName
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setCityName(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.Location
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setLocation(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.LocationName
                                    .equalsIgnoreCase(name)) {
                                domesticHotelDataForList
                                        .setLocationName(HotelSLParser
                                                .nextText());
                            } else if (HotelQuantity.Zone
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setZone(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.Zone2
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setZone2(HotelSLParser.nextText());
                            } else if (HotelQuantity.ZoneName
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setZoneName(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.ZoneName2
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setZoneName2(HotelSLParser.nextText());
                            } else if (HotelQuantity.ZoneEname.equalsIgnoreCase(name)) {
                                domesticHotelDataForList
                                        .setZoneEname(HotelSLParser
                                                .nextText());
                            } else if (HotelQuantity.CityEName
                                    .equalsIgnoreCase(name)) {
                                domesticHotelDataForList
                                        .setCityEName(HotelSLParser.nextText());
                            } else if (HotelQuantity.HotelPicID.equalsIgnoreCase(name)) {
                                domesticHotelDataForList
                                        .setHotelPicID(HotelSLParser.nextText());
                            } else if (HotelQuantity.HotelPic550URL.equalsIgnoreCase(name)) {
                                domesticHotelDataForList.setHotelPic550URL(HotelSLParser.nextText());
                            } else if (HotelQuantity.HotelPic78URL.equalsIgnoreCase(name)) {
                                domesticHotelDataForList.setHotelPic78URL(HotelSLParser.nextText());
                            } else if (HotelQuantity.HotelPic175URL.equalsIgnoreCase(name)) {
                                domesticHotelDataForList.setHotelPic175URL(HotelSLParser.nextText());
                            } else if (HotelQuantity.CurrencyMinPrice.equalsIgnoreCase(name)) {
                                domesticHotelDataForList.setCurrencyMinPrice(HotelSLParser.nextText());
                            } else if (HotelQuantity.MinPrice
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setMinPrice(Double
                                        .parseDouble(HotelSLParser.nextText()));
                            } else if (HotelQuantity.Star
                                    .equalsIgnoreCase(name)) {
                                // Star is checked only for null, so empty text makes parseDouble
                                // throw and the attempt retries.
                                String data = HotelSLParser.nextText();
                                if (data != null) {
                                    domesticHotelDataForList.setStar(Double
                                            .parseDouble(data));
                                }
                            } else if (HotelQuantity.BriefEn
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setBriefEn(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.Brief
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setBrief(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.AddressEn
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setAddressEn(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.Address
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setAddress(HotelSLParser
                                        .nextText());
                            } else if (descriptionEnFlag && HotelQuantity.DescriptionEn
                                    .equalsIgnoreCase(name)) {
                                domesticHotelDataForList
                                        .setDescriptionEn(HotelSLParser
                                                .nextText());
                            } else if (HotelQuantity.Description
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setDescription(HotelSLParser.nextText());
                            } else if (HotelQuantity.NoVoters
                                    .equalsIgnoreCase(name)) {
                                String data = HotelSLParser.nextText();
                                if (data != null && !"".equals(data)) {
                                    domesticHotelDataForList
                                            .setNoVoters(Integer
                                                    .parseInt(data));
                                }
                            } else if (HotelQuantity.Rating
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList.setRating(Double
                                        .parseDouble(HotelSLParser.nextText()));
                            } else if (HotelQuantity.Rstar
                                    .equalsIgnoreCase(name)) {
                                String data = HotelSLParser.nextText();
                                if (data != null && !"".equals(data)) {
                                    domesticHotelDataForList.setRstar(Integer
                                            .parseInt(data));
                                }
                            } else if (HotelQuantity.HotelName
                                    .equalsIgnoreCase(name)) {
                                domesticHotelDataForList
                                        .setHotelName(HotelSLParser.nextText());
                            } else if (HotelQuantity.HotelID
                                    .equalsIgnoreCase(name)) {
                                domesticHotelDataForList.setHotelID(HotelSLParser
                                        .nextText());
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            name = HotelSLParser.getName();
                            if (HotelQuantity.HotelMap.equalsIgnoreCase(name)) {
                                domesticHotelDataForList
                                        .setDomesticHotelMap(hotelMap);
                                hotelMap = null;
                            } else if (HotelQuantity.DomesticHotelRoomDInfoEntity
                                    .equalsIgnoreCase(name)) {
                                domesticHotelRoomDInfoEntities
                                        .add(domesticHotelRoomDInfoEntity);
                                domesticHotelRoomDInfoEntity = null;
                            } else if (HotelQuantity.RoolDInfoEntiy
                                    .equalsIgnoreCase(name)) {
                                domesticHotelBaseSubRoomForList
                                        .setDomesticHotelRoomDInfoEntities(domesticHotelRoomDInfoEntities);
                                domesticHotelRoomDInfoEntities = null;
                                // Closing a DInfo list switches DescriptionEn to the hotel level
                                // for good.
                                descriptionEnFlag = true;
                            } else if (HotelQuantity.DomesticHotelBaseSubRoomForList
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseSubRoomForLists
                                        .add(domesticHotelBaseSubRoomForList);
                            } else if (HotelQuantity.SubRooms
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseRoomForList
                                        .setDomesticHotelBaseSubRoomForLists(domesticHotelBaseSubRoomForLists);
                                domesticHotelBaseSubRoomForLists = null;
                                // After SubRooms closes, RoomName belongs to the base room.
                                nameFlag = 2;
                            } else if (HotelQuantity.DomesticHotelBaseRoomForList
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseRoomForLists
                                        .add(domesticHotelBaseRoomForList);
                                domesticHotelBaseRoomForList = null;
                                nameFlag = 1;
                            } else if (HotelQuantity.BaseRoomList
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForList
                                        .setDomesticHotelBaseRoomForLists(domesticHotelBaseRoomForLists);
                                domesticHotelBaseRoomForLists = null;
                            } else if (HotelQuantity.DomesticHotelDataForList
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForLists
                                        .add(domesticHotelDataForList);
                                domesticHotelDataForList = null;
                            } else if (HotelQuantity.HotelDataList
                                    .equalsIgnoreCase(name)) {
                                d_HotelSearchRS
                                        .setDomesticHotelDataForLists(domesticHotelDataForLists);
                                domesticHotelDataForLists = null;
                                // The result is published only when HotelDataList closes; a reply
                                // without it returns an empty map.
                                hotelData.put(HotelQuantity.D_HotelSearchRS,
                                        d_HotelSearchRS);
                            }

                            break;
                        case XmlPullParser.END_DOCUMENT:
                            if (reader != null && reader.available() > -1) {
                                reader.close();
                            }
                            break;
                    }
                    eventType = HotelSLParser.next();
                }
                // Returns right after a clean parse, so the loop's second pass happens only after
                // an exception.
                return hotelData;
            } catch (RuntimeException re) {
                re.printStackTrace();
                Log.e("RuntimeException", "getD_HotelSearch()" + re.toString());
                retry = true;
            } catch (Error error) {
                error.printStackTrace();
                Log.e("java.lang.Error", "getD_HotelSearch()" + error.toString());
                retry = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception", "getD_HotelSearch()" + e.toString());
                retry = true;
            }
        }
        return hotelData;
    }
  /**
   * Parses an OTA_HotelRatePlanRS response into the result map, retrying once on failure.
   */
  private HashMap<String, Object> getOTA_HotelRatePlan() {

    // Can hold "Success" under "Success" as soon as a Success tag opens, and the parsed
    // OTA_HotelRatePlanRS under HotelQuantity.OTA_HotelRatePlanRS once that element closes.
    HashMap<String, Object> retH = new HashMap<String, Object>();

    int retry = 0;
    boolean beContinue = true;
    // set once SellableProducts has closed, so the next Description belongs to the rate plan
    boolean isDescri = false;

    // At most two attempts; beContinue is cleared inside the try and set again only by a catch
    // block.
    while (retry < 2 && beContinue) {
      retry++;
      try {
        beContinue = false;

        InputStream in = getOutputStream();

        if (in != null) {

          XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
          XmlPullParser xpp = null;
          xpp = pullParserFactory.newPullParser();
          xpp.setInput(in, UTF8_ENCODING);

          int eventType = xpp.getEventType();
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan> ratePlanList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate> rateList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.SellableProduct> sellableProductList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.BaseByGuestAmt> baseByGuestAmtList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.GuaranteePolicy> guaranteePolicyList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty> cancelPenaltyList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.RebatePromotion> rebatePromotionList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.Fee> feeList = null;

          // 创建对像
          OTA_HotelRatePlanRS.RatePlans ratePlansObject = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan ratePlanObject = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate rateObject = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.SellableProduct sellableProduct = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.Fee feeObject = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.GuaranteePolicy guaranteePolicy = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty cancelPenalty = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.RebatePromotion rebatePromotion = null;

          // Made before the loop and again at START_DOCUMENT, which is the first event, so the
          // second object replaces the first.
          OTA_HotelRatePlanRS ota_HotelRatePlanRS = new OTA_HotelRatePlanRS();

          while (eventType != XmlPullParser.END_DOCUMENT) {

            if (eventType == XmlPullParser.START_DOCUMENT) {

              ota_HotelRatePlanRS = new OTA_HotelRatePlanRS();

            }
            else if (eventType == XmlPullParser.START_TAG) {
              String name = xpp.getName();

              // Success is matched ignoring case, and the map gets the entry even if later parsing
              // fails, which makes ICall report 0.
              if (name.equalsIgnoreCase("Success")) {
                retH.put("Success", "Success");
              }
              // 1.定义父对象赋值
              if (HotelQuantity.RatePlans.equals(name)) {

                // From here on tag names are matched case-sensitively with equals, unlike the
                // Success check.
                ratePlansObject = new OTA_HotelRatePlanRS.RatePlans();
                ratePlansObject.setHotelCode(xpp.getAttributeValue(null, HotelQuantity.HotelCode));
                ratePlanList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan>();
              }
              // 2.判断是否是次级对像
              else if (HotelQuantity.RatePlan.equals(name)) {
                // 2.1获取子对象xml
                ratePlanObject = new OTA_HotelRatePlanRS.RatePlans.RatePlan();
                ratePlanObject.setRatePlanCode(xpp.getAttributeValue(null, HotelQuantity.RatePlanCode));
                ratePlanObject.setRatePlanCategory(xpp.getAttributeValue(null, HotelQuantity.RatePlanCategory));
                ratePlanObject.setMarketCode(xpp.getAttributeValue(null, HotelQuantity.MarketCode));
              }
              // 3.判断是否是三重对像
              else if (HotelQuantity.Rates.equals(name)) {
                rateList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate>();

              }
              else if (HotelQuantity.Rate.equals(name)) {
                rateObject = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate();
                rateObject.setStart(xpp.getAttributeValue(null, HotelQuantity.Start));
                rateObject.setEnd(xpp.getAttributeValue(null, HotelQuantity.End));
                rateObject.setStatus(xpp.getAttributeValue(null, HotelQuantity.Status));
              }
              else if (HotelQuantity.BaseByGuestAmts.equals(name)) {
                baseByGuestAmtList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.BaseByGuestAmt>();
              }
              // 4.判断类型，并定义对应类型对像
              // 3.1 BaseByGuestAmts.BaseByGuestAmt
              else if (HotelQuantity.BaseByGuestAmt.equals(name)) {

                OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.BaseByGuestAmt baseByGuestAmtObject;
                // Each BaseByGuestAmt is complete at its start tag and is added to the list at
                // once; a missing amount leaves the field at its default.
                baseByGuestAmtObject = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.BaseByGuestAmt();
                String AmountBeforeTax = xpp.getAttributeValue(null, HotelQuantity.AmountBeforeTax);
                if (AmountBeforeTax != null) {
                  baseByGuestAmtObject.setAmountBeforeTax(Double.parseDouble(AmountBeforeTax));
                }
                baseByGuestAmtObject.setCurrencyCode(xpp.getAttributeValue(null, HotelQuantity.CurrencyCode));

                baseByGuestAmtObject.setNumberOfGuests(xpp.getAttributeValue(null, HotelQuantity.NumberOfGuests));
                // 加入List中
                baseByGuestAmtList.add(baseByGuestAmtObject);

              }

              // 3.2 Fees.Fee
              else if (HotelQuantity.Fees.equals(name)) {
                feeList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.Fee>();
              }
              else if (HotelQuantity.Fee.equals(name)) {
                feeObject = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.Fee();
                feeObject.setCode(xpp.getAttributeValue(null, HotelQuantity.Code));
                String AmountStr = xpp.getAttributeValue(null, HotelQuantity.Amount);
                if (AmountStr != null) {
                  feeObject.setAmount(Double.parseDouble(AmountStr));
                }
                feeObject.setChargeUnit(xpp.getAttributeValue(null, HotelQuantity.ChargeUnit));

                // This lookahead moves to the next tag, skipping whitespace. Whatever tag it lands on
                // is passed over by the loop's next() below and is never dispatched by the branches
                // here. A Description is picked up only if it is the first child element of the Fee,
                // and a Fee whose end tag is reached here is added here.
                xpp.nextTag();
                name = xpp.getName();
                // nextTag throws if it meets non-whitespace text, which aborts this attempt and
                // starts the retry.
                if (xpp.getEventType() == XmlPullParser.END_TAG) {
                  feeList.add(feeObject);
                  feeObject = null;
                }
                else if (HotelQuantity.Description.equals(name)) {
                  // 1.数据结构对像
                  OTA_HotelRatePlanRS.RatePlans.RatePlan.Description feeObjectDescri = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Description();
                  // 2.指针指向触发点
                  xpp.nextTag();

                  name = xpp.getName();
                  // 3.触发成功对像赋值
                  if (HotelQuantity.Text.equals(name)) {
                    // Text must be the first child element of the Description; otherwise the fee
                    // keeps no description.
                    feeObjectDescri.Text = xpp.nextText();
                    feeObject.setDescription(feeObjectDescri);
                  }
                }
              }
              // 3.3 GuaranteePolicies.GuaranteePolicy
              else if (HotelQuantity.GuaranteePolicies.equals(name)) {
                guaranteePolicyList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.GuaranteePolicy>();
              }
              else if (HotelQuantity.GuaranteePolicy.equals(name)) {
                guaranteePolicy = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.GuaranteePolicy();
                guaranteePolicy.setGuaranteeCode(xpp.getAttributeValue(null, HotelQuantity.GuaranteeCode));
              }

              // 3.4 CancelPolicies.CancelPenalty
              else if (HotelQuantity.CancelPolicies.equals(name)) {
                cancelPenaltyList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty>();
              }
              else if (HotelQuantity.CancelPenalty.equals(name)) {
                cancelPenalty = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty();
                cancelPenalty.setStart(xpp.getAttributeValue(null, HotelQuantity.Start));
                cancelPenalty.setEnd(xpp.getAttributeValue(null, HotelQuantity.End));

                // The lookahead reads AmountPercent only when it is the first child element of the
                // CancelPenalty. The tag it lands on is skipped by the loop's next(), so a penalty
                // whose end tag is reached here is added here.
                xpp.nextTag();
                name = xpp.getName();

                // A penalty whose end tag is reached by the lookahead is added here and never
                // reaches the CancelPenalty end-tag branch.
                if (xpp.getEventType() == XmlPullParser.END_TAG) {
                  cancelPenaltyList.add(cancelPenalty);
                  cancelPenalty = null;
                }
                else if (HotelQuantity.AmountPercent.equals(name)) {
                  OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty.AmountPercent amountPercent = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty.AmountPercent();

                  String AmountStr = xpp.getAttributeValue(null, HotelQuantity.Amount);
                  if (AmountStr != null) {
                    amountPercent.setAmount(Double.parseDouble(AmountStr));
                  }
                  amountPercent.setCurrencyCode(xpp.getAttributeValue(null, HotelQuantity.CurrencyCode));

                  if (amountPercent != null) {
                    cancelPenalty.setAmountPercent(amountPercent);
                  }
                }
              }

              else if (HotelQuantity.MealsIncluded.equals(name)) {
                OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.MealsIncluded mealsIncluded = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.MealsIncluded();
                String BreakfastStr = xpp.getAttributeValue(null, HotelQuantity.Breakfast);
                if (BreakfastStr != null) {
                  mealsIncluded.setBreakfast(Boolean.parseBoolean(BreakfastStr));
                }
                // MealsIncluded is written to the rate open at the time, so it must sit inside a
                // Rate.
                rateObject.setMealsIncluded(mealsIncluded);
              }

              else if (HotelQuantity.TPA_Extensions.equals(name)) {
                rebatePromotionList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.RebatePromotion>();

              }
              else if (HotelQuantity.RebatePromotion.equals(name)) {
                rebatePromotion = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.RebatePromotion();
                rebatePromotion.setStartPeriod(xpp.getAttributeValue(null, HotelQuantity.StartPeriod));
                rebatePromotion.setEndPeriod(xpp.getAttributeValue(null, HotelQuantity.EndPeriod));
                rebatePromotion.setProgramName(xpp.getAttributeValue(null, HotelQuantity.ProgramName));

                String AmountStr = xpp.getAttributeValue(null, HotelQuantity.Amount);
                if (AmountStr != null) {
                  rebatePromotion.setAmount(Double.parseDouble(AmountStr));
                }
                rebatePromotion.setCurrencyCode(xpp.getAttributeValue(null, HotelQuantity.CurrencyCode));
                rebatePromotion.setCode(xpp.getAttributeValue(null, HotelQuantity.Code));

                // A one-event lookahead, similar to the one for Fee. A Description that directly follows is
                // consumed here, so it never reaches the rate-plan Description branch.
                xpp.next();
                name = xpp.getName();
                // This lookahead uses next, not nextTag, so whitespace after the RebatePromotion
                // start tag yields a TEXT event whose name is null and the description is skipped.
                if (HotelQuantity.Description.equals(name)) {
                  // 1.数据结构对像
                  OTA_HotelRatePlanRS.RatePlans.RatePlan.Description PromotionObjectDescri = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Description();
                  // 2.指针指向触发点
                  xpp.next();

                  name = xpp.getName();
                  // 3.触发成功对像赋值
                  if (HotelQuantity.Text.equals(name)) {
                    PromotionObjectDescri.Text = xpp.nextText();
                    rebatePromotion.setDescription(PromotionObjectDescri);
                  }
                }

              }

              // 3.5 SellableProducts.SellableProduct
              else if (HotelQuantity.SellableProducts.equals(name)) {
                sellableProductList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.SellableProduct>();
              }
              else if (HotelQuantity.SellableProduct.equals(name)) {
                sellableProduct = new OTA_HotelRatePlanRS.RatePlans.RatePlan.SellableProduct();
                sellableProduct.InvCode = xpp.getAttributeValue(null, HotelQuantity.InvCode);

              }
              // rate plan description following SellableProducts
              else if (isDescri && HotelQuantity.Description.equals(name)) {
                OTA_HotelRatePlanRS.RatePlans.RatePlan.Description description = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Description();
                // The rate plan description comes from the Name attribute of the Description tag;
                // only the first Description after SellableProducts closes is taken.
                description.Text = xpp.getAttributeValue(null, HotelQuantity.Name);
                ratePlanObject.setDescription(description);
                isDescri = false;
              }

            }
            else if (eventType == XmlPullParser.END_TAG) {

              String name = xpp.getName();

              // BaseByGuestAmt List add
              if (HotelQuantity.BaseByGuestAmts.equals(name)) {
                rateObject.setBaseByGuestAmts(baseByGuestAmtList);
              }

              // Fee
              else if (HotelQuantity.Fee.equals(name)) {
                // A Fee whose end tag was consumed by the lookahead never reaches this branch, so
                // each fee is appended once.
                feeList.add(feeObject);
                feeObject = null;
              }

              // Fees List add
              else if (HotelQuantity.Fees.equals(name)) {
                rateObject.setFees(feeList);
                feeList = null;
              }
              // GuaranteePolicy
              else if (HotelQuantity.GuaranteePolicy.equals(name)) {
                guaranteePolicyList.add(guaranteePolicy);
                guaranteePolicy = null;
              }

              // GuaranteePolicies List add
              else if (HotelQuantity.GuaranteePolicies.equals(name)) {
                rateObject.setGuaranteePolicies(guaranteePolicyList);
                guaranteePolicyList = null;
              }
              // CancelPenalty
              else if (HotelQuantity.CancelPenalty.equals(name)) {

                // Like Fee, a penalty appended by the lookahead is not appended again here.
                cancelPenaltyList.add(cancelPenalty);
                cancelPenalty = null;
              }

              // CancelPolicies List add
              else if (HotelQuantity.CancelPolicies.equals(name)) {
                rateObject.setCancelPolicies(cancelPenaltyList);
                cancelPenaltyList = null;
              }

              // RebatePromotion
              else if (HotelQuantity.RebatePromotion.equals(name)) {
                rebatePromotionList.add(rebatePromotion);
                rebatePromotion = null;
              }
              else if (HotelQuantity.TPA_Extensions.equals(name)) {
                rateObject.setRebatePromotions(rebatePromotionList);
                rebatePromotionList = null;
              }

              else if (HotelQuantity.Rate.equals(name)) {
                rateList.add(rateObject);
                rateObject = null;
              }

              else if (HotelQuantity.Rates.equals(name)) {
                ratePlanObject.setRates(rateList);
                rateList = null;
              }
              // SellableProduct
              else if (HotelQuantity.SellableProduct.equals(name)) {
                sellableProductList.add(sellableProduct);
                sellableProduct = null;

              }
              // SellableProducts List add
              else if (HotelQuantity.SellableProducts.equals(name)) {
                // Closing SellableProducts arms isDescri so the next Description becomes the rate
                // plan's description.
                ratePlanObject.setSellableProducts(sellableProductList);
                sellableProductList = null;
                // descri begin
                isDescri = true;
              }

              // RatePlan List add
              else if (HotelQuantity.RatePlan.equals(name)) {
                ratePlanList.add(ratePlanObject);
                ratePlanObject = null;
              }

              // RatePlans List add
              else if (HotelQuantity.RatePlans.equals(name)) {
                ratePlansObject.setRatePlans(ratePlanList);
                ratePlanList = null;
                ota_HotelRatePlanRS.setRatePlans(ratePlansObject);
                ratePlansObject = null;
              }

              // OTA_HotelRatePlanRS object add
              else if (HotelQuantity.OTA_HotelRatePlanRS.equals(name)) {
                // The response object is stored when its element closes; it already holds the rate
                // plans attached when RatePlans closed.
                retH.put(HotelQuantity.OTA_HotelRatePlanRS, ota_HotelRatePlanRS);
              }

            }
            else if (eventType == XmlPullParser.END_DOCUMENT) {
              if (in != null && in.available() > -1) {
                in.close();
              }
            }
            eventType = xpp.next();
          }

        }

      } catch (RuntimeException e) {
        // All three catch blocks log, print the trace and allow one more attempt.
        android.util.Log.e("RuntimeException", "getD_HotelSearch()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      } catch (Error e) {
        android.util.Log.e("java.lang.Error", "getD_HotelSearch()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      } catch (Exception e) {
        android.util.Log.e("Exception", "getD_HotelSearch()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      }
    }

    return retH;
  }

  /**
   * Collects the Brief, Description and HotelDesc texts of a HotelDataList response,
   * retrying once on failure.
   */
  private HashMap<String, Object> getD_HotelDescription() {
    // Stores the gathered text under "HotelDescription" when HotelDataList closes; the value is
    // the StringBuffer itself.
    HashMap<String, Object> retH = new HashMap<String, Object>();
    StringBuffer tempStr;
    int retry = 0;
    boolean beContinue = true;

    while (retry < 2 && beContinue) {
      retry++;
      String name;
      // A new buffer per attempt, so a retry does not repeat text gathered by the failed pass.
      tempStr = new StringBuffer();
      try {
        beContinue = false;

        InputStream in = getOutputStream();

        if (in != null) {

          XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
          XmlPullParser xpp = null;
          xpp = pullParserFactory.newPullParser();
          xpp.setInput(in, UTF8_ENCODING);

          int eventType = xpp.getEventType();

          while (eventType != XmlPullParser.END_DOCUMENT) {

            if (eventType == XmlPullParser.START_DOCUMENT) {

            }
            else if (eventType == XmlPullParser.START_TAG) {
              name = xpp.getName();
              if ("Brief".equalsIgnoreCase(name)) {
                // Each Brief, Description or HotelDesc text is appended as two tabs, the text and
                // a newline, in document order; for example Brief "Quiet" then Description "Near
                // park" gives "\t\tQuiet\n\t\tNear park\n".
                tempStr.append("\t\t" + xpp.nextText() + "\n");
              }
              else if ("Description".equalsIgnoreCase(name)) {
                tempStr.append("\t\t" + xpp.nextText() + "\n");
              }
              else if ("HotelDesc".equalsIgnoreCase(name)) {
                tempStr.append("\t\t" + xpp.nextText() + "\n");
              }
            }
            else if (eventType == XmlPullParser.END_TAG) {

              name = xpp.getName();

              if ("HotelDataList".equalsIgnoreCase(name)) {
                // A reply without a closing HotelDataList leaves the map empty and ICall reports
                // -1.
                retH.put("HotelDescription", tempStr);
              }

            }
            else if (eventType == XmlPullParser.END_DOCUMENT) {
              if (in != null && in.available() > -1) {
                in.close();
              }
            }
            eventType = xpp.next();
          }

        }

      } catch (RuntimeException e) {
        // All three catch blocks log, print the trace and allow one more attempt.
        android.util.Log.e("RuntimeException", "getD_HotelDescription()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      } catch (Error e) {
        android.util.Log.e("java.lang.Error", "getD_HotelDescription()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      } catch (Exception e) {
        android.util.Log.e("Exception", "getD_HotelDescription()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      }
    }

    return retH;
  }
}/*end class*/
