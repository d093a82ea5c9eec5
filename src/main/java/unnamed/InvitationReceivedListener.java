/*
 * A callback that is handed each Invitation object as it comes in.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.Invitation;

/**
 * Receives an invitation as it arrives.
 */
public interface InvitationReceivedListener {
	void onInvitationReceived(Invitation invitation);
}
