/*
 * Holds the detail response for one domestic hotel as a tree of plain data objects. The outer
 * class carries hotel-level text, location, scores and a price summary, and owns lists of nested
 * static types for nearby places, base rooms, facilities, credit cards, pictures and promotions,
 * plus add-info entities and a map object. Each base room owns sub-rooms, and each sub-room owns
 * lists of guarantee entries, pictures and per-date price rows. Every field is public and also has
 * a getter/setter pair that only returns or assigns it, so both paths reach the same state with no
 * checks or copies. Nothing computes a value here; unset fields keep Java defaults: null for
 * objects, 0 or false for primitives.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.List;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList.DomesticHotelNewPromoteRecommendEntity.LimitedDateAndTimeNewPromotionResponse;

/**
 * 国内酒店详情应答数据
 */

public class D_HotelDetailRS {
    /**
     * Declared as a String rather than a number, so callers comparing IDs must use equals, not ==;
     * CityID and the nested Hotel fields are Strings as well.
     */
    public String HotelID;//酒店ID
    public String HotelName; //酒店名


    /**
     * Each En-suffixed field pairs with a field of the same base name; the two are set
     * independently and nothing keeps them in step.
     */
    public String HotelNameEn; //酒店英文名
    /**
     * Star is text while Rating and the other scores are doubles; nothing here parses it, so a
     * numeric use needs a caller-side conversion, and Integer.parseInt throws on null or
     * non-numeric content.
     */
    public String Star; //星级
    /**
     * As a primitive double this defaults to 0.0, so a hotel with no score and an object never
     * filled both read as 0.0; the same holds for every double and int field of this outer class.
     */
    public double Rating; //点评结果
    public int NoVoters;//点评人数
    /**
     * Description, Brief, HotelDesc, FeatureDesc and OneWordDesc are separate text fields; none is
     * derived from another, so a caller wanting a fallback chain must choose the order itself.
     */
    public String Description;//酒店介绍
    public String DescriptionEn;//酒店介绍

    public String Brief;//简短介绍
    public String BriefEn;//简短介绍


    public String Address;//地址
    public String AddressEn;//地址英文


    public String CityID;//城市ID
    public String CityName;//城市名称
    public String CityNameEn;//城市英文名称
    public String FeatureDesc;//酒店特色介绍（中文）
    public String HotelDesc;
    public String HotelDescEn;


    public String HotelType;
    /**
     * The flag is a String, not a boolean; a test written as "1".equals(getIsStreetView()) stays
     * null-safe because equals is called on the literal.
     */
    public String IsStreetView;//是否可街景 0：不可 1：可
    public String LocationName;//位置概述
    public String LocationNameEn;
    public String LogoUrl;//Logo图片URL ?(图片内容尺寸按规定显示,620 * 321)
    public String OpenYear;//开业年份

    public String OneWordDesc;
    public String ProvinceName;//ProvinceName String
    public double RatingAtmosphere; //氛围评分
    public double RatingCostBenefit; //性价比评分
    public double RatingRoom; //客房评分
    public double RatingService; //服务评分
    public double Recommend; //推荐度
    public String RoadCross;//过街攻略
    /**
     * Roomquantity is a hotel-wide int, distinct from the per-sub-room RoomQuantity; note the
     * lowercase q, which its accessors keep.
     */
    public int Roomquantity;//房间数

    public String StarLicence;//星星认证（例如金钥匙 Î 星）
    public String Surroundings;//周边信息
    public String Zipcode;//邮编


    public String ZoneName;//区域name
    public String ZoneNameEn;//区域name 英文
    /**
     * A bare double whose currency lives in CurrencyMinPrice, so the two must be read together;
     * 0.0 is also what an unset price reads as.
     */
    public double MinPrice;//酒店最低价格
    public String CurrencyMinPrice;//酒店最低价格货币类型（例如：人民币RMB，美元USD）
    public double MinPriceRate;//梅花
    /**
     * CanBookNum and CanReserveBaseRoomCount are ints set by whatever fills this object; nothing
     * here recomputes them from domesticHotelBaseRooms, so they can disagree with that list's size
     * or with each room's CanReserveRoomCount text.
     */
    public int CanBookNum;
    public int CanReserveBaseRoomCount;

    /**
     * Zone and ZoneName, District and DistrictName, Province and ProvinceName are separate
     * strings; setting one never updates its partner.
     */
    public String Rstar;
    public String Country;
    public String Location;
    public String Zone;
    public String Zone2;

    public String Mapuse;
    /**
     * The three breakfast fields and BreakfastCurrency are all strings; any amount held in them
     * must be parsed by the caller and matched with BreakfastCurrency, since no pairing is checked
     * here.
     */
    public String Chi_breakfast;
    public String Diy_breakfast;

    public String West_breakfast;

    public String BreakfastCurrency;
    /**
     * IsPkgHotel is a String flag like IsStreetView, so its values are text and compare with
     * equals.
     */
    public String IsPkgHotel;
    public String PinyinHead;

    public String District;
    public String DistrictName;
    public String DistrictEName;
    public String Province;

    public String Brand;
    public String HotelMapPicUrl;
    public String PKGEval;


    /**
     * No initializer is given, so this list and every sibling list start as null rather than
     * empty; code iterating over them must check for null first.
     */
    public List<DomesticHotelPlaceInfo> domesticHotelPlaceInfos;

    /**
     * Room data is nested: each base room owns its own SubRooms list, and each sub-room owns
     * per-date DomesticHotelRoomInfo rows.
     */
    public List<DomesticHotelBaseRoom> domesticHotelBaseRooms;

    public List<DomesticHotelAddInfoEntity> domesticHotelAddInfoEntities;
    /**
     * A single object rather than a list, null until a setter or direct assignment fills it.
     */
    public HotelMap DomesticHotelMap;//酒店地图信息
    /**
     * The field is named hotelFacilityAndHotels while its element type is
     * DomesticHotelFacilityAndHotel; the accessors follow the field name.
     */
    public List<DomesticHotelFacilityAndHotel> hotelFacilityAndHotels;

    public List<DomesticHotelCreditCard> domesticHotelCreditCards;//信用卡信息
    /**
     * Each element carries its own Hotel and Room strings; nothing here links that Room text to
     * entries in domesticHotelBaseRooms.
     */
    public List<DomesticHotelNewPromoteRecommendEntity> domesticHotelNewPromoteRecommendEntities;


    /**
     * Another score beside Rating and the per-aspect ratings; all are independent doubles with no
     * range check, so any value passes through unchanged.
     */
    public double CustomerEval;//用户评分

    /**
     * Like every accessor in this class, this returns the field as stored; the public field can
     * also be read directly and both see the same value.
     */
    public double getCustomerEval() {
        return CustomerEval;
    }
    public void setCustomerEval(double customerEval) {
        CustomerEval = customerEval;
    }

    /**
     * Returns the list reference itself, not a copy, so adding or removing elements through the
     * result changes this object's state.
     */
    public List<DomesticHotelNewPromoteRecommendEntity> getDomesticHotelNewPromoteRecommendEntities() {
        return domesticHotelNewPromoteRecommendEntities;
    }

    /**
     * Stores the caller's list reference; later changes the caller makes to that list show up
     * here, and passing null clears the field.
     */
    public void setDomesticHotelNewPromoteRecommendEntities(List<DomesticHotelNewPromoteRecommendEntity> domesticHotelNewPromoteRecommendEntities) {
        this.domesticHotelNewPromoteRecommendEntities = domesticHotelNewPromoteRecommendEntities;
    }

    public String getHotelMapPicUrl() {
        return HotelMapPicUrl;
    }

    public void setHotelMapPicUrl(String hotelMapPicUrl) {
        HotelMapPicUrl = hotelMapPicUrl;
    }

    public String getPinyinHead() {
        return PinyinHead;
    }

    public void setPinyinHead(String pinyinHead) {
        PinyinHead = pinyinHead;
    }

    public String getPKGEval() {
        return PKGEval;
    }

    public void setPKGEval(String PKGEval) {
        this.PKGEval = PKGEval;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    /**
     * Defaults to false, while TicketGiftsAmount defaults to 0.0; nothing ties the amount to the
     * flag, so the amount can be non-zero while the flag is false.
     */
    public boolean IsLimitTicketGifts;

    public double TicketGiftsAmount;

    /**
     * The boolean getter prefixes is to the field name, giving isIsLimitTicketGifts;
     * JavaBeans-style introspection derives the property name isLimitTicketGifts from it, not
     * IsLimitTicketGifts.
     */
    public boolean isIsLimitTicketGifts() {
        return IsLimitTicketGifts;
    }

    /**
     * Pairs with isIsLimitTicketGifts under the same derived property name; a plain assignment
     * with no side effect on TicketGiftsAmount.
     */
    public void setIsLimitTicketGifts(boolean isLimitTicketGifts) {
        IsLimitTicketGifts = isLimitTicketGifts;
    }

    public double getTicketGiftsAmount() {
        return TicketGiftsAmount;
    }

    public void setTicketGiftsAmount(double ticketGiftsAmount) {
        TicketGiftsAmount = ticketGiftsAmount;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    /**
     * ServiceFee is a double with no currency field of its own in this class, and it is not added
     * to MinPrice or any other price here.
     */
    public double ServiceFee;

    /**
     * Returns 0.0 both when the fee is zero and when it was never set; the class keeps no separate
     * marker for an absent value.
     */
    public double getServiceFee() {
        return ServiceFee;
    }

    public void setServiceFee(double serviceFee) {
        ServiceFee = serviceFee;
    }

    public String getDistrictEName() {
        return DistrictEName;
    }

    public void setDistrictEName(String districtEName) {
        DistrictEName = districtEName;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    /**
     * Returns the text flag, which may be null; compare with the literal on the left to avoid a
     * NullPointerException.
     */
    public String getIsPkgHotel() {
        return IsPkgHotel;
    }

    public void setIsPkgHotel(String isPkgHotel) {
        IsPkgHotel = isPkgHotel;
    }

    public String getBreakfastCurrency() {
        return BreakfastCurrency;
    }

    public void setBreakfastCurrency(String breakfastCurrency) {
        BreakfastCurrency = breakfastCurrency;
    }

    public String getWest_breakfast() {
        return West_breakfast;
    }

    public void setWest_breakfast(String west_breakfast) {
        West_breakfast = west_breakfast;
    }

    public String getChi_breakfast() {
        return Chi_breakfast;
    }

    public void setChi_breakfast(String chi_breakfast) {
        Chi_breakfast = chi_breakfast;
    }

    public String getDiy_breakfast() {
        return Diy_breakfast;
    }

    public void setDiy_breakfast(String diy_breakfast) {
        Diy_breakfast = diy_breakfast;
    }

    public String getMapuse() {
        return Mapuse;
    }

    public void setMapuse(String mapuse) {
        Mapuse = mapuse;
    }

    /**
     * Zone2 is a second zone string with its own accessors; nothing orders it against Zone or
     * falls back from one to the other.
     */
    public String getZone2() {
        return Zone2;
    }

    public void setZone2(String zone2) {
        Zone2 = zone2;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getRstar() {
        return Rstar;
    }

    public void setRstar(String rstar) {
        Rstar = rstar;
    }

    /**
     * Returns the stored String unchanged; null when never set, since no default ID is supplied.
     */
    public String getHotelID() {
        return HotelID;
    }

    public void setHotelID(String hotelID) {
        HotelID = hotelID;
    }

    public List<DomesticHotelAddInfoEntity> getDomesticHotelAddInfoEntities() {
        return domesticHotelAddInfoEntities;
    }

    public void setDomesticHotelAddInfoEntities(List<DomesticHotelAddInfoEntity> domesticHotelAddInfoEntities) {
        this.domesticHotelAddInfoEntities = domesticHotelAddInfoEntities;
    }

    /**
     * Returns the same HotelMap object held in the field, not a copy, so any change made through
     * it is seen by every holder of this response.
     */
    public HotelMap getDomesticHotelMap() {
        return DomesticHotelMap;
    }

    public void setDomesticHotelMap(HotelMap domesticHotelMap) {
        DomesticHotelMap = domesticHotelMap;
    }

    /**
     * These hotel-level pictures use the same element type as the DomesticHotelEffectPics list on
     * each sub-room; the two lists are filled separately and never merged here.
     */
    public List<DomesticHotelEffectPic> domesticHotelEffectPics;


    /**
     * Returns the list reference itself; an empty list and null are distinct results and callers
     * must handle both.
     */
    public List<DomesticHotelEffectPic> getDomesticHotelEffectPics() {
        return domesticHotelEffectPics;
    }

    public void setDomesticHotelEffectPics(List<DomesticHotelEffectPic> domesticHotelEffectPics) {
        this.domesticHotelEffectPics = domesticHotelEffectPics;
    }

    public List<DomesticHotelCreditCard> getDomesticHotelCreditCards() {
        return domesticHotelCreditCards;
    }

    public void setDomesticHotelCreditCards(List<DomesticHotelCreditCard> domesticHotelCreditCards) {
        this.domesticHotelCreditCards = domesticHotelCreditCards;
    }

    /**
     * Returns the facility list reference; sorting or filtering it in place alters this response
     * for any other reader.
     */
    public List<DomesticHotelFacilityAndHotel> getHotelFacilityAndHotels() {
        return hotelFacilityAndHotels;
    }

    public void setHotelFacilityAndHotels(List<DomesticHotelFacilityAndHotel> hotelFacilityAndHotels) {
        this.hotelFacilityAndHotels = hotelFacilityAndHotels;
    }

    /**
     * Returns the place list as stored; its order is whatever the filler used, and nothing here
     * sorts by Distance.
     */
    public List<DomesticHotelPlaceInfo> getDomesticHotelPlaceInfos() {
        return domesticHotelPlaceInfos;
    }

    public void setDomesticHotelPlaceInfos(List<DomesticHotelPlaceInfo> domesticHotelPlaceInfos) {
        this.domesticHotelPlaceInfos = domesticHotelPlaceInfos;
    }

    /**
     * Returns the base-room list itself; walking it and then each room's SubRooms reaches every
     * sub-room in the response.
     */
    public List<DomesticHotelBaseRoom> getDomesticHotelBaseRooms() {
        return domesticHotelBaseRooms;
    }

    public void setDomesticHotelBaseRooms(List<DomesticHotelBaseRoom> domesticHotelBaseRooms) {
        this.domesticHotelBaseRooms = domesticHotelBaseRooms;
    }

    /**
     * An int kept separately from the base-room list; reading it never walks
     * domesticHotelBaseRooms.
     */
    public int getCanReserveBaseRoomCount() {
        return CanReserveBaseRoomCount;
    }

    public void setCanReserveBaseRoomCount(int canReserveBaseRoomCount) {
        CanReserveBaseRoomCount = canReserveBaseRoomCount;
    }

    public int getCanBookNum() {
        return CanBookNum;
    }

    public void setCanBookNum(int canBookNum) {
        CanBookNum = canBookNum;
    }

    public double getMinPriceRate() {
        return MinPriceRate;
    }

    public void setMinPriceRate(double minPriceRate) {
        MinPriceRate = minPriceRate;
    }

    public double getMinPrice() {
        return MinPrice;
    }

    /**
     * Accepts any double, including negative values or NaN, with no validation and without
     * touching CurrencyMinPrice.
     */
    public void setMinPrice(double minPrice) {
        MinPrice = minPrice;
    }

    public String getCurrencyMinPrice() {
        return CurrencyMinPrice;
    }

    public void setCurrencyMinPrice(String currencyMinPrice) {
        CurrencyMinPrice = currencyMinPrice;
    }

    public String getZoneNameEn() {
        return ZoneNameEn;
    }

    public void setZoneNameEn(String zoneNameEn) {
        ZoneNameEn = zoneNameEn;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setZoneName(String zoneName) {
        ZoneName = zoneName;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    public String getSurroundings() {
        return Surroundings;
    }

    public void setSurroundings(String surroundings) {
        Surroundings = surroundings;
    }

    public String getStarLicence() {
        return StarLicence;
    }

    public void setStarLicence(String starLicence) {
        StarLicence = starLicence;
    }

    /**
     * The Roomquantity accessors keep the lowercase q; a setter named setRoomQuantity exists only
     * on DomesticHotelBaseSubRoom.
     */
    public int getRoomquantity() {
        return Roomquantity;
    }

    public void setRoomquantity(int roomquantity) {
        Roomquantity = roomquantity;
    }

    public String getRoadCross() {
        return RoadCross;
    }

    public void setRoadCross(String roadCross) {
        RoadCross = roadCross;
    }

    public double getRecommend() {
        return Recommend;
    }

    public void setRecommend(double recommend) {
        Recommend = recommend;
    }

    public double getRatingService() {
        return RatingService;
    }

    public void setRatingService(double ratingService) {
        RatingService = ratingService;
    }

    public double getRatingRoom() {
        return RatingRoom;
    }

    public void setRatingRoom(double ratingRoom) {
        RatingRoom = ratingRoom;
    }

    public double getRatingCostBenefit() {
        return RatingCostBenefit;
    }

    public void setRatingCostBenefit(double ratingCostBenefit) {
        RatingCostBenefit = ratingCostBenefit;
    }

    public double getRatingAtmosphere() {
        return RatingAtmosphere;
    }

    public void setRatingAtmosphere(double ratingAtmosphere) {
        RatingAtmosphere = ratingAtmosphere;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getOneWordDesc() {
        return OneWordDesc;
    }

    public void setOneWordDesc(String oneWordDesc) {
        OneWordDesc = oneWordDesc;
    }

    public String getOpenYear() {
        return OpenYear;
    }

    public void setOpenYear(String openYear) {
        OpenYear = openYear;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public String getLocationNameEn() {
        return LocationNameEn;
    }

    public void setLocationNameEn(String locationNameEn) {
        LocationNameEn = locationNameEn;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    /**
     * Returns the raw text flag; a null result means it was never set, not that street view is
     * unavailable.
     */
    public String getIsStreetView() {
        return IsStreetView;
    }

    public void setIsStreetView(String isStreetView) {
        IsStreetView = isStreetView;
    }

    public String getHotelType() {
        return HotelType;
    }

    public void setHotelType(String hotelType) {
        HotelType = hotelType;
    }

    public String getHotelDescEn() {
        return HotelDescEn;
    }

    public void setHotelDescEn(String hotelDescEn) {
        HotelDescEn = hotelDescEn;
    }

    public String getHotelDesc() {
        return HotelDesc;
    }

    public void setHotelDesc(String hotelDesc) {
        HotelDesc = hotelDesc;
    }

    public String getFeatureDesc() {
        return FeatureDesc;
    }

    public void setFeatureDesc(String featureDesc) {
        FeatureDesc = featureDesc;
    }

    public String getCityNameEn() {
        return CityNameEn;
    }

    public void setCityNameEn(String cityNameEn) {
        CityNameEn = cityNameEn;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getAddressEn() {
        return AddressEn;
    }

    public void setAddressEn(String addressEn) {
        AddressEn = addressEn;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBriefEn() {
        return BriefEn;
    }

    public void setBriefEn(String briefEn) {
        BriefEn = briefEn;
    }

    public String getBrief() {
        return Brief;
    }

    public void setBrief(String brief) {
        Brief = brief;
    }

    public String getDescriptionEn() {
        return DescriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        DescriptionEn = descriptionEn;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getNoVoters() {
        return NoVoters;
    }

    public void setNoVoters(int noVoters) {
        NoVoters = noVoters;
    }

    public double getRating() {
        return Rating;
    }

    public void setRating(double rating) {
        Rating = rating;
    }

    public String getStar() {
        return Star;
    }

    public void setStar(String star) {
        Star = star;
    }

    public String getHotelNameEn() {
        return HotelNameEn;
    }

    public void setHotelNameEn(String hotelNameEn) {
        HotelNameEn = hotelNameEn;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }


    /**
     * Holds one promotion offer: Hotel, Room and RoomName identify the target, Arrival and
     * Departure bound the stay, PayType is text, and each remaining field holds one promotion kind
     * as a string except the limited-date one, which is a structured object.
     */
    public static class DomesticHotelNewPromoteRecommendEntity {
        public String Hotel;
        public String Room;
        public String RoomName;
        /**
         * Arrival and Departure are strings, so date comparison or parsing is left to the caller
         * in whatever format the filler supplied.
         */
        public String Arrival;
        public String Departure;
        public String PayType;
        /**
         * The field shares its name with its type; Java tells them apart by context, so the type
         * in the accessor signatures still names the class imported from D_HotelSearchRS, while a
         * bare name in an expression means this field.
         */
        public LimitedDateAndTimeNewPromotionResponse LimitedDateAndTimeNewPromotionResponse;
        /**
         * Each of these promotion kinds is an independent string; the class holds no rule about
         * which may be set together or which takes precedence.
         */
        public String PreReservePromotion;
        public String ReserveRoomQuantityPromotion;
        public String SpecifiedDateCheckInPromotion;
        public String SpecifiedDateStayInPromotion;
        public String SpecifiedWeekDayCheckInPromotion;
        public String SpecifiedWeekDayStayInPromotion;
        public String StayAndFreePromotion;
        public String StayDaysOrMorePromotion;
        public String StayDaysOrMultiplePromotion;

        public String getHotel() {
            return Hotel;
        }

        public void setHotel(String hotel) {
            Hotel = hotel;
        }

        public String getRoom() {
            return Room;
        }

        public void setRoom(String room) {
            Room = room;
        }

        public String getRoomName() {
            return RoomName;
        }

        public void setRoomName(String roomName) {
            RoomName = roomName;
        }

        public String getArrival() {
            return Arrival;
        }

        public void setArrival(String arrival) {
            Arrival = arrival;
        }

        public String getDeparture() {
            return Departure;
        }

        public void setDeparture(String departure) {
            Departure = departure;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String payType) {
            PayType = payType;
        }

        /**
         * Returns the nested promotion object itself; null until set.
         */
        public LimitedDateAndTimeNewPromotionResponse getLimitedDateAndTimeNewPromotionResponse() {
            return LimitedDateAndTimeNewPromotionResponse;
        }

        /**
         * Plain assignment: the name on the left resolves to the field because a simple name in an
         * expression refers to the variable, not the type.
         */
        public void setLimitedDateAndTimeNewPromotionResponse(LimitedDateAndTimeNewPromotionResponse limitedDateAndTimeNewPromotionResponse) {
            LimitedDateAndTimeNewPromotionResponse = limitedDateAndTimeNewPromotionResponse;
        }

        public String getPreReservePromotion() {
            return PreReservePromotion;
        }

        public void setPreReservePromotion(String preReservePromotion) {
            PreReservePromotion = preReservePromotion;
        }

        public String getReserveRoomQuantityPromotion() {
            return ReserveRoomQuantityPromotion;
        }

        public void setReserveRoomQuantityPromotion(String reserveRoomQuantityPromotion) {
            ReserveRoomQuantityPromotion = reserveRoomQuantityPromotion;
        }

        public String getSpecifiedDateCheckInPromotion() {
            return SpecifiedDateCheckInPromotion;
        }

        public void setSpecifiedDateCheckInPromotion(String specifiedDateCheckInPromotion) {
            SpecifiedDateCheckInPromotion = specifiedDateCheckInPromotion;
        }

        public String getSpecifiedDateStayInPromotion() {
            return SpecifiedDateStayInPromotion;
        }

        public void setSpecifiedDateStayInPromotion(String specifiedDateStayInPromotion) {
            SpecifiedDateStayInPromotion = specifiedDateStayInPromotion;
        }

        public String getSpecifiedWeekDayCheckInPromotion() {
            return SpecifiedWeekDayCheckInPromotion;
        }

        public void setSpecifiedWeekDayCheckInPromotion(String specifiedWeekDayCheckInPromotion) {
            SpecifiedWeekDayCheckInPromotion = specifiedWeekDayCheckInPromotion;
        }

        public String getSpecifiedWeekDayStayInPromotion() {
            return SpecifiedWeekDayStayInPromotion;
        }

        public void setSpecifiedWeekDayStayInPromotion(String specifiedWeekDayStayInPromotion) {
            SpecifiedWeekDayStayInPromotion = specifiedWeekDayStayInPromotion;
        }

        public String getStayAndFreePromotion() {
            return StayAndFreePromotion;
        }

        public void setStayAndFreePromotion(String stayAndFreePromotion) {
            StayAndFreePromotion = stayAndFreePromotion;
        }

        public String getStayDaysOrMorePromotion() {
            return StayDaysOrMorePromotion;
        }

        public void setStayDaysOrMorePromotion(String stayDaysOrMorePromotion) {
            StayDaysOrMorePromotion = stayDaysOrMorePromotion;
        }

        public String getStayDaysOrMultiplePromotion() {
            return StayDaysOrMultiplePromotion;
        }

        public void setStayDaysOrMultiplePromotion(String stayDaysOrMultiplePromotion) {
            StayDaysOrMultiplePromotion = stayDaysOrMultiplePromotion;
        }
    }


    /**
     * 国内酒店地点关系实体
     */
    public static class DomesticHotelPlaceInfo {
        /**
         * Each entry relates the hotel to one place: Place and PlaceName identify it, TypeName and
         * TypeNameEN give its type text, and Distance and ArrivalWay are strings, so any distance
         * arithmetic needs parsing by the caller.
         */
        public String ArrivalWay;
        public String Distance;
        public String Place;
        public String PlaceName;
        public String PlaceNameEN;
        public String TypeName;
        public String TypeNameEN;

        public String getPlace() {
            return Place;
        }

        public void setPlace(String place) {
            Place = place;
        }

        public String getTypeNameEN() {
            return TypeNameEN;
        }

        public void setTypeNameEN(String typeNameEN) {
            TypeNameEN = typeNameEN;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public String getPlaceNameEN() {
            return PlaceNameEN;
        }

        public void setPlaceNameEN(String placeNameEN) {
            PlaceNameEN = placeNameEN;
        }

        public String getPlaceName() {
            return PlaceName;
        }

        public void setPlaceName(String placeName) {
            PlaceName = placeName;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        public String getArrivalWay() {
            return ArrivalWay;
        }

        public void setArrivalWay(String arrivalWay) {
            ArrivalWay = arrivalWay;
        }


    }

    /**
     * 国内酒店房间信息
     */
    public static class DomesticHotelBaseRoom {
        /**
         * RecordCount here is an int, while DomesticHotelBaseSubRoom.RecordCount is a String; code
         * moving values between the two levels must convert.
         */
        public int RecordCount;
        /**
         * Person is a String at this level and an int in DomesticHotelBaseSubRoom.
         */
        public String Person;
        public String RoomName;
        /**
         * LowestPrice is text, unlike the double prices in sub-rooms; nothing here derives it from
         * the sub-room AveragePrice or TotlePrice values.
         */
        public String LowestPrice;
        /**
         * A String count, unlike the int CanReserveBaseRoomCount on the outer class;
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        public String CanReserveRoomCount;//可预订房间数量

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int recordCount) {
            RecordCount = recordCount;
        }

        /**
         * These accessors appear before the SubRooms declaration; Java allows fields to be
         * declared anywhere in the class body, so the order has no effect.
         */
        public List<DomesticHotelBaseSubRoom> getSubRooms() {
            return SubRooms;
        }

        public void setSubRooms(List<DomesticHotelBaseSubRoom> subRooms) {
            SubRooms = subRooms;
        }

        /**
         * Starts null; a base room with no sub-rooms and one never filled both read as null unless
         * the filler sets an empty list.
         */
        public List<DomesticHotelBaseSubRoom> SubRooms;
        /**
         * Base-room Breakfast is text kept apart from the sub-room HasBreakfast flag and the
         * per-date FGbreakfast and PPbreakfast values.
         */
        public String Breakfast;

        public String getPerson() {
            return Person;
        }

        public void setPerson(String person) {
            Person = person;
        }

        public String getRoomName() {
            return RoomName;
        }

        public void setRoomName(String roomName) {
            RoomName = roomName;
        }

        public String getLowestPrice() {
            return LowestPrice;
        }

        public void setLowestPrice(String lowestPrice) {
            LowestPrice = lowestPrice;
        }

        public String getCanReserveRoomCount() {
            return CanReserveRoomCount;
        }

        public void setCanReserveRoomCount(String canReserveRoomCount) {
            CanReserveRoomCount = canReserveRoomCount;
        }

        public String getBreakfast() {
            return Breakfast;
        }

        public void setBreakfast(String breakfast) {
            Breakfast = breakfast;
        }


        /**
         * Static and nested in DomesticHotelBaseRoom, so it is created without a base-room
         * instance and named DomesticHotelBaseRoom.DomesticHotelBaseSubRoom from outside; it holds
         * one sub-room's prices, bed, network and flag details plus three child lists.
         */
        public static class DomesticHotelBaseSubRoom {
            /**
             * RecordCount here is a String while the parent's is an int.
             */
            public String RecordCount;
            /**
             * IsGuarantee, IsCanReserve and BookStatus are text flags; they compare as strings and
             * read null when unset.
             */
            public String IsGuarantee;
            /**
             * The list field names end in s as stored, such as DomesticHotelRoomDInfoEntitys, and
             * the accessors keep that spelling.
             */
            public List<DomesticHotelRoomDInfoEntity> DomesticHotelRoomDInfoEntitys;
            public List<DomesticHotelEffectPic> DomesticHotelEffectPics;
            /**
             * One DomesticHotelRoomInfo per row, each carrying its own CurDate string; the list
             * order is whatever the filler used, and nothing here sorts it by date.
             */
            public List<DomesticHotelRoomInfo> DomesticHotelRoomInfos;
            public String IsCanReserve;
            public String BookStatus;
            /**
             * Sub-room Currency sits beside the double prices below; each DomesticHotelRoomInfo
             * row also has its own Currency string, and the two are not kept equal.
             */
            public String Currency;
            /**
             * TotlePrice and AveragePrice are stored independently; nothing divides TotlePrice by
             * the number of DomesticHotelRoomInfo rows, so with 600 and three rows AveragePrice
             * still reads whatever was set, or 0.0 if nothing was.
             */
            public double TotlePrice;
            public double AveragePrice;
            /**
             * Wireless and wired network data come as Room and Fee strings plus a Has flag each,
             * beside BroadNetFee and BroadnetFeeDetail; none is derived from another.
             */
            public String WirelessBroadnetRoom;
            public String WirelessBroadnetFee;
            public String FloorRange;
            public String EPromoteDesc;
            public String DescriptionEn;
            /**
             * Children and Person are ints defaulting to 0, so an unset count reads as zero.
             */
            public int Children;
            public String BroadnetFeeDetail;
            public String BroadNetFee;
            /**
             * AddBed is text while AddBedFee is a double; setting one never touches the other.
             */
            public String AddBed;
            public String BedType;

            /**
             * The Has flags are Strings, not booleans, so each may be null, empty or any text;
             * tests should compare against the expected literal.
             */
            public String HasBreakfast;
            public String HasKingBed;
            public String HasNonSmokeRoom;
            public String HasRoomInNonSmokeArea;

            public String HasSingleBed;
            public String HasSmokeCleanRoom;
            public String HasTwinBed;
            public String HasWindow;
            public int Person;
            public String PromoteDesc;
            public String RoomArea;
            public String RoomDesc;
            /**
             * RoomDsc and RoomDesc are two distinct fields with their own accessors; code copying
             * room text must handle both.
             */
            public String RoomDsc;
            public String RoomName;
            public String RoomNameEN;
            public int RoomQuantity;
            public String SellingPoint;
            /**
             * TwinBedWidth is a String while SingleBedWidth and KingBedWidth are doubles, so only
             * the latter two work in arithmetic without parsing.
             */
            public String TwinBed;
            public String TwinBedWidth;
            public String Upsellinginfo;
            public double SingleBedWidth;
            public double KingBedWidth;
            /**
             * RoomListPrice is a double kept apart from TotlePrice and AveragePrice; none of the
             * three is computed from the others.
             */
            public double RoomListPrice;

            public String WiredBroadnetFee;
            public String WiredBroadnetRoom;
            public double AddBedFee;

            public String HasWirelessBroadnet;
            public String HasWiredBroadnet;




            /**
             * RoomID is a String, declared after the other fields, with the usual accessor pair.
             */
            public String RoomID ;

            public String getRoomID() {
                return RoomID;
            }

            public void setRoomID(String roomID) {
                RoomID = roomID;
            }



            /**
             * Returns the String count as stored; unlike the parent's int, an unset value reads as
             * null rather than 0.
             */
            public String getRecordCount() {
                return RecordCount;
            }

            public void setRecordCount(String recordCount) {
                RecordCount = recordCount;
            }

            public String getIsGuarantee() {
                return IsGuarantee;
            }

            public void setIsGuarantee(String isGuarantee) {
                IsGuarantee = isGuarantee;
            }

            public List<DomesticHotelRoomDInfoEntity> getDomesticHotelRoomDInfoEntitys() {
                return DomesticHotelRoomDInfoEntitys;
            }

            public void setDomesticHotelRoomDInfoEntitys(List<DomesticHotelRoomDInfoEntity> domesticHotelRoomDInfoEntitys) {
                DomesticHotelRoomDInfoEntitys = domesticHotelRoomDInfoEntitys;
            }

            public List<DomesticHotelEffectPic> getDomesticHotelEffectPics() {
                return DomesticHotelEffectPics;
            }

            public void setDomesticHotelEffectPics(List<DomesticHotelEffectPic> domesticHotelEffectPics) {
                DomesticHotelEffectPics = domesticHotelEffectPics;
            }

            public List<DomesticHotelRoomInfo> getDomesticHotelRoomInfos() {
                return DomesticHotelRoomInfos;
            }

            public void setDomesticHotelRoomInfos(List<DomesticHotelRoomInfo> domesticHotelRoomInfos) {
                DomesticHotelRoomInfos = domesticHotelRoomInfos;
            }

            public String getIsCanReserve() {
                return IsCanReserve;
            }

            public void setIsCanReserve(String isCanReserve) {
                IsCanReserve = isCanReserve;
            }

            public String getBookStatus() {
                return BookStatus;
            }

            public void setBookStatus(String bookStatus) {
                BookStatus = bookStatus;
            }

            public String getCurrency() {
                return Currency;
            }

            public void setCurrency(String currency) {
                Currency = currency;
            }

            public double getTotlePrice() {
                return TotlePrice;
            }

            public void setTotlePrice(double totlePrice) {
                TotlePrice = totlePrice;
            }

            public double getAveragePrice() {
                return AveragePrice;
            }

            public void setAveragePrice(double averagePrice) {
                AveragePrice = averagePrice;
            }

            public String getBedType() {
                return BedType;
            }

            public void setBedType(String bedType) {
                BedType = bedType;
            }

            public String getWirelessBroadnetRoom() {
                return WirelessBroadnetRoom;
            }

            public void setWirelessBroadnetRoom(String wirelessBroadnetRoom) {
                WirelessBroadnetRoom = wirelessBroadnetRoom;
            }

            public String getWirelessBroadnetFee() {
                return WirelessBroadnetFee;
            }

            public void setWirelessBroadnetFee(String wirelessBroadnetFee) {
                WirelessBroadnetFee = wirelessBroadnetFee;
            }

            public String getWiredBroadnetRoom() {
                return WiredBroadnetRoom;
            }

            public void setWiredBroadnetRoom(String wiredBroadnetRoom) {
                WiredBroadnetRoom = wiredBroadnetRoom;
            }

            public String getWiredBroadnetFee() {
                return WiredBroadnetFee;
            }

            public void setWiredBroadnetFee(String wiredBroadnetFee) {
                WiredBroadnetFee = wiredBroadnetFee;
            }

            public String getUpsellinginfo() {
                return Upsellinginfo;
            }

            public void setUpsellinginfo(String upsellinginfo) {
                Upsellinginfo = upsellinginfo;
            }

            public String getTwinBedWidth() {
                return TwinBedWidth;
            }

            public void setTwinBedWidth(String twinBedWidth) {
                TwinBedWidth = twinBedWidth;
            }

            public String getTwinBed() {
                return TwinBed;
            }

            public void setTwinBed(String twinBed) {
                TwinBed = twinBed;
            }

            public double getSingleBedWidth() {
                return SingleBedWidth;
            }

            public void setSingleBedWidth(double singleBedWidth) {
                SingleBedWidth = singleBedWidth;
            }

            public String getSellingPoint() {
                return SellingPoint;
            }

            public void setSellingPoint(String sellingPoint) {
                SellingPoint = sellingPoint;
            }

            /**
             * Sub-room RoomQuantity is an int defaulting to 0 and is not summed into the outer
             * Roomquantity.
             */
            public int getRoomQuantity() {
                return RoomQuantity;
            }

            public void setRoomQuantity(int roomQuantity) {
                RoomQuantity = roomQuantity;
            }

            public String getRoomName() {
                return RoomName;
            }

            public void setRoomName(String roomName) {
                RoomName = roomName;
            }

            public double getRoomListPrice() {
                return RoomListPrice;
            }

            public void setRoomListPrice(double roomListPrice) {
                RoomListPrice = roomListPrice;
            }

            public String getRoomNameEN() {
                return RoomNameEN;
            }

            public void setRoomNameEN(String roomNameEN) {
                RoomNameEN = roomNameEN;
            }

            public String getRoomDsc() {
                return RoomDsc;
            }

            public void setRoomDsc(String roomDsc) {
                RoomDsc = roomDsc;
            }

            public String getRoomDesc() {
                return RoomDesc;
            }

            public void setRoomDesc(String roomDesc) {
                RoomDesc = roomDesc;
            }

            public String getRoomArea() {
                return RoomArea;
            }

            public void setRoomArea(String roomArea) {
                RoomArea = roomArea;
            }

            public String getPromoteDesc() {
                return PromoteDesc;
            }

            public void setPromoteDesc(String promoteDesc) {
                PromoteDesc = promoteDesc;
            }

            /**
             * Returns an int, so a caller comparing it with the parent base room's String Person
             * must convert one side.
             */
            public int getPerson() {
                return Person;
            }

            public void setPerson(int person) {
                Person = person;
            }

            public double getKingBedWidth() {
                return KingBedWidth;
            }

            public void setKingBedWidth(double kingBedWidth) {
                KingBedWidth = kingBedWidth;
            }

            public String getHasBreakfast() {
                return HasBreakfast;
            }

            public void setHasBreakfast(String hasBreakfast) {
                HasBreakfast = hasBreakfast;
            }

            public String getHasWirelessBroadnet() {
                return HasWirelessBroadnet;
            }

            public void setHasWirelessBroadnet(String hasWirelessBroadnet) {
                HasWirelessBroadnet = hasWirelessBroadnet;
            }

            /**
             * This accessor pair carries a trailing v in its name yet reads and writes
             * HasWiredBroadnet; JavaBeans-style introspection sees a property named
             * hasWiredBroadnetv.
             */
            public String getHasWiredBroadnetv() {
                return HasWiredBroadnet;
            }

            public void setHasWiredBroadnetv(String hasWiredBroadnetv) {
                HasWiredBroadnet = hasWiredBroadnetv;
            }

            public String getHasWindow() {
                return HasWindow;
            }

            public void setHasWindow(String hasWindow) {
                HasWindow = hasWindow;
            }

            public String getHasTwinBed() {
                return HasTwinBed;
            }

            public void setHasTwinBed(String hasTwinBed) {
                HasTwinBed = hasTwinBed;
            }

            public String getHasRoomInNonSmokeArea() {
                return HasRoomInNonSmokeArea;
            }

            public void setHasRoomInNonSmokeArea(String hasRoomInNonSmokeArea) {
                HasRoomInNonSmokeArea = hasRoomInNonSmokeArea;
            }

            public String getHasSmokeCleanRoom() {
                return HasSmokeCleanRoom;
            }

            public void setHasSmokeCleanRoom(String hasSmokeCleanRoom) {
                HasSmokeCleanRoom = hasSmokeCleanRoom;
            }

            public String getHasSingleBed() {
                return HasSingleBed;
            }

            public void setHasSingleBed(String hasSingleBed) {
                HasSingleBed = hasSingleBed;
            }

            public String getHasNonSmokeRoom() {
                return HasNonSmokeRoom;
            }

            public void setHasNonSmokeRoom(String hasNonSmokeRoom) {
                HasNonSmokeRoom = hasNonSmokeRoom;
            }

            public String getHasKingBed() {
                return HasKingBed;
            }

            public void setHasKingBed(String hasKingBed) {
                HasKingBed = hasKingBed;
            }

            public String getFloorRange() {
                return FloorRange;
            }

            public void setFloorRange(String floorRange) {
                FloorRange = floorRange;
            }

            /**
             * The accessors keep the capital E of EPromoteDesc; the field is separate from
             * PromoteDesc and neither fills the other.
             */
            public String getEPromoteDesc() {
                return EPromoteDesc;
            }

            public void setEPromoteDesc(String ePromoteDesc) {
                EPromoteDesc = ePromoteDesc;
            }

            public String getDescriptionEn() {
                return DescriptionEn;
            }

            public void setDescriptionEn(String descriptionEn) {
                DescriptionEn = descriptionEn;
            }

            public int getChildren() {
                return Children;
            }

            public void setChildren(int children) {
                Children = children;
            }

            public String getBroadnetFeeDetail() {
                return BroadnetFeeDetail;
            }

            public void setBroadnetFeeDetail(String broadnetFeeDetail) {
                BroadnetFeeDetail = broadnetFeeDetail;
            }

            public String getBroadNetFee() {
                return BroadNetFee;
            }

            public void setBroadNetFee(String broadNetFee) {
                BroadNetFee = broadNetFee;
            }

            public double getAddBedFee() {
                return AddBedFee;
            }

            public void setAddBedFee(double addBedFee) {
                AddBedFee = addBedFee;
            }

            public String getAddBed() {
                return AddBed;
            }

            public void setAddBed(String addBed) {
                AddBed = addBed;
            }

            /**
             * Holds one set of guarantee terms for a sub-room as three strings; a sub-room keeps a
             * list of these, and its own IsGuarantee flag is not derived from them.
             */
            public static class DomesticHotelRoomDInfoEntity {
                public String GuaranteeType;
                public String Userlimited;
                public String Allneedguarantee;


                public String getGuaranteeType() {
                    return GuaranteeType;
                }

                public void setGuaranteeType(String guaranteeType) {
                    GuaranteeType = guaranteeType;
                }

                public String getUserlimited() {
                    return Userlimited;
                }

                public void setUserlimited(String userlimited) {
                    Userlimited = userlimited;
                }

                public String getAllneedguarantee() {
                    return Allneedguarantee;
                }

                public void setAllneedguarantee(String allneedguarantee) {
                    Allneedguarantee = allneedguarantee;
                }
            }

            /**
             * One row of per-date price and status, keyed by CurDate text; every price here,
             * including FGprice, PPprice and RelatFgPrice, is a String, unlike the sub-room's
             * double prices, so summing rows needs parsing that fails on null or non-numeric
             * values.
             */
            public static class DomesticHotelRoomInfo {
                public String RelatFgPrice;
                public String IsAcceptGrantedOrder;
                public String PriceRate;
                /**
                 * RoomStatus and IsAcceptGrantedOrder are text and are not checked against the
                 * sub-room's BookStatus or IsCanReserve.
                 */
                public String RoomStatus;
                public String FGprice;
                public String FGbreakfast;
                public String PPprice;

                public String PPbreakfast;
                public String Currency;
                public String CurDate;

                public String getRelatFgPrice() {
                    return RelatFgPrice;
                }

                public void setRelatFgPrice(String relatFgPrice) {
                    RelatFgPrice = relatFgPrice;
                }

                public String getIsAcceptGrantedOrder() {
                    return IsAcceptGrantedOrder;
                }

                public void setIsAcceptGrantedOrder(String isAcceptGrantedOrder) {
                    IsAcceptGrantedOrder = isAcceptGrantedOrder;
                }

                public String getPriceRate() {
                    return PriceRate;
                }

                public void setPriceRate(String priceRate) {
                    PriceRate = priceRate;
                }

                public String getRoomStatus() {
                    return RoomStatus;
                }

                public void setRoomStatus(String roomStatus) {
                    RoomStatus = roomStatus;
                }

                public String getPPbreakfast() {
                    return PPbreakfast;
                }

                /**
                 * The parameter shares the field's name, so this. is required; without it the
                 * assignment would write the parameter to itself and leave the field unchanged.
                 */
                public void setPPbreakfast(String PPbreakfast) {
                    this.PPbreakfast = PPbreakfast;
                }

                public String getFGbreakfast() {
                    return FGbreakfast;
                }

                public void setFGbreakfast(String FGbreakfast) {
                    this.FGbreakfast = FGbreakfast;
                }

                public String getCurrency() {
                    return Currency;
                }

                public void setCurrency(String currency) {
                    Currency = currency;
                }

                public String getPPprice() {
                    return PPprice;
                }

                public void setPPprice(String PPprice) {
                    this.PPprice = PPprice;
                }

                public String getFGprice() {
                    return FGprice;
                }

                public void setFGprice(String FGprice) {
                    this.FGprice = FGprice;
                }

                public String getCurDate() {
                    return CurDate;
                }

                public void setCurDate(String curDate) {
                    CurDate = curDate;
                }
            }
        }
    }

    /**
     * 国内酒店信用卡信息
     */
    public static class DomesticHotelCreditCard {
        /**
         * Each card entry repeats the Hotel string instead of pointing back to the outer object,
         * so a card list can be used apart from its D_HotelDetailRS; Creditcardtype is text, with
         * a name and an EN name beside it.
         */
        public String Creditcardtype;
        public String Hotel;
        public String CreditcardNameEN;
        public String CreditcardName;

        public String getCreditcardtype() {
            return Creditcardtype;
        }

        public void setCreditcardtype(String creditcardtype) {
            Creditcardtype = creditcardtype;
        }

        public String getHotel() {
            return Hotel;
        }

        public void setHotel(String hotel) {
            Hotel = hotel;
        }

        public String getCreditcardNameEN() {
            return CreditcardNameEN;
        }

        public void setCreditcardNameEN(String creditcardNameEN) {
            CreditcardNameEN = creditcardNameEN;
        }

        public String getCreditcardName() {
            return CreditcardName;
        }

        public void setCreditcardName(String creditcardName) {
            CreditcardName = creditcardName;
        }
    }

    /**
     * 国内酒店图片信息实体
     */
    public static class DomesticHotelEffectPic {
        /**
         * PicUrl, URL, CutUrl and the three HotelPic URL fields are separate strings; none is
         * built from another here, so a missing size variant stays null rather than falling back
         * to URL.
         */
        public String PicUrl;
        //?当PicType=0时，为酒店图片：PicUrl=160*120图片地址；URL=原图片地址(图片最小尺寸120*90)；PicSize=该图的大小 ？当PicType！=0时，为房型图片：PicUrl=120*90图片地址；URL=原图地址(图片最小尺寸120*90)
        public String URL;
        /**
         * PicSize and PicIndex are text, so ordering pictures by PicIndex as strings puts "10"
         * before "9"; parse first for numeric order.
         */
        public String PicSize;
        public String PicIndex;


        public String HotelPic550URL;

        public String HotelPic78URL;

        public String HotelPic175URL;

        /**
         * The same element type serves hotel-level and sub-room picture lists, so RoomName and
         * RoomNameEn may be null in hotel-level entries.
         */
        public String RoomNameEn;

        public String RoomName;

        /**
         * PicType is a String, so the 0 test described for URL means a text comparison such as
         * "0".equals(PicType), not an int check.
         */
        public String PicType;

        public String PicName;

        public String PicTitleEn;

        public String PicTitle;

        public String CutUrl;

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String picUrl) {
            PicUrl = picUrl;
        }

        public String getURL() {
            return URL;
        }

        /**
         * The parameter is named URL like the field, so this. is needed for the assignment to
         * reach the field.
         */
        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getPicSize() {
            return PicSize;
        }

        public void setPicSize(String picSize) {
            PicSize = picSize;
        }

        public String getPicIndex() {
            return PicIndex;
        }

        public void setPicIndex(String picIndex) {
            PicIndex = picIndex;
        }

        public String getHotelPic550URL() {
            return HotelPic550URL;
        }

        public void setHotelPic550URL(String hotelPic550URL) {
            HotelPic550URL = hotelPic550URL;
        }

        public String getHotelPic78URL() {
            return HotelPic78URL;
        }

        public void setHotelPic78URL(String hotelPic78URL) {
            HotelPic78URL = hotelPic78URL;
        }

        public String getHotelPic175URL() {
            return HotelPic175URL;
        }

        public void setHotelPic175URL(String hotelPic175URL) {
            HotelPic175URL = hotelPic175URL;
        }

        public String getRoomNameEn() {
            return RoomNameEn;
        }

        public void setRoomNameEn(String roomNameEn) {
            RoomNameEn = roomNameEn;
        }

        public String getRoomName() {
            return RoomName;
        }

        public void setRoomName(String roomName) {
            RoomName = roomName;
        }

        public String getPicType() {
            return PicType;
        }

        public void setPicType(String picType) {
            PicType = picType;
        }

        public String getPicName() {
            return PicName;
        }

        public void setPicName(String picName) {
            PicName = picName;
        }

        public String getPicTitleEn() {
            return PicTitleEn;
        }

        public void setPicTitleEn(String picTitleEn) {
            PicTitleEn = picTitleEn;
        }

        public String getPicTitle() {
            return PicTitle;
        }

        public void setPicTitle(String picTitle) {
            PicTitle = picTitle;
        }

        public String getCutUrl() {
            return CutUrl;
        }

        public void setCutUrl(String cutUrl) {
            CutUrl = cutUrl;
        }
    }


    /**
     * 国内酒店房间设置清单信息实体
     */
    public static class DomesticHotelFacilityAndHotel {
        /**
         * One facility per row: Facility, FType and Kind are text, and FTypeName, FtypeNameEN,
         * FacilityName and FacilityNameEN carry names; note the differing capitalisation of
         * FTypeName and FtypeNameEN, which the accessors keep.
         */
        public String Facility  ;
        public String FType  ;
        /**
         * Hotel is stored on every row and is never compared with HotelID on the outer object.
         */
        public String Hotel  ;
        public String Kind  ;
        public String FTypeName  ;
        public String FtypeNameEN  ;
        public String FacilityName  ;
        public String FacilityNameEN  ;

        public String getFacility() {
            return Facility;
        }

        public void setFacility(String facility) {
            Facility = facility;
        }

        public String getFType() {
            return FType;
        }

        /**
         * The parameter shadows the field, so this. is required for the value to be stored.
         */
        public void setFType(String FType) {
            this.FType = FType;
        }

        public String getHotel() {
            return Hotel;
        }

        public void setHotel(String hotel) {
            Hotel = hotel;
        }

        public String getKind() {
            return Kind;
        }

        public void setKind(String kind) {
            Kind = kind;
        }

        public String getFTypeName() {
            return FTypeName;
        }

        public void setFTypeName(String FTypeName) {
            this.FTypeName = FTypeName;
        }

        public String getFtypeNameEN() {
            return FtypeNameEN;
        }

        public void setFtypeNameEN(String ftypeNameEN) {
            FtypeNameEN = ftypeNameEN;
        }

        public String getFacilityName() {
            return FacilityName;
        }

        public void setFacilityName(String facilityName) {
            FacilityName = facilityName;
        }

        public String getFacilityNameEN() {
            return FacilityNameEN;
        }

        public void setFacilityNameEN(String facilityNameEN) {
            FacilityNameEN = facilityNameEN;
        }
    }
}
