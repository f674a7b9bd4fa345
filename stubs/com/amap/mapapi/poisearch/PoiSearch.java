package com.amap.mapapi.poisearch;

import android.content.Context;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.PlaceData;
import com.amap.mapapi.core.PlaceData.Place;
import com.amap.mapapi.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's place search (written from the callers, not from the SDK), over
 * stubs/data/places.txt. The query's words are split at spaces: a word that is a city's name
 * ("郑州" or "郑州市") keeps that city's places; every other word must occur in a place's name,
 * category, district or address. A non-empty category must equal the place's. With a bound, only
 * places within its radius count, nearest first, each with its distance in metres.
 */
public class PoiSearch {

	public static class Query {
		private final String query;
		private final String category;

		public Query(String query, String category) {
			this.query = query == null ? "" : query;
			this.category = category == null ? "" : category;
		}
	}

	public static class SearchBound {
		private final GeoPoint center;
		private final int radius;

		/** radius in metres */
		public SearchBound(GeoPoint center, int radius) {
			this.center = center;
			this.radius = radius;
		}
	}

	private final Query query;
	private int pageSize = 10;
	private SearchBound bound;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setPageSize(int size) {
		if (size > 0) {
			pageSize = size;
		}
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public PoiPagedResult searchPOI() throws AMapException {
		List<Place> places = PlaceData.places();
		List<String> cities = new ArrayList<String>();
		for (Place p : places) {
			if (!cities.contains(p.city)) {
				cities.add(p.city);
			}
		}
		String city = null;
		List<String> words = new ArrayList<String>();
		for (String w : query.query.trim().split("\\s+")) {
			if (w.length() == 0) {
				continue;
			}
			String name = w.endsWith("市") ? w.substring(0, w.length() - 1) : w;
			if (cities.contains(name)) {
				if (city != null && !city.equals(name)) {
					return new PoiPagedResult(new ArrayList<PoiItem>(), pageSize); // two cities
				}
				city = name;
			} else {
				words.add(w);
			}
		}
		GeoPoint center = bound == null ? null : bound.center;
		double clat = center == null ? 0 : center.getLatitudeE6() / 1E6;
		double clon = center == null ? 0 : center.getLongitudeE6() / 1E6;
		List<Place> found = new ArrayList<Place>();
		for (Place p : places) {
			if (query.category.length() > 0 && !query.category.equals(p.category)) {
				continue;
			}
			if (city != null && !city.equals(p.city)) {
				continue;
			}
			String text = p.name + " " + p.category + " " + p.district + " " + p.address;
			boolean all = true;
			for (String w : words) {
				all &= text.contains(w);
			}
			if (!all) {
				continue;
			}
			if (center != null && PlaceData.distance(clat, clon, p.lat, p.lon) > bound.radius) {
				continue;
			}
			found.add(p);
		}
		if (center != null) {
			PlaceData.sortByDistance(found, clat, clon);
		}
		List<PoiItem> items = new ArrayList<PoiItem>();
		for (Place p : found) {
			String distance = center == null ? ""
					: String.valueOf(Math.round(PlaceData.distance(clat, clon, p.lat, p.lon)));
			items.add(new PoiItem(p.point(), p.name, p.address, p.phone, distance));
		}
		return new PoiPagedResult(items, pageSize);
	}
}
