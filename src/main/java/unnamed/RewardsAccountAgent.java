package unnamed;

/**
 *
 * Fetches user information from the rewards accounts server.
 *
 *
 */
public class RewardsAccountAgent extends WebServiceAgent {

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
     * These keys must match the names the parser puts in the response table.
     * RewardsAccountResponseListener reads the fields by these names.
     */
    protected static final String EMAIL_KEY = "email";

    protected static final String FIRST_NAME_KEY = "firstname";

    protected static final String LAST_NAME_KEY = "lastname";

    protected static final String BIRTH_DATE_KEY = "birthdate";

    protected static final String NEWSLETTER_KEY = "rccnewsletter";

    protected static final String PARTNER_GROUP_KEY = "regpartnergroup";

    protected static final String RESPONSE_MESSAGE_KEY = "responsemessage";

    protected static final String MOBILE_SMS_KEY = "rccmobilesms";

    /**
     * Construct the agent with the required data services.
     *
     * @param urlBuilder Data structure containing web request URLs.
     * @param responseFactory Holds models and parsing logic for web requests.
     */
    public RewardsAccountAgent(UrlBuilderContract urlBuilder, ResponseFactory responseFactory) {
        super(urlBuilder, responseFactory);
    }

    /** Used by the current callback */
    protected AgentCallback listener = null;

    /** Used by the current method */
    protected ShowtimeInfo profile = null;

    /**
     * Request the account information of the user.
     *
     * @param account User account authentication info used to fetch data.
     * @param isPartnerUser Flag passed on to the request.
     * @param listener Async callback to receive results.
     */
    public void login(RegalUser account, boolean isPartnerUser, AgentCallback listener) {
        GeneralUtils.requireNotNull("listener", listener);
        // Each call replaces the shared profile and listener; the response listener keeps the
        // pair of its own call.
        profile = new ShowtimeInfo();
        this.listener = listener;

        WebRequest request = webService.buildTrailerUrlWithFlag(account,
                requestContext, isPartnerUser);
        // If no request can be built, nothing is sent and the listener is never called.
        if (request != null) {
            // Execute web request data exchange.
            request.executeAsync(new RewardsAccountResponseListener(this));
        }
    }

    /**
     * Request the account information of the user.
     *
     * @param account User account authentication info used to fetch data.
     * @param listener Async callback to receive results.
     */
    public void fetchAccount(RegalUser account, AgentCallback listener) {
        GeneralUtils.requireNotNull("listener", listener);
        profile = new ShowtimeInfo();
        this.listener = listener;

        WebRequest request = webService.buildTrailerUrl(account, requestContext);
        if (request != null) {
            // Execute web request data exchange.
            request.executeAsync(new RewardsAccountResponseListener(this));
        }
    }

    /**
     * Request a password change for the user's account.
     *
     * @param account User account authentication info.
     * @param newPassword New password.
     * @param listener Async callback to receive results.
     */
    public void changePassword(RegalUser account, String newPassword,
            AgentCallback listener) {
        GeneralUtils.requireNotNull("newPassword", newPassword);
        // The listener is not checked here. With a null listener the profile is still filled, but
        // nobody is told.
        GeneralUtils.requireNotNull("account", account);

        profile = new ShowtimeInfo();
        this.listener = listener;

        // The answer to a password change is read by the same response listener as a login, so it
        // arrives as a filled profile.
        WebRequest request = webService.buildFourPartUrl(account.getTitle(),
                account.getDescription(), account.getCardNumber(), newPassword,
                requestContext);
        if (request != null) {
            // Execute web request data exchange.
            request.executeAsync(new RewardsAccountResponseListener(this));
        }
    }
}
