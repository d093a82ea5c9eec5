package unnamed;

import java.util.Hashtable;
import java.util.List;

/**
 * 
 * Interprets the search response into a search result object.
 * 
 * 
 */
class SearchResponseListener implements ResponseCallback {

	/**
	 * The callback used when the object has finished parsing.
	 */
	final AgentCallback listener;

	/**
	 * The agent that started the request.
	 */
	final SearchServiceAgent agent;

	/**
	 * Creates the listener for a search request.
	 * 
	 * @param agent
	 *            The agent that started the request.
	 * @param listener
	 *            The callback used when the object has finished parsing.
	 */
	SearchResponseListener(SearchServiceAgent agent, AgentCallback listener) {
		this.agent = agent;
		this.listener = listener;
	}

	/**
	 * Main entry point for async callbacks. Collects the search results and
	 * passes them on to the listener.
	 * 
	 * @param request
	 *            Request object containing URL, etc. Not used in this case.
	 * @param response
	 *            Table of lists, Strings etc. built by the parser.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(WebRequest request, Hashtable response) {
		// A new result is made for each response, so answers never share state and no agent field
		// is involved.
		final ShowtimeFilter content = new ShowtimeFilter();

		if (null != response) {
			/*
			 * Get query result list from the response envelope.
			 */
			final List mvs = (List) response
					.get("mvs");
			final List thtrs = (List) response
					.get("thtrs");
			final List prfs = (List) response
					.get("prfs");
			final String mstrlvnt = (String) response
					.get("mstrlvnt");

			// Each list is filed under its model class. Absent keys file null.
			content.putItems(Movie2.class, mvs);
			content.putItems(Theater.class, thtrs);
			content.putItems(UserProfile.class, prfs);
			// The most relevant category is stored as given, and it is null if the key is absent.
			content.setCategory(mstrlvnt);

			// No null check is made here, because search() passes the listener through
			// requireNotNull before building this object.
			listener.onResult(agent, content);

		} else {
			// Error case: override items with providing error code.
			content.setError(new BaseException(
					"GENERAL_NETWORK_ERROR",
					"Null value in SearchServiceAgent", null));
			listener.onResult(agent, content);

			Log2.warn("SearchServiceAgent",
					"Null value in Content list response.");
		}
	}
}
