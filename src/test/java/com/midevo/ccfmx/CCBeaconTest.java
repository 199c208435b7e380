/*
 * Tests CCBeacon against a BeaconManager whose ranging reads the beacons listed in its static
 * IN_RANGE and reports the matching ones on the main looper once a second, the first report one
 * second after ranging starts. Each test fills IN_RANGE, registers a recording listener, starts
 * CCBeacon and moves the Robolectric main looper forward in virtual time. Reflection reaches
 * CCBeacon's private beaconManager field and the manager's rangingListener, so the tests can check
 * settings and inject batches.
 */
package com.midevo.ccfmx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.aprilbrother.aprilbrothersdk.Beacon;
import com.aprilbrother.aprilbrothersdk.BeaconManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CCBeaconTest {
	private CCBeacon ccBeacon;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ccBeacon = new CCBeacon(activity);
	}

	@After
	public void tearDown() {
		// IN_RANGE is static and outlives each test, so clearing it keeps one test's beacons out
		// of the next.
		BeaconManager.IN_RANGE.clear();
	}

	/**
	 * Turns a batch into its names so that whole batches can be compared in order with
	 * assertEquals.
	 */
	private static List<String> names(List<Beacon> beacons) {
		List<String> names = new ArrayList<String>();
		for (Beacon beacon : beacons) {
			names.add(beacon.getName());
		}
		return names;
	}

	/**
	 * Call this before Start so the listener is in place for the first report. The returned list
	 * grows as reports arrive, with one list of names per batch.
	 */
	private List<List<String>> recordBatches() {
		final List<List<String>> batches = new ArrayList<List<String>>();
		ccBeacon.setListener(new CCBeacon.Listener() {
			@Override
			public void onBeaconsDiscovered(ArrayList<Beacon> beacons) {
				batches.add(names(beacons));
			}
		});
		return batches;
	}

	/**
	 * Reads CCBeacon's private beaconManager field by name, so renaming that field breaks these
	 * tests.
	 */
	private BeaconManager beaconManager() throws Exception {
		Field field = CCBeacon.class.getDeclaredField("beaconManager");
		field.setAccessible(true);
		return (BeaconManager) field.get(ccBeacon);
	}

	@Test
	public void listenerGetsEachBatchStrongestFirstUntilStop() {
		BeaconManager.IN_RANGE.add(new Beacon("weak", "B", 1, 1, -80));
		BeaconManager.IN_RANGE.add(new Beacon("strongB", "B", 1, 1, -60));
		BeaconManager.IN_RANGE.add(new Beacon("strongA", "A", 1, 1, -60));
		List<List<String>> batches = recordBatches();
		ccBeacon.Start();
		// Moving 2.5 s forward covers reports at 1 s and 2 s, so the test expects two batches and
		// two toasts.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));

		assertEquals(2, batches.size());
		// The beacon at -60 sorts before the one at -80. The two at -60 tie on signal and fall
		// back to UUID order, so "A" comes before "B".
		assertEquals(Arrays.asList("strongA", "strongB", "weak"), batches.get(1));
		assertEquals(2, ShadowToast.shownToastCount());

		ccBeacon.Stop();
		// If ranging were still running, three more seconds would bring three more reports, so a
		// count still at two shows that Stop ended it.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(2, batches.size());
	}

	@Test
	public void scanSettingsReachTheBeaconManager() throws Exception {
		ccBeacon.setBackgroundScanPeriod(2000, 8000);
		ccBeacon.setRangingExpirationMill(15000);
		ccBeacon.setMonitoringExpirationMill(30000);

		BeaconManager manager = beaconManager();
		assertEquals(2000, manager.backgroundScanPeriod);
		assertEquals(8000, manager.backgroundBetweenScanPeriod);
		assertEquals(15000, manager.rangingExpirationMill);
		assertEquals(30000, manager.monitoringExpirationMill);
	}

	@Test
	public void aNullBatchReachesTheListenerAsEmpty() throws Exception {
		List<List<String>> batches = recordBatches();
		ccBeacon.Start();
		// Start must already have registered CCBeacon's listener on the manager. The test calls
		// that listener directly with a null region and a null list, and expects it to pass on one
		// empty batch rather than a null.
		Field listenerField = BeaconManager.class.getDeclaredField("rangingListener");
		listenerField.setAccessible(true);
		((BeaconManager.RangingListener) listenerField.get(beaconManager()))
				.onBeaconsDiscovered(null, null);

		assertEquals(Collections.singletonList(Collections.<String>emptyList()), batches);
	}

	@Test
	public void equalSignalsAreOrderedByUuidThenMajorThenMinor() {
		List<Beacon> beacons = new ArrayList<Beacon>(Arrays.asList(
				new Beacon("B-1-1", "B", 1, 1, -70),
				new Beacon("A-2-1", "A", 2, 1, -70),
				new Beacon("A-1-2", "A", 1, 2, -70),
				new Beacon("A-1-1", "A", 1, 1, -70),
				new Beacon("near", "Z", 9, 9, -40)));
		// ComparatorBeaconByRssi is an inner class, so it is created through the ccBeacon
		// instance. The beacon at -40 comes first, then the ones at -70 by UUID, major and minor:
		// A-1-1 before A-1-2 on minor, both before A-2-1 on major, and B last on UUID.
		Collections.sort(beacons, ccBeacon.new ComparatorBeaconByRssi());
		assertEquals(Arrays.asList("near", "A-1-1", "A-1-2", "A-2-1", "B-1-1"), names(beacons));
	}
}
