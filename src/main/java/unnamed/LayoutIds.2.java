package unnamed;

/**
 * Compile-time constants are inlined into callers, so every user must be rebuilt if these values
 * change.
 */
public final class LayoutIds {
    public static final int LAYOUT_A = 2131427328;
    public static final int LAYOUT_B = 2131427329;
    public static final int LAYOUT_C = 2131427330;
    public static final int LAYOUT_D = 2131427331;
    public static final int LAYOUT_E = 2131427332;
}
