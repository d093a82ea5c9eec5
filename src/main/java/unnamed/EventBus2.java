/*
 * Publish/subscribe contract: listeners subscribe to a named event, optionally with a priority,
 * and receive data published under that name.
 */
package unnamed;

public interface EventBus2 {
  public void subscribe(String eventName, EventListener listener);
  public void subscribe(String eventName, EventListener listener, int priority);
  public void publish(String eventName, Object data);
  public Boolean hasSubscribers(String eventName);
  public void unsubscribe(String eventName, EventListener listener);
}
