/*
 * Sends messages to the Android log under a caller-supplied tag or the default MovieApp tag,
 * prefixing each with the calling file, method and line found from the current stack trace. The
 * many public methods are aliases that differ only in priority and in whether a tag or throwable
 * is passed; all of them funnel into write.
 */
package unnamed;

import android.util.Log;

public class Log2 {
    /**
     * Used whenever a method takes no tag or a null tag is passed.
     */
    public static final String TAG = "MovieApp";

    public static void logError(String aTag, String aMessage) {
        write(Log.ERROR, aTag, aMessage, null);
    }

    public static void logError(String aTag, String aMessage, Throwable th) {
        write(Log.ERROR, aTag, aMessage, th);
    }

    public static void logWarning(String aTag, String aMessage) {
        write(Log.WARN, aTag, aMessage, null);
    }

    /**
     * This overload is picked over the Throwable one when the argument's static type is
     * BaseException; the output is the same.
     */
    public static void logError(String aTag, String aMessage, BaseException th) {
        write(Log.ERROR, aTag, aMessage, th);
    }

    public static void logInfo(String aTag, String aMessage) {
        write(Log.INFO, aTag, aMessage, null);
    }

    public static void logError(String aMessage) {
        write(Log.ERROR, TAG, aMessage, null);
    }

    public static void logWarning(String aMessage) {
        write(Log.WARN, TAG, aMessage, null);
    }

    /**
     * The first frame after Log2's own frames. The VM puts a different number of frames of its own
     * before them, so the caller is found by class rather than by a fixed depth.
     */
    private static StackTraceElement callerFrame() {
        // Every public method reaches here through write and a helper, so Log2 frames are always
        // present and the first loop ends.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int index = 0;
        while (!trace[index].getClassName().equals(Log2.class.getName())) {
            index++;
        }
        while (trace[index].getClassName().equals(Log2.class.getName())) {
            index++;
        }
        // Example: for frames Thread, Log2, Log2, Log2, Foo the first loop stops at index 1, the
        // second at 4, and the Foo frame is returned.
        return trace[index];
    }

    private static int callerLineNumber() {
        return callerFrame().getLineNumber();
    }

    private static String callerFileName() {
        String name = callerFrame().getFileName();
        // Remove the .java extension
        int index = name.length() - 5;
        // Example: "Foo.java" has length 8, so index is 3 and "Foo" is kept.
        return name.substring(0, index);
    }

    private static String callerMethodName() {
        return callerFrame().getMethodName();
    }

    private static String getCallerTag() {
        // Each part walks the stack again, three walks per message; the output looks like
        // "[Foo.bar()-42]: ".
        return "[" + callerFileName() + "." + callerMethodName() + "()-" + callerLineNumber() + "]: ";
    }

    public static void logInfo(String aMessage) {
        write(Log.INFO, TAG, aMessage, null);
    }

    public static void logDebug(String aTag, String aMessage) {
        write(Log.DEBUG, aTag, aMessage, null);
    }

    public static void logDebug(String aMessage) {
        write(Log.DEBUG, TAG, aMessage, null);
    }

    /**
     * Short aliases follow: a logs errors with a throwable, b debug, c info, d debug, e error.
     */
    public static void a(String aTag, String aMessage, Throwable th) {
        write(Log.ERROR, aTag, aMessage, th);
    }

    public static void b(String aMessage) {
        write(Log.DEBUG, TAG, aMessage, null);
    }

    public static void b(String aTag, String aMessage) {
        write(Log.DEBUG, aTag, aMessage, null);
    }

    public static void c(String aMessage) {
        write(Log.INFO, TAG, aMessage, null);
    }

    public static void c(String aTag, String aMessage) {
        write(Log.INFO, aTag, aMessage, null);
    }

    public static void d(String aTag, String aMessage) {
        write(Log.DEBUG, aTag, aMessage, null);
    }

    /**
     * The named aliases from here map debug, log, logMessage and logWithTag to DEBUG, info and
     * print to INFO, trace and v to VERBOSE, warn and warning to WARN.
     */
    public static void debug(String aMessage) {
        write(Log.DEBUG, TAG, aMessage, null);
    }

    public static void debug(String aTag, String aMessage) {
        write(Log.DEBUG, aTag, aMessage, null);
    }

    public static void e(String aMessage) {
        write(Log.ERROR, TAG, aMessage, null);
    }

    public static void e(String aTag, String aMessage) {
        write(Log.ERROR, aTag, aMessage, null);
    }

    public static void e(String aTag, String aMessage, Throwable th) {
        write(Log.ERROR, aTag, aMessage, th);
    }

    public static void error(String aMessage) {
        write(Log.ERROR, TAG, aMessage, null);
    }

    public static void error(String aTag, String aMessage) {
        write(Log.ERROR, aTag, aMessage, null);
    }

    public static void error(String aTag, String aMessage, Throwable th) {
        write(Log.ERROR, aTag, aMessage, th);
    }

    public static void i(String aTag, String aMessage) {
        write(Log.INFO, aTag, aMessage, null);
    }

    public static void info(String aMessage) {
        write(Log.INFO, TAG, aMessage, null);
    }

    public static void info(String aTag, String aMessage) {
        write(Log.INFO, aTag, aMessage, null);
    }

    public static void log(String aMessage) {
        write(Log.DEBUG, TAG, aMessage, null);
    }

    public static void log(String aTag, String aMessage) {
        write(Log.DEBUG, aTag, aMessage, null);
    }

    public static void logMessage(String aMessage) {
        write(Log.DEBUG, TAG, aMessage, null);
    }

    public static void logMessage(String aTag, String aMessage) {
        write(Log.DEBUG, aTag, aMessage, null);
    }

    public static void logWithTag(String aTag, String aMessage) {
        write(Log.DEBUG, aTag, aMessage, null);
    }

    public static void print(String aMessage) {
        write(Log.INFO, TAG, aMessage, null);
    }

    public static void trace(String aMessage) {
        write(Log.VERBOSE, TAG, aMessage, null);
    }

    public static void v(String aMessage) {
        write(Log.VERBOSE, TAG, aMessage, null);
    }

    public static void warn(String aMessage) {
        write(Log.WARN, TAG, aMessage, null);
    }

    public static void warn(String aTag, String aMessage) {
        write(Log.WARN, aTag, aMessage, null);
    }

    public static void warning(String aTag, String aMessage) {
        write(Log.WARN, aTag, aMessage, null);
    }

    private static void write(int priority, String aTag, String aMessage, Throwable th) {
        // The caller prefix is computed here, so it names the code that called the public method.
        String text = getCallerTag() + aMessage;
        if (th != null) {
            // Stack trace text goes on the lines after the message.
            text = text + '\n' + Log.getStackTraceString(th);
        }
        // println writes at the given priority; the tag passed here is never null.
        Log.println(priority, aTag == null ? TAG : aTag, text);
    }
}
