/*
 * Orders Theater objects by name with case-sensitive String.compareTo; non-Theater arguments fail
 * the cast with ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public class SortKeyComparator implements Comparator{

	@Override
	public int compare(Object lhs, Object rhs) {
		Theater lhsTheater = (Theater) lhs;
		Theater rhsTheater = (Theater) rhs;
		return compareItems(lhsTheater, rhsTheater);
	}
	
	public int compareItems(Theater lhs, Theater rhs){
		
		int c = lhs.getName().compareTo(rhs.getName());		
		return c;
	}
}
