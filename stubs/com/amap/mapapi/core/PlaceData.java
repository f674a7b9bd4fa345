package com.amap.mapapi.core;

import com.zennorel.stub.StubServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the map SDK stand-in (no counterpart in the SDK): the places that Geocoder and
 * PoiSearch work over, read from stubs/data/places.txt
 * (name|category|city|district|lat|lon|phone|address).
 */
public class PlaceData {

	public static class Place {
		public final String name, category, city, district, phone, address;
		public final double lat, lon;

		Place(String[] f) {
			name = f[0];
			category = f[1];
			city = f[2];
			district = f[3];
			lat = Double.parseDouble(f[4]);
			lon = Double.parseDouble(f[5]);
			phone = f[6];
			address = f[7];
		}

		public GeoPoint point() {
			return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
		}
	}

	private static List<Place> places;

	/**
	 * The first call reads the file and keeps the list for every later call; a read failure caches
	 * nothing and becomes an AMapException.
	 */
	public static synchronized List<Place> places() throws AMapException {
		if (places == null) {
			try {
				List<Place> list = new ArrayList<Place>();
				for (String line : StubServer.data("places.txt")) {
					list.add(new Place(line.split("\\|", -1)));
				}
				places = list;
			} catch (IOException e) {
				throw new AMapException("无法读取地点数据: " + e.getMessage());
			}
		}
		return places;
	}

	/** Sorts places by their distance from a point, nearest first. */
	public static void sortByDistance(List<Place> places, final double lat, final double lon) {
		Collections.sort(places, new Comparator<Place>() {
			public int compare(Place a, Place b) {
				return Double.compare(distance(lat, lon, a.lat, a.lon), distance(lat, lon, b.lat, b.lon));
			}
		});
	}

	/** Great-circle distance in metres. */
	public static double distance(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
