/*
 * Resolves a video URL through one redirect, which it does not follow, on a background thread. It
 * then passes the result to VideoUrlCheckTask on the UI thread. doInBackground expects a String
 * array and uses only its first element. onPostExecute hands whatever URL results to startVerify.
 */
package unnamed;

import android.os.AsyncTask;

import com.brabelio.activities.VideoPlayer2;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;

public class RedirectResolveTask extends AsyncTask {

    final VideoPlayer2 player;

    RedirectResolveTask(VideoPlayer2 player) {
        super();
        this.player = player;
    }

    @Override
    protected Object doInBackground(final Object[] args) {
        return this.resolveUrl((String[]) args);
    }

    @Override
    protected void onPostExecute(final Object result) {
        this.startVerify((String) result);
    }


    protected String resolveUrl(final String... urls) {
        String url = urls[0];

        try {
            // If a ClientProtocolException escapes, the original URL is kept as the result.
            url = resolveRedirect(url);
        } catch (ClientProtocolException e) {
        }
        return url;
    }

    protected void startVerify(final String url) {
        new VideoUrlCheckTask(player).execute(new String[]{url});
    }

    private String resolveRedirect(final String url) throws ClientProtocolException {

        Log2.v("url=" + url);
        GeneralUtils.requireNotNull("url", url);
        // Removes a space before each ampersand, e.g. "a?x=1 &y=2" becomes "a?x=1&y=2".
        String cleanedUrl = url.replace(" &", "&");
        BasicHttpParams params = new BasicHttpParams();
        // With redirects off, a 302 comes back as the response itself, so its Location header can
        // be read.
        HttpClientParams.setRedirecting(params, false);
        HttpClient client = new DefaultHttpClient(params);
        HttpGet get = new HttpGet(cleanedUrl);
        BasicHttpContext context = new BasicHttpContext();
        HttpResponse response = null;

        try {
            response = client.execute(get, context);
        } catch (IOException e) {
        }
        if (response != null) {
            Log2.d("VideoPlayer2", "status:" + response.getStatusLine().getStatusCode());
        }
        String url2 = null;
        // No response, or any status other than 302, yields the cleaned URL. A 302 yields its
        // first Location header, or null when it has none.
        if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY) {
            Header[] headers = response.getHeaders("Location");
            if (headers.length > 0) {
                return headers[0].getValue();
            }
        } else {
            return cleanedUrl;
        }
        return url2;
    }
}
