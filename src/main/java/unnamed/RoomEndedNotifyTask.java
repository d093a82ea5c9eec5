/*
 * Status task for the room-ended event. RoomNotifyTask builds the Room only when a listener is
 * present, and this subclass hands it to onRoomEnded.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

final class RoomEndedNotifyTask extends RoomNotifyTask {

    @Override
    public void notifyListener(RoomStatusListener roomstatuslistener, Room room) {
        if (roomstatuslistener != null)
            roomstatuslistener.onRoomEnded(room);
    }

    final RoomManager owner;

    RoomEndedNotifyTask(RoomManager manager, RoomStatusListener roomstatuslistener, k data) {
        super(manager, roomstatuslistener, data);
        owner = manager;
    }
}
