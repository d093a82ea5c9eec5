/*
 * Turns a parsed location response into an EntryListResponse. The list stored under the key given
 * at construction becomes the entries, and a null table becomes a general network error.
 */
package unnamed;

import java.util.Hashtable;
import java.util.List;

public class GoogleLocationNameListener implements ResponseCallback {

    private static final String TAG = "GoogleLocationNameWebResponseListener";

    private final String key;

    private ResultListener2 callback;

    public GoogleLocationNameListener(String requestKey, ResultListener2 listener) {
        key = requestKey;
        callback = listener;
    }

    @Override
    public void onResponse(WebRequest request, Hashtable data) {

        EntryListResponse responseWrapper = new EntryListResponse();

        if (data != null) {
            // A missing key gives null entries, but the listener still gets a normal response, not
            // an error.
            responseWrapper.setEntries((List) data.get(key));
            if (callback != null) {
                callback.notifyListener(responseWrapper);
            }
        } else {
            // With no callback set, a null table is only logged.
            if (callback != null) {
                responseWrapper.setError(new BaseException("GENERAL_NETWORK_ERROR",
                        "Null value in GoogleLocationNameWebResponseListener.", null));
                callback.notifyListener(responseWrapper);
            }
            Log2.logWarning(TAG, "Null value in Location list response.");
        }
    }
}
