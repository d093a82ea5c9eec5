/*
 * Response wrapping one performer profile next to BaseResponse's error. The factories create an
 * instance with only the error set, using GENERAL_NETWORK_ERROR with an empty message for network
 * failures or the given code and message otherwise.
 */
package unnamed;

public class PerformerResponse
        extends BaseResponse {

    protected UserProfile performer;

    public PerformerResponse() {
    }

    public UserProfile getPerformer() {
        return performer;
    }

    public void setPerformer(UserProfile performer) {
        this.performer = performer;
    }

    public static PerformerResponse createNetworkError() {
        PerformerResponse resp = new PerformerResponse();
        BaseException err = new BaseException("GENERAL_NETWORK_ERROR","",null);
        resp.setError(err);
        return resp;
    }

    public static PerformerResponse createError(String err, String msg) {
        PerformerResponse resp = new PerformerResponse();
        BaseException error = new BaseException(err,msg,null);
        resp.setError(error);
        return resp;
    }

}
