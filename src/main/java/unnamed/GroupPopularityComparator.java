/*
 * Orders movies for the GroupPopularityWithReleaseDate mode: total sort order descending, then
 * newest release date with undated movies last, then title ascending with null titles last.
 */
package unnamed;

import java.util.Comparator;

final class GroupPopularityComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return compareMovies((Movie2) o1, (Movie2) o2);
    }

    public int compareMovies(Movie2 movie1, Movie2 movie2) {
        int comparison = MovieSorter.compareGroupNames(movie1, movie2);
        if (comparison == 0) {
            comparison = MovieSorter.compareReleaseDateDescending(movie1, movie2);
        }
        if (comparison == 0) {
            comparison = MovieSorter.compareTitles(movie1, movie2);
        }
        return comparison;
    }
}
