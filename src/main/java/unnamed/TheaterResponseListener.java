package unnamed;

import java.util.Hashtable;
import java.util.List;

/**
 * 
 * Interprets the theater response into a theater list and passes it on to the
 * listener.
 * 
 * 
 */
public class TheaterResponseListener implements ResponseCallback {
	private static final String THEATERS_KEY = "thtrs";
	private static final String LOG_TAG = "TheaterWebResponseListener";
	final TheaterServiceAgent agent;
	private AgentBase source;
	private ShowtimeSearchResult content;
	private AgentCallback listener;

	public TheaterResponseListener(TheaterServiceAgent agent,
			AgentBase source, AgentCallback listener) {
		this.agent = agent;
		// Only source and listener are checked. The agent argument may be null.
		GeneralUtils.requireNotNull("agent", source);
		GeneralUtils.requireNotNull("listener", listener);

		this.source = source;
		// One result object is created up front per listener, so both the success and error
		// branches fill the same instance.
		content = new ShowtimeSearchResult();
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(WebRequest request, Hashtable response) {
		if (null != response) {

			/*
			 * Get theater list items from the response envelope.
			 */
			List theaters = (List) response.get(THEATERS_KEY);
			// A missing theaters key sets null items without an error.
			content.setItems(theaters);
			if (listener != null) {
				listener.onResult(source, content);
			}

		} else {
			if (null != listener) {
				// Error case: override items with providing error code.
				content.setError(new BaseException(
						"GENERAL_NETWORK_ERROR",
						"Null value in TheaterWebResponseListener.", null));
				listener.onResult(source, content);
			}

			// The warning is logged whether or not a listener was told.
			Log2.warn(LOG_TAG, "Null value in Content list " + "response.");
		}
	}

}
