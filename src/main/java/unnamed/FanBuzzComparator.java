/*
 * Orders movies for the FanBuzz mode: most total up-votes across sorted versions first, and equal
 * totals put the oldest release date first, with undated movies last.
 */
package unnamed;

import java.util.Comparator;

final class FanBuzzComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        return compareMovies((Movie2) o1, (Movie2) o2);
    }

    public int compareMovies(Movie2 movie1, Movie2 movie2) {
        int comparison = MovieSorter.compareFanBuzz(movie1, movie2);

        if (comparison == 0) {
            comparison = MovieSorter.compareReleaseDateAscending(movie1, movie2);
        }
        return comparison;
    }
}
