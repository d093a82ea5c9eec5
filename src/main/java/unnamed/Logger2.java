/*
 * Wraps android.util.Log so that every message carries this logger's name in front of it.
 */
package unnamed;

import android.util.Log;

/**
 * Named logger behind GamesLog: each message goes to android.util.Log under the caller's tag,
 * prefixed with this logger's name.
 */
public class Logger2 {
    private final String name;

    public Logger2(String name) {
        this.name = name;
    }

    public void debug(String tag, String message) {
        Log.d(tag, prefix(message));
    }

    /**
     * The throwable goes straight to Log.e, which adds its stack trace to the entry.
     */
    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, prefix(message), throwable);
    }

    public void info(String tag, String message) {
        Log.i(tag, prefix(message));
    }

    public void warn(String tag, String message) {
        Log.w(tag, prefix(message));
    }

    public void verbose(String tag, String message) {
        Log.v(tag, prefix(message));
    }

    /**
     * Every level goes through here, so a message "x" from a logger named "games" is logged as
     * "[games] x".
     */
    private String prefix(String message) {
        return "[" + name + "] " + message;
    }
}
