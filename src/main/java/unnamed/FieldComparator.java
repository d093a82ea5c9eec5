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
        // Compares by the performance's primary key, then uses the secondary key to break ties.
        // The performance and both keys must be non-null.
        int result = first.getPerformance().getPrimaryKey().compareTo(second.getPerformance().getPrimaryKey());
        if (result == 0) {
            result = first.getPerformance().getSecondaryKey().compareTo(second.getPerformance().getSecondaryKey());
        }
        return result;
    }
}
