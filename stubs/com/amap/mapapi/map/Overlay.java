package com.amap.mapapi.map;

/**
 * Stand-in for the map SDK's layer on a map (written from the callers, not from the SDK): the
 * type of MapView.getOverlays(). Nothing is drawn.
 */
public abstract class Overlay {
}
