/*
 * Groups the summary data of one order: identifiers and status text, six money amounts, the ticket
 * delivery method and city, the traveller count and a few descriptive strings. Values enter
 * through the no-argument constructor followed by setters, through the seventeen-argument
 * constructor, or by writing the public fields directly, and every getter returns its field as
 * stored. No field is validated or computed from another, so nothing here ties ActualAmount to
 * Amount and the fees; any such relation must be kept by whoever fills the object.
 */
package com.zennorel.data.ctrip.flight;

public class BasicOrderInfo	{
	public String OrderDate;					//下单时间
	public String OrderID;						//订单编号
	public String OrderDesc;					//订单状态描述
	/**
	 * OrderStatus is free text here; the listed values are not enforced, so a comparison against
	 * them must match the exact spelling.
	 */
	public String OrderStatus;					//订单状态 ："PreWaitEmoneyPayOrder预扣钱，等待电子现金预定付款"、``"PreWaitCCardPayOrder"等待银行卡支付``、"PrePayOrder填写申请支付"等等。 
	public double Amount;						//产品总成
	public double Emoney;						//本次支付电子现金金额（仅电子现金支付）
	public double ActualAmount;				//本次支付金额（实际需要用户支付的费用）
	public double CCardPayFee;					//本次支付手续费（仅电子现金支付） 
	public double ServerFee;					//本次支付服务费（仅电子现金支付） 
	public double SendTicketFee;				//邮寄费（仅电子现金支付）
	public String FlightWay;					//航线途中
	public String SendTicketCity;				//送票城市（三字码）
	public String GetTicketWay;				//取票/送票方式（线下快递，线下自取，线上电子，线上手机） 
	/**
	 * Persons is an int, so it defaults to 0 rather than null when left unset.
	 */
	public int Persons;						//出行人数 
	/**
	 * Unlike the double-typed fees above, InsuranceFee and IsEnglish are strings, so callers parse
	 * them themselves before any arithmetic or yes/no test.
	 */
	public String InsuranceFee;				//保险资费 
	public String IsEnglish;					//是否为外文单，仅2S出票 
	/**
	 * The codes listed for FlightOrderClass are not checked against any set; any string is
	 * accepted.
	 */
	public String FlightOrderClass;			//订单种类，Flight:国内机票，Europe:国际机票，Cruise:邮轮，Chinaby:向导，Private:独立成行，OutBound:入境旅游，Hotel:国内酒店，IntlHotel:国际酒店。
	
	/**
	 * Leaves the strings null and the numeric fields at zero, which reads the same as a real zero
	 * amount or zero travellers.
	 */
	public BasicOrderInfo(){
		
	}
	/**
	 * Parameters follow field declaration order; the six doubles sit side by side, so swapping,
	 * say, Emoney and ActualAmount compiles without complaint.
	 */
	public BasicOrderInfo(String OrderDate,
						String OrderID,
						String OrderDesc,
						String OrderStatus,
						double Amount,
						double Emoney ,
						double ActualAmount,					
						double CCardPayFee,						 
						double ServerFee ,						
						double SendTicketFee ,					
						String FlightWay,						
						String SendTicketCity,					
						String GetTicketWay,					
						int Persons,							
						String InsuranceFee ,					
						String IsEnglish,						
						String FlightOrderClass
			) {
		this.OrderDate = OrderDate;
		this.OrderID = OrderID;
		this.OrderDesc = OrderDesc;
		this.OrderStatus = OrderStatus;
		this.Amount = Amount;
		this.Emoney = Emoney;
		this.ActualAmount = ActualAmount;					
		this.CCardPayFee = CCardPayFee;					
		this.ServerFee =ServerFee ;					
		this.SendTicketFee = SendTicketFee;				
		this.FlightWay = FlightWay;					
		this.SendTicketCity = SendTicketCity;				
		this.GetTicketWay =GetTicketWay ;					
		this.Persons = Persons;						
		this.InsuranceFee = InsuranceFee;					
		this.IsEnglish = IsEnglish;					
		this.FlightOrderClass = FlightOrderClass;		
	}
	
	/**
	 * Each accessor below reads or replaces exactly one field, with no effect on the others.
	 */
	public String getOrderDate() {
		return OrderDate;
	}
	public void setOrderDate(String OrderDate) {
		this.OrderDate = OrderDate;
	}
	public String getOrderID() {
		return OrderID;
	}
	public void setOrderID(String OrderID) {
		this.OrderID = OrderID;
	}
	public String getOrderDesc() {
		return this.OrderDesc;
	}
	public void setOrderDesc(String OrderDesc) {
		this.OrderDesc = OrderDesc;
	}
	public String getOrderStatus() {
		return this.OrderStatus;
	}
	public void setOrderStatus(String OrderStatus) {
		this.OrderStatus = OrderStatus;
	}
	public double getAmount() {
		return this.Amount;
	}
	public void setAmount(double Amount) {
		this.Amount = Amount;
	}
	public double getEmoney() {
		return this.Emoney;
	}
	public void setEmoney(double Emoney) {
		this.Emoney = Emoney;
	}
	public double getActualAmount() {
		return this.ActualAmount;
	}
	public void setActualAmount(double ActualAmount) {
		this.ActualAmount = ActualAmount;
	}
	public double getCCardPayFee() {
		return this.CCardPayFee;
	}
	public void setCCardPayFee(double CCardPayFee) {
		this.CCardPayFee = CCardPayFee;
	}
	public double getServerFee() {
		return this.ServerFee;
	}
	public void setServerFee(double ServerFee) {
		this.ServerFee = ServerFee;
	}
	public double getSendTicketFee() {
		return this.SendTicketFee;
	}
	public void setSendTicketFee(double SendTicketFee) {
		this.SendTicketFee = SendTicketFee;
	}
	public String getFlightWay() {
		return this.FlightWay;
	}
	public void setFlightWay(String FlightWay) {
		this.FlightWay = FlightWay;
	}
	public String getSendTicketCity() {
		return this.SendTicketCity;
	}
	public void setSendTicketCity(String SendTicketCity) {
		this.SendTicketCity = SendTicketCity;
	}
	public String getGetTicketWay() {
		return this.GetTicketWay;
	}
	public void setGetTicketWay(String GetTicketWay) {
		this.GetTicketWay = GetTicketWay;
	}
	public int getPersons() {
		return this.Persons;
	}
	public void setPersons(int Persons) {
		this.Persons = Persons;
	}
	public String getInsuranceFee() {
		return this.InsuranceFee;
	}
	public void setInsuranceFee(String InsuranceFee) {
		this.InsuranceFee = InsuranceFee;
	}
	public String getIsEnglish() {
		return this.IsEnglish;
	}
	public void setIsEnglish(String IsEnglish) {
		this.IsEnglish = IsEnglish;
	}
	public String getFlightOrderClass() {
		return this.FlightOrderClass;
	}
	public void setFlightOrderClass(String FlightOrderClass) {
		this.FlightOrderClass = FlightOrderClass;
	}
}
