/*
 * Runs each incoming event through the subclass's filterResults. It then calls
 * BaseManager.notifyObservers with the stored cache key, the filtered item, true and the stored
 * CacheType.
 */
package unnamed;

/**
 * Two-Stage Event Listener, used in single request for combined results.
 */
public abstract class TwoStageEventListener implements MovieListener {
	BaseManager manager;
	String cacheKey;
	static final String TAG = "TwoStageEventListener";
	CacheType eventType;

	public abstract BaseItem filterResults(BaseItem tobechanged);

	public TwoStageEventListener(BaseManager _manager, String _cacheKey, CacheType _eventType) {
		manager = _manager;
		eventType = _eventType;
		cacheKey = _cacheKey;
	}

	@Override
	public void onEvent(BaseItem e) {
		// The filter may return null, as TheaterResultFilter does for null input, and that null is
		// what observers are notified with.
		e = filterResults(e);
		Log2.c(TAG, "onEventResults cacheKey=" + cacheKey);
		BaseManager.notifyObservers(cacheKey, e, true, eventType);
	}
}
