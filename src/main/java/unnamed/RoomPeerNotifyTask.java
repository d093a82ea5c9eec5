/*
 * Task for the joined-room result: onJoinedRoom receives b() of the k data and the Room built by
 * RoomWithIdNotifyTask. RoomBinderCallbacks supplies its checked RoomListener.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

final class RoomPeerNotifyTask extends RoomWithIdNotifyTask {

    @Override
    public void notifyListener(RoomListener roomlistener, Room room) {
        roomlistener.onJoinedRoom(dataHolder.b(), room);
    }

    final RoomManager owner;

    public RoomPeerNotifyTask(RoomManager manager,  RoomListener roomlistener, k data) {
        super(manager, roomlistener, data);
        owner = manager;
    }
}
