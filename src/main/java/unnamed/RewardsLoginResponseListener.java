package unnamed;

import java.util.Hashtable;

/**
 * 
 * Interprets the rewards login response into the agent's result.
 * 
 * 
 */
class RewardsLoginResponseListener implements ResponseCallback {

	/**
	 * The agent that started the request.
	 */
	final RewardsCardAgent agent;

	/**
	 * The result and listener of the call this listener belongs to.
	 */
	final AuthenticatedResult result;
	final AgentCallback listener;

	RewardsLoginResponseListener(RewardsCardAgent agent) {
		this.agent = agent;
		this.result = agent.result;
		this.listener = agent.listener;
	}

	/**
	 * Main entry point for async callbacks. Copies the login status into the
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
			 * Get user info data from the response.
			 */

			final Object session = response
					.get(RewardsCardAgent.LOYALTY_CARD_KEY);
			if (null != session) {
				result.setLoyaltyCard((CatalogItem) session);
			}

			final Object status = response
					.get(RewardsCardAgent.GUEST_STATUS_KEY);
			if (null != status) {
				final String statusMessage = (String) status;

				// Both "NotFound" and "InvalidPassword" map to NOT_FOUND. Any other status text
				// counts as authenticated.
				if (GeneralUtils.equalsTrimmed(statusMessage, "NotFound")
						|| GeneralUtils.equalsTrimmed(statusMessage,
								"InvalidPassword")) {
					result.setStatus(AuthenticationStatus.NOT_FOUND);
				} else {
					result.setStatus(AuthenticationStatus.AUTHENTICATED);
				}

			} else {
				// A missing status sets an error, yet the listener is still called with that
				// result.
				result.setError(new BaseException(
						"GENERAL_NETWORK_ERROR",
						"Unable to detect user status", null));
			}

			if (null != listener) {
				listener.onResult(agent, result);
			}

		} else {
			// With no listener, the error is not recorded on the result. Only the warning is
			// logged.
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
