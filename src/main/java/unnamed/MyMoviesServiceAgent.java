package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyMoviesServiceAgent extends WebServiceAgent {

	protected static final String AGENT_NAME = "MyMoviesServiceAgent";
	protected DataBundle myMovies = null;
	protected AgentCallback listener = null;
	protected static final String MOVIES_KEY = "mvs";
	protected static final String RATING_KEY = "rtg";
	protected static final String ERROR_KEY = "err";

	protected static final String RESULT_CODE_KEY = "resultcode";
	protected static final String SDR_KEY = "sdr";

	public MyMoviesServiceAgent(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
		super(urlBuilder, parserFactory);
	}


	/**
	 * Execute a request for the user's movies matched by the given location.
	 *
	 *
	 * @param customer
	 * @param listener the callback to whom the result is given
	 */
	public void loadMyMovies(Customer customer, String otpToken, BrabelioLocation location, AgentCallback listener) {

		GeneralUtils.requireNotNull("Customer", customer);
		GeneralUtils.requireNotNull("Listener", listener);

		this.listener = listener;
		this.myMovies = new DataBundle();
		// otpToken and location are not checked; they go to the url builder as given.
		WebRequest loadMovies = this.webService.buildMovieShowtimesByLocationUrl(customer, otpToken, location, requestContext);

		if (loadMovies != null) {
			loadMovies.executeAsync(new MovieListWebListener(this));
		}
	}


	public void loadMovieRating(Customer customer, String otpToken, Movie2 movie, AgentCallback listener) {
		requestMovieRating(customer, otpToken, movie, listener, true);
	}


	/**
	 * Execute an update for the user's movies based on the provided movie.
	 *
	 * @param customer
	 * @param movie
	 * @param listener the callback to whom the result is given
	 */
	public void updateMovieRating(Customer customer, String otpToken, Movie2 movie, AgentCallback listener) {
		requestMovieRating(customer, otpToken, movie, listener, false);
	}


	/**
	 * loadMovieRating passes true and updateMovieRating passes false. The two differ only in the
	 * url builder method, and both replies go to MovieUpdateWebListener.
	 */
	private void requestMovieRating(Customer customer, String otpToken, Movie2 movie, AgentCallback listener, boolean loadMovieRating) {

		GeneralUtils.requireNotNull("customer", customer);
		GeneralUtils.requireNotNull("movie", movie);
		GeneralUtils.requireNotNull("listener", listener);

		this.listener = listener;
		this.myMovies = new DataBundle();
		WebRequest loadMovies;

		if (loadMovieRating) {
			loadMovies = this.webService.buildMovieShowtimesByDateUrl(customer, otpToken, movie, requestContext);
		}
		else {
			loadMovies = this.webService.buildMovieDateUrl(customer, otpToken, movie, requestContext);
		}

		if (loadMovies != null) {
			loadMovies.executeAsync(new MovieUpdateWebListener(this));
		}
	}

	/**
	 * Puts each movie into exactly one list. Movies that have opened need a non-null release date.
	 */
	void partitionMovies(List masterList, List notYetOpenedList, List recentlyOpenedList, List longOpenedList) {
		
		BusinessDates.getNextMonday();
		Calendar calendar = Calendar.getInstance();

		// movies released within the last 90 days count as recently opened
		calendar.add(Calendar.DAY_OF_MONTH, -90);
		// The limit is taken once from the current time in the default time zone, so every movie
		// in one call is compared against the same instant.
		Date limit = calendar.getTime();
		
		// For example, a movie released 30 days ago with sort order 2 counts as recently opened.
		// One released 100 days ago, or 30 days ago with sort order 0, counts as long opened. A
		// release at exactly the limit also counts as long opened.
		for (Movie2 movie : (List<Movie2>)masterList) {
			
			//if not open, fill not yet open list
			if (!movie.hasOpened()) {
				notYetOpenedList.add(movie);
			}
			//else, either recently opened or long opened depending upon the movie's release date
			else if (movie.getReleaseDate().after(limit) && movie.getSortOrder() > 0) {
				recentlyOpenedList.add(movie);
			}
			else {
				longOpenedList.add(movie);
			}
		}
	}
}
