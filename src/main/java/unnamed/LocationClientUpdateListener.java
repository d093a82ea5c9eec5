/*
 * Receives the updates that LocationRequester registers and forwards the first accurate reading as
 * a one-entry LabeledList, then stops updates. It reads and sets the connected flag on the
 * requester and the searching flag on the requester's owner.
 */
package unnamed;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

class LocationClientUpdateListener implements LocationCallback
{
  final LocationRequester requester;

  LocationClientUpdateListener(LocationRequester requester)
  {
    this.requester = requester;
  }

  @Override
  public void onLocationChanged(Location location)
  {
    float accuracy = location.getAccuracy();

    // Only readings with accuracy from 0 up to, but not including, 1000 pass; a reading of 1200 is
    // dropped. Readings that arrive while the owner is already searching, or when there is no
    // listener, are dropped too.
    if (((accuracy >= 0) && (accuracy < 1000)) && 
      (this.requester.listener != null) && (!this.requester.owner.searching))
    {
      Log2.info("LocationManager", "LocationClient: Updating to" + location.toString());
      List list = new ArrayList();
      BrabelioLocation brabelioLocation = new BrabelioLocation();
      brabelioLocation.setHasFix(true);
      brabelioLocation.setLatitude(location.getLatitude());
      brabelioLocation.setLongitude(location.getLongitude());
      list.add(brabelioLocation);
      LabeledList labeledList = new LabeledList();
      labeledList.setEntries(list);

      // Both flags are set before the listener runs, so a later update is not forwarded and the
      // block below disconnects the client.
      this.requester.owner.searching = true;
      this.requester.connected = true;
      this.requester.listener.onEvent(labeledList);
    }

    if (((this.requester.connected) || (this.requester.owner.searching)) && 
      (this.requester.locationClient.isConnected()))
    {
      this.requester.locationClient.removeLocationUpdates(this);
      this.requester.locationClient.disconnect();
    }
  }
}
