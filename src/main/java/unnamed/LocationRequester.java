/*
 * Starts location updates once a location client connects. It holds the state that its
 * LocationClientUpdateListener reads and changes: the client, the connected flag and the listener
 * that receives the result. setLocationClient must be called before onConnected, which does
 * nothing while the client is null.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.location.LocationRequest;

public class LocationRequester implements ConnectionCallbacks, ConnectionFailedCallback
{
  final LocationFinder owner;
  GoogleLocationClient locationClient;
  boolean connected;
  MovieListener listener;

  protected LocationRequester(LocationFinder owner, MovieListener listener)
  {
    this.owner = owner;
    this.connected = false;
    this.listener = listener;
  }

  protected void setLocationClient(GoogleLocationClient locationClient)
  {
    this.locationClient = locationClient;
  }

  @Override
  public void onConnectionFailed(ConnectionError connectionError)
  {
    // A failed connection reaches the listener as a LabeledList with no entries whose extras carry
    // ERROR_LOCATION_DISABLED.
    LabeledList labeledList = new LabeledList();
    Log2.info("LocationManager", "LocationClientGetCurrentLocationCallback: Not able to connect to LocationClient");
    labeledList.setExtras(new BaseException("ERROR_LOCATION_DISABLED", "No connection to LocationClient", null));
    this.listener.onEvent(labeledList);
  }

  @Override
  public void onConnected(Bundle bundle)
  {
    if (this.locationClient != null)
    {
      LocationRequest locationRequest = LocationRequest.create();
      locationRequest.a(102);
      locationRequest.a(100L);
      locationRequest.b(100L);
      // Each connection registers a new update listener tied to this requester. That listener
      // removes itself after it forwards a reading.
      this.locationClient.requestLocationUpdates(locationRequest, new LocationClientUpdateListener(this)); }
  }

  @Override
  public void onDisconnected()
  {
    Log2.info("LocationManager", "LocationClientSaveLastLocationCallback: LocationClient has been disconnected");
  }
}
