package unnamed;

import java.util.Comparator;
import java.util.List;

class EntryDateComparator implements Comparator {
	final SortedLedger ledger;

	EntryDateComparator(SortedLedger ledger) {
		this.ledger = ledger;
	}

	public int compare(Object o1, Object o2) {
		return compareFirstDates((Movie2) o1, (Movie2) o2);

	}

	/**
	 * Compares the first Date for the specified Movie objects.
	 * 
	 * @param object1
	 * @param object2
	 * @return negative, zero or positive as the first date of object1 is before, equal to or after that of object2
	 */
	public int compareFirstDates(Movie2 object1, Movie2 object2) {
		// Each key must already have a non-empty list in the ledger. Only index 0, the earliest
		// performance, is compared.
		long t1 = ((Performance) ((List) ledger.entriesByKey.get(object1)).get(0)).getTime().getTime();
		long t2 = ((Performance) ((List) ledger.entriesByKey.get(object2)).get(0)).getTime().getTime();

		long difference = t1 - t2;
		// The sign of the long difference becomes -1, 0 or 1, so the long is never cast to an int.
		return difference == 0 ? 0 : difference < 0 ? -1 : 1;
	}
}
