package com.zennorel.data.ctrip.hotel;

/**
 * One rate plan asked for in an OTA_HotelRatePlan request: a hotel, a date range and optionally
 * one rate plan. The dates and the hotel code are written as attributes.
 */
public class OTA_HotelRatePlanRQ {
	private String hotelCode;
	private String startDate;
	private String endDate;
	private String ratePlanCode;
	private boolean availRatesOnlyInd;
	private boolean tpaExtensions;

	public OTA_HotelRatePlanRQ(String hotelCode, String startDate,
			String endDate, String ratePlanCode, boolean availRatesOnlyInd,
			boolean tpaExtensions) {
		this.hotelCode = hotelCode;
		this.startDate = startDate;
		this.endDate = endDate;
		this.ratePlanCode = ratePlanCode;
		this.availRatesOnlyInd = availRatesOnlyInd;
		this.tpaExtensions = tpaExtensions;
	}

	public String getHotelCode() {
		return hotelCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getRatePlanCode() {
		return ratePlanCode;
	}

	public boolean isAvailRatesOnlyInd() {
		return availRatesOnlyInd;
	}

	public boolean isTpaExtensions() {
		return tpaExtensions;
	}
}
