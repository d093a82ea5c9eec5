/*
 * Sends a loyalty-card save operation for the current customer and turns the reply into an
 * AuthResponse for the listener. getParams builds the form fields from the customer settings and
 * getUrl supplies the shared loyalty-card endpoint. onResult delivers the parsed reward cards,
 * while a null reply or onError delivers a network-error response instead. isAvailable requires
 * the customer settings that getParams dereferences.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.List;

public class LoyaltyCardSaveAgent extends BaseRequest
{
	protected static final String rewardsCardsKey = "rewardscards";
	protected static final String loyaltyCardKey  = "loyaltycard";
	protected static final String guestStatusKey  = "gueststatus";
	protected static final String emailKey        = "email";
	
	@Inject
	public LoyaltyCardSaveAgent(NetworkHandler networkHandler) {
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

			// Each returned card gets its name rewritten from its program value before it is
			// handed on; when the key yields null, setItems is skipped and the response goes out
			// with no items set.
			List<Reward> rewardsCards = (List<Reward>) getMovieList(results, rewardsCardsKey);
			if (rewardsCards != null) {
				for (Reward rewardsCard : rewardsCards) {
					rewardsCard.setName(LoyaltyProgram.normalizeProgramName(rewardsCard.getProgram()));
				}
				response.setItems(rewardsCards);
			}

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
	public UrlParameters getParams() {

		UrlParameters params = new UrlParameters();
		params.addParam("pid", AppConfig.PartnerId);
		// operation
		params.addParam("op", "loyaltycardsave");
		params.addParam("customerguid", GeneralUtils.defaultIfEmpty(customerData.getSettings().getGuid(),""));
		// savedetail carries the string form of the blank check on the customer's token, so it is
		// always either "true" or "false".
		params.addParam("savedetail", String.valueOf(GeneralUtils.isBlank(customerData.getToken())));
		return params;
	}

	@Override
	public String getUrl() {
		return encodeUrl(String.format(AppConfig.getLoyaltyCardBaseUrl()));
	}

}
