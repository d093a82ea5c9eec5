/*
 * Loads the signed-in user's ticket orders and drives a PurchaseViewCallbacks view.
 * loadLocationBasedList starts a remote request whose ReloadOnFailureCallback calls back into
 * refreshList. refreshList trims the orders to 25 and picks the loading state to show.
 * lastLoadHadResults carries the outcome of one refresh into the next location-based load.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class ShowtimeListLoader extends BaseTicketingController {
    private static final int MAX_ITEMS = 25;
    PurchaseViewCallbacks listener;
    private boolean lastLoadHadResults;
    private Comparator expirationComparator;

    public ShowtimeListLoader(PurchaseViewCallbacks listener, ServiceLocator locator, Context context) {
        super(locator, context);
        this.expirationComparator = new ExpirationComparator(this);
        this.listener = listener;
    }

    public void loadLocationBasedList(Context context, CachedAgentManager showtimeLoader, AppStorageManager ticketStore) {
        Customer account = userStore.loadAccount(context, ticketStore);
        if (account.hasEmailAndPassword()) {
            listener.showLoading();
            float x = context.getResources().getDisplayMetrics().xdpi;
            float y = context.getResources().getDisplayMetrics().ydpi;
            String email = account.getEmail();
            String password = account.getPassword();
            if (!GeneralUtils.isEmpty(email) && !GeneralUtils.isEmpty(password)) {
                // Display DPI is truncated to int before the request, so 159.9 becomes 159.
                showtimeLoader.requestLocationBased(context, ticketStore, email, password, (int) x, (int) y, 0.5f, new ReloadOnFailureCallback(this, context, ticketStore));
            } else if (lastLoadHadResults) {
                listener.setLoadingVisible(false);
            }
        }
    }

    public void refreshList(Context context, AppStorageManager ticketStore) {
        Log2.log("ENTER");
        if (context != null) {
            PagedList orders = ticketStore.getOrders(context);
            // Trims only when there are more than 25 orders. For example, with 30 orders of which
            // 3 are past: after the ascending sort the past ones come first, and numToDelete
            // starts at 5. The first loop removes those 3, stepping index back after each removal
            // so the shifted next item is not skipped. The second loop then drops the 2 latest
            // orders, leaving 25.
            if (orders != null && orders.size() > MAX_ITEMS) {
                // Trim to MAX_ITEMS: drop past showtimes first, then the latest ones
                Collections.sort(orders, expirationComparator);
                int numToDelete = orders.size() - MAX_ITEMS;
                int index = 0;
                while (index < orders.size() && numToDelete > 0) {
                    Order o = (Order) orders.get(index);
                    if (o.getPerformance().getTime().before(new Date())) {
                        orders.remove(index);
                        index--;
                        numToDelete--;
                    }
                    index++;
                }
                while (orders.size() > MAX_ITEMS) {
                    orders.remove(orders.size() - 1);
                }
            }
            // Four cases. Signed in with orders sets loading visible; orders but not signed in
            // hides it; signed in with no orders calls refresh; neither calls hideLoading. Only
            // the first two set lastLoadHadResults.
            boolean isSignedIn = this.userStore.loadAccount(context, showtimeStore).hasEmailAndPassword();
            if (isSignedIn || (orders != null && orders.size() != 0)) {
                if (!isSignedIn || (orders != null && orders.size() != 0)) {
                    lastLoadHadResults = true;
                    listener.setLoadingVisible(isSignedIn);
                } else {
                    lastLoadHadResults = false;
                    listener.refresh();
                }
            } else {
                lastLoadHadResults = false;
                listener.hideLoading();
            }
            if (listener != null) {
                listener.showItems(orders);
            }
        }
    }


    public void loadTicketsInto(Context context, ListingActions showtimeFilterCallback) {
        showtimeFilterCallback.addFilter(userStore.loadAccount(context, showtimeStore));
    }
}
