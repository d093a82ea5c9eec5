/*
 * Requests the customer's loyalty cards with the loyaltycardsearch operation and delivers them to
 * the listener inside an AuthResponse. It follows the same flow as the save request: isAvailable
 * requires customer settings, getParams reads the customer guid from them, and getUrl returns the
 * shared loyalty-card endpoint. onResult builds the success response, while onError or a null
 * reply produces a network-error response.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.List;

public class LoyaltyCardSearchAgent extends BaseRequest 
{
    protected static final String rewardsCardsKey = "rewardscards";
    protected static final String loyaltyCardKey  = "loyaltycard";
    protected static final String guestStatusKey  = "gueststatus";
    protected static final String emailKey        = "email";

     @Inject
     public LoyaltyCardSearchAgent(NetworkHandler networkHandler) {
        super(networkHandler);
    }
     
     @Override
    public void onError(String errorType) {
        notifyListener(AuthResponse.createNetworkError());
    }

    @Override
    public void onResult(Hashtable results) {
        if (results != null) {
            AuthResponse response = new AuthResponse();

            // Cards are renamed from their program value, so listeners see the normalized program
            // name rather than whatever name the reply carried.
            List<Reward> rewardsCards =
                    (List<Reward>) getMovieList(results, rewardsCardsKey);
            if (rewardsCards != null) {
                for (Reward rewardsCard : rewardsCards) {
                    rewardsCard.setName(LoyaltyProgram.normalizeProgramName(rewardsCard.getProgram()));
                }
            }
            // Unlike the save request, setItems runs even when the list is null, so a reply
            // without the rewardscards key yields a response whose item list is explicitly null.
            response.setItems(rewardsCards);

            notifyListener(response);
        } else {
            notifyListener(AuthResponse.createNetworkError());
            Logger.logMessage("Null value in Rewards response.");
        }
    }

    @Override
    public boolean isAvailable() {
        return (customerData.getSettings() != null);
    }
    
    @Override
    public UrlParameters getParams() 
    {
        UrlParameters params = new UrlParameters();
        params.addParam("pid", AppConfig.PartnerId);
        // operation
        params.addParam("op", "loyaltycardsearch");
        // The guid goes through defaultIfEmpty with "" as the fallback, so the customerguid
        // parameter is always added, even when the settings hold no guid.
        params.addParam("customerguid", GeneralUtils.defaultIfEmpty(customerData.getSettings().getGuid(),""));
        return params;
    }

    @Override
    public String getUrl() {
        return encodeUrl(String.format(AppConfig.getLoyaltyCardBaseUrl()));
    }
	
}
