/*
 * Turns Android location callbacks into one AgentCallback result. The first location fix is
 * wrapped as a single BrabelioLocation inside a LabeledList, and a disabled provider produces a
 * LabeledList that carries an error and no entries. On every location update the owner's
 * locationProvider is asked to cancel this listener, and the hasReported flag stops any further
 * location updates from being reported.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class CurrentLocationListener implements LocationListener {


  final CurrentLocationAgent owner;
  /**
   * Set after the first report, whether that is a location or a disabled provider; later location
   * updates are only logged.
   */
  private boolean hasReported;
  private AgentBase source;

  private AgentCallback listener;

  public CurrentLocationListener(CurrentLocationAgent owner, AgentBase agent, AgentCallback listener) {
    super();
    this.owner = owner;
    this.hasReported = false;
    this.source = agent;
    this.listener = listener;
  }

  @Override
  public void onLocationChanged(Location location) {
    // Remove listener
    owner.locationProvider.cancelCurrentLocation(this);

    // Only the first location is reported
    if (hasReported != true) {
      //Package current location
      BrabelioLocation item = new BrabelioLocation();
      // Only latitude and longitude are copied from the platform Location, and the fix flag is set
      // because a real position arrived.
      item.setLatitude(location.getLatitude());
      item.setLongitude(location.getLongitude());
      item.setHasFix(true);

      List<BrabelioLocation> items = new ArrayList<BrabelioLocation>();
      items.add(item);
      LabeledList results = new LabeledList();
      results.setEntries(items);
      
      //Send location back up the chain
      listener.onComplete(source, results);
      hasReported = true;
    } else {
      Log2.debug(CurrentLocationAgent.serviceName, "Ignoring Second Callback");
    }
  }

  @Override
  public void onProviderDisabled(String provider) {
    Log2.debug(CurrentLocationAgent.serviceName, "Current Location Disabled"); //$NON-NLS-1$

    LabeledList results = new LabeledList();
    results.setError(new BaseException("ERROR_EMPTY_LOCATION", "Location Disabled", null)); //$NON-NLS-1$
    results.setEntries(null);

    // This path reports without checking hasReported; setting the flag afterwards keeps later
    // location updates from reporting again.
    listener.onComplete(source, results);
    hasReported = true;
  }

  @Override
  public void onProviderEnabled(String provider) {
    //Not used
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
    // Status changes are only logged and never produce a result.
    Log2.debug(CurrentLocationAgent.serviceName,"onStatusChanged: " + status); //$NON-NLS-1$
  }
}
