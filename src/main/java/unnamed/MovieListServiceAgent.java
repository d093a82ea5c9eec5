package unnamed;

/**
 * Each agent has one listener and one catalog. Each load replaces both, and the response listeners
 * read them when the reply arrives, so overlapping calls on one agent share the latest ones.
 */
public class MovieListServiceAgent extends WebServiceAgent {
	
	protected static final String AGENT_NAME = "MovieListServiceAgent";
	protected static final String MARKETING_KEY = "marketingnotification";
	
	protected static final String OPENING_THIS_WEEK_KEY = "otw";
	protected static final String NOW_PLAYING_KEY = "npg";
	protected static final String COMING_SOON_KEY = "cs";
	protected static final String FIVE_KEY = "ff";
	protected static final String NOW_PLAYING_POPULARITY_KEY = "npgbp";
	protected static final String COMING_SOON_ALL_KEY = "css";
	protected static final String SPONSORSHIP_KEY = "spnsrshp";
	/**
	 * MOVIES_KEY and MLP_KEY are read by both the nearby listener and the search listener.
	 */
	protected static final String MOVIES_KEY = "mvs";

	protected static final String MOVIE_KEY = "mv";
	/**
	 * The five-movie load reads LIST_KEY, while the full list load reads FIVE_KEY.
	 */
	protected static final String LIST_KEY = "lst";
	protected static final String MLP_KEY = "mlp";

	protected AgentCallback listener = null;
	protected MovieCatalog movieLists = null;
	protected MovieResultsPage searchParams = null;

	public MovieListServiceAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
		super(urlBuilder, parserFactory);
	}

	/**
	 * Obtain all movie lists (opening this week, top box office, coming soon). Does a network call.
	 *
	 * @param listener the callback to whom the result is given
	 */
	public void loadMovieLists(AgentCallback listener) {
		GeneralUtils.requireNotNull("listener", listener);

		this.movieLists = new MovieCatalog();
		this.listener = listener;
		WebRequest urlRequest = webService.buildDefaultUrl(requestContext);
		// When no request is built, the listener is never called.
		if (urlRequest != null) {
			urlRequest.executeAsync(new MovieListListener(this));
		}
	}
	
	/**
	 * Obtain the movie list nearby. Does a network call.
	 *
	 * @param location the location for which movies are desired
	 * @param getAllMovie true if all movies from location should be returned, false otherwise
	 * @param listener the callback to whom the result is given
	 */
	public void loadNearbyMovies(BrabelioLocation location, boolean getAllMovie, AgentCallback listener) {
		GeneralUtils.requireNotNull("listener", listener);
		GeneralUtils.requireNotNull("location", location);

		this.movieLists = new MovieCatalog();
		this.listener = listener;
		// The location is stored before the request, so the listener sees it even on a null reply.
		this.movieLists.setSource(location);
		
		// getAllMovie only shapes the url.
		WebRequest urlRequest = webService.buildLocationListUrl(location, getAllMovie, requestContext);
		if (urlRequest != null) {
			urlRequest.executeAsync(new NearLocationListener(this, this));
		}
	}
	
	/**
	 * Obtain one page of movie search results for the search term.
	 *
	 * @param searchTerm the text to search for
	 * @param curPage the page requested
	 * @param listener the callback to whom the result is given
	 */
	public void searchMovies(String searchTerm, int curPage, AgentCallback listener) {
		// searchTerm is not checked here; it goes to the url builder as given.
		GeneralUtils.requireNotNull("listener", listener);

		this.movieLists = new MovieCatalog();
		this.listener = listener;
		
		this.searchParams = new MovieResultsPage();
		this.searchParams.setPageIndex(curPage);
		// The page size comes from configuration; the request itself carries only the term and the
		// page.
		this.searchParams.setPageSize(AppConfig.getMovieSearchPageSize());
		
		WebRequest urlRequest = webService.buildIdUrl(searchTerm, curPage, requestContext);		
		if (urlRequest != null) {
			urlRequest.executeAsync(new MovieSearchListener(this));
		}
	}

	/**
	 * Obtain the five-movie list. Does a network call.
	 *
	 * @param listener the callback to whom the result is given
	 */
	public void loadFiveList(AgentCallback listener) {

		GeneralUtils.requireNotNull("listener", listener);

		this.movieLists = new MovieCatalog();
		this.listener = listener;
		WebRequest urlRequest = webService.buildSummaryUrl(requestContext);
		if (urlRequest != null) {
			urlRequest.executeAsync(new FiveListListener(this, this));
		}
	}


}
