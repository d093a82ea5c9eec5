/*
 * Status task for newly connected peers. The override receives a Room and an ArrayList of
 * participant ids from RoomListTaskBase and forwards them to onPeersConnected when a listener is
 * set.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

import java.util.ArrayList;

final class RoomPeersConnectedDispatch extends RoomListTaskBase {
    final RoomManager owner;

    RoomPeersConnectedDispatch(RoomManager manager, RoomStatusListener roomstatuslistener,
            k data, String participantIds[])
    {
        super(manager, roomstatuslistener, data, participantIds);
        owner = manager;
    }

    @Override
    protected void notifyListener(RoomStatusListener roomstatuslistener, Room room,
            ArrayList participantIds)
    {
        if (roomstatuslistener != null)
            roomstatuslistener.onPeersConnected(room, participantIds);
    }
}
