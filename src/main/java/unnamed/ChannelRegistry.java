/*
 * Keeps one EventChannel per class key. The channel is created on the first lookup and reused
 * after that, so every EventBus register, unregister and post call for the same class reaches the
 * same SubscriberChannel.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ChannelRegistry is a static registry of channels for separate signal classes
 */
class ChannelRegistry {
    private final static Map channels = new ConcurrentHashMap();


    private ChannelRegistry() {
    }

    /**
     * The method is synchronized so that two threads asking for a new class at the same moment
     * cannot each create a channel for the same key.
     */
    public  static synchronized EventChannel channelFor( Class theClass) {

        EventChannel channel;

        if (channels.containsKey( theClass )) {
            channel = (EventChannel)channels.get(theClass);

        }
        else {
            channel = new SubscriberChannel();
            channels.put( theClass, channel );

        }
        return channel;
    }

}
