/*
 * Response for a location-based listing: the items, plus the location and query they were fetched
 * for and two flags recording whether closed and future entries were asked for. getFilteredItems
 * narrows the items with an ItemFilter without changing the stored list. Both factories return an
 * instance that carries only an error.
 */
package unnamed;

import java.util.List;

public class LocationListResponse extends BaseResponse {
    protected List items;
    protected BrabelioLocation location;
    protected String query;
    protected boolean includeClosed;
    protected boolean includeFuture;




    /**
     * Never returns null: a null or empty items field yields a fresh empty list. Otherwise the
     * stored items and the filter go to CollectionUtils.filter, and its result is returned in
     * place of the list built first.
     */
    public List getFilteredItems(ItemFilter filter) {
        List list = CollectionUtils.newArrayList();
        if (!GeneralUtils.isEmpty(this.items) ) {
            return CollectionUtils.filter(items, filter);
        }
        return list;
    }

    public List getItems() {
        return this.items;
    }

    public void setItems(List value) {
        this.items = value;
    }

    public BrabelioLocation getLocation() {
        return this.location;
    }

    public void setLocation(BrabelioLocation value) {
        this.location = value;
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String value) {
        this.query = value;
    }

    public boolean isIncludeClosed() {
        return this.includeClosed;
    }

    public void setIncludeClosed(boolean value) {
        this.includeClosed = value;
    }

    public boolean isIncludeFuture() {
        return this.includeFuture;
    }

    public void setIncludeFuture(boolean value) {
        this.includeFuture = value;
    }

    public static LocationListResponse createNetworkError() {
        LocationListResponse resp = new LocationListResponse();
        BaseException err = new BaseException("GENERAL_NETWORK_ERROR","",null);
        resp.setError(err);
        return resp;
    }

    public static LocationListResponse createError(String err, String msg) {
        LocationListResponse resp = new LocationListResponse();
        BaseException error = new BaseException(err,msg,null);
        resp.setError(error);
        return resp;
    }
}
