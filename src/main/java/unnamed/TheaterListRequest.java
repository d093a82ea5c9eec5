/*
 * Fetches the theater list from the favorite-theaters URL and returns it as the items of a
 * LocationListResponse. It returns that response's network error when the call fails or the table
 * is null.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

public class TheaterListRequest extends BaseRequest 
{

    private static final String THTRS_KEY = "thtrs";
    
    @Inject
    public TheaterListRequest(NetworkHandler handler) 
    {
        super(handler);     
    }

    @Override
    public void onError(String reason) 
    { 
        notifyListener(LocationListResponse.createNetworkError());
    }


    @Override
    public void onResult(Hashtable result) 
    {
        if (result != null)
        {
            LocationListResponse response = (LocationListResponse)new LocationListResponse();

            // A missing thtrs key leaves the items null but still delivers a normal response.
            response.setItems(getDataList(result, THTRS_KEY));

            notifyListener(response);

        }
        else
        {
            notifyListener(LocationListResponse.createNetworkError());
        }
    }

    @Override
    public boolean isAvailable() 
    {
        // Needs settings, because getUrl reads the Brabelio account title from them.
        return (customerData.getSettings() != null);
    }

    @Override
    public String getUrl() 
    {
        // The template's first slot gets the account title and its second a blank value, then the
        // whole URL is percent-encoded.
        return encodeUrl( String.format( AppConfig.getFavoriteTheatersUrl(), 
                customerData.getSettings().getAccount(SharingService.Brabelio).getTitle(), ""));
    }

}
