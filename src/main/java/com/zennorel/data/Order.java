/*
 * Holds one order and expands its comma-separated description into a labeled map whose keys depend
 * on the numeric order type.
 */
package com.zennorel.data;

import java.util.HashMap;

public class Order {
	public String userId;
	public String orderId;
	public String orderType;
	public String orderTime;
	public int count;
	public String price;
	public String description;
	/**
	 * Both flags default to false, and nothing in this class changes them.
	 */
	public boolean pay = false;
	public boolean isUploading = false;
	public Order(){
		
	}
	public Order(String userId, String orderId, String orderType,
			String orderTime, int count, String price, String description) {
		super();
		this.userId = userId;
		this.orderId = orderId;
		this.orderType = orderType;
		this.orderTime = orderTime;
		this.count = count;
		this.price = price;
		this.description = description;
	}

	/**
	 * Splits description on commas and maps the parts by position. Type 1 adds the order's own
	 * fields plus fourteen flight parts, type 2 adds only fourteen hotel parts, and any other type
	 * gives an empty map. orderType must parse as an int and description must be non-null, or this
	 * throws. String.split drops trailing empty parts, so "a,b,," yields two elements.
	 */
	public HashMap<String, String> getDescription() {
		HashMap<String, String > mListItems = new HashMap<String, String>();
		String[] stringArray = description.split(",");
		switch (Integer.parseInt(orderType)) {
		// With fewer than fourteen parts, an index past the array throws out of this method, since
		// this case has no try.
		case 1:
			mListItems.put("userId", userId);
			mListItems.put("orderId", orderId);
			mListItems.put("orderType", orderType);
			mListItems.put("orderTime", orderTime);
			mListItems.put("count", "" + count);
			mListItems.put("price", price);
			mListItems.put("startCity", stringArray[0]);
			mListItems.put("endCity", stringArray[1]);
			mListItems.put("startAirprot", stringArray[2]);
			mListItems.put("endAirprot", stringArray[3]);
			mListItems.put("departTime", stringArray[4]);
			mListItems.put("arriveTime", stringArray[5]);
			mListItems.put("airlineDibitCode", stringArray[6]);
			mListItems.put("flight", stringArray[7]);
			mListItems.put("flightClass", stringArray[8]);
			mListItems.put("unitPrice", stringArray[9]);
			mListItems.put("fee", stringArray[10]);
			mListItems.put("type", stringArray[11]);
			mListItems.put("linkman", stringArray[12]);
			mListItems.put("contacts", stringArray[13]);
			break;
		case 2:
			// Here a short description is caught. With "A,B,C" the map gets ResStatus, BillingCode
			// and TitileName, then index 3 throws and the remaining keys are absent.
			try {
				mListItems.put("ResStatus", stringArray[0]);
				mListItems.put("BillingCode", stringArray[1]);
				mListItems.put("TitileName", stringArray[2]);
				mListItems.put("RoomType", stringArray[3]);
				mListItems.put("IntoDate", stringArray[4]);
				mListItems.put("LeaveDate", stringArray[5]);//退房日期
				mListItems.put("Night", stringArray[6]);
				mListItems.put("PersonName", stringArray[7]);
				mListItems.put("ArriveDate", stringArray[8]);
				mListItems.put("Phone", stringArray[9]);
				mListItems.put("OrderId", stringArray[10]);
				mListItems.put("OrderTime", stringArray[11]);
				mListItems.put("Count", stringArray[12]);
				mListItems.put("Price", stringArray[13]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
		}
		return mListItems;
	}
	
	
}
