/*
 * Handler that passes each four-argument request to an injected NetworkCaller and gets the result
 * back through a ResultForwarder bound to this handler.
 */
package unnamed;

import javax.inject.Inject;

public class DelegatingHandler extends BaseNetworkHandler {

	NetworkCaller caller;

	@Override
	public void execute(final String url, final UrlParameters post,
			final RequestContext parser, final boolean isBulk) {
		caller.execute2(url, post, parser, isBulk, new ResultForwarder(this));
	}

	/**
	 * Empty: no request is sent and the listener is never called, so this handler is driven only
	 * through the four-argument form.
	 */
	@Override
	public void execute(final String url, final RequestContext parser) {
	}

	@Inject
	public void setCaller(NetworkCaller caller) {
		this.caller = caller;
	}
}
