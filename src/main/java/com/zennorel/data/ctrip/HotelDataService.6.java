package com.zennorel.data.ctrip;

import android.util.Log;
import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.data.ctrip.hotel.D_HotelOrderDetailRS;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses XML responses from hotel services into HashMaps. Each parser pulls its stream from
 * getOutputStream() and retries the whole parse once when anything is thrown.
 */
public class HotelDataService implements MTaskInterface {

	//UTF-8编码编码
	private String UTF8_ENCODING="UTF-8";

	/**
	 * 解析D_HotelOrderDetail返回结果
	 * @return
	 */
	private HashMap<String, Object> getD_HotelOrderDetail(){
		HashMap<String, Object> hashmap=new HashMap<String, Object>();
		int times=0;//执行次数，默认执行2次
		boolean isContinue=true;//是否继续
		//数据对象
		D_HotelOrderDetailRS d_hotelOrderDetailRS=null;
		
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
								// getEventType() reports START_DOCUMENT right after setInput, so
								// this object exists before any START_TAG setter runs. A retry
								// starts over with a new object.
								d_hotelOrderDetailRS=new D_HotelOrderDetailRS();
								break;
							case XmlPullParser.START_TAG: //元素节点开始事件,可以开始解析元素数据了
								//得到标签的名字
								String name = mParser.getName();
								//判断是否为xxx标签
								if(HotelQuantity.IsMaskedOrder.equalsIgnoreCase(name)){
									// nextText() moves the parser onto the element's END_TAG. Leaf
									// end tags are therefore consumed here and never reach the
									// END_TAG case; only container tags do.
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
									// Empty text is skipped and the field keeps its default.
									// Non-numeric text throws NumberFormatException, which is
									// caught below and counts as a failed attempt.
									if(!"".equals(tempValue)){
										d_hotelOrderDetailRS.setExchange(Double.parseDouble(tempValue));
									}
								}else if(HotelQuantity.Currency.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
									d_hotelOrderDetailRS.setCurrency(tempValue);
								}else if(HotelQuantity.OrderModifyTrace.equalsIgnoreCase(name)){
									// A new list is opened at each wrapper start. Items are
									// collected into it until the wrapper closes.
									domesticHotelOrderModifyTraceList=new ArrayList<D_HotelOrderDetailRS.DomesticHotelOrderModifyTrace>();
								}else if(HotelQuantity.DomesticHotelOrderModifyTrace.equalsIgnoreCase(name)){
									// The fields below write into this item. A field tag arriving
									// outside an item dereferences null, and that failure is
									// handled like any other parse error.
									domesticHotelOrderModifyTrace=new D_HotelOrderDetailRS.DomesticHotelOrderModifyTrace();
								}else if(HotelQuantity.ModifyDate.equalsIgnoreCase(name)){
									String tempValue = mParser.nextText();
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
									d_hotelOrderDetailRS.setEarlyArrivalTime(tempValue);
								}else if(HotelQuantity.HotelNotes.equalsIgnoreCase(name)){
									// Same wrapper/item pattern as the modify traces: the list is
									// opened here and each note is created at its own start tag.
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
									d_hotelOrderDetailRS.setPriceShowInfo(tempValue);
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
								
								// Closing tags are matched case-sensitively with equals, while
								// opening tags use equalsIgnoreCase. A tag must match the
								// constant's exact case to be added or attached here.
								if(HotelQuantity.DomesticHotelOrderModifyTrace.equals(endName)){
									domesticHotelOrderModifyTraceList.add(domesticHotelOrderModifyTrace);
									
									// Cleared after adding so the stored object is not altered by
									// later fields.
									domesticHotelOrderModifyTrace=null;
								}else if(HotelQuantity.OrderModifyTrace.equals(endName)){
									d_hotelOrderDetailRS.setDomesticHotelOrderModifyTraces(domesticHotelOrderModifyTraceList);
									
									// The finished list is handed to the result. The reference is
									// dropped so the next wrapper starts a fresh list.
									domesticHotelOrderModifyTraceList=null;
								}else if(HotelQuantity.DomesticHotelNote.equals(endName)){
									domesticHotelNoteList.add(domesticHotelNote);
									
									domesticHotelNote=null;
								}else if(HotelQuantity.HotelNotes.equals(endName)){
									d_hotelOrderDetailRS.setDomesticHotelNotes(domesticHotelNoteList);
									
									domesticHotelNoteList=null;
								}else if(HotelQuantity.DomesticHotelOrderDetail.equals(endName)){
									// The result is published only at this closing tag, so a
									// document cut off earlier leaves the map without it.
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
				// RuntimeException, Error and any other Exception are all logged and mark the
				// attempt for one more try.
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
		
		// The map holds whatever was put before the loop ended. It may be empty.
		return hashmap;
	}
	
	
	/**
	 * 解析OTA_HotelCacheChange返回结果
	 * @return
	 */
	@SuppressWarnings("unused") 
	private HashMap<String, Object> getOTA_HotelCacheChange(){
		HashMap<String, Object> hashMap=new HashMap<String, Object>();
		
		int times=0;//执行次数，默认执行2次
		boolean isContinue=true;//是否继续
		
		// Created once, outside the retry loop. Codes added during a failed attempt remain, and
		// the second attempt appends to the same list.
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
									String resultNo=mParser.getAttributeValue(null, "ResultNo");
									
									//如果失败，直接返回
									if(!"".equals(resultNo)){
										hashMap.put("ResultNo", resultNo);
										// Returning here leaves both loops at once, so no rate
										// plan codes are reported alongside a ResultNo.
										return hashMap;
									}
								}
								
								if(HotelQuantity.OtherInfo.equalsIgnoreCase(name)){
									String RatePlanCode=mParser.getAttributeValue(null,HotelQuantity.RatePlanCode);
									// Only an exactly empty value is skipped. A missing attribute
									// adds null to the list.
									if(!"".equals(RatePlanCode)){
										grList.add(RatePlanCode);
									}
								}

								break;
							case XmlPullParser.END_TAG: //元素节点结束事件
								String endName = mParser.getName();
								// The list is attached only when the root closing tag is reached,
								// and the match is case-sensitive.
								if(HotelQuantity.OTA_HotelCacheChangeRS.equals(endName)){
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
				// Any throwable is logged with its stack trace and marks the attempt for a retry.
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
	
}
