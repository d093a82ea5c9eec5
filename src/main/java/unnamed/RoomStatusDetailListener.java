/*
 * Callback contract for a room status change carrying a code, an extra and a message.
 */
package unnamed;

/**
 * Receives room status changes with their detail.
 */
public interface RoomStatusDetailListener {
	void onRoomStatusChanged(int errorCode, int extra, String message);
}
