package unnamed;

/**
 * This is the log sink interface. It provides basic logging methods.
 */
public interface LogSink {
	/**
	 * writes a message to the log
	 *
	 * @param message The message you would like to write to the log
	 */
	void logMessage(final String message);
	
	/**
	 * writes error to the log
	 *
	 * @param message The message you would like to write to the log
	 * @param throwable The exception associated with this log entry.
	 */
	void logError(final String message, final Throwable throwable);
}
