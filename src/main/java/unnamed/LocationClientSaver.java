/*
 * Saves the device's last known location once the location client connects, then disconnects the
 * client. setLocationClient must be called before the connection completes, because onConnected
 * does nothing while the client is null. A failed connection is only logged, so nothing is saved.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

public class LocationClientSaver
  implements ConnectionCallbacks, ConnectionFailedCallback
{
  private GoogleLocationClient locationClient;
  private AppStorageManager userLocation;
  final LocationFinder owner;

  protected LocationClientSaver(LocationFinder owner, AppStorageManager userLocation)
  {
    this.owner = owner;
    this.userLocation = userLocation;
  }

  @Override
  public void onConnectionFailed(ConnectionError connectionError)
  {
    Log2.info("LocationManager", "LocationClientSaveLastLocationCallback: Could not connect to LocationClient.  Location not saved");
  }

  @Override
  public void onConnected(Bundle bundle)
  {
    if (this.locationClient != null)
    {
      // A null last location skips the save, but the client is still disconnected below.
      Location location = this.locationClient.getLastLocation();

      if (location != null)
      {
        this.owner.saveLocation(this.userLocation, new BrabelioLocation(location));
      }

      if (this.locationClient.isConnected())
        this.locationClient.disconnect();
    }
  }

  @Override
  public void onDisconnected()
  {
  }

  protected void setLocationClient(GoogleLocationClient client)
  {
    this.locationClient = client;
  }
}
