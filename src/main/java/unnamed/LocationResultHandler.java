/*
 * Saves the first location in a result to the activity's location store, then passes it to
 * onLocationUpdated.
 */
package unnamed;

import com.brabelio.activities.BaseActivity;

import java.util.List;

public class LocationResultHandler implements MovieListener {

    final BaseActivity activity;

    public LocationResultHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(BaseItem item) {
        final LabeledList fLoc = (LabeledList) item;
        List fLocList = fLoc.getEntries();
        // A null entry list counts as empty, so nothing is saved or reported.
        int size = fLocList == null ? 0 : fLocList.size();
        if (size != 0) {
            BrabelioLocation brabelioLocation = (BrabelioLocation) fLocList.get(0);
            BaseActivity.getLocationStore(activity).saveLocation(brabelioLocation);
            activity.onLocationUpdated(brabelioLocation);
        }
    }
}
