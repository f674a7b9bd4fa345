/*
 * Holds the data for saving one flight order as public mutable fields, each set to a fixed
 * starting value by the no-argument constructor. Flight segments and passengers are inner classes
 * kept in FlightInfoList and PassengerList. Both inner classes are non-static, so each instance
 * needs an enclosing FltSaveOrderRQ, and getFlightInfoRequest supplies one bound to this object. A
 * caller builds the request, replaces the values it needs, then creates segment and passenger
 * objects and adds them to the two lists itself.
 */
package com.zennorel.data.ctrip.flight;

import java.util.ArrayList;
import java.util.List;

public class FltSaveOrderRQ {
	public String UID;

	public String OrderType;

	/**
	 * Amount is a float, so it keeps only about seven significant digits. The constructor starts
	 * it at 3960, and it stays at that value unless reassigned.
	 */
	public float Amount;

	public String ProcessDesc;

	public List<FlightInfoRequest> FlightInfoList;

	/**
	 * Creates a segment tied to this request but does not add it to FlightInfoList, so the caller
	 * must add it. Outside code cannot write new FlightInfoRequest() without an enclosing
	 * instance, so this method or rq.new FlightInfoRequest() is how to get one.
	 */
	public FlightInfoRequest getFlightInfoRequest() {
		return new FlightInfoRequest();
	}

	public List<PassengerRequest> PassengerList;

	public String ContactName;

	public String ConfirmOption;

	public String MobilePhone;

	public String ContactTel;

	public String ForeignMobile;

	public String MobileCountryFix;

	public String ContactEMail;

	public String ContactFax;

	public String DeliveryType;

	public int SendTicketCityID;

	public String OrderRemark;

	public String Receiver;

	public String Province;

	public String City;

	public String Canton;

	public String Address;

	public String PostCode;

	// Card info

	public int CardInfoID;

	public int CreditCardType;

	public String CardTypeName;

	public String CreditCardNumber;

	public String Validity;

	public String CardBin;

	public String CardHolder;

	public int IdCardType;

	public String IdNumber;

	public String CVV2No;

	public String AgreementCode;

	public String Eid;

	public String Remark;

	public boolean IsClient;

	public double CCardPayFee;

	public double CCardPayFeeRate;

	public int Exponent;

	public String ExchangeRate;

	public String FAmount;

	public class FlightInfoRequest {
		/**
		 * Sets every string field to an empty string and every number or flag to zero or false, so
		 * no field of a new segment is null.
		 */
		public FlightInfoRequest() {

			DepartCityID = 0;
			ArriveCityID = 0;
			DPortCode = "";
			APortCode = "";
			AirlineCode = "";
			Flight = "";
			Class = "";
			SubClass = "";
			TakeOffTime = "";
			ArrivalTime = "";
			Rate = 0;
			Price = 0;
			Tax = 0;
			OilFee = 0;
			NonRer = "";
			NonRef = "";
			NonEnd = "";
			RerNote = "";
			RefNote = "";
			EndNote = "";
			Remark = "";
			NeedAppl = "";
			Recommend = 0;
			Canpost = false;
			CraftType = "";
			Quantity = 0;
			Cost = 0;
			CostRate = 0;
			RefundFeeFormulaID = 0;
			UpGrade = false;
			TicketType = "";
			AllowCPType = "";
			DeliverTicketType = "";
			ProductType = "";
			CanSeparateSale = "";
			RouteIndex = 0;
			InventoryType = "";
			ProductSource = 0;
		}

		public int DepartCityID;

		public int ArriveCityID;

		public String DPortCode;

		public String APortCode;

		public String AirlineCode;

		public String Flight;

		public String Class;

		public String SubClass;

		public String TakeOffTime;

		public String ArrivalTime;

		public double Rate;

		/**
		 * Price, Tax and OilFee are ints, so a fractional fare must be cast, which truncates:
		 * (int) 1290.5 stores 1290.
		 */
		public int Price;

		public int Tax;

		public int OilFee;

		public String NonRer;

		public String NonRef;

		public String NonEnd;

		public String RerNote;

		public String RefNote;

		public String EndNote;

		public String Remark;

		public String NeedAppl;

		public int Recommend;

		public boolean Canpost;

		public String CraftType;

		public int Quantity;

		/**
		 * Cost and CostRate are floats while Rate is a double, so values copied between them lose
		 * precision when narrowed to float.
		 */
		public float Cost;

		public float CostRate;

		public int RefundFeeFormulaID;

		public boolean UpGrade;

		public String TicketType;

		public String AllowCPType;

		public String DeliverTicketType;

		public String ProductType;

		public String CanSeparateSale;

		public int RouteIndex;

		public String InventoryType;

		public int ProductSource;
	}

	/**
	 * Has no factory method here, so code outside this class creates a passenger with rq.new
	 * PassengerRequest() and adds it to PassengerList.
	 */
	public class PassengerRequest {

		/**
		 * Unlike the segment fields, two passenger fields start non-empty: InsuranceNum at 1 and
		 * NationalityCode at "CN".
		 */
		public PassengerRequest() {
			PassengerName = "";
			BirthDay = "";
			PassportTypeID = 0;
			PassportNo = "";
			ContactTelephone = "";
			Gender = "";
			InsuranceNum = 1;
			NationalityCode = "CN";
		}

		public String PassengerName;

		public String BirthDay;

		public int PassportTypeID;

		public String PassportNo;

		public String ContactTelephone;

		public String Gender;

		public int InsuranceNum;

		public String NationalityCode;

	}

	/**
	 * Leaves both lists empty but non-null, so callers can add to them at once. Strings start
	 * empty and numbers at zero, except UID, OrderType, Amount, DeliveryType and IsClient, which
	 * get fixed starting values.
	 */
	public FltSaveOrderRQ() {
		UID = "YOUR_CTRIP_UID";
		OrderType = "ADU";
		Amount = 3960;
		ProcessDesc = "";
		FlightInfoList = new ArrayList<FlightInfoRequest>();
		PassengerList = new ArrayList<PassengerRequest>();
		ContactName = "";
		ConfirmOption = "";
		MobilePhone = "";
		ContactTel = "";
		ForeignMobile = "";
		MobileCountryFix = "";
		ContactEMail = "";
		ContactFax = "";
		DeliveryType = "PJN";
		SendTicketCityID = 0;
		OrderRemark = "";
		Receiver = "";
		Province = "";
		City = "";
		Canton = "";
		Address = "";
		PostCode = "";
		CardInfoID = 0;
		CreditCardType = 0;
		CardTypeName = "";
		CreditCardNumber = "";
		Validity = "";
		CardBin = "";
		CardHolder = "";
		IdCardType = 0;
		IdNumber = "";
		CVV2No = "";
		AgreementCode = "";
		Eid = "";
		Remark = "";
		IsClient = true;
		CCardPayFee = 0;
		CCardPayFeeRate = 0;
		Exponent = 0;
		ExchangeRate = "";
		FAmount = "";

	}

}
