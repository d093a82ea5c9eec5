package unnamed;

/** AAPT generated id constants */
public final class ArrayIds {
	/**
	 * Fixed by the build's resource table; do not edit by hand.
	 */
	public static final int ARRAY_1 = 0x7f03004f;
}
