/*
 * Task for room creation: onRoomCreated receives b() of the k data and the Room built by
 * RoomWithIdNotifyTask. RoomBinderCallbacks creates it only with its checked RoomListener.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

final class RoomCreatedNotifyTask extends RoomWithIdNotifyTask {

    public RoomCreatedNotifyTask(RoomManager manager,  RoomListener roomlistener, k data) {
        super(manager, roomlistener, data);
        owner = manager;
    }

    final RoomManager owner;


    @Override
    public void notifyListener(RoomListener roomlistener, Room room) {
        roomlistener.onRoomCreated(dataHolder.b(), room);
    }

}
