/*
 * Sends the referral and tracking values given to fetchReferrer as one request.
 * InstallReferrerListener then fills a MediaListHolder and passes it to the caller's callback.
 */
package unnamed;

public class InstallReferrerAgent2 extends WebServiceAgent {
	protected AgentCallback listener = null;
	protected MediaListHolder response = null;
	protected static final String AGENT_NAME = "InstallReferrerServiceAgent";

	protected static final String TRACKING_KEY = "TrackingResponse";

	public InstallReferrerAgent2(UrlBuilderContract urlBuilder, ResponseFactory parserFactory) {
		super(urlBuilder, parserFactory);
	}

	public void fetchReferrer(String sourceVal,String campaignVal,String contentVal, String mediumVal, String termVal,
							  String latitudeVal, String longitudeVal,String rawCategoryVal,String foidVal,String advertisingIdVal,
							  AgentCallback listener) {
		// The listener reads response and listener from this agent when the reply arrives, so a
		// second fetch started before then takes over the first reply's holder and callback.
		response = new MediaListHolder();
        this.listener = listener;        
		WebRequest urlRequest = webService.buildExtendedSearchUrl(sourceVal,campaignVal,contentVal,mediumVal,termVal,
				latitudeVal, longitudeVal,rawCategoryVal,foidVal,advertisingIdVal,requestContext);
		// When no request is built, nothing is sent and the callback is never called.
		if (urlRequest != null) {
			urlRequest.executeAsync(new InstallReferrerListener(this, this));
		}
	}	

}
