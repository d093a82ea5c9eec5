/*
 * Reports a room error to the RoomListener, carrying only the int status code and the message
 * string fixed at construction; no k data or Room is involved.
 */
package unnamed;

final class RoomMessageErrorNotifyTask extends ListenerTask {

    public void notifyListener(RoomListener roomlistener) {
        roomlistener.onRoomError(statusCode, message);
    }

    @Override
    public void notifyListener(Object obj) {
        notifyListener((RoomListener) obj);
    }

    final RoomManager owner;
    private final int statusCode;
    private final String message;

    RoomMessageErrorNotifyTask(RoomManager manager,  RoomListener roomlistener, int statusCode,
            String message)
    {
        super(manager, roomlistener);
        owner = manager;
        this.statusCode = statusCode;
        this.message = message;
    }
}
