/*
 * Saves the orders from an order history result before it is handed on.
 */
package unnamed;

import android.content.Context;

import java.util.Date;

/**
 * The callback of an order history lookup: a result without error records the time of the
 * sync in the store and keeps its new orders there, then it is handed on like a BasicRequest.
 */
public class OrderHistoryRequest extends BasicRequest {
	private final AppStorageManager store;
	private final Context context;

	public OrderHistoryRequest(String key, CacheType cacheType, AppStorageManager store, Context context) {
		super(key, cacheType);
		this.store = store;
		this.context = context;
	}

	@Override
	public void onResult(AgentBase agent, BaseItem item) {
		// A result with extras, or a request built without a store or a context, skips the save
		// and is only handed on.
		if (!item.hasExtras() && store != null && context != null) {
			store.setLastSyncDateAndTime(context, new Date());
			// A result without extras is cast to ScheduledItem; any other type throws
			// ClassCastException here, before the observers hear of it.
			store.saveOrders(((ScheduledItem) item).getSchedule());
		}
		// The save comes first, so observers that read the store already see the new orders.
		super.onResult(agent, item);
	}
}
