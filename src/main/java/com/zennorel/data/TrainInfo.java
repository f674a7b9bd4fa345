/*
 * One train service in a query result. Every text field defaults to empty so none is null, except
 * remainTickes, which starts at "0".
 */
package com.zennorel.data;

import java.util.Vector;

public class TrainInfo {
	/** 车次 */
	public String trainNumber = "";
	/** 车次类型 */
	public String trainTypeName = "";
	/** 起点站 */
	public String startStationName = "";
	/** 终点站 */
	public String endStationName = "";
	/** 座位 */
	public String seat = "";
	/** 起始时间 */
	public String startTime = "";
	/** 终点到达时间 */
	public String endTime = "";
	/** 运行时间 */
	public String runTime = "";
	/** 途经公里 */
	public String km = "";
	/** 最后更新时间 */
	public String lastUpdate = "";
	public String rangRailName = "";
	/** 出发日期 */
	public String startDay = "";
	/** 剩余票数*/
	public String remainTickes = "0";
	
	/**
	 * Stops along the route, starting as an empty Vector that callers fill.
	 */
	public Vector<StationInfo> stations  = new Vector<StationInfo>();
	
}
