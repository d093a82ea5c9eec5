/*
 * For each onRoomResult callback, wraps the k data in a RoomResultHolder straight away, before
 * posting, and hands that holder to a RoomResultNotifyTask; the listener is passed through
 * checkNotNull at construction.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class RoomResultListenerRegistration extends RoomCallbackAdapter {

    public RoomResultListenerRegistration(RoomManager manager, RoomResultListener roomresultlistener) {
        super();
        owner = manager;
        listener = (RoomResultListener) Preconditions.checkNotNull(roomresultlistener, "Listener must not be null");
    }

    @Override
    public void onRoomResult(k data)
    {
        RoomResultHolder roomresultholder = new RoomResultHolder(data);
        owner.post( new RoomResultNotifyTask(owner, listener, roomresultholder));
    }

    final RoomManager owner;
    private final RoomResultListener listener;
}
