package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Handler for communicating with Web API, retrieving URL that allows playback with movie preview.
 * Builds, sends, and parses responses.
 */
public class VideoUrlAgent extends BaseRequest {

    /**
     * Used when the movie has no id.
     */
    private static final String DEFAULT_MOVIE_ID = "85921";

    /**
     * Injects the necessary parameters to initialize the agent.
     * @param networkHandler
     */
    @Inject
    public VideoUrlAgent(NetworkHandler networkHandler) {
        super(networkHandler);
    }
	
	/**
	 * Errors are passed on to the listener as a network error.
	 */
	@Override
	public void onError(String errorMessage) {
		notifyListener(ResultHolder2.networkError());
    }
	
	@Override
	public void onResult(Hashtable result) {
        ResultHolder2 response = new ResultHolder2();

		if (result != null) {
			// set video content information
			response.setRequestInfo((VideoContent)result.get("vdo"));
			response.setUserInfo((Movie2)result.get("mv"));
			notifyListener(response);
		} else {
			notifyListener(ResultHolder2.networkError());
		}
	}

	@Override
	public boolean isAvailable() {
		// getUrl reads the filter and the video status unchecked.
		return customerData.getFilter() != null && customerData.getStatus() != null;
	}

	@Override
	public String getUrl() {
		// get movie as needed
		Movie2 movie = customerData.getFilter();
		VideoContent video = customerData.getStatus();
		// The Boolean is unboxed when the template is chosen, so it must not be null.
		Boolean wifi = customerData.isLoading();

		// set movie id to default if empty
		String movieId = GeneralUtils.defaultIfEmpty(movie.getMovieId(), DEFAULT_MOVIE_ID);

		// populate the template string
		String url = String.format(
				(wifi ? AppConfig.getVideoLookupUrlWifi() : AppConfig.getVideoLookupUrl()),
				movieId, video.getSourceId(), video.getProviderId(),
				video.getContentType().toString().toLowerCase(Locale.US));

		// Return the URL
		return encodeUrl(url);
	}
}
