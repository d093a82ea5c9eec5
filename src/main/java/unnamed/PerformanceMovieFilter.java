/*
 * Adapts MovieFilter to ItemFilter by matching each Performance's movie against the rating, genre
 * and format sets given at construction.
 */
package unnamed;

import java.util.Set;

/**
 * Wrapper of MovieFilter to supply Performance filter.
 * 
 */
public class PerformanceMovieFilter implements ItemFilter {
	private static final String TAG = "PerformanceMovieFilter";
	
	private MovieFilter filter;
	
	// satisfy ItemFilter
	@Override
	public boolean accept(Object o) {
		// Any object that is not a Performance throws ClassCastException here.
		return acceptsEntry((Performance) o);
	}
	
	public PerformanceMovieFilter(Set userRatings, Set userGenres, Set userFormats) {
		this.filter = new MovieFilter(userRatings, userGenres, userFormats);
	}
	
	public boolean acceptsEntry(Performance entry) {
		return filter.matches(entry.getMovie());
	}
}
