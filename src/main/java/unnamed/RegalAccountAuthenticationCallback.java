package unnamed;

class RegalAccountAuthenticationCallback implements AgentCallback {

	/* Backing data */
	final RegalAccountManager manager;
	final String cacheKey;
	final RegalUser customer;
	
	/**
	 * Forwards the authentication response without caching it
	 */
	RegalAccountAuthenticationCallback(RegalAccountManager manager, String cacheKey, RegalUser customer)
	{
		this.manager = manager;
		this.cacheKey = cacheKey;
		this.customer = customer;
	}
	
	@Override
	public void onResult(AgentBase sender, BaseItem e) {
		// Don't cache this call
		BaseManager.notifyObservers(cacheKey, e, false, CacheType.NoCache);
		Log2.debug(RegalAccountManager.LOG_TAG, "Recieved Service Agent Response");
		
		// Check for errors
		if (e.hasExtras()) {
			Log2.error(RegalAccountManager.LOG_TAG, "Received exception from Service Agent", e.getExtras());
		}
		else
		{
			// Drop the cached account lookup for this customer
			String lookupCacheKey = BaseManager.cache.loyaltyAccountLookupKey(customer);
			BaseManager.cache.removeCache(lookupCacheKey);
		}
	}
}
