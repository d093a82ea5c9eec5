/*
 * Removes already-saved orders from a web order list off the main thread, then puts the outcome
 * into the agent's orderHistory. doInBackground runs filterNewOrders against the orders that the
 * AppStorageManager returns. onPostExecute then calls deliverOrders, which wraps the list in a
 * PagedList, sets it as the schedule and notifies the supplied listener.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class OrderHistorySyncTask extends AsyncTask
{
	final OrderHistoryServiceAgent agent;
	
	private Context context;
	private AppStorageManager store;
	private List webOrders;
	private AgentCallback listener;
	
	@Override
	protected Object doInBackground(Object... params)
	{
		// The cast holds because OrderHistoryWebListener starts the task with execute(new
		// Void[0]); a plain Object[] argument would throw ClassCastException.
		return loadSyncedOrders((Void[])params);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		// AsyncTask runs this on the main thread, so the schedule is replaced and the listener
		// called there.
		deliverOrders((List)result);
	}
	
	public OrderHistorySyncTask(OrderHistoryServiceAgent agent, Context context, AppStorageManager store, List webOrders, AgentCallback listener)
	{
		super();
		this.agent = agent;
		this.context = context;
		this.store = store;
		this.webOrders = webOrders;
		this.listener = listener;
	}
	
	protected List loadSyncedOrders(Void... params) {
		return filterNewOrders(store, webOrders, context);
    }
	
	/**
	 * Overwrites the full list that OrderHistoryWebListener set earlier; an empty result still
	 * sets an empty PagedList rather than leaving the old one.
	 */
	protected void deliverOrders(List syncResult) {
		if (!GeneralUtils.isEmpty(syncResult)) {
            PagedList orders = new PagedList();
            orders.addAll(syncResult);
            agent.orderHistory.setSchedule(orders);
        }
        else {
            agent.orderHistory.setSchedule(new PagedList());
        }

        if (listener != null) {
            listener.onResult(agent, agent.orderHistory);
        }
	}
	
	// Keeps only the web orders whose transaction id is not among the stored orders
	private List filterNewOrders(AppStorageManager orderStore, List webOrders, Context context) {

		List newItems = new ArrayList();

		List lstoredOrders = orderStore.getOrders(context);
		Log2.debug(agent.tag, "The size of the saved order list :" + lstoredOrders.size());

		Log2.debug(agent.tag, "he size of weborders is : " + webOrders.size());

		// With no saved orders, the web list itself is returned unfiltered.
		if (lstoredOrders.size() > 0) {
			for (int index = 0, length = webOrders.size(); index < length; index++) {
				Order webOrder = (Order) webOrders.get(index);
				// Counts the stored orders checked before a match, so it equals the stored count
				// only when none matched.
				int counter = 0;
				for (int i = 0, l = lstoredOrders.size(); i < l; i++) {
					Order lstoredOrder = (Order) lstoredOrders.get(i);
					if (lstoredOrder.getTransactionId().equalsIgnoreCase(webOrder.getTransactionId())) {
						break;
					}
					counter++;
				}
				if (lstoredOrders.size() == counter)
					newItems.add(webOrder);

			}
			webOrders = newItems;
		} else {
			Log2.debug(agent.tag, "The web orders size is : " + webOrders.size());
		}
		Log2.debug(agent.tag, "The Synced orders size is : " + webOrders.size());
		return webOrders;
	}
}
