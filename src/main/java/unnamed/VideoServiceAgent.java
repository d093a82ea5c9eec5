package unnamed;

/**
 * 
 * Requests video information for a movie from the web service.
 * 
 * 
 */
public class VideoServiceAgent extends WebServiceAgent {

	/**
	 * The name of this agent used for logging.
	 */
	protected static final String SERVICE_NAME = "VideoServiceAgent";

	/**
	 * Creates the server with dependencies used by the data listener and
	 * factory.
	 * 
	 * @param urlBuilder
	 *            Data structure containing web request URLs.
	 * @param responseFactory
	 *            Holds models and parsing logic for various web requests.
	 */
	public VideoServiceAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		super(urlBuilder, responseFactory);
	}

	/** Used by the current callback */
	protected AgentCallback listener = null;

	/** Used by the current method */
	protected MovieShowtimeInfo result = null;

	/**
	 * Fetch the video data for a movie from the server. The request used
	 * depends on the WiFi flag. The callback listener is called upon
	 * completion.
	 * 
	 * @param video
	 *            The video to fetch.
	 * @param movie
	 *            The movie the video belongs to.
	 * @param wifiState
	 *            Whether WiFi is used; selects the request.
	 * @param listener
	 *            Called when the data parsing is finished.
	 */
	public void fetchVideoUrl(VideoContent video, Movie2 movie,
			boolean wifiState, AgentCallback listener) {
		// All three arguments are checked before any agent field is changed, so a rejected call
		// leaves the previous listener and result intact.
		GeneralUtils.requireNotNull("listener", listener);
		GeneralUtils.requireNotNull("video", video);
		GeneralUtils.requireNotNull("movie", movie);

		// Store the callback and the requested video.
		this.listener = listener;
		// The movie and video are stored on the result before the request goes out, so they are in
		// place whichever request answers.
		result = new MovieShowtimeInfo();
		result.setMovie(movie);
		result.setShowDetails(video);

		WebRequest request = null;

		/*
		 * Execute web request data exchange.
		 */
		Log2.warn(SERVICE_NAME, "WiFI: " + wifiState);
		// The flag only chooses the url builder. Both requests share the same result object and
		// response listener.
		if (wifiState) {
			request = webService.buildArticleDateUrl(video, movie,
					requestContext);
		} else {
			request = webService.buildArticleSummaryUrl(video, movie,
					requestContext);
		}
		// If no request can be built, nothing is sent and the listener is never called.
		if (request != null) {
			request.executeAsync(new VideoUrlResponseListener(this));
		}
	}
}
