package unnamed;

/**
 * Logical availability indicator.
 */
public enum Availability {
	/**
	 * Declaration order gives ordinals 0, 1 and 2; reordering changes ordinal() and compareTo.
	 */
	None,
	Partial,
	Full;
}
