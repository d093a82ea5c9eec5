/*
 * Builds a showtime list for the current movie near the customer's location from a streamed reply.
 * onPerformanceResponse reads the performances, a business-date range and the movie, then fills a
 * PerformanceList2 with the location, filter movie and start date taken from customerData. The
 * response then derives the movie's showtimes and checks for errors before the listener is
 * notified. isAvailable requires a timestamp, a non-zero location and a filter movie.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class PerformancesAgent extends StreamedRequest {
	
	@Inject
	public PerformancesAgent(NetworkHandler networkHandler, CacheManager cacheManager){
		super(networkHandler, cacheManager);
	}

	@Override
	public void onError(String errorType) {
		notifyListener(PerformanceList2.createNetworkError());
	}

	@Override
	public void onPerformanceResponse(Hashtable results) {
		
		
		if (results == null){
			notifyListener(PerformanceList2.createNetworkError());
		} else {
			
				List 		perfsList 	= getItemList(results, "KEY_PERFORMANCES");
				DateRange 	sectionDate = (DateRange)results.get("KEY_BUSINESS_DATE_RANGE");
				results.get("THEATERS_BY_ID");
				Movie2 		movie 		= (Movie2) results.get("KEY_MOVIE");
				
				List<Date> dates = null;
				
				if (sectionDate != null)
					{
						dates = sectionDate.getDates();
					}
			
				PerformanceList2 response = new PerformanceList2();
				response.setLocation(customerData.getProfile());
				response.setMovie(customerData.getFilter());
				response.setStartDate(customerData.getTimestamp());
				// dates stays null when no date range came back, so in that case the sorted list
				// is set to null.
				response.setSortedList(dates);
				response.setResults(ListingType.PerformanceResults, perfsList);
				
				// The range's start date goes into the end-date field and its end date into the
				// release-date field, the same mapping the at-theater request uses.
				if (sectionDate != null){
					response.setEndDate(sectionDate.getStartDate());
					response.setReleaseDate(sectionDate.getEndDate());
				}
				
				// A movie in the reply overrides the filter movie set above. getMovieShowtimes
				// still receives the reply's movie, which may be null.
				if (movie != null) {
					response.setMovie(movie);
				}
			
				response.getMovieShowtimes(movie);
				response.validateErrors();
				
				notifyListener(response);
		
		}
		
	}
	

	@Override
	public boolean isAvailable() {
		return (customerData.getTimestamp() != null 
				&& !GeneralUtils.isNullOrZeroPoint(customerData.getProfile()) 
				&& customerData.getFilter() != null);
	}
}
