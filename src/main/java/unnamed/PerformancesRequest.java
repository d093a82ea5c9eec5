/*
 * Logs the size of a performances result, then hands it to BasicRequest.
 */
package unnamed;

import java.util.List;

/**
 * The callback of a performances-by-movie request: reports the list, then hands it on like a
 * BasicRequest.
 */
public class PerformancesRequest extends BasicRequest {
	private static final String TAG = "PerformancesRequest";

	public PerformancesRequest(String key, CacheType cacheType) {
		super(key, cacheType);
	}

	@Override
	public void onResult(AgentBase agent, BaseItem item) {
		// Only a PerformanceList without extras is logged; every item still reaches
		// BasicRequest.onResult.
		if (item instanceof PerformanceList && !item.hasExtras()) {
			report((PerformanceList) item);
		}
		super.onResult(agent, item);
	}

	static void report(PerformanceList performances) {
		// A null list, or a null PerformanceResults entry, logs a count of 0.
		List results = performances == null ? null : performances.getResultsFor(ListingType.PerformanceResults);
		Log2.debug(TAG, "performances: " + (results == null ? 0 : results.size()));
	}
}
