package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the owner's last location set to the best fix reported so far.
 */
class LocationUpdateListener2 implements LocationListener {

    private static final String TAG = "AndroidLocationListener";

    /**
     * Watcher whose lastLocation this listener keeps up to date.
     */
    final LocationWatcher owner;

    LocationUpdateListener2 (LocationWatcher owner) {
        this.owner = owner;
    }

    //----------------------------------------------------------------------------------------------------
    // Called-back methods required to implement the Android LocationListener interface
    //----------------------------------------------------------------------------------------------------

    @Override
    public void onLocationChanged(Location android_location) {
        Log2.logInfo(TAG, "Notified of location change");
        // Other readings are dropped, so lastLocation only ever moves to a better fix.
        if ( isBetterLocation(android_location, owner.lastLocation) ) {
            owner.lastLocation = android_location;
        }
    }

    /**
     * Provider changes are ignored; the watcher re-picks its provider only when a current location
     * is requested.
     */
    @Override
    public void onProviderDisabled(String provider) { }

    @Override
    public void onProviderEnabled(String provider)  { }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }

    /** Determines whether one Location reading is better than the current Location fix
      * @param location  The new Location that you want to evaluate
      * @param currentBestLocation  The current Location fix, to which you want to compare the new one
      */
    private boolean isBetterLocation(Location location, Location currentBestLocation) {
        boolean retval;
        if (currentBestLocation == null) {
            // A new location is always better than no location
            retval = true;
        } else {
            // Check whether the new location fix is newer or older (two minutes is significant)
            final long timeDelta = location.getTime() - currentBestLocation.getTime();
            // 120000 ms is two minutes. A delta of exactly 120000 is neither significantly newer
            // nor older and goes on to the accuracy test.
            final boolean isSignificantlyNewer = timeDelta > 120000L;
            final boolean isSignificantlyOlder = timeDelta < -120000L;
            final boolean isNewer = timeDelta > 0;

            // If it's been more than two minutes since the current location, use the new location
            // because the user has likely moved
            if (isSignificantlyNewer) {
                retval = true;
            // If the new location is more than two minutes older, it must be worse
            } else if (isSignificantlyOlder) {
                retval = false;
            } else {
                // Check whether the new location fix is more or less accurate
                final int accuracyDelta = (int)(location.getAccuracy() - currentBestLocation.getAccuracy());
                final boolean isLessAccurate = accuracyDelta > 0;
                final boolean isMoreAccurate = accuracyDelta < 0;
                // Example: 250 m against 40 m gives 210, so even a newer fix from the same
                // provider loses. At exactly 200 it would win.
                final boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                // Check if the old and new location are from the same provider
                final boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

                // Determine location quality using a combination of timeliness and accuracy
                retval = isMoreAccurate
                         || ( isNewer && !isLessAccurate )
                         || ( isNewer && !isSignificantlyLessAccurate && isFromSameProvider );
            }
        }
        return retval;
    }

    /** Checks whether two providers are the same */
    private boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same; null against a named provider does not.
        boolean retval;
        if (provider1 == null)
            retval = provider2 == null;
        else
            retval = provider1.equals(provider2);
        return retval;
    }
}
