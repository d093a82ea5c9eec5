package unnamed;

/**
 * Customer Manager.
 *
 */
public class CustomerManager2 extends BaseManager {
    protected static final String TAG = "CustomerManager";


    /**
     * Constructor.
     * @param agentFactory
     * @param urlBuilder
     * @param modelFactory
     * @param customerFactory
     * @param cacheManager
     */
    public CustomerManager2(AgentFactory agentFactory, UrlBuilderContract urlBuilder, ResponseFactory modelFactory, LocationStore customerFactory, CacheManager cacheManager) {
        super(agentFactory, urlBuilder, modelFactory, customerFactory, cacheManager);
    }

    /**
     * Retrieves a specific Customer by their email address.
     * @param customer Customer to retrieve
     * @param listener MovieListener to retrieve objects with.
     */
    public void loadByEmail(Customer customer, MovieListener listener) {
        GeneralUtils.requireNotNull("listener", listener);
        GeneralUtils.requireNotNull("customer", customer);
        GeneralUtils.requireNotEmpty("email", customer.getEmail());

        String cacheKey = cache.customerAuthenKey(customer);
        Log2.debug(TAG, "CacheKey: " + cacheKey);

        // The listener is registered under cacheKey before any agent exists. When selected is
        // false, this call creates no agent.
        FlaggedItem asyncResult = BaseManager.beginAsyncRequest(cacheKey, listener);

        CustomerServiceAgent agent = null;
        if(asyncResult.selected) {
            Log2.debug(TAG, "Starting Service agent");
            agent = client.createCustomerAgent(configStore, eventQueue);
            AgentCallback callback = requestCache.createEmailLookupCallback(cacheKey);
            if(agent != null) {
                agent.lookupCustomer(customer, callback);
                // The agent is stored under the same key only after the request is issued.
                this.putCachedObject(agent, cacheKey);
            } else {
                // With no agent the request is only logged; nothing in this method notifies the
                // listener.
                Log2.debug(TAG, "Agent was null");
            }
        }
    }

    /**
     * Retrieves a specific Customer by their GUID.
     * @param customer Customer to retrieve
     * @param listener MovieListener to retrieve objects with.
     */
    public void loadByGuid(Customer customer, MovieListener listener) {
        GeneralUtils.requireNotNull("customer", customer);
        GeneralUtils.requireNotNull("listener", listener);
        GeneralUtils.requireNotEmpty("guid", customer.getGuid());

        // GUID-based key, separate from the email key used by loadByEmail.
        String cacheKey = cache.customerUpdateKey(customer);
        Log2.debug(TAG, "CacheKey: " + cacheKey);

        FlaggedItem asyncResult = BaseManager.beginAsyncRequest(cacheKey, listener);

        CustomerServiceAgent agent = null;
        if(asyncResult.selected) {
            Log2.debug(TAG, "Starting Service agent");
            agent = client.createCustomerAgent(configStore, eventQueue);
            AgentCallback callback = requestCache.createGuidLookupCallback(cacheKey, customer);
            if(agent != null) {
                // The GUID lookup goes through updateCustomer, and its callback also holds the
                // customer object.
                agent.updateCustomer(customer, callback);
                this.putCachedObject(agent, cacheKey);
            } else {
                Log2.debug(TAG, "Agent was null");
            }
        }
    }

    /**
     * Retrieve's a user's FanMail.
     * @param email Email address to get Customer for.
     * @param listener MovieListener to retrieve response objects with.
     */
    public void loadByKey(String email, MovieListener listener) {
        // No argument checks: email goes to the key and the agent as given, including null or
        // empty.
        String cacheKey = cache.customerFanmailKey(email);
        Log2.debug(TAG, "CacheKey: " + cacheKey);

        FlaggedItem asyncResult = BaseManager.beginAsyncRequest(cacheKey, listener);

        FanMailServiceAgent agent = null;
        if(asyncResult.selected) {
            Log2.debug(TAG, "Starting Service agent");
            agent = client.createFanMailAgent(configStore, eventQueue);
            AgentCallback callback = requestCache.createFanMailCallback(cacheKey);
            if(agent != null) {
                agent.fetchFanMail(email, callback);
                this.putCachedObject(agent, cacheKey);
            } else {
                Log2.debug(TAG, "Agent was null");
            }
        }
    }


    public void cancelByEmail(Customer customer, MovieListener listener) {
        GeneralUtils.requireNotNull("customer", customer);
        GeneralUtils.requireNotNull("listener", listener);
        GeneralUtils.requireNotEmpty("email", customer.getEmail());

        // Keyed by the e-mail it creates the account for, and issues fetchCustomerDetails for the customer.
        String cacheKey = cache.customerCreateKey(customer);
        Log2.debug(TAG, "CacheKey: " + cacheKey);

        FlaggedItem asyncResult = BaseManager.beginAsyncRequest(cacheKey, listener);

        CustomerServiceAgent agent = null;
        if(asyncResult.selected) {
            Log2.debug(TAG, "Starting Service agent");
            agent = client.createCustomerAgent(configStore, eventQueue);
            AgentCallback callback = requestCache.createCustomerDetailsCallback(cacheKey);
            if(agent != null) {
                agent.fetchCustomerDetails(customer, callback);
                this.putCachedObject(agent, cacheKey);
            } else {
                Log2.debug(TAG, "Agent was null");
            }
        }
    }
    /**
     * Register a Customer.
     * @param customer Customer object to be registered.
     * @param listener MovieListener to retrieve objects with.
     */
    public void cancelByGuid(Customer customer, MovieListener listener) {
        GeneralUtils.requireNotNull("customer", customer);
        GeneralUtils.requireNotNull("listener", listener);
        GeneralUtils.requireNotEmpty("GUID", customer.getGuid());

        // Derived from the loadByEmail key but kept distinct, so registration never joins a lookup.
        String cacheKey = "register:" + cache.customerAuthenKey(customer);
        Log2.debug(TAG, "CacheKey: " + cacheKey);

        FlaggedItem asyncResult = BaseManager.beginAsyncRequest(cacheKey, listener);

        CustomerServiceAgent agent = null;
        if(asyncResult.selected) {
            Log2.debug(TAG, "Starting Service agent");
            agent = client.createCustomerAgent(configStore, eventQueue);
            AgentCallback callback = requestCache.createRegisterCustomerCallback(cacheKey);
            if(agent != null) {
                // Requires a non-empty GUID above, then registers via registerCustomer.
                agent.registerCustomer(customer, callback);
                this.putCachedObject(agent, cacheKey);
            } else {
                Log2.debug(TAG, "Agent was null");
            }
        }
    }
}
