/*
 * Passes its key and the MovieFanReviewHistory cache type to BasicRequest.
 */
package unnamed;

/**
 * The callback of ReviewsManager: hands a customer's fan review history to the observers of its cache key.
 */
class FanReviewHistoryCallback extends BasicRequest {
	FanReviewHistoryCallback(BaseManager manager, String key) {
		super(key, CacheType.MovieFanReviewHistory);
	}
}
