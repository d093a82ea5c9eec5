/*
 * Called once the player has left a room; it carries no data.
 */
package unnamed;

/**
 * Told when the player has left a room.
 */
public interface RoomLeaveListener {
	void onRoomLeft();
}
