/*
 * Acts as the filtering stage of a two-stage request. PerformanceManager registers it as the
 * listener on the full performance list for a movie, with the ticketing cache key and cache type.
 * filterResults builds a copy that keeps only performances at featured theaters and reports that
 * copy unless the source carries an unrelated error.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

class FilteredPerformancesCallback extends TwoStageEventListener {
	FilteredPerformancesCallback(BaseManager manager, String cacheKey, CacheType cacheType)
	{
		super(manager, cacheKey, cacheType);
	}

	@Override
	public BaseItem filterResults(BaseItem itemToFilter) {
		PerformanceList performanceListCopy;
		
		if (itemToFilter == null)
		{
			performanceListCopy = null;
		}
		else
		{
			// The removals below go through the copy's list, not the item passed in.
			performanceListCopy = new PerformanceList((PerformanceList) itemToFilter);
			
			List<Performance> list = ((PerformanceList) performanceListCopy).getResultsFor(ListingType.PerformanceResults);
			
			// Filter and only return the values with a featured theater
			if (list != null && list.size() > 0)
			{
				ListIterator<Performance> iterator = list.listIterator();
				while (iterator.hasNext()) {
					Performance performance = iterator.next();
					Theater theater = performance.getTheater();
					// A performance with no theater is dropped too. For example, three
					// performances where only one theater is featured leave one performance.
					if (theater == null || !theater.isFeatured())
					{
						iterator.remove();
					}
				}
				
			}

			// Report unless the item carries an error other than the showtime status codes
			BaseException exception = itemToFilter.getExtras();
			// Short-circuiting means exception is only dereferenced when hasExtras is true. Any
			// error code outside these five showtime codes skips the report.
			boolean getEmailCode = !itemToFilter.hasExtras()
					|| "ERROR_EMPTY_SHOWTIMES_GENERAL".equals(exception.getCode())
					|| "ERROR_HAS_SHOWTIMES_FUTURE_RELEASE".equals(exception.getCode())
					|| "ERROR_HAS_SHOWTIMES_PAST_RELEASE".equals(exception.getCode())
					|| "ERROR_NO_SHOWTIMES_FUTURE_RELEASE".equals(exception.getCode())
					|| "ERROR_NO_SHOWTIMES_PAST_RELEASE".equals(exception.getCode());
			if (getEmailCode)
			{
				PerformancesRequest.report(performanceListCopy);
			}
			
		}
		
		// Null input gives null output, and nothing is reported.
		return performanceListCopy;
	}
}
