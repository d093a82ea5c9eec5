package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Services' LocationClient (Play Services is not served). It takes its fixes
 * from the platform LocationManager: the last location is the newest last-known fix of any
 * provider, and updates come from the enabled providers, on the main thread.
 */
public class GoogleLocationClient {
	/** ConnectionResult.INTERNAL_ERROR: the device has no location service. */
	private static final int INTERNAL_ERROR = 8;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LocationManager locationManager;
	private final ConnectionCallbacks connectionCallbacks;
	private final ConnectionFailedCallback failedCallback;
	private final Map<LocationCallback, LocationListener> listeners = new HashMap<LocationCallback, LocationListener>();
	private boolean connected;

	public GoogleLocationClient(final Context context, final ConnectionCallbacks connectionCallbacks,
			final ConnectionFailedCallback failedCallback) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.connectionCallbacks = connectionCallbacks;
		this.failedCallback = failedCallback;
	}

	/** Connects asynchronously and reports the result to the callbacks. */
	public void connect() {
		handler.post(new Runnable() {
			public void run() {
				if (locationManager == null) {
					failedCallback.onConnectionFailed(new ConnectionError(INTERNAL_ERROR));
					return;
				}
				connected = true;
				connectionCallbacks.onConnected(null);
			}
		});
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		for (final LocationListener listener : listeners.values()) {
			locationManager.removeUpdates(listener);
		}
		listeners.clear();
		connected = false;
	}

	@SuppressLint("MissingPermission")
	public Location getLastLocation() {
		Location best = null;
		for (final String provider : locationManager.getProviders(true)) {
			final Location location = locationManager.getLastKnownLocation(provider);
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}

	@SuppressLint("MissingPermission")
	public void requestLocationUpdates(final LocationRequest request, final LocationCallback callback) {
		final LocationListener listener = new LocationListener() {
			public void onLocationChanged(final Location location) {
				callback.onLocationChanged(location);
			}

			public void onStatusChanged(final String provider, final int status, final Bundle extras) {
			}

			public void onProviderEnabled(final String provider) {
			}

			public void onProviderDisabled(final String provider) {
			}
		};
		removeLocationUpdates(callback);
		listeners.put(callback, listener);
		// The passive provider repeats every other provider's fixes, so it is used only alone.
		final List<String> providers = locationManager.getProviders(true);
		if (providers.size() > 1) {
			providers.remove(LocationManager.PASSIVE_PROVIDER);
		}
		for (final String provider : providers) {
			// Only the request's interval is used: its priority, fastest interval and smallest
			// displacement are ignored, and every enabled provider is asked, unlike Play Services,
			// which fuses its sources as the request's priority asks.
			locationManager.requestLocationUpdates(provider, request.getInterval(), 0, listener, Looper.getMainLooper());
		}
	}

	public void removeLocationUpdates(final LocationCallback callback) {
		final LocationListener listener = listeners.remove(callback);
		if (listener != null) {
			locationManager.removeUpdates(listener);
		}
	}
}
