/*
 * Shared base for request handlers: holds the listener that receives results or errors and an
 * injected log sink, while subclasses send the requests.
 */
package unnamed;

import javax.inject.Inject;

public abstract class BaseNetworkHandler implements NetworkHandler {

	protected ResponseListener listener;

	@Inject
	LogSink dataSource;

	@Override
	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public abstract void execute(final String url, final UrlParameters post,
			final RequestContext parser, final boolean isBulk);
}
