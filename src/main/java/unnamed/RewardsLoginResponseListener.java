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

	RewardsLoginResponseListener(RewardsCardAgent agent) {
		this.agent = agent;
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
			final AuthenticatedResult result = agent.result;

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

				// Only "NotFound" maps to NOT_FOUND. Any other status text, including
				// "InvalidPassword", leaves the user authenticated.
				if (GeneralUtils.equalsTrimmed(statusMessage, "NotFound")) {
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

			if (null != agent.listener) {
				agent.listener.onResult(agent, result);
			}

		} else {
			// With no listener, the error is not recorded on the result. Only the warning is
			// logged.
			if (null != agent.listener) {
				// Error case: override list with providing error code.
				AuthenticatedResult result = agent.result;
				result.setError(new BaseException(
						"GENERAL_NETWORK_ERROR",
						"Null value in RewardsServiceAgent.", null));
				agent.listener.onResult(agent, result);
			}

			Log2.warn(RewardsCardAgent.SERVICE_NAME,
					"Null value in Rewards response.");
		}
	}
}
