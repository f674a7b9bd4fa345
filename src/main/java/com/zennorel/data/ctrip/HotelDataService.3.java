package com.zennorel.data.ctrip;

import android.util.Log;
import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.data.ctrip.hotel.OTA_HotelDescriptiveInfo;
import com.zennorel.data.ctrip.hotel.OTA_HotelResNotifRS;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取携程酒店相应数据
 */
public class HotelDataService implements MTaskInterface{

	private String UTF8_ENCODING = "UTF-8";

	/**
	 * Parses the hotel descriptive-info XML into a map holding the hotel list under
	 * HotelQuantity.OTA_HotelDescriptiveInfo and every RoomTypeCode under "grList". The map stays
	 * empty unless the closing HotelDescriptiveContents tag is reached.
	 */
	private HashMap<String, Object> getOTA_HotelDescriptiveInfo() {
		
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
		ArrayList<String> grList=new ArrayList<String>();
		int DescriptiveText=0;
		int Description=0;
		int URL=0;
		
	        // Makes at most two attempts. A second attempt runs only when the first throws, and it
	        // reads a fresh stream from getOutputStream().
	        int expireTry=0,count=2;
	        boolean beContinue=true;
	        while(expireTry<count && beContinue){
	        	expireTry++;//尝试次数累加
	        	beContinue=false;//每次都不继续执行，出错时变为继续执行
		        try {
		        	InputStream in = getOutputStream();//获取取请求返回流
		        	// A null stream returns the empty map at once, with no second attempt.
		        	if (in == null){
		        		return result;
		        	}
					XmlPullParserFactory hotelFactory = XmlPullParserFactory.newInstance();
					XmlPullParser hotelParser = hotelFactory.newPullParser();
					hotelParser.setInput(in, UTF8_ENCODING);
					int eventType = hotelParser.getEventType();
		
					// Each list is created at its container's start tag. Items are appended at
					// their own end tag, and the list is attached to its parent at the container's
					// end tag. So item tags must sit inside their container, and every child tag
					// must sit inside a HotelDescriptiveContent.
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
								hotelDescriptiveContent.BrandCode = hotelParser.getAttributeValue(null,"BrandCode");
								hotelDescriptiveContent.HotelCode = hotelParser.getAttributeValue(null,"HotelCode");
								hotelDescriptiveContent.HotelCityCode = hotelParser.getAttributeValue(null,"HotelCityCode");
								hotelDescriptiveContent.HotelName = hotelParser.getAttributeValue(null,"HotelName");
								hotelDescriptiveContent.AreaID = hotelParser.getAttributeValue(null,"AreaID");
							} else if ("HotelInfo".equalsIgnoreCase(content)) {
								hotelDescriptiveContent.WhenBuilt = hotelParser.getAttributeValue(null,"WhenBuilt");
								hotelDescriptiveContent.LastUpdated = hotelParser.getAttributeValue(null,"LastUpdated");
							}else if ("CategoryCodes".equalsIgnoreCase(content)) {
								//Fill the property in HotelCategoryCode sub-element.
								CategoryCodes = new ArrayList<String>();
							}else if ("SegmentCategory".equalsIgnoreCase(content)) {
								CategoryCodes.add(hotelParser.getAttributeValue(null,"Code"));
							}else if ("Services".equalsIgnoreCase(content)) {
								services = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Service>();
							}else if ("service".equalsIgnoreCase(content)) {
								service = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Service();
								service.Code = hotelParser.getAttributeValue(null, "Code");
								service.ID = hotelParser.getAttributeValue("", "ID");
								// DescriptiveText records which element owns the next
								// DescriptiveText tag: 1 service, 2 guest room, 3 amenity, 4 ref
								// point. It is reset to 0 once that tag is read, so a later stray
								// tag is ignored.
								DescriptiveText=1;
							}else if ("DescriptiveText".equalsIgnoreCase(content) && DescriptiveText==1) {
								// nextText() moves the parser to this element's end tag, so the
								// next() at the bottom of the loop continues after it.
								service.DescriptiveText = hotelParser.nextText();
								DescriptiveText=0;
							}else if (HotelQuantity.Position.equalsIgnoreCase(content)) {
								// A missing or non-numeric Latitude or Longitude throws a
								// RuntimeException here. That abandons this parse and triggers the
								// second attempt.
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
								// grList is one flat list of room type codes from all hotels, in
								// document order. It is declared outside the retry loop.
								grList.add(roomTypeCode);
								    guestRoom.StandardOccupancy=hotelParser.getAttributeValue(null, "StandardOccupancy");
								    guestRoom.Size=hotelParser.getAttributeValue(null, "Size");
									guestRoom.RoomTypeCode = roomTypeCode;
									guestRoom.Quantity=hotelParser.getAttributeValue(null, "Quantity");
									guestRoom.Floor=hotelParser.getAttributeValue(null, "Floor");
									guestRoom.BedTypeCode =hotelParser.getAttributeValue(null, "BedTypeCode");
									DescriptiveText=2;
								
							} else if ("DescriptiveText".equalsIgnoreCase(content) && DescriptiveText==2) {
								    guestRoom.DescriptiveText=hotelParser.nextText();
								    DescriptiveText=0;
							}
							 else if ("Amenities".equalsIgnoreCase(content)) {
								amenities = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.GuestRoom.Amenity>();
							} else if ("Amenity".equalsIgnoreCase(content)) {
								amenity = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.GuestRoom.Amenity();
								amenity.RoomAmenityCode=hotelParser.getAttributeValue(null, "RoomAmenityCode");//属性提取
								DescriptiveText=3;
							}
							else if ("DescriptiveText".equalsIgnoreCase(content) && DescriptiveText==3) {
								// The amenity text is taken from the DescriptiveText attribute,
								// not from the element body.
								amenity.DescriptiveText=hotelParser.getAttributeValue(null, "DescriptiveText");//属性提取
								DescriptiveText=0;
							}
							 else if ("RefPoints".equalsIgnoreCase(content)) {
								areaInfo = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.RefPoint>();
							} else if ("RefPoint".equalsIgnoreCase(content)) {
								refPoint = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.RefPoint();
								refPoint.Distance=hotelParser.getAttributeValue(null, "Distance");
								refPoint.UnitOfMeasureCode=hotelParser.getAttributeValue(null, "UnitOfMeasureCode");
								refPoint.Name=hotelParser.getAttributeValue(null, "Name");//属性提取
								refPoint.RefPointCategoryCode=hotelParser.getAttributeValue(null, "RefPointCategoryCode");
								refPoint.RefPointName=hotelParser.getAttributeValue(null, "RefPointName");
								DescriptiveText=4;
							}  else if ("DescriptiveText".equalsIgnoreCase(content) && DescriptiveText==4) {
								refPoint.DescriptiveText=hotelParser.nextText();
								DescriptiveText=0;
							}else if ("Awards".equalsIgnoreCase(content)) {
								affiliationInfo = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Award>();
							} else if ("Award".equalsIgnoreCase(content)) {
									award = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.Award();
									award.setProvider(hotelParser.getAttributeValue(null, "Provider"));
									// A missing or non-numeric Rating throws and triggers the
									// second attempt, the same as Position.
									award.setRating(Double.parseDouble(hotelParser.getAttributeValue(null, "Rating")));
							} else if ("ImageItems".equalsIgnoreCase(content)) {
								ImageItems = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.ImageItem>();
							} else if ("ImageItem".equalsIgnoreCase(content)) {
								imageitem = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.ImageItem();
								imageitem.Category=hotelParser.getAttributeValue(null, "Category");
								// Description and URL mark the owner of the next Description or
								// URL tag: 1 image item, 2 text item.
								Description=1;
								URL=1;
							} else if ("URL".equalsIgnoreCase(content) && URL==1) {
								imageitem.ImageFormat=hotelParser.nextText();
							} else if ("Description".equalsIgnoreCase(content) && Description==1){
								imageitem.Description=hotelParser.getAttributeValue(null, "Caption");//属性提取
								Description=0;
							} else if ("TextItems".equalsIgnoreCase(content)) {
								TextItems = new ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.TextItem>();
							} else if ("TextItem".equalsIgnoreCase(content)) {
								textitem = new OTA_HotelDescriptiveInfo.HotelDescriptiveContent.TextItem();
								textitem.Category=hotelParser.getAttributeValue(null, "Category");
								Description=2;
								URL=2;
							}else if ("Description".equalsIgnoreCase(content) && Description==2){
								Description=0;
								textitem.Description=hotelParser.nextText();
							} else if ("URL".equalsIgnoreCase(content) && URL==2) {
								textitem.Description=hotelParser.nextText();
								URL=0;
							} 
						} else if (eventType == XmlPullParser.END_TAG) {
							String content = hotelParser.getName();
							if ("CategoryCodes".equalsIgnoreCase(content)){
								// Each container list is handed to its parent here, and the local
								// is cleared so the next hotel starts a new list.
								hotelDescriptiveContent.CategoryCodes=CategoryCodes;
								CategoryCodes=null;
							}else if ("Services".equalsIgnoreCase(content)){
								hotelDescriptiveContent.Services=services;
								services=null;
							}else if ("service".equalsIgnoreCase(content)) {
								services.add(service);
								service=null;
							}else if ("GuestRooms".equalsIgnoreCase(content)){
								hotelDescriptiveContent.GuestRoom=guestRooms;
								guestRooms=null;
							}else if ("GuestRoom".equalsIgnoreCase(content)) {
								guestRooms.add(guestRoom);
								guestRoom=null;
							}  else if ("Amenities".equalsIgnoreCase(content)) {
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
								// A hotel is added only at its end tag, after all its sub-lists
								// have been attached.
								hotelDescriptiveContents.add(hotelDescriptiveContent);//把酒店项目添加到列表中
								hotelDescriptiveContent = null;
							}else if ("HotelDescriptiveContents".equalsIgnoreCase(content)) {
								// This is the only place the result map is filled.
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
					// The failure is logged under the "onFling" tag.
					Log.e("onFling", "getOTA_HotelDescriptiveInfo()"
							+ e.toString());
					// Any exception or Error leads to the second attempt, if one remains. A parse
					// that fails both times returns an empty map.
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

	/**
	 * Parses the reservation notification XML into a map with the reservation list under
	 * "OTA_HotelResNotifRS". The map stays empty unless the closing HotelReservations tag is
	 * reached.
	 */
	private HashMap<String, Object> getOTA_HotelResNotif() {

		HashMap<String, Object> result = new HashMap<String, Object>();

		ArrayList<OTA_HotelResNotifRS> resListStatus = null;
		OTA_HotelResNotifRS resNotifRS = null;
		
        // Same retry scheme as getOTA_HotelDescriptiveInfo: at most two attempts, and the second
        // only after a throw.
        int expireTry=0,count=2;
        boolean beContinue=true;
        while(expireTry<count && beContinue){
        	expireTry++;//尝试次数累加
        	beContinue=false;//每次都不继续执行，出错时变为继续执行
		
			try {
				InputStream in = getOutputStream();
				// A null stream throws nothing, so beContinue stays false and the loop ends with
				// an empty map.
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

								// Absent attributes skip the setters, leaving whatever defaults
								// OTA_HotelResNotifRS holds.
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
								// A new ID object is built for each HotelReservationID tag, so the
								// null check below always passes.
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

								// A reservation is listed when its HotelReservationID tag is seen,
								// not at its own end tag. A reservation without that tag is never
								// listed, and one with two such tags is listed twice.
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

							// The list is put into the result only when its container closes.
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
				// The failure is logged and its stack trace printed, then the second attempt runs
				// if one remains.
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

}
