/*
 * Holds twenty-one color resource ids as compile-time constants, which javac copies into every
 * class that reads them, so a changed value takes effect only after those classes are recompiled.
 */
package unnamed;

/** AAPT generated id constants */
public final class ColorIds2 {
	public static final int COLOR_1 = 0x7f050009;
	public static final int COLOR_2 = 0x7f050000;
	public static final int COLOR_3 = 0x7f050002;
	public static final int COLOR_4 = 0x7f050003;
	public static final int COLOR_5 = 0x7f050001;
	public static final int COLOR_6 = 0x7f050008;
	public static final int COLOR_7 = 0x7f050004;
	public static final int COLOR_8 = 0x7f050006;
	public static final int COLOR_9 = 0x7f050007;
	public static final int COLOR_10 = 0x7f050005;
	/**
	 * COLOR_11 and COLOR_12 sit apart from the contiguous run formed by the other nineteen
	 * constants.
	 */
	public static final int COLOR_11 = 0x7f050042;
	public static final int COLOR_12 = 0x7f050043;
	public static final int COLOR_13 = 0x7f050010;
	public static final int COLOR_14 = 0x7f050011;
	public static final int COLOR_15 = 0x7f050012;
	public static final int COLOR_16 = 0x7f05000f;
	public static final int COLOR_17 = 0x7f05000a;
	public static final int COLOR_18 = 0x7f05000b;
	public static final int COLOR_19 = 0x7f05000c;
	public static final int COLOR_20 = 0x7f05000d;
	public static final int COLOR_21 = 0x7f05000e;
}
