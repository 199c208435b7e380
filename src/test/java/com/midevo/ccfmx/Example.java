/*
 * Runs each part of the library once, the way a host app would, and prints what comes back instead
 * of asserting. One Activity serves four steps in order: beacon ranging over the beacons placed in
 * BeaconManager.IN_RANGE, four map overlays built from JSON, the Huawei push client with its
 * message service, and the recorder's drawables and colours. Callbacks that depend on time are
 * made to fire by moving or idling the Robolectric main looper.
 */
package com.midevo.ccfmx;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.aprilbrother.aprilbrothersdk.Beacon;
import com.aprilbrother.aprilbrothersdk.BeaconManager;
import com.huawei.hms.push.HmsMessaging;
import com.huawei.hms.push.RemoteMessage;
import com.midevo.ccfmx.gaode.amap.CCAMapCircle;
import com.midevo.ccfmx.gaode.amap.CCAMapPolygon;
import com.midevo.ccfmx.gaode.amap.CCAMapPolyline;
import com.midevo.ccfmx.gaode.amap.CCAMapText;
import com.midevo.ccfmx.huawei.CCHmsMessageService;
import com.midevo.ccfmx.huawei.CCHuaWeiPushClient;
import com.midevo.ccfmx.superrecorder.CCSuperRecorderViewParams;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the Delphi app's part: makes the library's classes, feeds them input and prints what comes
 * back. Run it with `mvn -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		beacons(activity);
		map(activity);
		push(activity);
		recorder(activity);
	}

	private void beacons(Activity activity) {
		// door and desk share a UUID and major 1. desk is the stronger of the two at -60, and it
		// ties on signal with shelf, which has another UUID.
		BeaconManager.IN_RANGE.add(new Beacon("door", "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0", 1, 2, -75));
		BeaconManager.IN_RANGE.add(new Beacon("desk", "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0", 1, 1, -60));
		BeaconManager.IN_RANGE.add(new Beacon("shelf", "B9407F30-F5F8-466E-AFF9-25556B57FE6D", 3, 1, -60));
		CCBeacon ccBeacon = new CCBeacon(activity);
		ccBeacon.setListener(new CCBeacon.Listener() {
			@Override
			public void onBeaconsDiscovered(ArrayList<Beacon> beacons) {
				StringBuilder batch = new StringBuilder("beacon batch:");
				for (Beacon beacon : beacons) {
					batch.append(' ').append(beacon.getName()).append('(').append(beacon.getRssi()).append(')');
				}
				System.out.println(batch);
			}
		});
		ccBeacon.Start();
		// Three seconds of virtual time hold up to three one-second ranging reports.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		ccBeacon.Stop();
		// Idling again after Stop shows that no further batch lines are printed.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("beacons stopped; toasts shown: " + ShadowToast.shownToastCount());
	}

	private void map(Activity activity) {
		CCAMapView mapView = new CCAMapView(activity);
		CCAMapCircle circle = new CCAMapCircle();
		// A circle of 1000 m around (31.1, 120.11). A zIndex of -1 keeps the map's default drawing
		// order, as the overlay test checks.
		circle.parseOptions("{ \"Center\": {\"Lat\":31.1,\"Lng\":120.11},\"Radius\":1000,"
				+ "\"StrokeColor\":0xFF000000,\"StrokeWidth\":5,\"FillColor\":0xFF000000,"
				+ "\"Visible\":true, \"zIndex\":-1}");
		circle.setMap(mapView);
		// The first point is the centre, so it prints true. The second is 0.1° of latitude further
		// north, about 11 km away and well past 1000 m, so it prints false.
		System.out.println(circle.getId() + " contains (31.1,120.11): " + circle.contains(31.1, 120.11)
				+ ", (31.2,120.11): " + circle.contains(31.2, 120.11));
		circle.setVisible(false);
		System.out.println(circle.getId() + " hidden");

		CCAMapPolygon polygon = new CCAMapPolygon();
		polygon.parseOptions("{\"Points\":[{\"Lat\":1,\"Lng\":0},{\"Lat\":11,\"Lng\":22},"
				+ "{\"Lat\":33,\"Lng\":-22}],\"StrokeColor\":0xFFFF0000,"
				+ "\"StrokeWidth\":23,\"FillColor\":0xFF000000,\"ZIndex\":-1, \"Visible\":true}");
		polygon.setMap(mapView);
		// At latitude 15 the triangle's edges bound longitude to about -9.6 and 14, so (15, 0) is
		// inside. (0, 20) lies south of the lowest vertex, at latitude 1, so it is outside.
		System.out.println(polygon.getId() + " contains (15,0): " + polygon.contains(15, 0)
				+ ", (0,20): " + polygon.contains(0, 20));

		CCAMapPolyline polyline = new CCAMapPolyline();
		// The keys here are lowercase, unlike the capitalised keys of the circle and polygon.
		polyline.parseOptions("{\"points\":[{\"Lat\":1,\"Lng\":0},{\"Lat\":11,\"Lng\":22},"
				+ "{\"Lat\":33,\"Lng\":-22}],\"color\":0xFFFF0000, \"isDottedLine\":true,"
				+ "\"width\":23, \"geodesic\":true, \"zIndex\":-1}");
		polyline.setMap(mapView);
		System.out.println(polyline.getId() + " added");

		CCAMapText text = new CCAMapText();
		// A fontSize of 120 is applied. A 0 for fontSize or rotate would leave the text defaults
		// in place.
		text.parseOptions("{\"backgroundColor\":1813075305,\"fontColor\":368806072,\"fontSize\":120,"
				+ "\"position\":{\"Lat\":31.234906,\"Lng\":120.543956},\"rotate\":1,\"text\":\"415141617\",\"zIndex\":1}");
		text.setMap(mapView);
		System.out.println(text.getId() + " added");

		// Each overlay takes itself off the map through its own remove.
		circle.remove();
		polygon.remove();
		polyline.remove();
		text.remove();
		System.out.println("overlays removed");
	}

	private void push(Activity activity) throws Exception {
		final ArrayList<String> tokens = new ArrayList<String>();
		CCHuaWeiPushClient client = new CCHuaWeiPushClient(activity);
		client.setListener(new CCHuaWeiPushClient.Listener() {
			@Override
			public void onNewToken(String token) {
				tokens.add(token);
				System.out.println("push token: " + token);
			}

			@Override
			public void onPushMsg(String msg) {
				System.out.println("push message: " + msg);
			}
		});
		client.getToken();
		// The token arrives after getToken returns. The loop polls for up to 5 s (100 × 50 ms),
		// idles the main looper on each pass and stops as soon as a token arrives.
		for (int i = 0; i < 100 && tokens.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		// The service is created apart from the client, yet its refreshed token and its message
		// are printed by the client's listener.
		CCHmsMessageService service = Robolectric.buildService(CCHmsMessageService.class).create().get();
		service.onNewToken("refreshed-token");
		service.onMessageReceived(new RemoteMessage("{\"title\":\"hello\"}"));
		shadowOf(getMainLooper()).idle();

		client.setAutoInitEnabled(true);
		System.out.println("auto-init after set true: " + client.isAutoInitEnabled());
		client.setAutoInitEnabled(false);
		System.out.println("auto-init after set false: " + client.isAutoInitEnabled());
		// HmsMessaging keeps one instance per process, so reading it through the activity shows
		// the setting the client changed.
		client.turnOffPush();
		System.out.println("push on after turnOffPush: " + HmsMessaging.getInstance(activity).isPushOn());
		client.turnOnPush();
		System.out.println("push on after turnOnPush: " + HmsMessaging.getInstance(activity).isPushOn());
	}

	private void recorder(Activity activity) {
		CCSuperRecorderViewParams params = new CCSuperRecorderViewParams(activity);
		Bitmap normal = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Bitmap hover = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		CCSuperRecorderViewParams.setStartRecordBitmap(normal);
		CCSuperRecorderViewParams.setDeleteLastPartBitmap(normal);
		CCSuperRecorderViewParams.setDeleteLastPartHoverBitmap(hover);

		// Passing false returns the cached drawable, so the second comparison prints true. Passing
		// true builds a new drawable.
		BitmapDrawable cached = (BitmapDrawable) CCSuperRecorderViewParams.getStartRecordDrawable(false);
		System.out.println("start record drawable wraps the bitmap: " + (cached.getBitmap() == normal)
				+ ", cached again: " + (CCSuperRecorderViewParams.getStartRecordDrawable(false) == cached)
				+ ", new on reCreate: " + (CCSuperRecorderViewParams.getStartRecordDrawable(true) != cached));

		// The checked state gives the speed text its marked colour, which is printed next to the
		// default colour.
		int[] checked = { android.R.attr.state_checked };
		System.out.printf("speed text colour checked: #%08x, default: #%08x%n",
				CCSuperRecorderViewParams.getRecordSpeedRadioButtonTextColorColorStateList().getColorForState(checked, 0),
				CCSuperRecorderViewParams.getRecordSpeedRadioButtonTextColorColorStateList().getDefaultColor());

		GradientDrawable gray = CCSuperRecorderViewParams.getGrayRectBGDrawable(activity);
		// The corner radius is in pixels: 30 dp multiplied by the printed density.
		System.out.printf("gray background: corners %.0f px at density %.1f, colour #%08x%n", gray.getCornerRadius(),
				activity.getResources().getDisplayMetrics().density, gray.getColor().getDefaultColor());

		StateListDrawable button = params.getDeleteLastPartDrawable();
		// Pressed shows the hover drawable, and the empty state falls back to the normal one. Both
		// are the cached drawables that the getters return when passed false.
		button.setState(new int[] { android.R.attr.state_pressed });
		System.out.println("delete-last-part pressed shows hover: "
				+ (button.getCurrent() == CCSuperRecorderViewParams.getDeleteLastPartHoverDrawable(false)));
		button.setState(new int[] {});
		System.out.println("delete-last-part otherwise shows normal: "
				+ (button.getCurrent() == CCSuperRecorderViewParams.getDeleteLastPartDrawable(false)));
	}
}
