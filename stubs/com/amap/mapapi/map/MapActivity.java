package com.amap.mapapi.map;

import android.app.Activity;

/**
 * Stand-in for the map SDK's activity base (written from the callers, not from the SDK): a plain
 * Activity, since the stand-in MapView needs no set-up from its host.
 */
public class MapActivity extends Activity {
}
