package unnamed;

/**
 * 
 * Handles performer requests coming from the rest of the system
 *
 */
public class PerformerManager extends BaseManager {

	/* Logging */
	protected static final String LOG_TAG = PerformerManager.class.getSimpleName();
	
	public PerformerManager(AgentFactory client, UrlBuilderContract urlBuilder, ResponseFactory xmlFactory, LocationStore locationStore, CacheManager cache) {
		super(client, urlBuilder, xmlFactory, locationStore, cache);
	}

	/**
	 * Fetches the given performer, answering from the cache when results are present.
	 * 
	 * @param actor
	 * @param listener
	 */
	public void fetchPerformer(UserProfile actor, MovieListener listener)
	{
		GeneralUtils.requireNotNull("listener", listener);
		
		// This key comes from a static CacheManager method, not from the instance cache the other
		// managers use.
		String cacheKey = CacheManager.perfKeyForPerformance(actor);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		// Only the selected caller starts the agent. A cached item is delivered to the listener
		// before this method returns.
		FlaggedItem result = beginAsyncRequest(cacheKey, listener);
		if (result.selected) {
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			PerformerServiceAgent serviceAgent = client.createPromoAgent(configStore, eventQueue);
			if (serviceAgent != null) {
				serviceAgent.loadPerformer(actor, new PerformerCallback(this, cacheKey));
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);				
			}
			else
			{
				Log2.debug(LOG_TAG, "Agent was null");
			}
		} else {
			if (result.item != null) {
				Log2.debug(LOG_TAG, "cached results found.");
				listener.onEvent(result.item);
			} else {
				// Came here due to having other observers
				Log2.debug(LOG_TAG, "Not starting agent, no cached results.  This can only be due to having other observers.");
			}
		}
	}
}
