/*
 * Builds an AMap polyline from JSON whose keys are lower-case (points, color, width and so on),
 * unlike the circle and polygon formats. parseOptions fills a PolylineOptions, setMap adds the
 * line and keeps the Polyline, and getId needs setMap to have run first.
 */
package com.midevo.ccfmx.gaode.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.midevo.ccfmx.CCAMapView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 折线
public class CCAMapPolyline {
	private Polyline polyline = null;
	private PolylineOptions options = null;

	public CCAMapPolyline() {
		this.options = new PolylineOptions();
	}

	public void parseOptions(String s) {
		try {
			// {"points":[{"Lat":1,"Lng":0},{"Lat":11,"Lng":22},
			// {"Lat":33,"Lng":-22}],"color":0xFFFF0000, "isDottedLine":true,
			// "width":23, "geodesic":true, "zIndex":-1}
			JSONObject json = new JSONObject(s);
			// Points are gathered into a local list and added in one addAll, so a bad point stops
			// parsing before any point reaches the options.
			List<LatLng> list = new ArrayList<LatLng>();
			JSONArray points = json.getJSONArray("points");
			for (int i = 0; i < points.length(); i++) {
				JSONObject point = (JSONObject) points.get(i);
				LatLng p = new LatLng(point.getDouble("Lat"), point
						.getDouble("Lng"));
				list.add(p);
			}
			this.options.addAll(list);
			int color = json.getInt("color");
			boolean isDottedLine = json.getBoolean("isDottedLine");
			// getLong drops the fraction, so a width of 2.5 is applied as 2.
			float width = json.getLong("width");
			boolean geodesic = json.getBoolean("geodesic");
			// The style values are applied together only after all four keys have parsed, so a
			// missing geodesic key also leaves color and width unset.
			this.options.color(color).setDottedLine(isDottedLine).width(width)
					.geodesic(geodesic);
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
		this.polyline = mapView.aMap.addPolyline(this.options);
	}

	public void remove() {
		if (this.polyline != null) {
			this.polyline.remove();
		}
	}
	
	public String getId(){
		return this.polyline.getId();
	}
}
