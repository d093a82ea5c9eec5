/*
 * Task for leaving a room: RoomWithIdNotifyTask builds the Room from the k data, then onLeftRoom
 * receives b() of that data and the Room. The Room is built before this null check runs.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

final class RoomLeftNotifyTask extends RoomWithIdNotifyTask {

    @Override
    public void notifyListener(RoomListener roomlistener, Room room) {
        if (roomlistener != null)
            roomlistener.onLeftRoom(dataHolder.b(), room);
    }

    final RoomManager owner;

    RoomLeftNotifyTask(RoomManager manager,  RoomListener roomlistener, k data) {
        super(manager, roomlistener, data);
        owner = manager;
    }
}
