/*
 * Holds twenty-eight drawable resource ids as compile-time constants; javac inlines each value
 * into the classes that read it, so those classes must be rebuilt if a value changes.
 */
package unnamed;

/** AAPT generated id constants */
public final class DrawableIds2 {
	/**
	 * DRAWABLE_27 and DRAWABLE_28 are declared first, yet their values lie outside the contiguous
	 * run held by DRAWABLE_1 through DRAWABLE_25.
	 */
	public static final int DRAWABLE_27 = 0x7f020066;
	public static final int DRAWABLE_28 = 0x7f0200e1;
	public static final int DRAWABLE_1 = 0x7f020026;
	public static final int DRAWABLE_2 = 0x7f020027;
	public static final int DRAWABLE_3 = 0x7f020028;
	public static final int DRAWABLE_4 = 0x7f020029;
	public static final int DRAWABLE_5 = 0x7f02002a;
	public static final int DRAWABLE_6 = 0x7f02002b;
	public static final int DRAWABLE_7 = 0x7f02002c;
	public static final int DRAWABLE_8 = 0x7f02002d;
	public static final int DRAWABLE_9 = 0x7f02002e;
	public static final int DRAWABLE_10 = 0x7f02002f;
	public static final int DRAWABLE_11 = 0x7f020030;
	public static final int DRAWABLE_12 = 0x7f020031;
	public static final int DRAWABLE_13 = 0x7f020032;
	public static final int DRAWABLE_14 = 0x7f020033;
	public static final int DRAWABLE_15 = 0x7f020034;
	public static final int DRAWABLE_16 = 0x7f020035;
	public static final int DRAWABLE_17 = 0x7f020036;
	public static final int DRAWABLE_18 = 0x7f020037;
	public static final int DRAWABLE_19 = 0x7f020038;
	public static final int DRAWABLE_20 = 0x7f020039;
	public static final int DRAWABLE_21 = 0x7f02003a;
	public static final int DRAWABLE_22 = 0x7f02003b;
	public static final int DRAWABLE_23 = 0x7f02003c;
	public static final int DRAWABLE_24 = 0x7f02003d;
	public static final int DRAWABLE_25 = 0x7f02003e;
	/**
	 * DRAWABLE_26 jumps past the end of that run instead of directly following DRAWABLE_25.
	 */
	public static final int DRAWABLE_26 = 0x7f020042;
}
