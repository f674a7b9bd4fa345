/*
 * Holds the reply to an order lookup: a success flag and message, a list of integers, and a list
 * of OrderInfo records. Each OrderInfo groups one order's basic details, its flight segments as
 * OrderFlight, its passengers as OrderPassenger, and its delivery and stop details plus a prompt
 * string. All nested classes are static, so they can be built on their own, unlike the inner
 * request classes of FltSaveOrderRQ. Every class has a no-argument constructor, an all-fields
 * constructor and accessors over public fields. Nothing is validated: lists and objects are stored
 * and returned as given, and unset fields stay null, false or zero.
 */
package com.zennorel.data.ctrip.flight;

import java.util.List;

public class FltViewOrderRS {

	public boolean Result;

	public String ResultMessage;

	/**
	 * Set only by the all-argument constructor or setIntegers. No code here relates it to
	 * orderInfos, so their sizes need not match.
	 */
	public List<Integer> integers;

	/**
	 * Null after the no-argument constructor, so code that iterates over it must check for null
	 * first.
	 */
	public List<OrderInfo> orderInfos;

	/**
	 * Leaves Result false and both lists null until the setters fill them.
	 */
	public FltViewOrderRS(){}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getResultMessage() {
		return ResultMessage;
	}

	public void setResultMessage(String resultMessage) {
		ResultMessage = resultMessage;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this response.
	 */
	public List<Integer> getIntegers() {
		return integers;
	}

	public void setIntegers(List<Integer> integers) {
		this.integers = integers;
	}

	public List<OrderInfo> getOrderInfos() {
		return orderInfos;
	}

	public void setOrderInfos(List<OrderInfo> orderInfos) {
		this.orderInfos = orderInfos;
	}

	/**
	 * Stores the given lists by reference, so later changes the caller makes to them show through
	 * the getters.
	 */
	public FltViewOrderRS(boolean result, String resultMessage, List<Integer> integers, List<OrderInfo> orderInfos) {
		Result = result;
		ResultMessage = resultMessage;
		this.integers = integers;
		this.orderInfos = orderInfos;
	}

	/**
	 * Static nested, so new FltViewOrderRS.OrderInfo() works without a response object. Each
	 * instance holds one order.
	 */
	public static class OrderInfo {
		public BasicOrderInfo basicOrderinfo;
		public List<OrderFlight> orderFlights;
		public List<OrderPassenger> orderPassengers;
		public Deliver deliver;
		public String Prompts;
		public StopsInfo stopsInfo;

		public OrderInfo (){}

		/**
		 * Arguments go in the order basic info, flights, passengers, delivery, prompt text, stops.
		 * Each is stored as given, with no null check.
		 */
		public OrderInfo(BasicOrderInfo basicOrderinfo, List<OrderFlight> orderFlights, List<OrderPassenger> orderPassengers, Deliver deliver, String prompts, StopsInfo stopsInfo) {
			this.basicOrderinfo = basicOrderinfo;
			this.orderFlights = orderFlights;
			this.orderPassengers = orderPassengers;
			this.deliver = deliver;
			Prompts = prompts;
			this.stopsInfo = stopsInfo;
		}

		public BasicOrderInfo getBasicOrderinfo() {
			return basicOrderinfo;
		}

		public void setBasicOrderinfo(BasicOrderInfo basicOrderinfo) {
			this.basicOrderinfo = basicOrderinfo;
		}

		/**
		 * Returns the list itself, not a copy, and returns null if none was set.
		 */
		public List<OrderFlight> getOrderFlights() {
			return orderFlights;
		}

		public void setOrderFlights(List<OrderFlight> orderFlights) {
			this.orderFlights = orderFlights;
		}

		public List<OrderPassenger> getOrderPassengers() {
			return orderPassengers;
		}

		public void setOrderPassengers(List<OrderPassenger> orderPassengers) {
			this.orderPassengers = orderPassengers;
		}

		public Deliver getDeliver() {
			return deliver;
		}

		public void setDeliver(Deliver deliver) {
			this.deliver = deliver;
		}

		public String getPrompts() {
			return Prompts;
		}

		public void setPrompts(String prompts) {
			Prompts = prompts;
		}

		public StopsInfo getStopsInfo() {
			return stopsInfo;
		}

		public void setStopsInfo(StopsInfo stopsInfo) {
			this.stopsInfo = stopsInfo;
		}

		/**
		 * One flight segment of a viewed order. Unlike FlightInfoRequest, city IDs are strings and
		 * money values are doubles, so copying between the two needs conversion. For example, a
		 * DCityID of "2" needs Integer.parseInt to become a DepartCityID, which throws
		 * NumberFormatException on an empty or non-numeric string. A Price of 1290.5 truncates to
		 * 1290 when cast to the request's int.
		 */
		public static class OrderFlight {
			public String Flight;
			public String AirlineCode;
			public String AirLineName;
			public String DCityID;
			public String DCityCode;
			public String DCityName;
			public String ACityID;
			public String ACityCode;
			public String ACityName;
			public String DPortCode;
			public String DPortName;
			public String APortCode;
			public String APortName;
			public String TakeOffTime;
			public String ArrivalTime;
			/**
			 * A getter for a field named Class would be getClass, which collides with the final
			 * Object.getClass. The accessors here are getClass_O and setClass_O.
			 */
			public String Class_O;
			public String ClassName;
			public String AgeType;
			public String NonRer;
			public String RerNotes;
			public String NonRef;
			public String RefNotes;
			public String NonEnd;
			public String EndNotes;
			public String Remark;
			/**
			 * The six money fields from Price to StandardPrice are doubles, so arithmetic on them
			 * can carry binary rounding error: 0.1 + 0.2 gives 0.30000000000000004.
			 */
			public double Price;
			public double PriceRate;
			public double Tax;
			public double OilFee;
			public double Amount;
			public double StandardPrice;
			public String TicketTypeName;
			public String Sequence;
			/**
			 * A primitive boolean, so an unset value reads as false rather than null. Its getter
			 * uses a get prefix rather than is.
			 */
			public boolean HasAirportBuildingInformation;
			public String IsSurface;
			public String CheckInTime;
			public String CraftType;
			/**
			 * ServerFee is a string, unlike the double money fields above, so it must be parsed
			 * before any arithmetic.
			 */
			public String ServerFee;
			public DepartAirport departAirport;
			public ArriveAirport arriveAirport;

			/**
			 * Leaves strings and airport objects null, doubles at 0.0 and the flag false.
			 */
			public OrderFlight(){}

			/**
			 * Takes all 40 fields in declaration order. The first 25 parameters are all strings,
			 * followed by six doubles, so swapping two adjacent arguments still compiles and
			 * silently stores values in the wrong fields.
			 */
			public OrderFlight(String flight, String airlineCode, String airLineName, String DCityID, String DCityCode, String DCityName, String ACityID, String ACityCode, String ACityName, String DPortCode, String DPortName, String APortCode, String APortName, String takeOffTime, String arrivalTime, String class_O, String className, String ageType, String nonRer, String rerNotes, String nonRef, String refNotes, String nonEnd, String endNotes, String remark, double price, double priceRate, double tax, double oilFee, double amount, double standardPrice, String ticketTypeName, String sequence, boolean hasAirportBuildingInformation, String isSurface, String checkInTime, String craftType, String serverFee, DepartAirport departAirport, ArriveAirport arriveAirport) {
				Flight = flight;
				AirlineCode = airlineCode;
				AirLineName = airLineName;
				this.DCityID = DCityID;
				this.DCityCode = DCityCode;
				this.DCityName = DCityName;
				this.ACityID = ACityID;
				this.ACityCode = ACityCode;
				this.ACityName = ACityName;
				this.DPortCode = DPortCode;
				this.DPortName = DPortName;
				this.APortCode = APortCode;
				this.APortName = APortName;
				TakeOffTime = takeOffTime;
				ArrivalTime = arrivalTime;
				Class_O = class_O;
				ClassName = className;
				AgeType = ageType;
				NonRer = nonRer;
				RerNotes = rerNotes;
				NonRef = nonRef;
				RefNotes = refNotes;
				NonEnd = nonEnd;
				EndNotes = endNotes;
				Remark = remark;
				Price = price;
				PriceRate = priceRate;
				Tax = tax;
				OilFee = oilFee;
				Amount = amount;
				StandardPrice = standardPrice;
				TicketTypeName = ticketTypeName;
				Sequence = sequence;
				HasAirportBuildingInformation = hasAirportBuildingInformation;
				IsSurface = isSurface;
				CheckInTime = checkInTime;
				CraftType = craftType;
				ServerFee = serverFee;
				this.departAirport = departAirport;
				this.arriveAirport = arriveAirport;
			}

			public String getFlight() {
				return Flight;
			}

			public void setFlight(String flight) {
				Flight = flight;
			}

			public String getAirlineCode() {
				return AirlineCode;
			}

			public void setAirlineCode(String airlineCode) {
				AirlineCode = airlineCode;
			}

			public String getAirLineName() {
				return AirLineName;
			}

			public void setAirLineName(String airLineName) {
				AirLineName = airLineName;
			}

			public String getDCityID() {
				return DCityID;
			}

			public void setDCityID(String DCityID) {
				this.DCityID = DCityID;
			}

			public String getDCityCode() {
				return DCityCode;
			}

			public void setDCityCode(String DCityCode) {
				this.DCityCode = DCityCode;
			}

			public String getDCityName() {
				return DCityName;
			}

			public void setDCityName(String DCityName) {
				this.DCityName = DCityName;
			}

			public String getACityID() {
				return ACityID;
			}

			public void setACityID(String ACityID) {
				this.ACityID = ACityID;
			}

			public String getACityCode() {
				return ACityCode;
			}

			public void setACityCode(String ACityCode) {
				this.ACityCode = ACityCode;
			}

			public String getACityName() {
				return ACityName;
			}

			public void setACityName(String ACityName) {
				this.ACityName = ACityName;
			}

			public String getDPortCode() {
				return DPortCode;
			}

			public void setDPortCode(String DPortCode) {
				this.DPortCode = DPortCode;
			}

			public String getDPortName() {
				return DPortName;
			}

			public void setDPortName(String DPortName) {
				this.DPortName = DPortName;
			}

			public String getAPortCode() {
				return APortCode;
			}

			public void setAPortCode(String APortCode) {
				this.APortCode = APortCode;
			}

			public String getAPortName() {
				return APortName;
			}

			public void setAPortName(String APortName) {
				this.APortName = APortName;
			}

			public String getTakeOffTime() {
				return TakeOffTime;
			}

			public void setTakeOffTime(String takeOffTime) {
				TakeOffTime = takeOffTime;
			}

			public String getArrivalTime() {
				return ArrivalTime;
			}

			public void setArrivalTime(String arrivalTime) {
				ArrivalTime = arrivalTime;
			}

			public String getClass_O() {
				return Class_O;
			}

			public void setClass_O(String class_O) {
				Class_O = class_O;
			}

			public String getClassName() {
				return ClassName;
			}

			public void setClassName(String className) {
				ClassName = className;
			}

			public String getAgeType() {
				return AgeType;
			}

			public void setAgeType(String ageType) {
				AgeType = ageType;
			}

			public String getNonRer() {
				return NonRer;
			}

			public void setNonRer(String nonRer) {
				NonRer = nonRer;
			}

			public String getRerNotes() {
				return RerNotes;
			}

			public void setRerNotes(String rerNotes) {
				RerNotes = rerNotes;
			}

			public String getNonRef() {
				return NonRef;
			}

			public void setNonRef(String nonRef) {
				NonRef = nonRef;
			}

			public String getRefNotes() {
				return RefNotes;
			}

			public void setRefNotes(String refNotes) {
				RefNotes = refNotes;
			}

			public String getNonEnd() {
				return NonEnd;
			}

			public void setNonEnd(String nonEnd) {
				NonEnd = nonEnd;
			}

			public String getEndNotes() {
				return EndNotes;
			}

			public void setEndNotes(String endNotes) {
				EndNotes = endNotes;
			}

			public String getRemark() {
				return Remark;
			}

			public void setRemark(String remark) {
				Remark = remark;
			}

			public double getPrice() {
				return Price;
			}

			public void setPrice(double price) {
				Price = price;
			}

			public double getPriceRate() {
				return PriceRate;
			}

			public void setPriceRate(double priceRate) {
				PriceRate = priceRate;
			}

			public double getTax() {
				return Tax;
			}

			public void setTax(double tax) {
				Tax = tax;
			}

			public double getOilFee() {
				return OilFee;
			}

			public void setOilFee(double oilFee) {
				OilFee = oilFee;
			}

			public double getAmount() {
				return Amount;
			}

			public void setAmount(double amount) {
				Amount = amount;
			}

			public double getStandardPrice() {
				return StandardPrice;
			}

			public void setStandardPrice(double standardPrice) {
				StandardPrice = standardPrice;
			}

			public String getTicketTypeName() {
				return TicketTypeName;
			}

			public void setTicketTypeName(String ticketTypeName) {
				TicketTypeName = ticketTypeName;
			}

			public String getSequence() {
				return Sequence;
			}

			public void setSequence(String sequence) {
				Sequence = sequence;
			}

			public boolean getHasAirportBuildingInformation() {
				return HasAirportBuildingInformation;
			}

			public void setHasAirportBuildingInformation(boolean hasAirportBuildingInformation) {
				HasAirportBuildingInformation = hasAirportBuildingInformation;
			}

			public String getIsSurface() {
				return IsSurface;
			}

			public void setIsSurface(String isSurface) {
				IsSurface = isSurface;
			}

			public String getCheckInTime() {
				return CheckInTime;
			}

			public void setCheckInTime(String checkInTime) {
				CheckInTime = checkInTime;
			}

			public String getCraftType() {
				return CraftType;
			}

			public void setCraftType(String craftType) {
				CraftType = craftType;
			}

			public String getServerFee() {
				return ServerFee;
			}

			public void setServerFee(String serverFee) {
				ServerFee = serverFee;
			}

			public DepartAirport getDepartAirport() {
				return departAirport;
			}

			public void setDepartAirport(DepartAirport departAirport) {
				this.departAirport = departAirport;
			}

			public ArriveAirport getArriveAirport() {
				return arriveAirport;
			}

			public void setArriveAirport(ArriveAirport arriveAirport) {
				this.arriveAirport = arriveAirport;
			}
		}

		/**
		 * One passenger of a viewed order. All fields are strings with no starting values, so
		 * unlike PassengerRequest, NationalityCode is null rather than "CN" when unset.
		 */
		public static class OrderPassenger {
			public String PassengerName;
			public String Birthday;
			public String Gender;
			public String NationalityCode;
			public String NationalityName;
			public String CardTypeName;
			public String CardTypeNumber;
			public String PassengerNamePY;
			public String CardValid;

			public OrderPassenger(){}

			/**
			 * Parameters follow the field order. All nine are strings, so a call with arguments
			 * out of order still compiles.
			 */
			public OrderPassenger(String passengerName, String birthday, String gender, String nationalityCode, String nationalityName, String cardTypeName, String cardTypeNumber, String passengerNamePY, String cardValid) {
				PassengerName = passengerName;
				Birthday = birthday;
				Gender = gender;
				NationalityCode = nationalityCode;
				NationalityName = nationalityName;
				CardTypeName = cardTypeName;
				CardTypeNumber = cardTypeNumber;
				PassengerNamePY = passengerNamePY;
				CardValid = cardValid;
			}

			public String getPassengerName() {
				return PassengerName;
			}

			public void setPassengerName(String passengerName) {
				PassengerName = passengerName;
			}

			public String getBirthday() {
				return Birthday;
			}

			public void setBirthday(String birthday) {
				Birthday = birthday;
			}

			public String getGender() {
				return Gender;
			}

			public void setGender(String gender) {
				Gender = gender;
			}

			public String getNationalityCode() {
				return NationalityCode;
			}

			public void setNationalityCode(String nationalityCode) {
				NationalityCode = nationalityCode;
			}

			public String getNationalityName() {
				return NationalityName;
			}

			public void setNationalityName(String nationalityName) {
				NationalityName = nationalityName;
			}

			public String getCardTypeName() {
				return CardTypeName;
			}

			public void setCardTypeName(String cardTypeName) {
				CardTypeName = cardTypeName;
			}

			public String getCardTypeNumber() {
				return CardTypeNumber;
			}

			public void setCardTypeNumber(String cardTypeNumber) {
				CardTypeNumber = cardTypeNumber;
			}

			public String getPassengerNamePY() {
				return PassengerNamePY;
			}

			public void setPassengerNamePY(String passengerNamePY) {
				PassengerNamePY = passengerNamePY;
			}

			public String getCardValid() {
				return CardValid;
			}

			public void setCardValid(String cardValid) {
				CardValid = cardValid;
			}
		}
	}
}
