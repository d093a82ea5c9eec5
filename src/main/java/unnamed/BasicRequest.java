/*
 * Serves as the AgentCallback whose result reaches BaseManager's observers under the key given at
 * construction.
 */
package unnamed;

/**
 * Hands an agent's result to the observers waiting on its cache key, and caches it under its
 * cache type.
 */
public class BasicRequest implements AgentCallback {
	private static final String TAG = "BasicRequest";
	protected final String key;
	protected final CacheType cacheType;

	public BasicRequest(String key, CacheType cacheType) {
		this.key = key;
		this.cacheType = cacheType;
	}

	@Override
	public void onResult(AgentBase agent, BaseItem item) {
		// Observers are notified before the extras check, so they get the item even when it
		// carries an exception.
		BaseManager.notifyObservers(key, item, true, cacheType);
		if (item.hasExtras()) {
			Log2.error(TAG, "Received exception from Service Agent", item.getExtras());
		}
	}
}
