/*
 * Builds an AMap circle from a JSON description. parseOptions fills a CircleOptions, setMap adds
 * it to the view's map and keeps the returned Circle, and the other methods act on that Circle.
 * getId, contains and setVisible need setMap to have run first, because circle stays null until
 * then.
 */
package com.midevo.ccfmx.gaode.amap;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.midevo.ccfmx.CCAMapView;

import org.json.JSONException;
import org.json.JSONObject;

// 圆
public class CCAMapCircle {
	private Circle circle = null;
	private CircleOptions options = null;

	public CCAMapCircle() {
		this.options = new CircleOptions();
	}

	public void parseOptions(String s) {
		try {
			// { "Center" {"Lat":31.1,"Lng":120.11},"Radius":1000,
			// "StrokeColor":0xFF000000,"StrokeWidth":5,"FillColor":0xFF000000,
			// "Visible":true, "zIndex":-1}
			JSONObject json = new JSONObject(s);
			JSONObject center = json.getJSONObject("Center");
			LatLng p1 = new LatLng(center.getDouble("Lat"), center
					.getDouble("Lng"));

			this.options.center(p1);
			this.options.radius(json.getDouble("Radius"));
			this.options.strokeColor(json.getInt("StrokeColor"));
			this.options.strokeWidth(json.getLong("StrokeWidth"));
			this.options.fillColor(json.getInt("FillColor"));
			this.options.visible(json.getBoolean("Visible"));
			// getLong truncates a fractional value, for example 2.7 becomes 2; a value of -1
			// leaves the map's default z-index in place.
			float zIndex = json.getLong("zIndex");
			if (zIndex != -1) {
				this.options.zIndex(zIndex);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setMap(CCAMapView mapView) {
		mapView.CheckAMap();
		this.circle = mapView.aMap.addCircle(this.options);
	}

	public void remove() {
		if (this.circle != null) {
			this.circle.remove();
		}
	}
	
	public String getId(){
		return this.circle.getId();
	}
	
	public boolean contains(double lat,double lng){
		return this.circle.contains(new LatLng(lat, lng));
	}
	
	public void setVisible(boolean visible){
		this.circle.setVisible(visible);
	}
}
