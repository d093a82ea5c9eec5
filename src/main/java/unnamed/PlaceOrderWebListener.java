package unnamed;

import java.util.Hashtable;
import java.util.List;

/**
 * Handles the reply to placeOrder. A returned "Error" gets a readable reason and is attached to
 * orderResult. Otherwise the "TicketTypes" list is stored on the order, and a missing list is
 * treated as a communication error. The listener is notified after either outcome. A null reply
 * also becomes a communication error.
 */
class PlaceOrderWebListener implements ResponseCallback
{
	final OrderServiceAgent agent;
	
	PlaceOrderWebListener(OrderServiceAgent agent)
	{
		this.agent = agent;
	}
	
	@Override
	public void onResponse(WebRequest sender, Hashtable results)
	{
		if (results != null) {
            BaseException bError = (BaseException)results.get("Error");

            if (bError != null) {
                // ErrorCodes maps the exception to a title, which becomes both the debug log text
                // and the error's reason.
                String errorTitle = ErrorCodes.toErrorTitle(bError);
                Log2.debug(agent.tag, errorTitle);
                bError.setReason(errorTitle);
                agent.orderResult.setError(bError);
                Log2.error(agent.tag, "Exception occured: ", bError);
            }
            else {
                agent.orderResult.getChannel().setTicketsAvailable((List)results.get("TicketTypes"));
                // Reads back through the getter, so an absent "TicketTypes" entry yields the
                // default communication error.
                if (agent.orderResult.getChannel().getTicketsAvailable() == null) {
                    agent.orderResult.setError(new BaseException("GENERAL_NETWORK_ERROR", AppConfig.getDefaultCommError(), null));
                    Log2.error(agent.tag, "Exception occured: ", agent.orderResult.getError());
                }
            }

            if (agent.listener != null) {
                agent.listener.onResult(agent, agent.orderResult);
            }
        }
        else {
            // The error is recorded only when a listener exists.
            if (agent.listener != null) {
                agent.orderResult.setError(new BaseException("GENERAL_NETWORK_ERROR", AppConfig.getDefaultCommError(), null));
                agent.listener.onResult(agent, agent.orderResult);
            }
            Log2.debug(agent.tag, "Null value in Content list response.");
        }
	}
}
