package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Runs one request through its agent. It answers from the cache when a result is stored, and
 * concurrent requests with equal cache keys share a single agent run.
 */
public class CachedServiceOperation {

    /**
     * Shared by every operation; maps each cache key to the observers waiting on that key's
     * request in flight. Guarded by synchronizing on itself.
     */
    private static Hashtable pendingObservers = new Hashtable();
    CacheManager cacheManager;
    boolean cacheRequested;
    ServiceAgentListener serviceAgent;
    ResultCallback3 observer;
    String cacheKey;
    CacheType operationType = CacheType.Unknown;
    RequestContext callback;
    private static final String TAG = "FrdiOperation";

    CachedServiceOperation(ServiceAgentListener agent, ResultCallback3 observer, CacheManager cacheManager, String key, CacheType operationType, RequestContext callback) {
        this.serviceAgent = agent;
        this.observer = observer;
        this.cacheManager = cacheManager;
        this.cacheKey = key;
        this.operationType = operationType;
        this.callback = callback;

        // With a null callback the agent keeps the parser it already has.
        if (callback != null && serviceAgent != null)
            this.serviceAgent.setWebCallback(callback);
    }

    /**
     * <p>
     * Check to see if this object's key already exists. If it does, return it.
     * If it doesn't, we need to check and see if anyone else as an outstanding
     * query against this key. If that's the case, we should just wait and get
     * this response as well instead of starting a new request.
     * </p>
     * <p>
     * If no one else has this and we should have this object - lets start the
     * query.
     * </p>
     */
    protected ResultHolder checkForExistingRequests(String key, ResultCallback3 observer) {
        //by default, start the agent
        Logger.debug(TAG, "checkForExistingRequests on : " + key);

        synchronized (pendingObservers) {
            // success means "start the agent". False with a result means a cache hit; false
            // without one means the observer now waits on another request.
            ResultHolder holder = new ResultHolder();
            holder.success = true;
            holder.result = null;

            // The cache and coalescing apply only with a manager, a non-blank key and an observer.
            // execute() passes no observer, so it always starts the agent.
            if (cacheManager != null && !GeneralUtils.isBlank(key) && observer != null) {
                //check cache
                Object tmp = cacheManager.getCache(key);
                if (tmp != null && tmp instanceof BaseResponse) {
                    //theres an object in the cache, return it
                    Logger.debug(TAG, "Found cached object for " + key);
                    holder.success = false;
                    holder.result = (BaseResponse) tmp;
                } else {
                    //try to get the list ready for operation
                    Logger.debug(TAG, "No cached results for " + key);
                    List list = (List) pendingObservers.get(key);
                    // True when nobody is queued for the key. For example, the first caller finds
                    // no list, starts the agent and is queued. A second caller arriving before the
                    // result finds one entry and only waits.
                    holder.success = GeneralUtils.isEmpty(list);
                    Logger.log(holder.success ? "StartServiceAgent = TRUE" : "StartServiceAgent = FALSE");
                    if (list == null) {
                        Logger.debug(TAG, "No previous observers for " + key);
                        list = new ArrayList();
                        pendingObservers.put(key, list);
                    }
                    //add ourselves to the list
                    list.add(observer);
                }
            } else {
                Logger.debug(TAG, "Caching not requested");
            }

            return holder;
        }
    }

    /**
     * Delivers the result to every queued observer, including the one whose agent ran, then clears
     * the key. Only successful, error-free results are cached. Listeners run under the lock, so
     * other threads wait for them.
     */
    public void notifyObservers(String key, BaseResponse result, boolean isSuccess, CacheType type) {
        if (GeneralUtils.isBlank(key))
            return;

        //this is a shared resource so we need to lock this object
        synchronized (pendingObservers) {
            List observers = (List) pendingObservers.get(key);
            if (observers != null) {
                for (ResultCallback3 listener : (List<ResultCallback3>) observers) {
                    listener.onResult(result);
                }
            }

            //remove from our holder
            pendingObservers.remove(key);

            //cache the result
            if (isSuccess && !result.hasError()) {
                Logger.log("Saving CacheKey:" + key + " FRDIResult: " + result.identifier());
                cacheManager.putCache(key, result, type);
            }
        }
    }

    private void runOperation(ResultCallback3 observer) {
        //check for results being cached
        ResultHolder holder = checkForExistingRequests(cacheKey, observer);

        if (holder.success) {
            if (serviceAgent != null)
                serviceAgent.setCallback(new OperationResultCallback(this, observer));
        } else if (holder.result != null) {
            Logger.log("Pulled Result from cache with debug string: " + holder.result.identifier());
            holder.result.setFromCache(true);

            if (observer != null)
                observer.onResult(holder.result);
        } else {
            Logger.log("Not starting agent, no cached results.  This can only be due to having other observers.");
        }
    }

    public void executeWithObserver(ResultCallback3 observer) {
        runOperation(observer);
    }

    public void execute() {
        runOperation(null);
    }
}
