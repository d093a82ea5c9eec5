/*
 * Callback contract for a created room: its status code and its holder.
 */
package unnamed;

/**
 * Receives the room that an update created.
 */
public interface RoomUpdateListener {
	void onRoomCreated(int statusCode, RoomUpdateHolder update);
}
