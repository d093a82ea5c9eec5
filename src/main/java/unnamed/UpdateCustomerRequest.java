/*
 * Sends a customer update built from the screen state's settings and returns the customer in the
 * reply as a ContentResponse. getParams always sends the partner id, the operation, the email and
 * the password. It then adds each optional profile and card field only when that field has a
 * value. onResult copies the returned customer into the response.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

public class UpdateCustomerRequest extends BaseRequest {

    protected static final String CUSTOMER_KEY = "customer";

    @Inject
    public UpdateCustomerRequest(NetworkHandler handler) {
        super(handler);
    }

    @Override
    public void onError(String reason) {
        notifyListener(ContentResponse.generalNetworkError());
    }

    @Override
    public void onResult(Hashtable result) {

        if (result != null) {
            ContentResponse response = (ContentResponse) new ContentResponse();

            // The returned customer is copied with the flag set to true; a reply without a
            // customer entry passes null to copyFrom.
            response.copyFrom((Customer) result.get(CUSTOMER_KEY), true);

            notifyListener(response);
        } else {
            notifyListener(ContentResponse.generalNetworkError());
            Logger.logMessage("Null value in Performance list response.");
        }
    }

    @Override
    public boolean isAvailable() {
        // Needs settings, since getParams reads every field from them.
        return (customerData.getSettings() != null);
    }

    // Only fields that are set are sent with the update
    @Override
    public UrlParameters getParams() {
        UrlParameters params = new UrlParameters();

        Customer session = customerData.getSettings();

        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "customerupdate");
        params.addParam("email", session.getEmail());
        params.addParam("password", session.getPassword());

        // Each optional field is added only when GeneralUtils.isBlank rejects it, so blank values
        // are not sent at all.
        if (!GeneralUtils.isBlank(session.getStoredPassword())) {
            params.addParam("mobilephone", session.getStoredPassword());
        }
        if (!GeneralUtils.isBlank(session.getFirstName())) {
            params.addParam("firstname", session.getFirstName());
        }
        if (!GeneralUtils.isBlank(session.getLastName())) {
            params.addParam("lastname", session.getLastName());
        }
        if (!GeneralUtils.isBlank(session.getUserName())) {
            params.addParam("username", session.getUserName());
        }

        // A card type is sent only when it is set and is not NotSet, using its toString form.
        if ((session.getCreditCardType() != null)
                && (session.getCreditCardType() != CardType.NotSet)) {
            params.addParam("cctype", session.getCreditCardType().toString());
        }
        if (!GeneralUtils.isBlank(session.getCreditCardNumber())) {
            params.addParam("ccnumber", session.getCreditCardNumber());
        }

        if (!GeneralUtils.isBlank(session.getCreditCardExpMonth())) {
            params.addParam("ccexpmonth", session.getCreditCardExpMonth());
        }
        if (!GeneralUtils.isBlank(session.getCreditCardExpYear())) {
            params.addParam("ccexpyear", session.getCreditCardExpYear());
        }
        if (!GeneralUtils.isBlank(session.getBillingPostalCodeValue())) {
            params.addParam("billingpostalcode", session.getBillingPostalCodeValue());
        }

        return params;
    }

    @Override
    public String getUrl() {
        // Shares the customer operations endpoint with the login and lookup requests; the op
        // parameter tells the operations apart.
        return encodeUrl(AppConfig.getCustomerOperationsUrl());
    }

}
