/*
 * Lets callers trigger an event plainly, by name or with arguments.
 */
package unnamed;

public interface EventSink
{
  public void fire();

  public void fireNamed(String eventName);

  public void fireWithArgs(Object... args);
}
