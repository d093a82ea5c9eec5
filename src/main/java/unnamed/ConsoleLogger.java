/*
 * Prints messages and errors to standard output, each prefixed with getCallerLocation(), appending
 * an error through its toString().
 */
package unnamed;

public class ConsoleLogger extends LoggingBase {

    @Override
    public void logMessage(String message) {
        System.out.println(getCallerLocation() + message);
    }

    @Override
    public void logError(String message, Throwable error) {
        System.out.println(getCallerLocation() + message + " " + error.toString());
    }
}
