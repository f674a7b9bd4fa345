package com.amap.mapapi.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.mapapi.core.GeoPoint;

/**
 * Stand-in for the map SDK's "my location" layer (written from the callers, not from the SDK):
 * getMyLocation() is the newest last-known fix of Android's LocationManager, or null.
 */
public class MyLocationOverlay extends Overlay {
	private final Context context;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.context = context;
	}

	public GeoPoint getMyLocation() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		try {
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			return null; // no location permission
		}
		return best == null ? null : new GeoPoint((int) (best.getLatitude() * 1E6),
				(int) (best.getLongitude() * 1E6));
	}
}
