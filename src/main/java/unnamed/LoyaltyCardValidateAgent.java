/*
 * Validates a single loyalty card by fetching a URL built from the program and number of the card
 * object held in customerData, then returns the reply's raw reward-card list in an AuthResponse.
 * isAvailable requires that card object, because getUrl reads it. A null reply or a transport
 * error yields a network-error response.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.List;

public class LoyaltyCardValidateAgent extends BaseRequest 
{
    private static final String TAG = "LoyaltyCardValidateAgent";
    
    /**
     * Declared as Object because it is only used as a Hashtable lookup key.
     */
    private static final Object rewardsCardsKey = "rewardscards";
        
    @Inject
    public LoyaltyCardValidateAgent(NetworkHandler networkHandler) {
        super(networkHandler);
    }
    
    @Override
    public void onError(String errorType) {
        notifyListener(AuthResponse.createNetworkError());
    }

    @Override
    public void onResult(Hashtable results) {
        Log2.logWithTag(TAG, "onResponse");
        if (results != null) {
            AuthResponse response = new AuthResponse();
            
            // The list is passed on as it arrives, with no name normalization, unlike the search
            // and save requests; a missing key gives a null item list.
            List rewardsCards =
                    (List) results.get(rewardsCardsKey);
                    
            response.setItems(rewardsCards);

            notifyListener(response);
        } else {
            notifyListener(AuthResponse.createNetworkError());
            Log2.logWithTag(TAG, "Null value in Rewards response.");
        }
    }

    @Override
    public boolean isAvailable() {
        return (customerData != null && customerData.getCategory() != null);
    }

    @Override
    public String getUrl() {
        Log2.logWithTag(TAG, "getUrl");
        // The URL template receives the program first and the card number second, so its
        // placeholders must follow that order.
        return encodeUrl(String.format(
                AppConfig.getLoyaltyCardUrl(), 
                customerData.getCategory().getProgram(),
                customerData.getCategory().getNumber()));
    }
}
