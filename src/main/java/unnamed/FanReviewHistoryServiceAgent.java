package unnamed;

public class FanReviewHistoryServiceAgent extends WebServiceAgent {
	
	protected static final String TAG = "FanReviewHistoryServiceAgent";

	protected AgentCallback listener = null;
	protected ContentHolder<PagedReviewList> reviewHistory = null;

	private FanReviewHistoryServiceAgent() {
		super(null, null);
	}

	/**
	 * Constructor accepting the URL builder and response factory passed on to {@link WebServiceAgent}.
	 */
	public FanReviewHistoryServiceAgent(UrlBuilderContract urlFactory, ResponseFactory responseFactory) {
		super(urlFactory, responseFactory);
	}
	
	/**
	 * A call that allows one to request for the FanReviewHistory to be fetched from the service.
	 * @param customer is the customer the history is requested for.
	 * @param page is the page number requested.
	 * @param listener is the service callback for async execution notification.
	 */
	public void fetchReviewHistory(Customer customer, int page, AgentCallback listener) {
		// Both checks run before any field changes, so a rejected call leaves the previous
		// listener and result in place.
		GeneralUtils.requireNotNull("customer", customer);
		GeneralUtils.requireNotNull("listener", listener);
		// Instantiate our new objects
		this.listener = listener;
		// The placeholder list carries the customer until a successful response replaces it with
		// the parsed list.
		reviewHistory = new ContentHolder<PagedReviewList>();
		reviewHistory.setContent(new PagedReviewList());
		reviewHistory.getContent().setFetcher(customer);

		// page goes to the URL builder as given; no range check is made here.
		WebRequest webRequest = webService.buildMovieUrlForIndex(customer, page, requestContext);
		if (webRequest != null) {
			webRequest.executeAsync(new FanReviewHistoryResponseListener(this));
		}
	}

}
