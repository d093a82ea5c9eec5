/*
 * Base for status tasks whose listener may be null. The untyped call casts the stored listener to
 * RoomStatusListener and skips it if null. Otherwise it builds a Room from owner and the k data
 * and hands both to the subclass.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.internal.k;

abstract class RoomNotifyTask extends ListenerNotifyTaskBase {

    protected void notifyListener(RoomStatusListener roomstatuslistener) {
        if (roomstatuslistener != null)
            notifyListener(roomstatuslistener, RoomManager.buildRoom(owner, dataHolder));
    }

    protected abstract void notifyListener(RoomStatusListener roomstatuslistener, Room room);

    @Override
    protected void notifyListener(Object obj) {
        notifyListener((RoomStatusListener) obj);
    }

    final RoomManager owner;

    RoomNotifyTask(RoomManager manager, RoomStatusListener roomstatuslistener, k data) {
        super(manager, roomstatuslistener, data);
        owner = manager;
    }
}
