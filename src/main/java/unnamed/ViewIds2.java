/*
 * Holds twenty-seven view resource ids as compile-time constants, which javac inlines into the
 * classes that read them.
 */
package unnamed;

/** AAPT generated id constants */
public final class ViewIds2 {
	/**
	 * Together the values fill one contiguous run, but name order does not follow value order:
	 * VIEW_27 is declared first, and VIEW_11 holds the lowest value.
	 */
	public static final int VIEW_27 = 0x7f070016;
	public static final int VIEW_1 = 0x7f070018;
	public static final int VIEW_2 = 0x7f07000f;
	public static final int VIEW_3 = 0x7f070010;
	public static final int VIEW_4 = 0x7f070011;
	public static final int VIEW_5 = 0x7f070006;
	public static final int VIEW_6 = 0x7f070005;
	public static final int VIEW_7 = 0x7f070004;
	public static final int VIEW_8 = 0x7f070003;
	public static final int VIEW_9 = 0x7f070001;
	public static final int VIEW_10 = 0x7f070002;
	public static final int VIEW_11 = 0x7f070000;
	public static final int VIEW_12 = 0x7f070009;
	public static final int VIEW_13 = 0x7f07000b;
	public static final int VIEW_14 = 0x7f07000a;
	public static final int VIEW_15 = 0x7f07000c;
	public static final int VIEW_16 = 0x7f070008;
	public static final int VIEW_17 = 0x7f070007;
	public static final int VIEW_18 = 0x7f07000d;
	public static final int VIEW_19 = 0x7f07000e;
	public static final int VIEW_20 = 0x7f070017;
	public static final int VIEW_21 = 0x7f070019;
	public static final int VIEW_22 = 0x7f070012;
	public static final int VIEW_23 = 0x7f070013;
	public static final int VIEW_24 = 0x7f070014;
	public static final int VIEW_25 = 0x7f07001a;
	public static final int VIEW_26 = 0x7f070015;
}
