package com.zennorel.data.ctrip.hotel;

/**
 * The reply to OTA_Cancel. The cancel parser takes only the result code and number from the
 * reply's Header, so this holds nothing.
 */
public class OTA_CancelRS {
}
