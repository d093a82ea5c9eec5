package unnamed;

class RegalAccountLookupCallback implements AgentCallback {

	/* Backing data */
	final RegalAccountManager manager;
	final String cacheKey;
	
	/**
	 * Forwards the account lookup response, caching it only when authenticated
	 */
	RegalAccountLookupCallback(RegalAccountManager manager, String cacheKey)
	{
		this.manager = manager;
		this.cacheKey = cacheKey;
	}
	
	@Override
	public void onResult(AgentBase sender, BaseItem e) {
		// A response that is not a ShowtimeInfo throws ClassCastException here. A null response
		// counts as not authenticated.
		ShowtimeInfo info = (ShowtimeInfo) e;
		boolean success = false;
		if (info != null) {
			// Any status other than AUTHENTICATED, including error responses, is passed on without
			// being cached.
			success = info.getStatus() == AuthenticationStatus.AUTHENTICATED;
		}
		
		// Only authenticated results are cached
		BaseManager.notifyObservers(cacheKey, e, success, CacheType.RegalAccountLookup);
		Log2.debug(RegalAccountManager.LOG_TAG, "Recieved Service Agent Response");
		
		// Check for errors
		if (e.hasExtras()) {
			Log2.error(RegalAccountManager.LOG_TAG, "Received exception from Service Agent", e.getExtras());
		}
	}
}
