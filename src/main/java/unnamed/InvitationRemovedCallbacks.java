/*
 * Forwards each onInvitationRemoved callback and its k data to the owning RoomManager by posting
 * an InvitationRemovedNotifyTask bound to the listener given at construction.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class InvitationRemovedCallbacks extends RoomCallbackAdapter {

    InvitationRemovedCallbacks(RoomManager manager, InvitationRemovedListener invitationremovedlistener) {
        super();
        owner = manager;
        listener = invitationremovedlistener;
    }

    @Override
    public void onInvitationRemoved(k data)
    {
        owner.post( new InvitationRemovedNotifyTask(owner, listener, data));
    }

    final RoomManager owner;
    private final InvitationRemovedListener listener;
}
