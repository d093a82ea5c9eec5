package unnamed;

import java.util.Hashtable;

class FanMailResponseListener implements ResponseCallback {
	final FanMailServiceAgent agent;

	/**
	 * Web response listener for the fan alert status service.
	 * 
	 * @param agent
	 *            is the FanMailServiceAgent object that we should set the result on.
	 */
	FanMailResponseListener(FanMailServiceAgent agent) {
		this.agent = agent;
	}

	/** {@inheritDoc} */
	@Override
	public void onResponse(WebRequest request, Hashtable map) {
		if (map != null) {
			NamedItem result = agent.fanMailResult;
			// Get the status message from the response
			String responseDescription = (String) map.get(FanMailServiceAgent.STATUS_KEY);
			// A missing status only leaves a null description; unlike the fan alerts listener, it
			// is not treated as an error.
			result.setDescription(responseDescription);
			
			if (agent.listener != null) {
				agent.listener.onResult(agent, result);
			}
		} else {
			// Without a listener, the error is not recorded on the result.
			if (agent.listener != null) {
				NamedItem result = agent.fanMailResult;
				result.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in FanMailServiceAgent.", null));
				agent.listener.onResult(agent, result);
			}
		}
	}

}
