package com.amap.mapapi.map;

import android.content.Context;

import com.amap.mapapi.route.Route;

/**
 * Stand-in for the map SDK's route layer (written from the callers, not from the SDK): holds a
 * route and joins a MapView's overlays.
 */
public class RouteOverlay extends Overlay {
	private final Route route;
	private RouteMessageHandler handler;

	public RouteOverlay(Context context, Route route) {
		this.route = route;
	}

	public void registerRouteMessage(RouteMessageHandler handler) {
		this.handler = handler;
	}

	public void addToMap(MapView mapView) {
		mapView.getOverlays().add(this);
	}
}
