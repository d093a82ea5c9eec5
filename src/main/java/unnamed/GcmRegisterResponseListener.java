package unnamed;

import java.util.Hashtable;

class GcmRegisterResponseListener implements ResponseCallback {
	final GcmServiceAgent service;
	final GcmServiceAgent agent;

	/**
	 * Web response listener for the device registration service so that it can turned into a Boolean result.
	 * 
	 * @param service
	 *            is the GcmService that initiated the service call.
	 * @param agent
	 *            is the agent passed to the listener callback.
	 */
	GcmRegisterResponseListener(GcmServiceAgent service, GcmServiceAgent agent) {
		this.service = service;
		this.agent = agent;
	}

	/**
	 * <p>
	 * Reads the "updated" flag from the response.
	 * </p>
	 */
	@Override
	public void onResponse(WebRequest request, Hashtable map) {
		if (map != null) {
			// Falls back to false when toBoolean cannot give a value for "updated".
			boolean updated = GeneralUtils.toBoolean(map.get(GcmServiceAgent.UPDATED_KEY), false);
			
			service.registrationState.setRegistered(updated);
			
			if (updated) {
				Log2.debug(GcmServiceAgent.TAG, "RegisterDevice with FRDI was successful");
			} else {
				Log2.debug(GcmServiceAgent.TAG, "RegisterDevice with FRID was not successful");
			}
			
			if (service.listener != null) {
				// The callback receives agent as its source and the shared registrationState as
				// the result.
				service.listener.onResult(agent, service.registrationState);
			}
		} else {
			// On a null map, the listener is never called and registrationState keeps its previous
			// value.
			Log2.debug(GcmServiceAgent.TAG, "Null value in Register Device FRDI response.");
		}
	}

}
