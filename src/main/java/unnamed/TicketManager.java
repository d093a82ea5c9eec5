/*
 * Looks up mobile tickets for an order, either by the order alone or by the order plus an email
 * address, through the mobile ticket agent. Both methods follow the same steps. They validate the
 * input and build a key, then beginAsyncRequest chooses between starting the agent, returning a
 * cached item to the listener, or doing nothing.
 */
package unnamed;

public class TicketManager extends BaseManager
{
  private static final String logTag2 = "MobileTicketManager";

  public TicketManager(AgentFactory client, UrlBuilderContract configStore, ResponseFactory eventQueue, LocationStore requestCache, CacheManager cache)
  {
    super(client, configStore, eventQueue, requestCache, cache);
  }

  public void fetchTicketsByCode(Order transactionAlias, String emailAddress, MovieListener listener)
  {
    // The order and its transaction id must be non-null. emailAddress goes to the key and the
    // agent as given.
    GeneralUtils.requireNotNull("Order", transactionAlias);
    GeneralUtils.requireNotNull("Transaction", transactionAlias.getTransactionId());
    GeneralUtils.requireNotNull("listener", listener);

    String cacheKey = this.cache.mobileTicketSendKey(transactionAlias, emailAddress);
    Log2.info("MobileTicketManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MobileTicketManager", "Starting Service agent");
      MobileTicketServiceAgent mobileTicketServiceAgent = this.client.createMobileTicketAgent(this.configStore, this.eventQueue);
      // The callback comes from requestCache for the same key that was given to beginAsyncRequest.
      AgentCallback callback = this.requestCache.createMobileTicketSendCallback(cacheKey);
      if (mobileTicketServiceAgent != null) {
        mobileTicketServiceAgent.fetchTicketsByToken(transactionAlias, emailAddress, callback);
        putCachedObject(mobileTicketServiceAgent, cacheKey);
      }
      else {
        Log2.info("MobileTicketManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MobileTicketManager", "cached results found.");
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MobileTicketManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }

  public void fetchTickets(Order transactionAlias, MovieListener listener)
  {
    // Same preconditions as fetchTicketsByCode, without an email address.
    GeneralUtils.requireNotNull("Order", transactionAlias);
    GeneralUtils.requireNotNull("Transaction", transactionAlias.getTransactionId());
    GeneralUtils.requireNotNull("listener", listener);

    // The key comes from the order alone, through a different cache method than the email variant.
    // The agent call is fetchTicketsByOrder with a lookup callback.
    String cacheKey = this.cache.mobileTicketLookupKey(transactionAlias);
    Log2.info("MobileTicketManager", "CacheKey: " + cacheKey);

    FlaggedItem flaggedItem = beginAsyncRequest(cacheKey, listener);
    if (flaggedItem.selected) {
      Log2.info("MobileTicketManager", "Starting Service agent");
      MobileTicketServiceAgent mobileTicketServiceAgent = this.client.createMobileTicketAgent(this.configStore, this.eventQueue);
      AgentCallback callback = this.requestCache.createMobileTicketLookupCallback(cacheKey);
      if (mobileTicketServiceAgent != null) {
        mobileTicketServiceAgent.fetchTicketsByOrder(transactionAlias, callback);
        putCachedObject(mobileTicketServiceAgent, cacheKey);
      }
      else {
        Log2.info("MobileTicketManager", "Agent was null");
      }
    } else if (flaggedItem.item != null) {
      Log2.info("MobileTicketManager", "cached results found.");
      // A cached item is delivered synchronously, inside this call, before it returns.
      listener.onEvent(flaggedItem.item);
    }
    else
    {
      Log2.info("MobileTicketManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
    }
  }
}
