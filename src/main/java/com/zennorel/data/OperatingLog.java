/*
 * A plain holder for one log entry: each getter returns its field unchanged and each setter stores
 * its argument unchanged, with no checks and no other logic. Since the fields are public as well,
 * code may skip the accessors, and both ways see the same value.
 */
package com.zennorel.data;

/**
 * One operation log entry (start-up, page visit, query), stored in LogSeverlet and posted as XML.
 * Fields are public too, read by XmlUtils; String fields start as "" since they are bound into SQL
 * and written into XML.
 */
public class OperatingLog {
	/**
	 * Starts at 0 until setLogType is called, since an int field has no "" start.
	 */
	public int logType;
	public String logTime = "";
	public String errorDetail = "";
	public String version = "";
	public String columnId = "";
	/**
	 * Price, grade and star are kept as text, not numbers, so no parsing or range check happens
	 * here; they hold whatever the caller set.
	 */
	public String price = "";
	public String grade = "";
	public String star = "";
	public String beginPoint = "";
	public String endPoint = "";
	public String beginTime = "";
	public String endTime = "";
	public String nearby = "";

	public int getLogType() {
		return logType;
	}

	public void setLogType(int logType) {
		this.logType = logType;
	}

	public String getLogTime() {
		return logTime;
	}

	/**
	 * Stores the given value as is, so passing null replaces the "" start; the fields stay
	 * non-null only while callers pass non-null values.
	 */
	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getBeginPoint() {
		return beginPoint;
	}

	public void setBeginPoint(String beginPoint) {
		this.beginPoint = beginPoint;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getNearby() {
		return nearby;
	}

	public void setNearby(String nearby) {
		this.nearby = nearby;
	}
}
