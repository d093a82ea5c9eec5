package unnamed;

import java.util.Hashtable;

/**
 * Receives the result of a network call, or null when it failed. For bulk
 * requests the result also holds the BulkStream under "bulkstreamkey".
 */
public interface ResultCallback2 {

	/**
	 * HttpNetworkCaller invokes this on the main thread.
	 */
	public void onResult(Hashtable result);

}
