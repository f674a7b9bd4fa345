package com.amap.mapapi.core;

/**
 * Stand-in for the map SDK's checked exception (written from the callers, not from the SDK):
 * thrown by the geocoder, the place search and the route search.
 */
public class AMapException extends Exception {
	private static final long serialVersionUID = 1L;

	public AMapException(String message) {
		super(message);
	}
}
