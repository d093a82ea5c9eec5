/*
 * Handles the first location result for the owner. A usable reading is saved together with the
 * current time and then sent for a name lookup by coordinates. Failures go straight to the
 * listener as a LabeledList with an error in its extras. On success this class does not call the
 * listener itself; the LocationNameResolver it creates does so after the lookup.
 */
package unnamed;

import android.content.Context;

import java.util.List;

class LocationResultListener implements MovieListener
{
  final LocationFinder owner;
  final MovieListener listener;
  final AppStorageManager userLocation;
  final Context context;

  LocationResultListener(LocationFinder owner, MovieListener listener, AppStorageManager userLocation, Context context)
  {
    this.owner = owner;
    this.listener = listener;
    this.userLocation = userLocation;
    this.context = context;
  }

  @Override
  public void onEvent(BaseItem results)
  {
    Log2.info("LocationManager", "receives results in CurrentLocationEventListener");
    if (results != null)
    {
      LabeledList labeledList = (LabeledList)results;
      if (labeledList.hasExtras()) {
        Log2.info("LocationManager", "exception error in CurrentLocationEventListener, return the exception");
        if (this.listener != null)
        {
          this.listener.onEvent(labeledList);
        }
        // After a failure the owner is notified with a null location, even when listener is null.
        this.owner.notifyListeners((BrabelioLocation) null);
      } else {
        List list = labeledList.getEntries();
        if ((list != null) && (list.size() > 0)) {
          BrabelioLocation brabelioLocation = (BrabelioLocation)list.get(0);
          Log2.info("LocationManager", "Initial Location data: " + brabelioLocation.toString());
          brabelioLocation.setHasFix(true);
          this.owner.saveLocation(this.userLocation, brabelioLocation);
          // lastLocationTime holds epoch milliseconds from System.currentTimeMillis.
          this.owner.lastLocationTime = System.currentTimeMillis();

          // The current labeledList goes to the resolver, which forwards it if the name lookup
          // fails.
          this.owner.requestLocationByCoords(this.context, brabelioLocation.getLatitude(), brabelioLocation.getLongitude(), new LocationNameResolver(this.owner, this.listener, labeledList, this.userLocation));

        }
        else
        {
          // A null or empty entry list is reported as ERROR_GENERAL. Unlike the extras branch,
          // this path does not notify the owner.
          labeledList = new LabeledList();
          labeledList.setExtras(new BaseException("ERROR_GENERAL", "locations are null or empty", null));
          if (this.listener != null)
          {
            this.listener.onEvent(labeledList);
          }
        }
      }
    }
    else if (this.listener != null)
    {
      LabeledList labeledList = new LabeledList();
      labeledList.setExtras(new BaseException("ERROR_GENERAL", "results are null", null));
      this.listener.onEvent(labeledList);
    }
  }
}
