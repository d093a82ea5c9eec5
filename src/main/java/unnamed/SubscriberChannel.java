package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Concrete channel that contains a set of subscribers that are invoked
 * when the channel receives an event
 */
class SubscriberChannel implements EventChannel {

    // Set of subscribers to this channel
    private final List subscribers = new CopyOnWriteArrayList();

    SubscriberChannel() {
    }

    public void register(BusListener listener) {
        // Duplicates are skipped, so a listener is called once per event.
        if (!subscribers.contains( listener )) {
            subscribers.add( listener );
        }
    }

    public void unregister(BusListener listener) {
        subscribers.remove( listener );
    }

    public void post(Object event) {
        // Iterates a snapshot, so listeners may unregister during delivery. An exception from one
        // listener stops delivery to the rest.
        for (Iterator it = subscribers.iterator(); it.hasNext(); ) {
             BusListener eventListener = (BusListener)it.next();
            eventListener.onEvent( event );
        }
    }

}
