/*
 * Sorts a Movie2 list in place for a SortOrder and supplies the static comparison helpers that the
 * comparator classes chain. sortMovies picks one shared comparator per mode and hands it to
 * Collections.sort. Each comparator calls these helpers in a fixed sequence and moves to the next
 * helper only on a zero result. The score helpers negate a natural comparison so larger values
 * come first, while the release-date and title helpers put missing values last.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MovieSorter {
    /**
     * Log tag for every debug message from the sort and the helpers.
     */
    private static final String TAG = "MovieSort";

    /**
     * Each comparator is created once and reused by every sort; the comparator classes have no
     * fields, so no state carries between sorts.
     */
    private static Comparator POPULARITY_COMPARATOR = new PopularityComparator();
    private static Comparator FAN_RATINGS_COMPARATOR = new FanRatingsComparator();
    private static Comparator FAN_BUZZ_COMPARATOR = new FanBuzzComparator();
    private static Comparator CRITIC_RATINGS_COMPARATOR = new CriticRatingsComparator();
    private static Comparator RELEASE_DATE_WITH_POPULARITY_COMPARATOR = new ReleaseDateWithPopularityComparator();
    private static Comparator POPULARITY_WITH_RELEASE_DATE_COMPARATOR = new PopularityWithReleaseDateComparator();
    private static Comparator GROUP_POPULARITY_COMPARATOR = new GroupPopularityComparator();
    private static Comparator RELEASE_DATE_COMPARATOR = new ReleaseDateComparator();
    private static Comparator RELEASE_DATE_NEWEST_TO_OLDEST_COMPARATOR = new ReleaseDateNewestToOldestComparator();

    /**
     * Collections.sort is stable, so movies that the chosen comparator calls equal keep their
     * input order. With a non-empty list, a null sortOrder throws NullPointerException at the
     * switch.
     */
    public static void sortMovies(List<Movie2> movies, SortOrder sortOrder) {
        // When GeneralUtils.isEmpty reports the list empty, the method returns without logging or
        // sorting.
        if (!GeneralUtils.isEmpty((Collection) movies)) {
            switch (sortOrder) {
                case Popularity:
                    Log2.debug(TAG, "Sorting by popularity");
                    Collections.sort(movies, POPULARITY_COMPARATOR);
                    break;
                case FanRatings:
                    Log2.debug(TAG, "Sorting by fan ratings");
                    Collections.sort(movies, FAN_RATINGS_COMPARATOR);
                    break;
                case FanBuzz:
                    Log2.debug(TAG, "Sorting by fan buzz");
                    Collections.sort(movies, FAN_BUZZ_COMPARATOR);
                    break;
                case CriticRatings:
                    Log2.debug(TAG, "Sorting by critic ratings");
                    Collections.sort(movies, CRITIC_RATINGS_COMPARATOR);
                    break;
                case ReleaseDate:
                    Log2.debug(TAG, "Sorting by release date");
                    Collections.sort(movies, RELEASE_DATE_COMPARATOR);
                    break;
                case ReleaseDateWithPopularity:
                    Log2.debug(TAG, "Sorting by release date with popularity");
                    Collections.sort(movies, RELEASE_DATE_WITH_POPULARITY_COMPARATOR);
                    break;
                case PopularityWithReleaseDate:
                    Log2.debug(TAG, "Sorting by release date with popularity");
                    Collections.sort(movies, POPULARITY_WITH_RELEASE_DATE_COMPARATOR);
                    break;
                case GroupPopularityWithReleaseDate:
                    Log2.debug(TAG, "Sorting by release date with popularity");
                    Collections.sort(movies, GROUP_POPULARITY_COMPARATOR);
                    break;
                case ReleaseDateNewestToOldest:
                    Log2.debug(TAG, "Sorting by release date from newest to oldest");
                    Collections.sort(movies, RELEASE_DATE_NEWEST_TO_OLDEST_COMPARATOR);
            }

        }
    }

    /**
     * Larger getSortOrder comes first: for values 5 and 3, Integer.compareTo gives 1, which is
     * negated to -1, so the movie with 5 sorts earlier.
     */
    static int comparePopularity(Movie2 movie1, Movie2 movie2) {
        return Integer.valueOf(movie1.getSortOrder()).compareTo(Integer.valueOf(movie2.getSortOrder())) * -1;
    }

    /**
     * Negating the natural ordering of getTotalSortOrder puts the greater total first.
     */
    static int compareGroupNames(Movie2 movie1, Movie2 movie2) {
        return movie1.getTotalSortOrder().compareTo(movie2.getTotalSortOrder()) * -1;
    }

    /**
     * Highest fan rate number first; Float.compareTo ranks NaN above every number, so after
     * negation a NaN rating sorts ahead of all others.
     */
    static int compareFanRatings(Movie2 movie1, Movie2 movie2) {
        Float rating1 = movie1.getFanRateNum();
        Float rating2 = movie2.getFanRateNum();
        Log2.debug(TAG, "Fan Rating 1: " + rating1);
        Log2.debug(TAG, "Fan Rating 2: " + rating2);
        return rating1.compareTo(rating2) * -1;
    }

    /**
     * Buzz is the sum of getUpVotes over each entry of getSortedVersions, and a movie with no
     * versions scores 0. The larger sum comes first: 7 against 4 gives -1.
     */
    static int compareFanBuzz(Movie2 movie1, Movie2 movie2) {
        Integer buzz1 = 0;
        Integer buzz2 = 0;
        for (Movie2 version : (List<Movie2>) movie1.getSortedVersions()) {
            buzz1 = buzz1 + version.getUpVotes();
        }
        for (Movie2 version : (List<Movie2>) movie2.getSortedVersions()) {
            buzz2 = buzz2 + version.getUpVotes();
        }
        Log2.debug(TAG, "Fan Buzz 1: " + movie1.getTitle() + " " + buzz1);
        Log2.debug(TAG, "Fan Buzz 2: " + movie2.getTitle() + " " + buzz2);
        return buzz1.compareTo(buzz2) * -1;
    }

    /**
     * Ranks by getFanBuzzScore, highest first, with the same Float ordering as compareFanRatings.
     */
    static int compareCriticRatings(Movie2 movie1, Movie2 movie2) {
        Float rating1 = movie1.getFanBuzzScore();
        Float rating2 = movie2.getFanBuzzScore();
        Log2.debug(TAG, "Critic Rating 1: " + rating1);
        Log2.debug(TAG, "Critic Rating 2: " + rating2);
        return rating1.compareTo(rating2) * -1;
    }

    static int compareReleaseDateAscending(Movie2 movie1, Movie2 movie2) {
        return compareReleaseDates(movie1, movie2, 1);
    }

    /**
     * Later release day first; the descending comparators rely on this.
     */
    static int compareReleaseDateDescending(Movie2 movie1, Movie2 movie2) {
        return compareReleaseDates(movie1, movie2, -1);
    }

    // Missing dates sort last regardless of order; otherwise year, month and day are compared in turn.
    private static int compareReleaseDates(Movie2 movie1, Movie2 movie2, int order) {
        int comparison;
        Date date1 = movie1.getReleaseDate();
        Date date2 = movie2.getReleaseDate();

        if(date1 == null && date2 == null) {
            comparison = 0;
        }
        else if(date1 == null) {
            // Returned without multiplying by order; with order -1 a multiply would move undated
            // movies to the front.
            comparison = 1;
        }
        else if(date2 == null) {
            comparison = -1;
        }
        else {
            // Date.getYear, getMonth and getDate read fields in the default time zone, so two
            // times on one calendar day compare equal.
            comparison = Integer.valueOf(date1.getYear()).compareTo(date2.getYear());
            if(comparison != 0) {
                comparison = comparison * order;
            }
            else {
                comparison = Integer.valueOf(date1.getMonth()).compareTo(date2.getMonth());
                if(comparison != 0) {
                    comparison = comparison * order;
                }
                else {
                    // With order -1, same year and month, days 5 and 9 give -1, which is flipped
                    // to 1, so the day-9 movie sorts first.
                    comparison = Integer.valueOf(date1.getDate()).compareTo(date2.getDate());
                    comparison = comparison * order;
                }
            }
        }
        return comparison;
    }

    /**
     * The final tie-breaker in several comparators: ascending titles, with null titles after named
     * ones.
     */
    static int compareTitles(Movie2 movie1, Movie2 movie2) {
        int comparison;
        String s1 = movie1.getTitle();
        String s2 = movie2.getTitle();

        if(s1 == null && s2 == null) {
            comparison = 0;
        }
        else if(s1 == null) {
            comparison = 1;
        }
        else if(s2 == null) {
            comparison = -1;
        }
        else {
            // String.compareTo compares UTF-16 code units, so it is case-sensitive: "Zoo" sorts
            // before "apple".
            comparison = s1.compareTo(s2);
        }
        return comparison;
    }

}
