package unnamed;

/**
 * This interface can be implemented by activities and fragments interested in
 * responding to a click event of a theater item.
 */
public interface TheaterClickListener {

	/**
	 * Called when user taps one of the theaters
	 */
	void onTheaterClicked(TheaterSelection item);
}
