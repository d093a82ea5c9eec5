package unnamed;

/**
 * Basic interface for a bus channel
 */
public interface EventChannel {
    /**
     * In SubscriberChannel, registering the same listener again has no effect.
     */
    void register(BusListener listener);

    void post(Object event);

    void unregister(BusListener listener);
}
