/*
 * Receives location fixes for one provider during a LocationResolver request and reports the first
 * accepted fix to the listener as a one-entry LabeledList.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class SingleUpdateListener implements LocationListener
{
    final MovieListener  callback;
    final LocationResolver        outer;
    final LocationManager manager;

    SingleUpdateListener(LocationResolver locationmanager, LocationManager param, MovieListener movielistener)
    {
        super();
        outer = locationmanager;
        this.manager = param;
        this.callback = movielistener;
    }

    public void onLocationChanged(Location location)
    {
        Log2.b((new StringBuilder("LOCKY: ")).append(location.toString()).toString());
        // Only fixes with an accuracy from 0 up to but not including 1000 meters pass. A 1500 m
        // fix, for example, is ignored, and this listener stays registered.
        if (!((double) location.getAccuracy() >= 0D && location.getAccuracy() < 1000F))
        {
            return;
        }
        // Unregisters only this provider's listener, even when another provider's fix has already
        // been reported.
        manager.removeUpdates(this);

        // locationSent is shared by all the listeners of one request, so only the first accepted
        // fix calls back.
        if (callback != null && !outer.locationSent)
        {
            Log2.b((new StringBuilder("LOCKY: Updating to")).append(location.toString()).toString());
            List<BaseItem> lastLocationFlap = new ArrayList<>();
            BrabelioLocation lastLocationData = new BrabelioLocation();

            lastLocationData.setHasFix(true);
            lastLocationData.setLatitude(location.getLatitude());
            lastLocationData.setLongitude(location.getLongitude());

            lastLocationFlap.add(lastLocationData);
            LabeledList results = new LabeledList();
            results.setEntries(lastLocationFlap);
            outer.locationSent = true;
            callback.onEvent(results);
        }
    }

    public void onProviderDisabled(String s)
    {
    }

    public void onProviderEnabled(String s)
    {
    }

    public void onStatusChanged(String s, int i, Bundle bundle)
    {
    }
}
