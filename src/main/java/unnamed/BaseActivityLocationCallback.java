/*
 * Handles a location lookup result for an activity. A result without extras yields its first entry
 * as a BrabelioLocation, which is saved to the activity's location store and then reported through
 * onCoordinatesReceived. A result carrying extras is handled as the error path and reaches the
 * activity's location listener, if one is set.
 */
package unnamed;

import com.brabelio.activities.BaseActivity;

import java.util.List;

public class BaseActivityLocationCallback implements MovieListener {

    final BaseActivity activity;

    public BaseActivityLocationCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(BaseItem item) {
        Log2.d("BaseActivity", "Received Location callback");
        final LabeledList fl = (LabeledList) item;
        if (!fl.hasExtras()) {
            List flList = fl.getEntries();
            if (!GeneralUtils.isEmpty(flList)) {
                BrabelioLocation location = (BrabelioLocation) flList.get(0);
                double lat = location.getLatitude();
                double lon = location.getLongitude();
                // Saving first means the store already holds this location when the activity
                // reacts to the new coordinates.
                BaseActivity.getLocationStore(activity).saveLocation(location);
                BaseActivity.onCoordinatesReceived(activity, lat, lon);
            }
        }
        else {
            Log2.d("BaseActivity", "Received Location callback exception");
            if (BaseActivity.getLocationListener(activity) != null) {
                BaseActivity.getLocationListener(activity).onLocationError();
            }
        }
    }
}
