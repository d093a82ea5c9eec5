/*
 * Delivers an error code, an extra int and a message, all fixed at construction, to
 * onRoomStatusChanged in that order.
 */
package unnamed;

final class RoomStatusNotifyTask extends ListenerTask {

    public void notifyListener(RoomStatusDetailListener roomstatusdetaillistener) {
        // RoomStatusCallbacks stores its listener without a check, so a null here drops the status
        // change.
        if (roomstatusdetaillistener != null)
            roomstatusdetaillistener.onRoomStatusChanged(errorCode, extra, message);
    }

    @Override
    public void notifyListener(Object obj) {
        notifyListener((RoomStatusDetailListener) obj);
    }

    final RoomManager owner;
    private final int errorCode;
    private final int extra;
    private final String message;

    RoomStatusNotifyTask(RoomManager manager, RoomStatusDetailListener roomstatusdetaillistener,
            int errorCode, int extra, String message) {
        super(manager, roomstatusdetaillistener);
        owner = manager;
        this.errorCode = errorCode;
        this.extra = extra;
        this.message = message;
    }
}
