package unnamed;

import java.util.Comparator;

/**
 * Comparator implementation that compares Orders using keys from the linked Performance object.
 */
public class FieldComparator implements Comparator {
    @Override
    public int compare(final Object object1, final Object object2) {
        return compareByKeys((Order) object1, (Order) object2);
    }

    public int compareByKeys(final Order first, final Order second) {
        // Compares by the performance's date, then uses its time to break ties.
        // The performance, its date and its time must be non-null.
        int result = first.getPerformance().getDate().compareTo(second.getPerformance().getDate());
        if (result == 0) {
            result = first.getPerformance().getTime().compareTo(second.getPerformance().getTime());
        }
        return result;
    }
}
