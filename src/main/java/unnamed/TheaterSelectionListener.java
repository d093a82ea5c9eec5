package unnamed;

/**
 * This interface can be implemented by activities interested in responding to
 * the selection of a theater, for example in the search fragment.
 */
public interface TheaterSelectionListener {

	/**
	 * Called when user selects one of the theaters
	 */
	void onTheaterSelected(TheaterSelection item);
}
