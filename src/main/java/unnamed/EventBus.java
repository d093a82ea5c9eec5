package unnamed;

/**
 * EventBus provides static hooks for reading/writing signals to
 * various static channels uniquely identified by signal classes
 */
public class EventBus {

    private EventBus(){

    }

    /**
     * The class only selects the channel. Events posted for one class reach only listeners
     * registered with that same class.
     */
    public static void register(Class theClass, BusListener clientListener ) {
        ChannelRegistry.channelFor( theClass ).register( clientListener );
    }

    public static void unregister(Class theClass, BusListener clientListener ) {
        ChannelRegistry.channelFor( theClass ).unregister( clientListener );
    }

    public static void post( Class theClass, BusEvent signal) {
        ChannelRegistry.channelFor( theClass ).post( signal );
    }

}
