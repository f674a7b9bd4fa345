package com.zennorel.data;

import java.util.Vector;

/**
 * One column (node) of the server's column tree, as read from getColumnsSeverlet and kept in
 * columnTable. childColumns holds the columns under it once a screen has loaded them.
 */
public class ColumnItem {
	public String nodeType;
	public String nodeId;
	public String nodeName;
	public String description;
	public String date;
	public String parentId;
	public String parentName;
	public String bigLogoName;
	public String url;
	public String startupParameters;
	public String nodeVersion;
	public int columnIndex;
	/** when the column was fetched, in milliseconds */
	public double getDataTime;
	public Vector<ColumnItem> childColumns;

	/** Turns every null String field into "", as they are bound into SQL. */
	public void dealwithNull() {
		if (nodeType == null) nodeType = "";
		if (nodeId == null) nodeId = "";
		if (nodeName == null) nodeName = "";
		if (description == null) description = "";
		if (date == null) date = "";
		if (parentId == null) parentId = "";
		if (parentName == null) parentName = "";
		if (bigLogoName == null) bigLogoName = "";
		if (url == null) url = "";
		if (startupParameters == null) startupParameters = "";
		if (nodeVersion == null) nodeVersion = "";
	}
}
