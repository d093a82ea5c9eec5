package unnamed;

class PerformancesNearClosestTheatersCallback implements AgentCallback {

	/* Backing data */
	final PerformanceManager performanceManager;
	final String cacheKey;
	
	/**
	 * Caches and forwards the response for performances at the closest theaters
	 */
	PerformancesNearClosestTheatersCallback(PerformanceManager performanceManager, String cacheKey)
	{
		this.performanceManager = performanceManager;
		this.cacheKey = cacheKey;
	}
	
	@Override
	public void onResult(AgentBase sender, BaseItem e) {
		// Observers hear the response before the error is logged. An error response is passed on
		// with caching requested, just like a good one.
		BaseManager.notifyObservers(cacheKey, e, true, CacheType.PeformancesNearLocationForClosestTheaters);
		Log2.debug(PerformanceManager.LOG_TAG, "Recieved Service Agent Response");
		
		// Check for errors
		if (e.hasExtras()) {
			Log2.error(PerformanceManager.LOG_TAG, "Received exception from Service Agent", e.getExtras());
		}
	}
}
