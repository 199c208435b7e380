/*
 * Wraps the AprilBrother BeaconManager so that it ranges every nearby beacon and passes the
 * results, strongest signal first, to one Listener. Start installs the ranging callback and then
 * connects, and ranging begins on the match-all region once the service reports ready. Each
 * callback refills the shared myBeacons list, sorts it with ComparatorBeaconByRssi and passes that
 * same list instance on. Stop stops ranging and then disconnects, even if stopping fails.
 */
package com.midevo.ccfmx;

import android.content.Context;
import android.os.RemoteException;
import android.widget.Toast;

import com.aprilbrother.aprilbrothersdk.Beacon;
import com.aprilbrother.aprilbrothersdk.BeaconManager;
import com.aprilbrother.aprilbrothersdk.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CCBeacon {
	// Beacon服务的Region标识符
	private static final Region ALL_BEACONS_REGION = new Region(
			"customRegionName", null, null, null);// 这个region代表匹配所有的beacon
	private BeaconManager beaconManager;
	private ArrayList<Beacon> myBeacons;
	private Context context;
	private Listener listener;

	public CCBeacon(Context context) {
		super();
		this.context = context;
		myBeacons = new ArrayList<Beacon>();
		// The manager is bound to the application context, while the toasts use the context passed
		// in here.
		beaconManager = new BeaconManager(this.context.getApplicationContext());
	}

	public void setBackgroundScanPeriod(long scanPeriodMillis, long betweenScanPeriodMillis) {
		beaconManager.setBackgroundScanPeriod(scanPeriodMillis, betweenScanPeriodMillis);
	}

	public void setRangingExpirationMill(long millis) {
		beaconManager.setRangingExpirationMill(millis);
	}

	public void setMonitoringExpirationMill(long millis) {
		beaconManager.setMonitoringExpirationMill(millis);
	}

	public void connectToService() {
		beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
			@Override
			public void onServiceReady() {
				try {
					beaconManager.startRanging(ALL_BEACONS_REGION);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The ranging listener is set before connecting, so the first discovery after onServiceReady
	 * already reaches it.
	 */
	public void Start() {
		beaconManager.setRangingListener(new BeaconManager.RangingListener() {
			@Override
			public void onBeaconsDiscovered(Region region,
					List<Beacon> beacons) {
				if (beacons != null && beacons.size() > 0) {
					// myBeacons still holds the previous callback's results at this point, so the
					// count shown comes from that earlier scan.
					Toast.makeText(
							context,
							myBeacons.size() + " "
									+ beacons.get(0).getName(), Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(context, " null ", Toast.LENGTH_SHORT)
							.show();
				}

				// A null beacons argument leaves the list empty, and the empty list is still
				// sorted and delivered.
				myBeacons.clear();
				if (beacons != null) {
					myBeacons.addAll(beacons);
				}
				// 比较规则
				// Sorting happens after the copy, so the order of the list from the manager is
				// left as it was.
				Collections.sort(myBeacons, new ComparatorBeaconByRssi());
				// 回调
				if (listener != null) {
					// The listener receives the shared list itself, which is cleared and refilled
					// on the next callback, so a listener that keeps the reference will see its
					// contents change.
					listener.onBeaconsDiscovered(myBeacons);
				}
			}
		});
		connectToService();
	}

	public void Stop() {
		try {
			myBeacons.clear();
			beaconManager.stopRanging(ALL_BEACONS_REGION);
		} catch (RemoteException e) {
			e.printStackTrace();
		} finally {
			// disconnect sits in finally so that the service connection is released even when
			// stopRanging throws RemoteException.
			beaconManager.disconnect();
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	// 内部比较类
	public class ComparatorBeaconByRssi implements Comparator<Beacon> {
		/**
		 * Stronger signal sorts first: for lhs -80 and rhs -60, rhs minus lhs is -60 - (-80) = 20,
		 * so -60 comes before -80.
		 */
		@Override
		public int compare(Beacon lhs, Beacon rhs) {
			// order: 1.Rssi, 2.proximityID, 3.major, 4.minor

			// 1.Rssi
			if (lhs.getRssi() == rhs.getRssi()) {
				// 2.proximityUUID
				int result = lhs.getProximityUUID()
						.compareTo(rhs.getProximityUUID());
				// When Rssi ties, the order falls back to UUID, then major, then minor, each
				// ascending; for example, equal Rssi and UUID with major 3 against 5 gives 3 - 5 =
				// -2, so major 3 sorts first.
				if (result == 0) {
					// 3.Major
					if (lhs.getMajor() == rhs.getMajor()) {
						// 4.Minor Compare
						if (lhs.getMinor() == rhs.getMinor()) {
							return 0;
						} else {
							return lhs.getMinor() - rhs.getMinor();
						}
					} else {
						return lhs.getMajor() - rhs.getMajor();
					}
				} else {
					return result;
				}
			}

			return rhs.getRssi() - lhs.getRssi();
		}
	}

	public interface Listener {
		void onBeaconsDiscovered(ArrayList<Beacon> beacons);
	}
}
