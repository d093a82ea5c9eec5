/*
 * Handles the reply to MobileTicketServiceAgent.fetchTicketsByToken. An error in the reply, a
 * reply without a ticket, or no reply at all each ends as a BaseException in the details' extras,
 * while a ticket found is stored as the album. The details then go to the captured listener.
 */
package unnamed;

import java.util.Hashtable;

class MobileTicketTokenListener implements ResponseCallback {
    final MobileTicketServiceAgent agent;

    /**
     * The details and listener of the fetch this listener belongs to.
     */
    final ChannelEntry orderDetails;
    final AgentCallback listener;

    /**
     * Copying these now, rather than reading them in onResponse, keeps the pair of this fetch even
     * if a later fetch replaces the agent's fields.
     */
    MobileTicketTokenListener(MobileTicketServiceAgent agent) {
        this.agent = agent;
        this.orderDetails = agent.orderDetails;
        this.listener = agent.listener;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {
        if (response != null) {
            BaseException error = (BaseException) response.get(agent.ERROR_KEY);
            // When the reply holds an error, the ticket is not read.
            if (error != null) {
                // Exception occurred - save it out.
                orderDetails.setExtras(error);
                Log2.error(agent.AGENT_NAME, "Exception occured: ", error);
            } else {
                orderDetails.setAlbum((Ticket) response.get(agent.MOBILE_TICKET_KEY));
                if (orderDetails.getAlbum() == null) {
                    // The parser did not find a ticket response
                    orderDetails.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Parser returned no tickets.", null));
                    Log2.error(agent.AGENT_NAME, "Exception occured: ", orderDetails.getExtras());
                }
            }

            // Return the details to the listener
            if (listener != null) {
                listener.onResult(agent, orderDetails);
            }
        } else {
            // Unlike the non-null branch, the network error is attached only if a listener exists;
            // the warning is logged either way.
            if (listener != null) {
                orderDetails.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Null value in MobileTicketServiceAgent.", null));
                listener.onResult(agent, orderDetails);
            }
            Log2.warn(agent.AGENT_NAME, "Null value in Content list response.");
        }
    }
}
