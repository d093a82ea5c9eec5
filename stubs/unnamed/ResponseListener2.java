package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Stand-in for the old Facebook SDK's AsyncFacebookRunner.RequestListener: the outcome of a graph
 * request (see AsyncRunner). Called on the request's own thread.
 */
public interface ResponseListener2 {
	void onComplete(String response, Object state);

	void onIoError(IOException e, Object state);

	void onFileNotFound(FileNotFoundException e, Object state);

	void onMalformedUrl(MalformedURLException e, Object state);

	void onRequestError(ServiceException e, Object state);
}
