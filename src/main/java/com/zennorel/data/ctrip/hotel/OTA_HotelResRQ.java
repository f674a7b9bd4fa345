/*
 * Collects everything for one booking in a constructor and exposes it read-only through getters
 * for the XML writer. The constructor builds the UniqueID list itself, so callers pass only the
 * user ID and the serial number. The lists and the contact are kept by reference, not copied.
 */
package com.zennorel.data.ctrip.hotel;

import com.zennorel.data.ctrip.ContactPerson;
import com.zennorel.data.ctrip.GuaranteePayment;

import java.util.ArrayList;

/**
 * A hotel booking (OTA_HotelRes) as CtripXmlUtils.getOTA_HotelResRQ writes it: the IDs of the
 * alliance, the site, the user and the booking's serial number, one room type and rate plan, the
 * guests and the contact, the stay, the total and the optional guarantee and cancel penalties.
 * The currency, written as an attribute, defaults to CNY.
 */
public class OTA_HotelResRQ {

	/**
	 * Initialised at declaration so the constructor can append to it. The getter hands out this
	 * same list, so a caller can change its entries.
	 */
	private ArrayList<UniqueID> uniqueID = new ArrayList<UniqueID>();
	private int numberOfUnits;			//房间数
	private String ratePlanCode;
	private String hotelCode;
	private String arrivalTime;			//到店时间
	private ArrayList<String> personNames;	//入住人
	private ContactPerson contactPerson;
	private String lateArrivalTime;		//最晚到店时间
	private int guestCount;
	/**
	 * Passed straight through; the constructor does not relate it to guestCount or numberOfUnits.
	 */
	private boolean isPerRoom;
	private String start;				//入住
	private String end;					//离店
	private ArrayList<CancelPenalty> cancelPenalty;
	/**
	 * Kept as text and not parsed or checked here.
	 */
	private String amountAfterTax;		//总价
	private String currencyCode = "CNY";
	private GuaranteePayment guaranteePayment;

	public OTA_HotelResRQ(String uniqueUID, String serialNumber,
			int numberOfUnits, String ratePlanCode, String hotelCode,
			String arrivalTime, ArrayList<String> personNames,
			ContactPerson contactPerson, String lateArrivalTime,
			int guestCount, boolean isPerRoom, String start, String end,
			ArrayList<CancelPenalty> cancelPenalty, String amountAfterTax,
			String currencyCode, GuaranteePayment guaranteePayment) {
		// The four IDs are appended in a fixed order, each tagged with its type code, so anything
		// that walks the list sees them in this order.
		uniqueID.add(new UniqueID("28", "YOUR_ALLIANCE_ID"));
		uniqueID.add(new UniqueID("503", "YOUR_SID"));
		uniqueID.add(new UniqueID("1", uniqueUID));
		uniqueID.add(new UniqueID("504", serialNumber));
		this.numberOfUnits = numberOfUnits;
		this.ratePlanCode = ratePlanCode;
		this.hotelCode = hotelCode;
		this.arrivalTime = arrivalTime;
		this.personNames = personNames;
		this.contactPerson = contactPerson;
		this.lateArrivalTime = lateArrivalTime;
		this.guestCount = guestCount;
		this.isPerRoom = isPerRoom;
		this.start = start;
		this.end = end;
		this.cancelPenalty = cancelPenalty;
		this.amountAfterTax = amountAfterTax;
		// A null currency keeps the CNY default; any non-null value replaces it.
		if (currencyCode != null) {
			this.currencyCode = currencyCode;
		}
		this.guaranteePayment = guaranteePayment;
	}

	public ArrayList<UniqueID> getUniqueID() {
		return uniqueID;
	}

	public int getNumberOfUnits() {
		return numberOfUnits;
	}

	public String getRatePlanCode() {
		return ratePlanCode;
	}

	public String getHotelCode() {
		return hotelCode;
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public ArrayList<String> getPersonNames() {
		return personNames;
	}

	public ContactPerson getContactPerson() {
		return contactPerson;
	}

	public String getLateArrivalTime() {
		return lateArrivalTime;
	}

	public int getGuestCount() {
		return guestCount;
	}

	public boolean isPerRoom() {
		return isPerRoom;
	}

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}

	public ArrayList<CancelPenalty> getCancelPenalty() {
		return cancelPenalty;
	}

	public String getAmountAfterTax() {
		return amountAfterTax;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public GuaranteePayment getGuaranteePayment() {
		return guaranteePayment;
	}

	public static class UniqueID {
		public String type;
		public String id;

		public UniqueID(String type, String id) {
			this.type = type;
			this.id = id;
		}
	}

	/** 取消扣款：时段和金额 */
	public static class CancelPenalty {
		public String start;
		public String end;
		/**
		 * Kept as text, so the caller formats the amount.
		 */
		public String cancelAmount;
		/**
		 * Each new penalty starts at CNY, independent of the booking's own currencyCode.
		 */
		public String currencyCode = "CNY";
	}
}
