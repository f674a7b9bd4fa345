package com.zennorel.data.ctrip.flight;

/**
 * The reply to OTA_FltCancelOrder: whether the order was cancelled, and the service's message.
 */
public class FltCancelOrderRS {

	private boolean result;
	private String message;

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
