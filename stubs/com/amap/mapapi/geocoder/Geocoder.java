package com.amap.mapapi.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.PlaceData;
import com.amap.mapapi.core.PlaceData.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the map SDK's reverse geocoder (written from the callers, not from the SDK): the
 * places of stubs/data/places.txt nearest to a point (within 50 km), nearest first, as Addresses
 * with locality (the city, "郑州市"), sub-locality (the district) and feature name (the place).
 */
public class Geocoder {
	private static final double MAX_METRES = 50000;

	public Geocoder(Context context) {
	}

	public List<Address> getFromLocation(double latitude, double longitude,
			int maxResults) throws AMapException {
		List<Place> near = new ArrayList<Place>();
		for (Place p : PlaceData.places()) {
			if (PlaceData.distance(latitude, longitude, p.lat, p.lon) <= MAX_METRES) {
				near.add(p);
			}
		}
		PlaceData.sortByDistance(near, latitude, longitude);
		List<Address> result = new ArrayList<Address>();
		for (int i = 0; i < near.size() && i < maxResults; i++) {
			Place p = near.get(i);
			Address a = new Address(Locale.CHINA);
			a.setLocality(p.city + "市");
			a.setSubLocality(p.district);
			a.setFeatureName(p.name);
			a.setAddressLine(0, p.address);
			a.setAddressLine(1, p.name);
			result.add(a);
		}
		return result;
	}
}
