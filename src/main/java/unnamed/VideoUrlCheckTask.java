/*
 * Checks on a background thread that a video URL answers with status 200, then on the UI thread
 * hands a passing URL to the player's video view. The check sends one GET with redirects off. A
 * 200, or no response at all, keeps the URL, while any other status drops it. playVideo sets the
 * URI, dismisses the progress dialog, shows the controller and schedules VideoControlsTimerTask to
 * turn on auto-hide three seconds later.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.brabelio.activities.VideoPlayer2;

import java.io.IOException;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;

public class VideoUrlCheckTask extends AsyncTask {

    final VideoPlayer2 player;

    VideoUrlCheckTask(VideoPlayer2 player) {
        super();
        this.player = player;
    }

    @Override
    protected Object doInBackground(final Object[] args) {
        return this.resolveUrl((String[]) args);
    }

    @Override
    protected void onPostExecute(final Object result) {
        this.playVideo((String) result);
    }


    protected String resolveUrl(final String... urls) {
        String url = urls[0];

        try {
            // A ClientProtocolException leaves the URL unchanged.
            url = verifyUrl(url);
        } catch (ClientProtocolException e) {
        }
        return url;
    }

    protected void playVideo(final String url) {

        try {
            Log2.d("VideoPlayer2", "About to set URI: " + url);
            // When isBlank reports the URL blank, playback is skipped and only the player's
            // progress is dismissed.
            if (!GeneralUtils.isBlank(url)) {
                VideoPlayer2.getVideoView(player).setVideoURI(Uri.parse(url));
                try {
                    // Failures while dismissing the dialog are swallowed, so the controller is
                    // still enabled and shown.
                    VideoPlayer2.getProgressDialog(player).dismiss();
                } catch (Exception e) {
                }
                VideoPlayer2.getVideoController(player).setShowEnabled(true);
                VideoPlayer2.getVideoController(player).show();
                // java.util.Timer runs the task on its own background thread after 3000
                // milliseconds.
                new Timer().schedule(new VideoControlsTimerTask(player), 3000);
                Log2.d("VideoPlayer2", "Done setting URI: " + url);
            } else {
                VideoPlayer2.dismissProgressFor(player);
            }
        }
        catch (Exception e) {
            Log2.d("VideoPlayer2", "Exception in Video: " + e.getMessage());
        }
    }

    private String verifyUrl(final String url) throws ClientProtocolException {
        GeneralUtils.requireNotNull("url", url);

        BasicHttpParams params = new BasicHttpParams();
        HttpClientParams.setRedirecting(params, false);
        HttpClient client = new DefaultHttpClient(params);
        HttpGet get = new HttpGet(url);
        BasicHttpContext context = new BasicHttpContext();
        HttpResponse response = null;

        try {
            response = client.execute(get, context);

        } catch (IOException e) {
        }

        if (response != null) {
            Log2.d("VideoPlayer2", "check for 200 status:" + response.getStatusLine().getStatusCode());
        }

        // A failed request leaves response null and passes the URL through, as a 200 does; a 404,
        // for example, returns null.
        if (response == null || response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            return url;
        }
        return null;
    }
}
