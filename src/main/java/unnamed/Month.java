/*
 * Month constants with three-letter abbreviations and numbers 0 to 11, matching Calendar.MONTH,
 * plus a map from that number to its constant.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum Month {
    jan("JAN", 0), feb("FEB", 1), mar("MAR", 2), apr("APR", 3),
    may("MAY", 4), jun("JUN", 5), jul("JUL", 6), aug("AUG", 7),
    sep("SEP", 8), oct("OCT", 9), nov("NOV", 10), dec("DEC", 11);
    static Map numberIndex = new HashMap();
    static {
        for (Month entry : Month.values())
            numberIndex.put(entry.number, entry);
    }
    String abbreviation;
    int number;
    Month(String name, int number) {
        abbreviation = name;
        this.number = number;
    }
}
