/*
 * Orders Movie2 entries by their trimmed format string; ShowtimeUtils uses it to pick a preferred
 * version.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FormatComparator2 implements Comparator {

    /**
     * Names must match exactly, including case; the position in the list sets precedence among
     * listed formats.
     */
    private final List formats = Arrays.asList("35MM", "IMAX", "Digital 3D", "RealD 3D",
            "IMAX 3D", "HFR", "HFR Standard", "HFR Digital", "HFR IMAX", "HFR 3D", "HFR IMAX 3D");

    @Override
    public int compare(Object one, Object two) {
        return compareFormats((Movie2) one, (Movie2) two);
    }

    // Listed formats sort after unlisted ones; among listed formats the list order applies
    public int compareFormats(Movie2 one, Movie2 two) {
        String formatOne = GeneralUtils.trimToEmpty(one.getFormat());
        String formatTwo = GeneralUtils.trimToEmpty(two.getFormat());

        if (formats.contains(formatOne) && formats.contains(formatTwo)) {
            // Index difference: "IMAX" (1) against "HFR" (5) gives -4, so IMAX sorts first.
            return formats.indexOf(formatOne) - formats.indexOf(formatTwo);
        }

        if (formats.contains(formatOne)) {
            return 1;
        }

        if (formats.contains(formatTwo)) {
            return -1;
        }

        // Two unlisted formats fall back to case-sensitive string order, which puts an empty
        // format first.
        return formatOne.compareTo(formatTwo);
    }
}
