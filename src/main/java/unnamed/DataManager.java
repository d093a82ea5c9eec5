/*
 * Fetches bulk performance data for a location and day, sharing one request per cache key among
 * listeners. fetchBulkData builds the key from the day and the location rounded to two decimals;
 * beginAsyncRequest then says whether this call starts the agent, returns an already cached item
 * that goes straight to the listener, or neither, the case the log ties to other observers. The
 * started agent reports through BulkDataCallback, which notifies observers under the same key;
 * getCachedBulkData reads that key back without any request.
 */
package unnamed;

import java.util.Date;

public class DataManager extends BaseManager {

    public DataManager(AgentFactory client, UrlBuilderContract configStore, ResponseFactory eventQueue, LocationStore requestCache, CacheManager cache) {
        super(client, configStore, eventQueue, requestCache, cache);
    }

    public void fetchBulkData(BrabelioLocation location, Date targetDate, MovieListener listener) {
        Log2.logDebug("BULK_DATA_TEST", "beginBulkDataCall has been made");
        GeneralUtils.requireNotNull("listener", listener);
        String cacheKey = cache.bulkPerformancesByLocationKey(location, targetDate);
        Log2.logDebug("DataManager", (new StringBuilder("CacheKey: ")).append(cacheKey).toString());
        FlaggedItem result = beginAsyncRequest(cacheKey, listener);
        if(result.selected){
            Log2.logDebug("DataManager", "Starting Service agent");
            BulkDataServiceAgent bulkAgent = client.createSessionAgent(configStore, eventQueue);
            if(bulkAgent != null) {
                bulkAgent.requestBulkData(cache, location, targetDate, new BulkDataCallback(this, cacheKey));
                putCachedObject(bulkAgent, cacheKey);
            } else{
                Log2.logDebug("DataManager", "Agent was null");
            }
        } else if(result.item != null) {
            Log2.logDebug("DataManager", "cached results found.");
            listener.onEvent(result.item);
        } else {
            Log2.logDebug("DataManager", "Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }

    /**
     * Returns null when no live entry exists; a null location gives an empty key.
     */
    public ContentRegistry getCachedBulkData(BrabelioLocation location, Date targetDate) {
        String cacheKey = cache.bulkPerformancesByLocationKey(location, targetDate);
        return (ContentRegistry)cache.getCache(cacheKey);
    }

    private static final String TAG = "DataManager";
}
