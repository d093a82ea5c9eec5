package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

/**
 * Task that executes a web request, parses it, and hands the result back to the request
 */
public class WebRequestTask extends AsyncTask {
    public static final String TAG = "WebRequestTask";
    /**
     * Web request to fetch data for
     */
    protected WebRequest request = null;
    /**
     * Class that parses returned data
     */
    protected RequestContext parser = null;

    /**
     * @param context The parser for the fetched data
     */
    public WebRequestTask(RequestContext context) {
        this.parser = context;
    }

    /**
     * Fetches the data of the first web request and parses it
     *
     * @return the parsed values, or null if nothing was fetched or parsing failed
     */
    protected Hashtable fetchAndParse(WebRequest... webRequests) {
        Hashtable result = null;

        Log2.logDebug(TAG, "ENTER");
        try {
            // Only the first request is used. An empty or null array throws inside the try and
            // yields null.
            request = webRequests[0];
            if (request != null) {
                String dataToParse = request.fetchData2();
                Log2.logDebug(TAG, "dataToParse=" + dataToParse);

                if (dataToParse != null) {
                    // data exists, lets parse it!
                    ByteArrayInputStream buffer = new ByteArrayInputStream(dataToParse.getBytes("UTF-8"));
                    // Without a parser the data is fetched but the result stays null.
                    if (parser != null) {
                        Log2.logDebug(TAG, "Starting parser");
                        result = parser.parse(buffer);
                    }
                } else {
                    Log2.logDebug(TAG, "fetchData returned NULL");
                }
            }
        } catch (Exception e) {
            // Any fetch, encoding or parse failure ends here and is reported as a null result
            // instead of propagating.
            Log2.logError(TAG, "Exception Occurred", e);
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs in the background. The array given to execute must be a WebRequest[], otherwise
        // this cast fails outside the try.
        return fetchAndParse((WebRequest[]) params);
    }

    /**
     * Hands the parsed result to the request so it can notify its listener
     */
    protected void deliverResult(Hashtable dataResult) {
        // request is set in the background step. It stays null when no request was given, and then
        // nobody is notified.
        if (request != null) {
            Log2.logDebug(TAG, "notifying listener.");
            request.deliverResult(dataResult);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread after doInBackground. A null result is still delivered.
        deliverResult((Hashtable) result);
    }
}
