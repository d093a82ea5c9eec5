/*
 * Default handling for four ResponseListener2 request-error callbacks. Each handler logs the
 * exception message under the "Facebook" tag with Log2.b and then prints the stack trace. The
 * state argument is ignored. Subclasses inherit this behavior and can override any handler.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public abstract class FacebookRequestErrorListener implements ResponseListener2 {


    @Override
    public void onRequestError(ServiceException e, Object state) {
        Log2.b("Facebook", e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onFileNotFound(FileNotFoundException e, Object state) {
        Log2.b("Facebook", e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onIoError(IOException e, Object state) {
        Log2.b("Facebook", e.getMessage());
        e.printStackTrace();


    }

    @Override
    public void onMalformedUrl(MalformedURLException e, Object state) {
        Log2.b("Facebook", e.getMessage());
        e.printStackTrace();
    }
}
