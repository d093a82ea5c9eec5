/*
 * Orders movies newest release day first with undated movies last, and breaks same-day ties by
 * title ascending with null titles after named ones.
 */
package unnamed;

import java.util.Comparator;

final class ReleaseDateNewestToOldestComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return compareMovies((Movie2) o1, (Movie2) o2);
    }

    public int compareMovies(Movie2 movie1, Movie2 movie2) {
        int comparison = MovieSorter.compareReleaseDateDescending(movie1, movie2);
        if (comparison == 0) {
            comparison = MovieSorter.compareTitles(movie1, movie2);
        }
        return comparison;
    }


}
