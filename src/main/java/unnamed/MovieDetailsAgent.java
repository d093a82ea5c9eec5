/*
 * Fetches details for the movie held as the customer's current filter and hands them to the
 * listener in a DetailResponse. getUrl combines the saved location, a reviews page size, the movie
 * id and today's date into the detail URL. onResult copies the returned movie into the response.
 * isAvailable requires both the location and the movie that getUrl reads.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.Locale;

public class MovieDetailsAgent extends BaseRequest {
	protected static final String revsKey = "revs";
	protected static final String movieKey = "mv";
	
	@Inject
	public MovieDetailsAgent(NetworkHandler networkHandler) {
		super(networkHandler);
	}
	
	@Override
	public void onError(String errorType) {
		notifyListener(DetailResponse.generalNetworkError());
	}
	
	@Override
	public void onResult(Hashtable results) {
		if (results != null) 
		{
			DetailResponse response = new DetailResponse();
			Movie2 movie = (Movie2) results.get(movieKey);
			
			// A reply without a movie still notifies the listener, with an empty response rather
			// than an error.
			if (movie != null) {
				response.setFilter(movie);
			}
			
			notifyListener(response);
		} else{
			notifyListener(DetailResponse.generalNetworkError());
		}
		
	}
	
	@Override
	public boolean isAvailable() {
		return (customerData.getProfile() != null && customerData.getFilter() != null);
	}
	
	@Override
	public String getUrl() 
	{
		// Determine if a location has been set
		boolean unset = GeneralUtils.isUnsetLocation(customerData.getProfile());
		int pageSize = AppConfig.getFanReviewsPageSize();
		// When no location is set, fixed fallback coordinates replace the profile values.
		// Locale.US keeps a dot as the decimal separator, and %1.4f pads to four places, so 12.3
		// becomes "12.3000".
		String latitude = String.format(Locale.US, "%1.4f", (unset) ? -75.2509 : customerData.getProfile().getLatitude());
		String longitude = String.format(Locale.US, "%1.4f", (unset) ? -0.071389 : customerData.getProfile().getLongitude());
		String movieId = customerData.getFilter().getMovieId();
		String date = GeneralUtils.formatToday();
		
		// The template's arguments are positional, in this order: page size, three zeros,
		// latitude, longitude, 1, movie id and date.
		return encodeUrl(String.format(AppConfig.getMovieDetailUrl(), pageSize, 0,0, 0, latitude, longitude, 1, movieId, date));
	}
}
