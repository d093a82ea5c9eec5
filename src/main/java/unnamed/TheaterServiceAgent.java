package unnamed;

/**
 * 
 * Fetches theater information for a location.
 * 
 * 
 */
public class TheaterServiceAgent extends WebServiceAgent {

	/**
	 * Creates the server with dependencies used by the data listener and
	 * factory.
	 * 
	 * @param urlBuilder
	 *            Data structure containing web request URLs.
	 * @param responseFactory
	 *            Holds models and parsing logic for various web requests.
	 */
	public TheaterServiceAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		super(urlBuilder, responseFactory);
	}

	/**
	 * Starts the web request to fetch theater data. The callback listener is
	 * called upon completion.
	 * 
	 * @param listener
	 *            Called when the data parsing is finished.
	 * @param location
	 *            The location to fetch theaters for.
	 */
	public void fetchTheaters(AgentCallback listener, BrabelioLocation location) {
		// Only the listener is checked. The location is passed on as given.
		GeneralUtils.requireNotNull("listener", listener);

		WebRequest request = webService.buildLocationUrl(location,
				requestContext);
		// The agent is passed twice, as the typed agent and as the source that results are
		// reported from.
		if (request != null) {
			// Execute web request data exchange.
			request.executeAsync(new TheaterResponseListener(this, this,
					listener));
		}
	}
}
