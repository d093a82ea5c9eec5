/*
 * Keeps one lazily created watcher over the platform location manager, which must receive a
 * context through init before lookups or update requests do anything beyond logging an error.
 * Default locating registers an internal listener that keeps the best fix in lastLocation, while
 * callers can register their own listener for updates as fast as the provider allows. The provider
 * is re-chosen on each current-location request: network if enabled, else GPS, else passive.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class LocationWatcher {

    private static final String TAG = "AndroidLocationWatcher";

    /**
     * Two minutes between updates and no minimum distance, passed as the default request.
     */
    private static final long DEFAULT_MIN_TIME_MS = 120000;
    private static final float DEFAULT_MIN_DISTANCE = 0.0f;
    private static final long MIN_TIME_MS = DEFAULT_MIN_TIME_MS;

    private static LocationWatcher instance = null;

    private Context context;
    private LocationManager locationManager;
    /**
     * Evaluated during construction, while initialized is still false, so it starts as the passive
     * provider and changes only in requestCurrentLocation.
     */
    private String provider = getProvider();
    private LocationUpdateListener2 locationListener;

    private boolean initialized = false;

    /**
     * Package-private; the internal listener replaces it whenever a reported fix beats it.
     */
    Location lastLocation;

    public String getProvider() {
        String p = LocationManager.PASSIVE_PROVIDER;
        // Before init there is no context to query, so the passive provider is returned.
        if ( initialized )
            if ( DeviceHelper2.isNetworkProviderEnabled(context) )
                p = LocationManager.NETWORK_PROVIDER;
            else if ( DeviceHelper2.isGpsProviderEnabled(context) )
                p = LocationManager.GPS_PROVIDER;
        return p;
    }

    private LocationWatcher() {}

    public static LocationWatcher getInstance() {
        if (instance == null) {
            instance = new LocationWatcher();
        }
        return instance;
    }

    public void init(Context context) {
        GeneralUtils.requireNotNull("context", context);
        // A second init is ignored, so the first context and listener stay in place.
        if (!initialized ) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            this.context = context;
            locationListener = new LocationUpdateListener2(this);
            initialized = true;
        }
    }

    public Location getLastLocation() {
        Location lastKnownLocation;
        if ( ! initialized ) {
            Log2.logError(TAG, "Object has not been initilized", new IllegalStateException());
            lastKnownLocation = null;
        }
        else {
            // Reads the platform's cached fix for the current provider, not lastLocation; it can
            // be null when nothing is cached.
            lastKnownLocation = locationManager.getLastKnownLocation(this.provider);
        }
        return lastKnownLocation;
    }

    public void startDefaultLocating() {
        // Uses the provider as last chosen, which is passive unless requestCurrentLocation has
        // run.
        startLocating(locationListener, DEFAULT_MIN_TIME_MS, DEFAULT_MIN_DISTANCE);
    }

    public void stopDefaultLocating() {
        stopLocating(locationListener);
    }

    public void requestCurrentLocation(LocationListener l) {
        if ( ! initialized )
            Log2.logError(TAG, "Object has not been initilized", new IllegalStateException());
        else {
            GeneralUtils.requireNotNull("listener", l);
            Log2.logInfo(TAG, "Get current location requested");
            // Re-chooses the provider here; later default locating also uses this choice.
            this.provider = getProvider();
            // Zero time and distance ask for updates as often as the provider gives them; the
            // caller stops them with cancelCurrentLocation.
            locationManager.requestLocationUpdates(this.provider, 0, 0, l);
        }
    }

    public void cancelCurrentLocation(LocationListener l) {
        // The null check runs before the initialized check, unlike in requestCurrentLocation.
        GeneralUtils.requireNotNull("listener", l);
        Log2.logInfo(TAG, "Stop getting current location requested");
        stopLocating(l);
    }

    /**
     * Requests the location manager to notify the given listener of location changes every <minTime> milliseconds and
     * <minDistance> meters apart.
     */
    private void startLocating(LocationListener locationUpdateListener, long minTime, float minDistance) {
        if ( ! initialized )
            Log2.logError(TAG, "Object has not been initilized", new IllegalStateException());
        else {
            Log2.logInfo(TAG, "Start locating requested with min time " + minTime + " and min distance " + minDistance);
            this.locationManager.requestLocationUpdates(this.provider, minTime, minDistance, locationUpdateListener);
        }
    }

    /**
     * Stops the location manager from providing further updates.
     */
    private void stopLocating(LocationListener l) {
        if ( ! initialized )
            Log2.logError(TAG, "Object has not been initilized", new IllegalStateException());
        else {
            Log2.logInfo(TAG, "Stop locating requested");
            locationManager.removeUpdates(l);
        }
    }
}
