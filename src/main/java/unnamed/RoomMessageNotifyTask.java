/*
 * Passes a status code and a detail string, both fixed at construction, to onRoomMessageSent. The
 * untyped overload casts the stored listener to RoomMessageListener first.
 */
package unnamed;

final class RoomMessageNotifyTask extends ListenerTask {
    final RoomManager owner;
    private final String detail;
    private final int statusCode;

    RoomMessageNotifyTask(RoomManager manager, RoomMessageListener roommessagelistener, int statusCode,
            String detail)
    {
        super(manager, roommessagelistener);
        owner = manager;
        this.statusCode = statusCode;
        this.detail = detail;
    }

    protected void notifyListener(RoomMessageListener roommessagelistener)
    {
        roommessagelistener.onRoomMessageSent(statusCode, detail);
    }

    @Override
    protected void notifyListener(Object obj)
    {
        notifyListener((RoomMessageListener) obj);
    }
}
