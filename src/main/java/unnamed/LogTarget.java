/*
 * Contract that LogManager uses to attach handlers to loggers and read their levels.
 */
package unnamed;

public interface LogTarget {
  public Logger4 attach(Logger4 logger);
  public void detach(Logger4 logger);
  public LogLevel getLevel();
  public void setLevel(LogLevel level);
}
