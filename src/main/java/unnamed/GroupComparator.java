package unnamed;

import java.util.Comparator;

final class GroupComparator implements Comparator {

	@Override
	public int compare( Object left, Object right ) { return compareGroups( (PerformanceGroup)left, (PerformanceGroup)right ); }

	
	/**
	 * Use to compare two movie group objects. Null groups and null showtimes sort first, otherwise groups are ordered by showtime severity.
	 * @param left
	 * @param right
	 * @return int
	 */
	public int compareGroups( PerformanceGroup left, PerformanceGroup right ) {
        
	    // Nulls sort first, both for groups and for their showtimes. Otherwise the lower severity
	    // comes first, e.g. severity 1 before 3, and equal severities give 0.
	    int result = 0;
        if ( null == left ) {
            if ( null != right ) {
                result = -1;
            }
        } 
        else if ( null == right ) {
            result = 1;
        } 
        else {
            // Compare the status state.
            ResponseStatus leftShowtime = left.getShowtime();
            ResponseStatus rightShowtime = right.getShowtime();
            if ( null == leftShowtime ) {
                if ( null != rightShowtime ) {
                    result = -1;
                }
            } 
            else if ( null == rightShowtime ) {
                result = 1;
            } 
            else if ( rightShowtime.getSeverity() > leftShowtime.getSeverity() ) {
                result = -1;
            } 
            else if ( rightShowtime.getSeverity() < leftShowtime.getSeverity() ) {
                result = 1;
            }
        }

		return result;
	}
}
