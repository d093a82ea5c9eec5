/*
 * Holds eleven resource ids as compile-time constants; MAJOR_CITIES copies its value from the
 * generated R class instead of a literal.
 */
package unnamed;

import com.brabelio.R;

/** AAPT generated id constants */
public final class MiscIds {
	/**
	 * MISC_1 through MISC_11 form one contiguous run of values.
	 */
	public static final int MISC_1 = 0x7f040000;
	public static final int MISC_2 = 0x7f040001;
	public static final int MISC_3 = 0x7f040002;
	public static final int MISC_4 = 0x7f040003;
	public static final int MISC_5 = 0x7f040004;
	public static final int MISC_6 = 0x7f040005;
	public static final int MISC_7 = 0x7f040006;
	public static final int MISC_8 = 0x7f040007;
	public static final int MISC_9 = 0x7f040008;
	public static final int MISC_10 = 0x7f040009;
	public static final int MISC_11 = 0x7f04000a;

	/** The major-cities table; the same file as MISC_1. */
	public static final int MAJOR_CITIES = R.raw.major_cities;
}
