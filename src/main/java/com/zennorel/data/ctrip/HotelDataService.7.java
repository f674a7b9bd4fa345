package com.zennorel.data.ctrip;

import android.util.Log;
import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.data.ctrip.hotel.D_HotelCommentListRS;
import com.zennorel.data.ctrip.hotel.HotelSubRoomListS;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses hotel comment and sub-room XML into result maps, and tries each parse at most twice.
 */
public class HotelDataService implements MTaskInterface {
    /**
     * Passed to setInput so the parser decodes the stream as UTF-8 instead of detecting the
     * encoding.
     */
    private String UTF8_ENCODING = "UTF-8";

    /**
     * 获取国内评论列表
     */
    private HashMap<String, Object> getD_HotelCommentList() {
        // Created once, outside the retry loop, so an entry put during a failed first attempt
        // stays in the returned map.
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        
        int count = 0;
        boolean next = true;
        D_HotelCommentListRS d_HotelCommentListRS = null;
        List<D_HotelCommentListRS.DomesticHotelComment> tempDomesticHotelComments = null;
        D_HotelCommentListRS.DomesticHotelComment tempDomesticHotelComment = null;
        // At most two attempts. The next attempt runs only when a catch block sets next back to
        // true; a clean parse ends after one pass.
        while ((count < 2) && next) {
            count++;
            next = false;

            InputStream xmlInput = null;
            try {
                // A new stream is fetched on every attempt, so a retry re-reads the input from the
                // start.
                xmlInput = getOutputStream();
                // With no input the map comes back empty and no retry is made.
                if (xmlInput == null) {
                    return resultMap;
                }

                XmlPullParserFactory factory = XmlPullParserFactory
                        .newInstance();

                XmlPullParser hotelComLParser = factory.newPullParser();

                hotelComLParser.setInput(xmlInput, this.UTF8_ENCODING);

                int eventType = hotelComLParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {

                    // getEventType reports START_DOCUMENT first, so the response object exists
                    // before any tag is handled.
                    if (eventType == XmlPullParser.START_DOCUMENT) {
                        d_HotelCommentListRS = new D_HotelCommentListRS();
                    } else if (eventType == XmlPullParser.START_TAG) {                
                        String tag = hotelComLParser.getName();
                        // Tag names are matched case-insensitively.
                        if (HotelQuantity.DomesticHotelCommentDataList.equalsIgnoreCase(tag)) {
                            tempDomesticHotelComments = new ArrayList<D_HotelCommentListRS.DomesticHotelComment>();                 
                        } else if(HotelQuantity.DomesticHotelComment.equalsIgnoreCase(tag)){
                            tempDomesticHotelComment = new D_HotelCommentListRS.DomesticHotelComment();

                        } else if (HotelQuantity.Writing.equalsIgnoreCase(tag)) {
                            // These setters assume a DomesticHotelComment element is open. A field
                            // tag outside one hits a null holder, and the NullPointerException is
                            // caught below as a failed attempt. nextText consumes through the
                            // matching end tag, so these fields never reach the END_TAG branch.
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
                            // The finished comment is appended only on its end tag. A comment cut
                            // off before it never enters the list.
                            tempDomesticHotelComments.add(tempDomesticHotelComment);
                            tempDomesticHotelComment = null;

                        }
                        else if(HotelQuantity.DomesticHotelCommentDataList.equalsIgnoreCase(tag)){
                            d_HotelCommentListRS.setDomesticHotelComments(tempDomesticHotelComments);
                            tempDomesticHotelComments = null;
                        }
                        else if(HotelQuantity.DomesticHotelCommentList.equalsIgnoreCase(tag)){                            
                            // The response is published only when DomesticHotelCommentList closes.
                            // A document without that end tag returns an empty map.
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
                // RuntimeException, Error and any other Exception are all logged and mark the
                // attempt for one retry. After a second failure, whatever the map already holds is
                // returned.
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
        // Holds the D_HotelCommentListRS key only if the closing list tag was reached.
        return resultMap;
    }

    /* 获取酒店子房间信息服务 */
    private HashMap<String, Object> getHotelSubRoomList() {
    	HashMap<String, Object> resultMap = new HashMap<String, Object>();
    
        int count = 0;
        boolean next = true;
        HotelSubRoomListS hotelSubRoomListS = null;
        List<HotelSubRoomListS.DomesticHotelSubRoomDataForList> tempSubRoomDataForLists = null;
        HotelSubRoomListS.DomesticHotelSubRoomDataForList tempSubRoomDataForList = null;
        // True only between the start and end tags of a room entry. It is declared outside the
        // retry loop, so a retry starts with the value the failed attempt left.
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
                        hotelSubRoomListS = new HotelSubRoomListS();
                        // The list is created at document start, so it is non-null even when no
                        // room entries appear.
                        tempSubRoomDataForLists = new ArrayList<HotelSubRoomListS.DomesticHotelSubRoomDataForList>();
                    } else if (eventType == XmlPullParser.START_TAG) {
                        String tag = hotelSLParser.getName();
                        // Opens a new room entry. Room-level tags below are applied to it only
                        // while IsRoomListIN is true.
                        if (HotelQuantity.DomesticHotelSubRoomBaseRoomForList.equalsIgnoreCase(tag)) {
                            tempSubRoomDataForList = new HotelSubRoomListS.DomesticHotelSubRoomDataForList();                      
                            IsRoomListIN = true;    
                        }else if(HotelQuantity.HotelName.equalsIgnoreCase(tag)){
                            hotelSubRoomListS.setHotelName(hotelSLParser.nextText());
                        }else if(HotelQuantity.HotelID.equalsIgnoreCase(tag)){
                            hotelSubRoomListS.setHotelID(hotelSLParser.nextText());
                        }

                        else if(HotelQuantity.RecordCount.equalsIgnoreCase(tag)){
                            // RecordCount is stored on the hotel object only when it appears
                            // inside a room entry; elsewhere it is ignored.
                            if(IsRoomListIN){
                                hotelSubRoomListS.setRecordCount(hotelSLParser.nextText());
                            }
                        }       
                        else if(HotelQuantity.HotelPic78URL.equalsIgnoreCase(tag)){
                            if(IsRoomListIN){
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
                            // Unlike the neighbouring room fields, this one is not gated by
                            // IsRoomListIN.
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
                            // RoomDsc, RoomDesc, RoomArea and CanReserveRoomCount go to the hotel
                            // object, not to the current room entry.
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
                            // The text is read even outside a room entry, so the parser moves past
                            // the element either way. It is only applied inside an entry.
                            String roomid = hotelSLParser.nextText();
                            if(IsRoomListIN && roomid!=null ){
                                tempSubRoomDataForList.setRoomId(roomid);
                            }
                        }
                    }else if(eventType == XmlPullParser.END_TAG){
                        String tag = hotelSLParser.getName();
                        
                        if(HotelQuantity.DomesticHotelSubRoomBaseRoomForList.equalsIgnoreCase(tag)){      
                            // The entry is appended on its end tag, and the flag is cleared so
                            // later shared tags are not applied to it.
                            tempSubRoomDataForLists.add(tempSubRoomDataForList);
                            IsRoomListIN = false;   
                        }
                        else if(HotelQuantity.HotelDataList.equalsIgnoreCase(tag)){
                            hotelSubRoomListS.setSubRoomDataForLists(tempSubRoomDataForLists);
                            // Results are published only when HotelDataList closes, under the
                            // literal key "HotelSubRoomList" rather than a HotelQuantity constant.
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
                // Same retry rule as the comment parser, with stack traces also printed.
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
              
}
