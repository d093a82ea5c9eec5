/*
 * A callback that takes a status code together with the loaded invitations.
 */
package unnamed;

/**
 * Receives the loaded invitations.
 */
public interface InvitationListener {
	void onInvitation(int statusCode, InvitationDataHolder invitations);
}
