package com.midevo.ccfmx;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

/**
 * Holds the map view that the overlays in gaode.amap are added to.
 */
public class CCAMapView {
	/**
	 * Stays null until CheckAMap runs, so overlays must call that before reading it.
	 */
	public AMap aMap = null;
	private MapView mapView;

	public CCAMapView(Context context) {
		this.mapView = new MapView(context);
	}

	// The overlays call this before each use, so the AMap is fetched once, on first need.
	public void CheckAMap() {
		if (this.aMap == null) {
			this.aMap = this.mapView.getMap();
		}
	}
}
