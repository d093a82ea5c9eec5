package unnamed;

import java.util.Date;

/**
 * Accepts performances whose time lies within a range.
 */
public class DateRangeFilter implements ItemFilter {

	private long startMillis;
	private long endMillis;


	/**
	 * Elements must be Performance; anything else throws ClassCastException.
	 */
	@Override
	public boolean accept (Object element) { return isWithinRange( (Performance)element ); }

	
	/**
	 * Range between two dates.
	 * @param startDate
	 * @param endDate
	 */
	public DateRangeFilter( Date startDate, Date endDate ) {
		// Both bounds are fixed at construction, and null dates throw here.
		this.startMillis = startDate.getTime();
		this.endMillis = endDate.getTime();
	}
	

	/**
	 * Range from now, the given amount is added to the current time in milliseconds.
	 * @param millis
	 */
	public DateRangeFilter( long millis ) {
		this.startMillis = System.currentTimeMillis();
		this.endMillis = startMillis + millis;
	}

	/**
	 * Returns true if the performance time lies within the range.
	 * 
	 * @return Whether the performance time is within the range.
	 */
	public boolean isWithinRange( Performance entry ) {

		boolean result = false;

		Date x = entry.getTime();
		if ( x != null ) 
		{
			long value = x.getTime();
			// Both bounds are inclusive; a performance without a time is rejected.
			if ( value >= startMillis && value <= endMillis )
			{
				result = true;
			}
		}
		
		// Done.
		return result;
	}

}
