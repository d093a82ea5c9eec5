/*
 * For each onRoomMessageSent callback, posts a RoomMessageNotifyTask carrying the status code and
 * detail string unchanged; the listener is passed through checkNotNull at construction.
 */
package unnamed;

final class RoomMessageListenerRegistration extends RoomCallbackAdapter {
    final RoomManager owner;
    private final RoomMessageListener listener;

    RoomMessageListenerRegistration(RoomManager manager, RoomMessageListener roommessagelistener) {
        super();
        owner = manager;
        listener = (RoomMessageListener) Preconditions.checkNotNull(roommessagelistener,
                "Listener must not be null");
    }

    @Override
    public void onRoomMessageSent(int statusCode, String detail)
    {
        owner.post(new RoomMessageNotifyTask(owner, listener, statusCode, detail));
    }
}
