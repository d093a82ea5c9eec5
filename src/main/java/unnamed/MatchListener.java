/*
 * Gets a status code together with the room and match holders of one result.
 */
package unnamed;

/**
 * Receives a match with the room it belongs to.
 */
public interface MatchListener {
	void onMatch(int statusCode, RoomDataHolder room, MatchDataHolder match);
}
