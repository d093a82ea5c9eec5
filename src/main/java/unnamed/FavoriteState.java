package unnamed;

/** FavoriteState enumerates the possible favorite actions. */
public enum FavoriteState {
    /**
     * Only two values exist; a FavoriteAction carries one of them as its action.
     */
    Favorite,
    Unfavorite
}
