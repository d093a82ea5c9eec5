/*
 * Handles the result of a wall-post request. It logs each result and forwards it to the callback
 * through the owner: the raw response on success, and the exception with its state on any of the
 * four failure kinds.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class WallPostListener implements ResponseListener2 {

    private MovieListener callback;
    final FacebookManager owner;

    public WallPostListener( FacebookManager owner, MovieListener callback ) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onComplete(String response, Object state) {
        Log2.info(FacebookManager.logTag, "results from wallpost : " + response);
        // The response is passed on unparsed; turning it into a result is left to notifySuccess.
        owner.notifySuccess(callback, response);
    }

    public void onIoError(IOException e, Object state) {
        Log2.info(FacebookManager.logTag, "Io Exception Occurred :" + e.getMessage());
        owner.notifyException(callback, e, state);
    }

    public void onFileNotFound(FileNotFoundException e, Object state) {
        Log2.info(FacebookManager.logTag, "Io File not found exception:" + e.getMessage());
        owner.notifyException(callback, e, state);
    }

    public void onMalformedUrl(MalformedURLException e, Object state) {
        Log2.info(FacebookManager.logTag, "Io MalformedException Occurred :" + e.getMessage());
        owner.notifyException(callback, e, state);
    }

    /**
     * Only service errors go through notifyThrowable; the three I/O-related errors go through
     * notifyException.
     */
    public void onRequestError(ServiceException e, Object state) {
        Log2.info(FacebookManager.logTag, "Io FacebookError Occurred :" + e.getMessage());
        owner.notifyThrowable(callback, e, state);
    }

}
