package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Performance list agent that answers requests from the bulk data cache and
 * falls back to the base agent when the cache has no matching performances.
 */
public class PerformanceListServiceAgent extends PerformanceListServiceAgent2 {

	/**
	 * Service Agent Name to be used by service manager.
	 */
	protected static final String serviceName = "BulkPerformanceListServiceAgent";

    /**
     * The backing data store for the current data/content service
     */
    private DataManager service = null;
    /**
     * Only read to get the saved location for theater lookups.
     */
    private AppStorageManager dataSource = null;
	
	/**
	 * Constructor
     * 
     * @param service The manager that provides the bulk data.
     * @param dataSource The storage used to look up the saved location.
     * @param webService The object responsible for executing web-dependent requests.
     * @param responseFactory A string reader used to interpret responses.
	 *
	 */
	public PerformanceListServiceAgent(DataManager service, AppStorageManager dataSource, UrlBuilderContract webService, ResponseFactory responseFactory) {
		super(webService, responseFactory);
		this.service = service;
        this.dataSource = dataSource;
	}	
	
	/**
	 * Answers from the bulk data for the given location and date. The callback falls back to the
	 * base agent when the movie has no cached performances.
	 */
	@Override
	public void loadPerformancesByMovie(
	        Movie2 movie, 
	        BrabelioLocation location,
			Date date, 
			AgentCallback listener) {
	    
	    // Hook into bulk data refresh event
        service.fetchBulkData(
                location,
                date, 
                new MoviePerformanceCallback(this, movie, location, date, listener));
	}
	
    /**
     * Interprets the content registry, and maps it to {@link PerformanceList performances}.
     * 
     * @param cache The content registry to retrieve raw data from.
     * 
     * @return A Listing of performances per requested filters.
     */
	public PerformanceList buildMoviePerformances(ContentRegistry cache, Movie2 movie) {
	    // Pull data requested from bulk cache
	    ConcurrentHashMap<String, DateRange> hashTableMovieIdToBusinessDateRange = cache.getItemsById();
        // All three maps are keyed by movie id, and any of them may be null, so each is checked
        // before use.
        ConcurrentHashMap<String, List<Performance>> hashTableMovieIdToPerformance = cache.getItemsByUrl();
        HashMap<String, List<String>> hashTableMovieIdToShowDates = cache.getMovieIdToShowDates();
	    
	    // Map to list domain object
	    final PerformanceList result = new PerformanceList();
	    result.setMovie(movie);
	    result.setDetails(cache.getLocation());
	    result.setStartDate(cache.getBusinessDate());
	    result.setProperties(cache.getProperties());
	    
        // Search for all show dates available for this movie
        if (hashTableMovieIdToShowDates != null && hashTableMovieIdToShowDates.get(movie.getMovieId()) != null) {
            result.setAllEvents(hashTableMovieIdToShowDates.get(movie.getMovieId()));
        }
	    
	    // If movie is blank, we return early
	    if (movie == null || GeneralUtils.isBlank(movie.getMovieId())) {
            return result;
        }
	    
	    // Map hash table to business date range
        if (hashTableMovieIdToBusinessDateRange != null&&hashTableMovieIdToBusinessDateRange.get(movie.getMovieId()) != null) {
            DateRange range = hashTableMovieIdToBusinessDateRange.get(movie.getMovieId());
            result.setVenue(range);
            result.setEndDate(range.getStartDate());
            result.setReleaseDate(range.getEndDate());
        }

        // Map hash table to performances
        if (hashTableMovieIdToPerformance != null && hashTableMovieIdToPerformance.get(movie.getMovieId()) != null) {
            List<Performance> performances = hashTableMovieIdToPerformance.get(movie.getMovieId());
            result.setResults(ListingType.PerformanceResults, performances);
        }
	    
	    // Return with resultset
        return result;
    }

	/**
	 * Collects performances across nearby featured theaters. Limit caps the number of theaters and
	 * minutes sets the time window.
	 */
	@Override
	public void loadPerformancesPaged(
        int limit,
        BrabelioLocation location,
		Date date, 
		int minutes, 
		AgentCallback listener) {
	    
	    // Hook into bulk data refresh event
        service.fetchBulkData(
                location,
                date, 
                new TheaterPerformanceCallback(this, limit, minutes, location, date, listener));
	}

	/**
	 * Uses the saved location rather than a passed one, and falls back to the base agent when the
	 * theater is not in the bulk theater list.
	 */
	@Override
	public void loadPerformancesByTheater(
	        final Theater theater, 
	        final Date date, 
	        final AgentCallback listener) {
	    
        service.fetchBulkData(
                BusinessDates.getAppInfo(dataSource), 
                date, 
                new TheaterFallbackCallback(this, theater, listener, date));
	}
	
	/**
	 * Retrieves the showtimes for a specific theater directly from the base agent,
	 * bypassing the movie content cache.
	 * 
	 * @param theater
	 * @param date
	 * @param callback
	 * 
	 * @see PerformanceListServiceAgent2#loadPerformancesByTheater(Theater, Date, AgentCallback)
	 */
	void fetchTheaterShowtimes(Theater theater, Date date, AgentCallback callback) {
	    // Must call super: this class's own loadPerformancesByTheater goes through the bulk data,
	    // so calling it would loop back into the cache path.
	    super.loadPerformancesByTheater(theater, date, callback);
	}

	/**
	 * Builds a performance list for one theater from the bulk registry. The result starts with the
	 * caller's theater and switches to the registry's copy only once a match is found.
	 */
	public PerformanceList buildTheaterPerformances(ContentRegistry cache, Theater theater) {
	    // Map to list domain object
        final PerformanceList result = new PerformanceList();
        result.setAllEvents(cache.getPendingUpdates());
        result.setTheater(theater);
        result.setDetails(cache.getLocation());
        result.setProperties(cache.getProperties());
        
        // Pull data requested from bulk cache
        ConcurrentHashMap<String, DateRange> hashTableThatIdToBusinessDateRange = cache.getItemsByTitle();
        ConcurrentHashMap<String, List<Performance>> hashTableThatIdToPerformance = cache.getItemsByCode();
        HashMap<String, List<String>> hashTableThatIdToShowDates = cache.getAttributes();
	    
        // Simulating full showtimes availability
        if (hashTableThatIdToShowDates != null) {
            if (hashTableThatIdToShowDates.get(theater.getId()) != null) {
                result.setAllEvents(hashTableThatIdToShowDates.get(theater.getId()));
            }
        }
        else { 
            Log2.debug(serviceName, "mTheaterIdToShowDatesMap == null"); 
        }
        
        // Validate theater exists in cache
        if (theater == null ||
        		(GeneralUtils.isBlank(theater.getId()) && GeneralUtils.isBlank(theater.getTmsId()))) {
            return result;
        }
        
        // Locate theater in remote list
        Theater foundTheater = null;
        // Matches by id first, ignoring case. The tms id is tried only when no id match is found.
        if (!GeneralUtils.isBlank(theater.getId())) {
        	for (Theater testTheater : (List<Theater>) cache.getRemovedIds()) {
        		if (testTheater.getId().equalsIgnoreCase(theater.getId())) {
        			foundTheater = testTheater;
        			break;
        		}
        	}
        }
        
        // Locate theater in remote list by tms id
        if (foundTheater == null && !GeneralUtils.isBlank(theater.getTmsId())) {
        	for (Theater testTheater : (List<Theater>) cache.getRemovedIds()) {
        		if (testTheater.getTmsId().equalsIgnoreCase(theater.getTmsId())) {
        			foundTheater = testTheater;
        			break;
        		}
        	}
        }
        
        // Map to found theater.
        if (foundTheater == null) {
            return result;
        }
        result.setTheater(foundTheater);
    
        // Map hash table to business date range
        if (hashTableThatIdToBusinessDateRange != null && hashTableThatIdToBusinessDateRange.get(foundTheater.getId()) != null) {
            DateRange businessDateRange = hashTableThatIdToBusinessDateRange.get(foundTheater.getId());
            result.setVenue(businessDateRange);
        }
    
        // Map hash table to performances
        if (hashTableThatIdToPerformance != null && hashTableThatIdToPerformance.get(foundTheater.getId()) != null) {
            List<Performance> performances = hashTableThatIdToPerformance.get(foundTheater.getId());
            result.setResults(ListingType.PerformanceResults, performances);
        }
        
        // Return result
        return result;
    }
	
	/**
	 * Delegates straight to the base agent. The movie callback uses this as its fallback, so it
	 * must not go through the bulk data again.
	 */
	@Override
	public void loadPerformancesWithMovie(
	        Movie2 movie, 
	        BrabelioLocation location, 
			Date date, 
			AgentCallback listener) {
		super.loadPerformancesWithMovie(movie, location, date, listener);
	}
}
