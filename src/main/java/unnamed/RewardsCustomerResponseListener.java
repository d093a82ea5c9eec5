package unnamed;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Interprets the customer rewards response into the agent's result.
 * 
 * 
 */
class RewardsCustomerResponseListener implements ResponseCallback {

	/**
	 * The agent that started the request.
	 */
	final RewardsCardAgent agent;

	/**
	 * The result and listener of the call this listener belongs to.
	 */
	final AuthenticatedResult result;
	final AgentCallback listener;

	RewardsCustomerResponseListener(RewardsCardAgent agent) {
		this.agent = agent;
		this.result = agent.result;
		this.listener = agent.listener;
	}

	/**
	 * Main entry point for async callbacks. Copies the customer's rewards into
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
		if (null != response) {
			final AuthenticatedResult result = this.result;

			/*
			 * Get updated list of rewards from the response envelope.
			 */
			List rewards = (List) response
					.get(RewardsCardAgent.REWARDS_CARDS_KEY);
			// A missing list is passed on as null items without an error.
			if (null != rewards) {
				Iterator iterator = rewards.iterator();
				while (iterator.hasNext()) {
					final Reward card = (Reward) iterator.next();
					// Each element must be a Reward or the cast throws. Names are changed in
					// place, so the listener receives the same objects, already renamed.
					card.setName(LoyaltyProgram.normalizeProgramName(card
							.getProgram()));
				}
			}
			result.setItems(rewards);

			if (listener != null) {
				listener.onResult(agent, result);
			}

		} else {
			// With no listener, only the warning is logged.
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
