package com.amap.mapapi.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.PlaceData;
import com.amap.mapapi.core.PlaceData.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

	public List<Address> getFromLocation(final double latitude, final double longitude,
			int maxResults) throws AMapException {
		List<Place> near = new ArrayList<Place>();
		for (Place p : PlaceData.places()) {
			if (PlaceData.distance(latitude, longitude, p.lat, p.lon) <= MAX_METRES) {
				near.add(p);
			}
		}
		Collections.sort(near, new Comparator<Place>() {
			public int compare(Place a, Place b) {
				return Double.compare(PlaceData.distance(latitude, longitude, a.lat, a.lon),
						PlaceData.distance(latitude, longitude, b.lat, b.lon));
			}
		});
		List<Address> result = new ArrayList<Address>();
		for (int i = 0; i < near.size() && i < maxResults; i++) {
			Place p = near.get(i);
			Address a = new Address(Locale.CHINA);
			a.setCountryName("中国");
			a.setLocality(p.city + "市");
			a.setSubLocality(p.district);
			a.setFeatureName(p.name);
			a.setAddressLine(0, p.address);
			a.setAddressLine(1, p.name);
			if (p.phone.length() > 0) {
				a.setPhone(p.phone);
			}
			a.setLatitude(p.lat);
			a.setLongitude(p.lon);
			result.add(a);
		}
		return result;
	}
}
