package com.zennorel.data.ctrip;

import android.util.Log;
import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList.DomesticHotelBaseRoomForList;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList.DomesticHotelBaseRoomForList.DomesticHotelBaseSubRoomForList;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList.DomesticHotelBaseRoomForList.DomesticHotelBaseSubRoomForList.DomesticHotelRoomDInfoEntity;
import com.zennorel.data.ctrip.hotel.HotelMap;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Builds hotel search results from an XML stream with the XmlPull API.
 */
public class HotelDataService implements MTaskInterface {
    /**
     * Passed to setInput so the bytes are decoded as UTF-8 rather than by the parser's own
     * detection.
     */
    private String UTF8_ENCODING = "UTF-8";

    /**
     * Parses one hotel search XML response. The map holds the D_HotelSearchRS under
     * HotelQuantity.D_HotelSearchRS once HotelDataList closes. It is empty when no stream is
     * available. After two failed passes it keeps whatever an earlier pass stored.
     */
    private HashMap<String, Object> getD_HotelSearch() {
        HashMap<String, Object> hotelData = new HashMap<String, Object>();
        int i = 0;
        boolean retry = true;
        // 1: RoomName belongs to the sub room; 2: after SubRooms closed, it belongs to the base room
        int nameFlag = 1;
        // DescriptionEn belongs to the sub room until the first RoolDInfoEntiy list has closed
        boolean descriptionEnFlag = false;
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

        // There are at most two passes over the stream. retry is set only in the catch blocks, so
        // a pass that reaches the end returns at once. The flags and half-built objects declared
        // above are not reset, so a second pass starts with whatever state the first one left.
        while ((i < 2) && retry) {
            i++;
            retry = false;
            try {
                InputStream reader = getOutputStream();
                // With no stream, the empty map is returned at once, without a retry.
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
                            // getEventType() returns START_DOCUMENT before the first next(), so
                            // this always runs first and the paging setters have an object to
                            // write to. Each pass creates a new response object.
                            d_HotelSearchRS = new D_HotelSearchRS();
                            break;
                        case XmlPullParser.START_TAG:
                            name = HotelSLParser.getName();
                            // Opens a fresh base-room list in the same variable that BaseRoomList
                            // uses.
                            if (HotelQuantity.DomesticHotelList
                                    .equalsIgnoreCase(name)) {
                                domesticHotelBaseRoomForLists = new ArrayList<DomesticHotelBaseRoomForList>();
                            } else if (HotelQuantity.PageSize
                                    .equalsIgnoreCase(name)) {
                                String data = HotelSLParser.nextText();
                                if (data != null && (!"".equals(data))) {
                                    // Guarded because nextText() returns "" for an empty element,
                                    // and parseInt("") would throw. "20" becomes 20, but "20.0"
                                    // still throws and leads to the retry.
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
                                // Starts a new hotel list. Entries of any earlier list are not
                                // carried over.
                                domesticHotelDataForLists = new ArrayList<DomesticHotelDataForList>();
                            } else if (HotelQuantity.DomesticHotelDataForList
                                    .equalsIgnoreCase(name)) {
                                // Starts a hotel. The hotel-level setters below write into it
                                // until its end tag.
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
                                // Empty or non-numeric text throws NumberFormatException here,
                                // unlike the integer fields that are guarded against "". The
                                // exception ends the whole pass and leads to the retry. The same
                                // holds for the other unguarded parseDouble calls below.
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
                                domesticHotelBaseRoomForLists = new ArrayList<DomesticHotelBaseRoomForList>();
                            } else if (HotelQuantity.DomesticHotelBaseRoomForList
                                    .equalsIgnoreCase(name)) {
                                // Starts a base room. LowestPrice, CanReserveRoomCount, Breakfast
                                // and a RoomName after SubRooms write into it.
                                domesticHotelBaseRoomForList = new DomesticHotelBaseRoomForList();
                            } else if (HotelQuantity.SubRooms
                                    .equalsIgnoreCase(name)) {
                                domesticHotelBaseSubRoomForLists = new ArrayList<DomesticHotelBaseSubRoomForList>();
                            } else if (HotelQuantity.DomesticHotelBaseSubRoomForList
                                    .equalsIgnoreCase(name)) {
                                // Each sub-room start tag replaces the reference. The previous sub
                                // room is already in the list if its end tag was seen.
                                domesticHotelBaseSubRoomForList = new DomesticHotelBaseRoomForList.DomesticHotelBaseSubRoomForList();
                            } else if (HotelQuantity.BookStatus
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseSubRoomForList.setBookStatus(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.RoomStatus
                                    .equalsIgnoreCase(name)) {
                                String RoomStatus = HotelSLParser.nextText();
                                if (RoomStatus.equals("") || RoomStatus == null) {

                                } else {
                                    domesticHotelBaseSubRoomForList.setRoomStatus(RoomStatus);
                                }
                            } else if (HotelQuantity.PayType
                                    .equalsIgnoreCase(name)) {
                                String PayType = HotelSLParser.nextText();
                                if (PayType != null && !PayType.equals("")) {
                                    // instanceof is false for null, so this also skips a PayType
                                    // seen before any sub room has opened.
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
                                // This needs an open DomesticHotelRoomDInfoEntity. After one
                                // closes the variable is null, and a GuaranteeType outside an
                                // entity throws NullPointerException, which is caught and retried.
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
                                // IsGuarantee goes on the sub room. GuaranteeType, Userlimited and
                                // Allneedguarantee go on the current info entity.
                                domesticHotelBaseSubRoomForList.setGuarantee(temp);
                            } else if (HotelQuantity.IsCanReserve
                                    .equalsIgnoreCase(name)) {
                                String temp = HotelSLParser.nextText();
                                // parseBoolean yields true only for "true" in any letter case.
                                // "TRUE" gives true, while "1" or "yes" give false.
                                domesticHotelBaseSubRoomForList
                                        .setIsCanReserve(Boolean
                                                .parseBoolean(temp));
                            } else if (HotelQuantity.Currency
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseSubRoomForList.setCurrency(HotelSLParser
                                        .nextText());
                            } else if (HotelQuantity.AveragePrice
                                    .equalsIgnoreCase(name)) {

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
                                // Empty names are skipped, so an empty RoomName leaves any earlier
                                // value in place.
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
                                // Only these four broadband and bed flags skip a missing sub room.
                                // The other sub-room setters throw NullPointerException if no sub
                                // room has opened yet.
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
                            // Attaches the map to the current hotel. hotelMap is then cleared, so
                            // LON, LAT, GLON or GLAT outside a HotelMap element throw.
                            if (HotelQuantity.HotelMap.equalsIgnoreCase(name)) {
                                domesticHotelDataForList
                                        .setDomesticHotelMap(hotelMap);
                                hotelMap = null;
                            } else if (HotelQuantity.DomesticHotelRoomDInfoEntity
                                    .equalsIgnoreCase(name)) {
                                domesticHotelRoomDInfoEntities
                                        .add(domesticHotelRoomDInfoEntity);
                                // Cleared after adding, so an entity field outside an entity
                                // element throws instead of changing the stored entry.
                                domesticHotelRoomDInfoEntity = null;
                            } else if (HotelQuantity.RoolDInfoEntiy
                                    .equalsIgnoreCase(name)) {
                                // Hands the finished entity list to the current sub room.
                                domesticHotelBaseSubRoomForList
                                        .setDomesticHotelRoomDInfoEntities(domesticHotelRoomDInfoEntities);
                                domesticHotelRoomDInfoEntities = null;
                                // This flag is never set back to false in this method. Once any
                                // sub room's RoolDInfoEntiy list has closed, every later
                                // DescriptionEn in the document goes to the hotel, including those
                                // of later sub rooms.
                                descriptionEnFlag = true;
                            } else if (HotelQuantity.DomesticHotelBaseSubRoomForList
                                    .equalsIgnoreCase(name)) {

                                // The reference is kept after being added. Tags that appear after
                                // this sub room closes, but before the next one opens, still write
                                // into the sub room already in the list.
                                domesticHotelBaseSubRoomForLists
                                        .add(domesticHotelBaseSubRoomForList);
                            } else if (HotelQuantity.SubRooms
                                    .equalsIgnoreCase(name)) {

                                // Attaches the sub-room list to the base room and clears it. A new
                                // list is made only when the next SubRooms tag opens.
                                domesticHotelBaseRoomForList
                                        .setDomesticHotelBaseSubRoomForLists(domesticHotelBaseSubRoomForLists);
                                domesticHotelBaseSubRoomForLists = null;
                                // RoomName tags after the sub-room list now belong to the base
                                // room. This holds until the base room closes and sets the flag
                                // back to 1.
                                nameFlag = 2;
                            } else if (HotelQuantity.DomesticHotelBaseRoomForList
                                    .equalsIgnoreCase(name)) {

                                domesticHotelBaseRoomForLists
                                        .add(domesticHotelBaseRoomForList);
                                domesticHotelBaseRoomForList = null;
                                // Reset so that RoomName inside the next base room's sub rooms
                                // goes to the sub room again.
                                nameFlag = 1;
                            } else if (HotelQuantity.BaseRoomList
                                    .equalsIgnoreCase(name)) {

                                // Hands the base rooms to the current hotel.
                                domesticHotelDataForList
                                        .setDomesticHotelBaseRoomForLists(domesticHotelBaseRoomForLists);
                                domesticHotelBaseRoomForLists = null;
                            } else if (HotelQuantity.DomesticHotelDataForList
                                    .equalsIgnoreCase(name)) {

                                domesticHotelDataForLists
                                        .add(domesticHotelDataForList);
                                // Cleared so that hotel-level tags outside a hotel element throw
                                // rather than change a hotel already in the list.
                                domesticHotelDataForList = null;
                            } else if (HotelQuantity.HotelDataList
                                    .equalsIgnoreCase(name)) {
                                // The result enters the map only here. A document whose
                                // HotelDataList never closes yields an empty map, even if its
                                // paging fields were read.
                                d_HotelSearchRS
                                        .setDomesticHotelDataForLists(domesticHotelDataForLists);
                                domesticHotelDataForLists = null;
                                // A second pass puts its result under the same key, replacing what
                                // the first pass stored.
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
                    // Tags read with nextText() leave the parser on their own END_TAG, and this
                    // next() steps past it. So the END_TAG branch only ever sees container
                    // elements such as HotelMap, SubRooms or HotelDataList.
                    eventType = HotelSLParser.next();
                }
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
        // Reached only after both passes threw.
        return hotelData;
    }
}
