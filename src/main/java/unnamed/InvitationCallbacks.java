/*
 * Turns an incoming invitation callback into a single Invitation and leaves delivery to the room
 * manager. The k data is wrapped in an InvitationBuffer and only the entry at index 0 is taken.
 * The buffer is closed before any listener sees the result, so the listener gets the value
 * returned by g(), never the buffer.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.internal.k;

final class InvitationCallbacks extends RoomCallbackAdapter {

    InvitationCallbacks(RoomManager manager, InvitationReceivedListener invitationreceivedlistener) {
        super();
        owner = manager;
        listener = invitationreceivedlistener;
    }

    @Override
    public void onInvitationReceived(k data)
    {
        InvitationBuffer invitationbuffer = new InvitationBuffer(data);
        Invitation invitation = null;
        // Take the first invitation, if any, before the buffer is released.
        try {
            if (invitationbuffer.getCount() > 0)
                invitation = (Invitation) ((Invitation) invitationbuffer.get(0)).g();
        } finally {
            invitationbuffer.close();
        }
        // An empty buffer leaves invitation null, so no task is posted and the listener hears
        // nothing.
        if (invitation != null)
            owner.post( new InvitationReceivedNotifyTask(owner, listener, invitation));
    }

    final RoomManager owner;
    private final InvitationReceivedListener listener;
}
