/*
 * Forwards every onRoomUpdateReceived callback, with its k data, to the owning RoomManager as a
 * RoomListenerNotifyTask; the listener is passed through checkNotNull at construction.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class RoomListenerRegistration extends RoomCallbackAdapter {
    final RoomManager owner;
    private final RoomUpdateListener listener;

    RoomListenerRegistration(RoomManager manager, RoomUpdateListener roomupdatelistener) {
        super();
        owner = manager;
        listener = (RoomUpdateListener) Preconditions.checkNotNull(roomupdatelistener,
                "Listener must not be null");
    }

    @Override
    public void onRoomUpdateReceived(k data)
    {
        owner.post( new RoomListenerNotifyTask(owner, listener, data));
    }
}
