/*
 * Receives the result of a name lookup by coordinates. It saves the first named location with
 * setHasFix(true) and forwards that result. On a null, failed or empty reply it forwards
 * previousResult, the coordinate-only list, instead.
 */
package unnamed;

import java.util.List;

public class LocationNameResolver
  implements MovieListener
{
  final LocationFinder owner;
  private final MovieListener listener;
  private final LabeledList previousResult;
  private final AppStorageManager userLocation;

  public LocationNameResolver(LocationFinder owner, MovieListener listener, LabeledList previousResult, AppStorageManager userLocation)
  {
    this.owner = owner;
    this.listener = listener;
    this.previousResult = previousResult;
    this.userLocation = userLocation;
  }

  @Override
  public void onEvent(BaseItem results)
  {
    Log2.info("LocationManager", "Location name resolved");

    // previousResult is the fallback, so the listener still gets a location list when the lookup
    // fails. With a null listener, a successful result is still saved.
    LabeledList labeledList = this.previousResult;
    if (results != null)
    {
      labeledList = (LabeledList)results;
      List list = labeledList.getEntries();
      if ((labeledList.hasExtras()) || (list == null) || (list.size() <= 0)) {
        labeledList = this.previousResult;
      } else {
        BrabelioLocation brabelioLocation = (BrabelioLocation)list.get(0);
        brabelioLocation.setHasFix(true);
        this.owner.saveLocation(this.userLocation, brabelioLocation);
        Log2.info("LocationManager", "Initial Location data resolved to name: " + brabelioLocation.toString());

      }

    }

    if (this.listener != null)
      this.listener.onEvent(labeledList);
  }
}
