/*
 * Loads one performer's details. loadPerformer stores the callback and a fresh ShowtimeContainer
 * that holds the given performer, then sends the request built by buildReviewUrl.
 * PerformerWebListener then fills the container and calls the listener.
 */
package unnamed;

public class PerformerServiceAgent extends WebServiceAgent
{
	protected static final String tag = "PerformerServiceAgent";

	protected static final String performerKey = "pfmr";

	protected AgentCallback listener = null;

	protected ShowtimeContainer performerResult = null;

	public PerformerServiceAgent(UrlBuilderContract webService, ResponseFactory requestContext)
	{
		super(webService, requestContext);
	}

	public void loadPerformer(UserProfile performer, AgentCallback callback)
	{
		GeneralUtils.requireNotNull("performer", performer);
		GeneralUtils.requireNotNull("listener", callback);

		performerResult = new ShowtimeContainer();
		listener = callback;

		// Holds the given performer until the reply replaces it.
		performerResult.setData(performer);

		WebRequest request = this.webService.buildReviewUrl(performer, this.requestContext);
		// When the builder returns null, no request runs and the callback is never called.
		if (request != null) {
			request.executeAsync(new PerformerWebListener(this));
		}
	}
}
