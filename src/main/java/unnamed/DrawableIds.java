/*
 * Groups int constants for drawables into three sets: drawable-prefixed literals, three DRAWABLE_
 * literals, and five fields read from R.drawable. No methods act on them, and each field is a
 * static final value.
 */
package unnamed;

import com.brabelio.R;

/**
 * The class is final and holds only static ints, so no instance state exists.
 */
public final class DrawableIds
{
    /**
     * The drawable-prefixed literals rise in declaration order from 2130837507 to 2130837729, with
     * gaps between some neighbours.
     */
    public static final int drawable7f020003 = 2130837507;
    public static final int drawable7f020005 = 2130837509;
    public static final int drawable7f020010 = 2130837520;
    public static final int drawable7f020011 = 2130837521;
    public static final int drawable7f02001a = 2130837530;
    /**
     * drawable7f020026 to drawable7f02003e form an unbroken run from 2130837542 to 2130837566, one
     * value per field.
     */
    public static final int drawable7f020026 = 2130837542;
    public static final int drawable7f020027 = 2130837543;
    public static final int drawable7f020028 = 2130837544;
    public static final int drawable7f020029 = 2130837545;
    public static final int drawable7f02002a = 2130837546;
    public static final int drawable7f02002b = 2130837547;
    public static final int drawable7f02002c = 2130837548;
    public static final int drawable7f02002d = 2130837549;
    public static final int drawable7f02002e = 2130837550;
    public static final int drawable7f02002f = 2130837551;
    public static final int drawable7f020030 = 2130837552;
    public static final int drawable7f020031 = 2130837553;
    public static final int drawable7f020032 = 2130837554;
    public static final int drawable7f020033 = 2130837555;
    public static final int drawable7f020034 = 2130837556;
    public static final int drawable7f020035 = 2130837557;
    public static final int drawable7f020036 = 2130837558;
    public static final int drawable7f020037 = 2130837559;
    public static final int drawable7f020038 = 2130837560;
    public static final int drawable7f020039 = 2130837561;
    public static final int drawable7f02003a = 2130837562;
    public static final int drawable7f02003b = 2130837563;
    public static final int drawable7f02003c = 2130837564;
    public static final int drawable7f02003d = 2130837565;
    public static final int drawable7f02003e = 2130837566;
    public static final int drawable7f020042 = 2130837570;
    public static final int drawable7f020045 = 2130837573;
    public static final int drawable7f020046 = 2130837574;
    public static final int drawable7f02004b = 2130837579;
    public static final int drawable7f02004c = 2130837580;
    public static final int drawable7f020059 = 2130837593;
    public static final int drawable7f02005a = 2130837594;
    public static final int drawable7f020064 = 2130837604;
    public static final int drawable7f020065 = 2130837605;
    public static final int drawable7f020066 = 2130837606;
    public static final int drawable7f020076 = 2130837622;
    public static final int drawable7f020077 = 2130837623;
    public static final int drawable7f02007d = 2130837629;
    public static final int drawable7f02008c = 2130837644;
    public static final int drawable7f02008d = 2130837645;
    /**
     * drawable7f020090 to drawable7f020097 hold the unbroken run 2130837648 to 2130837655.
     */
    public static final int drawable7f020090 = 2130837648;
    public static final int drawable7f020091 = 2130837649;
    public static final int drawable7f020092 = 2130837650;
    public static final int drawable7f020093 = 2130837651;
    public static final int drawable7f020094 = 2130837652;
    public static final int drawable7f020095 = 2130837653;
    public static final int drawable7f020096 = 2130837654;
    public static final int drawable7f020097 = 2130837655;
    /**
     * drawable7f0200b4 to drawable7f0200ba hold 2130837684 to 2130837690 without a gap.
     */
    public static final int drawable7f0200b4 = 2130837684;
    public static final int drawable7f0200b5 = 2130837685;
    public static final int drawable7f0200b6 = 2130837686;
    public static final int drawable7f0200b7 = 2130837687;
    public static final int drawable7f0200b8 = 2130837688;
    public static final int drawable7f0200b9 = 2130837689;
    public static final int drawable7f0200ba = 2130837690;
    public static final int drawable7f0200bd = 2130837693;
    public static final int drawable7f0200c3 = 2130837699;
    public static final int drawable7f0200c6 = 2130837702;
    public static final int drawable7f0200cf = 2130837711;
    public static final int drawable7f0200d1 = 2130837713;
    public static final int drawable7f0200d2 = 2130837714;
    public static final int drawable7f0200d6 = 2130837718;
    public static final int drawable7f0200e0 = 2130837728;
    public static final int drawable7f0200e1 = 2130837729;

    /**
     * DRAWABLE_A to DRAWABLE_C count down, 2131230722, 2131230721, 2131230720, and none of them
     * equals any drawable-prefixed value above.
     */
    public static final int DRAWABLE_A = 2131230722;
    public static final int DRAWABLE_B = 2131230721;
    public static final int DRAWABLE_C = 2131230720;

    /** Named drawables that the code reaches through this class. */
    public static final int amenityIcon1002 = R.drawable.amenity_icon_1002;
    /**
     * These fields take R.drawable values instead of fixed numbers, so a rebuilt R.drawable
     * carries through to them. The digits in each field name repeat the digits of its R.drawable
     * name.
     */
    public static final int amenityIcon1005 = R.drawable.amenity_icon_1005;
    public static final int amenityIcon1009 = R.drawable.amenity_icon_1009;
    public static final int amenityIcon1019 = R.drawable.amenity_icon_1019;
    /**
     * PLACEHOLDER reads R.drawable.photo_grid_placeholder; unlike the icon fields, its name does
     * not repeat the R name.
     */
    public static final int PLACEHOLDER = R.drawable.photo_grid_placeholder;
}
