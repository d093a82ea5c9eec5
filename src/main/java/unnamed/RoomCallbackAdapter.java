/*
 * Every games-service callback gets an empty body, so any method can be called on any subclass and
 * events it doesn't override are simply dropped. Most callbacks carry one k value. onMatch carries
 * two, and the peer callbacks add the participant ids the event concerns. The error and status
 * callbacks carry codes and a text instead, and onRoomLeft carries nothing. Because the bodies are
 * empty, a subclass that overrides one of them takes over the whole handling of that event; it has
 * no default behaviour to call through to.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.internal.k;

/**
 * The games service's callbacks, each doing nothing; a subclass overrides those it handles.
 */
public abstract class RoomCallbackAdapter {
	public void onRealTimeMessageReceived(RealTimeMessage message) {
	}

	public void onRoomCreated(k data) {
	}

	public void onJoinedRoom(k data) {
	}

	public void onRoomJoined(k data) {
	}

	public void onRoomConnected(k data) {
	}

	public void onLeftRoom(k data) {
	}

	public void onRoomStarted(k data) {
	}

	public void onRoomEnded(k data) {
	}

	public void onInvitationReceived(k data) {
	}

	public void onInvitationRemoved(k data) {
	}

	public void onInvitation(k data) {
	}

	public void onRoomResult(k data) {
	}

	public void onRoomUpdate(k data) {
	}

	public void onRoomUpdateReceived(k data) {
	}

	public void onRequestReceived(k data) {
	}

	/**
	 * Gets two k values, unlike the other data callbacks.
	 */
	public void onMatch(k firstData, k secondData) {
	}

	public void onRoomParticipants(k data, String[] participantIds) {
	}

	public void onPeersChanged(k data, String[] participantIds) {
	}

	public void onPeersConnected(k data, String[] participantIds) {
	}

	public void onPeersDisconnected(k data, String[] participantIds) {
	}

	public void onPeersJoined(k data, String[] participantIds) {
	}

	public void onPeersLeft(k data, String[] participantIds) {
	}

	/**
	 * Errors arrive as a status code and a message, not as a k value.
	 */
	public void onRoomError(int statusCode, String message) {
	}

	public void onRoomMessageSent(int statusCode, String detail) {
	}

	public void onRoomStatusChanged(int errorCode, int extra, String message) {
	}

	public void onRoomLeft() {
	}
}
