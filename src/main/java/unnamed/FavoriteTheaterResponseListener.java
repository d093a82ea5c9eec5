package unnamed;

import java.util.Hashtable;
import java.util.List;

/**
 * Web response listener for the favorite theaters service.
 * 
 */
class FavoriteTheaterResponseListener implements ResponseCallback {
	private static final String THEATERS_KEY = "thtrs";
	
	private static final String TAG = "FavoriteTheaterWebResponseListener";
	
	final FavoriteTheaterServiceAgent service;
	private AgentBase agent;
	private ShowtimeSearchResult result;
	private AgentCallback listener;

	/**
	 * Constructor.
	 * 
	 * @param agent
	 *            is the agent passed to the listener callback.
	 * @param listener
	 *            is notified with the result.
	 */
	public FavoriteTheaterResponseListener(FavoriteTheaterServiceAgent service, AgentBase agent, AgentCallback listener) {
		this.service = service;
		
		GeneralUtils.requireNotNull("agent", agent);
		GeneralUtils.requireNotNull("listener", listener);
		
		this.agent = agent;
		// The result is created per listener, so concurrent fetches never share it.
		result = new ShowtimeSearchResult();
		this.listener = listener;
	}

	/**
	 * <p>
	 * Sets the theater list found under the "thtrs" key on the result.
	 * </p>
	 */
	@Override
	public void onResponse(WebRequest request, Hashtable map) {
		if (map != null) {
			// A missing "thtrs" entry sets null items, not an empty list.
			List theaters = (List)map.get(THEATERS_KEY);
			result.setItems(theaters);
			
			if (listener != null) {
				listener.onResult(agent, result);
			}
		} else {
			// listener was required non-null in the constructor and is never reassigned, so this
			// branch always reports the error.
			if (listener != null) {
				result.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in FavoriteTheaterWebResponseListener.", null));
				listener.onResult(agent, result);
			}
			
			Log2.debug(TAG, "Null value in FavoriteTheaterWebResponse response.");
		}
	}

}
