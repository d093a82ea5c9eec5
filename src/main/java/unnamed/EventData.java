/*
 * Bundles an event type with two tables: a parameters table set by callers, which starts null, and
 * a string table, which starts empty and is filled by putString and putList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;

public class EventData
{
  protected Hashtable parameters;
  protected Hashtable stringValues = new Hashtable();
  protected EventType eventType;

  public Hashtable getParameters()
  {
    return parameters;
  }

  public Hashtable getStringValues()
  {
    return stringValues;
  }

  public void putString(String key, String value)
  {
    stringValues.put(key, value);
  }

  public void putList(String key, ArrayList list)
  {
    StringBuilder sb = new StringBuilder();
    // Every element gets a trailing comma, so a list of a and b is stored as a,b, and an element
    // that is not a String throws ClassCastException.
    for (String value : (ArrayList<String>) list)
    {
      sb.append(value);
      sb.append(",");
    }
    stringValues.put(key, sb.toString());
  }

  public void setParameters(Hashtable parameters)
  {
    this.parameters = parameters;
  }

  public void setStringValues(Hashtable stringValues)
  {
    this.stringValues = stringValues;
  }

  public void setEventType(EventType eventType)
  {
    this.eventType = eventType;
  }

  public EventType getEventType()
  {
    return eventType;
  }
}
