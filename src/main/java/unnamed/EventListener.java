/*
 * Callback that a bus invokes with the event name and its published data.
 */
package unnamed;

public interface EventListener {
  public void onEvent(String eventName, Object data);
}
