/*
 * Holds int constants with no methods: colour-prefixed literals first, then fields that take their
 * values from the generated R.id class. The class only stores values and never changes them.
 */
package unnamed;

import com.brabelio.R;

/**
 * The class is final and has only static fields, so it cannot be subclassed and is used through
 * its class name.
 */
public final class ColorIds
{
    /**
     * The colour-prefixed literals run from 2131099648 (color7f060000) to 2131100019
     * (color7f060173), with gaps, in an order that is not numeric. As fixed numbers they do not
     * follow any renumbering of R, unlike the fields read from R below.
     */
    public static final int color7f060167 = 2131100007;
    public static final int color7f060034 = 2131099700;
    public static final int color7f06000d = 2131099661;
    public static final int color7f060025 = 2131099685;
    public static final int color7f060032 = 2131099698;
    public static final int color7f0600c8 = 2131099848;
    public static final int color7f060031 = 2131099697;
    public static final int color7f0600c9 = 2131099849;
    public static final int color7f060042 = 2131099714;
    public static final int color7f060164 = 2131100004;
    public static final int color7f06002b = 2131099691;
    public static final int color7f06002d = 2131099693;
    public static final int color7f060040 = 2131099712;
    public static final int color7f06003f = 2131099711;
    public static final int color7f0600c7 = 2131099847;
    public static final int color7f06003e = 2131099710;
    public static final int color7f060168 = 2131100008;
    public static final int color7f060030 = 2131099696;
    public static final int color7f06003a = 2131099706;
    public static final int color7f060038 = 2131099704;
    public static final int color7f06003b = 2131099707;
    public static final int color7f060039 = 2131099705;
    public static final int color7f06003c = 2131099708;
    public static final int color7f060004 = 2131099652;
    public static final int color7f060037 = 2131099703;
    public static final int color7f060036 = 2131099702;
    public static final int color7f06002e = 2131099694;
    public static final int color7f060166 = 2131100006;
    public static final int color7f060169 = 2131100009;
    public static final int color7f060099 = 2131099801;
    public static final int color7f06009a = 2131099802;
    public static final int color7f060098 = 2131099800;
    public static final int color7f060096 = 2131099798;
    /**
     * color7f060000 through color7f06000e hold the consecutive values 2131099648 to 2131099662,
     * but they are spread across the list rather than grouped.
     */
    public static final int color7f060000 = 2131099648;
    public static final int color7f060001 = 2131099649;
    public static final int color7f060097 = 2131099799;
    public static final int color7f060024 = 2131099684;
    public static final int color7f060002 = 2131099650;
    public static final int color7f060041 = 2131099713;
    public static final int color7f06011d = 2131099933;
    public static final int color7f060003 = 2131099651;
    public static final int color7f060023 = 2131099683;
    public static final int color7f06000e = 2131099662;
    public static final int color7f06000b = 2131099659;
    public static final int color7f06000c = 2131099660;
    public static final int color7f06002c = 2131099692;
    public static final int color7f060035 = 2131099701;
    public static final int color7f060033 = 2131099699;
    public static final int color7f06002f = 2131099695;
    public static final int color7f060165 = 2131100005;
    public static final int color7f06016a = 2131100010;
    public static final int color7f06003d = 2131099709;
    public static final int color7f060005 = 2131099653;
    public static final int color7f060006 = 2131099654;
    public static final int color7f060007 = 2131099655;
    public static final int color7f060008 = 2131099656;
    public static final int color7f060171 = 2131100017;
    public static final int color7f060009 = 2131099657;
    public static final int color7f06000a = 2131099658;
    public static final int color7f060173 = 2131100019;
    /**
     * color7f060173 and color7f060172 are listed in reverse numeric order, 2131100019 then
     * 2131100018; the order of declaration has no effect on their values.
     */
    public static final int color7f060172 = 2131100018;

    /** Named view ids of the layouts that the code reaches through this class. */
    public static final int skip_button = R.id.skip_button;
    /**
     * These fields take their values from R.id rather than from literals, so when R is regenerated
     * and the code rebuilt, they stay in step with it.
     */
    public static final int progress_bar = R.id.progress_bar;
    public static final int ad_countdown = R.id.ad_countdown;
    public static final int credit_card_edit_text = R.id.credit_card_edit_text;
    public static final int visa_icon = R.id.visa_icon;
    public static final int mastercard_icon = R.id.mastercard_icon;
    public static final int amex_icon = R.id.amex_icon;
    public static final int discover_icon = R.id.discover_icon;
    public static final int month_spinner = R.id.month_spinner;
    public static final int year_spinner = R.id.year_spinner;
    public static final int fan_alert_email = R.id.fan_alert_email;
    public static final int fan_alert_location = R.id.fan_alert_location;
    public static final int fan_alert_status = R.id.fan_alert_status;
}
