/*
 * Copies the customer from a web reply onto the agent's pending MediaEntry and hands it to the
 * agent's listener; a null reply map instead marks that entry with a network error.
 */
package unnamed;

import java.util.Hashtable;

class CustomerResponseListener implements ResponseCallback {
	final CustomerServiceAgent holder;
	/**
	 * holder supplies the result object and the listener, while agent is only the value passed as
	 * the first argument of onResult.
	 */
	final CustomerServiceAgent agent;

	CustomerResponseListener(CustomerServiceAgent agent, CustomerServiceAgent agentCallback) {
		holder = agent;
		this.agent = agentCallback;
	}

	/** {@inheritDoc} */
	@Override
	public void onResponse(WebRequest request, Hashtable map) {
		if (map != null) {
			MediaEntry result = holder.response;
			Customer customer = (Customer) map.get("customer");
			result.setMetadata(customer);
			
			if (holder.listener != null) {
				holder.listener.onResult(agent, result);
			}
		} else {
			if (holder.listener != null) {
				MediaEntry result = holder.response;
				result.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in CustomerServiceAgent.", null));
				holder.listener.onResult(agent, result);
			}
			Log2.debug("CustomerServiceAgent", "Null value in Performance list response.");
		}
	}

}
