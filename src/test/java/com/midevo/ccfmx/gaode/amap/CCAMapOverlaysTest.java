/*
 * Tests that the four AMap overlay wrappers read their options from JSON strings and apply them
 * once added to a CCAMapView. Each test parses a fixture and calls setMap. It then checks either
 * the wrapper's own id and contains, or the map object the wrapper created, read from its private
 * field by reflection. Key names differ in case between fixtures, for example Points and ZIndex
 * for the polygon but points and zIndex for the polyline.
 */
package com.midevo.ccfmx.gaode.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.midevo.ccfmx.CCAMapView;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CCAMapOverlaysTest {
	private static final String CIRCLE = "{ \"Center\": {\"Lat\":31.1,\"Lng\":120.11},\"Radius\":1000,"
			+ "\"StrokeColor\":0xFF000000,\"StrokeWidth\":5,\"FillColor\":0xFF000000,"
			+ "\"Visible\":true, \"zIndex\":-1}";
	private static final String POLYGON = "{\"Points\":[{\"Lat\":1,\"Lng\":0},{\"Lat\":11,\"Lng\":22},"
			+ "{\"Lat\":33,\"Lng\":-22}],\"StrokeColor\":0xFFFF0000,"
			+ "\"StrokeWidth\":23,\"FillColor\":0xFF000000,\"ZIndex\":-1, \"Visible\":true}";
	private static final String POLYLINE = "{\"points\":[{\"Lat\":1,\"Lng\":0},{\"Lat\":11,\"Lng\":22},"
			+ "{\"Lat\":33,\"Lng\":-22}],\"color\":0xFFFF0000, \"isDottedLine\":true,"
			+ "\"width\":23, \"geodesic\":true, \"zIndex\":-1}";
	private static final String TEXT = "{\"backgroundColor\":1813075305,\"fontColor\":368806072,\"fontSize\":120,"
			+ "\"position\":{\"Lat\":31.234906,\"Lng\":120.543956},\"rotate\":1,\"text\":\"415141617\",\"zIndex\":1}";

	private CCAMapView mapView;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		mapView = new CCAMapView(activity);
	}

	/**
	 * Reads a private field by name and casts it to whatever type the caller asks for. The names
	 * circle, polygon, polyline and text must match the wrappers' fields, and a wrong type fails
	 * only when the value is used.
	 */
	private static <T> T overlay(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		T value = (T) field.get(owner);
		return value;
	}

	@Test
	public void circleFromJsonContainsPointsWithinItsRadius() throws Exception {
		CCAMapCircle circle = new CCAMapCircle();
		circle.parseOptions(CIRCLE);
		circle.setMap(mapView);

		// Each id is expected to start with its overlay kind.
		assertTrue(circle.getId().startsWith("CIRCLE"));
		assertTrue(circle.contains(31.1, 120.11));
		// 31.105 is 0.005° of latitude, about 556 m north of the centre, so it is inside the 1000
		// m radius. 31.12 is about 2.2 km away, so it is outside.
		assertTrue(circle.contains(31.105, 120.11));
		assertFalse(circle.contains(31.12, 120.11));
		circle.setVisible(false);
		assertFalse(this.<Circle>overlay(circle, "circle").isVisible());
		circle.remove();
	}

	@Test
	public void polygonFromJsonContainsPointsInside() {
		CCAMapPolygon polygon = new CCAMapPolygon();
		polygon.parseOptions(POLYGON);
		polygon.setMap(mapView);

		assertTrue(polygon.getId().startsWith("POLYGON"));
		// The vertices are (1,0), (11,22) and (33,-22). At latitude 15 the edges bound longitude
		// to about -9.6 and 14, so (15,0) is inside. (0,20) lies below the lowest latitude, 1, so
		// it is outside.
		assertTrue(polygon.contains(15, 0));
		assertFalse(polygon.contains(0, 20));
		polygon.remove();
	}

	@Test
	public void polylineFromJsonHasItsPointsWidthAndDots() throws Exception {
		CCAMapPolyline polyline = new CCAMapPolyline();
		polyline.parseOptions(POLYLINE);
		polyline.setMap(mapView);

		assertTrue(polyline.getId().startsWith("POLYLINE"));
		Polyline line = overlay(polyline, "polyline");
		assertEquals(Arrays.asList(new LatLng(1, 0), new LatLng(11, 22), new LatLng(33, -22)), line.getPoints());
		assertEquals(23f, line.getWidth(), 0f);
		assertTrue(line.isDottedLine());
		assertEquals(0xFFFF0000, line.getColor());
		polyline.remove();
	}

	@Test
	public void textFromJsonShowsItsTextAtItsPosition() throws Exception {
		CCAMapText text = new CCAMapText();
		text.parseOptions(TEXT);
		text.setMap(mapView);

		assertTrue(text.getId().startsWith("TEXT"));
		Text shown = overlay(text, "text");
		assertEquals("415141617", shown.getText());
		assertEquals(new LatLng(31.234906, 120.543956), shown.getPosition());
		assertEquals(120, shown.getFontSize());
		text.remove();
	}

	@Test
	public void missingKeyStopsParsingAndKeepsEarlierOptions() throws Exception {
		CCAMapCircle circle = new CCAMapCircle();
		// StrokeColor and StrokeWidth are absent here. The test expects parsing to halt at the
		// first absent key. Radius, read earlier, is applied. FillColor is present but read after
		// an absent key, so the circle keeps the CircleOptions default fill.
		circle.parseOptions("{\"Center\":{\"Lat\":31.1,\"Lng\":120.11},\"Radius\":1000,\"FillColor\":255}");
		circle.setMap(mapView);

		Circle shown = overlay(circle, "circle");
		assertEquals(1000, shown.getRadius(), 0);
		assertEquals(new CircleOptions().getFillColor(), shown.getFillColor());
	}

	@Test
	public void zIndexMinusOneAndTextZeroesKeepTheMapDefaults() throws Exception {
		CCAMapCircle circle = new CCAMapCircle();
		circle.parseOptions(CIRCLE);
		circle.setMap(mapView);
		CCAMapPolygon polygon = new CCAMapPolygon();
		polygon.parseOptions(POLYGON);
		polygon.setMap(mapView);
		CCAMapPolyline polyline = new CCAMapPolyline();
		polyline.parseOptions(POLYLINE);
		polyline.setMap(mapView);
		CCAMapText text = new CCAMapText();
		// Both fontSize and rotate are set to 0 for this check.
		text.parseOptions(TEXT.replace("\"fontSize\":120", "\"fontSize\":0").replace("\"rotate\":1", "\"rotate\":0"));
		text.setMap(mapView);

		// A zIndex of -1, and a text fontSize or rotate of 0, must leave the option unset. Each
		// value is compared with the default of a freshly made options object.
		assertEquals(new CircleOptions().getZIndex(), this.<Circle>overlay(circle, "circle").getZIndex(), 0f);
		assertEquals(new PolygonOptions().getZIndex(), this.<Polygon>overlay(polygon, "polygon").getZIndex(), 0f);
		assertEquals(new PolylineOptions().getZIndex(), this.<Polyline>overlay(polyline, "polyline").getZIndex(), 0f);
		Text shown = overlay(text, "text");
		assertEquals(new TextOptions().getFontSize(), shown.getFontSize());
		assertEquals(new TextOptions().getRotate(), shown.getRotate(), 0f);
	}
}
