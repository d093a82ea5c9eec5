package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the old Facebook SDK's AsyncFacebookRunner: graph requests (such as "me" and
 * "me/feed") to https://graph.facebook.com, which stubs/hosts maps to this machine, each on its
 * own thread; the listener gets the JSON text or the error.
 */
public class AsyncRunner {
	static final String GRAPH_URL = "https://graph.facebook.com/";

	private final TokenSession session;

	public AsyncRunner(final TokenSession session) {
		this.session = session;
	}

	public void request(final String graphPath, final ResponseListener2 listener) {
		request(graphPath, new Bundle(), "GET", listener, null);
	}

	public void request(final String graphPath, final Bundle params, final String method, final ResponseListener2 listener,
			final Object state) {
		new Thread() {
			@Override
			public void run() {
				try {
					final String response = send(graphPath, params, method);
					// The SDK's runner hands any reply text to onComplete and leaves parsing to
					// the listener; this stub parses the reply here and sends a reply with an
					// "error" object to onRequestError instead.
					final JSONObject json = new JSONObject(response);
					if (json.has("error")) {
						final JSONObject error = json.getJSONObject("error");
						listener.onRequestError(new ServiceException(error.optString("message"), error.optString("type"),
								error.optInt("code")), state);
					} else {
						listener.onComplete(response, state);
					}
				} catch (final JSONException e) {
					listener.onRequestError(new ServiceException(e.getMessage()), state);
				} catch (final FileNotFoundException e) {
					listener.onFileNotFound(e, state);
				} catch (final MalformedURLException e) {
					listener.onMalformedUrl(e, state);
				} catch (final IOException e) {
					listener.onIoError(e, state);
				}
			}
		}.start();
	}

	/** Ends the session here and reports "true", as the service does for a finished logout. */
	public void logout(final Context context, final ResponseListener2 listener) {
		// The SDK's logout clears the cookies for the context and asks the service to end the
		// session; this stub ignores the context, sends no request and only clears the token,
		// before the thread starts.
		session.setAccessToken(null);
		session.setExpiresIn(0);
		new Thread() {
			@Override
			public void run() {
				listener.onComplete("true", null);
			}
		}.start();
	}

	private String send(final String graphPath, final Bundle params, final String method) throws IOException {
		final StringBuilder query = new StringBuilder("format=json");
		if (session.isSessionValid()) {
			query.append("&access_token=").append(URLEncoder.encode(session.getAccessToken(), "UTF-8"));
		}
		for (final String key : params.keySet()) {
			final Object value = params.get(key);
			// Only String values reach the query and all others are dropped, unlike the SDK, which
			// uploads byte[] values as multipart parts on POST.
			if (value instanceof String) {
				query.append('&').append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode((String) value, "UTF-8"));
			}
		}
		final boolean post = "POST".equals(method);
		final URL url = new URL(GRAPH_URL + graphPath + (post ? "" : "?" + query));
		final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setRequestMethod(method);
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				final OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			final InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null) {
				throw new FileNotFoundException(url.toString());
			}
			final ByteArrayOutputStream body = new ByteArrayOutputStream();
			final byte[] buffer = new byte[4096];
			for (int read; (read = in.read(buffer)) != -1;) {
				body.write(buffer, 0, read);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
