package com.google.android.gms.location;

/**
 * Stand-in for Play Services' LocationRequest, under the obfuscated setter names the app calls
 * (Play Services is not served). GoogleLocationClient reads it.
 */
public final class LocationRequest {
	public static final int PRIORITY_HIGH_ACCURACY = 100;
	public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

	private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
	private long interval = 3600000L;
	private long fastestInterval = 600000L;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	/** setPriority. */
	public LocationRequest a(final int priority) {
		this.priority = priority;
		return this;
	}

	/** setInterval, in ms. */
	public LocationRequest a(final long interval) {
		this.interval = interval;
		return this;
	}

	/** setFastestInterval, in ms. */
	public LocationRequest b(final long fastestInterval) {
		this.fastestInterval = fastestInterval;
		return this;
	}

	public long getInterval() {
		return interval;
	}
}
