/*
 * Receives a finished WebRequest together with its result table.
 */
package unnamed;

import java.util.Hashtable;

public interface ResponseCallback {
    void onResponse(WebRequest request, Hashtable result);
}
