// Stand-in for the April Brother beacon SDK's Beacon (a BLE device SDK that no registry here serves).
package com.aprilbrother.aprilbrothersdk;

/**
 * One advertisement heard from a beacon.
 */
public class Beacon {
	private final String name;
	private final String proximityUUID;
	private final int major;
	private final int minor;
	private final int rssi;

	public Beacon(String name, String proximityUUID, int major, int minor, int rssi) {
		this.name = name;
		this.proximityUUID = proximityUUID;
		this.major = major;
		this.minor = minor;
		this.rssi = rssi;
	}

	public String getName() {
		return name;
	}

	public String getProximityUUID() {
		return proximityUUID;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getRssi() {
		return rssi;
	}
}
