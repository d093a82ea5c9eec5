/*
 * Handles the reply to lookupOrderHistory in two stages. It first sets the full "data" list as the
 * schedule of orderHistory. It then starts an OrderHistorySyncTask that drops the orders already
 * in orderStore and replaces that schedule. The agent's listener is called only after the task
 * finishes, through OrderHistorySyncListener. A null or dataless reply is reported at once as a
 * general network error.
 */
package unnamed;

import android.content.Context;

import java.util.Hashtable;
import java.util.List;

class OrderHistoryWebListener implements ResponseCallback
{
	final OrderHistoryServiceAgent agent;
	
	final Context context;
	final AppStorageManager orderStore;
	
	OrderHistoryWebListener(OrderHistoryServiceAgent agent, Context context, AppStorageManager orderStore)
	{
		this.agent = agent;
		this.context = context;
		this.orderStore = orderStore;
	}
	
	@Override
	public void onResponse(WebRequest request, Hashtable results)
	{
		Log2.trace("beginOrderHistoryLookup onWebResponse()");
		if (results != null && (results.get("data") != null)) {
            Log2.trace("results not null");
        	// The PagedList copy is what orderHistory holds until the task replaces it; the task
        	// itself works on the raw "data" list.
        	PagedList orders = new PagedList();
            List theOrders = (List) results.get("data");
            orders.addAll(theOrders);
            agent.orderHistory.setSchedule(orders);
            
        	List weborders = (List) results.get("data");
        	
            // No listener call happens here on success; delivery waits for the background
            // filtering.
            new OrderHistorySyncTask(agent, context, orderStore, weborders, new OrderHistorySyncListener(this)).execute(new Void[0]);
        } else {
            Log2.trace("results null");
        	agent.orderHistory.setError(new BaseException("GENERAL_NETWORK_ERROR", "no results in transaction lookup", null));
            if (agent.listener != null) {
                agent.listener.onResult(agent, agent.orderHistory);
            }
        }
	}
}
