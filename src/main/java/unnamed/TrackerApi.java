/*
 * Interface for analytics trackers: it takes a Context at init and close, and in between reports
 * screens and events by category, name or parameter table.
 */
package unnamed;

import android.content.Context;

import java.util.Hashtable;

public interface TrackerApi
{
  public void init(Context context);

  public void trackScreen(String screenName);

  public void trackEvent(String category, String action, String label,
      int amount);

  public void trackEventWithParams(String eventName, String variableName,
      Hashtable parameters);

  public void trackEventWithData(String eventName, Hashtable data);

  public void trackEvents(Hashtable keyValue);

  public void close(Context context);
}
