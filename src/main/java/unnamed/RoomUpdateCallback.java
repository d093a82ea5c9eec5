/*
 * Callback contract delivering a status code with its RoomCallbackHolder update.
 */
package unnamed;

/**
 * Receives room updates.
 */
public interface RoomUpdateCallback {
	void onRoomUpdate(int statusCode, RoomCallbackHolder update);
}
