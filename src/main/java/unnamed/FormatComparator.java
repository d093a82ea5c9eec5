/*
 * Orders movies by format: formats in the fixed list come first, in list order, and any other
 * formats follow in String order. ShowtimesListener uses it to sort a movie and its related movies
 * before building the format tabs.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FormatComparator implements Comparator {

    final PerformancesScrollerFragment fragment;
    private final List formatOrder;

    public FormatComparator(PerformancesScrollerFragment fragment) {
        this.fragment = fragment;
        formatOrder = Arrays.asList("35MM", "Digital 3D", "IMAX", "IMAX 3D", "HFR", "HFR 3D", "HFR IMAX", "HFR IMAX 3D");
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareFormats((Movie2) lhs, (Movie2) rhs);

    }

    public int compareFormats(Movie2 lhs, Movie2 rhs) {
        String lhSt = GeneralUtils.trimToEmpty(lhs.getFormat());
        String rhSt = GeneralUtils.trimToEmpty(rhs.getFormat());
        int result;
        // Example: "IMAX" (index 2) against "35MM" (index 0) gives 2, so 35MM sorts first; "IMAX"
        // against "Laser" gives -1; two unlisted formats use case-sensitive compareTo.
        if (formatOrder.contains(lhSt) && formatOrder.contains(rhSt)) {
            result = formatOrder.indexOf(lhSt) - formatOrder.indexOf(rhSt);
        } else if (formatOrder.contains(lhSt)) {
            result = -1;
        } else if (formatOrder.contains(rhSt)) {
            result = 1;
        } else {
            result = lhSt.compareTo(rhSt);
        }
        return result;
    }
}
