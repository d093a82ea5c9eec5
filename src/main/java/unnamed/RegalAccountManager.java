package unnamed;

/**
 * 
 * Handles Regal account requests coming from the rest of the system
 *
 */
public class RegalAccountManager extends BaseManager {

	/* Logging */
	protected static final String LOG_TAG = RegalAccountManager.class.getSimpleName();
	
	public RegalAccountManager(AgentFactory client, UrlBuilderContract urlBuilder, ResponseFactory xmlFactory, LocationStore locationStore, CacheManager cache) {
		super(client, urlBuilder, xmlFactory, locationStore, cache);
	}
	
	/**
	 * Authenticates the customer's account. Results are not cached.
	 */
	public void authenticateRegalAccount(RegalUser customer, boolean vipRequired, MovieListener listener) {
	
		GeneralUtils.requireNotNull("customer", customer);
		GeneralUtils.requireNotNull("listener", listener);

		String cacheKey = cache.loyaltyAccountKey(customer);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		// There is no branch for an unselected claim. A second login for the same key while one is
		// running gets no immediate answer from this method, and no cached item is handed out.
		FlaggedItem result = beginAsyncRequest(cacheKey, listener);
		if (result.selected) {
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			RewardsAccountAgent serviceAgent = client.createAccountAgent(configStore, eventQueue);
			if (serviceAgent != null) {
				// The callback keeps customer so it can drop that customer's cached lookup after a
				// successful login.
				serviceAgent.login(customer, vipRequired, new RegalAccountAuthenticationCallback(this, cacheKey, customer));
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);
			}
			else
			{
				Log2.debug(LOG_TAG, "Agent was null");
			}
		}
	}
	
	/**
	 * Fetches the customer's account details.
	 */
	public void fetchRegalAccount(RegalUser customer, MovieListener listener) {
	
		GeneralUtils.requireNotNull("customer", customer);
		GeneralUtils.requireNotNull("listener", listener);

		// Lookup and login use different keys, so a login never answers a pending lookup.
		String cacheKey = cache.loyaltyAccountLookupKey(customer);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		FlaggedItem result = beginAsyncRequest(cacheKey, listener);
		if (result.selected) {
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			RewardsAccountAgent serviceAgent = client.createAccountAgent(configStore, eventQueue);
			if (serviceAgent != null) {
				// Only authenticated lookups are kept in the cache; see
				// RegalAccountLookupCallback.
				serviceAgent.fetchAccount(customer, new RegalAccountLookupCallback(this, cacheKey));
				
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
	
	/**
	 * Sends the customer's password change. Results are not cached.
	 */
	public void linkRegalAccount(RegalUser customer, String password, MovieListener listener) {
	
		GeneralUtils.requireNotNull("customer", customer);
		GeneralUtils.requireNotNull("listener", listener);

		String cacheKey = cache.loyaltyChangePasswordLookupKey(customer);
		
		Log2.debug(LOG_TAG, "CacheKey: " + cacheKey);
		
		// As with login, an unselected claim gets no answer from this method.
		FlaggedItem result = beginAsyncRequest(cacheKey, listener);
		if (result.selected) {
			// Start Service agent
			Log2.debug(LOG_TAG, "Starting Service agent");
			RewardsAccountAgent serviceAgent = client.createAccountAgent(configStore, eventQueue);
			if (serviceAgent != null) {
				// password goes straight to the agent; nothing in this manager holds on to it.
				serviceAgent.changePassword(customer, password, new RegalAccountLinkCallback(this,cacheKey));
				
				// Keep track of the service agent under its cache key
				putCachedObject(serviceAgent, cacheKey);
			}
			else
			{
				Log2.debug(LOG_TAG, "Agent was null");
			}
		}
	}
}
