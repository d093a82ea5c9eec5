/*
 * Builds an encoded URL from a configured template filled with the customer's email; results and
 * errors are ignored and no listener is notified.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

public class AccountDetailsAgent extends BaseRequest {

    @Inject
    public AccountDetailsAgent(NetworkHandler networkHandler){
        super(networkHandler);
    }

	@Override
	public void onError(String errorMessage) { }

	@Override
	public void onResult(Hashtable result) { }
	
	@Override
	public boolean isAvailable() {
		// getUrl reads the email, so the request is offered only when settings exist and the email
		// is non-empty.
		return customerData.getSettings() != null && !GeneralUtils.isEmpty(customerData.getSettings().getEmail());
	}

	@Override
	public String getUrl()
	{
		return encodeUrl(String.format(AppConfig.getFanMailRegisterUrl(), customerData.getSettings().getEmail()));
	}
}
