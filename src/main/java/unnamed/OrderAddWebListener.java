/*
 * Handles the reply to OrderServiceAgent.submitOrder by attaching any returned error to
 * orderResult, then notifying the agent's listener.
 */
package unnamed;

import java.util.Hashtable;

class OrderAddWebListener implements ResponseCallback
{
	final OrderServiceAgent agent;
	
	OrderAddWebListener(OrderServiceAgent agent)
	{
		this.agent = agent;
	}
	
	@Override
	public void onResponse(WebRequest sender, Hashtable results)
	{
		if (results != null) {
            // This reply uses the lowercase "error" key, unlike the "Error" key that
            // PlaceOrderWebListener reads.
            BaseException bError = (BaseException)results.get("error");
            if (bError != null) {
                agent.orderResult.setError(bError);
                Log2.error(agent.tag, "Exception occured: ", bError);
            }

            // A reply with no error reaches the listener with orderResult unchanged.
            if (agent.listener != null) {
                agent.listener.onResult(agent, agent.orderResult);
            }
        }
        else {
            if (agent.listener != null) {
                agent.orderResult.setError(new BaseException("GENERAL_NETWORK_ERROR", "Null value in MovieListServiceAgent.", null));
                agent.listener.onResult(agent, agent.orderResult);
            }
            Log2.debug(agent.tag, "Null value in Content list response.");
        }
	}
}
