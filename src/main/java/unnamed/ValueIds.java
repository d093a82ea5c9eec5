/*
 * Holds value-prefixed int literals plus two ids read from R.dimen, with no methods.
 */
package unnamed;

import com.brabelio.R;

/**
 * The class is final with only static ints and holds no state.
 */
public final class ValueIds
{
    /**
     * The 34 value-prefixed literals hold every integer from 2131296256 to 2131296289 exactly
     * once, in an order that is not numeric. The same 34 values reappear in ViewIds under VIEW_
     * and VIEW_LC_ names; for example, value7f090015 and ViewIds.VIEW_LC_D are both 2131296277.
     */
    public static final int value7f090015 = 2131296277;
    public static final int value7f090016 = 2131296278;
    public static final int value7f090018 = 2131296280;
    public static final int value7f090017 = 2131296279;
    public static final int value7f090019 = 2131296281;
    public static final int value7f09001a = 2131296282;
    public static final int value7f09001c = 2131296284;
    public static final int value7f09001d = 2131296285;
    public static final int value7f09001b = 2131296283;
    public static final int value7f09001e = 2131296286;
    public static final int value7f09001f = 2131296287;
    public static final int value7f090020 = 2131296288;
    public static final int value7f090021 = 2131296289;
    public static final int value7f090003 = 2131296259;
    /**
     * value7f090000 holds the smallest value, 2131296256, which it shares with ViewIds.VIEW_LC_U.
     */
    public static final int value7f090000 = 2131296256;
    public static final int value7f09000b = 2131296267;
    public static final int value7f090001 = 2131296257;
    public static final int value7f090014 = 2131296276;
    public static final int value7f090013 = 2131296275;
    public static final int value7f090012 = 2131296274;
    public static final int value7f09000e = 2131296270;
    public static final int value7f09000d = 2131296269;
    public static final int value7f09000c = 2131296268;
    public static final int value7f09000a = 2131296266;
    public static final int value7f090009 = 2131296265;
    public static final int value7f090008 = 2131296264;
    public static final int value7f090007 = 2131296263;
    public static final int value7f090006 = 2131296262;
    public static final int value7f090011 = 2131296273;
    public static final int value7f090005 = 2131296261;
    public static final int value7f090004 = 2131296260;
    public static final int value7f090010 = 2131296272;
    public static final int value7f09000f = 2131296271;
    public static final int value7f090002 = 2131296258;

    /** Named dimensions that the code reaches through this class. */
    public static final int amenityTextSize = R.dimen.amenityTextSize;
    /**
     * TEXT_SIZE reads R.dimen.amenityListTextSize, not R.dimen.amenityTextSize, so the two fields
     * here come from separate R.dimen names.
     */
    public static final int TEXT_SIZE = R.dimen.amenityListTextSize;
}
