/*
 * Holds int constants for layouts, with no methods or instance state.
 */
package unnamed;

import com.brabelio.R;

public final class LayoutIds
{
    /**
     * The layout-prefixed literals increase in declaration order, from 2130903046 to 2130903119.
     */
    public static final int layout7f030006 = 2130903046;
    public static final int layout7f03000a = 2130903050;
    public static final int layout7f03000c = 2130903052;
    public static final int layout7f03000d = 2130903053;
    public static final int layout7f03000e = 2130903054;
    public static final int layout7f03001a = 2130903066;
    public static final int layout7f030022 = 2130903074;
    public static final int layout7f030027 = 2130903079;
    public static final int layout7f030031 = 2130903089;
    public static final int layout7f030041 = 2130903105;
    public static final int layout7f03004c = 2130903116;
    public static final int layout7f03004d = 2130903117;
    public static final int layout7f03004f = 2130903119;

    /**
     * LAYOUT_A to LAYOUT_E are the consecutive values 2131427328 to 2131427332, and none of them
     * matches a layout-prefixed field.
     */
    public static final int LAYOUT_A = 2131427328;
    public static final int LAYOUT_B = 2131427329;
    public static final int LAYOUT_C = 2131427330;
    public static final int LAYOUT_D = 2131427331;
    public static final int LAYOUT_E = 2131427332;

    /** Named layouts that the code reaches through this class. */
    public static final int video_ad_preroll = R.layout.video_ad_preroll;
    /**
     * These fields read R.layout rather than fixed numbers, so they follow the generated values;
     * each field name repeats its R.layout name.
     */
    public static final int credit_card_entry_view = R.layout.credit_card_entry_view;
    public static final int credit_card_expiration_picker = R.layout.credit_card_expiration_picker;
    public static final int spinner_item = R.layout.spinner_item;
    public static final int fan_alert_dialog = R.layout.fan_alert_dialog;
}
