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
 * Service agent for geocoding requests.
 * Sends request to Web API, parsing and retrieving geocoded address list.
 * Uses {@link Geocoder} if possible.
 */
public class WebGeocodeLocationAgent extends BaseRequest implements AddressCallback {

    /**
     * Key under which the parsed web response holds the address list.
     */
    private static final String ZIP_KEY = "location.zip.key";

    Context context;

    /**
     * Injects the necessary parameters to initialize the agent.
     * @param networkHandler
     * @param context
     */
    @Inject
    public WebGeocodeLocationAgent(NetworkHandler networkHandler, Context context) {
		super(networkHandler);
        this.context = context;
    }

    /**
     * Reported through this object's notifyListener, not through the stored callback.
     */
    @Override
    public void onError(String errorMessage) {
        Log2.debug("onErrorResponse: " + errorMessage);

        notifyListener(EntryListResponse.generalNetworkError());
    }

    /**
     * Handles the list of addresses retrieved by request.
     * If no addresses found, will check if we received any errors.
     * @param result - result data delivered from service
     */
    @Override
    public void onResult(Hashtable result) {

        EntryListResponse response = new EntryListResponse();

        // With no callback set, nothing is sent. A success goes to the callback. Both error paths
        // go through notifyListener.
        if (callback != null) {
            if (result != null && getFeedList(result, ZIP_KEY) != null) {
                response.setEntries(getFeedList(result, ZIP_KEY));
                callback.notifyListener(response);
            }
            else if (result != null && result.get("status") != null) {
                // we got a network error from google
                String error = (String) result.get("status");
                // The status string serves as both the error code and the message.
                notifyListener(EntryListResponse.error(error, error));
            }
            else {
                // unknown error
                notifyListener(EntryListResponse.generalNetworkError());
            }
        }
    }

    /**
     * Uses {@link GeocodeTask} to convert location to address, otherwise pings service if exception.
     */
    @Override
    public void setCallback(ResultListener2 callback) {

        // store callback
        this.callback = callback;

        // Use geocoder if possible, otherwise request Web API
        new GeocodeTask(context)
                .execute(
                        customerData.getProfile().getAddress(),
                        this
                );
    }

    @Override
    public boolean isAvailable() {
        // setCallback and getUrl both read the profile's address.
        return (customerData != null && customerData.getProfile() != null);
    }

    /**
     * The raw address fills the template. It is encoded in buildUrl before signing.
     */
    @Override
    public String getUrl() {
        // replace place holders with actual values in template.
        String urlr = String.format(AppConfig.getGeocodeUrl(), customerData.getProfile().getAddress());

        // sign url
        return buildUrl(urlr);
    }

    /**
     * Only the path and query are signed. The scheme and host are put back in front of the signed
     * part afterwards.
     */
    private String buildUrl(String url) {
        // Encode the url and build from parameters
        URL input = null;
        try {
            input = new URL(encodeUrl(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        String signedUrl = new MapsUrlSigner().signUrl(input.getPath(), input.getQuery());
        return input.getProtocol() + "://" + input.getHost() + signedUrl;
    }

    /**
     * Handles the address list retrieved by request or {@link Geocoder}, notifying callback on completion.
     * Parses incoming list to convert to location list.
     * @param addresses - list of potential addresses
     */
    @Override
    public void deliverAddresses(List addresses) {
        // A null or empty list falls through to the web request.
        logger.logMessage("addresses received.");
        if (!GeneralUtils.isEmpty(addresses)) {
            logger.logMessage("addresses received: " + addresses.size());

            ArrayList<BrabelioLocation> entries = new ArrayList<BrabelioLocation>(addresses.size());

            for (Address address : (List<Address>)addresses) {
                logger.logMessage(address.toString());

                // set profile
                BrabelioLocation entry = new BrabelioLocation();
                // Each entry keeps the address text that was searched for and takes its
                // coordinates from the match. GeocodeLocationAgent does the reverse.
                entry.setAddress(customerData.getProfile().getAddress());
                entry.setState(address.getLocality());
                entry.setCountry(address.getSubLocality());
                // The city field receives the postal code.
                entry.setCity(address.getPostalCode());
                entry.setLatitude(address.getLatitude());
                entry.setLongitude(address.getLongitude());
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
            // Hands the callback to the base class, which sends the web request.
            logger.logMessage("Geocoder returned nothing, trying WebAPI");

            // do regular web api request
            super.setCallback(callback);
        }
    }
}
