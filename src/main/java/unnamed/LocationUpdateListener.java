/*
 * Listens to platform LocationManager updates and turns the first accurate reading into a
 * one-entry LabeledList for the listener. It marks the owner as searching so that later readings
 * are not forwarded again. Status and provider callbacks are ignored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class LocationUpdateListener implements LocationListener
{
  final LocationFinder owner;
  final LocationManager locationManager;
  final MovieListener listener;

  LocationUpdateListener(LocationFinder owner, LocationManager locationManager, MovieListener listener)
  {
    this.owner = owner;
    this.locationManager = locationManager;
    this.listener = listener;
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras)
  {
  }

  @Override
  public void onProviderEnabled(String provider)
  {
  }

  @Override
  public void onProviderDisabled(String provider)
  {
  }

  @Override
  public void onLocationChanged(Location location)
  {
    Log2.debug("LOCKY: " + location.toString());

    float accuracy = location.getAccuracy();

    if ((accuracy >= 0) && (accuracy < 1000))
    {
      // Updates are removed for any reading with accuracy from 0 to just below 1000, even when
      // that reading is not forwarded because the owner is already searching or the listener is
      // null. A reading with accuracy 1500 leaves updates running.
      this.locationManager.removeUpdates(this);
      if ((this.listener != null) && (!this.owner.searching))
      {
        Log2.debug("LOCKY: Updating to" + location.toString());
        List list = new ArrayList();
        BrabelioLocation brabelioLocation = new BrabelioLocation();
        brabelioLocation.setHasFix(true);
        brabelioLocation.setLatitude(location.getLatitude());
        brabelioLocation.setLongitude(location.getLongitude());
        list.add(brabelioLocation);
        LabeledList labeledList = new LabeledList();
        labeledList.setEntries(list);

        this.owner.searching = true;
        this.listener.onEvent(labeledList);
      }
    }
  }
}
