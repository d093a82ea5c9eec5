package unnamed;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Each fetch follows the same pattern: build a cache key, claim it with beginAsyncRequest, and
 * start a service agent only when the claim is selected. A cached item is handed to the listener
 * before the fetch returns. Otherwise the listener hears from the agent's callback later.
 */
public class PerformanceManager extends BaseManager {
	
	/* Logging */
	protected static final String LOG_TAG = PerformanceManager.class.getSimpleName();
	
	public PerformanceManager(AgentFactory client, UrlBuilderContract urlBuilder, ResponseFactory xmlFactory, LocationStore locationStore, CacheManager cache) {
		super(client, urlBuilder, xmlFactory, locationStore, cache);
	}
	
	/**
	 * Try to fetch the performances for the movie near the stored location on the given date.
	 * If the request is already in progress the listener will be notified when complete.
	 * 
	 * @param configStore - Storage used to look up the location
	 * @param mediaIdentifier - The movie to search for
	 * @param date - The date
	 * @param caller - The observer to notify later
	 */
	public void fetchPerformancesByMovie(AppStorageManager configStore, Movie2 mediaIdentifier, Date date, MovieListener caller)
	{
		GeneralUtils.requireNotNull("listener", caller);
		GeneralUtils.requireNotNull("movie", mediaIdentifier);
		
		BrabelioLocation searchLocation = LocationFinder.getLocation(configStore);
		// Shares its key with fetchPerformancesForMovie, so the two methods reuse each other's
		// request and cached list for the same movie, location and date.
		String cacheKey = cache.performancesByMovieKey(mediaIdentifier, searchLocation, date);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
				
		FlaggedItem result = beginAsyncRequest(cacheKey, caller);
		
		// Only the selected caller starts an agent. Every other caller for the same key either
		// gets the cached item or waits on that agent.
		if (result.selected)
		{
			// We are now committed to get the object in the result
			Log2.debug(LOG_TAG, "Starting Service agent");
			// Start Service agent
			PerformanceListServiceAgent2 serviceAgent = client.createOrderAgent(this.configStore, eventQueue);
			if (serviceAgent != null) {
				AgentCallback callBack = requestCache.createCallback(cacheKey);
				serviceAgent.loadPerformancesByMovie(mediaIdentifier, searchLocation, date, callBack);
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);
			}
			else
			{
				// With no agent, nothing is started and this method does not notify the listener.
				Log2.debug(LOG_TAG, "Agent was null");
			}
		} else {
			if (result.item != null) {
				Log2.debug(LOG_TAG, "cached results found.");
				caller.onEvent(result.item);
			} else {
				// Came here due to having other observers
				Log2.debug(LOG_TAG, "Not starting agent, no cached results.  This can only be due to having other observers.");
			}
		}
	}
	
	/**
	 * Fetches the performances for the movie at the given location and date.
	 */
	public void fetchPerformancesForMovie(Movie2 mediaIdentifier, Date date, 
			BrabelioLocation place, MovieListener caller) {
		GeneralUtils.requireNotNull("listener", caller);
		GeneralUtils.requireNotNull("movie", mediaIdentifier);
		
		// Same key as fetchPerformancesByMovie; only the source of the location differs.
		String cacheKey = cache.performancesByMovieKey(mediaIdentifier, place, date);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		FlaggedItem result = beginAsyncRequest(cacheKey, caller);
		
		if (result.selected) {
			// We are now committed to get the object in the result
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			PerformanceListServiceAgent2 serviceAgent = client.createOrderAgent(configStore, eventQueue);
			if (serviceAgent != null) {
				AgentCallback callBack = requestCache.createCallback(cacheKey);
				serviceAgent.loadPerformancesByMovie(mediaIdentifier, place, date, callBack);
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);
			}
			else
			{
				Log2.debug(LOG_TAG, "Agent was null");
			}
		} else {
			if (result.item != null) {
				Log2.debug(LOG_TAG, "cached results found.");
				caller.onEvent(result.item);
			} else {
				// Came here due to having other observers
				Log2.debug(LOG_TAG, "Not starting agent, no cached results.  This can only be due to having other observers.");
			}
		}
	}

	/**
	 * Fetches the performances for the movie near the stored location using the alternate query.
	 */	
	public void fetchPerformancesByMovieAlternate(AppStorageManager configStore, Movie2 movie, Date date, MovieListener caller)
	{
		GeneralUtils.requireNotNull("listener", caller);
		GeneralUtils.requireNotNull("movie", movie);
		
		BrabelioLocation place = LocationFinder.getLocation(configStore);
		// A separate key keeps these results apart from the entry fetchPerformancesByMovie uses
		// for the same movie, location and date.
		String cacheKey = cache.performancesByMovieNonBulkKey(movie, place, date);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		FlaggedItem result = beginAsyncRequest(cacheKey, caller);
		
		if (result.selected) {
			// We are now committed to get the object in the result
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			PerformanceListServiceAgent2 serviceAgent = client.createOrderAgent(this.configStore, eventQueue);
			if (serviceAgent != null) {
				AgentCallback callBack = requestCache.createCallback(cacheKey);
				serviceAgent.loadPerformancesWithMovie(movie, place, date, callBack);
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);
			}
			else
			{
				Log2.debug(LOG_TAG, "Agent was null");
			}
		} else {
			if (result.item != null) {
				Log2.debug(LOG_TAG, "cached results found.");
				caller.onEvent(result.item);
			} else {
				// Came here due to having other observers
				Log2.debug(LOG_TAG, "Not starting agent, no cached results.  This can only be due to having other observers.");
			}
		}
	}
	
	/**
	 * Fetches performances for the specified movie, filtered down to ticketing theaters.
	 * The full performance list for the movie is requested and cached first, then
	 * filtered into the ticketing cache entry.
	 * @param configStore
	 * @param movie
	 * @param date
	 * @param caller
	 */
	public void fetchPerformancesByMovieAndTheater(AppStorageManager configStore, Movie2 movie, Date date,
			MovieListener caller)
	{
		GeneralUtils.requireNotNull("listener", caller);
		GeneralUtils.requireNotNull("movie", movie);

		BrabelioLocation place = LocationFinder.getLocation(configStore);
		// The ticketing key is claimed first. The full list for the movie is fetched under its own
		// key and then filtered into this one.
		String cacheKey = cache.ticketingPerformancesByMovieKey(movie, place, date);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);

		FlaggedItem result = beginAsyncRequest(cacheKey, caller);
		
		if (result.selected) {
			// This full list key matches fetchPerformancesByMovie, so an entry or running request
			// from that method is reused here.
			String masterCacheKey = cache.performancesByMovieKey(movie, place, date);
			FilteredPerformancesCallback filter = new FilteredPerformancesCallback(this, cacheKey, CacheType.TicketingPeformancesByMovie);
			// The filter is registered as the listener on the full list and carries cacheKey. The
			// filtered result is therefore reported for the ticketing entry, not the full one.
			FlaggedItem masterResult = beginAsyncRequest(masterCacheKey, filter);
		
			if (masterResult.selected) {
				// Start Service agent
				Log2.debug(LOG_TAG, "Starting Service agent");
				PerformanceListServiceAgent2 serviceAgent = client.createOrderAgent(this.configStore, eventQueue);
				if (serviceAgent != null) {
					AgentCallback callBack = requestCache.createCallback(masterCacheKey);
					serviceAgent.loadPerformancesByMovie(movie, place, 
							date, callBack);
				
					// Keep track of the service agent under its cache key
					putCachedObject(serviceAgent, masterCacheKey);
				}
				else
				{
					Log2.debug(LOG_TAG, "Agent was null");
				}
			} else {
				if (masterResult.item != null) {
					// The full list is already cached, so it is filtered right away instead of
					// waiting for an agent.
					filter.onEvent(masterResult.item);
				} else {
					Log2.debug(LOG_TAG, "Not starting agent for " + masterCacheKey + ", no cached results. "
							+ "This can only be due to having other observers.");
				}
			}
		} else {
			// Everything already cached
			if (result.item != null) {
				Log2.debug(LOG_TAG, "cached results found.");
				caller.onEvent(result.item);
			} else {
				// Came here due to having other observers
				Log2.debug(LOG_TAG, "Not starting agent for " + cacheKey + ", no cached results. "
						+ "This can only be due to having other observers.");
			}
		}
	}

	/**
	 * Fetches the performances at the theater on the given date.
	 */	
	public void fetchPerformancesByTheater(Theater theater, Date date, MovieListener caller)
	{
		GeneralUtils.requireNotNull("listener", caller);
		GeneralUtils.requireNotNull("theater", theater);
		
		String cacheKey = cache.performancesByTheaterKey(theater, date);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		FlaggedItem result = beginAsyncRequest(cacheKey, caller);
		if (result.selected) {
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			PerformanceListServiceAgent2 serviceAgent = client.createOrderAgent(configStore, eventQueue);
			if (serviceAgent != null) {
				AgentCallback callBack = requestCache.createTheaterCallback(cacheKey);
				serviceAgent.loadPerformancesByTheater(theater, date, callBack);
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);
			}
			else
			{
				Log2.debug(LOG_TAG, "Agent was null");
			}
		} else {
			if (result.item != null) {
				Log2.debug(LOG_TAG, "cached results found.");
				caller.onEvent(result.item);
			} else {
				// Came here due to having other observers
				Log2.debug(LOG_TAG, "Not starting agent, no cached results.  This can only be due to having other observers.");
			}
		}
	}
	
	/**
	 * Fetches the performances for the movie at the listed theaters.
	 */
	public void fetchPerformancesByMovieAndTheaters(AppStorageManager configStore, Movie2 movie,
			Date date, List theatersList, MovieListener caller)
	{
		GeneralUtils.requireNotNull("movie", movie);
		GeneralUtils.requireNotNull("listener", caller);
		
		// Convert the theater list into a comma separated string
		StringBuilder tmsIdListBuilder = new StringBuilder();
		String comma = "";
		// theatersList is a raw List. Every element must be a Theater, or the loop throws
		// ClassCastException.
		Iterator<Theater> iterator = theatersList.iterator();
		while (iterator.hasNext()) {
			Theater theater = iterator.next();
			String tmsId = theater.getTmsId();
			// Theaters with a null or empty tmsId are skipped. For ids "101", "", null, "205" the
			// result is "101,205".
			if (tmsId != null && tmsId.length() > 0)
			{
				tmsIdListBuilder.append(comma).append(theater.getTmsId());
				comma = ",";
			}
		}
		String tmsIdList = tmsIdListBuilder.toString();
		// An empty list, or one where no theater has a tmsId, fails here before any key is built.
		GeneralUtils.requireNotEmpty("theatersList", tmsIdList);
		
		String cacheKey = cache.performancesByTheaterListKey(movie, tmsIdList, date);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		FlaggedItem result = beginAsyncRequest(cacheKey, caller);
		
		if (result.selected) {
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			PerformanceListServiceAgent2 serviceAgent = client.createOrderAgent(this.configStore, eventQueue);
			if (serviceAgent != null) {
				AgentCallback callBack = requestCache.createCallback(cacheKey);
				serviceAgent.loadPerformancesForMovie(configStore, movie, tmsIdList, date, callBack);
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);
			}
			else
			{
				Log2.debug(LOG_TAG, "Agent was null");
			}
		} else {
			if (result.item != null) {
				Log2.debug(LOG_TAG, "cached results found.");
				caller.onEvent(result.item);
			} else {
				// Came here due to having other observers
				Log2.debug(LOG_TAG, "Not starting agent, no cached results.  This can only be due to having other observers.");
			}
		}
	}

	/**
	 * Fetches today's performances near the given location.
	 */
	public void fetchPerformancesNearLocation(BrabelioLocation filter, int maxTheaters, MovieListener caller)
	{
		GeneralUtils.requireNotNull("listener", caller);

		// Always fetch using today's business date
		Date today = BusinessDates.computeBusinessDate();
		
		// maxTheaters is not part of the key, so calls that differ only in it share one request
		// and cached result.
		String cacheKey = cache.performancesByLocationKey(filter, today);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		FlaggedItem result = beginAsyncRequest(cacheKey, caller);
		
		if (result.selected) {
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			PerformanceListServiceAgent2 serviceAgent = client.createOrderAgent(configStore, eventQueue);
			if (serviceAgent != null) {
				// This callback caches under PeformancesNearLocation instead of going through
				// requestCache.
				serviceAgent.loadPerformancesByLocation(filter, today, maxTheaters, new PerformancesNearLocationCallback(this, cacheKey));
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);
			}
			else
			{
				Log2.debug(LOG_TAG, "Agent was null");
			}
		} else {
			if (result.item != null) {
				Log2.debug(LOG_TAG, "cached results found.");
				caller.onEvent(result.item);
			} else {
				// Came here due to having other observers
				Log2.debug(LOG_TAG, "Not starting agent, no cached results.  This can only be due to having other observers.");
			}
		}
	}

	/**
	 * Fetches today's performances at the theaters closest to the stored location.
	 */
	public void fetchPerformancesNearClosestTheaters(int maxTheaters, AppStorageManager configStore, int limit, MovieListener caller)
	{
		GeneralUtils.requireNotNull("listener", caller);
		
		// Always fetch using today's business date
		Date today = BusinessDates.computeBusinessDate();
		
		BrabelioLocation filter = LocationFinder.getLocation(configStore);
		
		// maxTheaters and limit end the key, so calls that differ only in those are cached
		// apart. A blank key stays blank.
		String cacheKey = cache.closeTheatersPerformancesKey(filter, today);
		if (!GeneralUtils.isBlank(cacheKey)) {
			cacheKey += "." + maxTheaters + "." + limit;
		}
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		FlaggedItem result = beginAsyncRequest(cacheKey, caller);
		
		if (result.selected) {
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			PerformanceListServiceAgent2 serviceAgent = client.createOrderAgent(this.configStore, eventQueue);
			if (serviceAgent != null) {
				serviceAgent.loadPerformancesPaged(maxTheaters, filter, today, 
						limit, new PerformancesNearClosestTheatersCallback(this, cacheKey));
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);
			}
			else
			{
				Log2.debug(LOG_TAG, "Agent was null");
			}
		} else {
			if (result.item != null) {
				Log2.debug(LOG_TAG, "cached results found.");
				caller.onEvent(result.item);
			} else {
				// Came here due to having other observers
				Log2.debug(LOG_TAG, "Not starting agent, no cached results.  This can only be due to having other observers.");
			}
		}
	}
}
