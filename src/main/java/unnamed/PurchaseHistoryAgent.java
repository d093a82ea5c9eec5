/*
 * Fetches the customer's purchase history since the last sync and merges new orders into local
 * storage. getParams sends credentials, paging and display fields, plus the last sync time read
 * from the storage manager. onResult wraps the returned orders in a ShowtimesResponse and hands
 * them to a PurchaseHistoryTask. That task filters out orders already saved, off the main thread,
 * and passes the response to PurchaseHistoryCallback, which saves, trims and finally notifies the
 * listener. isAvailable requires the settings and storage manager that both steps read.
 */
package unnamed;

import javax.inject.Inject;
import android.content.Context;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class PurchaseHistoryAgent extends BaseRequest {

	/**
	 * Passed to the task, and read by the callback through the agent, for the storage calls and
	 * the last sync time.
	 */
	Context context;

	@Inject
	public PurchaseHistoryAgent(NetworkHandler networkHandler, Context context){
		super(networkHandler);
		this.context = context;
	}

	@Override
	public void onError(String errorType) {
		notifyListener(ShowtimesResponse.createNetworkError());
	}

	@Override
	public void onResult(Hashtable results) {

		// A reply without a data entry is handled like a null reply and ends in a network error.
		if (results != null && results.get("data") != null) {
			Log2.log("results not null");
			PagedList showtimeList = new PagedList();
			// The region first holds every returned order; deliverResults in the task always
			// replaces it with the filtered list.
			showtimeList.addAll(getSectionList(results, "data"));
			final ShowtimesResponse response = new ShowtimesResponse();
			response.setRegion(showtimeList);

			// The same data list is read again as the order list that the task compares against
			// storage.
			List<Order> orders = getSectionList(results, "data");

			(new PurchaseHistoryTask(this, context, response, streamHolder.getTheater(), orders, new PurchaseHistoryCallback(this))).execute(new Void[0]);

		}
		else{
			Log2.log("results null");
			notifyListener(ShowtimesResponse.createNetworkError());
		}
	}

	@Override
	public boolean isAvailable() {
		return (customerData.getSettings() != null && (streamHolder.getTheater() != null));
	}

	@Override
	public UrlParameters getParams() {
		String lastSyncDateAndTime = streamHolder.getTheater().getLastSyncDateAndTime(context);
		Customer c = customerData.getSettings();
		UrlParameters params = new UrlParameters();
		params.addParam("email", c.getEmail());
		params.addParam("password", c.getPassword());
		params.addParam("pid", AppConfig.PartnerId);
		params.addParam("op", "customerpurchasehistorylookup");
		params.addParam("mtdelivery", "fnd");
		// dpi
		params.addParam("mtxdpi", String.format(Locale.US, "%d", customerData.getPageIndex()));
		params.addParam("mtydpi", String.format(Locale.US, "%d", customerData.getPageSize()));
		params.addParam("mthid", customerData.getTitle());
		params.addParam("mtsize", String.format(Locale.US, "%f", customerData.getScale()));

		// Paging is fixed to the first page of 25, independent of the display fields above.
		params.addParam("page","1");
		params.addParam("pagesize","25");
		params.addParam("date", lastSyncDateAndTime);
		return params;
	}

	@Override
	public String getUrl() {
		return encodeUrl(AppConfig.getTransactionOpUrl());
	}


}
