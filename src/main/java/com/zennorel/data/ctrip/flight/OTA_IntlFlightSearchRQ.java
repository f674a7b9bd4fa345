/*
 * Describes a search request for international flights as a flat set of String criteria and an int
 * passenger count, plus two nested lists, one of SegmentInfos entries and one of Routings entries.
 * Every field is public and the getters and setters only read and write it, so no value is
 * checked, defaulted or normalized here, and whatever the caller sets is what a consumer sees. The
 * all-arguments constructor takes fifteen parameters in field order, twelve of them Strings, so
 * two swapped arguments compile without warning. toString renders every field on one line.
 */
package com.zennorel.data.ctrip.flight;

import java.util.List;

/**
 * 携程国际机票搜索请求
 */
public class OTA_IntlFlightSearchRQ {

	public String TripType;
	public String PassengerType;
	/**
	 * An int, so an unset count reads as 0 rather than null, and a consumer cannot tell it apart
	 * from an explicit zero.
	 */
	public int PassengerCount;
	public String Eligibility;
	public String Airline;
	public String ClassGrade;
	public String SalesType;
	/**
	 * A single String even though the name is plural; nothing in this class splits or joins
	 * several ids, so any separator is left to the caller and the consumer.
	 */
	public String FareIds;
	public String FareType;
	public String ResultMode;
	public String OrderBy;
	public String Direction;
	public String ShoppingInfoID;
	public List<SegmentInfos> segmentInfos;
	public List<Routings> routings;
	/**
	 * Leaves all twelve Strings and both lists null and PassengerCount at 0, so callers must set
	 * whatever the search needs before the request is used.
	 */
	public OTA_IntlFlightSearchRQ(){}
	public OTA_IntlFlightSearchRQ(String TripType, String PassengerType,
			int PassengerCount, String Eligibility, String Airline,
			String ClassGrade, String SalesType, String FareIds,
			String FareType, String ResultMode, String OrderBy,
			String Direction, String ShoppingInfoID,
			List<SegmentInfos> segmentInfos, List<Routings> routings) {
		this.TripType = TripType;
		this.PassengerType = PassengerType;
		this.PassengerCount = PassengerCount;
		this.Eligibility = Eligibility;
		this.Airline = Airline;
		this.ClassGrade = ClassGrade;
		this.SalesType = SalesType;
		this.FareIds = FareIds;
		this.FareType = FareType;
		this.ResultMode = ResultMode;
		this.OrderBy = OrderBy;
		this.Direction = Direction;
		this.ShoppingInfoID = ShoppingInfoID;
		this.segmentInfos = segmentInfos;
		this.routings = routings;
	}
	
	public String getTripType() {
		return TripType;
	}
	public void setTripType(String TripType) {
		this.TripType = TripType;
	}
	public String getPassengerType() {
		return PassengerType;
	}
	public void setPassengerType(String PassengerType) {
		this.PassengerType = PassengerType;
	}
	public int getPassengerCount() {
		return PassengerCount;
	}
	public void setPassengerCount(int PassengerCount) {
		this.PassengerCount = PassengerCount;
	}
	public String getEligibility() {
		return Eligibility;
	}
	public void setEligibility(String Eligibility) {
		this.Eligibility = Eligibility;
	}
	public String getAirline() {
		return Airline;
	}
	public void setAirline(String Airline) {
		this.Airline = Airline;
	}
	public String getClassGrade() {
		return ClassGrade;
	}
	public void setClassGrade(String ClassGrade) {
		this.ClassGrade = ClassGrade;
	}
	public String getSalesType() {
		return SalesType;
	}
	public void setSalesType(String SalesType) {
		this.SalesType = SalesType;
	}
	public String getFareIds() {
		return FareIds;
	}
	public void setFareIds(String FareIds) {
		this.FareIds = FareIds;
	}
	public String getFareType() {
		return FareType;
	}
	public void setFareType(String FareType) {
		this.FareType = FareType;
	}
	public String getResultMode() {
		return ResultMode;
	}
	public void setResultMode(String ResultMode) {
		this.ResultMode = ResultMode;
	}
	public String getOrderBy() {
		return OrderBy;
	}
	public void setOrderBy(String OrderBy) {
		this.OrderBy = OrderBy;
	}
	public String getDirection() {
		return Direction;
	}
	public void setDirection(String Direction) {
		this.Direction = Direction;
	}
	public String getShoppingInfoID() {
		return ShoppingInfoID;
	}
	public void setShoppingInfoID(String ShoppingInfoID) {
		this.ShoppingInfoID = ShoppingInfoID;
	}
	public List<SegmentInfos> getSegmentInfos() {
		return segmentInfos;
	}
	public void setSegmentInfos(List<SegmentInfos> segmentInfos) {
		this.segmentInfos = segmentInfos;
	}
	public List<Routings> getRoutings() {
		return routings;
	}
	public void setRoutings(List<Routings> routings) {
		this.routings = routings;
	}
	
	/**
	 * The lists are appended through their own toString, and since SegmentInfos and Routings
	 * override no toString, each element shows only as its class name and hash code, not its
	 * fields; a null field or list prints as "null" through string concatenation, so no null check
	 * is needed.
	 */
	@Override
	public String toString() {
		return "OTA_IntlFlightSearchRQ TripType=" + TripType
				+ ", PassengerType=" + PassengerType + ", PassengerCount="
				+ PassengerCount + ", Eligibility=" + Eligibility
				+ ", Airline=" + Airline + ", ClassGrade=" + ClassGrade
				+ ", SalesType=" + SalesType + ", FareIds=" + FareIds
				+ ", FareType=" + FareType + ", ResultMode=" + ResultMode
				+ ", OrderBy=" + OrderBy + ", Direction=" + Direction
				+ ", ShoppingInfoID=" + ShoppingInfoID + ", segmentInfos="
				+ segmentInfos + ", routings=" + routings ;
	}
	/**
	 * One segment of the requested trip; codes and airports come in D and A pairs, and DDate and
	 * TimePeriod are free Strings with no format enforced here.
	 */
	public static class SegmentInfos{
		public String DCode;
		public String ACode;
		public String DAirport;
		public String AAirport;
		public String DDate;
		public String TimePeriod;
		public SegmentInfos(){}
		public SegmentInfos(String DCode, String ACode, String DAirport,
				String AAirport, String DDate, String TimePeriod) {
			this.DCode = DCode;
			this.ACode = ACode;
			this.DAirport = DAirport;
			this.AAirport = AAirport;
			this.DDate = DDate;
			this.TimePeriod = TimePeriod;
		}
		public String getDCode() {
			return DCode;
		}
		public void setDCode(String DCode) {
			this.DCode = DCode;
		}
		public String getACode() {
			return ACode;
		}
		public void setACode(String ACode) {
			this.ACode = ACode;
		}
		public String getDAirport() {
			return DAirport;
		}
		public void setDAirport(String DAirport) {
			this.DAirport = DAirport;
		}
		public String getAAirport() {
			return AAirport;
		}
		public void setAAirport(String AAirport) {
			this.AAirport = AAirport;
		}
		public String getDDate() {
			return DDate;
		}
		public void setDDate(String DDate) {
			this.DDate = DDate;
		}
		public String getTimePeriod() {
			return TimePeriod;
		}
		public void setTimePeriod(String TimePeriod) {
			this.TimePeriod = TimePeriod;
		}
	}
	/**
	 * Repeats the D and A code and airport pairs of SegmentInfos and adds airline, seat class and
	 * flight numbers; SegmentInfoNo and No are Strings rather than list indexes or references, so
	 * nothing in this class ties a routing to a particular SegmentInfos object.
	 */
	public static class Routings{
		public String  DCode;
		public String  ACode;
		public String  DAirport;
		public String  AAirport;
		public String  Airline;
		public String  SeatClass;
		public String  FlightNo;
		public String  OperatorNo;
		public String  SegmentInfoNo;
		public String  No;

		/**
		 * Leaves all ten fields null.
		 */
		public Routings(){}
		public Routings(String DCode, String ACode, String DAirport,
				String AAirport, String Airline, String SeatClass,
				String FlightNo, String OperatorNo, String SegmentInfoNo,
				String No) {
			this.DCode = DCode;
			this.ACode = ACode;
			this.DAirport = DAirport;
			this.AAirport = AAirport;
			this.Airline = Airline;
			this.SeatClass = SeatClass;
			this.FlightNo = FlightNo;
			this.OperatorNo = OperatorNo;
			this.SegmentInfoNo = SegmentInfoNo;
			this.No = No;
		}
		public String getDCode() {
			return DCode;
		}
		public void setDCode(String DCode) {
			this.DCode = DCode;
		}
		public String getACode() {
			return ACode;
		}
		public void setACode(String ACode) {
			this.ACode = ACode;
		}
		public String getDAirport() {
			return DAirport;
		}
		public void setDAirport(String DAirport) {
			this.DAirport = DAirport;
		}
		public String getAAirport() {
			return AAirport;
		}
		public void setAAirport(String AAirport) {
			this.AAirport = AAirport;
		}
		public String getAirline() {
			return Airline;
		}
		public void setAirline(String Airline) {
			this.Airline = Airline;
		}
		public String getSeatClass() {
			return SeatClass;
		}
		public void setSeatClass(String SeatClass) {
			this.SeatClass = SeatClass;
		}
		public String getFlightNo() {
			return FlightNo;
		}
		public void setFlightNo(String FlightNo) {
			this.FlightNo = FlightNo;
		}
		public String getOperatorNo() {
			return OperatorNo;
		}
		public void setOperatorNo(String OperatorNo) {
			this.OperatorNo = OperatorNo;
		}
		public String getSegmentInfoNo() {
			return SegmentInfoNo;
		}
		public void setSegmentInfoNo(String SegmentInfoNo) {
			this.SegmentInfoNo = SegmentInfoNo;
		}
		public String getNo() {
			return No;
		}
		public void setNo(String No) {
			this.No = No;
		}
		
	}
	
}
