package unnamed;

/**
 * Primary service end-point for accommodating requests related to Flick Tweets.
 */
public class FlickTweetServiceAgent extends WebServiceAgent {
    protected static final String TAG = "FlickTweetServiceAgent";
    protected static final String TWEETS_KEY = "tweets";
    
    protected AgentCallback listener = null;
    protected ItemGroup tweetResult = null;

    /**
     * Constructor accepting the URL builder and response factory passed on to {@link WebServiceAgent}.
     */
    public FlickTweetServiceAgent(UrlBuilderContract urlFactory, ResponseFactory responseFactory) {
        super(urlFactory, responseFactory);
    }
    
    /**
     * Fetches the tweets for a movie.
     * @param movie is the associated movie object.
     * @param listener is the listener for this request.
     */
    public void fetchTweets(Movie2 movie, AgentCallback listener) {
    	// Checks precede the field updates, so a rejected call keeps the previous request's
    	// listener and result.
    	GeneralUtils.requireNotNull("listener", listener);
    	GeneralUtils.requireNotNull("movie", movie);
        // Instantiate our new objects
        this.listener = listener;
        // This group carries the movie as its category, but only the error path reports it;
        // success builds its own result.
        tweetResult = new ItemGroup();
        tweetResult.setCategory(movie);

        WebRequest webRequest = webService.buildDateOnlyUrl(movie, requestContext);
        if (webRequest != null) {
            webRequest.executeAsync(new FlickTweetResponseListener(this));
        }
    }
}
