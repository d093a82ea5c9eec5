/*
 * Keeps the signed-in customer account, loaded lazily from storage, and starts card lookups
 * through BaseManager's shared request flow. submitCard builds a key from the card, asks
 * beginAsyncRequest whether this call should start the work, and if so creates a customer agent,
 * passes it a callback from requestCache bound to that key, and registers the agent under the key.
 */
package unnamed;

import android.content.Context;

public class CustomerManager extends BaseManager
{
    private Customer account;

    public CustomerManager(AgentFactory client, UrlBuilderContract configStore, ResponseFactory eventQueue, LocationStore requestCache, CacheManager cache)
    {
        super(client, configStore, eventQueue, requestCache, cache);
    }

    /**
     * The account is built and refreshed only on the first call; later calls return the same
     * object and ignore context and storage.
     */
    public Customer loadAccount(Context context, AppStorageManager storage)
    {
        if(account == null)
        {
            account = new Customer();
            account.refreshAccounts(context, storage);
        }

        return account;
    }

    public Customer getAccount()
    {
        return account;
    }

    public Customer createAccount()
    {
        return new Customer();
    }

    /**
     * Blanks only the card fields and billing postal code; loadAccount must have run first, since
     * account is otherwise null.
     */
    public void clearAccount(){
        account.setCreditCardNumber("");
        account.setCreditCardExpMonth("");
        account.setCreditCardExpYear("");
        account.setCreditCardType(CardType.NotSet);
        account.setBillingPostalCode("");
    }

    public void submitCard(String card, final MovieListener listener){
        GeneralUtils.requireNotNull("listener", listener);
        GeneralUtils.requireNotNull("card", card);
        // The key includes the card, so only submissions of the same card share one request.
        final String cacheKey = cache.visaSignatureVerificationKey() + card.hashCode();
        Log2.logDebug("BaseManager", (new StringBuilder("CacheKey: ")).append(cacheKey).toString());
        FlaggedItem result = beginAsyncRequest(cacheKey, listener);
        // When selected is false this method does nothing further, with no cached delivery as in
        // DataManager.
        if(result.selected)
        {
            Log2.logDebug("BaseManager", "Starting Service agent");
            CustomerServiceAgent service = client.createCustomerAgent(configStore, eventQueue);
            AgentCallback callback = requestCache.createCallback(cacheKey);
            if(service != null)
            {
                service.findCustomerByCard(card, callback);
                putCachedObject(service, cacheKey);
            } else
            {
                Log2.logDebug("BaseManager", "Agent was null");
            }
        }
    }
}
