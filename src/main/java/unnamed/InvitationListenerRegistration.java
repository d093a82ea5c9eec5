/*
 * For each onInvitation call, posts an InvitationNotifyTask carrying the raw k data to the owning
 * RoomManager; the listener is passed through Preconditions.checkNotNull when the registration is
 * built.
 */
package unnamed;

import com.google.android.gms.internal.k;

final class InvitationListenerRegistration extends RoomCallbackAdapter {

    InvitationListenerRegistration(RoomManager manager, InvitationListener invitationlistener) {
        super();
        owner = manager;
        listener = (InvitationListener) Preconditions.checkNotNull(invitationlistener, "Listener must not be null");
    }

    @Override
    public void onInvitation(k data)
    {
        owner.post( new InvitationNotifyTask(owner, listener, data));
    }

    final RoomManager owner;
    private final InvitationListener listener;
}
