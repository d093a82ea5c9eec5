/*
 * Ties a cache key to CacheType.MovieFanReviewUpdate and adds nothing to BasicRequest's handling.
 */
package unnamed;

/**
 * The callback of MovieManager2.postFanReview: hands the answer to a posted fan review to the observers of its cache key.
 */
class ReviewSubmitCallback extends BasicRequest {
	ReviewSubmitCallback(BaseManager manager, String key) {
		super(key, CacheType.MovieFanReviewUpdate);
	}
}
