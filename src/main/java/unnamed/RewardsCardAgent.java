package unnamed;

import java.util.List;

/**
 * 
 * Logs in rewards users and fetches and updates their rewards cards.
 * 
 * 
 */
public class RewardsCardAgent extends WebServiceAgent {

	/**
	 * The name of this agent used for logging.
	 */
	public static final String SERVICE_NAME = "RewardsServiceAgent";

	/**
	 * Key to the list of rewards cards in the response.
	 */
	protected static final String REWARDS_CARDS_KEY = "rewardscards";

	/**
	 * Key to the loyalty card in the response.
	 */
	protected static final String LOYALTY_CARD_KEY = "loyaltycard";

	/**
	 * Key to the guest status in the response.
	 */
	protected static final String GUEST_STATUS_KEY = "gueststatus";

	/**
	 * These keys repeat the values in RewardsAccountAgent. The listeners here read this class's
	 * copies, so changing one class does not change the other.
	 */
	protected static final String EMAIL_KEY = "email";

	/**
	 * Construct the agent with the required data services.
	 * 
	 * @param urlBuilder
	 *            Data structure containing web request URLs.
	 * @param responseFactory
	 *            Holds models and parsing logic for web requests.
	 */
	public RewardsCardAgent(UrlBuilderContract urlBuilder,
			ResponseFactory responseFactory) {
		super(urlBuilder, responseFactory);
	}

	/** Used by the current callback */
	protected AgentCallback listener = null;

	/** Used by the current method */
	protected AuthenticatedResult result = null;

	/**
	 * Log in the user with the given credentials.
	 * 
	 * @param chain
	 *            The theater chain name.
	 * @param sessionID
	 *            The session ID passed on to the request.
	 * @param userID
	 *            The login information for the user.
	 * @param password
	 *            The login information for the user.
	 * @param listener
	 *            Async callback to receive results.
	 */
	public void loginWithCredentials(String chain, String sessionID,
			String userID, String password, AgentCallback listener) {
		// Only sessionID may be passed as null.
		GeneralUtils.requireNotNull("chain", chain);
		GeneralUtils.requireNotNull("userid", userID);
		GeneralUtils.requireNotNull("password", password);
		GeneralUtils.requireNotNull("listener", listener);

		// A fresh result and listener are stored on the agent for each call; each response
		// listener keeps the pair of its own call.
		result = new AuthenticatedResult();
		this.listener = listener;

		WebRequest request = webService.buildQuadUrl(chain, sessionID, userID,
				password, requestContext);
		// If no request can be built, nothing is sent and the listener is never called.
		if (request != null) {
			// Execute web request data exchange.
			request.executeAsync(new RewardsLoginResponseListener(this));
		}
	}

	/**
	 * Request the redemption of a reward.
	 * 
	 * @param reward
	 *            The reward to redeem.
	 * @param listener
	 *            Async callback to receive results.
	 */
	public void redeemReward(Reward reward, AgentCallback listener) {
		GeneralUtils.requireNotNull("listener", listener);
		GeneralUtils.requireNotNull("reward", reward);

		result = new AuthenticatedResult();
		this.listener = listener;

		// The answer is read as a list of rewards cards, not as a single redeemed reward.
		WebRequest request = webService.buildNewsUrl(reward, requestContext);
		if (request != null) {
			// Execute web request data exchange.
			request.executeAsync(new RewardsCardsResponseListener(this));
		}
	}

	/**
	 * Request the list of rewards of a customer.
	 * 
	 * @param customer
	 *            The customer whose rewards are fetched.
	 * @param listener
	 *            Async callback to receive results.
	 */
	public void fetchCustomerRewards(Customer customer,
			AgentCallback listener) {
		GeneralUtils.requireNotNull("listener", listener);
		GeneralUtils.requireNotNull("reward", customer);

		result = new AuthenticatedResult();
		this.listener = listener;

		// Both fetching and updating rewards rename each returned reward by its normalized program
		// name before reporting.
		WebRequest request = webService.buildMovieTrailersUrl(customer,
				requestContext);
		if (request != null) {
			// Execute web request data exchange.
			request.executeAsync(new RewardsCustomerResponseListener(this));
		}
	}

	/**
	 * Request an update of the rewards of a customer.
	 * 
	 * @param customer
	 *            The customer whose rewards are updated.
	 * @param rewards
	 *            The rewards passed on to the request.
	 * @param listener
	 *            Async callback to receive results.
	 */
	public void updateCustomerRewards(Customer customer, List rewards,
			AgentCallback listener) {
		// Only the customer is checked. A null listener means the result is filled but nobody is
		// told.
		GeneralUtils.requireNotNull("customer", customer);

		result = new AuthenticatedResult();
		this.listener = listener;

		WebRequest request = webService.buildMovieTheatersUrl(customer, rewards,
				requestContext);
		if (request != null) {
			// Execute web request data exchange.
			request.executeAsync(new RewardsUpdateResponseListener(this));
		}
	}
}
