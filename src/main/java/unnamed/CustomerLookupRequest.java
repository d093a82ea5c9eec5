/*
 * Looks up a customer by guid. getParams sends the partner id, the lookup operation and the guid
 * taken from the screen state's settings. onResult copies the returned customer's fields into a
 * ContentResponse for the listener.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

public class CustomerLookupRequest extends BaseRequest 
{

    protected static final String CUSTOMER_KEY = "customer";
    
    @Inject
    public CustomerLookupRequest(NetworkHandler handler) 
    {
        super(handler);        
    }

    @Override
    public void onError(String reason) 
    { 
        notifyListener(ContentResponse.generalNetworkError());
    }


    @Override
    public void onResult(Hashtable result) 
    {
        if (result != null)
        {
            ContentResponse response = (ContentResponse)new ContentResponse();
            Customer persister = (Customer)result.get(CUSTOMER_KEY);
            // With no customer entry, the listener still gets a response with no fields filled,
            // not an error.
            if (persister != null)
            {
                response.setName(persister.getGuid());
                // Each customer value goes into a setter of another name: user name to thumbnail,
                // last name to poster, first name to release date, postal code to director, expiry
                // month and year to studio and rating, card number to duration, and card type to
                // extras. Code that reads the response must use the same mapping.
                response.setThumbnail(persister.getUserName());
                response.setPoster(persister.getLastName());
                response.setReleaseDate(persister.getFirstName());
                response.setDirector(persister.getBillingPostalCodeValue());
                response.setStudio(persister.getCreditCardExpMonth());
                response.setRating(persister.getCreditCardExpYear());
                response.setDuration(persister.getCreditCardNumber());
                response.setExtras(persister.getCreditCardType());                
            }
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
        // Ready only when settings exist, since getParams reads the guid from them.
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
        params.addParam("op", "customerlookup"); 
        params.addParam("customerguid", customerData.getSettings().getGuid());        
        
        return params;
    }

}
