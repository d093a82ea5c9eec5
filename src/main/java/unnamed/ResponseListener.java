/*
 * Receiver of a handler's outcome: either a parsed result table or an error text.
 */
package unnamed;

import java.util.Hashtable;

public interface ResponseListener {

	void onResult(Hashtable response);

	void onError(String detail);

}
