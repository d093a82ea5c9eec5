package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Volley request that uses a parser to handle the response such that it
 * delivers a Hashtable result object to the listener when the response has been
 * handled.
 */
public class ParsingHashRequest extends Request<Hashtable> {

	/**
	 * Receives every parsed result, since parseNetworkResponse never reports a failure.
	 */
	private final Listener<Hashtable> listener;
	private RequestContext parser;

	/**
	 * Makes a request whose response is handled by the given parser.
	 * 
	 * @param method
	 *            request method
	 * @param url
	 *            URL of the request to make
	 * @param parser
	 *            parser for the response, or null to keep the raw text
	 * @param listener
	 *            Listener to receive the parsed response
	 * @param errorListener
	 *            Error listener
	 */
	public ParsingHashRequest(int method, String url,
			RequestContext parser, Listener<Hashtable> listener,
			ErrorListener errorListener) {
		// Volley sends error responses to errorListener; successes reach listener through
		// deliverResponse.
		super(method, url, errorListener);
		this.listener = listener;
		this.parser = parser;
	}

	/**
	 * Makes a GET request.
	 */
	public ParsingHashRequest(String url,
			RequestContext parser, Listener<Hashtable> listener,
			ErrorListener errorListener) {
		// Method 0 is Volley's GET.
		this(0, url, parser, listener, errorListener);
	}

	/**
	 * Passes the parsed result to the listener.
	 */
	@Override
	protected void deliverResponse(Hashtable result) {
		listener.onResponse(result);
	}

	/**
	 * Parses the response with the parser, or stores the raw text under
	 * "data" when there is no parser. Always returns a successful response.
	 */
	@Override
	protected Response<Hashtable> parseNetworkResponse(NetworkResponse response) {
		Hashtable obj = new Hashtable();

		try {
			InputStream is = new ByteArrayInputStream(response.data);
			if (parser != null) {
				// The parser's entries are copied into a fresh table, so the caller gets its own
				// Hashtable rather than the parser's.
				obj.putAll(parser.parse(is));
			} else {
				// Decodes with the charset named in the response headers.
				String json = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers));
				obj.put("data", json);
			}

		} catch (UnsupportedEncodingException e1) {
			// If that charset is not supported, the platform default charset is used instead.
			obj.put("data", new String(response.data));
		}

		// The cache entry comes from the response headers, so Volley may later serve this result
		// from its cache.
		return Response.success(obj,
				HttpHeaderParser.parseCacheHeaders(response));
	}

}
