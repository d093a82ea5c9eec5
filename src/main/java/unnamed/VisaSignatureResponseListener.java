package unnamed;

import java.util.Hashtable;

class VisaSignatureResponseListener implements ResponseCallback {
	final CustomerServiceAgent holder;
	final CustomerServiceAgent agent;

	/**
	 * Web response listener for the Visa signature card check.
	 * 
	 * @param callback
	 *            is the CustomerServiceAgent object whose listener is notified.
	 * @param agent
	 *            is the agent passed to the listener callback.
	 */
	VisaSignatureResponseListener(CustomerServiceAgent callback, CustomerServiceAgent agent) {
		holder = callback;
		this.agent = agent;
	}

	/** {@inheritDoc} */
	@Override
	public void onResponse(WebRequest request, Hashtable map) {
		// Unlike the customer listeners, each response gets a fresh MediaEntry rather than
		// holder.response.
		MediaEntry result = new MediaEntry();

		// A map rejected by isEmpty is reported as GENERAL_NETWORK_ERROR.
		if (!GeneralUtils.isEmpty(map)) {
			Boolean isSignatureCard = (Boolean) map.get("isvisasignaturecard");
			// A missing "isvisasignaturecard" value counts as false, so setLocked never receives
			// null.
			result.setLocked(isSignatureCard != null ? isSignatureCard : false);
			result.setCaption((String) map.get("visawebresponse"));
			if (holder.listener != null) {
				holder.listener.onResult(agent, result);
			}
		} else {
			if (holder.listener != null) {
				result.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in CustomerServiceAgent.", null));
				holder.listener.onResult(agent, result);
			}
			
			Log2.debug("CustomerServiceAgent", "Null value in Performance list response.");
		}
	}

}
