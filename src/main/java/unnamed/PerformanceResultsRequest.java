/*
 * Handles the reply of the streamed block-dates request. StreamedRequest supplies the URL, the
 * caching and the reuse of a cached stream, and this class maps the parsed table into a
 * PerformanceList2 for the listener.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class PerformanceResultsRequest extends StreamedRequest 
{

    @Inject
    public PerformanceResultsRequest(NetworkHandler handler, CacheManager holder) 
    {
        super(handler,holder);        
    }

    /**
     * Errors are forwarded to the listener as a network error.
     */
    @Override
    public void onError(String reason) 
    { 
        // The reason goes only to the log; the listener gets the generic network error.
        notifyListener(PerformanceList2.createNetworkError());
        Log2.logMessage("Error in Content list response: " + reason);
    }

    @Override
    public void onPerformanceResponse(Hashtable result) 
    {
        if (result != null)
        {
            PerformanceList2 response = (PerformanceList2)new PerformanceList2();
                        
            // The performances, the two dates and the show-date list are each read by their
            // StreamedRequest key; a missing key leaves that field null.
            response.setResults(ListingType.PerformanceResults, (List) result.get(PRFS_KEY));
            response.setEndDate((Date) result.get(START_DATE_KEY));
            response.setReleaseDate((Date) result.get(END_DATE_KEY));
            response.setSortedList((List) result.get(SHOW_DATES_KEY));
            
            notifyListener(response);
        }
        else
        {
            notifyListener(PerformanceList2.createNetworkError());
            Log2.logMessage("Null value in Content list response.");
        }
    }

    @Override
    public boolean isAvailable() 
    {
        // Needs a timestamp and a profile that GeneralUtils.isNullOrZeroPoint does not reject,
        // because getUrl formats both and the cache key is built from both.
        return (customerData.getTimestamp() != null) && !GeneralUtils.isNullOrZeroPoint(customerData.getProfile());
    }
}
