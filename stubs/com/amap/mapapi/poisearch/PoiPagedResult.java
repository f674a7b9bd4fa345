package com.amap.mapapi.poisearch;

import com.amap.mapapi.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's paged search result (written from the callers, not from the SDK):
 * pages numbered from 1; a page past the last is empty.
 */
public class PoiPagedResult {
	private final List<PoiItem> items;
	private final int pageSize;

	PoiPagedResult(List<PoiItem> items, int pageSize) {
		this.items = items;
		this.pageSize = pageSize;
	}

	public int getPageCount() {
		return (items.size() + pageSize - 1) / pageSize;
	}

	public List<PoiItem> getPage(int page) {
		int from = (page - 1) * pageSize;
		if (page < 1 || from >= items.size()) {
			return new ArrayList<PoiItem>();
		}
		return new ArrayList<PoiItem>(items.subList(from, Math.min(from + pageSize, items.size())));
	}
}
