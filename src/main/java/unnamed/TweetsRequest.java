/*
 * Fetches tweets for the movie in the screen state's filter and returns them as an ItemsResponse.
 * When the reply has a sentiment score, it becomes the response's total.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

public class TweetsRequest extends BaseRequest 
{

    protected static final String TWEETS_KEY = "tweets";

    @Inject
    public TweetsRequest(NetworkHandler handler) 
    {
        super(handler);        
    }

    @Override
    public void onError(String reason) 
    { 
    }


    @Override
    public void onResult(Hashtable result) 
    {
        if (result != null)
        {
       
            ItemsResponse response = new ItemsResponse();
            
            response.setItems(getTweetList(result, TWEETS_KEY));
            
            // The score is optional; when present it must be an Integer, or the cast throws.
            Object score = result.get("sentiment-score");
            if (score != null){
                response.setTotal(((Integer)score).intValue());
            }
            
            notifyListener(response);
       }
        else
        {
            notifyListener(ItemsResponse.generalNetworkError());
        }
    }

    @Override
    public boolean isAvailable() 
    {
        // Needs a filter, because getUrl puts its movie id into the URL template.
        return (customerData.getFilter() != null);        
    }

    @Override
    public String getUrl() 
    {
        return encodeUrl(String.format(AppConfig.getFlickTweetsUrl(), customerData.getFilter().getMovieId()));        
    }
}
