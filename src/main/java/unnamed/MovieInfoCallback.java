/*
 * Ties a cache key to CacheType.FlickTweets and adds nothing to BasicRequest's handling.
 */
package unnamed;

/**
 * The callback of MovieManager2.fetchTweets: hands the tweets about a movie to the observers of its cache key.
 */
class MovieInfoCallback extends BasicRequest {
	MovieInfoCallback(BaseManager manager, String key) {
		super(key, CacheType.FlickTweets);
	}
}
