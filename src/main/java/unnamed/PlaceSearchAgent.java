package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Service agent for places/nearby search request using Google.
 */
public class PlaceSearchAgent extends BaseRequest {

    /**
     * Injects the necessary parameters to initialize the agent.
     * @param networkHandler
     */
	@Inject
	public PlaceSearchAgent(NetworkHandler networkHandler) {
		super(networkHandler);
	}

	@Override
	public void onError(String errorMessage) {
        notifyListener(ListResponse2.createNetworkError());
	}
	
	@Override
	public void onResult(Hashtable result) {
		ListResponse2 response = new ListResponse2();

		// A null result still notifies the listener, with an empty response rather than an error.
		if (result != null) {
            // parse list of results
            response.setItems(getOfferList(result, "PlaceSearchResponse"));
        }

        // notify listener, even if result list is null.
        notifyListener(response);
	}

	@Override
	public boolean isAvailable() {
		// getUrl reads the coordinates unchecked.
		return (customerData.getProfile() != null);
	}

	/**
	 * The URL is returned without encodeUrl. Coordinates use four decimals, so 51.50735 becomes
	 * "51.5074".
	 */
	@Override
	public String getUrl() {
        // generate url with distance to find
        BrabelioLocation location = customerData.getProfile();

        // populate template
        String urlr = String.format(Locale.US, "https://maps.googleapis.com/maps/api/place/nearbysearch/xml?location=%1.4f,%1.4f&rankby=distance&types=restaurant&sensor=false&key=YOUR_API_KEY",
                location.getLatitude(), location.getLongitude());

        // Logs the full request URL.
        Logger.logMessage(urlr);

		// return the url
		return urlr;
	}
}
