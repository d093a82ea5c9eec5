package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;

/**
 * Handler for communicating with Web API, retrieving video collections.
 * Builds, sends, and parses responses.
 */
public class VideoCollectionsAgent extends BaseRequest {

    protected static final String VIDEO_COLLECTIONS_KEY = "videoCollections";

	/**
	 * Injects the necessary parameters to initialize the agent.
	 * @param networkHandler
	 */
	@Inject
    public VideoCollectionsAgent(NetworkHandler networkHandler) {
        super(networkHandler);
    }

	@Override
	public void onError(String errorMessage) {
        notifyListener(SectionedResults.networkError());
    }
	
	@Override
	public void onResult(Hashtable result) {
        // A result with the key missing is still reported as a success. Only a null result becomes
        // a network error.
        if (result != null) {
            SectionedResults response = new SectionedResults();
            response.setSections(getShowList(result, VIDEO_COLLECTIONS_KEY));

            notifyListener(response);
        }
        else {
            notifyListener(SectionedResults.networkError());
        }
    }
	
	@Override
	public boolean isAvailable() {
		// The URL takes no parameters, so the request can always run.
		return true;
	}

	@Override
	public String getUrl() {
		// format the string
		String url = String.format(AppConfig.getVideoCollectionUrl());

		// Return the URL
		return encodeUrl(url);
	}
}
