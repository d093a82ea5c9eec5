/*
 * A named logger that is itself an event bus. Each log call wraps the message and level in a
 * LogEvent that carries this logger as its bus, then publishes it under LogEvent.TAG to subscribed
 * handlers.
 */
package unnamed;

public class DefaultLogger extends DefaultEventBus implements Logger4 {
  private String name;

  public DefaultLogger(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
  
  public void log(LogLevel level, Object message) {
    // Any level whose value is below DEBUG's 2, such as ALL at 0, raises an exception instead of
    // publishing.
    if (level.getValue() < LogLevel.DEBUG.getValue())
    {
      throw new RuntimeException("Logging at level ALL is not allowed");
    }
    
    publish(LogEvent.TAG, new LogEvent(this, message, level));
  }

  public void debug(Object message) {
    publish(LogEvent.TAG, new LogEvent(this, toMessage(message), LogLevel.DEBUG));
  }

  public void error(Object message) {
    publish(LogEvent.TAG, new LogEvent(this, toMessage(message), LogLevel.ERROR));
  }

  public void fatal(Object message) {
    publish(LogEvent.TAG, new LogEvent(this, toMessage(message), LogLevel.FATAL));
  }

  public void info(Object message) {
    publish(LogEvent.TAG, new LogEvent(this, toMessage(message), LogLevel.INFO));
  }

  public void warn(Object message) {
    publish(LogEvent.TAG, new LogEvent(this, toMessage(message), LogLevel.WARN));
  }

  /**
   * Null becomes an empty string and other objects use toString. log passes its message
   * unconverted, unlike the per-level methods.
   */
  private String toMessage(Object message) {
    String m = "";
    if (message == null) {
      m = "";
    } else if (message instanceof String) {
      m = (String)message;
    } else {
      m = message.toString();
    }
    
    return m;
  }

}
