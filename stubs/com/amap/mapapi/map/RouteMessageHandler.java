package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

/**
 * Stand-in for the map SDK's route event listener (written from the callers, not from the SDK).
 * The stand-in map has no touch events, so nothing calls it.
 */
public interface RouteMessageHandler {
	boolean onRouteEvent(MapView mapView, RouteOverlay route, int eventType, int wayPointIndex);

	void onDragBegin(MapView mapView, RouteOverlay routeOverlay, int nodeIndex, GeoPoint geoPoint);

	void onDrag(MapView mapView, RouteOverlay routeOverlay, int nodeIndex, GeoPoint geoPoint);

	void onDragEnd(MapView mapView, RouteOverlay routeOverlay, int nodeIndex, GeoPoint geoPoint);
}
