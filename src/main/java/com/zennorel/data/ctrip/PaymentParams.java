package com.zennorel.data.ctrip;

import java.io.Serializable;

/**
 * The form that the payment screen posts to the payment page: the order to pay, its type and
 * summary, where the page returns after payment and its language.
 */
public class PaymentParams implements Serializable {

	private static final long serialVersionUID = 1L;

	public String orderID;
	public String orderType;		//1：机票
	public String orderSummary;		//订单描述
	public String returnUrl = "";
	public String language = "zh-cn";

	public PaymentParams(String orderID, String orderType, String orderSummary) {
		this.orderID = orderID;
		this.orderType = orderType;
		this.orderSummary = orderSummary;
	}
}
