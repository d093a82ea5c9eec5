/*
 * Status task for the room-connected event. RoomNotifyTask builds the Room from the k data only
 * when a listener exists, and this subclass calls onRoomConnected with it.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

final class RoomConnectedNotifyTask extends RoomNotifyTask {

    @Override
    public void notifyListener(RoomStatusListener roomstatuslistener, Room room) {
        if (roomstatuslistener != null)
            roomstatuslistener.onRoomConnected(room);
    }

    final RoomManager owner;

    RoomConnectedNotifyTask(RoomManager manager, RoomStatusListener roomstatuslistener,
            k data)
    {
        super(manager, roomstatuslistener, data);
        owner = manager;
    }
}
