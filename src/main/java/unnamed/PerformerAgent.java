package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

/**
 * Fetches one performer by the id of the section held in the screen state.
 */
public class PerformerAgent extends BaseRequest {
    
    private static final String TAG = "PerformerServiceAgent";
    
    protected static final String performerKey = "pfmr";
    
    @Inject
    public PerformerAgent(NetworkHandler networkHandler) {
        super(networkHandler);
    }

    /**
     * Notifies the listener about a network error.
     */
    @Override
    public void onError(String errorMessage) {
        notifyListener(PerformerResponse.createNetworkError());
    }
    
    /**
     * Handles the response from the URI and notifies the listener about the success of handling the response.
     */
    @Override
    public void onResult(Hashtable result) {

        // checks if result is not null 
        if (result != null) {
            // Return the parsed performer profile
            UserProfile performer = (UserProfile)result.get(performerKey);
            
            // A missing performer key still gives a success response with a null performer. Only a
            // null result counts as an error.
            PerformerResponse response = new PerformerResponse();
            response.setPerformer(performer);
            
            notifyListener(response);

        } else {
            // Send network error response to listener
            notifyListener(PerformerResponse.createNetworkError());
            Log2.info(TAG, "Null value in Performer response.");
        }
    }
    
    /**
     * Returns true, if the availability of the request to be made.
     */
	@Override
	public boolean isAvailable() {
		// getUrl dereferences getSection(), so the section must be set.
		return customerData != null && customerData.getSection()!=null;
	}
	
    /**
     * Generates and returns the request URL.
     */
	@Override
	public String getUrl() {
		String FRDI = String.format(AppConfig.getPerformerUrl(), customerData.getSection().getId());
		// The URL is logged before it is encoded.
		Log2.info(TAG, String.format("FRDI performer: %s", FRDI));
		return encodeUrl(FRDI);
	}
}
