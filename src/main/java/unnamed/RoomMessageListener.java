/*
 * Callback contract for the delivery outcome of a message sent to a room.
 */
package unnamed;

/**
 * Receives the delivery result of a message sent to a room.
 */
public interface RoomMessageListener {
	void onRoomMessageSent(int statusCode, String detail);
}
