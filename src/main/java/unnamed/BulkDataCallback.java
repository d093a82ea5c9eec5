/*
 * Completes a bulk-data request: notifies observers under the cache key given by
 * DataManager.fetchBulkData, logs any extras on the response as an error, then registers the
 * response, which must be a ContentRegistry, with the search content provider.
 */
package unnamed;

import com.brabelio.search.BrabelioSearchContentProvider;

class BulkDataCallback implements AgentCallback {

    @Override
    public void onResult(AgentBase agent, BaseItem response) {
        BaseManager.notifyObservers(cacheKey, response, true, CacheType.PeformancesNearLocation);
        Log2.logDebug("DataManager", "Received Service Agent Response");
        if(response.hasExtras())
            Log2.logError("DataManager", "Received exception from Service Agent", response.getExtras());
        BrabelioSearchContentProvider.registerContent((ContentRegistry)response);
    }

    BulkDataCallback(DataManager owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    final DataManager owner;
    final String cacheKey;
}
