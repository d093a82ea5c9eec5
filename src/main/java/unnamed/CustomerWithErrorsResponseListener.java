package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;

class CustomerWithErrorsResponseListener implements ResponseCallback {
	final CustomerServiceAgent holder;
	final CustomerServiceAgent agent;

	/**
	 * Web response listener that sets the returned customer and the first error on the agent's response.
	 * 
	 * @param agent
	 *            is the CustomerServiceAgent object that we should set the result on.
	 * @param agentCallback
	 *            is the agent passed to the listener callback.
	 */
	CustomerWithErrorsResponseListener(CustomerServiceAgent agent, CustomerServiceAgent agentCallback) {
		holder = agent;
		this.agent = agentCallback;
	}

	/** {@inheritDoc} */
	@Override
	public void onResponse(WebRequest request, Hashtable map) {
		// holder.response is filled in place, so every call reuses and overwrites the same
		// MediaEntry.
		if (map != null) {
			MediaEntry result = holder.response;
			Customer customer = (Customer) map.get("customer");
			result.setMetadata(customer);
			
			// An absent or empty "errors" list leaves any error already on the response untouched.
			ArrayList<BaseException> errors = (ArrayList<BaseException>) map.get("errors");
			if (errors != null && errors.size() > 0) {
				// Only the first error is reported
				holder.response.setError((BaseException) errors.get(0));
			}
			
			if (holder.listener != null) {
				holder.listener.onResult(agent, result);
			}
		} else {
			// The error is set only when a listener exists; the debug line is logged either way.
			if (holder.listener != null) {
				MediaEntry result = holder.response;
				result.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in CustomerServiceAgent.", null));
				holder.listener.onResult(agent, result);
			}
			
			Log2.debug("CustomerServiceAgent", "Null value in Performance list response.");
		}
	}

}
