// Stand-in for the April Brother beacon SDK's BeaconManager (a BLE device SDK that no registry here
// serves). There is no radio: the beacons in range are the ones in IN_RANGE, which the example or a
// test fills.
package com.aprilbrother.aprilbrothersdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * While ranging, hands the listener on the main thread, once a second, the beacons in range that
 * the region matches.
 */
public class BeaconManager {
	/** What the radio hears. */
	public static final List<Beacon> IN_RANGE = new ArrayList<Beacon>();
	private static final long SCAN_PERIOD_MILLIS = 1000;

	public long backgroundScanPeriod;
	public long backgroundBetweenScanPeriod;
	public long rangingExpirationMill;
	public long monitoringExpirationMill;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RangingListener rangingListener;
	private Runnable scan;

	public BeaconManager(Context context) {
	}

	public void setBackgroundScanPeriod(long scanPeriodMillis, long betweenScanPeriodMillis) {
		this.backgroundScanPeriod = scanPeriodMillis;
		this.backgroundBetweenScanPeriod = betweenScanPeriodMillis;
	}

	public void setRangingExpirationMill(long millis) {
		this.rangingExpirationMill = millis;
	}

	public void setMonitoringExpirationMill(long millis) {
		this.monitoringExpirationMill = millis;
	}

	public void connect(final ServiceReadyCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onServiceReady();
			}
		});
	}

	public void setRangingListener(RangingListener listener) {
		this.rangingListener = listener;
	}

	public void startRanging(final Region region) throws RemoteException {
		stopRanging(region);
		scan = new Runnable() {
			@Override
			public void run() {
				List<Beacon> found = new ArrayList<Beacon>();
				for (Beacon beacon : IN_RANGE) {
					if (region.matches(beacon)) {
						found.add(beacon);
					}
				}
				if (rangingListener != null) {
					rangingListener.onBeaconsDiscovered(region, found);
				}
				handler.postDelayed(this, SCAN_PERIOD_MILLIS);
			}
		};
		handler.postDelayed(scan, SCAN_PERIOD_MILLIS);
	}

	public void stopRanging(Region region) throws RemoteException {
		if (scan != null) {
			handler.removeCallbacks(scan);
			scan = null;
		}
	}

	public void disconnect() {
		handler.removeCallbacksAndMessages(null);
		scan = null;
	}

	public interface ServiceReadyCallback {
		void onServiceReady();
	}

	public interface RangingListener {
		void onBeaconsDiscovered(Region region, List<Beacon> beacons);
	}
}
