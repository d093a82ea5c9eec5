package unnamed;

import java.util.Hashtable;

class FanReviewHistoryResponseListener implements ResponseCallback {
	final FanReviewHistoryServiceAgent agent;

	/**
	 * Web response listener for the fan review history service.
	 * 
	 * @param agent
	 *            is the FanReviewHistoryServiceAgent object that we should set the result on.
	 */
	FanReviewHistoryResponseListener(FanReviewHistoryServiceAgent agent) {
		this.agent = agent;
	}

	/** {@inheritDoc} */
	@Override
	public void onResponse(WebRequest request, Hashtable map) {
		if (map != null) {
			ContentHolder<PagedReviewList> result = agent.reviewHistory;
			PagedReviewList frhp = (PagedReviewList) map.get("frhp");
			// The parsed list replaces the placeholder that held the customer; a missing "frhp"
			// entry sets null content.
			result.setContent(frhp);
			
			if (agent.listener != null) {
				agent.listener.onResult(agent, result);
			}
		} else {
			// On failure, the placeholder content stays and only the error is added.
			if (agent.listener != null) {
				ContentHolder<PagedReviewList> result = agent.reviewHistory;
				result.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in FanReviewHistoryServiceAgent.", null));
				agent.listener.onResult(agent, result);
			}
		}
	}

}
