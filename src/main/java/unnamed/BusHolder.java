/*
 * Carries the event bus given at construction and hands it back through getBus.
 */
package unnamed;

public class BusHolder {
  private EventBus2 bus;

  public BusHolder(EventBus2 bus) {
    this.bus = bus;
  }

  public EventBus2 getBus() {
    return bus;
  }
}
