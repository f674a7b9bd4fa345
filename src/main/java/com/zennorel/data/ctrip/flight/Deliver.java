/*
 * Holds delivery, payment and contact details for one order as fifteen public string fields with a
 * getter and setter for each. The no-argument constructor plus setters and the full constructor
 * both end in the same state: every field set to exactly what was passed, null allowed. Nothing
 * here checks the formats or the conditional-null rules described on the fields, so those hold
 * only if the code filling the object keeps them.
 */
package com.zennorel.data.ctrip.flight;

public class Deliver{
	public String DeliverTypeName;//配送方式，"线上电子"、"线下自取"等 
	/**
	 * The null-unless-courier rule on this and the next fields is documented but not enforced; any
	 * delivery type may carry values here.
	 */
	public String DeliverTime;//配送方式为“顺丰快递”时，可以设置送货时间，否则为null 
	public String DeliverAddress;//配送方式为“顺丰快递”时，送货的地址，否则为null 
	public String DeliverCity;//顺丰快递的送货城市，否则为null 
	public String DeliverDistricts;//顺丰快递的送货县 
	public String DeliverFee;//配送方式为“顺丰快递”时，顺丰快递的费用，其他配送方式为null 
	/**
	 * PrePayType and PrepayTypeName differ in casing, and their accessors follow it: getPrePayType
	 * but getPrepayTypeName.
	 */
	public String PrePayType;//支付方式，"账户现金支付"、"银行卡支付" 
	public String PrepayTypeName;//支付方式描述 
	public String ContactName;//联系人姓名 
	/**
	 * The phone, mobile and email shapes described here are not checked; any string is stored.
	 */
	public String ContactPhone;//联系人电话，6、7或11、12位数字区号、分机号之间以中杠或空格隔开 ;
	public String ContactMobile;//联系人手机号码，11位数字 
	public String ContactEmail;//电子邮箱 
	/**
	 * Both send-ticket times are plain strings, so ordering them means parsing the shown pattern;
	 * no check ensures the earliest precedes the latest.
	 */
	public String SendTicketETime;//最早送票时间，格式：2012-05-15 09:45:08 
	public String SendTicketLTime;//最晚送票时间，格式：2012-05-15 09:45:08 
	/**
	 * GetTicketWay also exists on BasicOrderInfo; the two are independent fields and nothing keeps
	 * them equal.
	 */
	public String GetTicketWay;//取票方式，"线下快递"、"线上自取"、"线下自取"、"线上电子"、"线上手机"

	/**
	 * Leaves all fifteen fields null.
	 */
	public Deliver(){
		
	}
	/**
	 * All fifteen parameters are strings in field declaration order, so a misplaced argument
	 * compiles and is stored under the wrong field.
	 */
	public Deliver(	String DeliverTypeName,
					String DeliverTime,
					String DeliverAddress,
					String DeliverCity,
					String DeliverDistricts,
					String DeliverFee,
					String PrePayType,
					String PrepayTypeName,
					String ContactName,
					String ContactPhone,
					String ContactMobile,
					String ContactEmail,
					String SendTicketETime,
					String SendTicketLTime,
					String GetTicketWay){
		this.DeliverTypeName = DeliverTypeName;
		this.DeliverTime = DeliverTime;
		this.DeliverAddress = DeliverAddress;
		this.DeliverCity = DeliverCity;
		this.DeliverDistricts = DeliverDistricts;
		this.DeliverFee = DeliverFee;
		this.PrePayType = PrePayType;
		this.PrepayTypeName = PrepayTypeName;
		this.ContactName = ContactName;
		this.ContactPhone = ContactPhone;
		this.ContactMobile = ContactMobile;
		this.ContactEmail = ContactEmail;
		this.SendTicketETime = SendTicketETime;
		this.SendTicketLTime = SendTicketLTime;
		this.GetTicketWay = GetTicketWay;
	}
	public String getDeliverTypeName() {
		return DeliverTypeName;
	}
	public void setDeliverTypeName(String DeliverTypeName) {
		this.DeliverTypeName = DeliverTypeName;
	}
	public String getDeliverTime() {
		return DeliverTime;
	}
	public void setDeliverTime(String DeliverTime) {
		this.DeliverTime = DeliverTime;
	}
	public String getDeliverAddress() {
		return DeliverAddress;
	}
	public void setDeliverAddress(String DeliverAddress) {
		this.DeliverAddress = DeliverAddress;
	}
	public String getDeliverCity() {
		return DeliverCity;
	}
	public void setDeliverCity(String DeliverCity) {
		this.DeliverCity = DeliverCity;
	}
	public String getDeliverDistricts() {
		return DeliverDistricts;
	}
	public void setDeliverDistricts(String DeliverDistricts) {
		this.DeliverDistricts = DeliverDistricts;
	}
	public String getDeliverFee() {
		return DeliverFee;
	}
	public void setDeliverFee(String DeliverFee) {
		this.DeliverFee = DeliverFee;
	}
	public String getPrePayType() {
		return PrePayType;
	}
	public void setPrePayType(String PrePayType) {
		this.PrePayType = PrePayType;
	}
	public String getPrepayTypeName() {
		return PrepayTypeName;
	}
	public void setPrepayTypeName(String PrepayTypeName) {
		this.PrepayTypeName = PrepayTypeName;
	}
	public String getContactName() {
		return ContactName;
	}
	public void setContactName(String ContactName) {
		this.ContactName = ContactName;
	}
	public String getContactPhone() {
		return ContactPhone;
	}
	public void setContactPhone(String ContactPhone) {
		this.ContactPhone = ContactPhone;
	}
	public String getContactMobile() {
		return ContactMobile;
	}
	public void setContactMobile(String ContactMobile) {
		this.ContactMobile = ContactMobile;
	}
	public String getContactEmail() {
		return ContactEmail;
	}
	public void setContactEmail(String ContactEmail) {
		this.ContactEmail = ContactEmail;
	}
	public String getSendTicketETime() {
		return SendTicketETime;
	}
	public void setSendTicketETime(String SendTicketETime) {
		this.SendTicketETime = SendTicketETime;
	}
	public String getSendTicketLTime() {
		return SendTicketLTime;
	}
	public void setSendTicketLTime(String SendTicketLTime) {
		this.SendTicketLTime = SendTicketLTime;
	}
	public String getGetTicketWay() {
		return GetTicketWay;
	}
	public void setGetTicketWay(String GetTicketWay) {
		this.GetTicketWay = GetTicketWay;
	}	
}
