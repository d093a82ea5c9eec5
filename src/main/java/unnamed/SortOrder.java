/*
 * Names the sort modes that MovieSorter.sortMovies maps to comparators.
 */
package unnamed;

public enum SortOrder {
    Popularity, FanRatings, FanBuzz, CriticRatings, ReleaseDate, ReleaseDateWithPopularity, PopularityWithReleaseDate, GroupPopularityWithReleaseDate, ReleaseDateNewestToOldest
}
