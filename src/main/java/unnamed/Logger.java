package unnamed;

/**
 * Proxy class that provides a singleton logging facility.
 */
public class Logger {
    /**
     * Starts as a no-op sink, so logging before setLogger is called does nothing.
     */
    private static LogSink sink = new NoOpLogSink();

    /**
     * Sets the log destination. If set to null, nothing is logged.
     */
    public static void setLogger(LogSink logSink) {
        sink = logSink;
    }

    public static void logMessage(String message) {
        // Needed because setLogger accepts null to switch logging off.
        if (sink != null) {
            sink.logMessage(message);
        }
    }

    public static void logError(String message, Throwable throwable) {
        if (sink != null) {
            sink.logError(message, throwable);
        }
    }
}
