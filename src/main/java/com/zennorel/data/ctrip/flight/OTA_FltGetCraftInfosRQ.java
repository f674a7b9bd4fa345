/*
 * Request holder carrying one int CraftType, settable through the constructor, setter or public
 * field.
 */
package com.zennorel.data.ctrip.flight;

public class OTA_FltGetCraftInfosRQ {
	public int CraftType;

	public OTA_FltGetCraftInfosRQ() {
	}
	
	public OTA_FltGetCraftInfosRQ(int craftType) {
		CraftType = craftType;
	}

	public int getCraftType() {
		return CraftType;
	}

	public void setCraftType(int craftType) {
		CraftType = craftType;
	}
	
}
