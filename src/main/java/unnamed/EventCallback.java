package unnamed;

/**
 * Receives one Customer per call.
 */
public interface EventCallback
{
  public void handleEvent(Customer adEvent);
}
