/*
 * Callback contract passing a status code together with its wrapped room result.
 */
package unnamed;

/**
 * Receives the result of a room operation.
 */
public interface RoomResultListener {
	void onRoomResult(int statusCode, RoomResultHolder result);
}
