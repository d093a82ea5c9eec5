package unnamed;

import java.util.Hashtable;

/**
 * Handles replies to fetchTicketsByOrder and reports to whichever listener the agent holds when
 * the reply arrives.
 */
class MobileTicketLookupListener implements ResponseCallback {
    final MobileTicketServiceAgent agent;

    MobileTicketLookupListener(MobileTicketServiceAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {
        if (response != null) {
            BaseException error = (BaseException) response.get(agent.ERROR_KEY);
            if (error != null) {
                // Exception occurred - save it out.
                agent.orderDetails.setExtras(error);
                Log2.error(this.agent.AGENT_NAME, "Exception occured: ", error);
            } else {
                // A missing ticket leaves the album null with no error set, so callers must check
                // both the album and the extras.
                agent.orderDetails.setAlbum((Ticket) response.get(agent.MOBILE_TICKET_KEY));
            }

            // Return the details to the listener
            if (this.agent.listener != null) {
                this.agent.listener.onResult(this.agent, this.agent.orderDetails);
            }
        } else {
            if (this.agent.listener != null) {
                this.agent.orderDetails.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Null value in MobileTicketLookup.", null));
                this.agent.listener.onResult(this.agent, agent.orderDetails);
            }
            Log2.warn(this.agent.AGENT_NAME, "Null value in Content list response.");
        }
    }
}
