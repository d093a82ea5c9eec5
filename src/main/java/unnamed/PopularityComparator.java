/*
 * Orders movies by sort order alone, largest first; Collections.sort keeps ties in input order.
 */
package unnamed;

import java.util.Comparator;

final class PopularityComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return compareMovies((Movie2) o1, (Movie2) o2);
    }

    public int compareMovies(Movie2 movie1, Movie2 movie2) {
        return MovieSorter.comparePopularity(movie1, movie2);
    }

}
