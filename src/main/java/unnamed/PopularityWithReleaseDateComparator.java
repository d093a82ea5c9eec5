/*
 * Orders movies for the PopularityWithReleaseDate mode: larger sort order first, then newest
 * release date with undated movies last, then title, so only movies tied on all three keep input
 * order.
 */
package unnamed;

import java.util.Comparator;

final class PopularityWithReleaseDateComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return compareMovies((Movie2) o1, (Movie2) o2);
    }

    public int compareMovies(Movie2 movie1, Movie2 movie2) {
        int comparison = MovieSorter.comparePopularity(movie1, movie2);

        if (comparison == 0) {
            comparison = MovieSorter.compareReleaseDateDescending(movie1, movie2);
        }
        if (comparison == 0) {
            comparison = MovieSorter.compareTitles(movie1, movie2);
        }
        return comparison;
    }
}
