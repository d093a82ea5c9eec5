package unnamed;

public class Log2 {
    public static final String TAG = "MovieApp";

    /**
     * Frames are counted from getStackTrace. Adding or removing a wrapper between a log method and
     * these helpers shifts which frame is the caller.
     */
    private static final int CALLER_DEPTH = 5;

    public static void logError(String aTag, String aMessage) {}

    public static void logError(String aTag, String aMessage, Throwable th) {}

    public static void logWarning(String aTag, String aMessage) {}

    public static void logError(String aTag, String aMessage, BaseException th) {}

    public static void logInfo(String aTag, String aMessage) {}

    public static void logError(String aMessage) {}

    public static void logWarning(String aMessage) {}

    private static int callerLineNumber() {
        return Thread.currentThread().getStackTrace()[CALLER_DEPTH].getLineNumber();
    }

    private static String callerFileName() {
        String name = Thread.currentThread().getStackTrace()[CALLER_DEPTH].getFileName();
        // Remove the .java extension
        int index = name.length() - 5;
        return name.substring(0, index);
    }

    private static String callerMethodName() {
        return Thread.currentThread().getStackTrace()[CALLER_DEPTH].getMethodName();
    }

    private static String getCallerTag() {
        // Builds a tag such as "[ParseState.getText()-280]: ".
        return "[" + callerFileName() + "." + callerMethodName() + "()-" + callerLineNumber() + "]: ";
    }

    public static void logInfo(String aMessage) {}

    public static void logDebug(String aTag, String aMessage) {}

    public static void logDebug(String aMessage) {}
}
