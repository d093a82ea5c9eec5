package unnamed;

import android.content.Context;

/**
 * Obtains all data relating to a movie's details page. This agent returns
 * a {@link ReferenceBundle} data model with the movie, promo, and review page
 * populated, depending on the call made.
 *
 * @see ReferenceBundle
 */
public class MovieDetailServiceAgent extends WebServiceAgent {

	protected static final String AGENT_NAME = "MovieDetailServiceAgent";

	protected AgentCallback listener = null;
	protected ReferenceBundle movieDetail = null;
	protected static final String REVIEWS_KEY = "revs";
	protected static final String MOVIE_KEY = "mv";

	public MovieDetailServiceAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
		super(urlBuilder, parserFactory);
	}

	/**
	 * Obtain the movie's details from the server.
	 *
	 * @param movie the movie for whom to request data
	 * @param listener the callback to whom data should be given
	 */
	public void loadMovieDetail(BrabelioLocation location, Movie2 movie, AgentCallback listener) {
		
		GeneralUtils.requireNotNull("movie", movie);
		GeneralUtils.requireNotNull("listener", listener);

		this.movieDetail = new ReferenceBundle();
		this.listener = listener;
		// The bundle starts with the requested movie, so the listener still gets it when the reply
		// has no movie or is null.
		this.movieDetail.setCategory(movie);
		
		// location is not checked; it goes to the url builder as given.
		WebRequest urlRequest = webService.buildLocationDateUrl(location, movie, this.requestContext);
		// When no request is built, the listener is never called.
		if (urlRequest != null) {
			urlRequest.executeAsync(new MovieDetailListener(this));
        }
	}
	
	/**
	 * Obtain the movie's reviews from the server based on the specified page.
	 *
	 * @param movie the movie for whom to request data
	 * @param page the page selected
	 * @param listener the callback to whom data should be given
	 */
	public void loadMovieReviews(Movie2 movie, int page, AgentCallback listener) {
		
		GeneralUtils.requireNotNull("movie", movie);
		GeneralUtils.requireNotNull("listener", listener);

		this.listener = listener;
		this.movieDetail = new ReferenceBundle();
		this.movieDetail.setCategory(movie);

		// The page seeded here reaches the listener only on a null reply; otherwise the listener
		// replaces it.
		PagedResults mlp = new PagedResults();
		mlp.setCurrentPage(page);
		this.movieDetail.setPromo(mlp);
		
		WebRequest urlRequest = webService.buildDateUrl(movie, page, requestContext);
		if (urlRequest != null) {
			urlRequest.executeAsync(new MovieReviewsListener(this));
        }
	}
	
	/**
	 * Obtain the movie's reviews from the server based on the specified filtering parameters.
	 *
	 * @param movie the movie for whom to request data
	 * @param page the page selected
	 * @param listener the callback to whom data should be given
	 */
	public void postMovieReview(Movie2 movie, int page, String searchTerm, String sortBy, String filterBy, String rating, AgentCallback listener) {
		
		GeneralUtils.requireNotNull("movie", movie);
		GeneralUtils.requireNotNull("listener", listener);

		this.listener = listener;
		this.movieDetail = new ReferenceBundle();
		this.movieDetail.setCategory(movie);

		// The filter values are kept on the page, so a null reply still returns them together with
		// the error.
		PagedResults mlp = new PagedResults();
		mlp.setCurrentPage(page);
		mlp.setSearchTerm(searchTerm);
		mlp.setSortBy(sortBy);
		mlp.setFilterBy(filterBy);
		mlp.setRating(rating);
		this.movieDetail.setPromo(mlp);
		
		WebRequest urlRequest = webService.buildDateFilteredUrl(movie, page, searchTerm, sortBy, filterBy, rating, this.requestContext);
		if (urlRequest != null) {
			urlRequest.executeAsync(new MovieReviewsRefreshListener(this));
        }
	}
	
	public void postFanReview(Movie2 movie, Review fanReview, Customer customer, AgentCallback listener, Context context) {
		
		GeneralUtils.requireNotNull("customer", customer);
		GeneralUtils.requireNotNull("fanReview", fanReview);
		GeneralUtils.requireNotNull("movie", movie);
		GeneralUtils.requireNotNull("listener", listener);

		this.listener = listener;
		this.movieDetail = new ReferenceBundle();
		this.movieDetail.setCategory(movie);

		// An empty page and the customer are attached here because the fan review listener returns
		// this bundle without reading the reply.
		this.movieDetail.setPromo(new PagedResults());
		this.movieDetail.setMetadata(customer);
		
		// context is used only by the url builder here.
		WebRequest urlRequest = webService.buildMovieShowtimesUrl(customer, movie, fanReview, context, this.requestContext);
		if (urlRequest != null) {
			urlRequest.executeAsync(new MovieDetailFanReviewListener(this));
        }
	}

}
