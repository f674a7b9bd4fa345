package com.zennorel.data.ctrip;

import android.util.Log;
import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.data.ctrip.hotel.OTA_CancelRS;
import com.zennorel.data.ctrip.hotel.OTA_HotelSearchRS;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Turns XML responses read from getOutputStream() into maps. Each parser makes at most two
 * attempts and returns the map as filled so far, even when both attempts fail.
 */
public class HotelDataService implements MTaskInterface {

	private String UTF8_ENCODING = "UTF-8";

	/**
	 * Stores one UserResponse under the key "UserResponse". An entry put by a failed first attempt
	 * stays in the map while the second attempt runs.
	 */
	private HashMap<String, Object> getUserID() {
		HashMap<String, Object> hashProperties = new HashMap<String, Object>();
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
				// Each attempt asks for a new stream and parses it from the beginning.
				InputStream inputStream = this.getOutputStream();
				if (null != inputStream) {
					XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
					XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
					xmlPullParser.setInput(inputStream, this.UTF8_ENCODING);
					int eventType = xmlPullParser.getEventType();
					User4XieCheng user4XieCheng = null;
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							String nodeNameOfStartTag = xmlPullParser.getName();
							// UniqueUID, OperationType and RetCode are read only after
							// UserResponse has opened. A non-numeric OperationType or RetCode
							// throws NumberFormatException, which triggers the retry.
							if (nodeNameOfStartTag.equalsIgnoreCase("UserResponse")) {
								user4XieCheng = new User4XieCheng();
							} else if ("UniqueUID".equalsIgnoreCase(nodeNameOfStartTag)) {
								user4XieCheng.setUniqueUID(xmlPullParser.nextText());
							} else if ("OperationType".equalsIgnoreCase(nodeNameOfStartTag)) {
								user4XieCheng.setOperationType(Integer.parseInt(xmlPullParser.nextText()));
							} else if ("RetCode".equalsIgnoreCase(nodeNameOfStartTag)) {
								user4XieCheng.setRetCode(Integer.parseInt(xmlPullParser.nextText()));
							}
							break;
						case XmlPullParser.END_TAG:
							String nodeNameOfEndTag = xmlPullParser.getName();
							if (nodeNameOfEndTag.equalsIgnoreCase("UserResponse")) {
								// The object is stored only when its end tag arrives. A document
								// cut off before that adds nothing.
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

	private HashMap<String, Object> getHotelSearchData() {
		HashMap<String, Object> hashProperities = new HashMap<String, Object>();
		Boolean beContinue = true;
		int step = 0;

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
			// Cleared before the try so that only a thrown exception or error asks for another
			// attempt. A null stream ends the loop with an empty map.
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
							// Any ResultCode tag ends parsing at once with "-1". Hotels read up to
							// that point are not returned.
							if (HotelQuantity.ResultCode.equalsIgnoreCase(nodeNameOfStartTag)) {
								hashProperities.put(HotelQuantity.ResultCode, "-1");
								return hashProperities;
							}
							if (HotelQuantity.Properties.equalsIgnoreCase(nodeNameOfStartTag)) {
								lists = new ArrayList<OTA_HotelSearchRS>();
							} else if (HotelQuantity.Property.equalsIgnoreCase(nodeNameOfStartTag)) {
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
								// Award and RelativePosition lists exist only from a
								// VendorMessages start tag until the enclosing Property closes.
								// Those tags must therefore follow VendorMessages inside each
								// Property, or add() throws NullPointerException and the parse is
								// retried.
								awards = new ArrayList<OTA_HotelSearchRS.Award>();
								relativePositions = new ArrayList<OTA_HotelSearchRS.RelativePosition>();
								vendorMessagesList = new ArrayList<OTA_HotelSearchRS.VendorMessages>();
							} else if (HotelQuantity.VendorMessage.equalsIgnoreCase(nodeNameOfStartTag)) {
								vendorMessages = new OTA_HotelSearchRS.VendorMessages();
								vendorMessages.setInfoType(xmlPullParser.getAttributeValue(null,
										HotelQuantity.InfoType));
							} else if (HotelQuantity.Paragraph.equalsIgnoreCase(nodeNameOfStartTag)) {
								String paragraph = xmlPullParser.nextText();
								vendorMessages.setParagraph(paragraph);
							} else if (HotelQuantity.Position.equalsIgnoreCase(nodeNameOfStartTag)) {
								// A missing or non-numeric Latitude or Longitude throws a
								// RuntimeException, which starts the second attempt.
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
								// Rating is parsed the same way, so a missing or malformed value
								// also starts the second attempt.
								OTA_HotelSearchRS.Award award = new OTA_HotelSearchRS.Award(xmlPullParser.getAttributeValue(null,
										HotelQuantity.Provider),
										Double.parseDouble(xmlPullParser.getAttributeValue(null, HotelQuantity.Rating)));
								awards.add(award);
							} else if (HotelQuantity.RelativePosition.equalsIgnoreCase(nodeNameOfStartTag)) {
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
								// Closing a Property hands over its lists and clears them, so
								// every Property needs its own VendorMessages block.
								hotelSearchRs.awards = awards;
								hotelSearchRs.relativePositions = relativePositions;
								awards = null;
								relativePositions = null;
								lists.add(hotelSearchRs);
								hotelSearchRs = null;
							} else if (!HotelQuantity.Properties.equalsIgnoreCase(nodeNameOfEndTag)
									&& HotelQuantity.OTA_HotelSearch.equalsIgnoreCase(nodeNameOfEndTag)) {
								// The hotel list is published only when OTA_HotelSearch closes.
								// Its value is null if no Properties tag was seen.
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
	 * Collects the ResultCode and ResultNo attributes of the Header tag. Either value is null when
	 * the attribute is absent, and a later Header overwrites an earlier one.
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
}
