/*
 * Adds the current filter movie to the customer's saved list and reports the outcome in a
 * PageResponse. getParams sends the partner id, the add-item operation, the customer guid and the
 * movie id. onResult reads the result code and any error from the reply. isAvailable requires the
 * settings and movie that getParams dereferences, and the remove request subclasses this class to
 * keep its reply handling.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class MyMoviesUpdateAgent extends BaseRequest {
	protected static final String TAG = "MyMoviesServiceAgent";
	protected static final String mvsKey = "mvs";
	protected static final String ratingsKey = "rtg";
	protected static final String errKey = "err";

	protected static final String resultCodeKey = "resultcode";
	protected AgentCallback userList = null;
	@Inject
	public MyMoviesUpdateAgent(NetworkHandler networkHandler) {
		super(networkHandler);
	}

	@Override
	public void onError(String errorType) {
		notifyListener(PageResponse.generalNetworkError());
	}

	@Override
	public void onResult(Hashtable results) {


		if (results != null) {

			PageResponse response = new PageResponse();

			// A result code of "0" sets hasMore to true. Any code is also copied into the title,
			// so a listener can tell "0" apart from other values. The cast below requires the code
			// to be a String.
			if (results.get(resultCodeKey) != null) {
				String result = (String) results.get(resultCodeKey);

				if (result.equalsIgnoreCase("0")) {
					response.setHasMore(true);
				}

				response.setTitle(result);

			}

			// The error entry is checked independently of the result code, so one response can
			// carry both.
			if (results.get(errKey) != null) {

				response.setError((BaseException) results.get(errKey));
			}

			notifyListener(response);

		}else {
			notifyListener(PageResponse.generalNetworkError());
			Log2.logWithTag(TAG,"Null value in MyMoviesUpdate response.");
		}



	}
	@Override
	public boolean isAvailable() {
		return (customerData.getSettings() != null && customerData.getFilter() != null);
	}

	@Override
	public UrlParameters getParams() {

		Customer customer = customerData.getSettings();
		Movie2 movie = customerData.getFilter();

		UrlParameters params = new UrlParameters();
		params.addParam("pid", GeneralUtils.defaultIfEmpty(AppConfig.PartnerId,""));
		// operation
		params.addParam("op", GeneralUtils.defaultIfEmpty("userlistadditem","") );
		params.addParam("customerguid", GeneralUtils.defaultIfEmpty(customer.getGuid(),""));
		params.addParam("itemid", GeneralUtils.defaultIfEmpty(movie.getMovieId(),""));

		return params;
	}

	@Override
	public String getUrl() {
		return encodeUrl(AppConfig.getAddToMovieListUrl());
	}


	/**
	 * Performs the same partition as the list request. Unopened movies go to header, and opened
	 * movies released within the last 90 days with a positive sort order go to slider. All others
	 * go to nowPlaying.
	 */
	private void partitionMovies(List box, List header, List slider, List nowPlaying) {
		BusinessDates.getNextMonday();
		Calendar calendar = Calendar.getInstance();

		calendar.add(Calendar.DAY_OF_MONTH, (-90));

		Date pastDate = calendar.getTime();

		// parse out Movies
		for (Object entry : box) {
			Movie2 movie = (Movie2) (entry);

			if (!movie.hasOpened()) {
				header.add(movie);
			} else {
				if (movie.getReleaseDate().after(pastDate) && movie.getSortOrder() > 0) {
					slider.add(movie);
				} else {
					nowPlaying.add(movie);
				}
			}
		}
	}

}
