/*
 * Posts a RoomInvitationNotifyTask with the raw k data for every onRoomUpdate callback; the
 * RoomUpdateCallback is passed through checkNotNull at construction.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class RoomUpdateListenerRegistration extends RoomCallbackAdapter {

    RoomUpdateListenerRegistration(RoomManager manager, RoomUpdateCallback roomupdatecallback) {
        super();
        owner = manager;
        listener = (RoomUpdateCallback) Preconditions.checkNotNull(roomupdatecallback, "Listener must not be null");
    }

    @Override
    public void onRoomUpdate(k data)
    {
        owner.post( new RoomInvitationNotifyTask(owner, listener, data));
    }

    final RoomManager owner;
    private final RoomUpdateCallback listener;
}
