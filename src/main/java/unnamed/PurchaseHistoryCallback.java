/*
 * Finishes a purchase-history sync after the background filter step. It saves the new orders and
 * reloads every stored order. If the stored count exceeds a configured limit, it deletes the past
 * orders among the excess at the front of the sorted list. It then notifies the agent's listener
 * with the reloaded list.
 */
package unnamed;

import android.database.DatabaseUtils;

import java.util.Collections;
import java.util.Date;

class PurchaseHistoryCallback implements ResultCallback3 {
	final PurchaseHistoryAgent agent;

	PurchaseHistoryCallback(PurchaseHistoryAgent paramPurchaseHistoryAgent){
		agent = paramPurchaseHistoryAgent;
	}


	@Override
	public void onResult(BaseResponse response){
		onHistoryLoaded((ShowtimesResponse)response);
	}

	public void onHistoryLoaded(ShowtimesResponse paramShowtimesResponse){
		PagedList<Order> orders = (PagedList<Order>)paramShowtimesResponse.getRegion();
		AppStorageManager appStorageManager = agent.streamHolder.getTheater();
		appStorageManager.saveOrders(orders);
		orders = appStorageManager.getOrders(agent.context);
		// n is the stored total and m the configured cap. For example, 30 stored orders with a cap
		// of 25 make the first 5 in ReverseOrderComparator order candidates for deletion.
		int n = orders.getTotalCount();
		int m = AppConfig.getProviderIntSetting();
		if (n > m){

			String orderConfirmationNumber = "";
			int o = n - m; //Number of to be deleted
			Collections.sort(orders, new ReverseOrderComparator());
			// Only candidates whose performance time is already before now are deleted, so
			// upcoming orders are kept and the stored count can stay above the cap.
			for (int i = 0; i<o && i<n; i++){
				Date orderDate = orders.get(i).getPerformance().getTime();
				Date now = new Date();
				if(orderDate.before(now)){
					// Confirmation numbers are SQL-quoted and joined with ", " into a single list
					// string such as 'A1', 'B2'; if no candidate matches, the string stays empty.
					if(orderConfirmationNumber.length()==0){
						orderConfirmationNumber += DatabaseUtils.sqlEscapeString(String.valueOf(orders.get(i).getConfirmationNumber()));
					}
					else{
						orderConfirmationNumber += ", "+DatabaseUtils.sqlEscapeString(String.valueOf(orders.get(i).getConfirmationNumber()));
					}

				}

			}
			Logger.logMessage("removing:"+orderConfirmationNumber);
			appStorageManager.deleteOrdersByConfirmation(orderConfirmationNumber, agent.context);

		}

		// Reloaded after the delete, so the listener sees the stored state rather than the web
		// orders.
		orders = appStorageManager.getOrders(agent.context);

		paramShowtimesResponse.setRegion(orders);
		agent.notifyListener(paramShowtimesResponse);

	}

}
