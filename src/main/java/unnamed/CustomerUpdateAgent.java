/*
 * Sends a customer update operation built from the stored customer settings and turns the reply
 * into a ContentResponse for the listener. getParams always sends the partner id, operation name
 * and customer guid, then adds each card or billing field only when it has a value. A null result
 * or a transport error both reach the listener as a general network error.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

/**
 * Handler for communicating with Web API, updating customer payment details.
 * Builds, sends, and parses responses.
 */
public class CustomerUpdateAgent extends BaseRequest {

    protected static final String CUSTOMER_KEY = "customer";

    /**
     * Injects the necessary parameters to initialize the agent.
     * @param networkHandler
     */
	@Inject
	public CustomerUpdateAgent(NetworkHandler networkHandler) {
		super(networkHandler);
	}

	@Override
	public void onError(String errorMessage) {
		notifyListener(ContentResponse.generalNetworkError());
	}

	@Override
	public void onResult(Hashtable result) {
		// Build a customer update response from the result
		if (result != null) {
            // the result contains the updated customer's information
			ContentResponse response = new ContentResponse();
			// Copies the customer stored under the customer key into the response; if the key is
			// missing, null is passed to copyFrom.
			response.copyFrom((Customer)result.get(CUSTOMER_KEY), true);
			notifyListener(response);
		} else {
			notifyListener(ContentResponse.generalNetworkError());
		}
	}

    @Override
    public boolean isAvailable() {
        // getParams dereferences the settings, so it must not run unless this returns true.
        return customerData.getSettings() != null;
    }

	@Override
	public UrlParameters getParams() {
        Customer settings = customerData.getSettings();

        UrlParameters params = new UrlParameters();

        // add credit card properties when needed.
        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "customerupdate");
        params.addParam("customerguid", settings.getGuid());

        // The card type is skipped when it is null or its string form is empty; otherwise typeName
        // converts it for the request.
        if (settings.getCreditCardType() != null && !GeneralUtils.isEmpty(settings.getCreditCardType().toString())) {
            params.addParam("cctype", CreditCard.typeName(settings.getCreditCardType()));
        }

        // A card number containing an asterisk, such as ****1234, is never sent; only a number
        // without asterisks is.
        if (!GeneralUtils.isEmpty(settings.getCreditCardNumber()) && !settings.getCreditCardNumber().contains("*")) {
            params.addParam("ccnumber", settings.getCreditCardNumber());
        }

        if (!GeneralUtils.isEmpty(settings.getCreditCardExpMonth())) {
            params.addParam("ccexpmonth", settings.getCreditCardExpMonth());
        }

        if (!GeneralUtils.isEmpty(settings.getCreditCardExpYear())) {
            params.addParam("ccexpyear", settings.getCreditCardExpYear());
        }

        if (!GeneralUtils.isEmpty(settings.getBillingPostalCodeValue())) {
            params.addParam("billingpostalcode", settings.getBillingPostalCodeValue());
        }
        return params;
	}

	@Override
	public String getUrl() {
		return encodeUrl(AppConfig.getCustomerOperationsUrl());
	}
}
