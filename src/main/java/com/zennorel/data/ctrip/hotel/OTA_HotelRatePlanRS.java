/*
 * Holds a parsed rate-plan reply as a tree of mutable classes with public fields and setters. The
 * reply holds one RatePlans, which holds the hotel code and a list of RatePlan; each plan holds
 * its Rate periods and its SellableProduct entries. A parser builds the tree by creating each node
 * with its no-argument constructor and handing it to the parent's setter. Nothing is validated or
 * copied: lists are stored by reference, and any part never set stays null, or 0 and false for the
 * number and flag fields.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.List;

/**
 * The reply to OTA_HotelRatePlan: the rate plans of one hotel with their rates, fees, guarantee
 * and cancel rules, promotions and sellable rooms.
 */
public class OTA_HotelRatePlanRS {
	/**
	 * Null until setRatePlans is called, so readers must check it before walking the tree.
	 */
	public RatePlans ratePlans;

	public void setRatePlans(RatePlans ratePlans) {
		this.ratePlans = ratePlans;
	}

	/** 一家酒店的价格计划 */
	public static class RatePlans {
		public String hotelCode;
		/**
		 * Stored by reference from the setter, so later changes to the passed list show through
		 * here.
		 */
		public List<RatePlan> ratePlans;

		public void setHotelCode(String hotelCode) {
			this.hotelCode = hotelCode;
		}

		public void setRatePlans(List<RatePlan> ratePlans) {
			this.ratePlans = ratePlans;
		}

		/** 一个价格计划 */
		public static class RatePlan {
			public String ratePlanCode;
			public String ratePlanCategory;
			public String marketCode;
			public Description description;
			/**
			 * Each Rate covers the span from its start to its end string; the dates are kept as
			 * text, not parsed.
			 */
			public List<Rate> rates;
			/**
			 * The rooms that may be sold under this plan, identified only by InvCode.
			 */
			public List<SellableProduct> sellableProducts;

			public void setRatePlanCode(String ratePlanCode) {
				this.ratePlanCode = ratePlanCode;
			}

			public void setRatePlanCategory(String ratePlanCategory) {
				this.ratePlanCategory = ratePlanCategory;
			}

			public void setMarketCode(String marketCode) {
				this.marketCode = marketCode;
			}

			public void setDescription(Description description) {
				this.description = description;
			}

			public void setRates(List<Rate> rates) {
				this.rates = rates;
			}

			public void setSellableProducts(List<SellableProduct> sellableProducts) {
				this.sellableProducts = sellableProducts;
			}

			/** 某一时段的价格 */
			public static class Rate {
				public String start;
				public String end;
				/**
				 * Kept as the raw text of the reply; no set of allowed values is enforced.
				 */
				public String status;
				public MealsIncluded mealsIncluded;
				/**
				 * Holds one amount per guest count, so a period may carry several prices, for
				 * example one for one guest and another for two.
				 */
				public List<BaseByGuestAmt> baseByGuestAmts;
				public List<Fee> fees;
				public List<GuaranteePolicy> guaranteePolicies;
				/**
				 * Holds CancelPenalty entries despite its name, each with its own time window and
				 * amount.
				 */
				public List<CancelPenalty> cancelPolicies;
				public List<RebatePromotion> rebatePromotions;

				public void setStart(String start) {
					this.start = start;
				}

				public void setEnd(String end) {
					this.end = end;
				}

				public void setStatus(String status) {
					this.status = status;
				}

				public void setMealsIncluded(MealsIncluded mealsIncluded) {
					this.mealsIncluded = mealsIncluded;
				}

				public void setBaseByGuestAmts(List<BaseByGuestAmt> baseByGuestAmts) {
					this.baseByGuestAmts = baseByGuestAmts;
				}

				public void setFees(List<Fee> fees) {
					this.fees = fees;
				}

				public void setGuaranteePolicies(List<GuaranteePolicy> guaranteePolicies) {
					this.guaranteePolicies = guaranteePolicies;
				}

				public void setCancelPolicies(List<CancelPenalty> cancelPolicies) {
					this.cancelPolicies = cancelPolicies;
				}

				public void setRebatePromotions(List<RebatePromotion> rebatePromotions) {
					this.rebatePromotions = rebatePromotions;
				}

				/** 按入住人数的房价 */
				public static class BaseByGuestAmt {
					/**
					 * Held as a double, so sums of several amounts can pick up floating-point
					 * rounding.
					 */
					public double amountBeforeTax;
					public String currencyCode;
					/**
					 * The guest count is kept as a string and must be parsed before it is compared
					 * with a number.
					 */
					public String numberOfGuests;

					public void setAmountBeforeTax(double amountBeforeTax) {
						this.amountBeforeTax = amountBeforeTax;
					}

					public void setCurrencyCode(String currencyCode) {
						this.currencyCode = currencyCode;
					}

					public void setNumberOfGuests(String numberOfGuests) {
						this.numberOfGuests = numberOfGuests;
					}
				}

				/** 附加费用 */
				public static class Fee {
					public String code;
					/**
					 * The fee has no currency field of its own, unlike AmountPercent and
					 * RebatePromotion.
					 */
					public double amount;
					public String chargeUnit;
					public Description description;

					public void setCode(String code) {
						this.code = code;
					}

					public void setAmount(double amount) {
						this.amount = amount;
					}

					public void setChargeUnit(String chargeUnit) {
						this.chargeUnit = chargeUnit;
					}

					public void setDescription(Description description) {
						this.description = description;
					}
				}

				/** 担保规则 */
				public static class GuaranteePolicy {
					public String guaranteeCode;

					public void setGuaranteeCode(String guaranteeCode) {
						this.guaranteeCode = guaranteeCode;
					}
				}

				/** 取消扣款 */
				public static class CancelPenalty {
					public String start;
					public String end;
					/**
					 * Holds an amount with a currency code; this class has no percent field.
					 */
					public AmountPercent amountPercent;

					public void setStart(String start) {
						this.start = start;
					}

					public void setEnd(String end) {
						this.end = end;
					}

					public void setAmountPercent(AmountPercent amountPercent) {
						this.amountPercent = amountPercent;
					}

					/** 扣款金额 */
					public static class AmountPercent {
						public double amount;
						public String currencyCode;

						public void setAmount(double amount) {
							this.amount = amount;
						}

						public void setCurrencyCode(String currencyCode) {
							this.currencyCode = currencyCode;
						}
					}
				}

				/** 早餐 */
				public static class MealsIncluded {
					/**
					 * False both when the reply says no breakfast and when the flag was never set.
					 */
					public boolean breakfast;

					public void setBreakfast(boolean breakfast) {
						this.breakfast = breakfast;
					}
				}

				/** 返现促销 */
				public static class RebatePromotion {
					/**
					 * The promotion's own period, separate from the start and end of the enclosing
					 * Rate.
					 */
					public String startPeriod;
					public String endPeriod;
					public String programName;
					public double amount;
					public String currencyCode;
					public String code;
					public Description description;

					public void setStartPeriod(String startPeriod) {
						this.startPeriod = startPeriod;
					}

					public void setEndPeriod(String endPeriod) {
						this.endPeriod = endPeriod;
					}

					public void setProgramName(String programName) {
						this.programName = programName;
					}

					public void setAmount(double amount) {
						this.amount = amount;
					}

					public void setCurrencyCode(String currencyCode) {
						this.currencyCode = currencyCode;
					}

					public void setCode(String code) {
						this.code = code;
					}

					public void setDescription(Description description) {
						this.description = description;
					}
				}
			}

			/** 说明文字 */
			public static class Description {
				/**
				 * Capitalised public field with no setter, so whatever fills it must assign the
				 * field directly.
				 */
				public String Text;
			}

			/** 可售房型 */
			public static class SellableProduct {
				/**
				 * Like Text, this has no setter and is assigned directly.
				 */
				public String InvCode;
			}
		}
	}
}
