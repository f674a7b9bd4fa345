package com.zennorel.data.ctrip;

/**
 * The credit card that guarantees a hotel booking, as the guarantee screen fills it in. The card
 * fields the request writes as attributes are left out while they are "", so they start as "".
 */
public class GuaranteePayment {

	public String GuaranteeType = "CC/DC/Voucher";
	public String cardType = "";		//银行卡类型
	public String cardNumber = "";
	public String seriesCode = "";		//卡背后3位数字
	public String effectiveDate = "";	//有效期起，MMyy
	public String expireDate = "";		//有效期止，MMyy
	public String cardHolderName = "";
	public String cardHolderIDCard = "";
	public double moneyAmount;			//担保金额
	public String currencyCode = "CNY";
}
