package unnamed;

import javax.inject.Inject;
import android.content.Context;
import android.location.Address;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Service agent for reverse geocoding.
 * Sends request to Web API, parsing and retrieving geocoded address list.
 * Uses {@link Geocoder} if possible.
 */
public class GeocodeLocationAgent extends BaseRequest implements AddressCallback {

    /**
     * Key under which the parsed web response holds the address list.
     */
    private static final String ZIP_KEY = "location.zip.key";

    // reverse geocoding task
    ReverseGeocodeTask geocodeTask;
    /**
     * Needed to create the platform Geocoder for each lookup.
     */
    Context context;

    /**
     * Injects the necessary parameters to initialize the agent.
     * @param networkHandler
     * @param context
     */
    @Inject
    public GeocodeLocationAgent(NetworkHandler networkHandler, Context context) {
		super(networkHandler);
		this.context = context;
    }

    /**
     * Errors from the web fallback are not passed on. The listener gets nothing.
     */
    @Override
    public void onError(String errorMessage) {
    }


    /**
     * Runs only after the web fallback. With a callback set, a response is always sent, with no
     * entries when the list is missing.
     */
    @Override
    public void onResult(Hashtable result) {

        EntryListResponse response = new EntryListResponse();

        if (callback != null) {
            if (result != null && getFeedList(result, ZIP_KEY) != null) {
                // parse values into response
                response.setEntries(getFeedList(result, ZIP_KEY));
            }

            // notify screen state
            callback.notifyListener(response);
        }
    }

    @Override
    public boolean isAvailable() {
        // setCallback and getUrl both read the profile's coordinates.
        return (customerData != null && customerData.getProfile() != null);
    }

    /**
     * Uses Android {@link Geocoder} to find a list of addresses from latitude and longitude.
     * If no addresses found, will ping network to reverse geocode.
     */
    @Override
    public void setCallback(ResultListener2 callback) {

        // store callback
        this.callback = callback;
        // The web request is not sent here. The on-device geocoder runs first, and
        // deliverAddresses decides whether the web request follows. The screen state must be set
        // before this call.
        new ReverseGeocodeTask(context).start(customerData.getProfile().getLatitude(),
                customerData.getProfile().getLongitude(),
                this);
    }

    @Override
    public String getUrl() {
        // replace place holders with actual values in template.
        String urlr = String.format(AppConfig.getReverseGeocodeUrl(),
                customerData.getProfile().getLatitude(),
                customerData.getProfile().getLongitude());


        // Logs the unsigned URL.
        logger.logMessage(urlr);
        // Return the signed URL
        return buildUrl(urlr);
    }

    /**
     * Signs the given url and returns the result.
     * @param url
     * @return
     */
    private String buildUrl(String url) {
        // Encode the url and build from parameters
        URL input = null;
        // Only the path and query are signed. The scheme and host are put back in front of the
        // signed part afterwards.
        try {
            input = new URL(encodeUrl(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // get signed url
        String signedUrl = new MapsUrlSigner().signUrl(input.getPath(), input.getQuery());

        // return signed url
        return input.getProtocol() + "://" + input.getHost() + signedUrl;
    }

    /**
     * Handles the address list retrieved by request or {@link Geocoder}, notifying callback on completion.
     * @param addresses - list of potential addresses
     */
    @Override
    public void deliverAddresses(List addresses) {
        // Runs on the main thread from ReverseGeocodeTask.onPostExecute. The list is null when the
        // geocoder failed.
        logger.logMessage("addresses received.");

        // parse list of addresses to profile addresses
        if (!GeneralUtils.isEmpty(addresses)) {
            logger.logMessage("addresses received: " + addresses.size());

            ArrayList<BrabelioLocation> entries = new ArrayList<BrabelioLocation>(addresses.size());

            for (Address address : (List<Address>)addresses) {
                logger.logMessage(address.toString());

                // convert to string
                String delimiter = "\n";
                StringBuilder sb = new StringBuilder();

                // getMaxAddressLineIndex is inclusive and is -1 when there are no lines, so the
                // address is then empty. Lines are joined with newlines, and trim drops the last
                // one.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i) + delimiter);
                }

                // build address from addresses
                String newAddress = sb.toString().trim();

                // set profile
                BrabelioLocation entry = new BrabelioLocation();
                entry.setAddress(newAddress);
                entry.setState(address.getLocality());
                entry.setCountry(address.getSubLocality());
                // The city field receives the postal code. Other agents put getCity() into request
                // URLs.
                entry.setCity(address.getPostalCode());

                // locate to current request lat/lng (may be different from returned values)
                entry.setLatitude(customerData.getProfile().getLatitude());
                entry.setLongitude(customerData.getProfile().getLongitude());
                // Marked as fixed even though the address came from a lookup.
                entry.setHasFix(true);
                entry.setLocationId(address.getAdminArea());
                entries.add(entry);
            }

            EntryListResponse response = new EntryListResponse();

            response.setEntries(entries);

            if (callback != null) {
                callback.notifyListener(response);
            }
        }
        else {
            // Hands the stored callback to the base class, which sends the web request. Its result
            // arrives in onResult.
            logger.logMessage("Geocoder returned nothing, trying WebAPI");

            // do regular web api request
            super.setCallback(callback);
        }


    }
}
