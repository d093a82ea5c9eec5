package unnamed;

import java.util.Hashtable;
import java.util.List;

/**
 * Delivers the list of {@link BrabelioLocation} objects found under the given key to the listener.
 */
class GoogleLocationNameResponseListener implements ResponseCallback {
	/**
	 * Serves both geocode tasks: called directly with their own map, or as the web fallback's
	 * callback.
	 */
	private static final String TAG = "GoogleLocationNameWebResponseListener";
	private AgentBase agent;
	private String key;
	private AgentCallback listener;
	
	final GoogleLocationNameServiceAgent service;

	/**
	 * Constructor.
	 * 
	 * @param service
	 *            is the GoogleLocationNameServiceAgent that started the request.
	 * @param key
	 *            is the lookup key in the map.
	 * @param agent
	 *            is the object making the request.
	 * @param listener
	 *            is used for deliver results to.
	 */
	public GoogleLocationNameResponseListener(GoogleLocationNameServiceAgent service, String key, AgentBase agent, AgentCallback listener) {
		this.service = service;
		this.key = key;
		this.agent = agent;
		this.listener = listener;
	}

	/**
	 * <p>
	 * Sets the location list found under the key on the result.
	 * </p>
	 * 
	 * @param request
	 *            is the object making the request.
	 * @param map
	 *            is the data returned.
	 */
	@Override
	public void onResponse(WebRequest request, Hashtable map) {
		// A new LabeledList per call, so repeated responses never share state.
		LabeledList results = new LabeledList();
		
		if (map != null) {
			// A missing key sets null entries rather than an empty list.
			results.setEntries((List) map.get(key));
			
			if (listener != null) {
				listener.onResult(agent, results);
			}
		} else {
			// The error result reaches a caller only when a listener exists; the debug line is
			// logged either way.
			if (listener != null) {
				results.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in GoogleLocationNameWebResponseListener.", null));
				listener.onResult(agent, results);
			}
			
			Log2.debug(TAG, "Null value in Location list response.");
		}
	}

}
