/*
 * Status task for the room-started event. RoomNotifyTask builds the Room from the k data only when
 * a listener is present, and this subclass passes it to onRoomStarted.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

final class RoomStartedNotifyTask extends RoomNotifyTask {

    @Override
    public void notifyListener(RoomStatusListener roomstatuslistener, Room room) {
        if (roomstatuslistener != null)
            roomstatuslistener.onRoomStarted(room);
    }

    final RoomManager owner;

    RoomStartedNotifyTask(RoomManager manager, RoomStatusListener roomstatuslistener, k data) {
        super(manager, roomstatuslistener, data);
        owner = manager;
    }
}
