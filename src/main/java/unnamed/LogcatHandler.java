/*
 * Log handler that writes each event to Android's logcat, tagged with the publishing logger's name
 * and optionally prefixed with the date and time.
 */
package unnamed;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;

public class LogcatHandler extends LogHandler {
  public Boolean showTime;
  public Boolean showDate;
  public Boolean showThread;
  public Boolean showMillis;
  public String separator = " ";

  public LogcatHandler(Boolean showTime, Boolean showDate, Boolean showThread, Boolean showMillis) {
    this.showTime = showTime;
    this.showDate = showDate;
    this.showThread = showThread;
    this.showMillis = showMillis;
  }

  public void onLogEvent(LogEvent logEvent) {
    Calendar cal = null;
    String date = "";
    // The event's bus is the logger that published it, so that logger's name becomes the tag.
    String tag = ((Logger4)logEvent.getBus()).getName();

    if (showDate == true || showTime == true) {
      cal = Calendar.getInstance();
      cal.setTime(new Date());
      
      if (showDate == true) {
        // Calendar months start at 0, hence the +1; month and day are not zero-padded.
        date = Integer.toString(cal.get(Calendar.MONTH) + 1) + "/" +
               Integer.toString(cal.get(Calendar.DAY_OF_MONTH)) + "/" +
               Integer.toString(cal.get(Calendar.YEAR)) + separator;
      }

      if (showTime == true) {
        // The clock is 24-hour, with two-digit fields and three-digit milliseconds, so 9:05:03
        // plus 7 ms gives 09:05:03.007.
        date += pad(cal.get(Calendar.HOUR_OF_DAY), false) + ":" +
                pad(cal.get(Calendar.MINUTE), false) + ":" +
                pad(cal.get(Calendar.SECOND), false) + "." +
                pad(cal.get(Calendar.MILLISECOND), true) + separator;
      }
    }

    String message = date + logEvent.message;
    int level = logEvent.level.getValue();

    // Picks the logcat priority by level value. FATAL uses Log.e like ERROR, and any other value,
    // such as a custom level, uses Log.i.
    if (level == LogLevel.ERROR.getValue()) {
      Log.e(tag, message);
    }
    else if (level == LogLevel.WARN.getValue()) {
      Log.w(tag, message);
    }
    else if (level == LogLevel.INFO.getValue()) {
      Log.i(tag, message);
    }
    else if (level == LogLevel.DEBUG.getValue()) {
      Log.d(tag, message);
    }
    else if (level == LogLevel.FATAL.getValue()) {
      Log.e(tag, message);
    }
    else {
      Log.i(tag, message);
    }
  }

  /**
   * Pads to two digits, or to three for milliseconds: (5, false) gives 05 and (42, true) gives
   * 042.
   */
  private String pad(int number, Boolean isMillis) {
    String result = "";
    if (isMillis) {
      if (number < 10) {
        result = "00" + String.valueOf(number);
      }
      else if (number < 100) {
        result = "0" + String.valueOf(number);
      }
      else {
        result = String.valueOf(number);
      }
    }
    else {
      result = (number <= 9) ? "0" + String.valueOf(number) : String.valueOf(number);
    }
    return result;
  }

}
