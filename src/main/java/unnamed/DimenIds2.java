/*
 * Holds fourteen dimension resource ids as compile-time constants, inlined into any class that
 * reads them.
 */
package unnamed;

/** AAPT generated id constants */
public final class DimenIds2 {
	public static final int DIMEN_1 = 0x7f060004;
	public static final int DIMEN_2 = 0x7f060000;
	public static final int DIMEN_3 = 0x7f060001;
	public static final int DIMEN_4 = 0x7f060002;
	public static final int DIMEN_5 = 0x7f060003;
	public static final int DIMEN_6 = 0x7f060005;
	public static final int DIMEN_7 = 0x7f060006;
	public static final int DIMEN_8 = 0x7f060007;
	public static final int DIMEN_9 = 0x7f060008;
	/**
	 * DIMEN_10, DIMEN_13 and DIMEN_14 lie outside the contiguous run the other eleven share, and
	 * DIMEN_13 holds a higher value than DIMEN_14.
	 */
	public static final int DIMEN_10 = 0x7f060171;
	public static final int DIMEN_11 = 0x7f060009;
	public static final int DIMEN_12 = 0x7f06000a;
	public static final int DIMEN_13 = 0x7f060173;
	public static final int DIMEN_14 = 0x7f060172;
}
