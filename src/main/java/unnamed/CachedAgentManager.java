/*
 * Starts order, transaction, payment and order-history service calls through agents, and removes
 * duplicate calls by cache key. Each request method checks its inputs, gets a key from
 * CacheManager, and passes the key and listener to the inherited beginAsyncRequest. When the
 * result is flagged selected, the method creates an agent with the shared configStore and
 * eventQueue. It starts the call with a requestCache callback bound to the same key, then stores
 * the agent under that key with putCachedObject. Otherwise a cached item, if present, goes
 * straight to the listener, and with neither, nothing is started.
 */
package unnamed;

import android.content.Context;

public class CachedAgentManager extends BaseManager
{
    /**
     * All five collaborators go to BaseManager, and the client, cache, configStore, eventQueue and
     * requestCache fields used below are inherited from it.
     */
    public CachedAgentManager(AgentFactory client, UrlBuilderContract contractManager, ResponseFactory bodyFactory,
                              LocationStore configStore, CacheManager cache)
    {
        super(client, contractManager, bodyFactory, configStore, cache);
    }

    public void requestOrderResults(Order order, MovieListener listener)
    {
        GeneralUtils.requireNotNull("Order", order);
        GeneralUtils.requireNotNull("Performance", order.getPerformance());
        GeneralUtils.requireNotNull("listener", listener);

        // The key depends only on the performance, so orders for the same performance share one
        // key.
        String cacheKey = cache.ticketAvailabilityKey(order.getPerformance());
        Log2.c("BaseManager", (new StringBuilder("CacheKey: ")).append(cacheKey).toString());
        FlaggedItem result = beginAsyncRequest(cacheKey, listener);
        // In this branch the listener is not called here; the agent receives only the callback
        // bound to cacheKey.
        if (result.selected)
        {
            Log2.c("BaseManager", "Starting Service agent");
            OrderServiceAgent agent = client.createProfileAgent(configStore, eventQueue);
            AgentCallback callback = requestCache.ticketAvailabilityCallback(cacheKey);
            if (agent != null)
            {
                agent.placeOrder(order, callback);
                // This runs after the call has started, and only when an agent was created, so a
                // null agent leaves nothing stored under the key.
                putCachedObject(agent, cacheKey);
            } else
            {
                Log2.c("BaseManager", "Agent was null");
            }

        } else
        if (result.item != null)
        {
            Log2.c("BaseManager", "cached results found.");
            // A cached item is delivered synchronously, on the calling thread, before this method
            // returns.
            listener.onEvent(result.item);
        } else
        {
            Log2.c("BaseManager",
                    "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }

    public void requestTransaction(final String transId, final int page, final int threatCount, final float distance, final MovieListener listener)
    {
        GeneralUtils.requireNotNull("transactionId", transId);
        GeneralUtils.requireNotNull("listener", listener);
        // Only transId feeds the key, so calls for one transaction that differ in page,
        // threatCount or distance share a key.
        String cacheKey = cache.orderLookupKey(transId);
        Log2.c("BaseManager", (new StringBuilder("CacheKey: ")).append(cacheKey).toString());
        FlaggedItem result = beginAsyncRequest(cacheKey, listener);
        if (result.selected)
        {
            Log2.c("BaseManager", "Starting Service agent");
            OrderHistoryServiceAgent agent = client.createOrderHistoryAgent(configStore, eventQueue);
            AgentCallback callback = requestCache.orderLookupCallback(cacheKey);
            if (agent != null)
            {
                agent.lookupTransaction(transId, page, threatCount, distance, callback);
                putCachedObject(agent, cacheKey);
            } else
            {
                Log2.c("BaseManager", "Agent was null");
            }

        } else
        if (result.item != null)
        {
            Log2.c("BaseManager", "cached results found.");
            listener.onEvent(result.item);
        } else
        {
            Log2.c("BaseManager",
                    "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }

    public void requestPerformance(Order order, MovieListener listener, int page, int threatCount)
    {

        GeneralUtils.requireNotNull("Order", order);
        GeneralUtils.requireNotNull("Performance", order.getPerformance());
        GeneralUtils.requireNotNull("listener", listener);
        // The key is built from the whole order rather than only its performance; page and
        // threatCount are not part of it.
        String cacheKey = cache.commitOrderKey(order);
        Log2.c("BaseManager", (new StringBuilder("CacheKey: ")).append(cacheKey).toString());
        FlaggedItem result = beginAsyncRequest(cacheKey, listener);
        if (result.selected)
        {
            Log2.c("BaseManager", "Starting Service agent");
            // A commit uses the same profile agent factory as requestOrderResults, but calls
            // submitOrder with page and threatCount passed through.
            OrderServiceAgent agent = client.createProfileAgent(configStore, eventQueue);
            AgentCallback callback = requestCache.commitOrderCallback(cacheKey);
            if (agent != null)
            {
                agent.submitOrder(order, callback, page, threatCount);
                putCachedObject(agent, cacheKey);
            } else
            {
                Log2.c("BaseManager", "Agent was null");
            }

        } else
        if (result.item != null)
        {
            Log2.c("BaseManager", "cached results found.");
            listener.onEvent(result.item);
        } else
        {
            Log2.c("BaseManager",
                    "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }

    public void requestCreditCardOrder(Order order, MovieListener listener)
    {
        // The card, performance, movie and theater are all checked first, so a missing one fails
        // before any key is built or agent started.
        GeneralUtils.requireNotNull("order", order);
        GeneralUtils.requireNotNull("CreditCard", order.getCreditCard());
        GeneralUtils.requireNotNull("Performance", order.getPerformance());
        GeneralUtils.requireNotNull("Movie", order.getPerformance().getMovie());
        GeneralUtils.requireNotNull("Theater", order.getPerformance().getTheater());
        GeneralUtils.requireNotNull("listener", listener);
        String cacheKey = cache.cvvLookupKey(order);
        Log2.c("BaseManager", (new StringBuilder("CacheKey: ")).append(cacheKey).toString());
        FlaggedItem result = beginAsyncRequest(cacheKey, listener);
        if (result.selected)
        {
            Log2.c("BaseManager", "Starting Service agent");
            OrderServiceAgent agent = client.createProfileAgent(configStore, eventQueue);
            AgentCallback callback = requestCache.cvvLookupCallback(cacheKey);

            if (agent != null)
            {
                // The payment goes through submitPayment on the same agent type, and its
                // bookkeeping is tied to the cvvLookupKey.
                agent.submitPayment(order, callback);
                putCachedObject(agent, cacheKey);
            } else
            {
                Log2.c("BaseManager", "Agent was null");
            }

        } else
        if (result.item != null)
        {
            Log2.c("BaseManager", "cached results found.");
            listener.onEvent(result.item);
        } else
        {
            Log2.c("BaseManager",
                    "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }

    public void requestLocationBased(Context context, AppStorageManager config, String transactionId, String theaterId, int count, int total,
                                                           float radius, MovieListener listener)
    {

        // No inputs are checked here and the key takes no arguments, so every call shares one key
        // whatever its transactionId, theaterId, counts or radius.
        String cacheKey = cache.orderHistoryStoreKey();
        Log2.c("BaseManager", (new StringBuilder("CacheKey: ")).append(cacheKey).toString());
        FlaggedItem result = beginAsyncRequest(cacheKey, listener);
        if (result.selected)
        {
            Log2.c("BaseManager", "Starting Service agent");
            OrderHistoryServiceAgent agent = client.createOrderHistoryAgent(configStore, eventQueue);
            // Unlike the callbacks of the other request methods, this one also receives config and
            // context.
            AgentCallback callback = requestCache.orderHistoryStoreCallback(cacheKey, config, context);
            if (agent != null)
            {
                Log2.b("agent not null");
                agent.lookupOrderHistory(context, config, transactionId, theaterId, count, total, radius, callback);
                putCachedObject(agent, cacheKey);
            } else
            {
                Log2.c("BaseManager", "Agent was null");
            }


        } else
        if (result.item != null)
        {
            Log2.c("BaseManager", "cached results found.");
            listener.onEvent(result.item);
        } else
        {
            Log2.c("BaseManager",
                    "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }
}
