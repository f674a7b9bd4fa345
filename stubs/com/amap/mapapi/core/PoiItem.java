package com.amap.mapapi.core;

/**
 * Stand-in for the map SDK's place of a search result (written from the callers, not from the
 * SDK). toString() is the place's name, as the callers show it.
 */
public class PoiItem {
	private final GeoPoint point;
	private final String title;
	private final String snippet;
	private final String tel;
	private final String distance;

	/** snippet: the address; tel: numbers joined by ';'; distance: metres, "" when unknown */
	public PoiItem(GeoPoint point, String title, String snippet, String tel, String distance) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
		this.tel = tel;
		this.distance = distance;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getTel() {
		return tel;
	}

	public String getDistance() {
		return distance;
	}

	@Override
	public String toString() {
		return title;
	}
}
