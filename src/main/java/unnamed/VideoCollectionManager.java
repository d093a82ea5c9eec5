/*
 * Loads the video collection list through the BaseManager request flow. It uses one fixed key from
 * CacheManager.videoCollectionsKey instead of a key built from arguments. When the flag is set, a
 * VideoCollectionServiceAgent from createFeedAgent starts the fetch; otherwise a held item goes to
 * the listener.
 */
package unnamed;

public class VideoCollectionManager extends BaseManager {
    protected static final String logTag8 = "VideoCollectionManager";

    public VideoCollectionManager(AgentFactory newClient, UrlBuilderContract newConfigStore, ResponseFactory newRequestCache, LocationStore newEventQueue, CacheManager newCache) {
        super(newClient, newConfigStore, newRequestCache, newEventQueue, newCache);
    }

    public void loadVideoCollection(MovieListener listener) {
        GeneralUtils.requireNotNull("listener", listener);
        String cacheKey = CacheManager.videoCollectionsKey();
        Log2.c(logTag8, "CacheKey: " + cacheKey);
        FlaggedItem flagged = beginAsyncRequest(cacheKey, listener);
        AgentCallback callback;
        if (flagged.selected) {
            Log2.c(logTag8, "Starting Service agent");
            VideoCollectionServiceAgent client = this.client.createFeedAgent(this.configStore, this.eventQueue);
            callback = this.requestCache.createVideoCallback(cacheKey);
            if (client != null) {
                client.fetchVideoCollections(callback);
                putCachedObject(client, cacheKey);
            } else {
                Log2.c(logTag8, "Agent was null");
            }
        } else if (flagged.item != null) {
            Log2.c(logTag8, "cached results found.");
            listener.onEvent(flagged.item);
        }
    }
}
