package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.List;

/**
 * Handler for communicating with Web API, attempting to update theaters to a server.
 * Builds, sends, and parses responses.
 */
public class FavoriteTheaterUpdateAgent extends BaseRequest {

    // Keys found in json response
    private static final String RESULT_CODE_KEY = "resultcode";
    private static final String ERROR_KEY = "err";

    /**
     * Injects the necessary parameters to initialize the agent.
     * @param networkHandler
     */
    @Inject
    public FavoriteTheaterUpdateAgent(NetworkHandler networkHandler) {
        super(networkHandler);
    }

	@Override
	public void onError(String errorMessage) {
        notifyListener(LocationListResponse.createNetworkError());
	}
	
	@Override
	public void onResult(Hashtable result) {
		
		if (result != null) {
			LocationListResponse response = new LocationListResponse();
			
			// The code is compared as a string. Only "0" sets the includeClosed flag, but any code
			// is stored as the query.
			if(result.get(RESULT_CODE_KEY) != null)
			{
                String codeCheck = (String)result.get(RESULT_CODE_KEY);

                // looking for successful request
                if (codeCheck.equalsIgnoreCase("0")) {
                    response.setIncludeClosed(true);
                }

				response.setQuery(codeCheck);
			}
			// The error is read independently of the result code, so both may be set.
			if(result.get(ERROR_KEY) != null) {
				response.setError((BaseException)result.get(ERROR_KEY));
            }
			// Return the new list to the presenter
			notifyListener(response);
		}
        else {
            notifyListener(LocationListResponse.createNetworkError());
            Logger.logMessage("Null value in FavoriteTheaterUpdateWebResponse response.");
        }
	}

	@Override
	public boolean isAvailable() {
		// getGenres holds the theater list that getUrl joins.
		return customerData.getSettings() != null && customerData.getGenres() != null;
	}

	@Override
	public String getUrl() {
		// build the pipe-delimited theater id string
		StringBuilder captions = new StringBuilder();

		// Ids are joined with "|" and no separator at either end. Ids 12, 34 and 56 give
		// "12|34|56". An empty list gives "".
		for (Theater theater : (List<Theater>) customerData.getGenres()) {
            if (captions.length() > 0) {
                captions.append("|");
            }

			captions.append(theater.getId());
		}
        
        Customer customer = customerData.getSettings();

        // An empty string is used when there is no account id.
        String fanId = GeneralUtils.defaultIfEmpty(customer.getAccount(SharingService.Brabelio).getTitle(), "");
        // Always sent empty.
        String fbAuth = "";
        String captionIds = captions.toString();

		// return the string
		return encodeUrl(String.format(AppConfig.getFavoriteTheatersUpdateUrl(), fanId, fbAuth, captionIds));
	}
}
