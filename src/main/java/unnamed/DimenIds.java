/*
 * Keeps dimension-prefixed int literals, followed by three ids read from R.string. It has no
 * methods, and every member is a static final constant, so reading one never changes any state.
 */
package unnamed;

import com.brabelio.R;

/**
 * The class is final and has only static int fields, so it cannot be subclassed and carries no
 * instance state.
 */
public final class DimenIds
{
    /**
     * The 76 dimension-prefixed literals hold every integer from 2131165184 (dimen7f070000) to
     * 2131165259 (dimen7f07004b) exactly once, in an order that is not numeric. Any further field
     * with a value in that span would repeat one already here.
     */
    public static final int dimen7f070018 = 2131165208;
    public static final int dimen7f070041 = 2131165249;
    public static final int dimen7f070042 = 2131165250;
    /**
     * dimen7f07000f to dimen7f070011 are three consecutive values, 2131165199 to 2131165201,
     * declared together.
     */
    public static final int dimen7f07000f = 2131165199;
    public static final int dimen7f070010 = 2131165200;
    public static final int dimen7f070011 = 2131165201;
    public static final int dimen7f070006 = 2131165190;
    public static final int dimen7f070005 = 2131165189;
    public static final int dimen7f070004 = 2131165188;
    public static final int dimen7f070003 = 2131165187;
    public static final int dimen7f070001 = 2131165185;
    public static final int dimen7f070002 = 2131165186;
    /**
     * dimen7f070000 holds the smallest value, 2131165184, yet it is declared after larger ones;
     * lookups go by name, so the order has no effect.
     */
    public static final int dimen7f070000 = 2131165184;
    public static final int dimen7f070009 = 2131165193;
    public static final int dimen7f07000b = 2131165195;
    public static final int dimen7f07000a = 2131165194;
    public static final int dimen7f07000c = 2131165196;
    public static final int dimen7f070008 = 2131165192;
    public static final int dimen7f070007 = 2131165191;
    public static final int dimen7f07000d = 2131165197;
    public static final int dimen7f07000e = 2131165198;
    public static final int dimen7f070020 = 2131165216;
    public static final int dimen7f07001e = 2131165214;
    public static final int dimen7f07002e = 2131165230;
    public static final int dimen7f070030 = 2131165232;
    public static final int dimen7f07002f = 2131165231;
    public static final int dimen7f070032 = 2131165234;
    public static final int dimen7f070031 = 2131165233;
    public static final int dimen7f070033 = 2131165235;
    public static final int dimen7f070034 = 2131165236;
    public static final int dimen7f070017 = 2131165207;
    public static final int dimen7f07002d = 2131165229;
    public static final int dimen7f070021 = 2131165217;
    public static final int dimen7f070019 = 2131165209;
    public static final int dimen7f07003a = 2131165242;
    public static final int dimen7f070035 = 2131165237;
    public static final int dimen7f070036 = 2131165238;
    public static final int dimen7f07003b = 2131165243;
    public static final int dimen7f070039 = 2131165241;
    public static final int dimen7f070038 = 2131165240;
    public static final int dimen7f070037 = 2131165239;
    public static final int dimen7f07003c = 2131165244;
    public static final int dimen7f070044 = 2131165252;
    public static final int dimen7f070043 = 2131165251;
    public static final int dimen7f07002b = 2131165227;
    public static final int dimen7f070028 = 2131165224;
    public static final int dimen7f070012 = 2131165202;
    public static final int dimen7f070013 = 2131165203;
    public static final int dimen7f070014 = 2131165204;
    public static final int dimen7f070025 = 2131165221;
    public static final int dimen7f070026 = 2131165222;
    public static final int dimen7f070027 = 2131165223;
    public static final int dimen7f07002c = 2131165228;
    public static final int dimen7f070029 = 2131165225;
    public static final int dimen7f07002a = 2131165226;
    public static final int dimen7f070023 = 2131165219;
    public static final int dimen7f070024 = 2131165220;
    public static final int dimen7f07003e = 2131165246;
    public static final int dimen7f07003f = 2131165247;
    public static final int dimen7f07001a = 2131165210;
    public static final int dimen7f07001b = 2131165211;
    public static final int dimen7f07003d = 2131165245;
    public static final int dimen7f07001f = 2131165215;
    /**
     * dimen7f07004b holds the largest value, 2131165259. The next six fields hold 2131165257 and
     * 2131165258, then count down from 2131165256 to 2131165253.
     */
    public static final int dimen7f07004b = 2131165259;
    public static final int dimen7f070049 = 2131165257;
    public static final int dimen7f07004a = 2131165258;
    public static final int dimen7f070048 = 2131165256;
    public static final int dimen7f070047 = 2131165255;
    public static final int dimen7f070046 = 2131165254;
    public static final int dimen7f070045 = 2131165253;
    public static final int dimen7f07001c = 2131165212;
    public static final int dimen7f07001d = 2131165213;
    public static final int dimen7f070022 = 2131165218;
    public static final int dimen7f070040 = 2131165248;
    public static final int dimen7f070015 = 2131165205;
    public static final int dimen7f070016 = 2131165206;

    /** Named strings that the code reaches through this class. */
    public static final int amenityDescriptionFallback = R.string.amenityDescriptionFallback;
    /**
     * fan_alert_error and fan_alert_invalid_input take their values from R.string, the same source
     * as amenityDescriptionFallback, rather than from fixed literals.
     */
    public static final int fan_alert_error = R.string.fan_alert_error;
    public static final int fan_alert_invalid_input = R.string.fan_alert_invalid_input;
}
