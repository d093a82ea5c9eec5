package unnamed;

import javax.inject.Inject;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Wraps Android reverse geocoding functionality inside an {@link AsyncTask},returning results to a caller.
 * Uses latitude and longitude to retrieve address list from reverse geocode.
 */
public class ReverseGeocodeTask extends AsyncTask {

    private static final String ZIP_KEY = "location.zip.key";

    private static final String TAG = "ReverseGeoCodeTask";

    private final Geocoder geocoder;

    /**
     * Only the best match is asked for, so a delivered list has at most one address.
     */
    private static final int MAX_RESULTS = 1; // max results

    // target values for reverse geocoding.
    private double latitude;
    private double longitude;
    // calling object for callback
    private AddressCallback callback;

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on a background thread. The parameters are ignored, and the coordinates come from
        // the fields set in start.
        return geocode((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the main thread. The result is null when the geocoder threw.
        deliverAddresses((List) result);
    }

    /**
     * Default constructor, creates geocoder for reverse geocode.
     * @param context
     */
    @Inject
    public ReverseGeocodeTask(Context context) {
        // The default locale at construction sets the language of the returned addresses.
        geocoder = new Geocoder(context, Locale.getDefault());
    }

    /*
     * reverse geocode location, implementation specific.
     */
    protected List geocode(Void... params) {
        List<Address> addresses = null;

        // Geocode the location.
        try {
            // An empty list means no match. An IOException leaves null. Callers treat both with
            // the same empty check.
            addresses = geocoder.getFromLocation(
                    latitude, longitude, MAX_RESULTS);

        } catch (IOException e) {
            // Handle IOException
            Log2.error(TAG, "Android geocoder failed.", e);
        }

        // return addresses
        return addresses;
    }

    /*
     * return address list to caller.
     */
    protected void deliverAddresses(List addresses) {
        // With no caller set, the result is dropped.
        if (callback != null) {
            // address list found.
            callback.deliverAddresses(addresses);
        }

    }

    /**
     * Main entry point, calls method to run geocode in background with latitude, longitude, and caller.
     * @param lat - latitude to reverse geocode
     * @param lng - longitude to reverse geocode
     * @param caller - entity to handle resulting address list
     */
    public void start(double lat, double lng, AddressCallback caller) {
        // The fields must be set before execute, because doInBackground reads them. An AsyncTask
        // runs only once, so each lookup needs a new instance.
        latitude = lat;
        longitude = lng;
        callback = caller;

        // Begin task, initialize with caller
        super.execute(new Void[0]);
    }
}
