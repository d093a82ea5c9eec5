/*
 * A named event bus with logging methods for each level; log takes an explicit LogLevel.
 */
package unnamed;

public interface Logger4 extends EventBus2 {
  public String getName();
  public void debug(Object message);
  public void error(Object message);
  public void fatal(Object message);
  public void info(Object message);
  public void warn(Object message);
  public void log(LogLevel level, Object message);
}
