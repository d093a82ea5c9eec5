/*
 * Holds int constants with no methods or state. Every value among the attr-prefixed fields is
 * declared a second time, exactly once, under an ATTR_ or ATTR_LC_ name, so either name yields the
 * same number. The arrays in StyleableIds contain these same values.
 */
package unnamed;

public final class AttrIds
{
    /**
     * The 48 attr-prefixed fields hold every integer from 2130771968 to 2130772015 exactly once,
     * declared in an order that is not numeric, so a value is found by searching for it, not by
     * its position.
     */
    public static final int attr7f010001 = 2130771969;
    public static final int attr7f010002 = 2130771970;
    public static final int attr7f010003 = 2130771971;
    public static final int attr7f010004 = 2130771972;
    public static final int attr7f010005 = 2130771973;
    public static final int attr7f010017 = 2130771991;
    public static final int attr7f010022 = 2130772002;
    public static final int attr7f01000e = 2130771982;
    public static final int attr7f010010 = 2130771984;
    public static final int attr7f01000f = 2130771983;
    public static final int attr7f01002e = 2130772014;
    public static final int attr7f01002f = 2130772015;
    public static final int attr7f01002d = 2130772013;
    public static final int attr7f01001b = 2130771995;
    public static final int attr7f010023 = 2130772003;
    public static final int attr7f010026 = 2130772006;
    public static final int attr7f010025 = 2130772005;
    public static final int attr7f010027 = 2130772007;
    public static final int attr7f010024 = 2130772004;
    public static final int attr7f010028 = 2130772008;
    /**
     * attr7f010021 and attr7f010020 hold 2130772001 and 2130772000, which are also the last two
     * entries of StyleableIds.styleable7f010021.
     */
    public static final int attr7f010021 = 2130772001;
    public static final int attr7f010029 = 2130772009;
    public static final int attr7f010020 = 2130772000;
    /**
     * attr7f010000 holds the smallest value, 2130771968, although it is declared in the middle of
     * the group.
     */
    public static final int attr7f010000 = 2130771968;
    public static final int attr7f01001c = 2130771996;
    public static final int attr7f01001d = 2130771997;
    public static final int attr7f01002a = 2130772010;
    public static final int attr7f010018 = 2130771992;
    public static final int attr7f01001e = 2130771998;
    public static final int attr7f01001f = 2130771999;
    public static final int attr7f010019 = 2130771993;
    public static final int attr7f01002b = 2130772011;
    public static final int attr7f01002c = 2130772012;
    public static final int attr7f010006 = 2130771974;
    public static final int attr7f010007 = 2130771975;
    public static final int attr7f010008 = 2130771976;
    public static final int attr7f010009 = 2130771977;
    public static final int attr7f01000a = 2130771978;
    public static final int attr7f01000b = 2130771979;
    public static final int attr7f01001a = 2130771994;
    public static final int attr7f01000c = 2130771980;
    public static final int attr7f010011 = 2130771985;
    public static final int attr7f010012 = 2130771986;
    public static final int attr7f010013 = 2130771987;
    public static final int attr7f010015 = 2130771989;
    public static final int attr7f010014 = 2130771988;
    public static final int attr7f010016 = 2130771990;
    public static final int attr7f01000d = 2130771981;

    /**
     * ATTR_A through ATTR_V repeat, in the same order, the values of the attr-prefixed fields from
     * attr7f01002a to attr7f01000d. For example, ATTR_A and attr7f01002a are both 2130772010, and
     * ATTR_V and attr7f01000d are both 2130771981. Changing one name's value without the other
     * makes the two disagree.
     */
    public static final int ATTR_A = 2130772010;
    public static final int ATTR_B = 2130771992;
    public static final int ATTR_C = 2130771998;
    public static final int ATTR_D = 2130771999;
    public static final int ATTR_E = 2130771993;
    public static final int ATTR_F = 2130772011;
    public static final int ATTR_G = 2130772012;
    public static final int ATTR_H = 2130771974;
    public static final int ATTR_I = 2130771975;
    public static final int ATTR_J = 2130771976;
    public static final int ATTR_K = 2130771977;
    public static final int ATTR_L = 2130771978;
    public static final int ATTR_M = 2130771979;
    public static final int ATTR_N = 2130771994;
    public static final int ATTR_O = 2130771980;
    public static final int ATTR_P = 2130771985;
    public static final int ATTR_Q = 2130771986;
    public static final int ATTR_R = 2130771987;
    public static final int ATTR_S = 2130771989;
    public static final int ATTR_T = 2130771988;
    public static final int ATTR_U = 2130771990;
    public static final int ATTR_V = 2130771981;

    /**
     * ATTR_LC_A through ATTR_LC_Z repeat, in order, the attr-prefixed values from attr7f010001 to
     * attr7f01001d. ATTR_LC_A and attr7f010001 are both 2130771969, and ATTR_LC_X and attr7f010000
     * are both 2130771968. These 26 names and the 22 ATTR_ names together cover all 48
     * attr-prefixed values, each once.
     */
    public static final int ATTR_LC_A = 2130771969;
    public static final int ATTR_LC_B = 2130771970;
    public static final int ATTR_LC_C = 2130771971;
    public static final int ATTR_LC_D = 2130771972;
    public static final int ATTR_LC_E = 2130771973;
    public static final int ATTR_LC_F = 2130771991;
    public static final int ATTR_LC_G = 2130772002;
    public static final int ATTR_LC_H = 2130771982;
    public static final int ATTR_LC_I = 2130771984;
    public static final int ATTR_LC_J = 2130771983;
    public static final int ATTR_LC_K = 2130772014;
    public static final int ATTR_LC_L = 2130772015;
    public static final int ATTR_LC_M = 2130772013;
    public static final int ATTR_LC_N = 2130771995;
    public static final int ATTR_LC_O = 2130772003;
    public static final int ATTR_LC_P = 2130772006;
    public static final int ATTR_LC_Q = 2130772005;
    public static final int ATTR_LC_R = 2130772007;
    public static final int ATTR_LC_S = 2130772004;
    public static final int ATTR_LC_T = 2130772008;
    public static final int ATTR_LC_U = 2130772001;
    public static final int ATTR_LC_V = 2130772009;
    public static final int ATTR_LC_W = 2130772000;
    public static final int ATTR_LC_X = 2130771968;
    public static final int ATTR_LC_Y = 2130771996;
    public static final int ATTR_LC_Z = 2130771997;
}
