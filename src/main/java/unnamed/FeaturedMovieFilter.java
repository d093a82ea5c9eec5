/*
 * Accepts a Movie when its Movie2 details pass a MovieFilter built from the given rating, genre
 * and format sets.
 */
package unnamed;

import java.util.Set;

public class FeaturedMovieFilter implements ItemFilter {
	private static final String FILTER_NAME = "FeaturedFilter";
	private MovieFilter filter;

	@Override
	public boolean accept(Object content) {
		// Any content that is not a Movie throws ClassCastException.
		return matches((Movie) content);
	}

	public FeaturedMovieFilter(final Set ratings, final Set genres, final Set formats) {
		super();
		filter = new MovieFilter(ratings, genres, formats);
	}

	public boolean matches(final Movie movie) {
		return filter.matches(movie.getDetails());
	}
}
