package unnamed;

import android.location.Location;

/**
 * Stand-in for Play Services' com.google.android.gms.location.LocationListener (see GoogleLocationClient).
 */
public interface LocationCallback {
	void onLocationChanged(Location location);
}
