/*
 * Showtimes response carrying a PagedList region, a Customer search and a date alongside
 * BaseResponse's error. The accessors store and return the references as given. createNetworkError
 * sets the code GENERAL_NETWORK_ERROR with an empty message, and createError passes the caller's
 * code and message through; in both, the error is the only field set.
 */
package unnamed;

import java.util.Date;

public class ShowtimesResponse
        extends BaseResponse {

    protected PagedList region;
    protected Customer search;
    protected Date date;

    public PagedList getRegion() {
        return this.region;
    }

    public void setRegion(PagedList aValue) {
        this.region = aValue;
    }

    public Customer getSearch() {
        return this.search;
    }

    public void setSearch(Customer aValue) {
        this.search = aValue;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date aValue) {
        this.date = aValue;
    }

    public static ShowtimesResponse createNetworkError() {
        ShowtimesResponse resp = new ShowtimesResponse();
        BaseException err = new BaseException("GENERAL_NETWORK_ERROR","",null);
        resp.setError(err);
        return resp;
    }

    public static ShowtimesResponse createError(String err, String msg) {
        ShowtimesResponse resp = new ShowtimesResponse();
        BaseException error = new BaseException(err,msg,null);
        resp.setError(error);
        return resp;
    }    

}
