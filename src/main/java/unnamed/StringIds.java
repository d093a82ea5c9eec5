/*
 * Holds int constants for strings in three groups: string-prefixed literals, STRING_ and
 * STRING_LC_ literals, and five ids read from R.color. Some STRING_ names repeat a string-prefixed
 * value, while others hold values that no string-prefixed field has. There are no methods.
 */
package unnamed;

import com.brabelio.R;

/**
 * The class is final and has only static ints.
 */
public final class StringIds
{
    /**
     * The 48 string-prefixed literals hold every integer from 2131034112 (string7f050000) to
     * 2131034155 (string7f05002b) exactly once, plus 2131034178, 2131034179, 2131034185 and
     * 2131034186. They are declared in an order that is not numeric.
     */
    public static final int string7f050014 = 2131034132;
    public static final int string7f050009 = 2131034121;
    public static final int string7f050000 = 2131034112;
    public static final int string7f050002 = 2131034114;
    public static final int string7f050003 = 2131034115;
    public static final int string7f050001 = 2131034113;
    public static final int string7f050008 = 2131034120;
    public static final int string7f050004 = 2131034116;
    public static final int string7f050006 = 2131034118;
    public static final int string7f050007 = 2131034119;
    public static final int string7f050005 = 2131034117;
    public static final int string7f050042 = 2131034178;
    public static final int string7f050043 = 2131034179;
    public static final int string7f050023 = 2131034147;
    public static final int string7f050024 = 2131034148;
    public static final int string7f050025 = 2131034149;
    public static final int string7f050026 = 2131034150;
    public static final int string7f050027 = 2131034151;
    public static final int string7f050028 = 2131034152;
    public static final int string7f050029 = 2131034153;
    public static final int string7f05002a = 2131034154;
    public static final int string7f05002b = 2131034155;
    public static final int string7f050017 = 2131034135;
    public static final int string7f050016 = 2131034134;
    public static final int string7f050019 = 2131034137;
    public static final int string7f05001a = 2131034138;
    public static final int string7f050015 = 2131034133;
    public static final int string7f050013 = 2131034131;
    public static final int string7f05001b = 2131034139;
    public static final int string7f05001c = 2131034140;
    public static final int string7f05001f = 2131034143;
    public static final int string7f050020 = 2131034144;
    public static final int string7f05001d = 2131034141;
    public static final int string7f05001e = 2131034142;
    public static final int string7f050021 = 2131034145;
    public static final int string7f050022 = 2131034146;
    public static final int string7f050049 = 2131034185;
    public static final int string7f05004a = 2131034186;
    public static final int string7f050018 = 2131034136;
    public static final int string7f050010 = 2131034128;
    public static final int string7f050011 = 2131034129;
    public static final int string7f050012 = 2131034130;
    public static final int string7f05000f = 2131034127;
    public static final int string7f05000a = 2131034122;
    public static final int string7f05000b = 2131034123;
    public static final int string7f05000c = 2131034124;
    public static final int string7f05000d = 2131034125;
    public static final int string7f05000e = 2131034126;

    /**
     * The 75 STRING_ and STRING_LC_ fields together hold each integer from 2131034112 to
     * 2131034186 exactly once. Of these, 48 repeat a string-prefixed value, and the other 27 fill
     * 2131034156 to 2131034177 and 2131034180 to 2131034184, values that no string-prefixed field
     * has. STRING_A to STRING_C equal string7f050029 to string7f05002b.
     */
    public static final int STRING_A = 2131034153;
    public static final int STRING_B = 2131034154;
    public static final int STRING_C = 2131034155;
    /**
     * STRING_D, STRING_G, STRING_H, STRING_J, STRING_P and STRING_W repeat string7f050017,
     * string7f050016, string7f050019, string7f05001a, string7f050015 and string7f050013.
     */
    public static final int STRING_D = 2131034135;
    /**
     * STRING_E is 2131034167, one of the 27 values that no string-prefixed field holds.
     */
    public static final int STRING_E = 2131034167;
    public static final int STRING_F = 2131034158;
    public static final int STRING_G = 2131034134;
    public static final int STRING_H = 2131034137;
    public static final int STRING_I = 2131034165;
    public static final int STRING_J = 2131034138;
    public static final int STRING_K = 2131034174;
    public static final int STRING_L = 2131034157;
    public static final int STRING_M = 2131034159;
    public static final int STRING_N = 2131034160;
    public static final int STRING_O = 2131034176;
    public static final int STRING_P = 2131034133;
    public static final int STRING_Q = 2131034180;
    public static final int STRING_R = 2131034163;
    public static final int STRING_S = 2131034175;
    public static final int STRING_T = 2131034172;
    public static final int STRING_U = 2131034181;
    public static final int STRING_V = 2131034164;
    public static final int STRING_W = 2131034131;
    public static final int STRING_X = 2131034171;
    public static final int STRING_Y = 2131034182;
    public static final int STRING_Z = 2131034183;

    public static final int STRING_LC_A = 2131034156;
    /**
     * STRING_LC_B is 2131034132, the same value as string7f050014.
     */
    public static final int STRING_LC_B = 2131034132;
    public static final int STRING_LC_C = 2131034177;
    /**
     * STRING_LC_D through STRING_LC_M repeat, in declaration order, the ten string-prefixed values
     * from string7f050009 to string7f050005; for example, STRING_LC_E and string7f050000 are both
     * 2131034112.
     */
    public static final int STRING_LC_D = 2131034121;
    public static final int STRING_LC_E = 2131034112;
    public static final int STRING_LC_F = 2131034114;
    public static final int STRING_LC_G = 2131034115;
    public static final int STRING_LC_H = 2131034113;
    public static final int STRING_LC_I = 2131034120;
    public static final int STRING_LC_J = 2131034116;
    public static final int STRING_LC_K = 2131034118;
    public static final int STRING_LC_L = 2131034119;
    public static final int STRING_LC_M = 2131034117;
    public static final int STRING_LC_N = 2131034178;
    public static final int STRING_LC_O = 2131034179;
    public static final int STRING_LC_P = 2131034161;
    public static final int STRING_LC_Q = 2131034169;
    public static final int STRING_LC_R = 2131034168;
    public static final int STRING_LC_S = 2131034170;
    public static final int STRING_LC_T = 2131034162;
    /**
     * STRING_LC_U to STRING_LC_Z are 2131034147 to 2131034152, the values of string7f050023 to
     * string7f050028.
     */
    public static final int STRING_LC_U = 2131034147;
    public static final int STRING_LC_V = 2131034148;
    public static final int STRING_LC_W = 2131034149;
    public static final int STRING_LC_X = 2131034150;
    public static final int STRING_LC_Y = 2131034151;
    public static final int STRING_LC_Z = 2131034152;
    /**
     * STRING_LC_AA is 2131034184, the top of the second range that only the STRING_ groups fill.
     */
    public static final int STRING_LC_AA = 2131034184;
    public static final int STRING_LC_AB = 2131034166;
    public static final int STRING_LC_AC = 2131034173;
    /**
     * STRING_LC_AD onward repeat the last twenty string-prefixed values in declaration order, from
     * string7f05001b (2131034139) to string7f05000e (2131034126).
     */
    public static final int STRING_LC_AD = 2131034139;
    public static final int STRING_LC_AE = 2131034140;
    public static final int STRING_LC_AF = 2131034143;
    public static final int STRING_LC_AG = 2131034144;
    public static final int STRING_LC_AH = 2131034141;
    public static final int STRING_LC_AI = 2131034142;
    public static final int STRING_LC_AJ = 2131034145;
    public static final int STRING_LC_AK = 2131034146;
    public static final int STRING_LC_AL = 2131034185;
    public static final int STRING_LC_AM = 2131034186;
    public static final int STRING_LC_AN = 2131034136;
    public static final int STRING_LC_AO = 2131034128;
    public static final int STRING_LC_AP = 2131034129;
    public static final int STRING_LC_AQ = 2131034130;
    public static final int STRING_LC_AR = 2131034127;
    public static final int STRING_LC_AS = 2131034122;
    public static final int STRING_LC_AT = 2131034123;
    public static final int STRING_LC_AU = 2131034124;
    public static final int STRING_LC_AV = 2131034125;
    public static final int STRING_LC_AW = 2131034126;

    /** Named colours that the code reaches through this class. */
    public static final int debugLayoutBackground = R.color.debugLayoutBackground;
    /**
     * These five fields read R.color rather than fixed numbers, so they follow the generated
     * values. TITLE_COLOR and SELECTED_COLOR hold R.color.amenityTitleColor and
     * R.color.amenitySelectedColor under shorter names.
     */
    public static final int debugBulletBackground = R.color.debugBulletBackground;
    public static final int amenityTextColor = R.color.amenityTextColor;
    public static final int TITLE_COLOR = R.color.amenityTitleColor;
    public static final int SELECTED_COLOR = R.color.amenitySelectedColor;
}
