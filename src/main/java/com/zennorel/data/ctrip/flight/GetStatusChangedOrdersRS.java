/*
 * Holds a record count and a list of ChangedOrder entries. Each entry has an order ID, a creation
 * time, a latest change time and a status, all kept as unparsed strings.
 */
package com.zennorel.data.ctrip.flight;

import java.util.List;

public class GetStatusChangedOrdersRS {

	/**
	 * Stored apart from changedOrders, and nothing here keeps the two equal, so a count of 10 can
	 * sit beside a list of 3 entries or a null list.
	 */
	public int RecordCount;

	public List<ChangedOrder> changedOrders;

	public GetStatusChangedOrdersRS(){}

	public GetStatusChangedOrdersRS(int recordCount, List<ChangedOrder> changedOrders) {
		RecordCount = recordCount;
		this.changedOrders = changedOrders;
	}

	public int getRecordCount() {
		return RecordCount;
	}

	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}

	public List<ChangedOrder> getChangedOrders() {
		return changedOrders;
	}

	public void setChangedOrders(List<ChangedOrder> changedOrders) {
		this.changedOrders = changedOrders;
	}

	public static class ChangedOrder {

		public String OrderID;

		/**
		 * Times are plain strings, so comparing them orders values by character, not by time,
		 * unless every value uses one fixed-width format.
		 */
		public String CreatedTime;

		public String LastestChangedTime;

		public String OrderStatus;

		public ChangedOrder(){}

		public ChangedOrder(String orderID, String createdTime, String lastestChangedTime, String orderStatus) {
			OrderID = orderID;
			CreatedTime = createdTime;
			LastestChangedTime = lastestChangedTime;
			OrderStatus = orderStatus;
		}

		public String getOrderID() {
			return OrderID;
		}

		public void setOrderID(String orderID) {
			OrderID = orderID;
		}

		public String getCreatedTime() {
			return CreatedTime;
		}

		public void setCreatedTime(String createdTime) {
			CreatedTime = createdTime;
		}

		public String getLastestChangedTime() {
			return LastestChangedTime;
		}

		public void setLastestChangedTime(String lastestChangedTime) {
			LastestChangedTime = lastestChangedTime;
		}

		public String getOrderStatus() {
			return OrderStatus;
		}

		public void setOrderStatus(String orderStatus) {
			OrderStatus = orderStatus;
		}
	}
}
