/*
 * A log message and its level, with the publishing logger held as the bus through BusHolder.
 */
package unnamed;

public class LogEvent extends BusHolder {
  public static final String TAG = "log";

  public Object message;
  public LogLevel level;

  public LogEvent(EventBus2 bus, Object message, LogLevel level) {
    super(bus);
    this.message = message;
    this.level = level;
  }
}
