/*
 * Carries the result of saving an order: a success flag, a message and two order identifiers, each
 * readable as a public field or through its accessor.
 */
package com.zennorel.data.ctrip.flight;

public class FltSaveOrderRS {
	public boolean Result;
	public String ResultMsg;
	public String TempOrderID;
	public String OrderID;
	/**
	 * Neither constructor sets this field, so it stays null until setOrderTiem is called.
	 */
	public String orderTiem;

	public FltSaveOrderRS(){}

	public FltSaveOrderRS(boolean result, String resultMsg, String tempOrderID, String orderID) {
		Result = result;
		ResultMsg = resultMsg;
		TempOrderID = tempOrderID;
		OrderID = orderID;
	}

	public String getOrderTiem() {
		return orderTiem;
	}

	public void setOrderTiem(String orderTiem) {
		this.orderTiem = orderTiem;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getResultMsg() {
		return ResultMsg;
	}

	public void setResultMsg(String resultMsg) {
		ResultMsg = resultMsg;
	}

	public String getTempOrderID() {
		return TempOrderID;
	}

	public void setTempOrderID(String tempOrderID) {
		TempOrderID = tempOrderID;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
}
