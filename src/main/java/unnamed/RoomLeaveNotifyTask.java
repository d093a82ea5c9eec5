/*
 * Task with no data that calls onRoomLeft on its RoomLeaveListener; the untyped overload casts the
 * stored listener to that type first.
 */
package unnamed;

final class RoomLeaveNotifyTask extends ListenerTask {

    public void notifyListener(RoomLeaveListener roomleavelistener) {
        roomleavelistener.onRoomLeft();
    }

    @Override
    public void notifyListener(Object obj) {
        notifyListener((RoomLeaveListener) obj);
    }

    final RoomManager owner;

    public RoomLeaveNotifyTask(RoomManager manager, RoomLeaveListener roomleavelistener) {
        super(manager, roomleavelistener);
        owner = manager;
    }
}
