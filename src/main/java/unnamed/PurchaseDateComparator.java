/*
 * Sorts purchase orders by performance start time, latest first; PurchasesAdapter.setPurchases
 * sorts its list with it.
 */
package unnamed;

import java.util.Comparator;
import java.util.Date;

class PurchaseDateComparator implements Comparator {

	final PurchasesAdapter adapter;
	
    PurchaseDateComparator(PurchasesAdapter purchasesAdapter) {
        this.adapter = purchasesAdapter;
	}

	@Override
    public int compare(Object object1, Object object2) {
        return compareByDate((Order) object1, (Order) object2);
    }

    public int compareByDate(Order order1, Order order2) {
        // compare by start time
        Date date1 = order1.getPerformance().getTime();
        Date date2 = order2.getPerformance().getTime();
        // The arguments are swapped to reverse the order: when date1 is later, the result is
        // negative, so order1 sorts first.
        return date2.compareTo(date1);
    }
}
