/*
 * Ties a cache key to CacheType.Performer and adds nothing to BasicRequest's handling.
 */
package unnamed;

/**
 * The callback of PerformerManager: hands a performer to the observers of its cache key.
 */
class PerformerCallback extends BasicRequest {
	PerformerCallback(BaseManager manager, String key) {
		super(key, CacheType.Performer);
	}
}
