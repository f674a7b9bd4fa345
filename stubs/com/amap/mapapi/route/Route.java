package com.amap.mapapi.route;

import android.content.Context;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's route search (written from the callers, not from the SDK): a route
 * is one straight segment from the start to the end, whatever the mode.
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

	private final GeoPoint start;
	private final GeoPoint end;
	/** metres */
	private final double length;

	private Route(GeoPoint start, GeoPoint end) {
		this.start = start;
		this.end = end;
		this.length = PlaceData.distance(start.getLatitudeE6() / 1E6, start.getLongitudeE6() / 1E6,
				end.getLatitudeE6() / 1E6, end.getLongitudeE6() / 1E6);
	}

	public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode)
			throws AMapException {
		if (fromAndTo.from == null || fromAndTo.to == null) {
			throw new AMapException("起点或终点为空");
		}
		List<Route> routes = new ArrayList<Route>();
		routes.add(new Route(fromAndTo.from, fromAndTo.to));
		return routes;
	}
}
