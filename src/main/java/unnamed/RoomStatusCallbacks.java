/*
 * Forwards each onRoomStatusChanged callback's error code, extra value and message to the owning
 * RoomManager as a RoomStatusNotifyTask; the listener is stored as given.
 */
package unnamed;

final class RoomStatusCallbacks extends RoomCallbackAdapter {
    final RoomManager owner;
    final RoomStatusDetailListener statuslistener;

    public RoomStatusCallbacks(RoomManager manager, RoomStatusDetailListener roomstatusdetaillistener) {
        super();
        owner = manager;
        statuslistener = roomstatusdetaillistener;
    }

    @Override
    public void onRoomStatusChanged(int errorCode, int extra, String message) {
        owner.post( new RoomStatusNotifyTask(owner, statuslistener, errorCode, extra, message));
    }
}
