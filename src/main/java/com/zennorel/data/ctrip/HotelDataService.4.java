package com.zennorel.data.ctrip;

import android.util.Log;
import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.data.ctrip.hotel.OTA_ResRetrieveRS;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import com.zennorel.data.ctriphotelentity.OTA_HotelResRS;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses reservation XML read from getOutputStream() into a HashMap. Each parse is tried at most
 * twice, and only a thrown exception or Error causes the second try.
 */
public class HotelDataService implements MTaskInterface{

	private String UTF8_ENCODING = "UTF-8";

	/**
	 * @discription 解析xml得到预订记录列表信息
	 * 
	 */
	private HashMap<String, Object> getOTA_Read(){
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
		boolean Surname = false;
		// At most two passes. blnRequest is cleared at the start of each pass and set again only
		// by the catch blocks, so a clean parse ends the loop after one pass.
		while( RequestSum < 2 && blnRequest){
			RequestSum++;
			blnRequest = false;
			try {
				// getOutputStream() is called again on each pass, so a retry parses from the first
				// event. dataMap and data are not reset, so anything put in the map on the first
				// pass stays.
				InputStream is = getOutputStream();
				if(is == null){
					// A null stream returns the map as it stands, without a retry.
					return dataMap;
				}
				
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(is, UTF8_ENCODING);
				int eventType = parser.getEventType();
				while(eventType != XmlPullParser.END_DOCUMENT){
					if(eventType == XmlPullParser.START_DOCUMENT){
						data = new OTA_ResRetrieveRS();
					}else if(eventType == XmlPullParser.START_TAG){
						String tageString = parser.getName();
						// Tag names are compared case-insensitively, so a tag matches in any
						// letter case.
						if("ReservationsList".equalsIgnoreCase(tageString)){
							ReservationsList = new ArrayList<OTA_ResRetrieveRS.HotelReservation>();
						}else if("HotelReservation".equalsIgnoreCase(tageString)){
							// UniqueIDs, BillingInstructionCode and HotelReservationIDs start
							// fresh for each reservation. A matching child tag that comes before
							// any HotelReservation adds to a null list and throws, which triggers
							// the retry.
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
							UniqueID = new OTA_ResRetrieveRS.UniqueID();
							UniqueID.IDType = parser.getAttributeValue(null, "Type");
							UniqueID.IDValule = parser.getAttributeValue(null, "ID");
							// The ID is added as soon as its tag opens, because UniqueID has no
							// end-tag handling.
							UniqueIDs.add(UniqueID);	//添加当前“UniqueID”对象到UniqueIDs中
							UniqueID = null;			//把UniqueID对象置空
						}else if("RoomStay".equalsIgnoreCase(tageString)){
							RoomStay = new OTA_ResRetrieveRS.RoomStay();
						}else if("RoomType".equalsIgnoreCase(tageString)){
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
							// When a LateArrivalTime element is present, its text replaces the
							// ArrivalTime attribute read when ResGuest opened.
							ResGuest.ArrivalTime = parser.nextText();
						}else if("Customer".equalsIgnoreCase(tageString)){
							PersonName = new ArrayList<String>();
						}else if("Surname".equalsIgnoreCase(tageString)){
							// A Surname right after a ContactPerson tag belongs to the contact
							// person, and the flag is cleared after that one name. Every other
							// Surname goes into the current Customer's name list. ContactPerson
							// must open before its Surname for the name to land there.
							if(Surname){
								ContactPerson.setPersonName(parser.nextText());
								Surname = false;
							}else{
								PersonName.add(parser.nextText());
							}
						}else if("ContactPerson".equalsIgnoreCase(tageString)){
							// This sets up the routing of the next Surname, so it must stay paired
							// with the flag below.
							ContactPerson = new ContactPerson();
							Surname = true;
						}else if("Telephone".equalsIgnoreCase(tageString)){
							ContactPerson.setPhoneNumber(parser.getAttributeValue(null, "PhoneNumber"));
						}else if("Email".equalsIgnoreCase(tageString)){
							ContactPerson.setEmail(parser.nextText());
						}else if("GuestCounts".equalsIgnoreCase(tageString)){
							HotelReservation.IsPerRoom = Boolean.parseBoolean(parser.getAttributeValue(null, "IsPerRoom"));
						}else if("GuestCount".equalsIgnoreCase(tageString)){
							HotelReservation.Count = parser.getAttributeValue(null, "Count");
						}else if("TimeSpan".equalsIgnoreCase(tageString)){
							HotelReservation.Start = parser.getAttributeValue(null, "Start");
							HotelReservation.End = parser.getAttributeValue(null, "End");
						}else if("Text".equalsIgnoreCase(tageString)){
							HotelReservation.SpecialRequests = parser.nextText();
						}else if("DepositPayments".equalsIgnoreCase(tageString)){
							DepositPayments = new ArrayList<OTA_ResRetrieveRS.DepositPayment>();
						}else if("GuaranteePayment".equalsIgnoreCase(tageString)){
							DepositPayment = new OTA_ResRetrieveRS.DepositPayment();
							DepositPayment.GuaranteeCode = parser.getAttributeValue(null, "GuaranteeCode");
							DepositPayment.GuaranteeType = parser.getAttributeValue(null, "GuaranteeType");
						}else if("AmountPercent".equalsIgnoreCase(tageString)){
							DepositPayment.Amount = parser.getAttributeValue(null, "Amount");
							DepositPayment.CurrencyCode = parser.getAttributeValue(null, "CurrencyCode");
						}else if("CancelPenalties".equalsIgnoreCase(tageString)){
							CancelPenalties = new ArrayList<OTA_ResRetrieveRS.CancelPenalty>();
						}else if("CancelPenalty".equalsIgnoreCase(tageString)){
							CancelPenalty = new OTA_ResRetrieveRS.CancelPenalty();
							CancelPenalty.Start = parser.getAttributeValue(null, "Start");
							CancelPenalty.End = parser.getAttributeValue(null, "End");
						}else if("AmountPercent".equalsIgnoreCase(tageString)){
							CancelPenalty.Amount = parser.getAttributeValue(null, "Amount");
							CancelPenalty.CurrencyCode = parser.getAttributeValue(null, "CurrencyCode");
						}else if("Total".equalsIgnoreCase(tageString)){
							HotelReservation.AmountAfterTax = parser.getAttributeValue(null, "AmountBeforeTax");
							HotelReservation.CurrencyCode = parser.getAttributeValue(null, "CurrencyCode");
						}else if("HotelReservationID".equalsIgnoreCase(tageString)){
							HotelReservationID = new OTA_ResRetrieveRS.HotelReservationID();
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
							// The customer's names are handed to the guest when Customer closes. A
							// Customer outside a ResGuest leaves ResGuest null and throws.
							ResGuest.PersonNames = PersonName;
							PersonName = null;
						}else if("ResGuest".equalsIgnoreCase(tageString)){
							// A guest is added only when its element closes, so a truncated guest
							// is never listed.
							ResGuests.add(ResGuest);
							ResGuest = null;
						}else if("GuaranteePayments".equalsIgnoreCase(tageString)){
							// The list created when DepositPayments opens is attached to the
							// reservation when GuaranteePayments closes.
							HotelReservation.DepositPayments = DepositPayments;
							DepositPayments = null;
						}else if("GuaranteePayment".equalsIgnoreCase(tageString)){
							DepositPayments.add(DepositPayment);
							DepositPayment = null;
						}else if("CancelPenalties".equalsIgnoreCase(tageString)){
							HotelReservation.CancelPenalties = CancelPenalties;
							CancelPenalties = null;
						}else if("CancelPenalty".equalsIgnoreCase(tageString)){
							CancelPenalties.add(CancelPenalty);
							CancelPenalty = null;
						}else if("HotelReservation".equalsIgnoreCase(tageString)){
							// A reservation joins the list only on its closing tag. The variable
							// is then nulled, so stray reservation-level tags after it throw.
							ReservationsList.add(HotelReservation);
							HotelReservation = null;
						}else if("ReservationsList".equalsIgnoreCase(tageString)){
							data.ReservationsList = ReservationsList;
							// The map gets its only entry when ReservationsList closes. A response
							// without that element yields an empty map.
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
				// Any exception ends this pass, and the whole stream is parsed once more.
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
	private HashMap<String,Object> getTota_HotelResrs(){
		HashMap<String,Object> result = new HashMap<String,Object>();
		int num = 0;
		boolean blnRequest = true;
		// Same two-pass retry as getOTA_Read. Here the break after a completed parse ends the
		// loop, not the flag.
		while(num < 2 && blnRequest){
			num++;
			blnRequest = false;
			try {
				InputStream is = getOutputStream();
				// A null stream skips parsing and reaches the break below, so it returns an empty
				// map without a retry.
				if(is != null){
					OTA_HotelResRS ota_HotelResRS = null;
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
							// One OTA_HotelResRS is created per HotelReservations element. Child
							// tags that open before it find it null and throw, which triggers the
							// retry.
							if(HotelQuantity.HotelReservations.equalsIgnoreCase(tagString)){
								ota_HotelResRS = new OTA_HotelResRS();
							}else if(HotelQuantity.HotelReservation.equalsIgnoreCase(tagString)){
								// Every field is written through setters on that single object. If
								// the same tag appears more than once, the last value read wins.
								ota_HotelResRS.setCreateDateTime(parser.getAttributeValue(null, HotelQuantity.CreateDateTime));
								ota_HotelResRS.setResStatus(parser.getAttributeValue(null, HotelQuantity.ResStatus));
							}else if(HotelQuantity.RatePlan.equalsIgnoreCase(tagString)){
								ota_HotelResRS.setRatePlanCode(parser.getAttributeValue(null, HotelQuantity.RatePlanCode));
							}else if(HotelQuantity.BasicPropertyInfo.equalsIgnoreCase(tagString)){
								ota_HotelResRS.setHotelCode(parser.getAttributeValue(null, HotelQuantity.HotelCode));
							}else if(HotelQuantity.GuaranteePayment.equalsIgnoreCase(tagString)){
								ota_HotelResRS.setGuaranteeCode(parser.getAttributeValue(null, HotelQuantity.GuaranteeCode));
							}else if(blnRoom && HotelQuantity.AmountPercent_G.equalsIgnoreCase(tagString)){
								ota_HotelResRS.setAmount_G(parser.getAttributeValue(null, HotelQuantity.Amount_G));
								ota_HotelResRS.setCurrencyCode_G(parser.getAttributeValue(null, HotelQuantity.CurrencyCode_G));
							}else if(HotelQuantity.CancelPenalty.equalsIgnoreCase(tagString)){
								ota_HotelResRS.setStart(parser.getAttributeValue(null, HotelQuantity.Start));
								ota_HotelResRS.setEnd(parser.getAttributeValue(null, HotelQuantity.End));
							}else if(!blnRoom && HotelQuantity.AmountPercent_C.equalsIgnoreCase(tagString)){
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
								// The result is stored only when HotelReservations closes. A
								// document cut off before that returns an empty map.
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
				// Reached only when no exception was thrown, so a successful parse never causes a
				// second pass.
				break;
			} catch (RuntimeException e) {
				// The catch leaves the loop running, and the stream is parsed once more from the
				// start.
				blnRequest = true;					//发生运行时异常时，需要重新执行一遍该函数。
				Log.e("RuntimeException", "getOTA_HotelDescriptiveInfo()" + e.toString());
				e.printStackTrace();
			}catch (Error e) {
				blnRequest = true;					//发生异常时，需要重新执行一遍该函数。
				Log.e("java.lang.Error", "getOTA_HotelDescriptiveInfo()" + e.toString());
				e.printStackTrace();
			}catch (Exception e) {
				blnRequest = true;					//发生异常时，需要重新执行一遍该函数。
				Log.e("Exception", "getOTA_HotelDescriptiveInfo()" + e.toString());
				e.printStackTrace();
			}
		}
		return result;
	}
	
}
