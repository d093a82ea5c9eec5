/*
 * Reports removed invitations: at delivery it wraps the held k data in an InvitationBuffer and
 * passes it to onInvitationRemoved, together with b() of the same data.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class InvitationRemovedNotifyTask extends ListenerNotifyTaskBase {

    protected void notifyListener(InvitationRemovedListener invitationremovedlistener) {
        // This task does not close the buffer, so the listener receives it still open.
        InvitationBuffer invitationbuffer = new InvitationBuffer(dataHolder);
        invitationremovedlistener.onInvitationRemoved(dataHolder.b(), invitationbuffer);
    }

    @Override
    protected void notifyListener(Object obj) {
        notifyListener((InvitationRemovedListener) obj);
    }

    final RoomManager owner;

    InvitationRemovedNotifyTask(RoomManager manager, InvitationRemovedListener invitationremovedlistener, k data) {
        super(manager, invitationremovedlistener, data);
        owner = manager;
    }
}
