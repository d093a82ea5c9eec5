/*
 * Looks up the purchase-history entry for one transaction guid, taken from customerData's region
 * field, and returns the matching orders as the region of a ShowtimesResponse. It uses the same
 * endpoint and display fields as the purchase-history request but sends no credentials and writes
 * nothing to storage. isAvailable requires a non-empty guid. A null reply, or one without data,
 * gives a network error.
 */
package unnamed;

import javax.inject.Inject;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class TransactionDetailAgent extends BaseRequest
{
    @Inject
    public TransactionDetailAgent(NetworkHandler networkHandler) {
        super(networkHandler);
    }

    @Override
    public void onError(String errorType) {
        notifyListener(ShowtimesResponse.createNetworkError());
    }

    @Override
    public void onResult(Hashtable results)
    {
        if(results != null && results.get("data") != null)
        {
            Log2.log("results not null");

            final ShowtimesResponse response = new ShowtimesResponse();
            PagedList<Order> showtimeList = new PagedList<Order>();
            // The data list is copied into a PagedList, the same region type that the
            // purchase-history flow uses for orders.
            List<Order> sectionList = (List<Order>)getSectionList(results, "data");
            showtimeList.addAll(sectionList);
            response.setRegion(showtimeList);

            // The listener is notified directly, with no filtering against stored orders and no
            // callback.
            notifyListener(response);

        }
        else
        {
            Log2.log("results null");
            notifyListener(ShowtimesResponse.createNetworkError());
        }
    }

    @Override
    public boolean isAvailable() {
        return !GeneralUtils.isEmpty(customerData.getRegion());
    }

    @Override
    public String getUrl() {
        return encodeUrl(AppConfig.getTransactionOpUrl());
    }

    @Override
    public UrlParameters getParams()
    {
        UrlParameters params = new UrlParameters();
        params.addParam("pid", AppConfig.PartnerId);
        params.addParam("op", "customerpurchasehistorylookup");
        params.addParam("transactionguid", customerData.getRegion());
        params.addParam("mtdelivery", "fnd");
        // These two integers are formatted with the default locale, while mtsize forces Locale.US,
        // so a scale of 2.0 is sent as "2.000000".
        params.addParam("mtxdpi", String.format("%d", customerData.getPageIndex())); // dpi
        params.addParam("mtydpi", String.format("%d", customerData.getPageSize()));
        params.addParam("mthid", customerData.getTitle());
        params.addParam("mtsize", String.format(Locale.US, "%f", customerData.getScale()));
        return params;
    }
}
