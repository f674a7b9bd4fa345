package com.amap.mapapi.location;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's location manager (written from the callers, not from the SDK): hands
 * every call on to Android's LocationManager. destory() removes the listeners it registered.
 */
public class LocationManagerProxy {
	private final LocationManager manager;
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();

	private LocationManagerProxy(LocationManager manager) {
		this.manager = manager;
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(
				(LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
	}

	public boolean isProviderEnabled(String provider) {
		return manager.isProviderEnabled(provider);
	}

	public String getBestProvider(Criteria criteria, boolean enabledOnly) {
		return manager.getBestProvider(criteria, enabledOnly);
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			LocationListener listener) {
		manager.requestLocationUpdates(provider, minTime, minDistance, listener);
		listeners.add(listener);
	}

	public void removeUpdates(LocationListener listener) {
		manager.removeUpdates(listener);
		listeners.remove(listener);
	}

	public void destory() {
		for (LocationListener l : new ArrayList<LocationListener>(listeners)) {
			removeUpdates(l);
		}
	}
}
