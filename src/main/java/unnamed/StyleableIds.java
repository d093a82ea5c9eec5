/*
 * Pairs literal int arrays with index constants, where each constant is the position of one value
 * in its array. For values that AttrIds declares, the suffix after the underscore matches the
 * AttrIds field holding that value: styleable7f01001f_7f010017 is 2, and styleable7f01001f[2] is
 * 2130771991, the value of AttrIds.attr7f010017. Every literal array is in ascending order, so
 * inserting a value shifts the entries after it, and their index constants must change too.
 */
package unnamed;

import com.brabelio.R;

public final class StyleableIds
{
    /**
     * The first two entries, 16842948 and 16842964, have no AttrIds field; their index constants
     * are styleable7f01001f_010100c4 = 0 and styleable7f01001f_010100d4 = 1.
     */
    public static final int[] styleable7f01001f = { 16842948, 16842964, 2130771991, 2130771993, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999 };
    public static final int styleable7f01001f_010100d4 = 1;
    public static final int styleable7f01001f_010100c4 = 0;
    public static final int styleable7f01001f_7f010017 = 2;
    public static final int styleable7f01001f_7f01001b = 4;
    public static final int styleable7f01001f_7f01001c = 5;
    public static final int styleable7f01001f_7f01001d = 6;
    public static final int styleable7f01001f_7f01001e = 7;
    public static final int styleable7f01001f_7f01001f = 8;
    public static final int styleable7f01001f_7f010019 = 3;
    /**
     * This array has a single value, and its only index constant is 0.
     */
    public static final int[] styleable01010107 = { 16843015 };
    public static final int styleable01010107_01010107 = 0;
    public static final int[] styleable7f010010 = { 2130771982, 2130771983, 2130771984 };
    public static final int styleable7f010010_7f01000e = 0;
    public static final int styleable7f010010_7f010010 = 2;
    public static final int styleable7f010010_7f01000f = 1;
    /**
     * Positions 5 and 6 hold 2130772000 and 2130772001, which matches styleable7f010021_7f010020 =
     * 5 and styleable7f010021_7f010021 = 6.
     */
    public static final int[] styleable7f010021 = { 16842964, 2130771991, 2130771992, 2130771993, 2130771994, 2130772000, 2130772001 };
    public static final int styleable7f010021_010100d4 = 0;
    public static final int styleable7f010021_7f010017 = 1;
    public static final int styleable7f010021_7f010021 = 6;
    public static final int styleable7f010021_7f010020 = 5;
    public static final int styleable7f010021_7f010018 = 2;
    public static final int styleable7f010021_7f010019 = 3;
    public static final int styleable7f010021_7f01001a = 4;
    /**
     * Fourteen consecutive values from 2130771968 to 2130771981, so each index constant equals its
     * value minus 2130771968; styleable7f01000d_7f01000b = 11 points at 2130771979.
     */
    public static final int[] styleable7f01000d = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981 };
    public static final int styleable7f01000d_7f010001 = 1;
    public static final int styleable7f01000d_7f010002 = 2;
    public static final int styleable7f01000d_7f010003 = 3;
    public static final int styleable7f01000d_7f010004 = 4;
    public static final int styleable7f01000d_7f010005 = 5;
    public static final int styleable7f01000d_7f010000 = 0;
    public static final int styleable7f01000d_7f010006 = 6;
    public static final int styleable7f01000d_7f010007 = 7;
    public static final int styleable7f01000d_7f010008 = 8;
    public static final int styleable7f01000d_7f010009 = 9;
    public static final int styleable7f01000d_7f01000a = 10;
    public static final int styleable7f01000d_7f01000b = 11;
    public static final int styleable7f01000d_7f01000c = 12;
    public static final int styleable7f01000d_7f01000d = 13;
    /**
     * Of the fifteen entries, three come before the AttrIds values, so those values start at index
     * 3, where styleable7f01002c_7f010018 finds 2130771992.
     */
    public static final int[] styleable7f01002c = { 16842901, 16842904, 16842964, 2130771992, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012 };
    public static final int styleable7f01002c_010100d4 = 2;
    public static final int styleable7f01002c_01010098 = 1;
    public static final int styleable7f01002c_01010095 = 0;
    public static final int styleable7f01002c_7f010022 = 4;
    public static final int styleable7f01002c_7f010023 = 5;
    /**
     * These constants are not declared in index order: styleable7f01002c_7f010026 = 8 comes before
     * styleable7f01002c_7f010025 = 7, yet each still matches its array slot.
     */
    public static final int styleable7f01002c_7f010026 = 8;
    public static final int styleable7f01002c_7f010025 = 7;
    public static final int styleable7f01002c_7f010027 = 9;
    public static final int styleable7f01002c_7f010024 = 6;
    public static final int styleable7f01002c_7f010028 = 10;
    public static final int styleable7f01002c_7f010029 = 11;
    public static final int styleable7f01002c_7f01002a = 12;
    public static final int styleable7f01002c_7f010018 = 3;
    public static final int styleable7f01002c_7f01002b = 13;
    public static final int styleable7f01002c_7f01002c = 14;
    /**
     * These five indexes belong to styleable7f01002f, which is declared after them;
     * styleable7f01002f_7f010018 = 1 matches its second entry, 2130771992.
     */
    public static final int styleable7f01002f_010100d4 = 0;
    public static final int styleable7f01002f_7f01002e = 3;
    public static final int styleable7f01002f_7f01002f = 4;
    public static final int styleable7f01002f_7f01002d = 2;
    public static final int styleable7f01002f_7f010018 = 1;
    /**
     * Six consecutive values, 2130771985 to 2130771990; styleable7f010016_7f010015 = 4 and
     * styleable7f010016_7f010014 = 3 match slots 4 and 3.
     */
    public static final int[] styleable7f010016 = { 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990 };
    public static final int styleable7f010016_7f010011 = 0;
    public static final int styleable7f010016_7f010012 = 1;
    public static final int styleable7f010016_7f010013 = 2;
    public static final int styleable7f010016_7f010015 = 4;
    public static final int styleable7f010016_7f010014 = 3;
    public static final int styleable7f010016_7f010016 = 5;
    public static final int[] styleable7f01002f = { 16842964, 2130771992, 2130772013, 2130772014, 2130772015 };

    /** Read by HorizontalListView: divider drawable, width, padding. */
    public static final int[] horizontalListView = R.styleable.HorizontalListView;
}
