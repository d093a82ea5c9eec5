/*
 * Runs one HTTP request on a background thread and hands the parsed result to the owning caller's
 * callback on the UI thread. doFetch scopes basic credentials to the URL's host and port, picks
 * GET or POST, unwraps gzip when the server reports it, and feeds the body to the request's
 * parser. In bulk mode the body is wrapped in a BulkStream, which is put into the result for the
 * receiver to read further and close. Any failure yields a null result.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

/**
 * AsyncTask which performs the request and notifies the callback of completion.
 * 
 */
class HttpFetchTask extends AsyncTask<FetchRequest, Integer, Hashtable> {

	/**
	 * Only its callback field is read, in notifyListener.
	 */
	final HttpNetworkCaller owner;
	private boolean bulkStream;

	/**
	 * 2 MiB, used both as the BulkStream buffer size and as its mark limit.
	 */
	private static final int BUFFER_SIZE = 2 * 1024 * 1024;

	public HttpFetchTask(HttpNetworkCaller owner, boolean bulkStream) {
		this.owner = owner;
		this.bulkStream = bulkStream;
	}

	@Override
	protected Hashtable doInBackground(FetchRequest... params) {
		// Only params[0] is used, and any further requests passed in are ignored.
		return doFetch(params);
	}

	@Override
	protected void onPostExecute(Hashtable result) {
		// Also called with null, so the callback receives a failure as a null result.
		notifyListener(result);
	}

	/**
	 * Executes the request and parses the response; returns null on failure.
	 */
	protected Hashtable doFetch(FetchRequest... params) {

		Hashtable result = null;
		// Start time for the elapsed-time log written after parsing.
		long start = new Date().getTime();

		String url = params[0].url;
		UrlParameters post = params[0].params;
		RequestContext parser = params[0].parser;

		// The credentials are offered only to the host and port of the requested URL.
		BasicCredentialsProvider credProvider = new BasicCredentialsProvider();
		UsernamePasswordCredentials creds = new UsernamePasswordCredentials(
				AppConfig.getFrdiUserName(), AppConfig.getFrdiPassword());
		Uri target = Uri.parse(url);
		// Uri.getPort returns -1 when the URL has no explicit port, and AuthScope treats -1 as any
		// port on that host.
		credProvider.setCredentials(new AuthScope(target.getHost(), target.getPort()), creds);

		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setTcpNoDelay(client.getParams(), true);
		HttpConnectionParams.setStaleCheckingEnabled(client.getParams(), true);

		client.setCredentialsProvider(credProvider);

		HttpUriRequest request;
		BulkStream bulkStream = null;

		try {
			// Parameters that are empty by GeneralUtils.isEmpty give a GET. Otherwise the
			// parameters are sent in a POST as a UTF-8 URL-encoded form body.
			if (GeneralUtils.isEmpty(post)) {
				request = new HttpGet(url);

			} else {
				request = new HttpPost(url);
				UrlEncodedFormEntity entity;

				entity = new UrlEncodedFormEntity(post, HTTP.UTF_8);
				((HttpPost) request).setEntity(entity);
			}
			// Compression is asked for only when the URL text contains "gzip=true" anywhere.
			if (url.contains("gzip=true")) {
				request.addHeader("Accept-Encoding", "gzip");
			}

			HttpResponse response = client.execute(request);
			HttpEntity resultEntity = response.getEntity();
			InputStream is = resultEntity.getContent();

			boolean isZipped = false;

			// Decoding follows the response header alone: a gzip Content-Encoding is unzipped even
			// when the request did not ask for it.
			Header header = response.getFirstHeader("Content-Encoding");
			if (header != null) {
				String headerValue = header.getValue();
				if (headerValue.equalsIgnoreCase("gzip")) {
					isZipped = true;
				}

			}

			Logger.logMessage(url + (isZipped ? " gziping" : " notgzipping"));

			if (this.bulkStream) {
				bulkStream = new BulkStream(isZipped ? new GZIPInputStream(is)
						: is, BUFFER_SIZE);
				// Marking up to BUFFER_SIZE lets the receiver call reset() and re-read up to 2 MiB
				// from the start after the parser has consumed it.
				bulkStream.mark(BUFFER_SIZE);
				// BulkStream ignores close(), so a parser that closes its input leaves the stream
				// open for the receiver; only closeQuietly really closes it.
				result = parser.parse(bulkStream);
			} else {
				result = parser.parse(isZipped ? new GZIPInputStream(is) : is);
			}

			Log2.log(HttpNetworkCaller.TAG, "Took:" + (new Date().getTime() - start));

		} catch (Exception e) {
			// Any exception, including one from the parser, is logged and leaves result null.
			Logger.logError("Exception retreiving data", e);

		}

		// The stream is attached under "bulkstreamkey" only when parsing produced a result.
		if (result != null && bulkStream != null) {
			result.put("bulkstreamkey", bulkStream);
		}
		return result;

	}

	protected void notifyListener(Hashtable result) {
		Log2.log(HttpNetworkCaller.TAG, "notifying listener.");
		// owner.callback must be set before the task finishes, because it is read only at this
		// point.
		owner.callback.onResult(result);

	}
}
