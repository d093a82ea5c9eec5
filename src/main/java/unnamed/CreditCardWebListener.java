/*
 * Handles the reply to OrderServiceAgent.submitPayment by recording on the order in the agent's
 * orderResult whether a CVV is required, then passing orderResult to the agent's listener.
 */
package unnamed;

import java.util.Hashtable;

class CreditCardWebListener implements ResponseCallback
{
	final OrderServiceAgent agent;
	
	CreditCardWebListener(OrderServiceAgent agent)
	{
		this.agent = agent;
	}
	
	@Override
	public void onResponse(WebRequest sender, Hashtable results)
	{
		 // Starts as true, so a null response, an "Error" entry or a missing "cvvrequired" entry
		 // all leave the CVV required; only a Boolean false in the response clears it.
		 boolean cvvRequired = true;

		if (results != null) {
            if (results.get("Error") == null) {
                Object ccr = results.get("cvvrequired");
                cvvRequired = ccr == null ? true : ((Boolean)ccr).booleanValue();
                
            }

        }

        agent.orderResult.getChannel().setCvvRequired(cvvRequired);

        if (agent.listener != null) {
            agent.listener.onResult(agent, agent.orderResult);
        }
	}
}
