/*
 * Holds one hotel reservation response as a flat set of String fields, one per name, with no
 * nesting, no lists and no typed numbers or dates. Values go in through the all-argument
 * constructor, the setters or the public fields. They come out through the getters, the public
 * fields or toString. All of these read and write the same fields, so no call order is needed.
 * Nothing is checked or derived, so any field may be null, empty or whatever text was stored.
 */
package com.zennorel.data.ctriphotelentity;

/**
 * 响应
 *
 */
public class OTA_HotelResRS {
	/**
	 * This is static and not final, so every instance shares one value and any assignment to it is
	 * seen everywhere; the constructors leave it alone and toString does not print it.
	 */
	public static String OTA_HotelResRS_Key = "OTA_HotelResRS";
	/** HotelReservations */
	public String HotelReservations;
	
	/** HotelReservation */
	public String HotelReservation;
	
	/** CreateDateTime */
	public String CreateDateTime;
	
	/** ResStatus */
	public String ResStatus;
	
	/** RoomStays */
	public String RoomStays;
	
	/** RoomStay */
	public String RoomStay;
	
	/** RatePlans */
	public String RatePlans;
	
	/** RatePlan */
	public String RatePlan;
	
	/** RatePlanCode */
	public String RatePlanCode;
	
	/** BasicPropertyInfo */
	public String BasicPropertyInfo;
	
	/** HotelCode */
	public String HotelCode;
	
	/** ResGlobalInfo */
	public String ResGlobalInfo;
	
	/** DepositPayments */
	public String DepositPayments;
	
	/** GuaranteePayment */
	public String GuaranteePayment;
	
	/** GuaranteeCode */
	public String GuaranteeCode;
	
	/** AmountPercent_G */
	public String AmountPercent_G;
	
	/** Amount_G */
	public String Amount_G;
	
	/** CurrencyCode_G */
	public String CurrencyCode_G;
	
	/** CancelPenalties */
	public String CancelPenalties;
	
	/** CancelPenalty */
	public String CancelPenalty;
	
	/** Start */
	public String Start;
	
	/** End */
	public String End;
	
	/** AmountPercent_C */
	public String AmountPercent_C;
	
	/** Amount_C */
	public String Amount_C;
	
	/** CurrencyCode_C */
	public String CurrencyCode_C;
	
	/** Total */
	public String Total;
	
	/** AmountAfterTax */
	public String AmountAfterTax;
	
	/** CurrencyCode_T */
	public String CurrencyCode_T;
	
	/** HotelReservationIDs */
	public String HotelReservationIDs;
	
	/** HotelReservationID */
	public String HotelReservationID;

	/** ResID_Type */
	public String ResID_Type;
	
	/** ResID_Value */
	public String ResID_Value;
	
	/**
	 * Leaves all thirty-two instance fields null, so callers must expect null from any getter
	 * until a setter or a direct assignment fills that field.
	 */
	public OTA_HotelResRS()
	{
		
	}
	/**
	 * Takes every field as a positional String in field declaration order. Because all parameters
	 * share one type, two swapped arguments still compile and silently land in the wrong fields,
	 * so keep the order in step when adding or removing a field.
	 */
	public OTA_HotelResRS(String hotelReservations, String hotelReservation,
			String createDateTime, String resStatus, String roomStays,
			String roomStay, String ratePlans, String ratePlan,
			String ratePlanCode, String basicPropertyInfo, String hotelCode,
			String resGlobalInfo, String depositPayments,
			String guaranteePayment, String guaranteeCode,
			String amountPercent_G, String amount_G, String currencyCode_G,
			String cancelPenalties, String cancelPenalty, String start,
			String end, String amountPercent_C, String amount_C,
			String currencyCode_C, String total, String amountAfterTax,
			String currencyCode_T, String hotelReservationIDs,
			String hotelReservationID, String resID_Type, String resID_Value) {
		// These are plain reference assignments: null and empty strings pass through unchanged,
		// with no parsing, trimming or copying of content.
		HotelReservations = hotelReservations;
		HotelReservation = hotelReservation;
		CreateDateTime = createDateTime;
		ResStatus = resStatus;
		RoomStays = roomStays;
		RoomStay = roomStay;
		RatePlans = ratePlans;
		RatePlan = ratePlan;
		RatePlanCode = ratePlanCode;
		BasicPropertyInfo = basicPropertyInfo;
		HotelCode = hotelCode;
		ResGlobalInfo = resGlobalInfo;
		DepositPayments = depositPayments;
		GuaranteePayment = guaranteePayment;
		GuaranteeCode = guaranteeCode;
		// The AmountPercent, Amount and CurrencyCode names repeat with the suffixes _G and _C, and
		// CurrencyCode also appears with _T. In this flat layout the suffix alone keeps each group
		// in its own field, so copy the suffix exactly when wiring values.
		AmountPercent_G = amountPercent_G;
		Amount_G = amount_G;
		CurrencyCode_G = currencyCode_G;
		CancelPenalties = cancelPenalties;
		CancelPenalty = cancelPenalty;
		// Start and End are kept as raw text, so any date parsing, ordering or comparison is left
		// to whoever reads these fields.
		Start = start;
		End = end;
		AmountPercent_C = amountPercent_C;
		Amount_C = amount_C;
		CurrencyCode_C = currencyCode_C;
		Total = total;
		AmountAfterTax = amountAfterTax;
		CurrencyCode_T = currencyCode_T;
		HotelReservationIDs = hotelReservationIDs;
		HotelReservationID = hotelReservationID;
		ResID_Type = resID_Type;
		ResID_Value = resID_Value;
	}
	/**
	 * Lists the instance fields in declaration order as Name=value pairs inside brackets. String
	 * concatenation turns an unset field into the text null, so this never throws on a freshly
	 * built object. For example, with only HotelCode set to H1, the output shows HotelCode=H1 and
	 * null for every other field.
	 */
	@Override
	public String toString() {
		return "OTA_HotelResRS [HotelReservations=" + HotelReservations
				+ ", HotelReservation=" + HotelReservation
				+ ", CreateDateTime=" + CreateDateTime + ", ResStatus="
				+ ResStatus + ", RoomStays=" + RoomStays + ", RoomStay="
				+ RoomStay + ", RatePlans=" + RatePlans + ", RatePlan="
				+ RatePlan + ", RatePlanCode=" + RatePlanCode
				+ ", BasicPropertyInfo=" + BasicPropertyInfo + ", HotelCode="
				+ HotelCode + ", ResGlobalInfo=" + ResGlobalInfo
				+ ", DepositPayments=" + DepositPayments + ", GuaranteePayment="
				+ GuaranteePayment + ", GuaranteeCode=" + GuaranteeCode
				+ ", AmountPercent_G=" + AmountPercent_G + ", Amount_G="
				+ Amount_G + ", CurrencyCode_G=" + CurrencyCode_G
				+ ", CancelPenalties=" + CancelPenalties + ", CancelPenalty="
				+ CancelPenalty + ", Start=" + Start + ", End=" + End
				+ ", AmountPercent_C=" + AmountPercent_C + ", Amount_C="
				+ Amount_C + ", CurrencyCode_C=" + CurrencyCode_C + ", Total="
				+ Total + ", AmountAfterTax=" + AmountAfterTax
				+ ", CurrencyCode_T=" + CurrencyCode_T
				+ ", HotelReservationIDs=" + HotelReservationIDs
				+ ", HotelReservationID=" + HotelReservationID + ", ResID_Type="
				+ ResID_Type + ", ResID_Value=" + ResID_Value + "]";
	}
	/**
	 * Each getter and setter below only reads or writes its matching public field with no checks,
	 * so a value set through a setter is the same one seen by direct field access, and the
	 * reverse.
	 */
	public String getHotelReservations() {
		return HotelReservations;
	}
	public void setHotelReservations(String hotelReservations) {
		HotelReservations = hotelReservations;
	}
	public String getHotelReservation() {
		return HotelReservation;
	}
	public void setHotelReservation(String hotelReservation) {
		HotelReservation = hotelReservation;
	}
	public String getCreateDateTime() {
		return CreateDateTime;
	}
	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}
	public String getResStatus() {
		return ResStatus;
	}
	public void setResStatus(String resStatus) {
		ResStatus = resStatus;
	}
	public String getRoomStays() {
		return RoomStays;
	}
	public void setRoomStays(String roomStays) {
		RoomStays = roomStays;
	}
	public String getRoomStay() {
		return RoomStay;
	}
	public void setRoomStay(String roomStay) {
		RoomStay = roomStay;
	}
	public String getRatePlans() {
		return RatePlans;
	}
	public void setRatePlans(String ratePlans) {
		RatePlans = ratePlans;
	}
	public String getRatePlan() {
		return RatePlan;
	}
	public void setRatePlan(String ratePlan) {
		RatePlan = ratePlan;
	}
	public String getRatePlanCode() {
		return RatePlanCode;
	}
	public void setRatePlanCode(String ratePlanCode) {
		RatePlanCode = ratePlanCode;
	}
	public String getBasicPropertyInfo() {
		return BasicPropertyInfo;
	}
	public void setBasicPropertyInfo(String basicPropertyInfo) {
		BasicPropertyInfo = basicPropertyInfo;
	}
	public String getHotelCode() {
		return HotelCode;
	}
	public void setHotelCode(String hotelCode) {
		HotelCode = hotelCode;
	}
	public String getResGlobalInfo() {
		return ResGlobalInfo;
	}
	public void setResGlobalInfo(String resGlobalInfo) {
		ResGlobalInfo = resGlobalInfo;
	}
	public String getDepositPayments() {
		return DepositPayments;
	}
	public void setDepositPayments(String depositPayments) {
		DepositPayments = depositPayments;
	}
	public String getGuaranteePayment() {
		return GuaranteePayment;
	}
	public void setGuaranteePayment(String guaranteePayment) {
		GuaranteePayment = guaranteePayment;
	}
	public String getGuaranteeCode() {
		return GuaranteeCode;
	}
	public void setGuaranteeCode(String guaranteeCode) {
		GuaranteeCode = guaranteeCode;
	}
	public String getAmountPercent_G() {
		return AmountPercent_G;
	}
	public void setAmountPercent_G(String amountPercent_G) {
		AmountPercent_G = amountPercent_G;
	}
	public String getAmount_G() {
		return Amount_G;
	}
	public void setAmount_G(String amount_G) {
		Amount_G = amount_G;
	}
	public String getCurrencyCode_G() {
		return CurrencyCode_G;
	}
	public void setCurrencyCode_G(String currencyCode_G) {
		CurrencyCode_G = currencyCode_G;
	}
	public String getCancelPenalties() {
		return CancelPenalties;
	}
	public void setCancelPenalties(String cancelPenalties) {
		CancelPenalties = cancelPenalties;
	}
	public String getCancelPenalty() {
		return CancelPenalty;
	}
	public void setCancelPenalty(String cancelPenalty) {
		CancelPenalty = cancelPenalty;
	}
	public String getStart() {
		return Start;
	}
	public void setStart(String start) {
		Start = start;
	}
	public String getEnd() {
		return End;
	}
	public void setEnd(String end) {
		End = end;
	}
	public String getAmountPercent_C() {
		return AmountPercent_C;
	}
	public void setAmountPercent_C(String amountPercent_C) {
		AmountPercent_C = amountPercent_C;
	}
	public String getAmount_C() {
		return Amount_C;
	}
	public void setAmount_C(String amount_C) {
		Amount_C = amount_C;
	}
	public String getCurrencyCode_C() {
		return CurrencyCode_C;
	}
	public void setCurrencyCode_C(String currencyCode_C) {
		CurrencyCode_C = currencyCode_C;
	}
	public String getTotal() {
		return Total;
	}
	public void setTotal(String total) {
		Total = total;
	}
	public String getAmountAfterTax() {
		return AmountAfterTax;
	}
	public void setAmountAfterTax(String amountAfterTax) {
		AmountAfterTax = amountAfterTax;
	}
	public String getCurrencyCode_T() {
		return CurrencyCode_T;
	}
	public void setCurrencyCode_T(String currencyCode_T) {
		CurrencyCode_T = currencyCode_T;
	}
	public String getHotelReservationIDs() {
		return HotelReservationIDs;
	}
	public void setHotelReservationIDs(String hotelReservationIDs) {
		HotelReservationIDs = hotelReservationIDs;
	}
	public String getHotelReservationID() {
		return HotelReservationID;
	}
	public void setHotelReservationID(String hotelReservationID) {
		HotelReservationID = hotelReservationID;
	}
	public String getResID_Type() {
		return ResID_Type;
	}
	public void setResID_Type(String resID_Type) {
		ResID_Type = resID_Type;
	}
	public String getResID_Value() {
		return ResID_Value;
	}
	public void setResID_Value(String resID_Value) {
		ResID_Value = resID_Value;
	}
}
