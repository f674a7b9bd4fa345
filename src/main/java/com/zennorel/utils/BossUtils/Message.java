package com.zennorel.utils.BossUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One BOSS service message. A request holds its parameters, one key/value pair each, in the order
 * set; a reply holds the packet header and the records.
 */
public class Message {
	private List<HashMap<String, String>> messages = new ArrayList<HashMap<String, String>>();
	private Header header;
	private List<Record> records = new ArrayList<Record>();

	public void set(String key, String value) {
		HashMap<String, String> pair = new HashMap<String, String>();
		pair.put(key, value);
		messages.add(pair);
	}

	public List<HashMap<String, String>> getMessages() {
		return messages;
	}

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public List<Record> getRecords() {
		return records;
	}

	public void setRecords(List<Record> records) {
		this.records = records;
	}
}
