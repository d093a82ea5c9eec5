/*
 * Immutable severity levels compared by integer value. A higher value means more severe, and
 * handlers accept events whose value is at least their own.
 */
package unnamed;

public final class LogLevel {
  private int value;
  private String name;

  public LogLevel(int value, String name) {
    this.value = value;
    this.name = name;
  }

  public int getValue() {
    return value;
  }

  public String getName() {
    return name;
  }

  public Boolean isGreaterOrEqual(LogLevel level) {
    return value >= level.value ? true : false;
  }

  /**
   * FATAL's 1000 sits far above ERROR's 8, so a handler set to any predefined level accepts it.
   */
  public static final LogLevel FATAL = new LogLevel(1000, "FATAL");
  public static final LogLevel ERROR = new LogLevel(8, "ERROR");
  public static final LogLevel WARN = new LogLevel(6, "WARN");
  public static final LogLevel INFO = new LogLevel(4, "INFO");
  public static final LogLevel DEBUG = new LogLevel(2, "DEBUG");
  public static final LogLevel ALL = new LogLevel(0, "ALL");
}
