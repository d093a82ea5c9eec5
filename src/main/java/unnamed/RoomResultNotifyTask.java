/*
 * Delivers a RoomResultHolder built earlier, passing its getStatusCode() value first and the
 * holder itself second to onRoomResult.
 */
package unnamed;

final class RoomResultNotifyTask extends ListenerTask {

    public void notifyListener(RoomResultListener roomresultlistener) {
        roomresultlistener.onRoomResult(resultHolder.getStatusCode(), resultHolder);
    }

    @Override
    public void notifyListener(Object obj) {
        notifyListener((RoomResultListener) obj);
    }

    final RoomManager owner;
    private final RoomResultHolder resultHolder;

    public RoomResultNotifyTask(RoomManager manager, RoomResultListener roomresultlistener, RoomResultHolder roomresultholder) {
        super(manager, roomresultlistener);
        owner = manager;
        resultHolder = roomresultholder;
    }
}
