package unnamed;

/**
 * Stand-in for Play Services' ConnectionResult: why a client could not connect.
 */
public class ConnectionError {
	private final int errorCode;

	public ConnectionError(final int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
