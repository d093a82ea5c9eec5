package unnamed;

import java.util.Comparator;

/**
 * Sorts amenities by descending severity, then by message text.
 */
final class AmenitySortComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		return compareAmenities((ResponseStatus) o1, (ResponseStatus) o2);
	}	
	
	public int compareAmenities(ResponseStatus o1, ResponseStatus o2) {
		int i;
		
		// A null first argument sorts after a non-null second.
		if(o1 == null) {
			if(o2 == null) {
				i = 0;
			} else {
				i = 1;
			}
		} else if (o2 == null || o1.getSeverity() < o2.getSeverity()) {
			// Higher severity sorts first. Ties fall back to case-sensitive String.compareTo on
			// the message text.
			i = 1;
		} else if(o1.getSeverity() > o2.getSeverity()) {
			i = -1;
		} else {
			//sub sort by name
			i = o1.getMessageText().compareTo(o2.getMessageText());
		}
		return i;
	}
}
