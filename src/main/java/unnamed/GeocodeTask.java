/*
 * Resolves a place name to addresses off the main thread with the platform Geocoder.
 * execute(String, AddressCallback) stores the name and callback and then starts the task.
 * doInBackground asks for at most ten matches. onPostExecute hands the list to the callback on the
 * main thread; the list is null if the lookup failed with an I/O error.
 */
package unnamed;

import javax.inject.Inject;
import android.content.Context;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeTask extends AsyncTask {

    private static final String TAG = "GeoCodeTask";

    private static final int MAX_RESULTS = 10;

    private final Geocoder geocoder;
    private String locationName;
    private AddressCallback listener;

    @Inject
    public GeocodeTask(Context context) {

        geocoder = new Geocoder(context, Locale.getDefault());
    }

    protected List geocode(Void... params) {

        List addresses = null;
        try {
            addresses = geocoder.getFromLocationName(locationName, MAX_RESULTS);
        } catch (IOException e) {
            // The IOException is only logged, so the callback receives null instead of an
            // exception.
            Log2.logError(TAG, "Android geocoder failed.", e);
        }
        return addresses;
    }

    protected void deliverAddresses(List addresses) {

        if (listener != null) {
            listener.deliverAddresses(addresses);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return geocode((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverAddresses((List) result);
    }

    public void execute(String loc, AddressCallback callback) {
        // The fields must be set before super.execute because the background thread reads
        // locationName. An AsyncTask instance runs only once, so each lookup needs a new task.
        locationName = loc;
        listener = callback;
        super.execute(new Void[0]);
    }
}
