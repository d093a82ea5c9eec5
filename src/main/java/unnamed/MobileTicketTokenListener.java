package unnamed;

import java.util.Hashtable;

class MobileTicketTokenListener implements ResponseCallback {
    final MobileTicketServiceAgent agent;

    MobileTicketTokenListener(MobileTicketServiceAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable response) {
        if (response != null) {
            // An error under ERROR_KEY takes precedence, and the ticket is not read in that case.
            BaseException error = (BaseException) response.get(agent.ERROR_KEY);
            if (error != null) {
                // Exception occurred - save it out.
                this.agent.orderDetails.setExtras(error);
                Log2.error(agent.AGENT_NAME, "Exception occured: ", error);
            } else {
                this.agent.orderDetails.setAlbum((Ticket) response.get(agent.MOBILE_TICKET_KEY));
                // A reply with no ticket is turned into an error, so the listener always gets
                // either a ticket or extras.
                if (this.agent.orderDetails.getAlbum() == null) {
                    // The parser did not find a ticket response
                    this.agent.orderDetails.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Parser returned no tickets.", null));
                    Log2.error(agent.AGENT_NAME, "Exception occured: ", this.agent.orderDetails.getExtras());
                }
            }

            // Return the details to the listener
            if (agent.listener != null) {
                agent.listener.onResult(agent, agent.orderDetails);
            }
        } else {
            if (agent.listener != null) {
                // The error is recorded only when a listener exists. The warning is logged either
                // way.
                agent.orderDetails.setExtras(new BaseException("GENERAL_NETWORK_ERROR", "Null value in MobileTicketServiceAgent.", null));
                this.agent.listener.onResult(agent, agent.orderDetails);
            }
            Log2.warn(agent.AGENT_NAME, "Null value in Content list response.");
        }
    }
}
