/*
 * Binds a cache key to CacheType.TheaterFavorites through BasicRequest; all of its behaviour is
 * inherited from that class.
 */
package unnamed;

/**
 * The callback of TheaterManager.loadTheatersForCustomer: hands the customer's favourite theaters to the observers of its cache key.
 */
class TheaterListener extends BasicRequest {
	TheaterListener(BaseManager manager, String key) {
		super(key, CacheType.TheaterFavorites);
	}
}
