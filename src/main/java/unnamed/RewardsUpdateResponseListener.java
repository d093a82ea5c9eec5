package unnamed;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Interprets the rewards update response into the agent's result.
 * 
 * 
 */
class RewardsUpdateResponseListener implements ResponseCallback {

	/**
	 * The agent that started the request.
	 */
	final RewardsCardAgent agent;

	/**
	 * The result and listener of the call this listener belongs to.
	 */
	final AuthenticatedResult result;
	final AgentCallback listener;

	RewardsUpdateResponseListener(RewardsCardAgent agent) {
		this.agent = agent;
		this.result = agent.result;
		this.listener = agent.listener;
	}

	/**
	 * Main entry point for async callbacks. Copies the updated rewards into
	 * the agent's result and passes it on to the listener.
	 * 
	 * @param request
	 *            Request object containing URL, etc. Not used in this case.
	 * @param response
	 *            Table of lists, Strings etc. built by the parser.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(WebRequest request, Hashtable response) {
		// A response without the rewards list is reported like a missing response.
		if (null != response && null != response.get(RewardsCardAgent.REWARDS_CARDS_KEY)) {
			final AuthenticatedResult result = this.result;

			/*
			 * Get updated list of rewards from the response envelope.
			 */
			List rewards = (List) response
					.get(RewardsCardAgent.REWARDS_CARDS_KEY);
			Iterator iterator = rewards.iterator();
			while (iterator.hasNext()) {
				final Reward card = (Reward) iterator.next();
				// Names are changed in place on the parsed objects before they become the result
				// items.
				card.setName(LoyaltyProgram.normalizeProgramName(card
						.getProgram()));
			}
			result.setItems(rewards);

			if (listener != null) {
				listener.onResult(agent, result);
			}

		} else {
			// With no listener, only the warning is logged and the result is untouched.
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
