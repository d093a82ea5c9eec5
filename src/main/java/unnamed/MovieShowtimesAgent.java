/*
 * Requests showtimes near the profile location for the stored date and rating, and packs the
 * parsed reply into a PerformanceList2. getUrl picks a postal-code template or a
 * latitude/longitude template depending on whether the profile has a city. onResult copies
 * performance results, dates, a theater list and the movie map's values into the response. A null
 * result or a transport error becomes a network-error list.
 */
package unnamed;

import javax.inject.Inject;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Handler for communicating with Web API, requesting showtimes list by movie.
 * Builds, sends, and parses responses.
 */
public class MovieShowtimesAgent extends BaseRequest {

    // Constants
    protected static final String performanceResultsKey = "prfs";
    protected static final String moviesKey = "mv";
    protected static final String theatersKey = "thtr";
    protected static final String startDateKey = "sdt";
    protected static final String endDateKey = "edt";
    protected static final String searchDateKey = "sd";
    protected static final String moviesListKey = "mvs";

    /**
     * Injects the necessary parameters to initialize the agent.
     * @param networkHandler
     */
    @Inject
    public MovieShowtimesAgent(NetworkHandler networkHandler) {
        super(networkHandler);
    }

    @Override
    public void onError(String message) {
        notifyListener(PerformanceList2.createNetworkError());
    }

    @Override
    public void onResult(Hashtable result) {
        if (result != null) {
            // Build response object from parsed values
            PerformanceList2 response = new PerformanceList2();

            response.setResults(ListingType.PerformanceResults, getItemList(result, performanceResultsKey));
            response.setEndDate(getDate(result, startDateKey));
            response.setReleaseDate(getDate(result, endDateKey));
            response.setSortedList(getTheaterList(result, searchDateKey));

            // Extract movie objects from map
            LinkedHashMap<String, Movie2> movies = getLinkedMap(result, moviesListKey);

            // The movie map is null when its key is missing. Because it is a LinkedHashMap, its
            // values are added in insertion order.
            if (movies != null) {
                for (Movie2 movie : movies.values()) {
                    response.getEvents().add(movie);
                }
            }

            // Return the response to the listener
            notifyListener(response);
        }
        else {
            // Send network error response to listener
            notifyListener(PerformanceList2.createNetworkError());
        }
    }

    /**
     * getUrl dereferences the profile and timestamp and sends the rounded rating, so both must be
     * non-null and the rating non-zero.
     */
    @Override
    public boolean isAvailable() {
        // Return availability of required information
        return customerData.getProfile() != null
                && customerData.getTimestamp() != null
                && customerData.getRating() != 0;
    }

    @Override
    public String getUrl() {
        // Extract properties from screen state for request
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        BrabelioLocation profile = customerData.getProfile();
        // Coordinates are formatted with Locale.US and four decimals, so a latitude of 40.712776
        // becomes "40.7128" with a dot even where the device locale uses commas. The rating is
        // rounded, so 2.5 is sent as 3, and the date uses the yyyy-MM-dd pattern.
        String url;
        
        // With a city, the postal-code template gets the city in its fourth slot. Without one, the
        // latitude/longitude template gets the default list limit there instead.
        if (profile.getCity() != null) {
            // Format city request
            url = String.format(AppConfig.getPerformancesByPostalCodeUrl(),
                    String.format("%d", AppConfig.getPerformanceListPageSize()),
                    String.format(Locale.US, "%1.4f", profile.getLatitude()),
                    String.format(Locale.US, "%1.4f", profile.getLongitude()),
                    profile.getCity(),
                    formatter.format(customerData.getTimestamp()),
                    String.format("%d", Math.round(customerData.getRating()))
            );
        }
        else {
            // Format lat/lng request
            url = String.format(AppConfig.getPerformancesByLatLonUrl(),
                    String.format("%d", AppConfig.getPerformanceListPageSize()),
                    String.format(Locale.US, "%1.4f", profile.getLatitude()),
                    String.format(Locale.US, "%1.4f", profile.getLongitude()),
                    String.valueOf(AppConfig.getDefaultListLimit()),
                    formatter.format(customerData.getTimestamp()),
                    String.format("%d", Math.round(customerData.getRating()))
            );
        }
        
        // Encode and return url
        return encodeUrl(url);
    }
}
