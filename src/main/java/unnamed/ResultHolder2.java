/*
 * A response carrying a VideoContent and a Movie2, with factories that build error responses. The
 * factories set a BaseException and leave both fields null.
 */
package unnamed;

public class ResultHolder2 extends BaseResponse {

    protected VideoContent requestInfo;
    protected Movie2 userInfo;

    public ResultHolder2() {
    }

    public VideoContent getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(VideoContent value) {
        requestInfo = value;
    }

    public Movie2 getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Movie2 value) {
        userInfo = value;
    }

    public static ResultHolder2 networkError() {
        ResultHolder2 result = new ResultHolder2();
        result.setError(new BaseException("GENERAL_NETWORK_ERROR", "", null));
        return result;
    }

    /**
     * Builds an error response from the caller's own code and message, with no cause.
     */
    public static ResultHolder2 withError(String code, String message) {
        ResultHolder2 result = new ResultHolder2();
        result.setError(new BaseException(code, message, null));
        return result;
    }
}
