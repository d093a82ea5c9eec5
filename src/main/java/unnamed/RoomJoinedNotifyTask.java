/*
 * Status task for the room-joined event, delivered to the RoomStatusListener, which may be null.
 * It is separate from RoomPeerNotifyTask, which reports onJoinedRoom to the RoomListener.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

final class RoomJoinedNotifyTask extends RoomNotifyTask {

    @Override
    public void notifyListener(RoomStatusListener roomstatuslistener, Room room) {
        if (roomstatuslistener != null)
            roomstatuslistener.onRoomJoined(room);
    }

    final RoomManager owner;

    RoomJoinedNotifyTask(RoomManager manager, RoomStatusListener roomstatuslistener, k data) {
        super(manager, roomstatuslistener, data);
        owner = manager;
    }
}
