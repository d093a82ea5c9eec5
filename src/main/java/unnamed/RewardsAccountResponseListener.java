package unnamed;

import java.util.Date;
import java.util.Hashtable;

/**
 *
 * Interprets the rewards account response into the agent's profile.
 *
 *
 */
public class RewardsAccountResponseListener implements ResponseCallback {

    /**
     * The agent that started the request.
     */
    final RewardsAccountAgent agent;

    /**
     * The profile and listener of the call this listener belongs to.
     */
    final ShowtimeInfo profile;
    final AgentCallback listener;

    public RewardsAccountResponseListener(RewardsAccountAgent agent) {
        this.agent = agent;
        this.profile = agent.profile;
        this.listener = agent.listener;
    }

    /**
     * Main entry point for async callbacks. Copies the parsed account data
     * into the agent's profile and passes it on to the listener.
     *
     * @param request Request object containing URL, etc. Not used in this case.
     * @param response Table of lists, Strings etc. built by the parser.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(WebRequest request, Hashtable response) {
        if (null != response) {
            final ShowtimeInfo profile = this.profile;

            /*
             * Get user info data from the response.
             */

            final Object session = response
                    .get(RewardsAccountAgent.LOYALTY_CARD_KEY);
            if (null != session) {
                profile.setLoyaltyCard((CatalogItem) session);
            }

            final Object status = response
                    .get(RewardsAccountAgent.GUEST_STATUS_KEY);
            if (null != status) {
                final String statusMessage = (String) status;

                // Both "NotFound" and "InvalidPassword" map to NOT_FOUND. Any other status text
                // counts as authenticated.
                if (GeneralUtils.equalsTrimmed(statusMessage, "NotFound")
                        || GeneralUtils.equalsTrimmed(statusMessage,
                                "InvalidPassword")) {
                    profile.setStatus(AuthenticationStatus.NOT_FOUND);
                } else {
                    profile.setStatus(AuthenticationStatus.AUTHENTICATED);
                }

            } else {
                // A missing status sets an error, but the other fields are still copied and the
                // listener is still called.
                profile.setError(new BaseException(
                        "GENERAL_NETWORK_ERROR",
                        "Unable to detect user status", null));
            }

            // The email goes into the rating field, and the first and last name go into the title
            // and url fields. Absent keys leave these fields null.
            profile.setRating((String) response
                    .get(RewardsAccountAgent.EMAIL_KEY));

            profile.setTitle((String) response
                    .get(RewardsAccountAgent.FIRST_NAME_KEY));
            profile.setUrl((String) response
                    .get(RewardsAccountAgent.LAST_NAME_KEY));
            profile.setReleaseDate((Date) response
                    .get(RewardsAccountAgent.BIRTH_DATE_KEY));

            profile.setDescription((String) response
                    .get(RewardsAccountAgent.RESPONSE_MESSAGE_KEY));

            final Object newsletters = response
                    .get(RewardsAccountAgent.NEWSLETTER_KEY);
            // A missing flag counts as false. A present value must be a Boolean or the cast
            // throws.
            profile.setAvailable(newsletters != null ? (Boolean) newsletters
                    : false);

            final Object partnerGroup = response
                    .get(RewardsAccountAgent.PARTNER_GROUP_KEY);
            profile.setFeatured(partnerGroup != null ? (Boolean) partnerGroup
                    : false);

            final Object mobileSms = response
                    .get(RewardsAccountAgent.MOBILE_SMS_KEY);
            profile.setHidden(mobileSms != null ? (Boolean) mobileSms : false);

            if (null != listener) {
                listener.onResult(agent, profile);
            }

        } else {
            // With no listener, the error is not recorded on the profile. Only the warning is
            // logged.
            if (null != listener) {
                // Error case: override list with providing error code.
                AuthenticatedResult profile = this.profile;
                profile.setError(new BaseException(
                        "GENERAL_NETWORK_ERROR",
                        "Null value in RewardsServiceAgent.", null));
                listener.onResult(agent, profile);
            }

            Log2.warn(RewardsAccountAgent.SERVICE_NAME,
                    "Null value in Rewards response.");
        }
    }
}
