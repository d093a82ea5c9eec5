/*
 * Passes its key and the TheaterFavorites cache type to BasicRequest.
 */
package unnamed;

/**
 * The callback of TheaterManager.loadTheatersForCustomerFiltered: hands the updated favourite theaters to the observers of its cache key.
 */
class FilteredTheaterListener extends BasicRequest {
	FilteredTheaterListener(BaseManager manager, String key) {
		super(key, CacheType.TheaterFavorites);
	}
}
