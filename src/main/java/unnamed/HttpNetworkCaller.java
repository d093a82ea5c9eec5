package unnamed;

/**
 * Executes network requests on a background AsyncTask.
 */
public class HttpNetworkCaller implements NetworkCaller {

	public static final String TAG = "HttpNetworkCallTask";

	ResultCallback2 callback;

	@Override
	public void execute2(final String url, final UrlParameters post,
			final RequestContext parser, final boolean isBulk,
			final ResultCallback2 callback) {
		Logger.logMessage("URL: " + url);
		if (post != null) {
			Logger.logMessage("POST: " + post.toString());
		}
		if (parser != null) {
			Logger.logMessage("Parser:" + parser.getClass().toString());
		}
		// The task reads the callback field of the caller it is given when it finishes, so each
		// call hands its own caller to the task to keep its result with its own callback.
		this.callback = callback;
		HttpNetworkCaller caller = new HttpNetworkCaller();
		caller.callback = callback;
		// Each call needs a new task, because an AsyncTask instance can run only once.
		new HttpFetchTask(caller, isBulk).execute(new FetchRequest[] { new FetchRequest(
				url, post, parser) });
	}
}
