/*
 * Holds fourteen attribute resource ids as compile-time constants, so javac copies each value into
 * the classes that read it, and those classes must be rebuilt if a value changes.
 */
package unnamed;

/** AAPT generated id constants */
public final class AttrIds3 {
	/**
	 * Name order and value order differ: ATTR_6 holds the first value of the run, ahead of ATTR_1.
	 */
	public static final int ATTR_6 = 0x7f010000;
	public static final int ATTR_1 = 0x7f010001;
	public static final int ATTR_2 = 0x7f010002;
	public static final int ATTR_3 = 0x7f010003;
	public static final int ATTR_4 = 0x7f010004;
	public static final int ATTR_5 = 0x7f010005;
	public static final int ATTR_7 = 0x7f010006;
	public static final int ATTR_8 = 0x7f010007;
	public static final int ATTR_9 = 0x7f010008;
	public static final int ATTR_10 = 0x7f010009;
	public static final int ATTR_11 = 0x7f01000a;
	public static final int ATTR_12 = 0x7f01000b;
	public static final int ATTR_13 = 0x7f01000c;
	public static final int ATTR_14 = 0x7f01000d;
}
