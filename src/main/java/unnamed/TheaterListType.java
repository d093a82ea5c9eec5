package unnamed;

/**
 * The type of list or cell a theater selection comes from.
 */
public enum TheaterListType {

	/**
	 * Search result clicks produce only FavoritesList or NearbyList.
	 */
	PlayingNearbyCell, NoFavoritesCell, FavoritesList, NearbyList
}
