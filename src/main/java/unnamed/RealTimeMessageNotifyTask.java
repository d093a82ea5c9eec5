/*
 * Delivers one RealTimeMessage, fixed at construction, and writes a debug line under the tag
 * GamesClient each time it runs.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

final class RealTimeMessageNotifyTask extends ListenerTask {

    public void notifyListener(RealTimeMessageListener realtimemessagelistener) {
        GamesLog.debug("GamesClient", "Deliver Message received callback");
        // The listener can be null because RoomBinderCallbacks, when built with its two-argument
        // constructor, passes a null message listener. In that case the message is dropped after
        // logging.
        if (realtimemessagelistener != null)
            realtimemessagelistener.onRealTimeMessageReceived(message);
    }

    @Override
    public void notifyListener(Object obj) {
        notifyListener((RealTimeMessageListener) obj);
    }

    final RoomManager owner;
    private final RealTimeMessage message;

    RealTimeMessageNotifyTask(RoomManager manager, RealTimeMessageListener realtimemessagelistener, RealTimeMessage realtimemessage) {
        super(manager, realtimemessagelistener);
        owner = manager;
        message = realtimemessage;
    }
}
