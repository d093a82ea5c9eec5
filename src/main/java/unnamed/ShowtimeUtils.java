/*
 * Reduces a showtime list to one Movie2 per movie id, replacing grouped entries with the version
 * that sorts first under FormatComparator2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowtimeUtils {

    // Adds the showtime only if no entry with the same movie id is present yet
    private static void addUniqueShowtime(List<Movie2> showtimes, Movie2 currentShowtime) {
        if (currentShowtime != null) {
            boolean found = false;

            for (Movie2 showtime : showtimes) {
                // The first entry wins, so input order decides between showtimes that share a
                // movie id; the listed showtime's id must be non-null.
                if (showtime.getMovieId().equals(currentShowtime.getMovieId())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                showtimes.add(currentShowtime);
            }
        }
    }

    private static Movie2 pickPreferredShowtime(Movie2 showtime) {
        List<Movie2> versions = showtime.getSortedVersions();
        Movie2 result = showtime;

        if (!GeneralUtils.isEmpty(versions)) {
            // Sorts the returned list in place. Unlisted formats come first, so from versions
            // "Standard" and "IMAX" the "Standard" one is picked.
            Collections.sort(versions, new FormatComparator2());
            result = versions.get(0);
        }

        return result;
    }

    public static List preferredShowtimes(List showtimes) {
        List<Movie2> preferredShowtimes = new ArrayList<Movie2>();

        if (!GeneralUtils.isEmpty(showtimes)) {
            for (Movie2 showtime : (List<Movie2>) showtimes) {
                // The group test uses getRelatedMovies, while the choice comes from
                // getSortedVersions; if that list is empty, the showtime itself is kept.
                if (!GeneralUtils.isEmpty(showtime.getRelatedMovies())) {
                    addUniqueShowtime(preferredShowtimes, pickPreferredShowtime(showtime));
                } else {
                    addUniqueShowtime(preferredShowtimes, showtime);
                }
            }
        }

        return preferredShowtimes;
    }
}
