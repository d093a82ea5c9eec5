/*
 * Handles the reply to OrderHistoryServiceAgent.lookupTransaction. A "data" list is copied into a
 * new PagedList and set as the schedule of the agent's orderHistory. A null reply or a missing
 * "data" entry becomes a general network error instead. The listener is notified in both cases.
 */
package unnamed;

import java.util.Hashtable;
import java.util.List;

class OrderHistoryLookupListener implements ResponseCallback
{
	final OrderHistoryServiceAgent agent;
	
	OrderHistoryLookupListener(OrderHistoryServiceAgent agent)
	{
		this.agent = agent;
	}
	
	@Override
	public void onResponse(WebRequest sender, Hashtable results)
	{
		if ((results != null) && (results.get("data") != null)) {

            PagedList orders = new PagedList();
            List theOrders = (List) results.get("data");
            orders.addAll(theOrders);
            agent.orderHistory.setSchedule(orders);
        }
        else {
            agent.orderHistory.setError(new BaseException("GENERAL_NETWORK_ERROR", "no results in transaction lookup", null));
        }

        // Notification follows both branches, so callers tell success from failure by checking the
        // error on orderHistory.
        if (agent.listener != null) {
            agent.listener.onResult(agent, agent.orderHistory);
        }
	}
}
