/*
 * Single-method callback that is handed a BaseResponse as its result.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(BaseResponse result);
}
