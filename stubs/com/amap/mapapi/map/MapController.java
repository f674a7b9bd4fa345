package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

/**
 * Stand-in for the map SDK's map controller (written from the callers, not from the SDK): keeps
 * the centre of its MapView; moving is immediate and zooming does nothing, as nothing is drawn.
 */
public class MapController {
	private GeoPoint center;

	MapController() {
	}

	public void setZoom(int level) {
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
