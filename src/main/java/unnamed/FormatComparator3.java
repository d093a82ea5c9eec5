/*
 * Orders Movie2 objects by format after GeneralUtils.trimToEmpty. Formats in a fixed list sort by
 * their list position, any unlisted format sorts before every listed one, and two unlisted formats
 * fall back to String.compareTo. Arguments other than Movie2 fail the cast in compare.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FormatComparator3 implements Comparator {
    private final List formatOrder = Arrays.asList("HFR IMAX 3D","HFR 3D","HFR IMAX","HFR Digital","HFR Standard","HFR","IMAX 3D","RealD 3D","Digital 3D","IMAX","35MM");

    @Override
    public int compare(Object object1, Object object2) {
        return compareFormats((Movie2)object1, (Movie2)object2);
    }

    public int compareFormats(Movie2 movie1, Movie2 movie2) {
        String format1 = GeneralUtils.trimToEmpty(movie1.getFormat());
        String format2 = GeneralUtils.trimToEmpty(movie2.getFormat());
        
        int result = 0;

        if (formatOrder.contains(format1) && formatOrder.contains(format2)) {
            // Example: "HFR 3D" at index 1 against "IMAX" at index 9 gives 1 - 9 = -8, so HFR 3D
            // comes first.
            result = formatOrder.indexOf(format1) - formatOrder.indexOf(format2);
        }
        else if (formatOrder.contains(format1)) {
            result = 1;
        }
        else if (formatOrder.contains(format2)){
            result = -1;
        }
        else {
        	result = format1.compareTo(format2);
        }

        return result;
    }
}
