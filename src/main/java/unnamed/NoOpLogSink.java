package unnamed;

/**
 * Discards every message and error, including the throwable.
 */
public class NoOpLogSink extends LoggingBase {
	@Override
	public void logMessage(String message) {
		//NO OP
	}

	@Override
	public void logError(String message, Throwable error) {
		//NO OP
	}
}
