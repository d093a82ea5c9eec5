package unnamed;

/**
 * Holds one listener and one result at a time; a second fetch before the first response replaces
 * both for that pending response.
 */
public class FanAlertsServiceAgent extends WebServiceAgent {
	
	protected static final String TAG = FanAlertsServiceAgent.class.getSimpleName();
	protected static final String FAN_ALERTS_KEY = FanAlertSignupParser.TAG_SIGNUP_STATUS;

	protected AgentCallback listener = null;
	protected NameRecord fanAlertsResult = null;

	private FanAlertsServiceAgent() {
		super(null, null);
	}

	/**
	 * Constructor.
	 */
	public FanAlertsServiceAgent(UrlBuilderContract urlFactory, ResponseFactory responseFactory) {
		super(urlFactory, responseFactory);
	}

	/**
	 * <p>
	 * Requests a fan alert signup for the given movie.
	 * </p>
	 * 
	 * @param movie
	 *            the movie the request is made for.
	 * @param listener
	 *            the callback for async notification of results.
	 */
	public void fetchFanAlerts(Movie2 movie, String emailAddress, String zip, AgentCallback listener) {
		// Instantiate our new objects
		this.listener = listener;
		// movie must not be null; its id seeds the result before the request is built.
		fanAlertsResult = new NameRecord(movie.getMovieId(), emailAddress, zip);

		WebRequest webRequest = webService.buildTripleUrl(movie.getMovieId(), emailAddress, zip, requestContext);
		// When no request is built, the listener is never called.
		if (webRequest != null) {
			webRequest.executeAsync(new FanAlertsResponseListener(this));
		}
	}

}
