/*
 * Holds the tag and field names of several hotel response messages as shared String fields, so
 * other code can refer to a name such as "OTA_HotelAvailRS" or "RoomRate" through a field instead
 * of retyping the literal. The fields come in groups, one per message type, each with its own
 * child names: reservations, OTA search and descriptive info, the domestic order list and order
 * detail, comments, hotel search and detail, cancel, availability, cache change and rate plans.
 * The class has no logic and keeps no per-instance state. Every value is set once, when the class
 * is initialised, and no shown code reads it in any set order.
 */
package com.zennorel.data.ctriphotelentity;

/**
 * The class declares no constructor or methods, so Java gives it only the default public
 * constructor. Instances carry nothing, and callers read the values as HotelQuantity.Name through
 * the class itself. Adding a name means adding one more entry to the single declaration below. The
 * new identifier must not already exist in the class, even when its string value does.
 */
public class HotelQuantity {

    /**
     * All entries share one `public static String` statement, separated by commas and closed by
     * the semicolon after the last one. Java forbids two fields with the same name, so a tag name
     * that appears in several messages gets a suffix (_G, _C, _T, _D, _I, _L, _S) that only
     * separates the identifiers. For example, Amount, Amount_G and Amount_C all hold "Amount", and
     * CityName, CityName_L and CityName_D all hold "CityName". A few values differ from their
     * identifiers, so a lookup must use the value: Paragraph holds "TEXT", OTA_HotelSearch holds
     * "OTA_HotelSearchRS", URL_IMAGE and URL_TEXT both hold "URL", Provide_I holds "Provider", and
     * DomesticHotelDataForList holds "DomesticHotelListDataForList". The fields are not final, so
     * they are not compile-time constants and cannot be switch case labels. Any assignment to one
     * is seen by every reader in the same class loader.
     */
    public static String
	HotelReservations = "HotelReservations", HotelReservation = "HotelReservation", CreateDateTime = "CreateDateTime", ResStatus = "ResStatus",

	RoomStays = "RoomStays", RoomStay = "RoomStay", RatePlans = "RatePlans", RatePlan = "RatePlan",

	BookingRules = "BookingRules", BookingRule = "BookingRule", RatePlanCode = "RatePlanCode", RatePlanCategory = "RatePlanCategory", MarketCode = "MarketCode",

	BasicPropertyInfo = "BasicPropertyInfo", HotelCode = "HotelCode",

	ResGlobalInfo = "ResGlobalInfo", DepositPayments = "DepositPayments",

	GuaranteePayment = "GuaranteePayment", GuaranteeCode = "GuaranteeCode", AmountPercent_G = "AmountPercent", Amount_G = "Amount",

	CurrencyCode_G = "CurrencyCode",

	CancelPolicies = "CancelPolicies", CancelPenalty = "CancelPenalty", Start = "Start", End = "End", Status = "Status",

	AmountPercent_C = "AmountPercent", Amount_C = "Amount", CurrencyCode_C = "CurrencyCode",

	Total = "Total", AmountAfterTax = "AmountAfterTax", CurrencyCode_T = "CurrencyCode",

	HotelReservationIDs = "HotelReservationIDs", HotelReservationID = "HotelReservationID", ResID_Type = "ResID_Type", ResID_Value = "ResID_Value", ResultCode = "ResultCode", OTA_HotelSearch = "OTA_HotelSearchRS",

	Properties = "Properties", Property = "Property", ChainCode = "ChainCode", BrandCode = "BrandCode",

	HotelCode_S = "HotelCode", HotelCityCode = "HotelCityCode", HotelName = "HotelName", AreaID = "AreaID",

	VendorMessage = "VendorMessage", InfoType = "InfoType", Paragraph = "TEXT", Position = "Position",

	Latitude = "Latitude", Longitude = "Longitude",

	Address = "Address", AddressLine = "AddressLine", CityName = "CityName", PostalCode = "PostalCode",

	Award = "Award", RelativePosition = "RelativePosition",

	Provider = "Provider", Rating = "Rating",

	Distance = "Distance", UnitOfMeasureCode = "UnitOfMeasureCode", Name = "Name",

	VendorMessages = "VendorMessages", HotelDescriptiveContents = "HotelDescriptiveContents", HotelDescriptiveContent = "HotelDescriptiveContent", BrandCode_I = "BrandCode",

	HotelCode_I = "HotelCode", HotelCityCode_I = "HotelCityCode", HotelName_I = "HotelName", AreaID_I = "AreaID", SegmentCategory = "SegmentCategory", Position_I = "Position", Latitude_I = "Latitude",

	Longitude_I = "Longitude", GuestRooms = "GuestRooms",

	RefPoints = "RefPoints", RefPoint = "RefPoint", Distance_I = "Distance", UnitOfMeasureCode_I = "UnitOfMeasureCode", Name_I = "Name",

	RefPointCategoryCode = "RefPointCategoryCode", RefPointName = "RefPointName", DescriptiveText = "DescriptiveText",

	Awards = "Awards",

	Provide_I = "Provider", Rating_I = "Rating",

	MultimediaDescriptions = "MultimediaDescriptions", MultimediaDescription = "MultimediaDescription",

	ImageItems = "ImageItems", ImageItem = "ImageItem",

	ImageFormat = "ImageFormat", URL_IMAGE = "URL", Description = "Description",

	TextItems = "TextItems", TextItem = "TextItem",

	URL_TEXT = "URL", OTA_HotelDescriptiveInfo = "OTA_HotelDescriptiveInfo",

	// 国内酒店：酒店订单列表查询
	D_HotelOrderListRS = "D_HotelOrderListRS",

	DomesticHotelOrderListForList = "DomesticHotelOrderListForList",

	OrderDetailList = "OrderDetailList",

	DomesticHotelOrderDetailForList = "DomesticHotelOrderDetailForList",

	IsMaskedOrder = "IsMaskedOrder", BreakFastQuantity = "BreakFastQuantity", TwinBed = "TwinBed", KingSize = "KingSize", RoomNameEN = "RoomNameEN", HotelNameEN = "HotelNameEN", CityNameEN = "CityNameEN", ClientName = "ClientName",

	LocationName = "LocationName", BalanceType = "BalanceType", Currency = "Currency", Exchange = "Exchange", BreakfastCount = "BreakfastCount", Breakfast = "Breakfast",

	LastArrivalTime = "LastArrivalTime", EarlyArrivalTime = "EarlyArrivalTime", LastCancelTime = "LastCancelTime",

	CityName_L = "CityName", CityID = "CityID", OrderStatus = "OrderStatus",

	CheckOutDate = "CheckOutDate", CheckInDate = "CheckInDate",

	Cost = "Cost", PriceShowInfo = "PriceShowInfo", Price = "Price",

	HotelName_L = "HotelName", HotelID = "HotelID", OrderOverTime = "OrderOverTime",

	OrderDate = "OrderDate", OrderId = "OrderId", HotelAddInfoList = "HotelAddInfoList",

	// 订单详情
	D_HotelOrderDetaillRS = "D_HotelOrderDetaillRS",

	DomesticHotelOrderDetail = "DomesticHotelOrderDetail",

	ModifyDate_D = "ModifyDate", ModifyDetail_D = "ModifyDetail", ModifyItem_D = "ModifyItem",

	OrderModifyTrace = "OrderModifyTrace",

	HotelNotes = "HotelNotes", DomesticHotelNote = "DomesticHotelNote", EndDate = "EndDate", StartDate = "StartDate", Note = "Note", DomesticHotelOrderModifyTrace = "DomesticHotelOrderModifyTrace",

	IsMaskedOrder_D = "IsMaskedOrder",

	BreakFastQuantity_D = "BreakFastQuantity",

	TwinBed_D = "TwinBed",

	KingSize_D = "KingSize",

	RoomNameEN_D = "RoomNameEN",

	HotelNameEN_D = "HotelNameEN",

	CityNameEN_D = "CityNameEN",

	ClientName_D = "ClientName",

	Description_D = "Description",

	LocationName_D = "LocationName",

	BalanceType_D = "BalanceType",
	// 订单详情页面有关赠送的字段
	GiftExpiredate = "GiftExpiredate", GiftEffectdate = "GiftEffectdate", GiftName = "GiftName", GiftDesc = "GiftDesc",

	Exchange_D = "Exchange",

	Currency_D = "Currency",

	HotelComment_D = "HotelComment",

	Latitude_D = "Latitude",

	Longitude_D = "Longitude",

	BreakfastCount_D = "BreakfastCount",

	Breakfast_D = "Breakfast",

	Remarks_D = "Remarks",

	RoomName_D = "RoomName",

	RoomID_D = "RoomID",

	Quantity_D = "Quantity",

	LastArrivalTime_D = "LastArrivalTime",

	EarlyArrivalTime_D = "EarlyArrivalTime",

	LastCancelTime_D = "LastCancelTime",

	HotelAddrEN = "HotelAddrEN",

	HotelAddr = "HotelAddr",

	CityName_D = "CityName",

	CityID_D = "CityID",

	OrderStatus_D = "OrderStatus",

	CheckOutDate_D = "CheckOutDate",

	CheckInDate_D = "CheckInDate",

	Cost_D = "Cost",

	PriceShowInfo_D = "PriceShowInfo",

	Price_D = "Price",

	HotelName_D = "HotelName",

	HotelID_D = "HotelID",

	OrderOverTime_D = "OrderOverTime",

	OrderDate_D = "OrderDate",

	OrderId_D = "OrderId",

	ModifyDate = "ModifyDate",

	ModifyDetail = "ModifyDetail",

	ModifyItem = "ModifyItem",

	D_HotelCommentListRS = "D_HotelCommentListRS",

	Writing = "Writing",

	NickName = "NickName",

	WritingDate = "WritingDate",

	CommentSubject = "CommentSubject",

	Content = "Content",

	DomesticHotelCommentList = "DomesticHotelCommentList",

	IdentityTxt = "IdentityTxt",

	DomesticHotelCommentDataList = "DomesticHotelCommentDataList",

	DomesticHotelComment = "DomesticHotelComment",

	D_HotelSearchRS = "D_HotelSearchRS",

	DomesticHotelList = "DomesticHotelList",

	PageSize = "PageSize",

	CurrentPage = "CurrentPage",

	PageCount = "PageCount",

	TotalItems = "TotalItems",

	HotelDataList = "HotelDataList",

	DomesticHotelDataForList = "DomesticHotelListDataForList",

	Brandid = "Brandid",

	RoadCross = "RoadCross",

	CustomerEval = "CustomerEval",

	PromoteRecommend = "PromoteRecommend",

	HotelMap = "HotelMap",

	LON = "LON",

	LAT = "LAT",

	GLON = "GLON",

	GLAT = "GLAT",

	BaseRoomList = "BaseRoomList",

	DomesticHotelBaseRoomForList = "DomesticHotelBaseRoomForList",

	SubRooms = "SubRooms",

	DomesticHotelBaseSubRoom = "DomesticHotelBaseSubRoom",

	DomesticHotelBaseSubRoomForList = "DomesticHotelBaseSubRoomForList",

	BookStatus = "BookStatus",

	RoomStatus = "RoomStatus",

	PayType = "PayType",

	RoolDInfoEntiy = "RoolDInfoEntiy",

	LimitedDateAndTimePromotion = "LimitedDateAndTimePromotion",

	DomesticHotelRoomDInfoEntity = "DomesticHotelRoomDInfoEntity",

	GuaranteeType = "GuaranteeType",

	Userlimited = "Userlimited",

	Allneedguarantee = "Allneedguarantee",

	IsGuarantee = "IsGuarantee",

	RoomEffectPicList = "RoomEffectPicList",

	IsCanReserve = "IsCanReserve",

	AveragePrice = "AveragePrice",

	BedType = "BedType",

	RoomName = "RoomName",

	LowestPrice = "LowestPrice",

	CanReserveRoomCount = "CanReserveRoomCount",

	PromoteDesc = "PromoteDesc",

	HasBreakfast = "HasBreakfast",

	HasWirelessBroadnet = "HasWirelessBroadnet",

	HasWiredBroadnet = "HasWiredBroadnet",

	HasTwinBed = "HasTwinBed",

	HasSingleBed = "HasSingleBed",

	HasKingBed = "HasKingBed",

	DescriptionEn = "DescriptionEn",

	AddBedFee = "AddBedFee",

	RoomID = "RoomID",

	City = "City",

	Location = "Location",

	Zone = "Zone",

	Zone2 = "Zone2",

	ZoneName = "ZoneName",

	ZoneName2 = "ZoneName2",

	ZoneEname = "ZoneEname",

	CityEName = "CityEName",

	HotelPicID = "HotelPicID",

	HotelPic550URL = "HotelPic550URL",

	HotelPic78URL = "HotelPic78URL",

	HotelPic175URL = "HotelPic175URL",

	CurrencyMinPrice = "CurrencyMinPrice",

	MinPrice = "MinPrice",

	Star = "Star", BriefEn = "BriefEn"

	, Brief = "Brief"

	, AddressEn = "AddressEn"

	, NoVoters = "NoVoters"

	, Rstar = "Rstar"

	, DomesticHotelNewPromoteRecommendEntity = "DomesticHotelNewPromoteRecommendEntity"

	, LimitedDateAndTimeNewPromotionResponse = "LimitedDateAndTimeNewPromotionResponse"

	, Hotel = "Hotel"

	, Room = "Room"

	, Arrival = "Arrival"

	, Departure = "Departure"

	, PreReservePromotion = "PreReservePromotion"

	, ReserveRoomQuantityPromotion = "ReserveRoomQuantityPromotion"

	, SpecifiedDateCheckInPromotion = "SpecifiedDateCheckInPromotion"

	, SpecifiedDateStayInPromotion = "SpecifiedDateStayInPromotion"

	, SpecifiedWeekDayCheckInPromotion = "SpecifiedWeekDayCheckInPromotion"

	, SpecifiedWeekDayStayInPromotion = "SpecifiedWeekDayStayInPromotion"

	, StayAndFreePromotion = "StayAndFreePromotion"

	, StayDaysOrMorePromotion = "StayDaysOrMorePromotion"

	, StayDaysOrMultiplePromotion = "StayDaysOrMultiplePromotion"

	, EndTime = "EndTime"

	, IsCurrentDayCheckIn = "IsCurrentDayCheckIn"

	, IsJudgeFirstDay = "IsJudgeFirstDay"

	, PropertyValueID = "PropertyValueID"

	, StartTime = "StartTime"

	, HotelMapPicUrl = "HotelMapPicUrl"

	, PinyinHead = "PinyinHead"

	, PKGEval = "PKGEval"

	, Brand = "Brand"

	, IsLimitTicketGifts = "IsLimitTicketGifts"

	, TicketGiftsAmount = "TicketGiftsAmount"

	, Province = "Province"

	, ServiceFee = "ServiceFee"

	, DistrictEName = "DistrictEName"

	, DistrictName = "DistrictName"

	, District = "District"

	, IsPkgHotel = "IsPkgHotel"

	, BreakfastCurrency = "BreakfastCurrency"

	, West_breakfast = "West_breakfast"

	, Chi_breakfast = "Chi_breakfast"

	, Diy_breakfast = "Diy_breakfast"

	, Mapuse = "Mapuse"

	, Country = "Country"

	, DomesticHotelAddInfoEntity = "DomesticHotelAddInfoEntity"

	, DomesticHotelEffectPic = "DomesticHotelEffectPic"

	, DomesticHotelCreditCard = "DomesticHotelCreditCard"

	, DomesticHotelFacilityAndHotel = "DomesticHotelFacilityAndHotel"

	, DomesticHotelPlaceInfo = "DomesticHotelPlaceInfo"

	, DomesticHotelBaseRoom = "DomesticHotelBaseRoom"

	, CanReserveBaseRoomCount = "CanReserveBaseRoomCount"

	, CanBookNum = "CanBookNum"

	, MinPriceRate = "MinPriceRate"

	, ZoneNameEn = "ZoneNameEn"

	, Surroundings = "Surroundings"

	, Zipcode = "Zipcode"

	, StarLicence = "StarLicence"

	, Roomquantity = "Roomquantity"

	, Recommend = "Recommend"

	, RatingService = "RatingService"

	, RatingRoom = "RatingRoom"

	, RatingCostBenefit = "RatingCostBenefit"

	, RatingAtmosphere = "RatingAtmosphere"

	, ProvinceName = "ProvinceName"

	, OneWordDesc = "OneWordDesc"

	, OpenYear = "OpenYear"

	, LogoUrl = "LogoUrl"

	, LocationNameEn = "LocationNameEn"

	, IsStreetView = "IsStreetView"

	, HotelType = "HotelType"

	, HotelDescEn = "HotelDescEn"

	, HotelDesc = "HotelDesc"

	, FeatureDesc = "FeatureDesc"

	, CityNameEn = "CityNameEn"

	, HotelNameEn = "HotelNameEn"

	, EffectDate = "EffectDate"

	, Description_intl = "Description_intl"

	, ExpiryDate = "ExpiryDate"

	, NotForPKG = "NotForPKG"

	, PicUrl = "PicUrl"

	, URL = "URL"

	, PicSize = "PicSize"

	, PicIndex = "PicIndex"

	, RoomNameEn = "RoomNameEn"

	, PicType = "PicType"

	, PicName = "PicName"

	, PicTitleEn = "PicTitleEn"

	, PicTitle = "PicTitle"

	, CutUrl = "CutUrl"

	, Creditcardtype = "Creditcardtype"

	, CreditcardNameEN = "CreditcardNameEN"

	, CreditcardName = "CreditcardName"

	, Facility = "Facility"

	, FType = "FType"

	, Kind = "Kind"

	, FTypeName = "FTypeName"

	, FacilityName = "FacilityName"

	, FacilityNameEN = "FacilityNameEN"

	, FtypeNameEN = "FtypeNameEN"

	, TypeNameEN = "TypeNameEN"

	, TypeName = "TypeName"

	, PlaceNameEN = "PlaceNameEN"

	, PlaceName = "PlaceName"

	, ArrivalWay = "ArrivalWay"

	, Person = "Person"

	, HasWindow = "HasWindow"

	, HasWiredBroadnetv = "HasWiredBroadnetv"

	, KingBedWidth = "KingBedWidth"

	, RoomArea = "RoomArea"

	, RoomDesc = "RoomDesc"

	, RoomDsc = "RoomDsc"

	, RoomListPrice = "RoomListPrice"

	, RoomQuantity = "RoomQuantity"

	, SellingPoint = "SellingPoint"

	, SingleBedWidth = "SingleBedWidth"

	, TwinBedWidth = "TwinBedWidth"

	, Upsellinginfo = "Upsellinginfo"

	, WiredBroadnetFee = "WiredBroadnetFee"

	, WiredBroadnetRoom = "WiredBroadnetRoom"

	, WirelessBroadnetFee = "WirelessBroadnetFee"

	, WirelessBroadnetRoom = "WirelessBroadnetRoom"

	, TotlePrice = "TotlePrice"

	, HasRoomInNonSmokeArea = "HasRoomInNonSmokeArea"

	, HasSmokeCleanRoom = "HasSmokeCleanRoom"

	, HasNonSmokeRoom = "HasNonSmokeRoom"

	, FloorRange = "FloorRange"

	, EPromoteDesc = "EPromoteDesc"

	, HasNonSmokeRoom1 = "HasNonSmokeRoom1"

	, Children = "Children"

	, BroadnetFeeDetail = "BroadnetFeeDetail"

	, BroadNetFee = "BroadNetFee"

	, HotelRoomInfoList = "HotelRoomInfoList"

	, DomesticHotelRoomInfo = "DomesticHotelRoomInfo"

	, AddBed = "AddBed"

	, CurDate = "CurDate"

	, FGprice = "FGprice"

	, PPprice = "PPprice"

	, FGbreakfast = "FGbreakfast"

	, PPbreakfast = "PPbreakfast"

	, PriceRate = "PriceRate"

	, IsAcceptGrantedOrder = "IsAcceptGrantedOrder"

	, RelatFgPrice = "RelatFgPrice"

	, DomesticHotelProductDetail = "DomesticHotelProductDetail"

	, D_HotelDetailRS = "D_HotelDetailRS"

	, HotelEffectPicList = "HotelEffectPicList"

	, CreditCardInfoList = "CreditCardInfoList"

	, FacilityAndHotelList = "FacilityAndHotelList"

	, PlaceInfoList = "PlaceInfoList"

	, Place = "Place"

	, RecordCount = "RecordCount"

	, OTA_CancelRS = "OTA_CancelRS"

	, HotelResponse = "HotelResponse"

	, Error = "Error"

	, Warning = "Warning"

	, Success = "Success"

	, Type = "Type"

	, ShortText = "ShortText"

	, Code = "Code"

	, OTA_HotelAvailRS = "OTA_HotelAvailRS"

	, RoomTypes = "RoomTypes"

	, RoomType = "RoomType"

	, RoomDescription = "RoomDescription"

	, Text = "Text"

	, GuaranteePolicies = "GuaranteePolicies"

	, GuaranteePolicy = "GuaranteePolicy"

	, RoomRates = "RoomRates"

	, RoomRate = "RoomRate"

	, Rates = "Rates"

	, Rate = "Rate"

	, BaseByGuestAmts = "BaseByGuestAmts"

	, BaseByGuestAmt = "BaseByGuestAmt"

	, Base = "Base"

	, Fees = "Fees"

	, Fee = "Fee"

	, AmountPercent = "AmountPercent"

	, AvailabilityStatus = "AvailabilityStatus"

	, RoomTypeCode = "RoomTypeCode"

	, RatePlanName = "RatePlanName"

	, PrepaidIndicator = "PrepaidIndicator"

	, MealsIncluded = "MealsIncluded"

	, EffectiveDate = "EffectiveDate"

	, ExpireDate = "ExpireDate"

	, MaxGuestApplicable = "MaxGuestApplicable"

	, AmountBeforeTax = "AmountBeforeTax"

	, Amount = "Amount"

	, ChargeUnit = "ChargeUnit"

	, CurrencyCode = "CurrencyCode"

	, NumberOfGuests = "NumberOfGuests"

	, Features = "Features"

	, Feature = "Feature"

	, OtherInfo = "OtherInfo"

	, OTA_HotelCacheChangeRS = "OTA_HotelCacheChangeRS"

	, MaxAdvancedBookingOffset = "MaxAdvancedBookingOffset"

	, MinAdvancedBookingOffset = "MinAdvancedBookingOffset"

	, TPA_Extensions = "TPA_Extensions"

	, RebatePromotion = "RebatePromotion"

	, StartPeriod = "StartPeriod"

	, EndPeriod = "EndPeriod"

	, ProgramName = "ProgramName"

	, SellableProducts = "SellableProducts"

	, SellableProduct = "SellableProduct"

	, InvCode = "InvCode"

	, OTA_HotelRatePlanRS = "OTA_HotelRatePlanRS"

	, DomesticHotelSubRoomBaseRoomForList = "DomesticHotelSubRoomBaseRoomForList";

}
