/*
 * Ties a cache key to CacheType.MovieFanReviews and adds nothing to BasicRequest's handling.
 */
package unnamed;

/**
 * The callback of MovieManager2's fan review lookups: hands a page of fan reviews to the observers of its cache key.
 */
class MovieDetailCallback extends BasicRequest {
	MovieDetailCallback(BaseManager manager, String key) {
		super(key, CacheType.MovieFanReviews);
	}
}
