package unnamed;

/**
 * Receives one AdEvent per call.
 */
public interface EventCallback
{
  public void handleEvent(AdEvent adEvent);
}
