/*
 * Sends a visa signature verification request and reports the result as the premium flag on a
 * ContentResponse. The value sent as creditcardnumber comes from customerData.getLanguage(), which
 * isAvailable requires to be non-empty. A null response or an error yields a general network error
 * response.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

public class VisaSignatureCardAgent extends BaseRequest {

    private final String signatureCardKey = "isvisasignaturecard";

    @Inject
    public VisaSignatureCardAgent(NetworkHandler handler) {
        super(handler);
    }

    @Override
    public void onError(String error) {
        notifyListener(ContentResponse.generalNetworkError());
    }

    @Override
    public void onResult(Hashtable values) {
        // Make sure we have results
        if (values != null) {
            // Create a new response
            ContentResponse response = new ContentResponse();
            // Parse visa result
            response.setPremium(((Boolean) values.get(signatureCardKey)).booleanValue());
            // Notify parent
            notifyListener(response);
        }
        else {
            notifyListener(ContentResponse.generalNetworkError());
        }
    }

    @Override
    public boolean isAvailable() {
        boolean isDataValid = true;
        if (GeneralUtils.isEmpty(customerData.getLanguage())) {
            isDataValid = false;
        }
        return isDataValid;
    }

    @Override
    public String getUrl() {
        return encodeUrl(AppConfig.getVisaSignatureUrl());
    }

    @Override
    public UrlParameters getParams() {
        UrlParameters params = new UrlParameters();
        // Only three parameters are sent: the partner id, the fixed operation name and the
        // creditcardnumber value.
        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "visasignatureverification");
        params.addParam("creditcardnumber", customerData.getLanguage());
        return params;
    }
}
