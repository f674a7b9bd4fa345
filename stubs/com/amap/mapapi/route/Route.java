package com.amap.mapapi.route;

import android.content.Context;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's route search (written from the callers, not from the SDK): one route
 * from the start to the end, whatever the mode; as no map is drawn, it holds nothing more.
 */
public class Route {

	public static class FromAndTo {
		private final GeoPoint from;
		private final GeoPoint to;

		public FromAndTo(GeoPoint from, GeoPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode)
			throws AMapException {
		if (fromAndTo.from == null || fromAndTo.to == null) {
			throw new AMapException("起点或终点为空");
		}
		List<Route> routes = new ArrayList<Route>();
		routes.add(new Route());
		return routes;
	}
}
