package unnamed;

import java.util.Comparator;

/**
 * Comparator implementation that compares (reverse sorts) Order objects by the PurchaseDate.
 */
public class ReverseOrderComparator implements Comparator {
    @Override
    public int compare(final Object object1, final Object object2) {
        return compareReverse((Order) object1, (Order) object2);
    }

    public int compareReverse(final Order first, final Order second) {
        // The arguments are swapped so the newest purchase date sorts first. Both dates must be
        // non-null.
        return second.getPurchaseDate().compareTo(first.getPurchaseDate());
    }
}
