/*
 * Compares web orders against stored orders on a background thread and passes the outcome back on
 * the UI thread. doInBackground calls loadNewOrders, which keeps only the orders not yet saved.
 * onPostExecute wraps those orders in a PagedList, sets it as the response's region and hands the
 * response to the callback. The constructor captures the agent, context, response, storage
 * manager, order list and callback that both stages use.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class PurchaseHistoryTask extends AsyncTask
{
	private Context context;
	final PurchaseHistoryAgent agent;
	private AppStorageManager orderStore;
	private ResultCallback3 callback;
	private ShowtimesResponse result;
	private List orders;

	@Override
	protected Object doInBackground(Object[] paramArrayOfObject){
		// The raw AsyncTask signature passes an Object array; the agent executes the task with new
		// Void[0], so the cast to Void[] matches.
		return loadNewOrders((Void[])paramArrayOfObject);
	}

	@Override
	protected void onPostExecute(Object paramList){
		deliverResults((List)paramList);
	}

	public PurchaseHistoryTask(PurchaseHistoryAgent paramPurchaseHistoryAgent, Context paramContext, ShowtimesResponse paramShowtimesResponse, AppStorageManager paramAppStorageManager, List paramList, ResultCallback3 paramResultCallback3){
		super();
		agent = paramPurchaseHistoryAgent;
		context = paramContext;
		orderStore = paramAppStorageManager;
		orders = paramList;
		callback = paramResultCallback3;
		result = paramShowtimesResponse;
	}

	protected List loadNewOrders(Void... paramArrayOfVoid){
		return filterNewOrders(orderStore, orders, context);
	}

	protected void deliverResults(List paramList){
		// Both branches set a fresh PagedList, so the region set earlier by the agent is always
		// replaced, empty when no new orders were found.
		if (!GeneralUtils.isEmpty((Collection) paramList)){
			PagedList<Order> localPagedList = new PagedList<Order>();
			localPagedList.addAll(paramList);
			result.setRegion(localPagedList);
		}
		else{
			result.setRegion(new PagedList<Order>());
		}
		// Without a callback, the response is never delivered and the listener is not notified.
		if (callback != null){
			callback.onResult(result);
		}
	}

	// Keeps only the web orders whose transaction id is not among the saved orders
	private List filterNewOrders(AppStorageManager paramAppStorageManager, List webOrders, Context paramContext){
		List newOrders = new ArrayList();
		List savedOrders = paramAppStorageManager.getOrders(paramContext);
		Logger.logMessage("The size of the saved order list :" + savedOrders.size());
		Logger.logMessage("he size of weborders is : " + webOrders.size());
		// With no saved orders, every web order counts as new and the list is returned unchanged.
		if (savedOrders.size() > 0){
			for (Object entry : webOrders){
				Order webOrder = (Order) entry;
				Iterator savedIterator = savedOrders.iterator();
				int i = 0;
				// i counts the saved orders passed before the first transaction-id match, ignoring
				// case, and reaches savedOrders.size() only when none match. With 3 saved orders
				// and a match at the second, the loop stops with i at 1, so the web order is
				// skipped.
				while (savedIterator.hasNext() && !((Order) savedIterator.next()).getTransactionId().equalsIgnoreCase(webOrder.getTransactionId())){
					i += 1;
				}
				if (savedOrders.size() == i){
					newOrders.add(webOrder);
				}
			}
			webOrders = newOrders;
		}
		else{
			Logger.logMessage("The web orders size is : " + webOrders.size());
		}
		Logger.logMessage("The Synced orders size is : " + webOrders.size());
		return webOrders;
	}

}
