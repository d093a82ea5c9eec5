package unnamed;

/**
 * Interface that must be implemented by an event bus consumer
 */
public interface BusListener<E> {
    /**
     * Gets the posted object; SubscriberChannel calls this on the posting thread.
     */
    void onEvent(E event);
}
