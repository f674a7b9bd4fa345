package com.zennorel.data.ctrip;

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
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HotelDataService implements MTaskInterface{

	/** result code **/
	protected int mResultCode = -1;
	private InfoHandler mInfoHandler;
	
	protected int mType = -1;
	protected String mRequestType = "";
	protected String mUrl = "";
	
	public static final String BT_HOTEL = "Hotel";
	public static final String BT_INTLFLIGHT = "Flight/IntlFlight";
	private String UTF8_ENCODING = "UTF-8";
	
	protected String mContent;
	
	public HotelDataService(InfoHandler handler,int type ,String content){
		mInfoHandler = handler;
		mType = type;
		mContent = content;
	}

	@Override
	public void ICall() {
  
		HashMap<String, Object> map = null;
		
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
			map = getTota_HotelResrs();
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
		case 37213:{	
			mRequestType = "D_HotelDetail";
			mUrl = CtripUtilities.getWebserviceUrl(BT_HOTEL,mRequestType);
			map = getD_HotelDetail();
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
		// This uses the same parser as 37212 but a different request type, so it hits a different
		// service URL.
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
		// An unknown type leaves map null, so the handler gets -1 and a null obj.
		default:
			break;
		}

		// Only a non-empty map counts as success. A "type" entry is added so the receiver can tell
		// which request this reply belongs to.
		if(map != null && map.size() >= 1){
			mResultCode = 0;
			map.put("type", mType+"");
		}else{
			mResultCode = -1;
		}

		// The message has what = 1, arg1 = result code and obj = map. obj is null for an unknown
		// type and may be an empty map on failure.
		mInfoHandler.sendMessage(mInfoHandler.obtainMessage(1, mResultCode, 0, map));

	}/*end ICall()*/
	
	

	/**
	 * Sends mContent as a SOAP POST to mUrl. Returns the unwrapped response body as an in-memory
	 * UTF-8 stream, or null on any exception. A null return gives no retry in the caller.
	 */
	private InputStream getOutputStream(){
		
		DefaultHttpClient client = new DefaultHttpClient();
		InputStream inputStream = null;
			try  {
				String req = CtripUtilities.XMLToString(mContent);
				req = CtripUtilities.addSoapShell(req);
				req = new String(req.getBytes(), UTF8_ENCODING);
				HttpPost pm = new HttpPost(mUrl);
				pm.addHeader("Content-Type", "text/xml; charset=UTF-8");
				pm.addHeader("SOAPAction", "http://ctrip.com/Request");
				pm.addHeader("Accept-Encoding", "gzip, deflate");
				pm.addHeader("User-Agent", "Java/1.7.0_05");
				android.util.Log.e("req", mUrl+"\n"+mContent);
				if(req != null){
					StringEntity se = new StringEntity(req,"UTF-8");
					pm.setEntity(se);
				}
				

				HttpResponse httpResponse = client.execute(pm);
				String line = "";
				StringBuffer result = new StringBuffer();  
				inputStream = httpResponse.getEntity().getContent();
				BufferedReader br;
				try {
					// The GZIPInputStream constructor reads the gzip header right away, so a plain
					// body throws here and falls into the catch.
					GZIPInputStream gzinflater = new GZIPInputStream( inputStream );
					br = new BufferedReader(new InputStreamReader(gzinflater, "UTF-8"));
				} catch (IOException e) {
					// not gzip encoded, read the plain stream
					br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				}
				// readLine drops line terminators, so the response lines are joined with no
				// separators.
				while ((line = br.readLine()) != null)  
				{  
					result.append(line);
				}
				
				String p = result.toString();
				p = CtripUtilities.RemoveSoapShell(p);
				p = CtripUtilities.StringToXML(p);

				android.util.Log.i("rep", p.toString());
				// Re-encoded as UTF-8 to match the encoding given to parser.setInput.
				inputStream = new ByteArrayInputStream(p.getBytes("UTF-8"));
				return inputStream;
				

			} catch (Exception ex) {
				ex.printStackTrace(); 
				return null;
			}
		
	}
	
	/**
	 * Parses an availability reply into the map under the OTA_HotelAvailRS key, or under "error"
	 * with the numeric code. Any exception restarts the request and parse once, reusing the same
	 * map.
	 */
	private HashMap<String,Object> getHotelAvail(){
		
		InputStream inStream;
		XmlPullParser parser;
		HashMap<String,Object>  map = new HashMap<String,Object>();
		
		// Two attempts means at most one retry.
		int tryLimit = 2;
		int _try = 0;
		boolean isTry = true;
		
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
			// Cleared before each attempt so a clean parse ends the loop. Only the catch blocks
			// set it again.
			isTry = false;
			try{
				
				inStream = getOutputStream();
				// A failed request returns the empty map at once, without a retry.
				if(inStream == null) return map;
				XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();

				parser = pullParserFactory.newPullParser();

				parser.setInput(inStream, UTF8_ENCODING);
				
				// which element a Text tag belongs to: 0 room type, 1 fee, 2 feature, 3 guarantee payment
				int flag = 0;
				// false inside DepositPayments, true afterwards so AmountPercent goes to the cancel penalty
				boolean amountPercentFlag = false;
				
				for (int eventType = parser.getEventType();eventType != XmlPullParser.END_DOCUMENT;eventType = parser.next()) {
					
					switch (eventType) {
					
					case XmlPullParser.START_DOCUMENT: {

						objOTA_HotelAvailRS = new OTA_HotelAvailRS();
						
					}

					break;
					
					// Each branch assumes its parent element was already opened. An element out of
					// order dereferences a null holder, and the resulting NullPointerException
					// restarts the whole request.
					case XmlPullParser.START_TAG: {
						String name = parser.getName();
						
						///Error
						if(name.equalsIgnoreCase("Error")){
							String errNum = parser.getAttributeValue(null, "Code");
							String errStr = errNum+"";
							// A missing Code attribute becomes the string "null". parseInt then
							// throws NumberFormatException, which the catch below treats as a
							// failure and retries, instead of reporting the error.
							int errCode = Integer.parseInt(errStr);
							map.put("error", errCode);
							return map;
						}
						/*/> OTA_HotelAvailRS > = RoomStays*/
						else if (name.equalsIgnoreCase(HotelQuantity.RoomStays)){
							objRoomStay = new RoomStay();
						}
						/*/>RoomStays >= RoomStay*/
						else if (name.equalsIgnoreCase(HotelQuantity.RoomStay)){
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
							objRoomType.setText(parser.nextText());
						}
						/*/>RoomStay >= RatePlans*/
						else if(name.equalsIgnoreCase(HotelQuantity.RatePlans)){
							objRoomStayRatePlans = new RoomStay.RatePlan();
						}
						/*/>RoomStay > RatePlans = RatePlan*/
						else if(name.equalsIgnoreCase(HotelQuantity.RatePlan)){
							objRoomStayRatePlans.setRatePlanCode(parser.getAttributeValue(null, HotelQuantity.RatePlanCode));
							objRoomStayRatePlans.setRatePlanName(parser.getAttributeValue(null, HotelQuantity.RatePlanName));
							// parseBoolean yields false for a missing attribute or any value other
							// than "true", ignoring case.
							objRoomStayRatePlans.setPrepaidIndicator(Boolean.parseBoolean(parser.getAttributeValue(null,HotelQuantity.PrepaidIndicator)));
						}
						else if(name.equalsIgnoreCase(HotelQuantity.MealsIncluded)){
							objRoomStayRatePlans.setBreakfast(Boolean.parseBoolean(parser.getAttributeValue(null,HotelQuantity.Breakfast)));
						}
						/*/>RoomStay > RoomRates*/
						else if(name.equalsIgnoreCase(HotelQuantity.RoomRates)){
							objRoomRates = new ArrayList<RoomStay.RoomRate>();
						}
						/*/>RoomStay > RoomRates > RoomRate*/
						else if(name.equalsIgnoreCase(HotelQuantity.RoomRate)){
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
							String AmountBeforeTax = parser.getAttributeValue(null, HotelQuantity.AmountBeforeTax);
							// A missing AmountBeforeTax makes parseDouble throw, which restarts
							// the request. The same applies to Fee Amount.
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
							String s = parser.getAttributeValue(null, HotelQuantity.Amount);
							objFee.setAmount(Double.parseDouble(s));
							objFee.setCurrencyCode(parser.getAttributeValue(null, HotelQuantity.CurrencyCode));
							objFee.setChargeUnit(parser.getAttributeValue(null, HotelQuantity.ChargeUnit));
						}
						else if(flag == 1 && name.equalsIgnoreCase(HotelQuantity.Text)){
							String t = parser.nextText();
							objFee.setText(t);
						}
						/*/>RoomStay > RoomRates > RoomRate = Features*/
						else if(name.equalsIgnoreCase(HotelQuantity.Features)){
							objFeatures = new ArrayList<RoomStay.RoomRate.Feature>();
						}
						/*/>RoomStay > RoomRates > RoomRate > Features > Feature*/
						else if(name.equalsIgnoreCase(HotelQuantity.Feature)){
							objFeature = new RoomStay.RoomRate.Feature();
						}
						else if(flag == 2 && name.equalsIgnoreCase(HotelQuantity.Text)){
							// feature text is not stored
						}
						/*/>RoomStay >= DepositPayments*/
						else if(name.equalsIgnoreCase(HotelQuantity.DepositPayments)){
							// Features sets both to null when it closes, so this holds whenever no
							// Features element is open. It sends Text to the guarantee payment
							// even when the rate had no Features, where flag would still be 1 or
							// 2.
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
							// AmountPercent with no open GuaranteePayment is ignored, and a
							// missing Amount leaves the amount unset.
							if(mAmount != null && objGuaranteePayment != null){
								objGuaranteePayment.setAmount(Double.parseDouble(mAmount));
							}
							if(objGuaranteePayment != null){
								objGuaranteePayment.setCurrencyCode(parser.getAttributeValue(null, HotelQuantity.CurrencyCode));
							}
						}
						/*/>RoomStay >= DepositPayments >= GuaranteePayment >= Text */
						else if(flag == 3 && name.equalsIgnoreCase(HotelQuantity.Text)){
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
							// The cancel penalty amount is kept as the raw attribute string and is
							// not parsed.
							objCancelPenalty.setAmount(parser.getAttributeValue(null, HotelQuantity.Amount));
							objCancelPenalty.setCurrencyCode(parser.getAttributeValue(null, HotelQuantity.CurrencyCode));
						}
						/*/> RoomStay > Total*/
						else if(name.equalsIgnoreCase(HotelQuantity.Total)){
							objTotal = new RoomStay.Total(
									parser.getAttributeValue(null, HotelQuantity.AmountBeforeTax),
									parser.getAttributeValue(null,HotelQuantity.CurrencyCode));
						}
						break;

					}

					case XmlPullParser.END_TAG: {
						String nm2 = parser.getName();
						
						if(nm2.equalsIgnoreCase(HotelQuantity.RoomType)){
							objRoomTypes.add(objRoomType);
							objRoomType = null;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.RoomTypes)){
							objRoomStay.setRoomTypes(objRoomTypes);
							objRoomTypes = null;
							// Text routing moves in document order: room type, then fee (1), then
							// feature (2) after Fees closes, then guarantee (3) after Features
							// closes. It resets to 0 when DepositPayments closes.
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
							objRoomStay.setGuaranteePayment(objGuaranteePayments);
							objGuaranteePayments = null;
							flag = 0;
							// From here on, every AmountPercent goes to the cancel penalty instead
							// of a guarantee payment. The flag is never reset within a parse, so
							// DepositPayments must come before CancelPolicies.
							amountPercentFlag = true;
						}
						
						
						else if(nm2.equalsIgnoreCase(HotelQuantity.CancelPenalty)){
							// The penalty is added only when a CancelPolicies list is open.
							if(objCancelPenalty != null && objCancelPenaltys  != null){
							objCancelPenaltys.add(objCancelPenalty);
							}
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.CancelPolicies)){
							objRoomStay.setCancelPenalty(objCancelPenaltys);
							objCancelPenaltys = null;
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.Total)){
							objRoomStay.setTotal(objTotal);
						}
						else if(nm2.equalsIgnoreCase(HotelQuantity.OTA_HotelAvailRS)){
							objOTA_HotelAvailRS.setRoomStay(objRoomStay);
						}
						
						else if(nm2.equalsIgnoreCase(HotelQuantity.HotelResponse)){
							// The result is put in the map only when HotelResponse closes. A
							// response without it leaves the map empty, which ICall reports as -1.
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
				android.util.Log.e("onFling", "getHotelSearchData()"+e.toString());
				e.printStackTrace();
				// RuntimeException, Error and checked exceptions alike all trigger the one retry.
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
		
		return map;
	}/* end getHotelAvail(); */
	

}/*end class*/
