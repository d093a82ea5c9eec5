package unnamed;

/**
 * Stand-in for the old Facebook SDK's DialogError: a dialog page that failed to load.
 */
public class LocalError extends Throwable {
	private static final long serialVersionUID = 1L;
	private final int errorCode;
	private final String failingUrl;

	public LocalError(final String message, final int errorCode, final String failingUrl) {
		super(message);
		this.errorCode = errorCode;
		this.failingUrl = failingUrl;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getFailingUrl() {
		return failingUrl;
	}
}
