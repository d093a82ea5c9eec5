/*
 * Weekday constants with three-letter abbreviations and numbers from 1 for Sunday to 7 for
 * Saturday, the values Calendar.DAY_OF_WEEK uses, plus a map from number to constant.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum Weekday {
    sunday("SUN", 1), monday("MON", 2), tuesday("TUE", 3), wednesday("WED", 4),
    thursday("THU", 5), friday("FRI", 6), saturday("SAT", 7);

    private static Map numberIndex = new HashMap();
    static {
        for (Weekday entry : Weekday.values())
            numberIndex.put(entry.number, entry);
    }
    public String abbreviation;
    int number;

    public static Map getNumberIndex() {
        return numberIndex;
    }

    Weekday(String name, int number) {
        abbreviation = name;
        this.number = number;
    }
}
