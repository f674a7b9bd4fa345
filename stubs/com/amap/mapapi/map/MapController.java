package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

/**
 * Stand-in for the map SDK's map controller (written from the callers, not from the SDK): keeps
 * the centre and zoom level of its MapView; moving is immediate, as nothing is drawn.
 */
public class MapController {
	private GeoPoint center;
	private int zoom;

	MapController() {
	}

	public void setZoom(int level) {
		zoom = level;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
