/*
 * A callback that is given a status code and the affected invitations as an InvitationBuffer.
 */
package unnamed;

/**
 * Receives the invitations that were withdrawn.
 */
public interface InvitationRemovedListener {
	void onInvitationRemoved(int statusCode, InvitationBuffer invitations);
}
