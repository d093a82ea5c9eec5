/*
 * Handler that sends GET requests through a Volley queue and acts as its own success and error
 * listener, forwarding both outcomes to the stored listener. Only the two-argument execute sends
 * anything.
 */
package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import javax.inject.Inject;
import android.content.Context;

import java.util.Hashtable;

public class VolleyNetworkHandler extends BaseNetworkHandler implements
		ErrorListener, Listener<Hashtable> {

	/**
	 * Static, so every instance shares one queue created from the first instance's context.
	 */
	private static RequestQueue requestQueue;

	@Inject
	public VolleyNetworkHandler(Context context) {
		// Later instances find the queue set and reuse it.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (this.listener != null) {
			// The listener gets only the error's message text, which may be null.
			listener.onError(error.getMessage());
		}
	}

	@Override
	public void onResponse(Hashtable result) {
		if (this.listener != null) {
			listener.onResult(result);
		}
	}

	/**
	 * Empty: POST parameters and bulk mode are not handled, and nothing reaches the listener.
	 */
	@Override
	public void execute(final String url, final UrlParameters post,
			final RequestContext parser, final boolean isBulk) {
	}

	@Override
	public void execute(final String url, final RequestContext parser) {
		if (requestQueue != null) {
			dataSource.logMessage("About to request:" + url);
			// Method 0 is GET in Volley's Request.Method, and both outcomes return to this
			// instance's onResponse or onErrorResponse. dataSource is field-injected and must be
			// set before this call.
			requestQueue.add(new ParsedHashRequest(0, url, parser, VolleyNetworkHandler.this,
					VolleyNetworkHandler.this));
		} else {
			dataSource.logMessage("Request Queue not set");
		}
	}

}
