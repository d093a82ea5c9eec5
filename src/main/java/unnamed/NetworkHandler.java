/*
 * Contract for request handlers that report to a listener. The handlers here each act on only one
 * of the two execute forms.
 */
package unnamed;

public interface NetworkHandler {

	void setListener(ResponseListener listener);

	void execute(final String url, final RequestContext parser);

	public void execute(final String url, final UrlParameters post,
			final RequestContext parser, final boolean isBulk);

}
