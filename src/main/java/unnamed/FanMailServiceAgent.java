package unnamed;

public class FanMailServiceAgent extends WebServiceAgent {
	
	protected static final String TAG = FanMailServiceAgent.class.getSimpleName();
	/**
	 * Key read by FanMailResponseListener for the status message.
	 */
	protected static final String STATUS_KEY = "FanAlertStatus";
	
	protected AgentCallback listener = null;
	protected NamedItem fanMailResult = null;

	private FanMailServiceAgent() {
		super(null, null);
	}

	/**
	 * Constructor.
	 */
	public FanMailServiceAgent(UrlBuilderContract urlFactory, ResponseFactory responseFactory) {
		super(urlFactory, responseFactory);
	}

	/**
	 * <p>
	 * Requests the fan alert status for the given movie.
	 * </p>
	 * 
	 * @param movieId
	 *            the id of the movie the request is made for.
	 * @param listener
	 *            the callback for async notification of results.
	 */
	public void fetchFanMail(String movieId, AgentCallback listener) {
		// Instantiate our new objects
		this.listener = listener;
		// Result and listener are replaced on each call and read back when the response arrives,
		// so overlapping calls report through the latest ones.
		fanMailResult = new NamedItem(movieId);

		WebRequest webRequest = webService.buildStringTrailersUrl(movieId, requestContext);
		// A null request means no callback at all.
		if (webRequest != null) {
			webRequest.executeAsync(new FanMailResponseListener(this));
		}
	}

}
