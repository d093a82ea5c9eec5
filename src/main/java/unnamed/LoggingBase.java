/*
 * Builds a "[File.method()-line]: " prefix that describes the logging code, read from the current
 * thread's stack trace.
 */
package unnamed;

public abstract class LoggingBase implements LogSink {

    /**
     * Fixed frame index counted from the top of getStackTrace; the helpers report the right caller
     * only when reached through this same number of wrapper frames.
     */
    private static final int stackDepth = 5;
    public static String appName = "Reelspot";

    private static int getCallerLine() {
        return Thread.currentThread().getStackTrace()[stackDepth].getLineNumber();
    }

    private static String getCallerFile() {
        String fileName = Thread.currentThread().getStackTrace()[stackDepth].getFileName();
        // Drops the last five characters, the ".java" suffix, so Foo.java becomes Foo.
        return fileName.substring(0, fileName.length() - 5);
    }

    private static String getCallerMethod() {
        return Thread.currentThread().getStackTrace()[stackDepth].getMethodName();
    }

    protected static String getCallerLocation() {
        return "[" + getCallerFile() + "." + getCallerMethod() + "()-" + getCallerLine() + "]: ";
    }
}
