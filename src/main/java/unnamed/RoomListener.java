/*
 * Results of room operations, each with the service's status code; errors come as a code and a
 * message instead of a room.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.realtime.Room;

/**
 * Receives the results of creating, joining and leaving a real-time room.
 */
public interface RoomListener {
	void onRoomCreated(int statusCode, Room room);

	void onJoinedRoom(int statusCode, Room room);

	void onLeftRoom(int statusCode, Room room);

	void onRoomError(int statusCode, String message);
}
