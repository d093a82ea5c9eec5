package unnamed;

import java.util.Hashtable;

/**
 * Web response listener for the favorite theater update service.
 * 
 */
class FavoriteTheaterUpdateResponseListener implements ResponseCallback {
	private static final String RESULT_CODE_KEY = "resultcode";
	private static final String ERROR_KEY = "err";
	
	private static final String TAG = "FavoriteTheaterUpdateWebResponseListener";
	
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
	public FavoriteTheaterUpdateResponseListener(FavoriteTheaterServiceAgent service, AgentBase agent, AgentCallback listener) {
		this.service = service;
		
		GeneralUtils.requireNotNull("agent", agent);
		GeneralUtils.requireNotNull("listener", listener);
		
		this.agent = agent;
		// Each listener owns one result; a second response on the same instance would write into
		// the same object.
		result = new ShowtimeSearchResult();
		this.listener = listener;
	}

	/**
	 * <p>
	 * A result code of "0" marks a successful update.
	 * </p>
	 */
	@Override
	public void onResponse(WebRequest request, Hashtable map) {
		if (map != null) {
			// Without a result code, neither enabled nor name is set.
			if (map.get(RESULT_CODE_KEY) != null) {
				String returnCode = (String) map.get(RESULT_CODE_KEY); 
				
				// Only "0", ignoring case, enables; any other code is still stored as the name.
				if (returnCode.equalsIgnoreCase("0")) {
					// Then the update was a success
					result.setEnabled(true);
				}
				
				result.setName(returnCode); 
			}
			
			// An "err" entry is attached even when the code was "0", so callers may see enabled
			// and an error together.
			if (map.get(ERROR_KEY) != null) {
				result.setError((BaseException)map.get(ERROR_KEY));
			}
			
			if (listener != null) {
				listener.onResult(agent, result);
			}
		} else {
			if (listener != null) {
				result.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in FavoriteTheaterUpdateWebResponseListener.", null));
				listener.onResult(agent, result);
			}
			
			Log2.debug(TAG, "Null value in FavoriteTheaterUpdateWebResponse response.");
		}
	}

}
