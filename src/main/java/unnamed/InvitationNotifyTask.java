/*
 * Delivers an invitation event: it wraps the held k data in an InvitationDataHolder and calls
 * onInvitation with b() of that same data and the wrapper.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class InvitationNotifyTask extends ListenerNotifyTaskBase {

    protected void notifyListener(InvitationListener invitationlistener) {
        InvitationDataHolder invitationdataholder = new InvitationDataHolder(dataHolder);
        invitationlistener.onInvitation(dataHolder.b(), invitationdataholder);
    }

    @Override
    protected void notifyListener(Object obj) {
        // Untyped entry point from the base class, which casts the stored listener to
        // InvitationListener.
        notifyListener((InvitationListener) obj);
    }

    final RoomManager owner;

    InvitationNotifyTask(RoomManager manager, InvitationListener invitationlistener, k data) {
        super(manager, invitationlistener, data);
        owner = manager;
    }
}
