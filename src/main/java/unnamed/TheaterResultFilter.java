/*
 * Supplies the filter step for the two-stage theater request: results are reduced to featured
 * theaters before TwoStageEventListener notifies observers of its cache key. A null input passes
 * through as null. Otherwise a new ShowtimeSearchResult is built from the input, and its
 * non-featured theaters are removed with the iterator.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * Filters the Theater results. by selecting the Theaters which are Open.
 */
class TheaterResultFilter extends TwoStageEventListener {

	TheaterResultFilter(BaseManager manager, String _cacheKey, CacheType eventType) {
		super(manager, _cacheKey, eventType);
	}

	/**
	 * @param tobechanged
	 *            models to be filtered
     */
	@Override
	public BaseItem filterResults(BaseItem tobechanged) {
		ShowtimeSearchResult theaterResult;
		ListIterator<Theater> it;
		if (tobechanged == null) {
			theaterResult = null;
		} else {
			theaterResult = new ShowtimeSearchResult((ShowtimeSearchResult) tobechanged);
			List<Theater> theaters = theaterResult.getItems();
			if ((theaters != null) && (theaters.size() > 0)) {
				for (it = theaters.listIterator(); it.hasNext();) {
					if (!(it.next()).isFeatured()) {
						it.remove();
					}
				}
			}
		}
		return theaterResult;
	}
}
