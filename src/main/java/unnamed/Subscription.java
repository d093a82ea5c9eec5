/*
 * Pairs a listener with its priority. priority is mutable so DefaultEventBus can update it in
 * place and re-sort.
 */
package unnamed;

class Subscription {
  public EventListener listener;
  public int priority = 0;

  public Subscription(EventListener listener, int priority) {
    this.listener = listener;
    this.priority = priority;
  }

  public void notifyListener(String eventName, Object data) {
    if (listener != null) listener.onEvent(eventName, data);
  }
}
