/*
 * Carries one Invitation, fixed at construction, and passes it to onInvitationReceived when
 * notified. Unlike the tasks that hold k data, it builds no wrapper at delivery time.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.Invitation;

final class InvitationReceivedNotifyTask extends ListenerTask {

    protected void notifyListener(InvitationReceivedListener invitationreceivedlistener) {
        invitationreceivedlistener.onInvitationReceived(invitation);
    }

    @Override
    protected void notifyListener(Object obj) {
        // Bridges the untyped base-class call to the typed overload above by casting the stored
        // listener.
        notifyListener((InvitationReceivedListener) obj);
    }

    final RoomManager owner;
    private final Invitation invitation;

    InvitationReceivedNotifyTask(RoomManager manager, InvitationReceivedListener invitationreceivedlistener, Invitation invitation) {
        super(manager, invitationreceivedlistener);
        owner = manager;
        this.invitation = invitation;
    }
}
