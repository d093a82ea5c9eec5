/*
 * Carries the result of an authentication request: an AuthState, the user as a CatalogItem and an
 * untyped item list, on top of BaseResponse's error slot. Both static factories return an instance
 * whose only set field is the error. createNetworkError uses GENERAL_NETWORK_ERROR with an empty
 * message, and createError passes the caller's two strings through.
 */
package unnamed;

import java.util.List;

public class AuthResponse extends BaseResponse {

    protected AuthState authState;
    protected CatalogItem user;
    protected List items;

    public AuthState getAuthState() {
        return authState;
    }

    public void setAuthState(AuthState value) {
        this.authState = value;
    }

    public CatalogItem getUser() {
        return user;
    }

    public void setUser(CatalogItem user) {
        this.user = user;
    }
    public void setItems(List list) {
        items = list;
    }

    public List getItems() {
        return items;
    }

    public static AuthResponse createNetworkError() {
        AuthResponse resp = new AuthResponse();
        BaseException err = new BaseException("GENERAL_NETWORK_ERROR","",null);
        resp.setError(err);
        return resp;
    }

    public static AuthResponse createError(String err, String msg) {
        AuthResponse resp = new AuthResponse();
        BaseException error = new BaseException(err,msg,null);
        resp.setError(error);
        return resp;
    }
}
