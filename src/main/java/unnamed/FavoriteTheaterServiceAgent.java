/*
 * Starts the favorite-theater web requests for a customer, one to read the list and one to send
 * chosen theater ids, each handing its reply to a listener that reports to the given callback with
 * this agent.
 */
package unnamed;

import java.util.List;

public class FavoriteTheaterServiceAgent extends WebServiceAgent {

	/**
	 * Constructor accepting the URL builder and response factory passed on to {@link WebServiceAgent}.
	 */
	public FavoriteTheaterServiceAgent(UrlBuilderContract urlFactory, ResponseFactory responseFactory) {
		super(urlFactory, responseFactory);
	}
	
	public void fetchFavoriteTheaters(Customer customer, String showtimeSearchFormKey, AgentCallback callback) {
		GeneralUtils.requireNotNull("listener", callback);

		WebRequest webRequest = webService.buildMovieSearchUrl(customer, showtimeSearchFormKey, requestContext);
		// A null request means no call is made and the callback is never notified.
		if (webRequest != null) {
			webRequest.executeAsync(new FavoriteTheaterResponseListener(this, this, callback));
		}
	}

	public void updateFavoriteTheaters(Customer customer, String showtimeSearchFormKey, List theaterIds, AgentCallback callback) {
		GeneralUtils.requireNotNull("listener", callback);

		WebRequest webRequest = webService.buildMovieFilteredUrl(customer, showtimeSearchFormKey, theaterIds, requestContext);
		if (webRequest != null) {
			// This agent is passed both as the owning service and as the callback's agent.
			webRequest.executeAsync(new FavoriteTheaterUpdateResponseListener(this, this, callback));
		}
	}
}
