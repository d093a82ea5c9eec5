/*
 * Orders Order objects by their performance time, earliest first; ShowtimeListLoader uses it to
 * sort before trimming its list. Both arguments are cast to Order, so any other type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class ExpirationComparator implements Comparator {
    final ShowtimeListLoader loader;

    ExpirationComparator(ShowtimeListLoader showtimelistloader) {
        loader = showtimelistloader;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByShowTime((Order) first, (Order) second);
    }

    public int compareByShowTime(Order firstOrder, Order secondOrder) {
        return firstOrder.getPerformance().getTime().compareTo(secondOrder.getPerformance().getTime());
    }
}
