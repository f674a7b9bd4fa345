package com.amap.mapapi.map;

import android.content.Context;

import com.amap.mapapi.route.Route;

/**
 * Stand-in for the map SDK's route layer (written from the callers, not from the SDK): joins a
 * MapView's overlays; the stand-in map sends no route events.
 */
public class RouteOverlay extends Overlay {
	public RouteOverlay(Context context, Route route) {
	}

	public void registerRouteMessage(RouteMessageHandler handler) {
	}

	public void addToMap(MapView mapView) {
		mapView.getOverlays().add(this);
	}
}
