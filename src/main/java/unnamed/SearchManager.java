/*
 * Runs a search for a query through the BaseManager request flow. The query is turned into a cache
 * key and beginAsyncRequest is called. Then a SearchServiceAgent from createGiftCardAgent starts
 * the search, or an item that is already held goes straight to the listener, or only a log line is
 * written.
 */
package unnamed;

public class SearchManager extends BaseManager {
    private static final String logTag6 = "SearchManager";

    public SearchManager(AgentFactory newClient, UrlBuilderContract newConfigStore, ResponseFactory newRequestCache, LocationStore newEventQueue, CacheManager newCache) {
        super(newClient, newConfigStore, newRequestCache, newEventQueue, newCache);
    }

    public void loadSearchResults(String theQuery, MovieListener listener) {
        GeneralUtils.requireNotNull("listener", listener);
        // Only the listener is null-checked. The query goes unchecked into both the key and the
        // search call.
        String cachekey = this.cache.userVenueSearchKey(theQuery);
        Log2.c(logTag6, "CacheKey: " + cachekey);
        FlaggedItem flagged = beginAsyncRequest(cachekey, listener);
        AgentCallback callback;
        if (flagged.selected) {
            Log2.c(logTag6, "Starting Service agent");
            SearchServiceAgent client = this.client.createGiftCardAgent(this.configStore, this.eventQueue);
            callback = this.requestCache.createSearchCallback(cachekey);
            if (client != null) {
                client.search(theQuery, callback);
                putCachedObject(client, cachekey);
            } else {
                Log2.c(logTag6, "Agent was null");
            }
        } else if (flagged.item != null) {
            Log2.c(logTag6, "cached results found.");
            listener.onEvent(flagged.item);
        } else {
            Log2.c(logTag6, "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }
}
