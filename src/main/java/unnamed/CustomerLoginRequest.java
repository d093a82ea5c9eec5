/*
 * Authenticates a customer. getParams sends the partner id, the authenticate operation, and the
 * email and password taken from the screen state's settings. onResult passes the listener a
 * ContentResponse whose name holds the returned customer's guid.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

public class CustomerLoginRequest extends BaseRequest 
{

    protected static final String CUSTOMER_KEY = "customer";
    
    @Inject
    public CustomerLoginRequest(NetworkHandler handler) 
    {
        super(handler);        
    }

    @Override
    public void onError(String reason) 
    { 
        // The reason is dropped; the listener only gets the generic network error response.
        notifyListener(ContentResponse.generalNetworkError());
    }


    @Override
    public void onResult(Hashtable result) 
    {
        if (result != null)
        {
            ContentResponse response = (ContentResponse)new ContentResponse();
            Customer persister = (Customer)result.get(CUSTOMER_KEY);
            // A reply without a customer entry still reaches the listener as a normal response,
            // with an empty name instead of an error.
            String customerId = (persister == null)?"":persister.getGuid();
            response.setName(customerId);
            notifyListener(response);
        }
        else
        {
            notifyListener(ContentResponse.generalNetworkError());
            Log2.logMessage("Null value in Performance list response.");
        }
    }

    @Override
    public boolean isAvailable() 
    {
        // Ready only once settings exist, because getParams reads the email and password from
        // them.
        return (customerData.getSettings() != null);        
    }

    @Override
    public String getUrl() 
    {
        return encodeUrl(AppConfig.getCustomerOperationsUrl());        
    }

    @Override
    public UrlParameters getParams() 
    {
        UrlParameters params = new UrlParameters();
        
        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "customerauthenticate"); 
        params.addParam("email", customerData.getSettings().getEmail());
        params.addParam("password", customerData.getSettings().getPassword());
        
        return params;
    }

}
