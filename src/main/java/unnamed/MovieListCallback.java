/*
 * Ties a cache key to CacheType.MovieDetails and adds nothing to BasicRequest's handling.
 */
package unnamed;

/**
 * The callback of MovieManager2.loadMovieDetail: hands the movie details to the observers of its cache key.
 */
class MovieListCallback extends BasicRequest {
	MovieListCallback(BaseManager manager, String key) {
		super(key, CacheType.MovieDetails);
	}
}
