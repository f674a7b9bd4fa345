/*
 * One stop on a train route, with its times, day count, distance and numbers. Its seat options are
 * kept in a Vector that starts empty.
 */
package com.zennorel.data;

import java.util.Vector;

public class StationInfo {

	public String stationName;// 站名
	public String stationPinyin;

	public String fromTime;// 出始时间
	public String toTime;// 终到时间
	public String day;// 天数
	public String km;
	public String stationNum;
	public String trainNumber;
	public Vector<SeatInfo> seatInfos = new Vector<SeatInfo>();

}
