/*
 * Contract for sending a request and reporting its parsed result to a callback.
 */
package unnamed;

public interface NetworkCaller {

	public void execute2(final String url, final UrlParameters post,
			final RequestContext parser, final boolean isBulk,
			final ResultCallback2 callback);

}
