package unnamed;

import java.util.Hashtable;

/**
 * Handles replies to fetchTicketsByOrder and reports to the listener of its own fetch.
 */
class MobileTicketLookupListener implements ResponseCallback {
    final MobileTicketServiceAgent agent;

    /**
     * The details and listener of the fetch this listener belongs to.
     */
    final ChannelEntry orderDetails;
    final AgentCallback listener;

    MobileTicketLookupListener(MobileTicketServiceAgent agent) {
        this.agent = agent;
        this.orderDetails = agent.orderDetails;
        this.listener = agent.listener;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {
        if (response != null) {
            BaseException error = (BaseException) response.get(agent.ERROR_KEY);
            if (error != null) {
                // Exception occurred - save it out.
                orderDetails.setExtras(error);
                Log2.error(this.agent.AGENT_NAME, "Exception occured: ", error);
            } else {
                // A missing ticket leaves the album null with no error set, so callers must check
                // both the album and the extras.
                orderDetails.setAlbum((Ticket) response.get(agent.MOBILE_TICKET_KEY));
            }

            // Return the details to the listener
            if (listener != null) {
                listener.onResult(this.agent, orderDetails);
            }
        } else {
            if (listener != null) {
                orderDetails.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Null value in MobileTicketLookup.", null));
                listener.onResult(this.agent, orderDetails);
            }
            Log2.warn(this.agent.AGENT_NAME, "Null value in Content list response.");
        }
    }
}
