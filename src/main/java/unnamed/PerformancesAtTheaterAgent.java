/*
 * Builds a theater's showtime list from a streamed reply. The performances and the date range fill
 * a PerformanceList2, and the reply's theater is attached and used to derive its showtimes before
 * the listener is notified. Errors are logged with their type before a network-error response is
 * sent. isAvailable requires a timestamp, a non-zero location and the theater object returned by
 * getSortOrder.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.List;

public class PerformancesAtTheaterAgent extends StreamedRequest {

	@Inject
	public PerformancesAtTheaterAgent(NetworkHandler networkHandler, CacheManager cacheManager){
		super(networkHandler, cacheManager);
	}
	
	@Override
	public void onError(String errorType) {
        Logger.logMessage("OnErrorResponse: " + errorType);
        notifyListener(PerformanceList2.createNetworkError());
	}

	@Override
	public void onPerformanceResponse(Hashtable results) {
		PerformanceList2 response = new PerformanceList2();
	
		if (results != null){
            Logger.logMessage("Results not null");
            
		List 		perfsList 			= getItemList(results, "KEY_PERFORMANCES");
		DateRange 	sectionDate 		= (DateRange)results.get("KEY_BUSINESS_DATE_RANGE");
		
		// Without a date range, the sorted list and both dates are left unset.
		if (sectionDate != null){
			response.setSortedList(sectionDate.getDates());
			response.setEndDate(sectionDate.getStartDate());
			response.setReleaseDate(sectionDate.getEndDate());
		}
		
		Theater	theater	= (Theater)results.get("KEY_THEATER");
		
		response.setResults(ListingType.PerformanceResults, perfsList);
		response.setTheater(theater);
		// If KEY_THEATER is missing, the theater is null and is passed to getTheaterShowtimes as
		// it is.
		response.getTheaterShowtimes(theater);
		
		notifyListener(response);
		
		} else {
			notifyListener(PerformanceList2.createNetworkError());
		}
		
	}

	@Override
	public boolean isAvailable() {
		return (customerData.getTimestamp() != null 
				&& !GeneralUtils.isNullOrZeroPoint(customerData.getProfile())
				&& customerData.getSortOrder() != null);
	}
	
}
