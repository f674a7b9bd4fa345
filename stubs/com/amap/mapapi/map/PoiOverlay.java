package com.amap.mapapi.map;

import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the map SDK's layer of place markers (written from the callers, not from the SDK):
 * joins and leaves a MapView's overlays; showing an item's popup centres the map on it.
 */
public class PoiOverlay extends Overlay {
	private final List<PoiItem> items;
	private MapView mapView;

	public PoiOverlay(Drawable marker, List<PoiItem> items) {
		this.items = items;
	}

	public void addToMap(MapView mapView) {
		this.mapView = mapView;
		mapView.getOverlays().add(this);
	}

	public void removeFromMap() {
		if (mapView != null) {
			mapView.getOverlays().remove(this);
			mapView = null;
		}
	}

	public boolean showPopupWindow(int index) {
		if (mapView == null || index < 0 || index >= items.size()) {
			return false;
		}
		mapView.getController().animateTo(items.get(index).getPoint());
		return true;
	}
}
