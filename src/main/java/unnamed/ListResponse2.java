/*
 * Response holding an untyped list of items next to BaseResponse's error; both factories return an
 * instance that carries only an error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListResponse2
        extends BaseResponse {

    List items;

    public ListResponse2() {
    }

    public void setItems(List items) {
        // Stores a copy, so later changes to the caller's list do not show here; a null argument
        // makes the ArrayList constructor throw NullPointerException.
        this.items = new ArrayList(items);
    }

    public List getItems() {
        return this.items;
    }

    public static ListResponse2 createNetworkError() {
        ListResponse2 resp = new ListResponse2();
        BaseException err = new BaseException("GENERAL_NETWORK_ERROR","",null);
        resp.setError(err);
        return resp;
    }

    public static ListResponse2 createError(String err, String msg) {
        ListResponse2 resp = new ListResponse2();
        BaseException error = new BaseException(err,msg,null);
        resp.setError(error);
        return resp;
    }    

}
