package unnamed;

/**
 * 
 * Requests the video collections from the web service.
 * 
 * 
 */
public class VideoCollectionServiceAgent extends WebServiceAgent {

	/**
	 * The name of this agent used for logging.
	 */
	protected static final String SERVICE_NAME = "VideoCollectionServiceAgent";

	/**
	 * Key to the list of video collections in the response.
	 */
	protected static final String VIDEO_COLLECTIONS_KEY = "videoCollections";

	/**
	 * Creates the server with dependencies used by the data listener and
	 * factory.
	 * 
	 * @param urlBuilder
	 *            Data structure containing web request URLs.
	 * @param responseFactory
	 *            Holds models and parsing logic for various web requests.
	 */
	public VideoCollectionServiceAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		super(urlBuilder, responseFactory);
	}

	/** Used by the current method only */
	FeaturedShowtimeList collections = null;
	/**
	 * Both fields are replaced on each fetch; each response listener keeps the pair of its own
	 * fetch.
	 */
	AgentCallback listener = null;

	/**
	 * Fetch the video collections from the server. The callback listener is
	 * called upon completion.
	 * 
	 * @param listener
	 *            Called when the data parsing is finished.
	 */
	public void fetchVideoCollections(AgentCallback listener) {
		GeneralUtils.requireNotNull("listener", listener);

		// The empty list is made before the request and handed to the url builder. The response
		// listener later fills this same object.
		collections = new FeaturedShowtimeList();
		this.listener = listener;
		WebRequest request = webService.buildContentUrl(collections,
				requestContext);
		// If no request can be built, nothing is sent and the listener is never called.
		if (request != null) {
			/*
			 * Execute web request data exchange.
			 */
			request.executeAsync(new VideoCollectionResponseListener(this));
		}
	}
}
