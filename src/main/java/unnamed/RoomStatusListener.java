/*
 * Callback contract for a real-time room's lifecycle and for changes among its participants.
 * Room-level events pass only the room. Peer events also pass the affected participant ids as an
 * untyped ArrayList.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;

/**
 * Receives the state changes of a real-time room and of its participants.
 */
public interface RoomStatusListener {
	void onRoomConnected(Room room);

	void onRoomEnded(Room room);

	void onRoomJoined(Room room);

	void onRoomStarted(Room room);

	void onRoomParticipants(Room room, ArrayList participantIds);

	void onPeersChanged(Room room, ArrayList participantIds);

	void onPeersConnected(Room room, ArrayList participantIds);

	void onPeersDisconnected(Room room, ArrayList participantIds);

	void onPeersJoined(Room room, ArrayList participantIds);

	void onPeersLeft(Room room, ArrayList participantIds);
}
