/*
 * Base log sink: subscribes to loggers' LogEvent.TAG events and passes those at or above its level
 * to onLogEvent, which subclasses override; the default does nothing.
 */
package unnamed;

public class LogHandler implements EventListener, LogTarget {
  private LogLevel level;

  public LogHandler() {
    this.level = LogLevel.ALL;
  }

  public LogLevel getLevel() {
    return level;
  }

  /**
   * Unregisters and re-registers around the change, so LogManager's threshold reflects the new
   * level.
   */
  public void setLevel(LogLevel level) {
    LogManager.unregister(this);
    this.level = level;
    LogManager.register(this);
  }

  public Logger4 attach(Logger4 logger) {
    if (logger == null) return logger;
    logger.subscribe(LogEvent.TAG, this);
    return logger;
  }
  
  public void detach(Logger4 logger) {
    if (logger == null) return;
    logger.unsubscribe(LogEvent.TAG, this);
  }

  public void register(Object target) {
    LogManager.register(this);
  }

  public void onLogEvent(LogEvent logEvent) {

  }

  public void onEvent(String eventName, Object data) {
    if (eventName == LogEvent.TAG && data instanceof LogEvent) {
      LogEvent event = (LogEvent)data;

      // At level WARN (6), INFO (4) events are dropped, while ERROR (8) and FATAL (1000) pass.
      if (event.level.getValue() >= level.getValue()) {
        onLogEvent((LogEvent)data);
      }
    }
  }

}
