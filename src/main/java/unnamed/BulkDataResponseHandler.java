package unnamed;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles the asynchronous bulk data response and fills the agent's content registry.
 */
class BulkDataResponseHandler implements ResponseCallback {
	/**
	 * Both owner and agent are this agent when created by requestBulkData. Owner supplies the
	 * registry (taken when this handler is created) and listener; agent is what the listener is
	 * told completed.
	 */
	final BulkDataServiceAgent owner;
	final ContentRegistry registry;
	final AgentCallback listener;
	final BrabelioLocation location;
	final Date businessDate;
    final BulkDataServiceAgent agent;

	BulkDataResponseHandler(
        BulkDataServiceAgent owner, 
        BrabelioLocation location, 
        Date date,
        BulkDataServiceAgent agent)
	{
		this.owner = owner;
		this.registry = owner.bulkData;
		this.listener = owner.listener;
        this.location = location;
        this.businessDate = date;
        this.agent = agent;
	}
	
	@Override
	public void onResponse(WebRequest request, Hashtable values) {
		// Make sure we have results
		if (values != null) {
		    // Align this request with the registry...we need more context
		    ContentRegistry bulkData = registry;
            // Location and date come from the request, not the response, so the registry records
            // what was asked for.
            bulkData.setLocation(location);
            bulkData.setBusinessDate(businessDate);
			// Set the min start date
			bulkData.setStartDate((Date)values.get(BulkDataServiceAgent.startDateKey));
			// Set the max end date
			bulkData.setEndDate((Date)values.get(BulkDataServiceAgent.endDateKey));

			// Set the show dates
			bulkData.setPendingUpdates((List)values.get(BulkDataServiceAgent.showDatesKey));
			
			// Set the hash table of movie ids to Show Dates.
			HashMap movieIdToShowDatesMap = (HashMap)values.get(BulkDataServiceAgent.movieIdToShowDatesKey);
			// Any of these maps may be absent. Null is stored as is, and its presence is only
			// logged.
			Log2.debug(BulkDataServiceAgent.serviceName, "movieIdToShowDatesMap != null: " + (movieIdToShowDatesMap != null));
			bulkData.setMovieIdToShowDates(movieIdToShowDatesMap);
			
			// Set the hash table of business date ranges.
			ConcurrentHashMap businessDateRangeMap = (ConcurrentHashMap)values.get(BulkDataServiceAgent.movieIdToBusinessDateRangeKey);
			Log2.debug(BulkDataServiceAgent.serviceName, "businessDateRangeMap != null: " + (businessDateRangeMap != null));
			
			if (businessDateRangeMap != null)
				Log2.debug(BulkDataServiceAgent.serviceName, "businessDateRangeMap.size(): " + businessDateRangeMap.size());
			
			bulkData.setItemsById(businessDateRangeMap);
			
			// Set the hash table of movie ids to Performance
			ConcurrentHashMap hashMapMovieIdToPerformance = (ConcurrentHashMap)values.get(BulkDataServiceAgent.movieIdToPerformancesKey);
			Log2.debug(BulkDataServiceAgent.serviceName, "hashMapMovieIdToPerformance != null?: " + (hashMapMovieIdToPerformance != null));
			
			if (hashMapMovieIdToPerformance != null)
				Log2.debug(BulkDataServiceAgent.serviceName, "hashMapMovieIdToPerformance.size(): " + hashMapMovieIdToPerformance.size());
			
			bulkData.setItemsByUrl(hashMapMovieIdToPerformance);
			
			// Set the hash table of Theaters ids to Performance
			ConcurrentHashMap hashTableThatIdToPerformance = (ConcurrentHashMap)values.get(BulkDataServiceAgent.theaterIdToPerformancesKey);
			
			// Set the hash table of Theater ids to Show Dates.
            HashMap theaterIdToShowDatesMap = (HashMap)values.get(BulkDataServiceAgent.theaterIdToShowDatesKey);
            bulkData.setAttributes(theaterIdToShowDatesMap);
			
			bulkData.setItemsByCode(hashTableThatIdToPerformance);
			
			// Take array of Theaters.
			Hashtable theaterHashTable = (Hashtable)values.get(BulkDataServiceAgent.theatersKey);
						
			// Take array of Movies.
			LinkedHashMap moviesHashTable = (LinkedHashMap)values.get(BulkDataServiceAgent.moviesKey);
			
			// The movie map is kept whole, and its values are also appended to the registry's
			// movie list in the map's insertion order.
			bulkData.setOrderedEntries(moviesHashTable);
			
			if (moviesHashTable != null) {
				for (Movie2 value : (Collection<Movie2>) moviesHashTable.values()) {
					bulkData.getMovies().add(value);
				}
			}
			
			// Theater values go into the list returned by getRemovedIds, which the performance and
			// theater agents read as the theater list.
			if (theaterHashTable != null) {
				for (Theater value : (Collection<Theater>) theaterHashTable.values()) {
					bulkData.getRemovedIds().add(value);
				}
			}
			
			// Grabbing hash map of movies by theater
			HashMap moviesByTheaterTable = (HashMap)values.get(BulkDataServiceAgent.moviesByTheaterKey);
			
			// Set the array of Movies and their valid Theaters... 
			if (moviesByTheaterTable != null && !moviesByTheaterTable.isEmpty()) {
				// Only a non-empty map is stored. An empty or missing one leaves the registry's
				// own value.
				Log2.debug(BulkDataServiceAgent.serviceName, "moviesByTheaterMap.size(): " + moviesByTheaterTable.size());
				bulkData.setProperties(moviesByTheaterTable);
			}
			
			// Notify parent
            if (listener != null) {
                // Without a listener, the registry is filled but nobody is told.
                listener.onComplete(agent, bulkData);
            }
            
		} else {
		    // A null table is reported through the same listener call, with the error set on the
		    // registry instead of data. Without a listener it is only logged.
		    if(listener != null) {
				ContentRegistry bulkData = registry;
				bulkData.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "NULL value in BulkDataServiceAgent.", null));
				listener.onComplete(agent, bulkData);
			}

			Log2.debug(BulkDataServiceAgent.serviceName, "NULL value in Content list response.");
		}
	}
}
