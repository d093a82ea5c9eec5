package unnamed;

/**
 * Placeholder entry inserted into section lists at the ad slot position
 */
public class PlaceholderItem extends Theater {

	/**
	 * Carries no data; it is found only by an instanceof check.
	 */
	public PlaceholderItem() {
		super();
	}
}
