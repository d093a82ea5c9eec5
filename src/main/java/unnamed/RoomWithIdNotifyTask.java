/*
 * Base for tasks aimed at the RoomListener. The untyped call casts the stored listener, builds a
 * Room from owner and the k data, and passes both to the subclass.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

abstract class RoomWithIdNotifyTask extends ListenerNotifyTaskBase {

    protected void notifyListener(RoomListener roomlistener) {
        // Unlike RoomNotifyTask there is no null check here, so the Room is built on every
        // delivery and each subclass decides how to treat a null listener.
        notifyListener(roomlistener, RoomManager.buildRoom(owner, dataHolder));
    }

    protected abstract void notifyListener(RoomListener roomlistener, Room room);

    @Override
    protected void notifyListener(Object obj) {
        notifyListener((RoomListener) obj);
    }

    final RoomManager owner;

    RoomWithIdNotifyTask(RoomManager manager, RoomListener roomlistener, k data) {
        super(manager, roomlistener, data);
        owner = manager;
    }
}
