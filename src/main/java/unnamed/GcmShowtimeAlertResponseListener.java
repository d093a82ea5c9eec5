package unnamed;

import java.util.Hashtable;

class GcmShowtimeAlertResponseListener implements ResponseCallback {
	final GcmServiceAgent service;
	final GcmServiceAgent agent;

	/**
	 * Web response listener for the Movie Showtime Alert service so that it can turned into a Boolean result.
	 * 
	 * @param service
	 *            is the GcmService that initiated the service call.
	 * @param agent
	 *            is the agent passed to the listener callback.
	 */
	GcmShowtimeAlertResponseListener(GcmServiceAgent service, GcmServiceAgent agent) {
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
			// A missing "updated" value falls back to false, which also marks the subscription as
			// failed.
			boolean updated = GeneralUtils.toBoolean(map.get(GcmServiceAgent.UPDATED_KEY), false);
			
			service.registrationState.setRegistered(updated);
			
			if (updated) {
				Log2.debug(GcmServiceAgent.TAG, "ShowtimeAlertSubscribe with FRDI was successful");
			} else {
				Log2.debug(GcmServiceAgent.TAG, "ShowtimeAlertSubscribe with FRID was not successful");
			}
			
			if (service.listener != null) {
				// Reports through the agent's shared state, so this overwrites whatever
				// registerDevice last stored.
				service.listener.onResult(agent, service.registrationState);
			}
		} else {
			// No callback on a null map; the caller hears nothing, and registrationState keeps its
			// previous value.
			Log2.debug(GcmServiceAgent.TAG, "Null value in ShowtimeAlertSubcribe response.");
		}
	}

}
