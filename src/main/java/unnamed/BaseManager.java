/*
 * Coordinates asynchronous agent requests so that callers asking for the same key share one agent
 * run and one result. beginAsyncRequest checks the response cache first. If nothing is cached, it
 * registers the listener under the key and tells the caller whether it is the first one and should
 * start an agent. notifyObservers later delivers the response to every listener under the key,
 * clears them, may cache the response and drops the stored agent. The observer table, agent table
 * and response cache are static, so every manager instance shares them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class BaseManager {

    protected AgentFactory client;
    protected UrlBuilderContract configStore;
    protected ResponseFactory eventQueue;
    protected LocationStore requestCache;
    protected final static String logTag = "BaseManager";

    /**
     * Static and overwritten by each constructor, so the most recently built manager decides which
     * cache all managers use.
     */
    protected static CacheManager cache;

    /**
     * Maps a key to the list of listeners waiting for it; guarded by its own monitor.
     */
    private static Hashtable pendingObservers = new Hashtable();
    /**
     * Maps a key to the agent running for it, kept while that request is in flight.
     */
    private static Hashtable objectCache = new Hashtable();

    public BaseManager(AgentFactory client, UrlBuilderContract configStore, ResponseFactory eventQueue, LocationStore requestCache, CacheManager cache) {
        this.client = client;
        this.configStore = configStore;
        this.eventQueue = eventQueue;
        this.requestCache = requestCache;
        BaseManager.cache = cache;
    }

    public static FlaggedItem beginAsyncRequest(String key, MovieListener listener) {
        synchronized(pendingObservers) {

            FlaggedItem requestInfo = new FlaggedItem();
            requestInfo.selected = false;
            requestInfo.item = null;

            // A blank key or null listener returns neither a cached item nor selected, so the
            // caller starts nothing and delivers nothing.
            if (GeneralUtils.isBlank(key) || listener == null){
                Log2.log(logTag, "BeginAsyncServiceAgentRequest terminated early");
                return requestInfo;
            }

            Object results = cache.getCache(key);

            // Only BaseItem values count as cached results; anything else stored under the key is
            // treated as a miss.
            if (results != null && results instanceof BaseItem) {
                Log2.log(logTag, "Found cached object for " + key);
                requestInfo.item = (BaseItem)results;
            } else {
                Log2.log(logTag, "No cached results for " + key);

                List listeners = (List) pendingObservers.get(key);

                // True when the list is absent or empty, meaning this is the first waiting
                // listener. For example, two calls for key K before any result: the first gets
                // true, the second false, and both end up in K's list.
                requestInfo.selected = GeneralUtils.isEmpty((Collection) listeners);

                Log2.log(logTag, requestInfo.selected ? "StartServiceAgent = TRUE" : "StartServiceAgent = FALSE");

                if (listeners == null) {
                    Log2.log(logTag, "No previous observers for " + key);
                    listeners = new ArrayList();
                    pendingObservers.put(key, listeners);
                }

                listeners.add(listener);
            }

            return requestInfo;
        }
    }

    @SuppressWarnings("unchecked")
    public static void notifyObservers(String key, BaseItem response, boolean persistResponse, CacheType type) {
        if (!GeneralUtils.isBlank(key)) {
            synchronized(pendingObservers) {

                List listeners = (List) pendingObservers.get(key);

                for(MovieListener listener : (List<MovieListener>)listeners){
                    listener.onEvent(response);
                }

                // Once the list is removed, the next request for this key starts a new agent
                // unless the response was cached.
                pendingObservers.remove(key);

                // Responses carrying extras are delivered but not cached, so later callers do not
                // get them from the cache.
                if (persistResponse && !response.hasExtras()){
                    cache.putCache(key, response, type);
                }
                removeCachedObject(key);
            }
        }
    }

    public AgentBase getCachedObject(String keyId){
        Log2.trace("ENTER");
        if (keyId == null) {
            return null;
        }
        synchronized(objectCache){
            return (AgentBase) objectCache.get(keyId);
        }
    }

    public void putCachedObject(AgentBase agent, String keyId){
        Log2.trace("ENTER");
        if(keyId!=null&&agent!=null){
            synchronized(objectCache){
                objectCache.put(keyId, agent);
            }
        }
    }

    public static void removeCachedObject(String keyId) {
        Log2.trace("ENTER");
        if (keyId != null) {
            synchronized(objectCache){
                objectCache.remove(keyId);
            }
        }
    }
}
