package com.zennorel.data.ctrip;

/**
 * The reply to OTA_UserUniqueID: the user's unique ID on the partner service.
 */
public class User4XieCheng {

	private String uniqueUID;
	private int operationType;
	private int retCode;

	public String getUniqueUID() {
		return uniqueUID;
	}

	public void setUniqueUID(String uniqueUID) {
		this.uniqueUID = uniqueUID;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
}
