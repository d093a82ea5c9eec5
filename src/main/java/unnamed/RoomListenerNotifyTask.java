/*
 * Posted by RoomListenerRegistration for each room update. At delivery it wraps the k data in a
 * new RoomUpdateHolder and calls onRoomCreated with b() of that data and the holder.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class RoomListenerNotifyTask extends ListenerNotifyTaskBase {
    final RoomManager owner;

    RoomListenerNotifyTask(RoomManager manager, RoomUpdateListener roomupdatelistener, k data) {
        super(manager, roomupdatelistener, data);
        owner = manager;
    }

    protected void notifyListener(RoomUpdateListener roomupdatelistener) {
        roomupdatelistener.onRoomCreated(dataHolder.b(), new RoomUpdateHolder(dataHolder));
    }

    @Override
    protected void notifyListener(Object obj) {
        notifyListener((RoomUpdateListener) obj);
    }
}
