/*
 * Holds view-prefixed, VIEW_ and VIEW_LC_ int literals, with no methods.
 */
package unnamed;

/**
 * The class is final and has only static ints.
 */
public final class ViewIds
{

    /**
     * The six view-prefixed fields hold 2131361792 to 2131361797, one value each, outside the
     * range used by the VIEW_ groups.
     */
    public static final int view7f0a0004 = 2131361796;
    public static final int view7f0a0001 = 2131361793;
    public static final int view7f0a0002 = 2131361794;
    public static final int view7f0a0005 = 2131361797;
    public static final int view7f0a0003 = 2131361795;
    public static final int view7f0a0000 = 2131361792;

    /**
     * The 50 VIEW_ and VIEW_LC_ fields together hold each integer from 2131296256 to 2131296305
     * exactly once. The 34 values from 2131296256 to 2131296289 are the same ones ValueIds
     * declares, and the 16 from 2131296290 up appear only here.
     */
    public static final int VIEW_A = 2131296303;
    public static final int VIEW_B = 2131296302;
    public static final int VIEW_C = 2131296305;
    public static final int VIEW_D = 2131296304;
    /**
     * VIEW_E through VIEW_W repeat, in order, the ValueIds values from value7f09000b to
     * value7f090002, starting with 2131296267.
     */
    public static final int VIEW_E = 2131296267;
    public static final int VIEW_F = 2131296257;
    public static final int VIEW_G = 2131296276;
    public static final int VIEW_H = 2131296275;
    public static final int VIEW_I = 2131296274;
    public static final int VIEW_J = 2131296270;
    public static final int VIEW_K = 2131296269;
    public static final int VIEW_L = 2131296268;
    public static final int VIEW_M = 2131296266;
    public static final int VIEW_N = 2131296265;
    public static final int VIEW_O = 2131296264;
    public static final int VIEW_P = 2131296263;
    public static final int VIEW_Q = 2131296262;
    public static final int VIEW_R = 2131296273;
    public static final int VIEW_S = 2131296261;
    public static final int VIEW_T = 2131296260;
    public static final int VIEW_U = 2131296272;
    public static final int VIEW_V = 2131296271;
    public static final int VIEW_W = 2131296258;
    /**
     * VIEW_X, 2131296290, is the lowest of the 16 values that have no ValueIds match.
     */
    public static final int VIEW_X = 2131296290;

    public static final int VIEW_LC_A = 2131296298;
    public static final int VIEW_LC_B = 2131296299;
    public static final int VIEW_LC_C = 2131296297;
    /**
     * VIEW_LC_D to VIEW_LC_P repeat, in the same order, the values of value7f090015 to
     * value7f090021, which span 2131296277 to 2131296289.
     */
    public static final int VIEW_LC_D = 2131296277;
    public static final int VIEW_LC_E = 2131296278;
    public static final int VIEW_LC_F = 2131296280;
    public static final int VIEW_LC_G = 2131296279;
    public static final int VIEW_LC_H = 2131296281;
    public static final int VIEW_LC_I = 2131296282;
    public static final int VIEW_LC_J = 2131296284;
    public static final int VIEW_LC_K = 2131296285;
    public static final int VIEW_LC_L = 2131296283;
    public static final int VIEW_LC_M = 2131296286;
    public static final int VIEW_LC_N = 2131296287;
    public static final int VIEW_LC_O = 2131296288;
    public static final int VIEW_LC_P = 2131296289;
    public static final int VIEW_LC_Q = 2131296259;
    public static final int VIEW_LC_R = 2131296296;
    public static final int VIEW_LC_S = 2131296291;
    public static final int VIEW_LC_T = 2131296292;
    public static final int VIEW_LC_U = 2131296256;
    public static final int VIEW_LC_V = 2131296295;
    public static final int VIEW_LC_W = 2131296294;
    public static final int VIEW_LC_X = 2131296293;
    public static final int VIEW_LC_Y = 2131296301;
    public static final int VIEW_LC_Z = 2131296300;
}
