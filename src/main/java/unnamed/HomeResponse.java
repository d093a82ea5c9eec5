/*
 * Home-screen response holding fixed sections, a per-ListingType cache of lists and a featured
 * movie list. The cache readers differ on a missing key: getCached gives an empty list, and the
 * filtered and sorted readers give null unless a filter is given. Featured-movie views keep only
 * currently showing movies whenever they filter. Static factories build responses that carry only
 * an error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HomeResponse extends BaseResponse {

	private BrabelioLocation account;
	private MovieResultsPage layout;
	private PagedReviewList header;
	private String region;
	/**
	 * Keyed by ListingType. putCachedList never stores null, so a null lookup means the key was
	 * never stored or was removed.
	 */
	private Map cache = CollectionUtils.newHashMap();
	/**
	 * Starts as an empty list rather than null.
	 */
	protected MarketingNotificationList navigation = new MarketingNotificationList();

	public MarketingNotificationList getNavigation() {
		return navigation;
	}

	public void setNavigation(MarketingNotificationList navigation) {
		this.navigation = navigation;
	}

	public BrabelioLocation getAccount() {
		return account;
	}

	public void setAccount(BrabelioLocation account) {
		this.account = account;
	}

	public MovieResultsPage getLayout() {
		return layout;
	}

	public void setLayout(MovieResultsPage layout) {
		this.layout = layout;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public PagedReviewList getHeader() {
		return header;
	}

	public void setHeader(PagedReviewList header) {
		this.header = header;
	}

	/**
	 * Note, its not wise to modify this list directly.
	 */
	public List getCached(ListingType key) {
		// A stored list is returned itself rather than a copy, so callers share it with the cache.
		List result = (List) cache.get(key);
		return result == null ? CollectionUtils.newEmptyList() : result;
	}

	/**
	 * Without a filter, the stored list comes back as it is, or null for a missing key. With a
	 * filter, an empty list by GeneralUtils.isEmpty gives a new empty ArrayList, and any other
	 * list gives the result of CollectionUtils.filter.
	 */
	public List getCachedFiltered(ListingType key, ItemFilter filter) {
		List results = (List) cache.get(key);
		List empty = CollectionUtils.newArrayList();

		if (filter != null) {
			if (!GeneralUtils.isEmpty(results)) {
				results = CollectionUtils.filter(results, filter);
			} else {
				results = empty;
			}
		}

		return results;
	}

	/**
	 * Same as getCachedFiltered, except that a non-empty list first passes through
	 * ShowtimeUtils.preferredShowtimes. The filter then runs on that result. With no filter, the
	 * reordered list, or null for a missing key, is returned.
	 */
	public List getCachedSorted(ListingType key, ItemFilter filter) {
		List results = (List) cache.get(key);
		List empty = CollectionUtils.newArrayList();

		if (!GeneralUtils.isEmpty(results)) {
			results = ShowtimeUtils.preferredShowtimes(results);
		}
		if (filter != null) {
			if (!GeneralUtils.isEmpty(results)) {
				results = CollectionUtils.filter(results, filter);
			} else {
				results = empty;
			}
		}

		return results;
	}

	/**
	 * This may be referenced elsewhere so do not modify directly
	 */
	public List getFeaturedMovies() {
		return mFeaturedMovies;
	}

	/**
	 * With no filter, this returns the stored featured list itself, which may be null, and skips
	 * the showing check. With a filter, only movies whose isCurrentlyShowing is true are collected
	 * into a new Vector and then filtered. A null stored list is logged and gives an empty Vector.
	 */
	public List listFeaturedMovies(ItemFilter filter) {
		List movies = null;
		List tempMovies = new Vector();

		if (filter == null) {
			movies = mFeaturedMovies;
		} else {
			if (mFeaturedMovies != null) {
				for (Iterator i = mFeaturedMovies.iterator(); i.hasNext();) {
					Movie movie = (Movie) i.next();
					if (movie.isCurrentlyShowing()) {
						tempMovies.add(movie);
					}
				}
			} else {
				Log2.log("mFeaturedMovies null!");
			}
			// CollectionUtils.filter is skipped on an empty Vector, so that same empty Vector is
			// returned.
			if (!GeneralUtils.isEmpty(tempMovies)) {
				movies = CollectionUtils.filter(tempMovies, filter);
			} else {
				movies = tempMovies;
			}
		}
		return movies;
	}

	public List getEnabledFeaturedMovies() {
		return filterEnabledFeaturedMovies(null);
	}

	/**
	 * Unlike listFeaturedMovies, the showing check always applies. With a null filter the result
	 * is always a new Vector of the currently showing movies, never the stored list, and
	 * getEnabledFeaturedMovies relies on this.
	 */
	public List filterEnabledFeaturedMovies(ItemFilter filter) {
		List movies = null;
		List tempMovies = new Vector();

		if (mFeaturedMovies != null) {
			for (Iterator i = mFeaturedMovies.iterator(); i.hasNext();) {
				Movie movie = (Movie) i.next();
				if (movie.isCurrentlyShowing()) {
					tempMovies.add(movie);
				}
			}
		} else {
			Log2.log("mFeaturedMovies null!");
		}
		if (!GeneralUtils.isEmpty(tempMovies) && filter != null) {
			movies = CollectionUtils.filter(tempMovies, filter);
		} else {
			movies = tempMovies;
		}
		return movies;
	}

	public void setFeaturedMovies(List featuredMovies) {
		this.mFeaturedMovies = featuredMovies;
	}

	/**
	 * Declared after its accessors, but field initialisers run before any constructor body, so
	 * every new response starts with an empty list.
	 */
	private List mFeaturedMovies = new ArrayList();

	/**
	 * Passing null removes the key instead of storing null, so getCached then returns an empty
	 * list for it.
	 */
	public void putCachedList(ListingType key, List results) {
		if (results == null) {
			cache.remove(key);
		} else {
			cache.put(key, results);
		}
	}

	/**
	 * The error has code GENERAL_NETWORK_ERROR and an empty message, and the success flag stays
	 * true.
	 */
	public static HomeResponse generalNetworkError() {
		HomeResponse response = new HomeResponse();
		BaseException exception = new BaseException("GENERAL_NETWORK_ERROR", "",
				null);
		response.setError(exception);
		return response;
	}

	public static HomeResponse error(String soapFaultCode, String string) {
		HomeResponse response = new HomeResponse();
		BaseException exception = new BaseException(soapFaultCode, string, null);
		response.setError(exception);
		return response;
	}
}
