/*
 * Posted by RoomUpdateListenerRegistration for each room update. At delivery it wraps the k data
 * in a RoomCallbackHolder and calls onRoomUpdate with b() of that same data and the holder.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class RoomInvitationNotifyTask extends ListenerNotifyTaskBase {

    protected void notifyListener(RoomUpdateCallback roomupdatecallback) {
        RoomCallbackHolder roomcallbackholder = new RoomCallbackHolder(dataHolder);
        roomupdatecallback.onRoomUpdate(dataHolder.b(), roomcallbackholder);
    }

    @Override
    protected void notifyListener(Object obj) {
        notifyListener((RoomUpdateCallback) obj);
    }

    final RoomManager owner;

    RoomInvitationNotifyTask(RoomManager manager, RoomUpdateCallback roomupdatecallback, k data) {
        super(manager, roomupdatecallback, data);
        owner = manager;
    }
}
