/*
 * Binds a cache key to CacheType.BrabelioFive through BasicRequest; all of its handling is
 * inherited.
 */
package unnamed;

/**
 * The callback of MovieManager2.loadBrabelioFive: hands the five-movie list to the observers of its cache key.
 */
class UpcomingMoviesCallback extends BasicRequest {
	UpcomingMoviesCallback(BaseManager manager, String key) {
		super(key, CacheType.BrabelioFive);
	}
}
