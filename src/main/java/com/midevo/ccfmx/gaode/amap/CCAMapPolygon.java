/*
 * Turns a JSON polygon description into PolygonOptions and adds it to the AMap of a CCAMapView.
 * The resulting Polygon is kept for remove, getId and contains; getId and contains need setMap to
 * have been called first.
 */
package com.midevo.ccfmx.gaode.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.midevo.ccfmx.CCAMapView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 多边形
public class CCAMapPolygon {
	private Polygon polygon = null;
	private PolygonOptions options = null;

	public CCAMapPolygon() {
		this.options = new PolygonOptions();
	}

	public void parseOptions(String s) {
		try {
			// {"Points":[{"Lat":1,"Lng":0},{"Lat":11,"Lng":22},
			// {"Lat":33,"Lng":-22}],"StrokeColor":0xFFFF0000,
			// "StrokeWidth":23,"FillColor":0xFF000000,"ZIndex":-1, "Visible":true}
			JSONObject json = new JSONObject(s);
			JSONArray points = json.getJSONArray("Points");
			// Points are appended to the shared options, so calling parseOptions twice on one
			// object adds the second set of points after the first.
			for (int i = 0; i < points.length(); i++) {
				// An element that is not a JSON object throws ClassCastException, which the
				// JSONException catch does not handle.
				JSONObject point = (JSONObject) points.get(i);
				this.options.add(new LatLng(point.getDouble("Lat"), point
						.getDouble("Lng")));
			}
			this.options.strokeColor(json.getInt("StrokeColor"));
			this.options.strokeWidth(json.getLong("StrokeWidth"));
			this.options.fillColor(json.getInt("FillColor"));
			float zIndex = json.getLong("ZIndex");
			if (zIndex != -1) {
				this.options.zIndex(zIndex);
			}
			// Visible is read last, so if any earlier key is missing the visibility stays at the
			// options default.
			this.options.visible(json.getBoolean("Visible"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setMap(CCAMapView mapView) {
		mapView.CheckAMap();
		this.polygon = mapView.aMap.addPolygon(this.options);
	}

	public void remove() {
		if (this.polygon != null) {
			this.polygon.remove();
		}
	}
	
	public String getId(){
		return this.polygon.getId();
	}
	
	public boolean contains(double lat,double lng){
		return this.polygon.contains(new LatLng(lat, lng));
	}
}
