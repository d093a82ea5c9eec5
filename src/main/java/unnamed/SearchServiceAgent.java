package unnamed;

/**
 * 
 * Runs searches against the web service using an asynchronous callback.
 * 
 * 
 */
public class SearchServiceAgent extends WebServiceAgent {

	/**
	 * The name of this agent used for logging.
	 */
	private static final String SERVICE_NAME = "SearchServiceAgent";

	/**
	 * Key to list of movies in the search result.
	 */
	private static final String MOVIES_KEY = "mvs";

	/**
	 * Key to list of theater locations in the search result.
	 */
	private static final String THEATERS_KEY = "thtrs";

	/**
	 * Key to list of performers in the search result.
	 */
	private static final String PERFORMERS_KEY = "prfs";

	/**
	 * Key indicate which sort of result was the most relevant.
	 */
	private static final String MOST_RELEVANT_KEY = "mstrlvnt";

	/**
	 * Creates the agent with dependencies used by the data listener and
	 * factory.
	 * 
	 * @param urlBuilder
	 *            Data structure containing web request URLs.
	 * @param responseFactory
	 *            Holds models and parsing logic for various web requests.
	 */
	public SearchServiceAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		super(urlBuilder, responseFactory);
	}

	/**
	 * Starts a web request to search for the given query. The callback
	 * listener is called upon completion.
	 * 
	 * @param query
	 *            The search query.
	 * @param listener
	 *            Called when the data parsing is finished.
	 */
	public void search(String query, AgentCallback listener) {
		GeneralUtils.requireNotNull("listener", listener);

		// The listener travels inside the response listener rather than in a field on the agent.
		// Overlapping searches therefore each report to their own caller.
		WebRequest request = webService.buildNamedUrl(query, requestContext);
		// If no request can be built, nothing is sent and the listener is never called.
		if (request != null) {
			// Execute web request data exchange.
			request.executeAsync(new SearchResponseListener(this, listener));
		}
	}
}
