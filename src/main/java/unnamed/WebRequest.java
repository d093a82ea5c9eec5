/*
 * Holds a URL and form parameters and fetches the response body as one string with Apache
 * HttpClient. It works either synchronously through fetchData2, or through executeAsync, which
 * stores a listener and hands the request to WebRequestTask. deliverResult forwards a result table
 * to that stored listener. Timeouts default to 30 seconds for connecting and 45 for reading unless
 * positive values were given, and subclasses reuse url, params and context.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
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

public class WebRequest {
    public static final String TAG = "HttpWebRequest";
    protected static final boolean ENABLED_FLAG_ONE = true;
    protected static final boolean ENABLED_FLAG_TWO = true;


    protected String url = null;
    protected UrlParameters params = null;
    protected ResponseCallback listener = null;
    protected RequestContext context = null;

    /**
     * Values in milliseconds; zero or less means fetchData2 uses its defaults.
     */
    private int connectTimeout = 0;
    private int socketTimeout = 0;

    public WebRequest(String url, UrlParameters params, RequestContext context) {
        init(url, params, context);
    }

    public WebRequest(String url, UrlParameters params, RequestContext context, int timeout, int timeout2) {
        this.connectTimeout = timeout;
        this.socketTimeout = timeout2;
        init(url, params, context);
    }

    private void init(String url, UrlParameters params, RequestContext context) {
        this.url = url;
        this.params = params;
        this.context = context;

        Log2.debug(TAG, "frdix: " + url);
        Log2.debug(TAG, "frdix: " + ((params == null) ? "null" : params.toString()));
    }

    /**
     * -------------------- Asynchronous Calls --------------------
     */

    public void executeAsync(ResponseCallback listener) {
        // Stored on the request, so deliverResult reports to whichever listener the latest
        // executeAsync set.
        this.listener = listener;

        WebRequest request = this;
        WebRequestTask task = new WebRequestTask(context);
        task.execute(new WebRequest[] { request });
    }

    public void deliverResult(Hashtable results) {
        // With no listener registered, the results are dropped.
        if (listener != null) {
            listener.onResponse(this, results);
        }
    }

    /**
     * -------------------- Synchronous Calls --------------------
     */

    // Fetches the data synchronously; returns null on failure
    public String fetchData2() {
        String xml = null;
        try {

            DefaultHttpClient client = new DefaultHttpClient();

            // Both flags are constant true, so the timeout settings below always apply.
            if (ENABLED_FLAG_ONE && ENABLED_FLAG_TWO) {
                if (connectTimeout > 0) {
                    HttpConnectionParams.setConnectionTimeout(client.getParams(), connectTimeout);
                } else {
                    HttpConnectionParams.setConnectionTimeout(client.getParams(), 30000);
                }


                if (socketTimeout > 0) {
                    HttpConnectionParams.setSoTimeout(client.getParams(), socketTimeout);
                } else {
                    HttpConnectionParams.setSoTimeout(client.getParams(), 45000);
                }
                HttpConnectionParams.setTcpNoDelay(client.getParams(), true);
                HttpConnectionParams.setStaleCheckingEnabled(client.getParams(), true);
                Log2.debug(TAG, "Using v4 timed connections");

            }
            // The configured user name and password are offered for any host and realm, so the
            // client can answer an authentication challenge itself.
            BasicCredentialsProvider credProvider = new BasicCredentialsProvider();
            UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(AppConfig.getFrdiUserName(), AppConfig.getFrdiPassword());

            Log2.debug(TAG, "user: " + AppConfig.getFrdiUserName());
            credProvider.setCredentials(AuthScope.ANY, credentials);
            client.setCredentialsProvider(credProvider);

            HttpResponse response;
            HttpUriRequest request;

            // No parameters means a GET; otherwise the parameters are sent form-encoded as UTF-8
            // in a POST body.
            if (params == null || params.isEmpty()) {
                Log2.debug(TAG, "Attempting Get");
                request = new HttpGet(url);
            } else {
                Log2.debug(TAG, "Attempting Post");
                request = new HttpPost(url);
                HttpPost post = (HttpPost) request;
                final UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");
                post.setEntity(ent);
            }

            // gzip is requested only when the URL itself contains gzip=true. The response is
            // unwrapped according to its Content-Encoding header, not according to what was
            // requested.
            if (url.contains("gzip=true")) {
                request.addHeader("Accept-Encoding", "gzip");
            }

            response = client.execute(request);
            InputStream is = response.getEntity().getContent();

            Header header = response.getFirstHeader("Content-Encoding");

            if ((header != null) && (header.getValue().equalsIgnoreCase("gzip"))) {

                // getContentLength reports -1 when the server gave no length.
                Log2.debug(TAG, String.format("GZIP enabled, response size: %d", response.getEntity().getContentLength()));
                is = new GZIPInputStream(is);
            } else {
                Log2.debug(TAG, String.format("GZIP disabled, response size: %d", response.getEntity().getContentLength()));
            }


            // The status code is not inspected, so an error page's body is returned like any
            // other. Lines are joined without line breaks.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            // create response string
            String line = reader.readLine();
            xml = "";
            while (line != null) {
                xml += line;
                line = reader.readLine();
            }
            reader.close();
            Log2.debug(TAG, "data=" + xml);
        } catch (Exception e) {
            Log2.error(TAG, "exception occured in fetchData()", e);
            // Any failure, including timeouts and unreadable gzip data, yields null rather than a
            // partial body.
            xml = null;
        }

        return xml;
    }

    public String getUrl() {
        return url;
    }

    public UrlParameters getParams() {
        return params;
    }
}
