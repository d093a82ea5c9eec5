/*
 * Parses a cached bulk stream with the owner's request context on a background thread. It then
 * hands the table to the owner's onPerformanceResponse on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.InputStream;
import java.util.Hashtable;

class StreamParseTask extends AsyncTask {

    final StreamedRequest owner;

    StreamParseTask(StreamedRequest i) {
        super();
        owner = i;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return parseStream((InputStream[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((Hashtable)obj);
    }

    protected Hashtable parseStream(InputStream ainputstream[])
    {
        // Only the first stream in the argument array is parsed.
        return owner.webCallback.parse(ainputstream[0]);
    }

    protected void deliverResult(Hashtable data) {
        owner.onPerformanceResponse(data);
    }

}
