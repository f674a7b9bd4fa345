/*
 * Holds one parsed room offer as a tree of JavaBean-style classes: the availability status, the
 * room types, a single rate plan, the room rates with their per-period prices and fees, the
 * guarantee rules, the cancel penalties and a Total. A parser fills the tree through setters, and
 * readers use the getters. Lists are stored by reference. Total is built through a constructor,
 * which turns the amount text into a double.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.List;

/**
 * One RoomStay of an OTA_HotelAvailRS reply: the room types, the rate plan, the daily rates, the
 * guarantee and cancel rules and the total of the stay. Every part stays null until the parser
 * sets it.
 */
public class RoomStay {

	/**
	 * Stored as given, with no check against a set of values.
	 */
	private String availabilityStatus;// 可订状态，NoAvailable 为满房
	private List<RoomType> roomTypes;
	/**
	 * Holds one RatePlan object although the name is plural; each RoomRate refers to a plan by its
	 * ratePlanCode.
	 */
	private RatePlan ratePlans;
	/**
	 * Each RoomRate links a room type to a plan by codes, so matching its roomTypeCode against
	 * roomTypes finds the room.
	 */
	private List<RoomRate> roomRates;
	private List<GuaranteePayment> guaranteePayment;
	private List<CancelPenalty> cancelPenalty;
	private Total total;

	public String getAvailabilityStatus() {
		return availabilityStatus;
	}

	public void setAvailabilityStatus(String availabilityStatus) {
		this.availabilityStatus = availabilityStatus;
	}

	public List<RoomType> getRoomTypes() {
		return roomTypes;
	}

	public void setRoomTypes(List<RoomType> roomTypes) {
		this.roomTypes = roomTypes;
	}

	public RatePlan getRatePlans() {
		return ratePlans;
	}

	public void setRatePlans(RatePlan ratePlans) {
		this.ratePlans = ratePlans;
	}

	public List<RoomRate> getRoomRates() {
		return roomRates;
	}

	public void setRoomRates(List<RoomRate> roomRates) {
		this.roomRates = roomRates;
	}

	public List<GuaranteePayment> getGuaranteePayment() {
		return guaranteePayment;
	}

	public void setGuaranteePayment(List<GuaranteePayment> guaranteePayment) {
		this.guaranteePayment = guaranteePayment;
	}

	public void setCancelPenalty(List<CancelPenalty> cancelPenalty) {
		this.cancelPenalty = cancelPenalty;
	}

	public Total getTotal() {
		return total;
	}

	public void setTotal(Total total) {
		this.total = total;
	}

	/** 房型 */
	public static class RoomType {
		/**
		 * roomType and roomTypeCode are separate fields; roomTypeCode is the one RoomRate refers
		 * to.
		 */
		private String roomType;
		private String roomTypeCode;
		private String text;

		public String getRoomType() {
			return roomType;
		}

		public void setRoomType(String roomType) {
			this.roomType = roomType;
		}

		public String getRoomTypeCode() {
			return roomTypeCode;
		}

		public void setRoomTypeCode(String roomTypeCode) {
			this.roomTypeCode = roomTypeCode;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/** 价格计划：是否预付，是否含早 */
	public static class RatePlan {
		private String ratePlanCode;
		private String ratePlanName;
		private boolean prepaidIndicator;
		/**
		 * False both when the offer has no breakfast and when the flag was never set.
		 */
		private boolean breakfast;

		public void setRatePlanCode(String ratePlanCode) {
			this.ratePlanCode = ratePlanCode;
		}

		public void setRatePlanName(String ratePlanName) {
			this.ratePlanName = ratePlanName;
		}

		public boolean isPrepaidIndicator() {
			return prepaidIndicator;
		}

		public void setPrepaidIndicator(boolean prepaidIndicator) {
			this.prepaidIndicator = prepaidIndicator;
		}

		/**
		 * A boolean getter named with get rather than is, so callers use getBreakfast.
		 */
		public boolean getBreakfast() {
			return breakfast;
		}

		public void setBreakfast(boolean breakfast) {
			this.breakfast = breakfast;
		}
	}

	/** 一个房型在一个价格计划下的价格 */
	public static class RoomRate {
		/**
		 * Matches a RoomType's roomTypeCode and the RatePlan's ratePlanCode; nothing here checks
		 * that the codes exist.
		 */
		private String roomTypeCode;
		private String ratePlanCode;
		private List<Rate> rates;
		/**
		 * Feature holds no fields, so this list only records how many features there were.
		 */
		private List<Feature> features;

		public String getRoomTypeCode() {
			return roomTypeCode;
		}

		public void setRoomTypeCode(String roomTypeCode) {
			this.roomTypeCode = roomTypeCode;
		}

		public String getRatePlanCode() {
			return ratePlanCode;
		}

		public void setRatePlanCode(String ratePlanCode) {
			this.ratePlanCode = ratePlanCode;
		}

		public List<Rate> getRates() {
			return rates;
		}

		public void setRates(List<Rate> rates) {
			this.rates = rates;
		}

		public void setFeatures(List<Feature> features) {
			this.features = features;
		}

		/** 某一时段的单价 */
		public static class Rate {
			/**
			 * The period's dates are kept as text and are not parsed or compared here.
			 */
			private String effectiveDate;
			private String expireDate;
			/**
			 * Kept as text, so it must be parsed before it is compared with a guest count.
			 */
			private String maxGuestApplicable;
			/**
			 * 0 when never set, which getAmountBeforeTax then returns.
			 */
			private double amountBeforeTax;
			private List<Fee> fee;

			public String getEffectiveDate() {
				return effectiveDate;
			}

			public void setEffectiveDate(String effectiveDate) {
				this.effectiveDate = effectiveDate;
			}

			public String getExpireDate() {
				return expireDate;
			}

			public void setExpireDate(String expireDate) {
				this.expireDate = expireDate;
			}

			public void setMaxGuestApplicable(String maxGuestApplicable) {
				this.maxGuestApplicable = maxGuestApplicable;
			}

			public double getAmountBeforeTax() {
				return amountBeforeTax;
			}

			public void setAmountBeforeTax(double amountBeforeTax) {
				this.amountBeforeTax = amountBeforeTax;
			}

			public void setFee(List<Fee> fee) {
				this.fee = fee;
			}

			/** 附加费用，如加早 */
			public static class Fee {
				private String code;
				private double amount;
				/**
				 * Unlike the rate, each fee carries its own currency code.
				 */
				private String currencyCode;
				private String chargeUnit;
				private String text;

				public void setCode(String code) {
					this.code = code;
				}

				public void setAmount(double amount) {
					this.amount = amount;
				}

				public void setCurrencyCode(String currencyCode) {
					this.currencyCode = currencyCode;
				}

				public void setChargeUnit(String chargeUnit) {
					this.chargeUnit = chargeUnit;
				}

				public void setText(String text) {
					this.text = text;
				}
			}
		}

		/** 房间特色；其文字不保存 */
		public static class Feature {
		}
	}

	/** 担保规则 */
	public static class GuaranteePayment {
		private String guaranteeCode;
		/**
		 * The rule's start and end are kept as text and have getters, unlike its amount.
		 */
		private String start;
		private String end;
		private double amount;
		private String currencyCode;
		private String text;

		public void setGuaranteeCode(String guaranteeCode) {
			this.guaranteeCode = guaranteeCode;
		}

		public String getGuaranteeCode() {
			return guaranteeCode;
		}

		public String getStart() {
			return start;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public String getEnd() {
			return end;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}

		public void setCurrencyCode(String currencyCode) {
			this.currencyCode = currencyCode;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/** 取消扣款；金额保留原文 */
	public static class CancelPenalty {
		private String start;
		private String end;
		/**
		 * The amount stays a string, so a value that is not a number is kept rather than rejected,
		 * unlike in Total.
		 */
		private String amount;
		private String currencyCode;

		public void setStart(String start) {
			this.start = start;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setCurrencyCode(String currencyCode) {
			this.currencyCode = currencyCode;
		}
	}

	/**
	 * 整个入住期的总价. The reply gives it as the Total's amount attribute; a missing or
	 * malformed amount counts as 0.
	 */
	public static class Total {
		private double amountAfterTax;
		private String currencyCode;

		/**
		 * Catching Exception covers both fallbacks: a null amount makes parseDouble throw
		 * NullPointerException, and text such as "abc" throws NumberFormatException. "358.00"
		 * gives 358.0.
		 */
		public Total(String amount, String currencyCode) {
			try {
				this.amountAfterTax = Double.parseDouble(amount);
			} catch (Exception e) {
				this.amountAfterTax = 0;
			}
			// The currency is kept as given, even when the amount fell back to 0.
			this.currencyCode = currencyCode;
		}

		public double getAmountAfterTax() {
			return amountAfterTax;
		}

		public String getCurrencyCode() {
			return currencyCode;
		}
	}
}
