package com.zennorel.data.ctrip;

import android.util.Log;
import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.data.ctrip.hotel.D_HotelOrderListRS;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HotelDataService implements MTaskInterface{

	// 实例变量
	private String UTF8_ENCODING ="UTF-8";

	/**
	 * Parses the order-list XML from getOutputStream() into a D_HotelOrderListRS stored under
	 * HotelQuantity.D_HotelOrderListRS. The map stays empty if the stream is null or both attempts
	 * fail.
	 */
	private HashMap<String, Object> getD_HotelOrderList() {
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
			// The flag is cleared before each attempt and only the catch blocks set it again, so a
			// successful parse ends the loop after one pass.
			beContinue = false;
			try {
				// Each attempt asks for a new stream. A null stream returns at once, with no
				// retry.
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
						// A new response object per document means a retry never keeps fields from
						// a failed pass.
						d_HotelOrderListRS = new D_HotelOrderListRS();
					} else if (eventType == XmlPullParser.START_TAG) {
						String name = parser.getName();
						// Start tags are matched case-insensitively, while end tags below use
						// equals and are case-sensitive.
						if (HotelQuantity.DomesticHotelOrderListForList.equalsIgnoreCase(name)) {
							todoHotelList = new ArrayList<D_HotelOrderListRS.DomesticHotelOrderDetailForList>();
						} else if (HotelQuantity.OrderDetailList.equalsIgnoreCase(name)) {
							// Every field setter below writes into this object. A field tag seen
							// before any OrderDetailList throws NullPointerException, which is
							// caught and starts the retry.
							domesticHotelOrderDetailForList = new D_HotelOrderListRS.DomesticHotelOrderDetailForList();
						} else if (HotelQuantity.IsMaskedOrder.equalsIgnoreCase(name)) {
							domesticHotelOrderDetailForList.setIsMaskedOrder(parser.nextText());
						} else if (HotelQuantity.BreakFastQuantity.equalsIgnoreCase(name)) {
								// This value comes from an attribute of the same name, not from
								// the element text. A missing attribute makes parseInt throw,
								// which also starts the retry.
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
							// Empty text is skipped so the numeric field keeps its default. Text
							// that is not a number, such as "abc", throws NumberFormatException.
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
						if (HotelQuantity.DomesticHotelOrderDetailForList.equals(name)) {
							todoHotelList.add(domesticHotelOrderDetailForList);
							domesticHotelOrderDetailForList = null;
						} else if (HotelQuantity.DomesticHotelOrderDetailForList.equals(name)) {
							d_HotelOrderListRS.setDomesticHotelOrderDetailForLists(todoHotelList);
							todoHotelList = null;
						}

					}
					// nextText() leaves the parser on the END_TAG, so next() moves past it.
					eventType = parser.next();
				}
				// This is reached only when the whole document parsed without an exception.
				hashMap.put(HotelQuantity.D_HotelOrderListRS, d_HotelOrderListRS);
				if (in != null && in.available() > -1) {
					in.close();
				}
			} catch (RuntimeException ex) {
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
		// After two failed attempts the map is returned empty.
		return hashMap;
	}
}
