package unnamed;

import java.util.Hashtable;
import java.util.List;

/**
 * 
 * Interprets the rewards cards response into the agent's result.
 * 
 * 
 */
class RewardsCardsResponseListener implements ResponseCallback {

	/**
	 * The agent that started the request.
	 */
	final RewardsCardAgent agent;

	/**
	 * The result and listener of the call this listener belongs to.
	 */
	final AuthenticatedResult result;
	final AgentCallback listener;

	RewardsCardsResponseListener(RewardsCardAgent agent) {
		this.agent = agent;
		this.result = agent.result;
		this.listener = agent.listener;
	}

	/**
	 * Main entry point for async callbacks. Copies the rewards cards into the
	 * agent's result and passes it on to the listener.
	 * 
	 * @param request
	 *            Request object containing URL, etc. Not used in this case.
	 * @param response
	 *            Table of lists, Strings etc. built by the parser.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(WebRequest request, Hashtable response) {
		if (null != response) {
			final AuthenticatedResult result = this.result;

			/*
			 * Get updated list of rewards cards from the response envelope.
			 */
			List cards = (List) response.get(RewardsCardAgent.REWARDS_CARDS_KEY);
			// A missing cards key sets the items to null without setting an error, so the listener
			// sees an empty answer as a success.
			result.setItems(cards);

			if (listener != null) {
				listener.onResult(agent, result);
			}

		} else {
			// With no listener, only the warning is logged and the result is left unchanged.
			if (null != listener) {
				// Error case: override list with providing error code.
				AuthenticatedResult result = this.result;
				result.setError(new BaseException(
						"GENERAL_NETWORK_ERROR",
						"Null value in RewardsServiceAgent.", null));
				listener.onResult(agent, result);
			}

			Log2.warn(RewardsCardAgent.SERVICE_NAME,
					"Null value in Rewards response.");
		}
	}
}
