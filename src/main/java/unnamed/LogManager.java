/*
 * Static registry that links named loggers to log handlers, so every known logger is attached to
 * every registered handler, whichever was added first. register and putLogger make these links in
 * each direction, unregister removes them, and getLogger creates a DefaultLogger for an unknown
 * name. threshold tracks the lowest level value among registered handlers. reset creates the
 * handler list, so it must run before register, unregister or putLogger.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class LogManager {
  public static final String ALL_LOGGER_NAME = "log.all";

  private static HashMap loggers;
  private static ArrayList handlers;
  /**
   * MAX_LEVEL means no handlers; updateThreshold returns to it once the handler list is empty.
   */
  private static int MAX_LEVEL = Integer.MAX_VALUE;
  private static int threshold = MAX_LEVEL;

  public static void register(LogTarget handler) {
    if (handler == null) return;

    for (Iterator it = loggers.keySet().iterator(); it.hasNext(); ) {
      String name = (String)it.next();
      Logger4 logger = (Logger4)loggers.get(name);
      handler.attach(logger);
    }

    handlers.add(handler);

    // Keeps the minimum: registering INFO (4) and then DEBUG (2) leaves 2, and adding WARN (6)
    // afterwards still leaves 2.
    if (threshold == MAX_LEVEL) {
      threshold = handler.getLevel().getValue();
    }
    else if (handler.getLevel().getValue() < threshold) {
      threshold = handler.getLevel().getValue();
    }
  }

  public static void unregister(LogTarget handler) {
    if (handler == null) return;

    for (Iterator it = loggers.keySet().iterator(); it.hasNext(); ) {
      String name = (String)it.next();
      Logger4 logger = (Logger4)loggers.get(name);
      handler.detach(logger);
    }

    // Walking backwards keeps removals from shifting entries not yet checked, so duplicate
    // registrations are all removed.
    for (int i = handlers.size() - 1; i >= 0; i--) {
      if (handler == handlers.get(i)) {
        handlers.remove(i);
      }
    }
    updateThreshold();
  }

  public static Logger4 getLogger() {
    return getLogger((String)null);
  }

  public static Logger4 getLogger(String name) {
    Logger4 logger = null;

    if (loggers == null) loggers = new HashMap();

    // A null name maps to the shared ALL_LOGGER_NAME logger.
    if (name == null) name = ALL_LOGGER_NAME;

    logger = (Logger4)loggers.get(name);
    if (logger != null) return logger;

    logger = new DefaultLogger(name);
    putLogger(name, logger);

    return logger;
  }

  public static void putLogger(String name, Logger4 logger) {
    if (logger == null) return;

    if (loggers == null) loggers = new HashMap();
    loggers.put(name, logger);

    for (int i = 0; i < handlers.size(); i++) {
      LogTarget handler = (LogTarget)handlers.get(i);
      handler.attach(logger);
    }
  }

  public static void reset() {
    loggers = new HashMap();
    handlers = new ArrayList();
    threshold = MAX_LEVEL;
  }

  private static void updateThreshold() {
    int t = MAX_LEVEL;
    for (int i = 0; i < handlers.size(); i++) {
      if (t == MAX_LEVEL || ((LogTarget)handlers.get(i)).getLevel().getValue() < t) {
        t = ((LogTarget)handlers.get(i)).getLevel().getValue();
      }
    }
    threshold = t;
  }

}
