/*
 * Parses a JSON text-label description into TextOptions and adds the label to a CCAMapView's AMap.
 * The added Text is stored for remove and getId, and getId needs setMap to have run first.
 */
package com.midevo.ccfmx.gaode.amap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.midevo.ccfmx.CCAMapView;

import org.json.JSONException;
import org.json.JSONObject;

//文字
public class CCAMapText{
	private Text text=null;
	private TextOptions options=null;
	public CCAMapText(){
		this.options=new TextOptions();
	}
	
	public void parseOptions(String s){
		try {
//			{"backgroundColor":1813075305,"fontColor":368806072,"fontSize":120,"position":{"Lat":31.234906,"Lng":120.543956},"rotate":1,"text":"415141617","zIndex":1}
			JSONObject json=new JSONObject(s);
			JSONObject position=json.getJSONObject("position");
			LatLng p1=new LatLng(position.getDouble("Lat"),position.getDouble("Lng"));
			this.options.position(p1);
			int backgroundColor=json.getInt("backgroundColor");
			this.options.backgroundColor(backgroundColor);
			int fontColor=json.getInt("fontColor");
			this.options.fontColor(fontColor);
			int fontSize=json.getInt("fontSize");
			// Here, as with rotate and zIndex below, only positive values override the defaults,
			// so 0 or a negative number keeps the map's own setting; the other shapes skip only
			// -1.
			if(fontSize>0){
				this.options.fontSize(fontSize);
			}
			int rotate=json.getInt("rotate");
			if(rotate>0){
				this.options.rotate(rotate);
			}
			String text=json.getString("text");
			this.options.text(text);
			// zIndex is read as an int, so a fractional value is truncated: 1.9 becomes 1 and is
			// applied, while 0.9 becomes 0 and is skipped.
			int zIndex=json.getInt("zIndex");
			if(zIndex>0){
				this.options.zIndex(zIndex);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setMap(CCAMapView mapView){
		mapView.CheckAMap();
		this.text=mapView.aMap.addText(this.options);
	}
	
	public void remove(){
		if(this.text!=null){
			this.text.remove();
		}
	}
	
	public String getId(){
		return this.text.getId();
	}
}
