/*
 * Starts order-history lookups and holds their state. Each lookup stores the callback in listener
 * and a fresh ScheduledItem in orderHistory, then builds a WebRequest through webService and runs
 * it asynchronously. A response listener later fills orderHistory and calls listener. Both fields
 * hold only the latest call, so any reply writes into the result of the lookup started most
 * recently.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class OrderHistoryServiceAgent extends WebServiceAgent
{
	public final String tag = "OrderHistoryServiceAgent";

	/**
	 * Replaced on every lookup and read by OrderHistoryLookupListener, OrderHistoryWebListener and
	 * OrderHistorySyncTask.
	 */
	protected ScheduledItem orderHistory = null;

	protected AgentCallback listener = null;


	public OrderHistoryServiceAgent(UrlBuilderContract webService, ResponseFactory requestContext)
	{
		super(webService, requestContext);
		Log2.trace("ENTER");
	}


	/**
	 * Sends a single-transaction query; its reply goes to OrderHistoryLookupListener, which does
	 * no filtering against stored orders.
	 */
	public void lookupTransaction(String transactionId,
			int userZip,
			int daysBack,
			float amount,
			  AgentCallback callback)
	{
		Log2.trace("transactionId=" + transactionId);

		GeneralUtils.requireNotNull("transactionId", transactionId);
		GeneralUtils.requireNotNull("listener", callback);

		listener = callback;
		orderHistory = new ScheduledItem();

		WebRequest request = this.webService.buildStringQueryUrl(transactionId,
																 userZip,
																 daysBack,
																 Build.MODEL,
																 amount,
																 requestContext);
		// When the builder returns null, no request runs and the callback is never called.
		if (request != null) {
			request.executeAsync(new OrderHistoryLookupListener(this));
		}
	}

	/**
	 * Sends a name-based search that includes the last sync date read from PurchaseHistoryStore.
	 * Its reply goes to OrderHistoryWebListener, which then filters the results against orderStore
	 * in the background.
	 */
	public void lookupOrderHistory(Context context,
			AppStorageManager orderStore,
			String firstName,
			String lastName,
			int days,
			int zip,
			float version,
			AgentCallback callback)
	{
		Log2.trace("ENTER");

		GeneralUtils.requireNotNull("listener", callback);

		listener = callback;
		orderHistory = new ScheduledItem();

		String lastSyncDate = PurchaseHistoryStore.getLastSyncDate(context);

		WebRequest request = webService.buildComplexSearchUrl(firstName,
															   lastName,
															   days,
															   zip,
															   Build.MODEL,
															   version,
															   lastSyncDate,
															   requestContext);
		if (request != null) {
			Log2.trace("request not null");
			// The context and store go with the listener because the sync task it starts needs
			// them to read the saved orders.
			request.executeAsync(new OrderHistoryWebListener(this, context, orderStore));
		}
	}

}
