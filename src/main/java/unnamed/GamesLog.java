/*
 * Static logging helpers that pass each tag, message and optional throwable unchanged to one
 * shared Logger2 named "Games".
 */
package unnamed;

public final class GamesLog {

    public static void debug(String tag, String message) {
        logger.debug(tag, message);
    }
    public static void error(String tag, String message, Throwable throwable) {
        logger.error(tag, message, throwable);
    }
    public static void info(String tag, String message) {
        logger.info(tag, message);
    }
    public static void warn(String tag, String message) {
        logger.warn(tag, message);
    }
    public static void verbose(String tag, String message) {
        logger.verbose(tag, message);
    }

    /**
     * Created once when the class is initialised, so every call, from any caller, goes through
     * this same instance.
     */
    private final static Logger2 logger = new Logger2("Games");



}
