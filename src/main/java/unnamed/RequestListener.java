/*
 * Gets a status code together with the room holder of one request result.
 */
package unnamed;

/**
 * Receives the result of a request about a room.
 */
public interface RequestListener {
	void onRequest(int statusCode, RoomDataHolder room);
}
