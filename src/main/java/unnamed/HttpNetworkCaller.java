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
		// The task reads this field when it finishes, so a second call before the first completes
		// sends both results to the newer callback.
		this.callback = callback;
		// Each call needs a new task, because an AsyncTask instance can run only once.
		new HttpFetchTask(this, isBulk).execute(new FetchRequest[] { new FetchRequest(
				url, post, parser) });
	}
}
