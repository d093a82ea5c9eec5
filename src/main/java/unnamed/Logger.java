/*
 * Sends messages either to a replaceable LogSink or straight to android.util.Log. Only logMessage
 * and logError(String, Throwable) use the sink, which starts as a NoOpLogSink. Every other method
 * calls Log directly, using Log2.TAG when no tag is given, so setLogger has no effect on them.
 */
package unnamed;

import android.util.Log;

/**
 * Proxy class that provides a singleton logging facility.
 */
public class Logger {
    private static LogSink sink = new NoOpLogSink();

    /**
     * Sets the log destination. If set to null, nothing is logged.
     */
    public static void setLogger(LogSink logSink) {
        sink = logSink;
    }

    public static void logMessage(String message) {
        if (sink != null) {
            sink.logMessage(message);
        }
    }

    public static void logError(String message, Throwable throwable) {
        if (sink != null) {
            sink.logError(message, throwable);
        }
    }

    /**
     * debug, log and logDebug do the same work: each writes at debug level, with Log2.TAG or with
     * the tag given.
     */
    public static void debug(String message) {
        Log.d(Log2.TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * error and logException both log at error level with the throwable attached, while
     * logError(tag, message) logs without one.
     */
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String message) {
        Log.d(Log2.TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String message) {
        Log.d(Log2.TAG, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String message) {
        Log.w(Log2.TAG, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * trace is the only method that logs at verbose level.
     */
    public static void trace(String message) {
        Log.v(Log2.TAG, message);
    }

    public static void warn(String message) {
        Log.w(Log2.TAG, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
