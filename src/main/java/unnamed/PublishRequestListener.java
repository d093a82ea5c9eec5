/*
 * Handles the reply to a permission request before publishing. On success it goes on to post to
 * the feed with the stored extras. On failure it logs the error kind and sends the error to the
 * same callback through the owner.
 */
package unnamed;

import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;

class PublishRequestListener extends FacebookRequestErrorListener {
    final FacebookManager owner;
    final Bundle extras;
    final MovieListener callback;

    PublishRequestListener( FacebookManager owner, Bundle extras, MovieListener callback ) {
        this.owner = owner;
        this.extras = extras;
        this.callback = callback;
    }

    /**
     * The response text is ignored; completion alone starts postToFeed with the same callback.
     */
    public void onComplete(String response, Object state) {
        owner.postToFeed( extras, callback );
    }

    public void onIoError(IOException e, Object state) {
        Log2.info(FacebookManager.logTag, "Inside IO Exception");
        owner.notifyException( callback, e, state );
    }

    /**
     * Service errors go through notifyThrowable, while I/O and malformed-URL errors go through
     * notifyException.
     */
    public void onRequestError(ServiceException e, Object state) {
        Log2.info(FacebookManager.logTag, "Inside facebook error");
        owner.notifyThrowable( callback, e, state );
    }

    public void onMalformedUrl(MalformedURLException e, Object state) {
        Log2.info(FacebookManager.logTag, "Inside malformed url exception");
        owner.notifyException( callback, e, state );
    }

}
