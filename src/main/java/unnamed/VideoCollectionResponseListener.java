package unnamed;

import java.util.Hashtable;
import java.util.List;

/**
 * 
 * Interprets the video collections response into the agent's collection list.
 * 
 * 
 */
class VideoCollectionResponseListener implements ResponseCallback {

	/**
	 * The agent that started the request.
	 */
	final VideoCollectionServiceAgent agent;

	/**
	 * The collection list of the request this listener belongs to.
	 */
	final FeaturedShowtimeList collections;
	final AgentCallback listener;

	/**
	 * Creates the listener for the given agent.
	 */
	VideoCollectionResponseListener(VideoCollectionServiceAgent agent) {
		this.agent = agent;
		this.collections = agent.collections;
		this.listener = agent.listener;
	}

	/**
	 * Main entry point for async callbacks. Copies the video collections into
	 * the agent's collection list and passes it on to the listener.
	 * 
	 * @param request
	 *            Not used in this implementation.
	 * @param response
	 *            Table of lists, Strings etc. built by the parser.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(WebRequest request, Hashtable response) {
		if (null != response) {
			/*
			 * Get the named list from the response envelope.
			 */

			FeaturedShowtimeList collections = this.collections;
			// A missing key sets the sections to null without an error.
			List sections = (List) response
					.get(VideoCollectionServiceAgent.VIDEO_COLLECTIONS_KEY);
			collections.setSections(sections);

			if (listener != null) {
				listener.onResult(agent, collections);
			}

		} else {
			// With no listener, only the warning is logged and the error is not recorded.
			if (null != listener) {
				// Error case: override items with providing error code.
				FeaturedShowtimeList collections = this.collections;
				collections
						.setError(new BaseException(
								"GENERAL_NETWORK_ERROR",
								"Null value in VideoCollectionServiceAgent.",
								null));
				// The error goes out on the same collection list object that the success path
				// would have filled.
				listener.onResult(agent, collections);
			}

			Log2.warn(VideoCollectionServiceAgent.SERVICE_NAME,
					"Null value in Video Colletions response.");
		}
	}
}
