/*
 * For each onRoomLeft callback, posts a RoomLeaveNotifyTask; the callback carries no data, so the
 * task holds only the listener, which has been passed through checkNotNull.
 */
package unnamed;

final class RoomLeaveListenerRegistration extends RoomCallbackAdapter {

    public RoomLeaveListenerRegistration(RoomManager manager, RoomLeaveListener roomleavelistener) {
        super();
        owner = manager;
        listener = (RoomLeaveListener) Preconditions.checkNotNull(roomleavelistener, "Listener must not be null");
    }

    @Override
    public void onRoomLeft()
    {
        owner.post( new RoomLeaveNotifyTask(owner, listener));
    }

    final RoomManager owner;
    private final RoomLeaveListener listener;
}
