/*
 * Runs a universal search for the stored token and hands movies, theaters, performers and the most
 * relevant term to the callback in one SearchResponse. Results and errors are reported through the
 * callback field directly, and nothing is delivered while it is null.
 */
package unnamed;

import javax.inject.Inject;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.List;

public class SearchAgent extends BaseRequest {
    
    private static final String TAG = "SearchServiceAgent";
	
	private static final String moviesKey = "mvs";
	private static final String theatersKey = "thtrs";
	private static final String performersKey = "prfs";
    private static final String relevantTermKey = "mstrlvnt";

	@Inject
	public SearchAgent(NetworkHandler networkHandler) {
		super(networkHandler);
	}

	@Override
	public void onError(String errorMessage) {
        if (callback != null) {
            callback.notifyListener(SearchResponse.createNetworkError());
        }
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onResult(Hashtable result) {
		// Created before the null check so the same object carries the error when the result is
		// null.
		SearchResponse response  = new SearchResponse();
		
		if (result != null) {
			
			List<Movie2> movies = (List<Movie2>)getBoxOfficeList(result, moviesKey);
			List<Theater> theaters = getDataList(result, theatersKey);
			List<UserProfile> performers = getEntryList(result, performersKey);
            // The relevant term is null if its key is absent, and the scope is then set to null.
            String term = (String)result.get(relevantTermKey);

			response.putItems(Movie2.class, movies);
			response.putItems(Theater.class, theaters);
			response.putItems(UserProfile.class, performers);
            response.setScope(term);

            // pass result along
            if (callback != null) {
                callback.notifyListener(response);
            }
		} else {
            // Send network error response to listener
			response.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in SearchServiceAgent", null));
            if (callback != null) {
                callback.notifyListener(response);
            }

            Log2.info(TAG, "Null value in Content list response.");
		}
	}

	@Override
	public boolean isAvailable() {
		return customerData != null && !GeneralUtils.isEmpty(customerData.getToken());
	}

	@Override
	public String getUrl() {
		// Encode the url and build from parameters
        String FRDI = String.format(AppConfig.getUniversalSearchUrl(), URLEncoder.encode(customerData.getToken()));
        // The token is URL-encoded before formatting, so "star wars" goes into the template as
        // "star+wars"; the full string is then passed through encodeUrl as well.
        Log2.info(TAG, String.format("FRDI universal-search: %s", FRDI));
        return encodeUrl(FRDI);
	}
}
