/*
 * Routes a caller's result to its handler's current listener and turns a null result into an
 * error.
 */
package unnamed;

import java.util.Hashtable;

class ResultForwarder implements ResultCallback2 {

	final DelegatingHandler handler;

	ResultForwarder(DelegatingHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResult(Hashtable result) {
		// With no listener set, the result is dropped without any notice.
		if (handler.listener != null) {
			if (result == null) {
				// A null result means the fetch failed, so the listener gets the fixed text "null
				// results".
				handler.listener.onError("null results");
			} else {
				handler.listener.onResult(result);
			}

		}
	}

}
