package unnamed;

import java.util.Hashtable;

class FanAlertsResponseListener implements ResponseCallback {
	final FanAlertsServiceAgent agent;

	/**
	 * Web response listener for the fan alerts service.
	 * 
	 * @param agent
	 *            is the FanAlertsServiceAgent object that we should set the result on.
	 */
	FanAlertsResponseListener(FanAlertsServiceAgent agent) {
		this.agent = agent;
	}

	/** {@inheritDoc} */
	@Override
	public void onResponse(WebRequest request, Hashtable map) {
		if (map != null) {
			NameRecord result = agent.fanAlertsResult;
			// FAN_ALERTS_KEY comes from FanAlertSignupParser, so the parser and this lookup always
			// agree on the key.
			String alias = (String) map.get(FanAlertsServiceAgent.FAN_ALERTS_KEY);
			result.setAlias(alias);
			// A missing signup status is an error even though the map arrived; the listener still
			// receives the result.
			if (alias == null) {
				result.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in FanAlertsServiceAgent.", null));
			}
			
			if (agent.listener != null) {
				agent.listener.onResult(agent, result);
			}
		} else {
			if (agent.listener != null) {
				NameRecord result = agent.fanAlertsResult;
				result.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in FanAlertsServiceAgent.", null));
				agent.listener.onResult(agent, result);
			}
		}
	}

}
