/*
 * Loads the customer's saved movie list and splits it into groups for the page the listener shows.
 * getUrl builds the request from the partner id, customer guid, location and list limit. onResult
 * reads the movie list and sorts each movie into a group with partitionMovies. It also attaches an
 * optional lookup map, ratings table and error. isAvailable requires the settings and location
 * that getUrl dereferences.
 */
package unnamed;

import javax.inject.Inject;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class MyMoviesListAgent extends BaseRequest {
	protected static final String TAG = "MyMoviesServiceAgent";
	protected static final String mvsKey = "mvs";
	protected static final String ratingsKey = "rtg";
	protected static final String errKey = "err";
	protected static final String sdrKey = "sdr";

	@Inject
	public MyMoviesListAgent(NetworkHandler networkHandler) {
		super(networkHandler);
	}

	@Override
	public void onError(String errorType) {
		notifyListener(PageResponse.generalNetworkError());
	}

	@Override
	public void onResult(Hashtable results) {

		if (results != null) {
			Log2.logWithTag(TAG, "Results not null");
			PageResponse response = new PageResponse();

			// The groups, lookup map and ratings are filled only when the mvs key is present; an
			// error can still be attached without it.
			if (results.get(mvsKey) != null) {
				List boxList = (List) getBoxOfficeList(results, mvsKey);
				List headerList = new ArrayList();
				List sliderList = new ArrayList();
				List bannerList = new ArrayList();
				partitionMovies(boxList, headerList, sliderList, bannerList);
				response.setHeaderItems(headerList);
				response.setBannerItems(bannerList);
				response.setSliderItems(sliderList);
				// The full list is also set as trailer items, so each movie appears both there and
				// in exactly one of the three partitions.
				response.setTrailerItems(boxList);
				if(results.get(sdrKey) != null){
					response.setLookup((HashMap)results.get(sdrKey));
				}

				if(results.get(ratingsKey) != null)

				{
					response.setExtras(getTable(results, ratingsKey));
				}

			}

			if (results.get(errKey) != null) {

				response.setError((BaseException) results.get(errKey));
			}

			notifyListener(response);

		} else {
			notifyListener(PageResponse.generalNetworkError());
			Log2.logWithTag(TAG,"Null value in Movie List response.");
		}

	}

	@Override
	public boolean isAvailable() {
		return (customerData.getSettings() != null && customerData.getProfile() != null);
	}

	@Override
	public String getUrl() {
		Customer customer = customerData.getSettings();
		BrabelioLocation location = customerData.getProfile();
		return encodeUrl(String.format(AppConfig.getMovieListUrl(),AppConfig.PartnerId,customer.getGuid(),location.getLatitude(),location.getLongitude(),AppConfig.getDefaultListLimit()));
	}




	/**
	 * Puts each movie into exactly one output list. A movie that has not opened goes to header;
	 * one that opened after the cutoff with a positive sort order goes to slider; every other
	 * movie goes to nowPlaying. Every entry must be a Movie2, or the cast throws.
	 */
	private void partitionMovies(List box, List header, List slider, List nowPlaying) {
		Calendar calendar = Calendar.getInstance();


		// The cutoff is the current time minus 90 days, so a movie released 30 days ago passes the
		// after check and one released 120 days ago does not.
		calendar.add(Calendar.DAY_OF_MONTH, (-90));

		Date pastDate = calendar.getTime();

		// parse out Movies
		for (Object entry : box) {
			Movie2 movie = (Movie2) (entry);

			if (!movie.hasOpened()) {
				header.add(movie);
			} else {
				// Opened movies must have a non-null release date, because after is called on it
				// directly.
				if (movie.getReleaseDate().after(pastDate) && movie.getSortOrder() > 0) {
					slider.add(movie);
				} else {
					nowPlaying.add(movie);
				}
			}
		}
	}


}
