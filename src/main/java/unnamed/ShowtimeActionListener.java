package unnamed;

/**
 * An interface to provide a callback to advanced user selections.
 */
public interface ShowtimeActionListener {

    /**
     * Perform an immediate action when a movie cell is clicked.
     *
     * @param movie The movie object that was selected.
     */
    void onItemClick(Movie2 movie);

    /**
     * Perform the delete action from the showtime tool-tip.
     *
     * @param movie The movie object to be removed.
     */
    void onRemoveClicked(Movie2 movie);

    /**
     * Perform the callback view more action.
     *
     * @param movie The movie object that was selected.
     */
    void onActionClicked(Movie2 movie);
}
