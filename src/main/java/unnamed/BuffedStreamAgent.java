package unnamed;

import javax.inject.Inject;
import com.brabelio.search.BrabelioSearchContentProvider;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handler for communicating with Web API, requesting nearby theaters.
 * Builds, sends, and parses responses.
 */
public class BuffedStreamAgent extends StreamedRequest {

    private static String theatersKey = "thtrs";

    /**
     * Injects the necessary parameters to initialize the agent.
     * @param networkHandler - handling object for web api
     * @param cacheManager - cache wrapper
     */
    @Inject
    public BuffedStreamAgent(NetworkHandler networkHandler, CacheManager cacheManager) {
		super(networkHandler, cacheManager);
    }

	@Override
	public void onError(String errorMessage) {
		notifyListener(LocationListResponse.createNetworkError());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onPerformanceResponse(Hashtable result) {

		// create response
		if (result != null) {
			// Logs the number of entries in the result table.
			Log2.debug("BuffedStream got values" + ((result == null) ? "null" : result.size()));

			LocationListResponse response = new LocationListResponse();
			
			// Extract the theaters from the result
			Hashtable<String, Theater> theaters = (Hashtable<String, Theater>)result.get(theatersKey);

			// A missing theater table gives an empty response, and the content provider is not
			// updated.
			if (theaters != null) {
				// Get iterator for theater entries
				Iterator<Map.Entry<String, Theater>> entries = theaters.entrySet().iterator();
				// Hashtable iteration order is unspecified, so this list need not match the server
				// order.
				List<Theater> theaterList = new ArrayList<Theater>();

				// Add each theater entry to the list
				while (entries.hasNext()) {
					Map.Entry<String, Theater> thisEntry = (Map.Entry<String, Theater>) entries.next();
					theaterList.add(thisEntry.getValue());
					// Hashtable rejects null values, so getValue() is never null here.
					Log2.debug(thisEntry.getValue().getName());
				}

				// Set the list in the response
				response.setItems(theaterList);

				// notify content provider
                BrabelioSearchContentProvider.updateTheaters(response);
			}
			// notify screen state
			notifyListener(response);

		}
		else {
			notifyListener(LocationListResponse.createNetworkError());
		}
	}

	@Override
	public boolean isAvailable() {
		// Needs a date and a location that is neither null nor at the zero point.
		return customerData.getTimestamp() != null && !GeneralUtils.isNullOrZeroPoint(customerData.getProfile());
	}
}
