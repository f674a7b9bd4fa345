/*
 * Holds one intermediate stop of a flight as plain mutable data: arrival and departure times and
 * the city as Strings, an int position and a double stay length, with getters and setters that
 * only read and write the public fields.
 */
package com.zennorel.data.ctrip.flight;

public class StopsInfo {
	public String  StopArriveTime; //到达时间
	public String  StopDepartTime;//起飞时间
	public String  StopCityCode;//三字代码
	public String  StopCityName;//城市名
	public int     StopsCount;//下标号
	public double  StopStayInterval; //中转停留时间，如果没有中转此项无效
	/**
	 * Leaves the Strings null, StopsCount at 0 and StopStayInterval at 0.0, so an unset stay reads
	 * the same as a zero-length one.
	 */
	public StopsInfo(){}
	/**
	 * Takes its parameters in field order; both times stay unparsed Strings, so nothing checks
	 * StopStayInterval against their difference.
	 */
	public StopsInfo(String StopArriveTime, String StopDepartTime,
			String StopCityCode, String StopCityName, int StopsCount,
			double StopStayInterval) {
		this.StopArriveTime = StopArriveTime;
		this.StopDepartTime = StopDepartTime;
		this.StopCityCode = StopCityCode;
		this.StopCityName = StopCityName;
		this.StopsCount = StopsCount;
		this.StopStayInterval = StopStayInterval;
	}

	public String getStopArriveTime() {
		return StopArriveTime;
	}
	public void setStopArriveTime(String StopArriveTime) {
		this.StopArriveTime = StopArriveTime;
	}
	public String getStopDepartTime() {
		return StopDepartTime;
	}
	public void setStopDepartTime(String StopDepartTime) {
		this.StopDepartTime = StopDepartTime;
	}
	public String getStopCityCode() {
		return StopCityCode;
	}
	public void setStopCityCode(String StopCityCode) {
		this.StopCityCode = StopCityCode;
	}
	public String getStopCityName() {
		return StopCityName;
	}
	public void setStopCityName(String StopCityName) {
		this.StopCityName = StopCityName;
	}
	public int getStopsCount() {
		return StopsCount;
	}
	public void setStopsCount(int StopsCount) {
		this.StopsCount = StopsCount;
	}
	public double getStopStayInterval() {
		return StopStayInterval;
	}
	public void setStopStayInterval(double StopStayInterval) {
		this.StopStayInterval = StopStayInterval;
	}
}
