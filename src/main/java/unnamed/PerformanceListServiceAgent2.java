/*
 * Loads showtime listings in several ways. Each load method checks its arguments, replaces
 * performanceList with a new PerformanceList or ShowtimesList and stores the callback. It then
 * builds a request through a webService builder and runs it with the listener class that matches
 * that query. The listeners fill performanceList from the reply and call listener, passing this
 * agent as both agent and sender. Both fields hold only the latest call.
 */
package unnamed;

import java.util.Date;

public class PerformanceListServiceAgent2 extends WebServiceAgent
{
	/**
	 * The listeners read the same key strings as literals, so a change here must be matched there.
	 */
	protected static final String performancesKey = "prfs";
	protected static final String movieKey = "mv";
	protected static final String theaterKey = "thtr";
	protected static final String startDateKey = "sdt";
	protected static final String endDateKey = "edt";
	protected static final String showDatesKey = "sd";
	protected static final String moviesKey = "mvs";

	/**
	 * Read by the listeners as agent.tag for their null-reply log lines.
	 */
	protected static final String tag = "PerformanceListServiceAgent";

	protected AgentCallback listener = null;
	protected PerformanceList performanceList = null;
	

	public PerformanceListServiceAgent2(UrlBuilderContract webService,
			ResponseFactory requestContext)
	{
		super(webService, requestContext);
	}


	/**
	 * Only the listener and the theater are checked; bizDate may be null here.
	 */
	public void loadPerformancesByTheater(Theater theater,
			Date bizDate,
			AgentCallback callback)
	{
		GeneralUtils.requireNotNull("listener", callback);
		GeneralUtils.requireNotNull("theater", theater);

		// All checks come first, so a failed requireNotNull leaves the previous performanceList
		// and listener in place.
		performanceList = new PerformanceList();
		listener = callback;
		performanceList.setTheater(theater);
		performanceList.setStartDate(bizDate);

		WebRequest request = this.webService.buildShowtimeUrl(performanceList, this.requestContext);
		if (request != null) {
			// The agent is passed twice because each listener keeps separate agent and sender
			// references.
			request.executeAsync(new PerformanceListWebListener(this, this));
		}
	}

	/**
	 * Builds the same request as loadPerformancesWithMovie, but its listener also calls
	 * validateErrors on the list.
	 */
	public void loadPerformancesByMovie(Movie2 movie,
			BrabelioLocation location,
			Date bizDate,
			AgentCallback callback)
	{
		GeneralUtils.requireNotNull("movie", movie);
		GeneralUtils.requireNotNull("location", location);
		GeneralUtils.requireNotNull("listener", callback);

		performanceList = new PerformanceList();
		listener = callback;
		performanceList.setMovie(movie);
		performanceList.setDetails(location);
		performanceList.setStartDate(bizDate);

		WebRequest request = this.webService.buildShowtimeSummaryUrl(performanceList, this.requestContext);
		if (request != null) {
			request.executeAsync(new PerformanceMovieWebListener(this, this));
		}
	}

	public void loadPerformancesByLocation(BrabelioLocation location,
			Date bizDate,
			int period,
			AgentCallback callback)
	{
		GeneralUtils.requireNotNull("listener", callback);
		GeneralUtils.requireNotNull("location", location);
		GeneralUtils.requireNotNull("business date", bizDate);

		// Must be a ShowtimesList because PerformanceMovieListWebListener casts performanceList to
		// that type.
		performanceList = new ShowtimesList();
		listener = callback;
		performanceList.setDetails(location);
		performanceList.setStartDate(bizDate);
		// Period is set only on this path.
		performanceList.setPeriod(period);

		WebRequest request = this.webService.buildShowtimeTicketsUrl(performanceList, this.requestContext);
		if (request != null) {
			request.executeAsync(new PerformanceMovieListWebListener(this, this));
		}
	}

	/**
	 * The location string is stored as the query and must be non-empty, while the location details
	 * come from LocationFinder reading locationStore.
	 */
	public void loadPerformancesForMovie(AppStorageManager locationStore,
			Movie2 movie,
			String location,
			Date bizDate,
			AgentCallback callback)
	{
		GeneralUtils.requireNotNull("listener", callback);
		GeneralUtils.requireNotNull("movie", movie);
		GeneralUtils.requireNotEmpty("theaterList", location);
		GeneralUtils.requireNotNull("business date", bizDate);

		performanceList = new PerformanceList();
		listener = callback;
		performanceList.setQuery(location);
		performanceList.setMovie(movie);
		performanceList.setStartDate(bizDate);
		BrabelioLocation loc = LocationFinder.getLocation(locationStore);
		performanceList.setDetails(loc);

		WebRequest request = this.webService.buildShowtimeShareUrl(performanceList, this.requestContext);
		if (request != null) {
			request.executeAsync(new PerformanceTheaterWebListener(this, this));
		}
	}

	/**
	 * Builds the same request as loadPerformancesByLocation, without a period, and uses
	 * PerformancePagedListWebListener.
	 */
	public void loadPerformancesPaged(int endIndex,
			BrabelioLocation location,
			Date bizDate,
			int startIndex,
			AgentCallback callback)
	{
		GeneralUtils.requireNotNull("listener", callback);
		GeneralUtils.requireNotNull("location", location);
		GeneralUtils.requireNotNull("business date", bizDate);

		// PerformancePagedListWebListener also casts to ShowtimesList.
		performanceList = new ShowtimesList();
		listener = callback;
		performanceList.setDetails(location);
		performanceList.setStartDate(bizDate);

		WebRequest request = this.webService.buildShowtimeTicketsUrl(performanceList, this.requestContext);
		if (request != null) {
			request.executeAsync(new PerformancePagedListWebListener(this, this));
		}
	}

	/**
	 * Its listener also reads the "mv" movie from the reply but skips validateErrors.
	 */
	public void loadPerformancesWithMovie(Movie2 movie,
			BrabelioLocation location,
			Date bizDate,
			AgentCallback callback)
	{
		GeneralUtils.requireNotNull("movie", movie);
		GeneralUtils.requireNotNull("location", location);
		GeneralUtils.requireNotNull("listener", callback);

		performanceList = new PerformanceList();
		listener = callback;
		performanceList.setMovie(movie);
		performanceList.setDetails(location);
		performanceList.setStartDate(bizDate);

		WebRequest request = this.webService.buildShowtimeSummaryUrl(performanceList, this.requestContext);
		if (request != null) {
			request.executeAsync(new PerformanceMovieLocationWebListener(this, this));
		}
	}
}
