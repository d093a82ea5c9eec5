/*
 * Requests showtimes for the current filter movie around the customer's location on the chosen
 * date and delivers them as a PerformanceList2. getUrl formats the query. onResult maps reply keys
 * into the response, lets it derive showtimes and check for errors, then notifies the listener
 * and, if one is set, the inherited callback. A null reply is routed through onError, so both
 * receivers get a network-error response. isAvailable requires the timestamp, location and movie
 * that getUrl reads.
 */
package unnamed;

import javax.inject.Inject;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class PerformancesByMovieAgent extends BaseRequest 
{
    protected static final String prfsKey = "prfs";
    protected static final String mvKey   = "mv";
    protected static final String thtrKey = "thtr";
    protected static final String sdtKey  = "sdt";
    protected static final String edtKey  = "edt";
    protected static final String sdKey   = "sd";
    protected static final String mvsKey  = "mvs";

    @Inject
    public PerformancesByMovieAgent(NetworkHandler networkHandler) {
        super(networkHandler);
    }

    @Override
    public void onError(String errorType) {
        notifyListener(PerformanceList2.createNetworkError());
        // The callback gets its own network-error instance, separate from the one sent to the
        // listener.
        if (callback != null) {
            callback.notifyListener(PerformanceList2.createNetworkError());
        }
    }
    
    @Override
    public void onResult(Hashtable results) {
        if (results == null) {
            // onError does not read its argument, so null is passed as the error type.
            onError(null);
            return;
        }
        PerformanceList2 response = new PerformanceList2();
        // Each reply value is cast directly; a missing key leaves the matching field null.
        response.setResults(ListingType.PerformanceResults, (List) results.get(prfsKey));
        Movie2 movie = (Movie2) results.get(mvKey);
        response.setMovie(movie);
        // The sdt value fills the end-date field and the edt value fills the release-date field.
        response.setEndDate((Date) results.get(sdtKey));
        response.setReleaseDate((Date) results.get(edtKey));
        response.setSortedList((List) results.get(sdKey));
        response.setLocation(customerData.getProfile());
        response.getMovieShowtimes(movie);
        response.validateErrors();
        notifyListener(response);

        // Fire a callback to the service client if one was registered.
        if (callback != null) {
            callback.notifyListener(response);
        }
    }
    
    @Override
    public boolean isAvailable() {
        return (customerData.getTimestamp() != null
                && !GeneralUtils.isNullOrZeroPoint(customerData.getProfile())
                && customerData.getFilter() != null);
    }

    @Override
    public String getUrl() {
        // The timestamp is formatted as a four-digit year, month and day joined by dashes, using
        // the default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        
        // Determine if a location has been set
        boolean unset = GeneralUtils.isUnsetLocation(customerData.getProfile());
        new UrlParameters();
        
		int resultKey = 0;
		int pageSize = AppConfig.getPerformanceListPageSize();
		// When no location is set, this request uses the same fallback coordinates as the movie
		// details request.
		String latitude = String.format(Locale.US, "%1.4f", (unset) ? -75.2509 : customerData.getProfile().getLatitude());
		String longitude = String.format(Locale.US, "%1.4f", (unset) ? -0.071389 : customerData.getProfile().getLongitude());
		// The 250 radius is sent as "250.0000" after the Locale.US formatting below.
		float searchRadius = 250.0F;
		String movieId = customerData.getFilter().getMovieId();
		String date = df.format(customerData.getTimestamp());
		
        // Every numeric argument is already formatted as a String, so each placeholder in the
        // template must accept a string.
        return String.format(AppConfig.getPerformancesByMovieLatLonUrl(),
				String.format("%d", resultKey), String.format("%d", pageSize), 
				latitude,
				longitude, String.format(Locale.US, "%1.4f", searchRadius),
				movieId,
				date);
    }
}
