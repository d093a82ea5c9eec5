package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

/**
 * Handler for communicating with Web API, retrieving movie fan alert "token" for email.
 * Builds, sends, and parses responses.
 */
public class FanAlertSignUpAgent extends BaseRequest {

    /**
     * Injects the necessary parameters to initialize the agent.
     * @param networkHandler
     */
	@Inject
	public FanAlertSignUpAgent(NetworkHandler networkHandler) {
		super(networkHandler);
	}

	@Override
	public void onError(String errorMessage) {
		notifyListener(TokenResponse.generalNetworkError());
	}

	@Override
	public void onResult(Hashtable result) {
		// Handle the parsed token
		if (result != null) {
            // The signup status is used as the token. When it is missing, the same response is
            // sent with an error attached.
            String token = (String) result.get(FanAlertSignupParser.TAG_SIGNUP_STATUS);

			TokenResponse response = new TokenResponse();

			response.setUserId(token);

            if (token == null) {
                response.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in SignUpForFanAlertAgent.", null));
            }

            // Call listener with response
			notifyListener(response);

		} else {
            // Send general network error to listener
			notifyListener(TokenResponse.generalNetworkError());
		}
	}

	@Override
	public boolean isAvailable() {
		// getUrl reads the email, the movie id and the city unchecked.
		return customerData.getSettings() != null
				&& !GeneralUtils.isEmpty(customerData.getSettings().getEmail())
				&& customerData.getFilter() != null
				&& !GeneralUtils.isEmpty(customerData.getFilter().getMovieId())
				&& customerData.getProfile() != null
                && customerData.getProfile().getCity() != null;
	}

	/**
	 * Argument order is city, movie id, email. When the geocoding agents filled the profile, the
	 * city field holds a postal code.
	 */
	@Override
	public String getUrl() {
		// format the string
		String FRDI = String.format(AppConfig.getFanAlertSignUpUrl(),
                customerData.getProfile().getCity(),
				customerData.getFilter().getMovieId(),
				customerData.getSettings().getEmail());
		
		// Return the URL
		return encodeUrl(FRDI);
	}
}
