package unnamed;

/**
 * Passes the password change result to observers of cacheKey without caching it, so a later call
 * with the same key is not answered from the cache.
 */
class RegalAccountLinkCallback implements AgentCallback {

	/* Backing data */
	final RegalAccountManager manager;
	final String cacheKey;
	
	/**
	 * Forwards the password change response without caching it
	 */
	RegalAccountLinkCallback(RegalAccountManager manager, String cacheKey)
	{
		this.manager = manager;
		this.cacheKey = cacheKey;
	}
	
	@Override
	public void onResult(AgentBase sender, BaseItem e) {
		// Don't cache these calls
		BaseManager.notifyObservers(cacheKey, e, false, CacheType.NoCache);
		Log2.debug(RegalAccountManager.LOG_TAG, "Recieved Service Agent Response");
		
		// Check for errors
		if (e.hasExtras()) {
			Log2.error(RegalAccountManager.LOG_TAG, "Received exception from Service Agent", e.getExtras());
		}
	}
}
