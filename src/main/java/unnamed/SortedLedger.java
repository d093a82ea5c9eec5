/*
 * Groups Performances by their Movie2 key. It keeps each movie's list ordered by start time and
 * the key list ordered by each movie's earliest start. add is the only writer. EntryDateComparator
 * reads entriesByKey directly to sort the keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SortedLedger implements Ledger {

	private static final long UNSET = -1L;

	/** Map<Movie, List<Performance>> */
	Map entriesByKey = new HashMap();

	private List keys = new ArrayList();
	private int count;
	private Date date;

	private Comparator keyOrder = new EntryDateComparator(this);

	/**
	 * Creates a SortedLedger for the specified Date and count.
	 * 
	 * @param date
	 *            the date of interest
	 */
	public SortedLedger(Date date, int count) {
		this.date = date;
		this.count = count;
	}

	// satisfy Ledger
	public Date getDate() {
		return date;
	}

	// satisfy Ledger
	public int getCount() {
		return count;
	}

	public void add(Performance entry) {
		boolean keysChanged = false;
		Movie2 key = entry.getMovie();

		List entries = (List) entriesByKey.get(key);

		if (entries != null) {
			// sort
			int i = 0;
			boolean notAdded = true;

			for (Iterator entries2 = entries.iterator(); entries2.hasNext();) {
				Performance perf = (Performance) entries2.next();

				// Walks to the first entry that is not earlier than the new one and inserts before
				// it. With times 10, 20 and 30, a new 20 goes in at index 1, ahead of the existing
				// 20.
				if (perf.getTime().getTime() < entry.getTime().getTime()) {
					// current item comes before new entry, keep looking
					i++;
				} else {
					// insert here
					entries.add(i, entry);
					notAdded = false;
					// Only a new earliest entry changes this movie's sort position, so only then
					// are the keys re-sorted.
					if (i == 0) {
						keysChanged = true;
					}
					break;
				}
			}

			if (notAdded) {
				entries.add(entry);
			}

		} else {
			// add new item
			entries = new LinkedList();
			entries.add(entry);
			keys.add(key);
			// A single key needs no sorting, but a second or later key may belong anywhere in the
			// order.
			if (keys.size() > 1) {
				keysChanged = true;
			}
		}

		entriesByKey.put(key, entries);

		if (keysChanged) {
			Collections.sort(keys, keyOrder);
		}
	}

	public List getKeys() {
		return keys;
	}

	public List getEntries(Movie2 object) {
		return (List) entriesByKey.get(object);
	}

}
