/*
 * Requests one day's showtimes for the theater held in customerData and reports them as a
 * PerformanceList2. getUrl needs the theater id and the date, which isAvailable checks for.
 * onResult seeds the response with that theater and start date, then overwrites the results,
 * theater and dates with values from the reply. A null reply is logged and answered with a
 * network-error response instead.
 */
package unnamed;

import javax.inject.Inject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class PerformancesByTheaterAgent extends BaseRequest 
{
    protected static final String prfsKey = "prfs";
    protected static final String mvKey   = "mv";
    protected static final String thtrKey = "thtr";
    protected static final String sdtKey  = "sdt";
    protected static final String edtKey  = "edt";
    protected static final String sdKey   = "sd";
    protected static final String mvsKey  = "mvs";
    
    private static final String TAG = "PerformancesByTheaterServiceAgent";

    @Inject
    public PerformancesByTheaterAgent(NetworkHandler networkHandler) {
        super(networkHandler);
    }

    @Override
    public void onError(String errorType) {
        notifyListener(PerformanceList2.createNetworkError());
    }

    @Override
    public void onResult(Hashtable results) {
        // The theater and start date are set before the null check, but only the success path
        // sends this response.
        PerformanceList2 response = new PerformanceList2();
        response.setTheater(customerData.getSortOrder());
        response.setStartDate(customerData.getTimestamp());

        if (results != null) {            
            response.setResults(ListingType.PerformanceResults, (List) null);
            response.setResults(ListingType.PerformanceResults, (List) results.get(prfsKey));
            // If the reply has no thtr entry, this replaces the theater set above with null.
            response.setTheater((Theater) results.get(thtrKey));
            response.setEndDate((Date) results.get(sdtKey));
            response.setReleaseDate((Date) results.get(edtKey));
            // A missing sd key leaves the sorted list null, and missing sdt or edt keys leave
            // their dates null.
            response.setSortedList((List) results.get(sdKey));
            notifyListener(response);
            
        } else {
            Log2.logWithTag(TAG, "Null value in Performance list response.");
            notifyListener(PerformanceList2.createNetworkError());
        }
    }
    
    @Override
    public boolean isAvailable() {
        // getUrl reads the theater's id and the request date.
        return (customerData != null && customerData.getSortOrder() != null && customerData.getTimestamp() != null);
    }

    @Override
    public String getUrl() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The theater id fills the first placeholder and the yyyy-MM-dd date fills the second, so
        // the template must keep that order.
        return String.format(AppConfig.getPerformancesByTheaterUrl(), customerData.getSortOrder().getId(), df.format(customerData.getTimestamp()));
    }
}
